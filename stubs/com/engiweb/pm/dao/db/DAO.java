// Stand-in for the vendor toolkit's DAO (the toolkit is served by no registry): a JDBC connection
// opened with the settings CmdHome registered, and an in-memory stand-in for the bean persistence.
package com.engiweb.pm.dao.db;

import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.CmdHome;
import com.engiweb.pm.web.bean.ABConverter;
import com.engiweb.pm.web.bean.AbstractBean;
import com.engiweb.toolkit.common.BackendException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class DAO {
	private Connection connection = null;
	private final HashMap<Class<?>, List<AbstractBean>> beans = new HashMap<Class<?>, List<AbstractBean>>();

	/**
	 * This stand-in writes no log of its own, so the logger is not kept.
	 */
	public DAO(ILogger logger) {
	}

	/**
	 * Opens the connection of the application's registered settings. A non-null dbUser and its
	 * password take the place of the file's; a non-empty dbSchema is set on the connection.
	 */
	public void setConnection(boolean transactional, String dbUser, String dbPasswd, String dbSchema, String application) throws BackendException {
		Properties settings = CmdHome.getSettings(application);
		if (settings == null) {
			throw new BackendException("No connection settings for " + application);
		}
		try {
			String driver = settings.getProperty("hibernate.connection.driver_class");
			if (driver != null) {
				Class.forName(driver);
			}
			String user = dbUser != null ? dbUser : settings.getProperty("hibernate.connection.username");
			String password = dbUser != null ? dbPasswd : settings.getProperty("hibernate.connection.password");
			connection = DriverManager.getConnection(settings.getProperty("hibernate.connection.url"), user, password);
			connection.setAutoCommit(!transactional);
			if (dbSchema != null && !dbSchema.isEmpty()) {
				connection.setSchema(dbSchema);
			}
		} catch (Exception e) {
			throw new BackendException("Unable to connect for " + application, e);
		}
	}

	protected Connection getConnection() {
		return connection;
	}

	/**
	 * Rolls back the open work and, when asked, closes the connection. No error without one.
	 */
	public void rollback(boolean close) throws BackendException {
		if (connection == null) {
			return;
		}
		try {
			if (!connection.getAutoCommit()) {
				connection.rollback();
			}
			if (close) {
				connection.close();
				connection = null;
			}
		} catch (SQLException e) {
			throw new BackendException("Unable to roll back", e);
		}
	}

	private List<AbstractBean> table(ABConverter converter) {
		return beans.computeIfAbsent(converter.getClass(), c -> new ArrayList<AbstractBean>());
	}

	/**
	 * The stored bean equal to ab, or null; when atLeastOne is true, none is an error.
	 */
	public AbstractBean checkAB(AbstractBean ab, boolean atLeastOne, ABConverter converter) throws BackendException {
		List<AbstractBean> table = table(converter);
		int index = table.indexOf(ab);
		if (index < 0 && atLeastOne) {
			throw new BackendException("No bean found: " + ab);
		}
		return index < 0 ? null : table.get(index);
	}

	public AbstractBean insertAB(AbstractBean ab, ABConverter converter) throws BackendException {
		table(converter).add(ab);
		return ab;
	}

	public AbstractBean modifyAB(AbstractBean ab, ABConverter converter) throws BackendException {
		List<AbstractBean> table = table(converter);
		int index = table.indexOf(ab);
		if (index < 0) {
			throw new BackendException("No bean to modify: " + ab);
		}
		table.set(index, ab);
		return ab;
	}

	public void deleteAB(AbstractBean ab, ABConverter converter) throws BackendException {
		table(converter).remove(ab);
	}
}
