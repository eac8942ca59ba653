// A direct service as a sibling module ships it, kept with the tests: DirectFactory maps
// "accessprovisioning.InfoEJB" to this class.
package com.norterix.ap.backend.business.direct;

import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.DAO;
import com.engiweb.pm.web.bean.ABConverter;
import com.engiweb.pm.web.bean.AbstractBean;

import common.direct.AbstractDirect;

import java.util.Objects;

public class InfoDirect extends AbstractDirect {
	/**
	 * One anonymous converter with no overrides is shared by every InfoDirect. The DAO shown here
	 * files beans by the converter's class, so all instances reach the same bean table in a given
	 * DAO.
	 */
	private static final ABConverter CONVERTER = new ABConverter() {
	};

	/**
	 * A bean of the info table, identified by its key.
	 */
	public static class InfoBean extends AbstractBean {
		private static final long serialVersionUID = 1L;
		public final String key;
		public final String value;

		public InfoBean(String key, String value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public boolean equals(Object other) {
			// Only the key counts. A probe such as new InfoBean("k", null) equals the stored ("k",
			// "first"), which is how checkAB finds the bean and modifyAB replaces it.
			return other instanceof InfoBean && Objects.equals(key, ((InfoBean) other).key);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(key);
		}
	}

	protected ABConverter getConverter() {
		return CONVERTER;
	}

	/**
	 * Every argument but the logger is ignored and no connection is opened, so the returned DAO
	 * only stores beans.
	 */
	public DAO openDAO(boolean transactional, String dbUser, String dbPasswd, String dbSchema, ILogger logger) {
		return new DAO(logger);
	}

	public String getApplication() {
		return "accessprovisioning";
	}

	/**
	 * This key is the prefix of the operation codes, such as "AP_" followed by digits in
	 * DirectFactoryTest.
	 */
	public String getApplicationKey() {
		return "AP";
	}
}
