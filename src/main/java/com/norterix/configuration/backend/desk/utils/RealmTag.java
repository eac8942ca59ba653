/*
 * Holds one realm name, fixed at construction. Equality and hash use only the name, null included,
 * so a RealmTag can key the realm-to-applications map and a newly built tag finds its entry.
 */
package com.norterix.configuration.backend.desk.utils;

import java.io.Serializable;
import java.util.Objects;

/**
 * A realm of the desk, named. Serializable, since it crosses remote calls by value.
 */
public class RealmTag implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String name;

	public RealmTag(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof RealmTag && Objects.equals(name, ((RealmTag) other).name);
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
