/*
 * Declares what the configuration module offers: four accessors for realm applications, global
 * settings, log settings and online help, plus init, which supplies the configuration path; every
 * operation may throw BackendException when loading fails.
 */
package com.norterix.configuration.common.interfaces;

import com.norterix.configuration.backend.desk.utils.ApplicationTag;
import com.norterix.configuration.backend.desk.utils.HelpOnlineTag;
import com.norterix.configuration.backend.desk.utils.RealmTag;
import com.engiweb.toolkit.common.BackendException;

import java.util.HashMap;
import java.util.List;

/**
 * Interface that represents the Configuration module.
 * 
 */
public interface IConfiguration {
    public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n" + "5725-T18\n" + "(C)Copyright Sample Vendor 2014-2016.\n" + "US Government Users Restricted Rights - Use, duplication or\n"
	    + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    public HashMap<RealmTag, List<ApplicationTag>> getRealmApplicationTag() throws BackendException;

    public HashMap<String, HashMap<String, String>> getGlobalConfig() throws BackendException;
    
    public HashMap<String, HashMap<String, String>> getLogInfo() throws BackendException;
    
    public HelpOnlineTag getHelpOnLineTag() throws BackendException;
    
    /**
     * Call this before any getter, because in ConfigurationEJB the path is read when the first
     * getter loads the configuration.
     */
    void init ( String path ) throws BackendException;
}
