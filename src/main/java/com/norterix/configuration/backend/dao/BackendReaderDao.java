/*
 * Reads the desk configuration tables through the JDBC connection held by the inherited DAO, so
 * setConnection must run before any read. Each method prepares its own statement, reads every row
 * into new objects and returns them. Any SQLException becomes a BackendException that keeps the
 * cause. Realms and applications come back as tag lists sorted by the query's ORDER BY NAME. The
 * desk and log settings both go through readGroups, which folds three-column rows into a
 * group-to-key-to-value map. No method closes the connection; that is left to whoever opened it.
 */
package com.norterix.configuration.backend.dao;

import com.norterix.configuration.backend.desk.utils.ApplicationTag;
import com.norterix.configuration.backend.desk.utils.HelpOnlineTag;
import com.norterix.configuration.backend.desk.utils.RealmTag;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.DAO;
import com.engiweb.toolkit.common.BackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the desk configuration (tables of desk-schema.sql) on the connection opened by
 * setConnection.
 */
public class BackendReaderDao extends DAO {

	public BackendReaderDao(ILogger logger) {
		super(logger);
	}

	public List<RealmTag> getRealms() throws BackendException {
		List<RealmTag> realms = new ArrayList<RealmTag>();
		// The try closes the result set and then the statement, even when reading a row fails; an
		// empty table gives an empty list, never null.
		try (PreparedStatement ps = getConnection().prepareStatement("SELECT NAME FROM REALM ORDER BY NAME"); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				realms.add(new RealmTag(rs.getString(1)));
			}
		} catch (SQLException e) {
			throw new BackendException("Unable to read the realms", e);
		}
		return realms;
	}

	public List<ApplicationTag> getApplicationTags(String realmName) throws BackendException {
		List<ApplicationTag> applications = new ArrayList<ApplicationTag>();
		// The realm name is bound as a parameter. A null name matches no row under SQL comparison,
		// so the list comes back empty.
		try (PreparedStatement ps = getConnection().prepareStatement("SELECT NAME FROM APPLICATION WHERE REALM_NAME = ? ORDER BY NAME")) {
			ps.setString(1, realmName);
			// The result set opens in an inner try because the parameter has to be set before
			// executeQuery.
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					applications.add(new ApplicationTag(rs.getString(1)));
				}
			}
		} catch (SQLException e) {
			throw new BackendException("Unable to read the applications of " + realmName, e);
		}
		return applications;
	}

	/**
	 * Desk settings, group to key to value.
	 */
	public HashMap<String, HashMap<String, String>> getDeskConfig() throws BackendException {
		return readGroups("SELECT CONFIG_GROUP, CONFIG_KEY, CONFIG_VALUE FROM DESK_CONFIG");
	}

	/**
	 * The help-online tag, or null when there is no row.
	 */
	public HelpOnlineTag getHelpOnlineTags() throws BackendException {
		try (PreparedStatement ps = getConnection().prepareStatement("SELECT URL FROM HELP_ONLINE"); ResultSet rs = ps.executeQuery()) {
			// Only the first row is read, and the query has no ORDER BY, so with several
			// HELP_ONLINE rows the database decides which one is returned.
			return rs.next() ? new HelpOnlineTag(rs.getString(1)) : null;
		} catch (SQLException e) {
			throw new BackendException("Unable to read the help online", e);
		}
	}

	/**
	 * Log settings, group to key to value.
	 */
	public HashMap<String, HashMap<String, String>> buildLogInfo() throws BackendException {
		return readGroups("SELECT LOG_GROUP, LOG_KEY, LOG_VALUE FROM LOG_CONFIG");
	}

	private HashMap<String, HashMap<String, String>> readGroups(String sql) throws BackendException {
		HashMap<String, HashMap<String, String>> groups = new HashMap<String, HashMap<String, String>>();
		try (PreparedStatement ps = getConnection().prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				// Example: rows (ui, theme, dark), (ui, lang, it), (mail, host, localhost) give
				// {ui={theme=dark, lang=it}, mail={host=localhost}}. The inner map is created on a
				// group's first row, and a repeated group and key pair keeps the value of the last
				// row read.
				groups.computeIfAbsent(rs.getString(1), g -> new HashMap<String, String>()).put(rs.getString(2), rs.getString(3));
			}
		} catch (SQLException e) {
			// The message carries the whole query text, which shows which of the two grouped reads
			// failed.
			throw new BackendException("Unable to run " + sql, e);
		}
		return groups;
	}
}
