// Stand-in for the vendor toolkit's BackendException (the toolkit is served by no registry).
package com.engiweb.toolkit.common;

/**
 * Checked error of the backend. Serializable, as it crosses IIOP by value.
 */
public class BackendException extends Exception {
	private static final long serialVersionUID = 1L;

	public BackendException(String message) {
		super(message);
	}

	public BackendException(String message, Throwable cause) {
		super(message, cause);
	}
}
