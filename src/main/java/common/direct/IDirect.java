/*
 * Contract of a service used without an EJB. openDAO gives a DAO for the given credentials and
 * logger. That same DAO is then passed to checkAB, insertAB, modifyAB and deleteAB, so every bean
 * call works inside the caller's DAO. For InfoDirect, DirectFactoryTest shows that checkAB with
 * atLeastOne true throws BackendException when nothing matches.
 */
package common.direct;

import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.DAO;
import com.engiweb.pm.web.bean.AbstractBean;
import com.engiweb.toolkit.common.BackendException;

/**
 * A service reached without an EJB, as DirectFactory hands it out. AbstractDirect is its base.
 */
public interface IDirect {
	public DAO openDAO(boolean transactional, String dbUser, String dbPasswd, String dbSchema, ILogger logger) throws BackendException;

	public AbstractBean checkAB(AbstractBean ab, boolean atLeastOne, DAO dao) throws BackendException;

	public AbstractBean insertAB(AbstractBean ab, DAO dao) throws BackendException;

	public AbstractBean modifyAB(AbstractBean ab, DAO dao) throws BackendException;

	public void deleteAB(AbstractBean ab, DAO dao) throws BackendException;

	public String getApplication();

	public String getApplicationKey();

	public ILogger getLogger(String dbUser);
}
