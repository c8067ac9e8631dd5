/*
 * Client-side proxy for the SSA data-distribution service: each of its four methods sends one
 * RetrievalBean to the remote server and returns the decoded result. A static initializer checks
 * once whether RemoteRef offers the reflective invoke. If it does, calls go through cached Method
 * handles identified by per-method hashes; if not, they use numbered operations checked against
 * the interface hash. Both forms match what the skeleton's dispatch accepts. Every method rethrows
 * runtime, remote and the listed application exceptions unchanged and wraps any other checked
 * exception in UnexpectedException.
 */
package esac.archive.ssa.dl.sdd.dd.rmi;

import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;

/**
 * The Class RMIddServer_Stub.
 */
public final class RMIddServer_Stub
extends RemoteStub
implements IDataDistributionSsa
{
    
    /** The operations. */
    private static final Operation[] operations = {
        new Operation("java.lang.String doDirectDownload(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)"),
        new Operation("java.util.List doQueryPostcards(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)"),
        new Operation("float doQuerySize(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)"),
        new Operation("java.lang.String doShoppingBasket(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)")
    };
    
    /** The interface hash. */
    private static final long interfaceHash = -6819972519423216316L;
    
    /** The serial version uid. */
    private static final long serialVersionUID = 2;
    
    /** The use new invoke. */
    private static boolean useNewInvoke;
    
    /** The do direct download method. */
    private static Method $method_doDirectDownload_1;
    
    /** The do query postcards method. */
    private static Method $method_doQueryPostcards_2;
    
    /** The do query size method. */
    private static Method $method_doQuerySize_3;   
    
    /** The do shopping basket method. */
    private static Method $method_doShoppingBasket_4;
    
    /** The cached IDataDistributionIfsd class. */
    static Class dataDistributionIfsdClass;
    
    /** The cached RetrievalBean class. */
    static Class retrievalBeanClass;
    
    /*
     * Resolves the remote method handles; falls back to the old call protocol
     * when RemoteRef has no reflective invoke.
     */
    static {
        // The probe and all four lookups share one try. A NoSuchMethodException from any getMethod
        // call therefore also sets useNewInvoke back to false, and every method falls back to the
        // operation-number path.
        try {
            // Looks up RemoteRef.invoke(Remote, Method, Object[], long) only to test that it
            // exists; the returned Method is discarded.
            RemoteRef.class.getMethod("invoke", new Class[] {Remote.class, Method.class, Object[].class, long.class});
            // Set only after the probe succeeds, and before the handles below are resolved.
            useNewInvoke = true;
            // The interface and argument classes are loaded on the first lookup and kept in the
            // static fields, so the next three lookups reuse them. Each handle is taken from the
            // interface class named in this string.
            $method_doDirectDownload_1 = (dataDistributionIfsdClass != null ? dataDistributionIfsdClass : (dataDistributionIfsdClass = classForName("esac.archive.absi.interfaces.ifsd.model.actions.IDataDistributionIfsd"))).getMethod("doDirectDownload", new Class[] {retrievalBeanClass != null ? retrievalBeanClass : (retrievalBeanClass = classForName("esac.archive.absi.modules.common.retrievalbean.RetrievalBean"))});
            $method_doQueryPostcards_2 = (dataDistributionIfsdClass != null ? dataDistributionIfsdClass : (dataDistributionIfsdClass = classForName("esac.archive.absi.interfaces.ifsd.model.actions.IDataDistributionIfsd"))).getMethod("doQueryPostcards", new Class[] {retrievalBeanClass != null ? retrievalBeanClass : (retrievalBeanClass = classForName("esac.archive.absi.modules.common.retrievalbean.RetrievalBean"))});
            $method_doQuerySize_3 = (dataDistributionIfsdClass != null ? dataDistributionIfsdClass : (dataDistributionIfsdClass = classForName("esac.archive.absi.interfaces.ifsd.model.actions.IDataDistributionIfsd"))).getMethod("doQuerySize", new Class[] {retrievalBeanClass != null ? retrievalBeanClass : (retrievalBeanClass = classForName("esac.archive.absi.modules.common.retrievalbean.RetrievalBean"))});
            $method_doShoppingBasket_4 = (dataDistributionIfsdClass != null ? dataDistributionIfsdClass : (dataDistributionIfsdClass = classForName("esac.archive.absi.interfaces.ifsd.model.actions.IDataDistributionIfsd"))).getMethod("doShoppingBasket", new Class[] {retrievalBeanClass != null ? retrievalBeanClass : (retrievalBeanClass = classForName("esac.archive.absi.modules.common.retrievalbean.RetrievalBean"))});
        }
        catch (java.lang.NoSuchMethodException e) {
            // From here on each method builds a RemoteCall from the operations table instead of
            // using the Method handles.
            useNewInvoke = false;
        }
        
    }
    
    /**
     * Instantiates a new rMI dd server_ stub.
     */
    public RMIddServer_Stub() {
        // Creates a stub with no remote reference; ref stays null until one is supplied, so calls
        // need a stub built with a RemoteRef.
        super();
    }
    
    /**
     * Instantiates a new rMI dd server_ stub.
     *
     * @param ref the ref
     */
    public RMIddServer_Stub(RemoteRef ref) {
        // ref is the RemoteRef that every call below uses to reach the server.
        super(ref);
    }
    
    /**
     * Class for name.
     *
     * @param $className the $class name
     * @return the class
     */
    static Class classForName(String $className) {    
        try {
            return Class.forName($className);
        }
        catch (ClassNotFoundException $e) {
            // Missing classes surface as NoClassDefFoundError, an Error that the static
            // initializer's catch does not handle, so the stub class then fails to initialize.
            throw new NoClassDefFoundError($e.getMessage());
        }
    }
    
    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.ifsd.model.actions.IDataDistributionIfsd#doDirectDownload(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)
     */
    public String doDirectDownload(RetrievalBean $param_RetrievalBean_1)
    throws ConnectionSDException, EmptyResultSDException, InvalidDataSDException, MaxResultsExceededSDException, MissingDataSDException, UnexpectedRuntimeSDException, RemoteException
    {
        try {
            // The flag is fixed by the static initializer and is the same for every call of every
            // method.
            if (useNewInvoke) {
                // Passes the method handle, the single argument and the hash
                // -5519564757569050569L, which the skeleton turns into opnum 0.
                Object $result = ref.invoke(this, $method_doDirectDownload_1, new Object[] {$param_RetrievalBean_1}, -5519564757569050569L);
                return ((String) $result);
            } else {
                // Operation-number path: index 0 is doDirectDownload in operations, and
                // interfaceHash lets the server check that both sides share that numbering.
                RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_RetrievalBean_1);
                }
                catch (java.io.IOException e) {
                    // A failure writing the argument is reported as MarshalException before the
                    // call is invoked.
                    throw new MarshalException("error marshalling arguments", e);
                }
                // Sends the call and waits for the reply; an exception raised by the remote method
                // is thrown from here.
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((String) $result);
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    // done releases the call's resources whether reading and casting the result
                    // worked or not.
                    ref.done(call);
                }
            }
        }
        catch (java.lang.RuntimeException e) {                     
            // Runtime exceptions are caught first so that the final catch of Exception does not
            // wrap them.
            throw e;
        }
        catch (java.rmi.RemoteException e) {
            // RemoteException and the declared application exceptions below are rethrown unchanged
            // for the caller to handle.
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException e) {
            throw e;
        }
        catch (java.lang.Exception e) {
            // Any other checked exception is not part of the method signature, so it is wrapped in
            // UnexpectedException, which is a RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.ifsd.model.actions.IDataDistributionIfsd#doQueryPostcards(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)
     */
    public List doQueryPostcards(RetrievalBean $param_RetrievalBean_1)
    throws ConnectionSDException, EmptyResultSDException, InvalidDataSDException, MaxResultsExceededSDException, MissingDataSDException, UnexpectedRuntimeSDException, RemoteException
    {
        try {
            if (useNewInvoke) {
                // Same flow as doDirectDownload, with hash -8308553057427848314L matching skeleton
                // opnum 1.
                Object $result = ref.invoke(this, $method_doQueryPostcards_2, new Object[] {$param_RetrievalBean_1}, -8308553057427848314L);
                // The reply is cast to a raw List; a reply of another type raises
                // ClassCastException, which the RuntimeException catch passes on unchanged.
                return ((List) $result);
            } else {
                // Index 1 in the shared table is doQueryPostcards.
                RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_RetrievalBean_1);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((List) $result);
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    // Runs after the read and the cast, including when either fails.
                    ref.done(call);
                }
            }
        }
        catch (java.lang.RuntimeException e) {                     
            throw e;
        }
        catch (java.rmi.RemoteException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException e) {
            throw e;
        }
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.ifsd.model.actions.IDataDistributionIfsd#doQuerySize(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)
     */
    public float doQuerySize(RetrievalBean $param_RetrievalBean_1)
    throws ConnectionSDException, EmptyResultSDException, InvalidDataSDException, MaxResultsExceededSDException, MissingDataSDException, UnexpectedRuntimeSDException, RemoteException
    {
        try {
            if (useNewInvoke) {
                // Hash -5823193434243168383L selects opnum 2 in the skeleton; the reflective path
                // returns the float boxed as a Float, which is unboxed here.
                Object $result = ref.invoke(this, $method_doQuerySize_3, new Object[] {$param_RetrievalBean_1}, -5823193434243168383L);
                return ((Float) $result).floatValue();
            } else {
                // Index 2 in the shared table is doQuerySize.
                RemoteCall call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_RetrievalBean_1);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // Read as a primitive to match the skeleton's writeFloat; no object is read,
                    // which is why this method has no ClassNotFoundException handler.
                    float $result = in.readFloat();
                    return $result;
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    // done runs on success and on a failed read alike.
                    ref.done(call);
                }
            }
        }
        catch (java.lang.RuntimeException e) {                     
            throw e;
        }
        catch (java.rmi.RemoteException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException e) {
            throw e;
        }
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    
    

    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.ifsd.model.actions.IDataDistributionIfsd#doShoppingBasket(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)
     */
    public String doShoppingBasket(RetrievalBean $param_RetrievalBean_1)
    throws ConnectionSDException, EmptyResultSDException, InvalidDataSDException, MaxResultsExceededSDException, MissingDataSDException, UnexpectedRuntimeSDException, RemoteException
    {
        try {
            if (useNewInvoke) {
                // Hash -5640805076220178888L pairs with skeleton opnum 3.
                Object $result = ref.invoke(this, $method_doShoppingBasket_4, new Object[] {$param_RetrievalBean_1}, -5640805076220178888L);
                return ((String) $result);
            } else {
                // Index 3, the last entry of operations, is doShoppingBasket.
                RemoteCall call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_RetrievalBean_1);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The reply is cast to String, as on the reflective path.
                    return ((String) $result);
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    // done runs after the read in every outcome.
                    ref.done(call);
                }
            }
        }
        catch (java.lang.RuntimeException e) {                     
            throw e;
        }
        catch (java.rmi.RemoteException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException e) {
            throw e;
        }
        catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException e) {
            throw e;
        }
        catch (java.lang.Exception e) {
            // Completes the same exception mapping used by the other three methods.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
