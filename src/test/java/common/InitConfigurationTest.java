package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norterix.configuration.DeskFixture;
import com.norterix.configuration.backend.desk.utils.HelpOnlineTag;
import com.norterix.configuration.common.interfaces.local.ConfigurationLocal;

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
	public void loadsFromTheFirstPathAndReloadsWhileNoHelpRowExists() throws Exception {
		File folder = new File(Files.createTempDirectory("desk").toFile(), "missing");
		try (EJBContainer container = EJBContainer.createEJBContainer()) {
			ConfigurationLocal bean = DeskFixture.lookup(container, ConfigurationLocal.class);
			bean.init(null);
			bean.init(folder.getPath());
			bean.init(new DeskFixture().sample().folder);

			// the first non-null path wins, and its folder is missing: logged, empty maps
			assertTrue(bean.getRealmApplicationTag().isEmpty());
			assertTrue(bean.getGlobalConfig().isEmpty());
			assertTrue(bean.getLogInfo().isEmpty());
			assertNull(bean.getHelpOnLineTag());

			// the folder now names a database that is not there: logged, still empty
			DeskFixture.writeConfig(folder, "jdbc:h2:" + folder.getAbsolutePath() + "/none;IFEXISTS=TRUE");
			assertNull(bean.getHelpOnLineTag());
			assertTrue(bean.getGlobalConfig().isEmpty());

			// a database with an OIDC group and no help row: each getHelpOnLineTag call reloads
			DeskFixture desk = new DeskFixture().sql("INSERT INTO DESK_CONFIG VALUES ('OIDC', 'issuer', 'db'), ('ui', 'theme', 'dark')");
			DeskFixture.writeConfig(folder, desk.url);
			assertNull(bean.getHelpOnLineTag());
			// Global has no OIDC group: the database's stays
			assertEquals(Map.of("OIDC", Map.of("issuer", "db"), "ui", Map.of("theme", "dark")), bean.getGlobalConfig());

			System.setProperty("OIDC.clientId", "desk");
			assertNull(bean.getHelpOnLineTag());
			// Global's OIDC group replaces the database's
			assertEquals(Map.of("OIDC", Map.of("clientId", "desk"), "ui", Map.of("theme", "dark")), bean.getGlobalConfig());

			desk.sql("INSERT INTO HELP_ONLINE VALUES ('http://localhost/help')");
			assertEquals(new HelpOnlineTag("http://localhost/help"), bean.getHelpOnLineTag());
		}
	}
}
