/*
 * Checks the Configuration bean end to end on a sample database. init is called once through the
 * local interface. Four threads then call the getters at the same time, and each must see all of
 * the data. The remote interface must return the same data, but as objects other than the local
 * ones.
 */
package com.norterix.configuration.backend.business;

import static org.junit.Assert.assertNotSame;

import com.norterix.configuration.DeskFixture;
import com.norterix.configuration.common.interfaces.local.ConfigurationLocal;
import com.norterix.configuration.common.interfaces.remote.ConfigurationRemote;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.ejb.embeddable.EJBContainer;

import org.junit.Test;

public class ConfigurationEJBTest {

	@Test
	public void servesTheDeskDatabaseThroughBothInterfaces() throws Exception {
		DeskFixture desk = new DeskFixture().sample();
		try (EJBContainer container = EJBContainer.createEJBContainer()) {
			ConfigurationLocal local = DeskFixture.lookup(container, ConfigurationLocal.class);
			ConfigurationRemote remote = DeskFixture.lookup(container, ConfigurationRemote.class);
			// The remote assertions below pass without a second init, so both interfaces reach the
			// configuration loaded here.
			local.init(desk.folder);
			// first use from several request threads at once: each one sees the whole load
			ExecutorService threads = Executors.newFixedThreadPool(4);
			for (Future<Object> result : threads.invokeAll(Collections.nCopies(4, () -> { DeskFixture.assertSample(local); return null; }))) {
				// invokeAll has already waited for all four tasks. get rethrows any thread's
				// assertion failure, wrapped in ExecutionException, so one failing thread fails
				// the test.
				result.get();
			}
			threads.shutdown();
			DeskFixture.assertSample(remote);
			// the remote interface hands out copies of the cache
			assertNotSame(local.getGlobalConfig(), remote.getGlobalConfig());
		}
	}
}
