/*
 * Loads the desk configuration from the database once and keeps it in static fields shared across
 * the class loader. setPath records where the configuration file lives. Each synchronized getter
 * checks its own field and, when that field is null, calls init, which rebuilds all four caches
 * together through one DAO. Because setPath and the getters lock the class, a load never overlaps
 * another load or a path change.
 */
package common;

import com.norterix.configuration.backend.dao.BackendReaderDao;
import com.norterix.configuration.backend.desk.utils.ApplicationTag;
import com.norterix.configuration.backend.desk.utils.HelpOnlineTag;
import com.norterix.configuration.backend.desk.utils.RealmTag;
import com.engiweb.pm.dao.CmdHome;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.Log;
import com.engiweb.toolkit.common.enums.IdeasApplications;
import com.engiweb.toolkit.common.enums.IdeasEnvironments;
import com.engiweb.toolkit.utility.ReadFileCfg;

import java.util.HashMap;
import java.util.List;

public class InitConfiguration {
	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n" + "5725-T18\n" + "(C)Copyright Sample Vendor 2014-2016.\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	/**
	 * Each field stays null until a successful init; a getter that finds its field null reloads
	 * all four.
	 */
	private static HashMap<RealmTag, List<ApplicationTag>> applicationXML = null;
	private static HashMap<String, HashMap<String, String>> globalConfig = null;
	private static HashMap<String, HashMap<String, String>> logXML = null;
	private static HelpOnlineTag helpOnlineTag = null;
	private static String path = null;

	/**
	 * Rebuilds every cache in one pass, under the getters' lock. After a failure the error is logged
	 * and thrown, and the fields are null again, so the next getter call loads anew.
	 */
	private static void init() throws BackendException {
		BackendReaderDao dao = new BackendReaderDao(null);
		applicationXML = new HashMap<RealmTag, List<ApplicationTag>>();
		globalConfig = new HashMap<String, HashMap<String, String>>();
		logXML = new HashMap<String, HashMap<String, String>>();
		helpOnlineTag = null;
		

		try {
			ReadFileCfg read = new ReadFileCfg(path);
			String pathFull = read.getPathFile();
			// For example, if getPathFile returns /opt/desk, the file registered is
			// /opt/desk/desk.hiber.xml.
			String fileName = pathFull + "/desk.hiber.xml";

			CmdHome.setCmdHome(fileName, IdeasApplications.IDEAS_DESK.getName());

			// Passes the same application name that was just registered with CmdHome.
			dao.setConnection(false, null, "", "", IdeasApplications.IDEAS_DESK.getName());

			List<RealmTag> realmTags = dao.getRealms();
			// Runs one query per realm and keys each list by the realm object, so a realm equal to
			// an earlier one replaces that earlier list.
			for (RealmTag realmTag : realmTags) {
				List<ApplicationTag> applTags = dao.getApplicationTags(realmTag.getName());
				applicationXML.put(realmTag, applTags);
			}

			// Replaces the empty map created above with the map the DAO returns.
			globalConfig = dao.getDeskConfig();
			HashMap<String, String> oidcConfig = Global.getConfig("OIDC");
			// Adds the OIDC section from Global only when it is present, replacing any section of
			// the same name from the desk configuration.
			if (oidcConfig != null) { globalConfig.put("OIDC", oidcConfig); }
			
			helpOnlineTag = dao.getHelpOnlineTags();
			
			logXML = dao.buildLogInfo();

		} catch (Exception e) {
				Log.getLog(IdeasEnvironments.IDEAS_DB_SERVICE_SCHEMA.getValue(), IdeasApplications.IDEAS_DESK).error("", e);
				applicationXML = null;
				globalConfig = null;
				logXML = null;
				helpOnlineTag = null;
				throw new BackendException("Unable to load the desk configuration", e);
				
		} finally {
			if (dao != null) {
				// Runs after both success and failure, so init itself commits nothing on the
				// connection.
				dao.rollback(true);
			}
		}
	}
	
	public static synchronized void setPath ( String path ) throws BackendException {
		// Keeps only the first non-null path and ignores later calls without clearing the caches,
		// so a different path has no effect once one is set.
		if ( InitConfiguration.path == null ){
			InitConfiguration.path = path;
		}
	}

	public static synchronized HashMap<RealmTag, List<ApplicationTag>> getRealmApplicationTag() throws BackendException {
		if (applicationXML == null) {
			init();
		}
		return applicationXML;
	}

	public static synchronized HashMap<String, HashMap<String, String>> getGlobalConfig() throws BackendException {
		if (globalConfig == null) {
			init();
		}
		return globalConfig;
	}
	
	public static synchronized HashMap<String, HashMap<String, String>> getLogInfo() throws BackendException {
		if (logXML == null) {
			init();
		}
		return logXML;
	}
	
	public static synchronized HelpOnlineTag getHelpOnLineTag() throws BackendException {
		if (helpOnlineTag == null) {
			init();
		}
		return helpOnlineTag;
	}

}
