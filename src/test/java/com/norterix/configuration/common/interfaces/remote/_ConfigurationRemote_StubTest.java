/*
 * Runs _ConfigurationRemote_Stub against _ConfigurationEJB_Tie on two loopback ORBs in one JVM. A
 * stub made on the client ORB reaches the server ORB over a socket; one made on the server ORB is
 * colocated. All tests share the ORBs and the root POA, which start and stop once. References pass
 * to stubs as stringified IORs. The Tie's target is a dynamic proxy, so each test chooses whether
 * calls reach the bean or throw.
 */
package com.norterix.configuration.common.interfaces.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norterix.configuration.DeskFixture;
import com.norterix.configuration.backend.business._ConfigurationEJB_Tie;
import com.norterix.configuration.common.interfaces.IConfiguration;
import com.norterix.configuration.common.interfaces.local.ConfigurationLocal;
import com.engiweb.toolkit.common.BackendException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.util.Properties;

import javax.ejb.EJBException;
import javax.ejb.embeddable.EJBContainer;
import javax.rmi.CORBA.Util;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

import com.sun.corba.ee.spi.transport.Acceptor;

/**
 * The stub against a server ORB and a client ORB on loopback, with no naming service.
 */
public class _ConfigurationRemote_StubTest {
	private static ORB server;
	private static ORB client;
	private static POA poa;

	@BeforeClass
	public static void startOrbs() throws Exception {
		System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
		server = orb();
		client = orb();
		// A POA manager holds requests until it is activated, so this must happen before any stub
		// call is served.
		poa = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
		poa.the_POAManager().activate();
	}

	@AfterClass
	public static void stopOrbs() {
		// The client stops first. shutdown(true) waits for calls in progress, and closing the
		// acceptors releases their listening sockets before destroy.
		for (ORB orb : new ORB[]{client, server}) {
			orb.shutdown(true);
			for (Acceptor acceptor : ((com.sun.corba.ee.spi.orb.ORB) orb).getCorbaTransportManager().getAcceptors()) {
				acceptor.close();
			}
			orb.destroy();
		}
	}

	private static ORB orb() {
		Properties properties = new Properties();
		properties.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
		// With local optimization allowed, a stub whose reference comes from its own ORB is served
		// without a socket; the colocated assertions rely on this.
		properties.setProperty("com.sun.corba.ee.ORBAllowLocalOptimization", "true");
		properties.setProperty("com.sun.corba.ee.transport.ORBConnectionSocketType", "Socket");
		return ORB.init(new String[0], properties);
	}

	/**
	 * A Tie whose target, a Remote IConfiguration, answers through handler.
	 */
	private static _ConfigurationEJB_Tie tie(InvocationHandler handler) {
		_ConfigurationEJB_Tie tie = new _ConfigurationEJB_Tie();
		// The proxy implements both interfaces, so setTarget's cast to IConfiguration and
		// getTarget's cast to Remote both hold; every call goes to handler.
		tie.setTarget((Remote) Proxy.newProxyInstance(IConfiguration.class.getClassLoader(), new Class<?>[]{IConfiguration.class, Remote.class}, handler));
		return tie;
	}

	/**
	 * Exports servant on the server ORB and returns a stub of its reference on orb.
	 */
	private static _ConfigurationRemote_Stub stub(Servant servant, ORB orb) throws Exception {
		// The stringified reference is read back on orb. Read on client it stays remote; read on
		// server it resolves in the same ORB and is colocated.
		String ior = server.object_to_string(poa.servant_to_reference(servant));
		_ConfigurationRemote_Stub stub = new _ConfigurationRemote_Stub();
		stub._set_delegate(((ObjectImpl) orb.string_to_object(ior))._get_delegate());
		return stub;
	}

	@Test
	public void reachesTheBeanOverIiopAndColocated() throws Exception {
		DeskFixture desk = new DeskFixture().sample();
		try (EJBContainer container = EJBContainer.createEJBContainer()) {
			ConfigurationLocal bean = DeskFixture.lookup(container, ConfigurationLocal.class);
			_ConfigurationEJB_Tie tie = tie((proxy, method, args) -> {
				try {
					return method.invoke(bean, args);
				} catch (InvocationTargetException e) {
					// Rethrowing the cause passes the bean's own exception, such as
					// BackendException, to the Tie. Throwing the reflective wrapper would make the
					// proxy throw UndeclaredThrowableException.
					throw e.getCause();
				}
			});
			_ConfigurationRemote_Stub remote = stub(tie, client);
			// Through the client ORB, every call is marshalled over the socket.
			assertFalse(Util.isLocal(remote));
			remote.init(desk.folder);
			DeskFixture.assertSample(remote);

			_ConfigurationRemote_Stub colocated = stub(tie, server);
			assertTrue(Util.isLocal(colocated));
			DeskFixture.assertSample(colocated);
			// Even on the colocated path the results are copies, so the caller never holds the
			// bean's own objects.
			assertNotSame(bean.getRealmApplicationTag(), colocated.getRealmApplicationTag());
			assertNotSame(bean.getHelpOnLineTag(), colocated.getHelpOnLineTag());
		}
	}

	@Test
	public void backendExceptionReachesTheCallerOnBothPaths() throws Exception {
		_ConfigurationEJB_Tie tie = tie((proxy, method, args) -> {
			// Every call through this tie throws, whichever getter is used.
			throw new BackendException("no desk");
		});
		// The same tie is reached through a remote stub and a colocated one, and both must raise
		// BackendException with its message intact.
		for (ORB orb : new ORB[]{client, server}) {
			try {
				stub(tie, orb).getGlobalConfig();
				fail();
			} catch (BackendException e) {
				assertEquals("no desk", e.getMessage());
			}
		}
	}

	@Test(expected = EJBException.class)
	public void unknownRepositoryIdBecomesEJBException() throws Exception {
		Servant tie = new _ConfigurationEJB_Tie() {
			@Override
			public OutputStream _invoke(String method, InputStream in, ResponseHandler reply) {
				// Sends an exception reply whose id the stub does not know, with no exception
				// value after it.
				OutputStream out = reply.createExceptionReply();
				out.write_string("IDL:com/norterix/Unknown:1.0");
				return out;
			}
		};
		stub(tie, client).getLogInfo();
	}
}
