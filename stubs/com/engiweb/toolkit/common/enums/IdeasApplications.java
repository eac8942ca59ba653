// Stand-in for the vendor toolkit's IdeasApplications (the toolkit is served by no registry).
package com.engiweb.toolkit.common.enums;

public enum IdeasApplications {
	IDEAS_DESK("desk");

	private final String name;

	IdeasApplications(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
