// Stand-in, kept with the tests, for the IIOP Tie of ConfigurationEJB that the container generates
// at deployment: it dispatches the five operations of ConfigurationRemote to its target.
package com.norterix.configuration.backend.business;

import com.norterix.configuration.backend.desk.utils.HelpOnlineTag;
import com.norterix.configuration.common.interfaces.IConfiguration;
import com.engiweb.toolkit.common.BackendException;

import java.io.Serializable;
import java.rmi.Remote;
import java.util.HashMap;

import javax.rmi.CORBA.Tie;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Server side of ConfigurationRemote over IIOP. The ORB hands _invoke the operation name and the
 * argument stream. _invoke calls the same method on target and writes the result, or the
 * BackendException, into the reply.
 */
public class _ConfigurationEJB_Tie extends Servant implements Tie {
	/**
	 * Repository ids returned by _all_interfaces, most derived interface first.
	 */
	private static final String[] _type_ids = new String[]{"RMI:com.norterix.configuration.common.interfaces.remote.ConfigurationRemote:0000000000000000", "RMI:com.norterix.configuration.common.interfaces.IConfiguration:0000000000000000"};
	/**
	 * Null until setTarget runs, so an _invoke before then fails.
	 */
	private IConfiguration target = null;

	public void setTarget(Remote target) {
		// The target must implement IConfiguration as well as Remote, or this cast throws
		// ClassCastException; the stub test builds a proxy of both.
		this.target = (IConfiguration) target;
	}

	public Remote getTarget() {
		return (Remote) target;
	}

	public org.omg.CORBA.Object thisObject() {
		return _this_object();
	}

	public void deactivate() {
		try {
			// The servant finds its own object id in its POA and deactivates it; any failure is
			// rethrown as the CORBA system exception BAD_OPERATION.
			_poa().deactivate_object(_poa().servant_to_id(this));
		} catch (Exception e) {
			throw new BAD_OPERATION(e.toString());
		}
	}

	public ORB orb() {
		return _orb();
	}

	public void orb(ORB orb) {
		((org.omg.CORBA_2_3.ORB) orb).set_delegate(this);
	}

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		// Returns a copy, so a caller cannot change the shared array.
		return _type_ids.clone();
	}

	public OutputStream _invoke(String method, InputStream _in, ResponseHandler reply) throws SystemException {
		// The CORBA 2.3 stream is needed for read_value, which reads init's String argument as a
		// value.
		org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;
		try {
			switch (method) {
			case "init":
				target.init((String) in.read_value(String.class));
				// init answers with an empty normal reply.
				return reply.createReply();
			case "getHelpOnLineTag":
				return result(reply, target.getHelpOnLineTag(), HelpOnlineTag.class);
			case "getGlobalConfig":
				// The three map getters are all written with HashMap as the value type.
				return result(reply, target.getGlobalConfig(), HashMap.class);
			case "getLogInfo":
				return result(reply, target.getLogInfo(), HashMap.class);
			case "getRealmApplicationTag":
				return result(reply, target.getRealmApplicationTag(), HashMap.class);
			default:
				// BAD_OPERATION is not a BackendException, so the catch below lets it pass back to
				// the ORB.
				throw new BAD_OPERATION(method);
			}
		} catch (BackendException ex) {
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
			// The repository id is written before the exception value. The stub reads it to choose
			// what to throw, and the stub test shows that an id it does not know becomes
			// EJBException.
			out.write_string("IDL:com/engiweb/toolkit/common/BackendEx:1.0");
			out.write_value(ex, BackendException.class);
			return out;
		}
	}

	private static OutputStream result(ResponseHandler reply, Serializable value, Class<?> type) {
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		// Any Serializable value can be written here; HashMap and the tag classes are
		// Serializable.
		out.write_value(value, type);
		return out;
	}
}
