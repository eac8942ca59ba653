// Stand-in for the vendor toolkit's IdeasEnvironments (the toolkit is served by no registry).
package com.engiweb.toolkit.common.enums;

public enum IdeasEnvironments {
	IDEAS_DB_SERVICE_SCHEMA("dbservice");

	private final String value;

	IdeasEnvironments(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
