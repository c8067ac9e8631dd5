/*
 * Client-side proxy that forwards five data-distribution calls to a remote RMIddServer through the
 * RemoteRef inherited from RemoteStub. The static initializer chooses one of two paths for all
 * methods. One is the reflective RemoteRef.invoke with a Method object and a per-method hash. The
 * other is the RemoteCall sequence of newCall, writing arguments, invoke, reading the result and
 * done. Operation indices, argument order and hashes must match what RMIddServer_Skel's dispatch
 * expects.
 */
package esac.archive.epsa.dl.epdd.rmi;

import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.epsa.ifsd.model.actions.IDataDistributionEpsa;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Implements both interfaces so the proxy can stand in wherever either type is expected, though
 * the Method objects for the reflective path are looked up on IDataDistributionIfsd.
 */
public final class RMIddServer_Stub extends RemoteStub
    implements IDataDistributionEpsa, IDataDistributionIfsd
{
    /**
     * Indexed by the operation number passed to newCall, 0 to 4. The order must match
     * RMIddServer_Skel's operations table and the cases in its dispatch.
     */
    private static final Operation operations[] = {
        new Operation("java.lang.String doAsynchronousDownload(esac.archive.absi.modules.common.retrievalbean.RetrievalBean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)"), 
        new Operation("java.lang.Integer doDeleteRetrieval(esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean)"), 
        new Operation("esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean doDirectDownload(esac.archive.absi.modules.common.retrievalbean.RetrievalBean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)"), 
        new Operation("esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean doQueryPostcards(esac.archive.absi.modules.common.retrievalbean.RetrievalBean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)"), 
        new Operation("float doQuerySize(esac.archive.absi.modules.common.retrievalbean.RetrievalBean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)")
    };
    /**
     * Same value as the skeleton's interface hash; each newCall below passes it as a literal, so
     * the two must change together.
     */
    private static final long interfaceHash = -5262791677985750231L;
    /**
     * Fixes the serialization version of the stub class, so serialized stubs stay readable by this
     * class as long as the value is unchanged.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Written only in the static initializer. It ends up true only when RemoteRef has the
     * four-argument invoke and all five Method lookups succeed.
     */
    private static boolean useNewInvoke;
    /**
     * These Method fields are read only when useNewInvoke is true; each is passed to the
     * reflective invoke to identify its remote method.
     */
    private static java.lang.reflect.Method doAsynchronousDownloadMethod;
    private static java.lang.reflect.Method doDeleteRetrievalMethod;
    private static java.lang.reflect.Method doDirectDownloadMethod;
    private static java.lang.reflect.Method doQueryPostcardsMethod;
    private static java.lang.reflect.Method doQuerySizeMethod;

    /**
     * Creates a stub without supplying a remote reference through this constructor.
     */
    public RMIddServer_Stub()
    {
    }

    /**
     * Stores the reference that every method below uses for newCall, invoke and done.
     */
    public RMIddServer_Stub(RemoteRef ref)
    {
        super(ref);
    }

    /**
     * Returns the String produced by the server's doAsynchronousDownload. The catch chain below
     * rethrows runtime exceptions, RemoteException and the three declared service exceptions as
     * they are, and wraps any other checked exception.
     */
    public String doAsynchronousDownload(esac.archive.absi.modules.common.retrievalbean.RetrievalBean bean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO to)
        throws esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException, esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException, esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException, RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                // The hash tells the server which method to run; the skeleton maps this same value
                // to method number 0.
                Object result = ref.invoke(this, doAsynchronousDownloadMethod, new Object[] {
                    bean, to
                }, 7412587481163132210L);
                // The reply arrives as Object and is cast; a null reply stays null.
                return (String)result;
            }
            // Operation index 0 together with the interface hash selects doAsynchronousDownload on
            // the skeleton's numbered path.
            RemoteCall call = ref.newCall(this, operations, 0, -5262791677985750231L);
            try
            {
                ObjectOutput out = call.getOutputStream();
                // The write order must match the skeleton's reads: bean first, then to.
                out.writeObject(bean);
                out.writeObject(to);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling arguments", e);
            }
            // Sends the marshalled arguments and waits for the reply; an exception raised on the
            // server side surfaces from this call.
            ref.invoke(call);
            String result;
            try
            {
                ObjectInput in = call.getInputStream();
                result = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                // done runs whether or not the result could be read, so the call is finished after
                // every read attempt.
                ref.done(call);
            }
            return result;
        }
        catch(RuntimeException e)
        {
            // Runtime exceptions and RemoteException are caught first, so the final Exception
            // clause never wraps them.
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // A checked exception outside the declared list is wrapped in UnexpectedException,
            // which is itself a RemoteException, so callers see only declared types.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Among the service exceptions, only RemoteServiceException is declared and rethrown as is.
     * Any other checked exception that is neither a RuntimeException nor a RemoteException ends up
     * wrapped in UnexpectedException.
     */
    public Integer doDeleteRetrieval(esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean resultbean)
        throws esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException, RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                // The skeleton maps this hash to method number 1.
                Object result = ref.invoke(this, doDeleteRetrievalMethod, new Object[] {
                    resultbean
                }, -2419933355780347802L);
                return (Integer)result;
            }
            // Operation index 1 expects exactly one argument object, matching the single
            // readObject in the skeleton's case 1.
            RemoteCall call = ref.newCall(this, operations, 1, -5262791677985750231L);
            try
            {
                ObjectOutput out = call.getOutputStream();
                out.writeObject(resultbean);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(call);
            Integer result;
            try
            {
                ObjectInput in = call.getInputStream();
                // The server's Integer comes back as an object and is cast; a null reply stays
                // null.
                result = (Integer)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                ref.done(call);
            }
            return result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two-path pattern as doAsynchronousDownload, returning the server's RetrievalResultbean.
     */
    public esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean doDirectDownload(esac.archive.absi.modules.common.retrievalbean.RetrievalBean bean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO to)
        throws esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException, esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException, esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException, RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                // The skeleton maps this hash to method number 2.
                Object result = ref.invoke(this, doDirectDownloadMethod, new Object[] {
                    bean, to
                }, -1611842821500056853L);
                return (esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean)result;
            }
            // Operation index 2 selects doDirectDownload; the arguments follow in the order bean,
            // then to.
            RemoteCall call = ref.newCall(this, operations, 2, -5262791677985750231L);
            try
            {
                ObjectOutput out = call.getOutputStream();
                out.writeObject(bean);
                out.writeObject(to);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(call);
            esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean result;
            try
            {
                ObjectInput in = call.getInputStream();
                result = (esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                // Finishes the call even when reading or casting the RetrievalResultbean fails.
                ref.done(call);
            }
            return result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two-path pattern and exception handling as doDirectDownload, for the doQueryPostcards
     * operation.
     */
    public esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean doQueryPostcards(esac.archive.absi.modules.common.retrievalbean.RetrievalBean bean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO to)
        throws esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException, esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException, esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException, RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                // The skeleton maps this hash to method number 3.
                Object result = ref.invoke(this, doQueryPostcardsMethod, new Object[] {
                    bean, to
                }, 7987920346263464935L);
                return (esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean)result;
            }
            // Operation index 3 selects doQueryPostcards on the skeleton's numbered path.
            RemoteCall call = ref.newCall(this, operations, 3, -5262791677985750231L);
            try
            {
                ObjectOutput out = call.getOutputStream();
                out.writeObject(bean);
                out.writeObject(to);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(call);
            esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean result;
            try
            {
                ObjectInput in = call.getInputStream();
                result = (esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                ref.done(call);
            }
            return result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns a primitive float, so the two paths unpack the reply differently: the reflective one
     * unboxes a Float and the RemoteCall one reads raw float data.
     */
    public float doQuerySize(esac.archive.absi.modules.common.retrievalbean.RetrievalBean bean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO to)
        throws esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException, esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException, esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException, RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                // The skeleton maps this hash to method number 4.
                Object result = ref.invoke(this, doQuerySizeMethod, new Object[] {
                    bean, to
                }, 5784874964488460400L);
                // The reflective path delivers the float boxed as a Float; a null reply would
                // throw NullPointerException on unboxing.
                return ((Float)result).floatValue();
            }
            // Operation index 4 selects doQuerySize; the skeleton answers it with writeFloat.
            RemoteCall call = ref.newCall(this, operations, 4, -5262791677985750231L);
            try
            {
                ObjectOutput out = call.getOutputStream();
                out.writeObject(bean);
                out.writeObject(to);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(call);
            float result;
            try
            {
                ObjectInput in = call.getInputStream();
                // Read as a primitive to match the skeleton's writeFloat. No object is
                // deserialized, so ClassNotFoundException cannot occur and has no catch here.
                result = in.readFloat();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                // Releases the call after the float read, whether it succeeded or not.
                ref.done(call);
            }
            return result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException e)
        {
            throw e;
        }
        catch(esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // Wraps any checked exception that is neither declared nor a RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // Use the reflective RemoteRef.invoke when the runtime offers it, otherwise fall back to RemoteCall
    static 
    {
        try
        {
            // Probes for the four-argument invoke; a runtime without it throws
            // NoSuchMethodException, which lands in the catch below.
            java.rmi.server.RemoteRef.class.getMethod("invoke", new Class[] {
                java.rmi.Remote.class, java.lang.reflect.Method.class, Object[].class, Long.TYPE
            });
            // Set to true before the lookups below, so if any of them throws NoSuchMethodException
            // the catch resets it and every method uses only the RemoteCall path.
            useNewInvoke = true;
            // Each lookup names the exact parameter types, so a signature change in
            // IDataDistributionIfsd turns off the reflective path for all five methods.
            doAsynchronousDownloadMethod = esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd.class.getMethod("doAsynchronousDownload", new Class[] {
                esac.archive.absi.modules.common.retrievalbean.RetrievalBean.class, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO.class
            });
            doDeleteRetrievalMethod = esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd.class.getMethod("doDeleteRetrieval", new Class[] {
                esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean.class
            });
            doDirectDownloadMethod = esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd.class.getMethod("doDirectDownload", new Class[] {
                esac.archive.absi.modules.common.retrievalbean.RetrievalBean.class, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO.class
            });
            doQueryPostcardsMethod = esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd.class.getMethod("doQueryPostcards", new Class[] {
                esac.archive.absi.modules.common.retrievalbean.RetrievalBean.class, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO.class
            });
            doQuerySizeMethod = esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd.class.getMethod("doQuerySize", new Class[] {
                esac.archive.absi.modules.common.retrievalbean.RetrievalBean.class, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO.class
            });
        }
        catch(NoSuchMethodException e)
        {
            // Sends every stub method down the newCall, invoke and done path.
            useNewInvoke = false;
        }
    }
}
