package com.norterix.configuration.common.interfaces.remote;

import com.norterix.configuration.common.interfaces.IConfiguration;

import javax.ejb.Remote;

/**
 * Remote business interface of the Configuration EJB; _ConfigurationRemote_Stub is its IIOP stub.
 */
@Remote
public interface ConfigurationRemote extends IConfiguration {
}
