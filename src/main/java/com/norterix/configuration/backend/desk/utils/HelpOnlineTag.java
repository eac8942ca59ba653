/*
 * Holds the help-online URL, fixed at construction. Equality and hash depend only on the URL, null
 * included, so a tag read from the database equals one built from the same text, as
 * DeskFixture.assertSample checks.
 */
package com.norterix.configuration.backend.desk.utils;

import java.io.Serializable;
import java.util.Objects;

/**
 * The help-online address of the desk. Serializable, since it crosses remote calls by value.
 */
public class HelpOnlineTag implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String url;

	public HelpOnlineTag(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof HelpOnlineTag && Objects.equals(url, ((HelpOnlineTag) other).url);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(url);
	}

	@Override
	public String toString() {
		return url;
	}
}
