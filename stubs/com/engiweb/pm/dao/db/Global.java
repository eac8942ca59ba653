// Stand-in for the vendor toolkit's Global (the toolkit is served by no registry).
package com.engiweb.pm.dao.db;

import java.util.HashMap;
import java.util.Random;

public class Global {
	/**
	 * The JVM system properties named group.key, as key to value; null when there are none.
	 */
	public static HashMap<String, String> getConfig(String group) {
		HashMap<String, String> config = new HashMap<String, String>();
		String prefix = group + ".";
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith(prefix)) {
				config.put(name.substring(prefix.length()), System.getProperty(name));
			}
		}
		return config.isEmpty() ? null : config;
	}

	public static Random generateRandom() {
		return new Random();
	}
}
