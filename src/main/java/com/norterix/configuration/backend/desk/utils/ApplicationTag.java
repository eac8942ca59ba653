/*
 * Holds one application name, fixed at construction. equals and hashCode look only at the name,
 * null included, so tags built from equal names compare equal in lists and maps. toString gives
 * the bare name, so printed maps show plain names.
 */
package com.norterix.configuration.backend.desk.utils;

import java.io.Serializable;
import java.util.Objects;

/**
 * An application of a realm, named. Serializable, since it crosses remote calls by value.
 */
public class ApplicationTag implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String name;

	public ApplicationTag(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ApplicationTag && Objects.equals(name, ((ApplicationTag) other).name);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(name);
	}

	@Override
	public String toString() {
		return name;
	}
}
