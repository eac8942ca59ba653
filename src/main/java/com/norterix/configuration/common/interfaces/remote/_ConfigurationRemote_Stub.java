/*
 * Client-side RMI-IIOP proxy for the ConfigurationRemote interface: each business method either
 * marshals a call through the ORB to a remote servant, or calls the servant directly when it sits
 * in the same ORB. Both paths copy values so the caller and the servant never share objects. A
 * BackendException raised by the servant reaches the caller as itself. Transport failures become
 * EJB runtime exceptions. The static Class fields are caches shared by all methods and filled on
 * first use through loadClass.
 */
package com.norterix.configuration.common.interfaces.remote;

import com.norterix.configuration.backend.desk.utils.HelpOnlineTag;
import com.norterix.configuration.common.interfaces.IConfiguration;
import com.engiweb.toolkit.common.BackendException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.HashMap;

import javax.ejb.EJBException;
import javax.ejb.EJBTransactionRolledbackException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.transaction.TransactionRolledbackException;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Every business method below follows the same retry loop and the same exception mapping; they
 * differ only in operation name, argument and result type.
 */
public class _ConfigurationRemote_Stub extends Stub implements ConfigurationRemote, Remote {
   /**
    * Repository IDs this stub reports through _ids(): first the remote interface itself, then the
    * IConfiguration interface it extends.
    */
   private static final String[] _type_ids = new String[]{"RMI:com.norterix.configuration.common.interfaces.remote.ConfigurationRemote:0000000000000000", "RMI:com.norterix.configuration.common.interfaces.IConfiguration:0000000000000000"};
   /**
    * Class caches for marshalling; each stays null until a method first needs it, then holds the
    * loaded class for all later calls.
    */
   static Class helpOnlineTagClass;
   static Class backendExceptionClass;
   static Class configurationClass;
   static Class stringClass;
   static Class hashMapClass;


/**
 * The ORB uses these IDs to check what type the object reference supports; the array itself is
 * returned, not a copy.
 */
public String[] _ids() {
   return _type_ids;
}

