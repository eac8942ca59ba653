/*
 * Checks DirectFactory through InfoDirect, which it maps from "accessprovisioning.InfoEJB". Each
 * lookup gives a new instance. Beans are inserted, changed and deleted inside the DAO passed in.
 * An unmapped name fails, and so does a mapped class that is absent from the classpath.
 * generateCod_Operation builds each code from the application key.
 */
package common.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norterix.ap.backend.business.direct.InfoDirect;
import com.norterix.ap.backend.business.direct.InfoDirect.InfoBean;
import com.engiweb.pm.dao.db.DAO;
import com.engiweb.toolkit.common.BackendException;

import org.junit.Test;

public class DirectFactoryTest {

	@Test
	public void servesAFreshDirectThatKeepsBeansInTheCallersDao() throws Exception {
		IDirect direct = DirectFactory.getDirectInterface("accessprovisioning.InfoEJB");
		assertTrue(direct instanceof InfoDirect);
		assertNotSame(direct, DirectFactory.getDirectInterface("accessprovisioning.InfoEJB"));

		// InfoDirect ignores all but the logger, so null credentials are enough; the same dao goes
		// to every later call, and that is where the beans live.
		DAO dao = direct.openDAO(false, null, null, null, direct.getLogger(null));
		direct.insertAB(new InfoBean("k", "first"), dao);
		// The probe has a null value and matches by key alone, so the value read is the stored
		// one.
		assertEquals("first", ((InfoBean) direct.checkAB(new InfoBean("k", null), true, dao)).value);
		direct.modifyAB(new InfoBean("k", "second"), dao);
		assertEquals("second", ((InfoBean) direct.checkAB(new InfoBean("k", null), true, dao)).value);
		direct.deleteAB(new InfoBean("k", null), dao);
		try {
			// After deleteAB nothing matches, and atLeastOne true turns that into
			// BackendException.
			direct.checkAB(new InfoBean("k", null), true, dao);
			fail();
		} catch (BackendException expected) {
		}
	}

	@Test
	public void unmappedNamesAndAbsentClassesFail() {
		// The first name has no mapping; the second is mapped, but to a class that is not on this
		// classpath.
		for (String name : new String[]{"accessprovisioning.NoSuchEJB", "job.JobEJB"}) {
			try {
				DirectFactory.getDirectInterface(name);
				fail(name);
			} catch (RuntimeException expected) {
			}
		}
		assertEquals("com.engiweb.job.backend.business.direct.JobDirect", DirectFactory.getDirectPackage("job.JobEJB"));
		// getDirectPackage only reports the mapping, whether or not the class exists; an unmapped
		// name gives null.
		assertNull(DirectFactory.getDirectPackage("accessprovisioning.NoSuchEJB"));
	}

	@Test
	public void operationCodeIsTheApplicationKeyAndANonNegativeNumber() {
		InfoDirect direct = new InfoDirect();
		InfoDirect keyless = new InfoDirect() {
			public String getApplicationKey() {
				// With no key, the code falls back to the "unknow" prefix that the assertion below
				// expects.
				return null;
			}
		};
		// Repeated because each call makes a new code; \d+ allows no minus sign, so a negative
		// number would fail the match.
		for (int i = 0; i < 100; i++) {
			assertTrue(direct.generateCod_Operation().matches("AP_\\d+"));
			assertTrue(keyless.generateCod_Operation().matches("unknow_\\d+"));
		}
	}
}
