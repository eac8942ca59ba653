/*
 * Gives each test its own H2 in-memory desk database and a temporary configuration folder that
 * points at it. Once the bean is initialised with folder, it reads exactly what the test inserted.
 * The constructor numbers the database, writes desk.hiber.xml and then keeps one connection of its
 * own for sql and sample. assertSample and lookup let every test check the bean the same way.
 */
package com.norterix.configuration;

import static org.junit.Assert.assertEquals;

import com.norterix.configuration.backend.desk.utils.ApplicationTag;
import com.norterix.configuration.backend.desk.utils.HelpOnlineTag;
import com.norterix.configuration.backend.desk.utils.RealmTag;
import com.norterix.configuration.common.interfaces.IConfiguration;
import com.engiweb.toolkit.common.BackendException;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.embeddable.EJBContainer;

/**
 * Test helper: a fresh in-memory H2 desk database with a configuration folder whose desk.hiber.xml
 * names it, and the lookup of the Configuration EJB in the embedded container.
 */
public class DeskFixture {
	/**
	 * Counts the fixtures made in this JVM so each database gets its own name: desk1, desk2 and so
	 * on.
	 */
	private static int databases = 0;
	public final String url;
	public final String folder;
	private final Connection connection;

	public DeskFixture() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database after its last connection closes. INIT
		// runs desk-schema.sql when a connection opens. Together these let the bean's later
		// connections see the same tables and rows.
		url = "jdbc:h2:mem:desk" + (++databases) + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:desk-schema.sql'";
		folder = Files.createTempDirectory("desk").toString();
		writeConfig(new File(folder), url);
		// This connection is kept for sql(). DriverManager connections start in autocommit, so
		// each insert is visible to the bean at once.
		connection = DriverManager.getConnection(url, "sa", "");
	}

	public static void writeConfig(File folder, String url) throws Exception {
		// mkdirs lets a folder that does not exist yet be pointed at a database. Writing again
		// overwrites the file, which InitConfigurationTest uses to repoint a folder.
		folder.mkdirs();
		Files.writeString(new File(folder, "desk.hiber.xml").toPath(), "<hibernate-configuration><session-factory>"
			+ "<property name=\"hibernate.connection.url\">" + url + "</property>"
			+ "<property name=\"hibernate.connection.username\">sa</property>"
			+ "<property name=\"hibernate.connection.password\"></property>"
			+ "</session-factory></hibernate-configuration>");
	}

	public DeskFixture sql(String... statements) throws Exception {
		try (Statement statement = connection.createStatement()) {
			for (String sql : statements) {
				statement.executeUpdate(sql);
			}
		}
		return this;
	}

	public DeskFixture sample() throws Exception {
		// Applications go in as ledger then crm; assertSample expects crm before ledger, the name
		// order.
		return sql("INSERT INTO REALM VALUES ('north'), ('south')",
			"INSERT INTO APPLICATION VALUES ('north', 'ledger'), ('north', 'crm'), ('south', 'mail')",
			"INSERT INTO DESK_CONFIG VALUES ('ui', 'theme', 'dark'), ('ui', 'lang', 'it'), ('mail', 'host', 'localhost')",
			"INSERT INTO HELP_ONLINE VALUES ('http://localhost/help')",
			"INSERT INTO LOG_CONFIG VALUES ('root', 'level', 'INFO'), ('desk', 'file', 'desk.log')");
	}

	/**
	 * Asserts that the four getters return the rows of sample().
	 */
	public static void assertSample(IConfiguration configuration) throws BackendException {
		HashMap<RealmTag, List<ApplicationTag>> realms = new HashMap<RealmTag, List<ApplicationTag>>();
		realms.put(new RealmTag("north"), Arrays.asList(new ApplicationTag("crm"), new ApplicationTag("ledger")));
		realms.put(new RealmTag("south"), Arrays.asList(new ApplicationTag("mail")));
		// Maps are compared with equals, so HashMap against Map.of makes no difference, but each
		// application list must match in order.
		assertEquals(realms, configuration.getRealmApplicationTag());
		assertEquals(Map.of("ui", Map.of("theme", "dark", "lang", "it"), "mail", Map.of("host", "localhost")), configuration.getGlobalConfig());
		assertEquals(Map.of("root", Map.of("level", "INFO"), "desk", Map.of("file", "desk.log")), configuration.getLogInfo());
		assertEquals(new HelpOnlineTag("http://localhost/help"), configuration.getHelpOnLineTag());
	}

	public static <T> T lookup(EJBContainer container, Class<T> type) throws Exception {
		// The interface's full class name follows the "!" of the bean's global name. cast throws
		// ClassCastException if the entry is not of that type.
		return type.cast(container.getContext().lookup("java:global/configuration/configuration.DefaultEJB!" + type.getName()));
	}
}