   /**
    * Returns the servant's HelpOnlineTag, deserialized from the reply on the remote path or
    * deep-copied on the local path.
    */
   public HelpOnlineTag getHelpOnLineTag() throws BackendException {
      try {
         // Loops only to retry: a RemarshalException or a null ServantObject falls through to the
         // next pass, and every other outcome returns or throws.
         while(true) {
            // Util.isLocal is evaluated anew on every pass, so a retry may switch between the
            // remote and colocated paths.
            if(!Util.isLocal(this)) {
               InputStream $in = null;

               try {
                  try {
                     // The true flag asks for a reply; this operation sends no arguments, so the
                     // request is invoked at once.
                     OutputStream $out = (OutputStream)this._request("getHelpOnLineTag", true);
                     $in = (InputStream)this._invoke($out);
                     // The value type passed to read_value tells the stream which class to
                     // unmarshal into.
                     return (HelpOnlineTag)$in.read_value(helpOnlineTagClass != null?helpOnlineTagClass:(helpOnlineTagClass = loadClass("com.norterix.configuration.backend.desk.utils.HelpOnlineTag")));
                  } catch (ApplicationException ex) {
                     // An ApplicationException carries a reply stream that begins with the
                     // repository ID of the exception the servant raised.
                     $in = (InputStream)ex.getInputStream();
                     String _id = $in.read_string();
                     // Only the BackendException repository ID is recognised; its value is read
                     // from the same stream and rethrown as the checked exception callers declare.
                     if(_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                        throw (BackendException)$in.read_value(backendExceptionClass != null?backendExceptionClass:(backendExceptionClass = loadClass("com.engiweb.toolkit.common.BackendException")));
                     }

                     // UnexpectedException is a RemoteException, so after the finally block
                     // releases the reply it ends up at the outer catch and is rethrown as
                     // EJBException.
                     throw new UnexpectedException(_id);
                  } catch (RemarshalException ex) {
                     // retry the request
                  }
               } catch (SystemException ex) {
                  // Util.mapSystemException returns a RemoteException that is thrown here; a
                  // transaction rollback mapping lands in the first outer catch, anything else in
                  // the second.
                  throw Util.mapSystemException(ex);
               } finally {
                  // Releases the reply stream on every exit; $in is still null when _invoke itself
                  // fails, and the release call is made anyway.
                  this._releaseReply($in);
               }
            } else {
               // Asks the ORB for the colocated servant, checked against IConfiguration; it can
               // return null when a direct call is not possible right now.
               ServantObject $so = this._servant_preinvoke("getHelpOnLineTag", configurationClass != null?configurationClass:(configurationClass = loadClass("com.norterix.configuration.common.interfaces.IConfiguration")));
               // A null ServantObject sends control back to the loop, which tests locality again.
               if($so == null) {
                  continue;
               }

               try {
                  // The result is copied through the ORB so the caller gets by-value semantics, as
                  // it would on the remote path.
                  return (HelpOnlineTag)Util.copyObject(((IConfiguration)$so.servant).getHelpOnLineTag(), this._orb());
               } catch (Throwable ex) {
                  // The thrown object is copied for the same reason, so the caller never holds the
                  // servant's exception instance.
                  Object exCopy = Util.copyObject(ex, this._orb());
                  // Anything other than a BackendException is passed to Util.wrapException, and
                  // the result is thrown.
                  if(!(exCopy instanceof BackendException)) {
                     throw Util.wrapException((Throwable)exCopy);
                  }

                  throw (BackendException)exCopy;
               } finally {
                  // Runs after the return value and any exception copy are built, ending the
                  // colocated invocation whatever the outcome.
                  this._servant_postinvoke($so);
               }
            }
         }
      } catch (TransactionRolledbackException ex) {
         // This catch must come before the RemoteException catch because
         // TransactionRolledbackException is a subclass of RemoteException; without it a rollback
         // would surface as a plain EJBException.
         throw new EJBTransactionRolledbackException(null, ex);
      } catch (RemoteException ex) {
         // Every other RemoteException, including UnexpectedException and mapped system
         // exceptions, becomes the unchecked EJBException, so callers only have to handle
         // BackendException.
         throw new EJBException(ex);
      }
   }

