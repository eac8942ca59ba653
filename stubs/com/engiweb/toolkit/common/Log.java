// Stand-in for the vendor toolkit's Log (the toolkit is served by no registry).
package com.engiweb.toolkit.common;

import com.engiweb.logger.ILogger;
import com.engiweb.toolkit.common.enums.IdeasApplications;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands out loggers that write through java.util.logging, one logger for each application.
 */
public class Log {
	public static ILogger getLog(String dbUser, IdeasApplications application) {
		Logger logger = Logger.getLogger(application == null ? Log.class.getName() : application.getName());
		String prefix = dbUser == null ? "" : "[" + dbUser + "] ";
		return (message, error) -> logger.log(Level.SEVERE, prefix + message, error);
	}
}
