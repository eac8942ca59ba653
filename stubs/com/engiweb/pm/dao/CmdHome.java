// Stand-in for the vendor toolkit's CmdHome (the toolkit is served by no registry).
package com.engiweb.pm.dao;

import com.engiweb.toolkit.common.BackendException;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Registers, for each application, the connection settings of its Hibernate-style configuration
 * file: the text of every property element, keyed by its name attribute.
 */
public class CmdHome {
	private static final HashMap<String, Properties> settings = new HashMap<String, Properties>();

	public static synchronized void setCmdHome(String file, String application) throws BackendException {
		Properties properties = new Properties();
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file)).getElementsByTagName("property");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element property = (Element) nodes.item(i);
				properties.setProperty(property.getAttribute("name"), property.getTextContent().trim());
			}
		} catch (Exception e) {
			throw new BackendException("Unable to read " + file, e);
		}
		settings.put(application, properties);
	}

	public static synchronized Properties getSettings(String application) {
		return settings.get(application);
	}
}