   /**
    * Sends path to the servant; returns nothing, so only the exception mapping carries information
    * back.
    */
   public void init(String path) throws BackendException {
      try {
         while(true) {
            if(!Util.isLocal(this)) {
               InputStream $in = null;

               try {
                  try {
                     OutputStream $out = (OutputStream)this._request("init", true);
                     // The path is written as a value of type String, so a null path is marshalled
                     // as a null value.
                     $out.write_value(path, stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")));
                     // The reply stream is not kept on success, so $in is null in the finally
                     // block unless the call raised an ApplicationException.
                     this._invoke($out);
                     return;
                  } catch (ApplicationException ex) {
                     $in = (InputStream)ex.getInputStream();
                     String _id = $in.read_string();
                     // Same repository ID check as in the other methods; the comparison is exact,
                     // so any other servant exception becomes UnexpectedException.
                     if(_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                        throw (BackendException)$in.read_value(backendExceptionClass != null?backendExceptionClass:(backendExceptionClass = loadClass("com.engiweb.toolkit.common.BackendException")));
                     }

                     throw new UnexpectedException(_id);
                  } catch (RemarshalException ex) {
                     // retry the request
                  }
               } catch (SystemException ex) {
                  throw Util.mapSystemException(ex);
               } finally {
                  this._releaseReply($in);
               }
            } else {
               // The colocated path hands path to the servant without copying it, while the remote
               // path marshals it.
               ServantObject $so = this._servant_preinvoke("init", configurationClass != null?configurationClass:(configurationClass = loadClass("com.norterix.configuration.common.interfaces.IConfiguration")));
               if($so == null) {
                  continue;
               }

               try {
                  ((IConfiguration)$so.servant).init(path);
                  // Returns only after the servant call completes without throwing; the finally
                  // block still ends the colocated invocation.
                  return;
               } catch (Throwable ex) {
                  Object exCopy = Util.copyObject(ex, this._orb());
                  if(!(exCopy instanceof BackendException)) {
                     throw Util.wrapException((Throwable)exCopy);
                  }

                  throw (BackendException)exCopy;
               } finally {
                  this._servant_postinvoke($so);
               }
            }
         }
      } catch (TransactionRolledbackException ex) {
         throw new EJBTransactionRolledbackException(null, ex);
      } catch (RemoteException ex) {
         throw new EJBException(ex);
      }
   }

   /**
    * Fetches the global configuration map; both paths yield a HashMap that is independent of the
    * servant's own map.
    */
   public HashMap getGlobalConfig() throws BackendException {
      try {
         while(true) {
            if(!Util.isLocal(this)) {
               InputStream $in = null;

               try {
                  try {
                     OutputStream $out = (OutputStream)this._request("getGlobalConfig", true);
                     $in = (InputStream)this._invoke($out);
                     // Reuses the hashMapClass cache that getLogInfo and getRealmApplicationTag
                     // share; the cast assumes the reply holds a HashMap.
                     return (HashMap)$in.read_value(hashMapClass != null?hashMapClass:(hashMapClass = loadClass("java.util.HashMap")));
                  } catch (ApplicationException ex) {
                     $in = (InputStream)ex.getInputStream();
                     String _id = $in.read_string();
                     if(_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                        throw (BackendException)$in.read_value(backendExceptionClass != null?backendExceptionClass:(backendExceptionClass = loadClass("com.engiweb.toolkit.common.BackendException")));
                     }

                     throw new UnexpectedException(_id);
                  } catch (RemarshalException ex) {
                     // retry the request
                  }
               } catch (SystemException ex) {
                  throw Util.mapSystemException(ex);
               } finally {
                  this._releaseReply($in);
               }
            } else {
               ServantObject $so = this._servant_preinvoke("getGlobalConfig", configurationClass != null?configurationClass:(configurationClass = loadClass("com.norterix.configuration.common.interfaces.IConfiguration")));
               if($so == null) {
                  continue;
               }

               try {
                  return (HashMap)Util.copyObject(((IConfiguration)$so.servant).getGlobalConfig(), this._orb());
               } catch (Throwable ex) {
                  Object exCopy = Util.copyObject(ex, this._orb());
                  if(!(exCopy instanceof BackendException)) {
                     throw Util.wrapException((Throwable)exCopy);
                  }

                  throw (BackendException)exCopy;
               } finally {
                  this._servant_postinvoke($so);
               }
            }
         }
      } catch (TransactionRolledbackException ex) {
         throw new EJBTransactionRolledbackException(null, ex);
      } catch (RemoteException ex) {
         throw new EJBException(ex);
      }
   }

   /**
    * Same call pattern as getGlobalConfig under the operation name getLogInfo, returning a HashMap
    * copy.
    */
   public HashMap getLogInfo() throws BackendException {
      try {
         while(true) {
            if(!Util.isLocal(this)) {
               InputStream $in = null;

               try {
                  try {
                     OutputStream $out = (OutputStream)this._request("getLogInfo", true);
                     $in = (InputStream)this._invoke($out);
                     // The unmarshalled map belongs to the caller alone; changing it has no effect
                     // on the servant.
                     return (HashMap)$in.read_value(hashMapClass != null?hashMapClass:(hashMapClass = loadClass("java.util.HashMap")));
                  } catch (ApplicationException ex) {
                     $in = (InputStream)ex.getInputStream();
                     String _id = $in.read_string();
                     if(_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                        throw (BackendException)$in.read_value(backendExceptionClass != null?backendExceptionClass:(backendExceptionClass = loadClass("com.engiweb.toolkit.common.BackendException")));
                     }

                     throw new UnexpectedException(_id);
                  } catch (RemarshalException ex) {
                     // retry the request
                  }
               } catch (SystemException ex) {
                  throw Util.mapSystemException(ex);
               } finally {
                  this._releaseReply($in);
               }
            } else {
               ServantObject $so = this._servant_preinvoke("getLogInfo", configurationClass != null?configurationClass:(configurationClass = loadClass("com.norterix.configuration.common.interfaces.IConfiguration")));
               if($so == null) {
                  continue;
               }

               try {
                  return (HashMap)Util.copyObject(((IConfiguration)$so.servant).getLogInfo(), this._orb());
               } catch (Throwable ex) {
                  Object exCopy = Util.copyObject(ex, this._orb());
                  if(!(exCopy instanceof BackendException)) {
                     throw Util.wrapException((Throwable)exCopy);
                  }

                  throw (BackendException)exCopy;
               } finally {
                  this._servant_postinvoke($so);
               }
            }
         }
      } catch (TransactionRolledbackException ex) {
         throw new EJBTransactionRolledbackException(null, ex);
      } catch (RemoteException ex) {
         throw new EJBException(ex);
      }
   }

   /**
    * Same pattern again for getRealmApplicationTag; only the operation name and the servant method
    * differ.
    */
   public HashMap getRealmApplicationTag() throws BackendException {
      try {
         while(true) {
            if(!Util.isLocal(this)) {
               InputStream $in = null;

               try {
                  try {
                     OutputStream $out = (OutputStream)this._request("getRealmApplicationTag", true);
                     $in = (InputStream)this._invoke($out);
                     // Reads the reply as a HashMap value, using the same class cache as the other
                     // map-returning methods.
                     return (HashMap)$in.read_value(hashMapClass != null?hashMapClass:(hashMapClass = loadClass("java.util.HashMap")));
                  } catch (ApplicationException ex) {
                     $in = (InputStream)ex.getInputStream();
                     String _id = $in.read_string();
                     if(_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                        throw (BackendException)$in.read_value(backendExceptionClass != null?backendExceptionClass:(backendExceptionClass = loadClass("com.engiweb.toolkit.common.BackendException")));
                     }

                     throw new UnexpectedException(_id);
                  } catch (RemarshalException ex) {
                     // retry the request
                  }
               } catch (SystemException ex) {
                  throw Util.mapSystemException(ex);
               } finally {
                  this._releaseReply($in);
               }
            } else {
               ServantObject $so = this._servant_preinvoke("getRealmApplicationTag", configurationClass != null?configurationClass:(configurationClass = loadClass("com.norterix.configuration.common.interfaces.IConfiguration")));
               if($so == null) {
                  continue;
               }

               try {
                  return (HashMap)Util.copyObject(((IConfiguration)$so.servant).getRealmApplicationTag(), this._orb());
               } catch (Throwable ex) {
                  Object exCopy = Util.copyObject(ex, this._orb());
                  if(!(exCopy instanceof BackendException)) {
                     throw Util.wrapException((Throwable)exCopy);
                  }

                  throw (BackendException)exCopy;
               } finally {
                  this._servant_postinvoke($so);
               }
            }
         }
      } catch (TransactionRolledbackException ex) {
         throw new EJBTransactionRolledbackException(null, ex);
      } catch (RemoteException ex) {
         throw new EJBException(ex);
      }
   }

   /**
    * Resolves a class by name for the caches above, using the class loader that Class.forName
    * picks for this calling class.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         // A missing class is turned into NoClassDefFoundError, an unchecked Error, so it passes
         // through the business methods' catch blocks instead of being mapped to EJBException.
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
