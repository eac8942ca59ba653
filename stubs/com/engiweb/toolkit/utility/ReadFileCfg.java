// Stand-in for the vendor toolkit's ReadFileCfg (the toolkit is served by no registry).
package com.engiweb.toolkit.utility;

import com.engiweb.toolkit.common.BackendException;

import java.io.File;

/**
 * Resolves the folder that holds the configuration files.
 */
public class ReadFileCfg {
	private final File folder;

	public ReadFileCfg(String path) throws BackendException {
		if (path == null || !new File(path).isDirectory()) {
			throw new BackendException("No configuration folder: " + path);
		}
		folder = new File(path).getAbsoluteFile();
	}

	public String getPathFile() {
		return folder.getPath();
	}
}
