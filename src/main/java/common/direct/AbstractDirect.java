/*
 * Base class for Direct services. Subclasses supply the converter, DAO opening, application name
 * and key, and this class routes bean check, insert, modify and delete through a DAO supplied by
 * the caller, using that converter.
 */
package common.direct;

import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.DAO;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.pm.web.bean.ABConverter;
import com.engiweb.pm.web.bean.AbstractBean;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.Log;
import com.engiweb.toolkit.common.enums.IdeasApplications;

import java.util.Random;

public abstract class AbstractDirect implements IDirect {
	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n" + "5725-T18\n" + "(C)Copyright Sample Vendor 2014-2016.\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	public AbstractDirect() {
	}

	protected abstract ABConverter getConverter();

	/**
	 * Builds an operation code from the application key, an underscore and a non-negative random
	 * long; for example, key desk with value -42 gives desk_42, and a null key with the same value
	 * gives unknow_42.
	 */
	protected String generateCod_Operation() {
	    Random rnd = Global.generateRandom();
	    long l = rnd.nextLong();
	    if ( l < 0 )
	        l *= -1;
                   
	    String applKey = getApplicationKey();
	    if ( applKey == null ) applKey = "unknow";
	    	    
	    return applKey + "_" + l;
	}
	
	/**
	 * The caller opens and owns the DAO, for example through openDAO; these four methods only pass
	 * the subclass's converter to it.
	 */
	public AbstractBean checkAB(AbstractBean ab, boolean atLeastOne, DAO dao) throws BackendException {
		return dao.checkAB(ab, atLeastOne, getConverter());
	}

	public void deleteAB(AbstractBean ab, DAO dao) throws BackendException {
		dao.deleteAB(ab, getConverter());
	}

	public abstract DAO openDAO(boolean transactional, String dbUser, String dbPasswd, String dbSchema, ILogger logger) throws BackendException;
	
	public AbstractBean insertAB(AbstractBean ab, DAO dao) throws BackendException {
		return dao.insertAB(ab, getConverter());
	}

	public AbstractBean modifyAB(AbstractBean ab, DAO dao) throws BackendException {
		return dao.modifyAB(ab, getConverter());
	}

    
	public abstract String getApplication();

        /**
         * Does nothing at this level; subclasses may override it.
         */
        protected void writeToAccount(int evento, String cosa, String achi, String chi, String cod_oper, String dbUser){
            return;
        }
	
	public abstract String getApplicationKey();
	
	
	
	/**
	 * Always logs under the desk application, whatever the subclass's getApplication returns.
	 */
	public ILogger getLogger(String dbUser){
		return Log.getLog(dbUser, IdeasApplications.IDEAS_DESK);
	}
}
