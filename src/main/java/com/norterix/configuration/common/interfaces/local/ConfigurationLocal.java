package com.norterix.configuration.common.interfaces.local;

import com.norterix.configuration.common.interfaces.IConfiguration;

import javax.ejb.Local;

/**
 * Local business interface of the Configuration EJB.
 */
@Local
public interface ConfigurationLocal extends IConfiguration {
}
