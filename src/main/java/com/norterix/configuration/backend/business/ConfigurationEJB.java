/*
 * Serves the desk configuration as a stateless session bean with both local and remote views, and
 * each business method hands off directly to the static cache in InitConfiguration. init must
 * store the configuration path before the first getter call, because that call loads with whatever
 * path is stored at that moment. All bean instances share that static state, so data loaded once
 * is returned to every caller of every instance.
 */
package com.norterix.configuration.backend.business;

import com.norterix.configuration.backend.desk.utils.ApplicationTag;
import com.norterix.configuration.backend.desk.utils.HelpOnlineTag;
import com.norterix.configuration.backend.desk.utils.RealmTag;
import com.norterix.configuration.common.interfaces.local.ConfigurationLocal;
import com.norterix.configuration.common.interfaces.remote.ConfigurationRemote;
import com.engiweb.toolkit.common.BackendException;

import common.InitConfiguration;

import java.util.HashMap;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

/**
 * Stateless EJB with bean-managed transactions that exposes the configuration
 * loaded by {@link InitConfiguration}.
 */
@Stateless(name="configuration.DefaultEJB")
@TransactionManagement(TransactionManagementType.BEAN)
public class ConfigurationEJB implements ConfigurationLocal, ConfigurationRemote {
    public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n" + "5725-T18\n" + "(C)Copyright Sample Vendor 2014-2016.\n" + "US Government Users Restricted Rights - Use, duplication or\n"
	    + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    /**
     * Metodo per ottenere applicationXML
     */
    public HashMap<RealmTag, List<ApplicationTag>> getRealmApplicationTag() throws BackendException {
	// Returns the cached map itself, so changes one caller makes to it are seen by every other
	// caller.
	return InitConfiguration.getRealmApplicationTag();
    }

    /**
     * Metodo per ottenere globalConfig
     */
    public HashMap<String, HashMap<String, String>> getGlobalConfig() throws BackendException {
	return InitConfiguration.getGlobalConfig();
    }
    
    /**
     * Metodo per ottenere logInfo
     */
    public HashMap<String, HashMap<String, String>> getLogInfo() throws BackendException {
	return InitConfiguration.getLogInfo();
    }
    
    /**
     * Metodo per ottenere helpOnlineTag
     */
    public HelpOnlineTag getHelpOnLineTag() throws BackendException {
	return InitConfiguration.getHelpOnLineTag();
    }

    @Override
    public void init ( String path ) throws BackendException {
        // Only the first non-null path takes effect; later calls change nothing and do not trigger
        // a reload.
        InitConfiguration.setPath( path );
    }
}
