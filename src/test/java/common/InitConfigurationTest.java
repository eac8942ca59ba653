/*
 * Walks one Configuration bean through its loading rules in order. The first init path that is not
 * null is kept. A failed load leaves the next getter to try again. A database with no help row is
 * reloaded on each getHelpOnLineTag call. A load that fails partway keeps nothing. System
 * properties add or replace an OIDC settings group.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.norterix.configuration.DeskFixture;
import com.norterix.configuration.backend.desk.utils.HelpOnlineTag;
import com.norterix.configuration.common.interfaces.local.ConfigurationLocal;
import com.engiweb.toolkit.common.BackendException;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.ejb.embeddable.EJBContainer;

import org.junit.Test;

/**
 * The loading rules of InitConfiguration, through the bean, one JVM and one cache for the class:
 * each step builds on the state the one before left.
 */
public class InitConfigurationTest {

	@Test
	public void loadsFromTheFirstPathRetriesAfterAFailureAndReloadsWhileNoHelpRowExists() throws Exception {
		// A path inside a new temporary directory that is never created, so the first loads cannot
		// find their configuration.
		File folder = new File(Files.createTempDirectory("desk").toFile(), "missing");
		try (EJBContainer container = EJBContainer.createEJBContainer()) {
			ConfigurationLocal bean = DeskFixture.lookup(container, ConfigurationLocal.class);
			bean.init(null);
			bean.init(folder.getPath());
			// This complete sample folder comes third, so it is never read.
			bean.init(new DeskFixture().sample().folder);

			// the first non-null path wins, and its folder is missing: each getter throws
			assertThrows(BackendException.class, () -> bean.getRealmApplicationTag());
			assertThrows(BackendException.class, () -> bean.getGlobalConfig());
			assertThrows(BackendException.class, () -> bean.getLogInfo());
			assertThrows(BackendException.class, () -> bean.getHelpOnLineTag());

			// the folder now names a database that is not there: throws again
			DeskFixture.writeConfig(folder, "jdbc:h2:" + folder.getAbsolutePath() + "/none;IFEXISTS=TRUE");
			assertThrows(BackendException.class, () -> bean.getGlobalConfig());

			// a database with an OIDC group and no help row: the next getter loads it
			DeskFixture desk = new DeskFixture().sql("INSERT INTO DESK_CONFIG VALUES ('OIDC', 'issuer', 'db'), ('ui', 'theme', 'dark')");
			DeskFixture.writeConfig(folder, desk.url);
			// Global has no OIDC group: the database's stays
			assertEquals(Map.of("OIDC", Map.of("issuer", "db"), "ui", Map.of("theme", "dark")), bean.getGlobalConfig());
			// each getHelpOnLineTag call reloads
			assertNull(bean.getHelpOnLineTag());

			// Set before the help call below; after that reload, the OIDC group comes from Global.
			System.setProperty("OIDC.clientId", "desk");
			assertNull(bean.getHelpOnLineTag());
			// Global's OIDC group replaces the database's
			assertEquals(Map.of("OIDC", Map.of("clientId", "desk"), "ui", Map.of("theme", "dark")), bean.getGlobalConfig());

			// a load that fails after the help row is read keeps no help tag: the next call loads anew
			desk.sql("INSERT INTO HELP_ONLINE VALUES ('http://localhost/help')", "ALTER TABLE LOG_CONFIG RENAME COLUMN LOG_VALUE TO V");
			assertThrows(BackendException.class, () -> bean.getHelpOnLineTag());
			// The second call fails the same way, which shows the failed load cached nothing.
			assertThrows(BackendException.class, () -> bean.getHelpOnLineTag());
			// With the column restored, the next load succeeds and finds the help row.
			desk.sql("ALTER TABLE LOG_CONFIG RENAME COLUMN V TO LOG_VALUE");
			assertEquals(new HelpOnlineTag("http://localhost/help"), bean.getHelpOnLineTag());
		}
	}
}
