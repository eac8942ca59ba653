/*
 * Starts an embedded EJB container, looks the bean up by its global JNDI name for the remote
 * interface, and prints the four getter results. init gets the folder from args[0] before any
 * getter runs; there is no check, so a missing argument ends in ArrayIndexOutOfBoundsException.
 * Closing the container in the try ends the bean together with the program.
 */
package com.norterix.configuration;

import com.norterix.configuration.common.interfaces.remote.ConfigurationRemote;

import javax.ejb.embeddable.EJBContainer;

/**
 * Example start: runs ConfigurationEJB in the embedded container, points it at the configuration
 * folder given as argument and prints what the four getters return.
 */
public class ConfigurationExample {

	public static void main(String[] args) throws Exception {
		try (EJBContainer container = EJBContainer.createEJBContainer()) {
			ConfigurationRemote configuration = (ConfigurationRemote) container.getContext().lookup("java:global/configuration/configuration.DefaultEJB!" + ConfigurationRemote.class.getName());
			configuration.init(args[0]);
			System.out.println("Realms and applications: " + configuration.getRealmApplicationTag());
			System.out.println("Desk settings: " + configuration.getGlobalConfig());
			System.out.println("Log settings: " + configuration.getLogInfo());
			System.out.println("Help online: " + configuration.getHelpOnLineTag());
		}
	}
}
