/*
 * Client side of the four remote data-distribution calls, each of which takes one RetrievalBean
 * and returns a String, a List or a float from the remote server. A static initializer decides
 * once, per class load, which of two invocation paths every method uses: the reflective
 * RemoteRef.invoke with a per-method hash, or the older newCall/invoke/done sequence driven by an
 * operation index. Both paths must agree with RMIddServer_Skel: the operation indices match its
 * switch cases, the method hashes match the values its dispatch maps back to those cases, and
 * interfaceHash matches the value it checks. Every method has the same shape: it rethrows runtime,
 * remote and declared exceptions unchanged and wraps any other checked exception.
 */
package esac.archive.exsa.dl.exdd.rmi;

import esac.archive.exsa.ifsd.model.actions.IDataDistributionExsa;

import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;

/**
 * Client-side stub forwarding calls to a remote RMIddServer.
 */
public final class RMIddServer_Stub
    extends RemoteStub
    implements IDataDistributionExsa {
    /**
     * Position in this array is the operation number sent on the legacy path, so the order must
     * stay identical to the skeleton's array and switch; moving an entry would run a different
     * server method, e.g. index 2 is doQuerySize, whose result the skeleton writes as a raw float.
     */
    private static final Operation[] operations = {
	new Operation("java.lang.String doDirectDownload(" + "esac.archive.absi.modules.common.retrievalbean.RetrievalBean)"),
	new Operation("java.util.List doQueryPostcards(" + "esac.archive.absi.modules.common.retrievalbean.RetrievalBean)"),
	new Operation("float doQuerySize(" + "esac.archive.absi.modules.common.retrievalbean.RetrievalBean)"),
	new Operation("java.lang.String doShoppingBasket(" + "esac.archive.absi.modules.common.retrievalbean.RetrievalBean)")
    };
    
    /**
     * Sent with every legacy call; the skeleton throws SkeletonMismatchException when it receives
     * a non-negative operation number with any other hash.
     */
    private static final long interfaceHash = -6819972519423216316L;
    /**
     * Fixes the serialization version of the stub rather than letting it be computed from the
     * class shape.
     */
    private static final long serialVersionUID = 2;
    
	/**
	 * Written only in the static initializer and read by every remote method to pick the
	 * invocation path.
	 */
	private static boolean useNewInvoke;
    /**
     * The four Method fields are used only when useNewInvoke is true and are null until the
     * lookups in the static block succeed.
     */
    private static java.lang.reflect.Method $method_doDirectDownload_0;
    private static java.lang.reflect.Method $method_doQueryPostcards_1;
    private static java.lang.reflect.Method $method_doQuerySize_2;
    private static java.lang.reflect.Method $method_doShoppingBasket_3;

    // Use RemoteRef.invoke(Remote, Method, Object[], long) when it is available
    static {
	// Looking up RemoteRef.invoke(Remote, Method, Object[], long) by reflection detects whether
	// the running RemoteRef offers the method-hash style of call; a NoSuchMethodException from
	// this lookup leaves the legacy path in use.
	try {
	    Class<?> $class_java_rmi_server_RemoteRef = (Class.forName("java.rmi.server.RemoteRef"));
	    Class<?> $class_java_rmi_Remote = (Class.forName("java.rmi.Remote"));
	    Class<?> $class_java_lang_reflect_Method = (Class.forName("java.lang.reflect.Method"));
	    // This string is the JVM binary name for Object[], needed because Class.forName cannot
	    // take the source form.
	    Class<?> $class_java_lang_Object__ = (Class.forName("[Ljava.lang.Object;"));
	    $class_java_rmi_server_RemoteRef.getMethod("invoke", new Class<?>[] {
		$class_java_rmi_Remote,
		$class_java_lang_reflect_Method,
		$class_java_lang_Object__,
		long.class
	    });
	    // Set before the four interface method lookups, so if any of them throws
	    // NoSuchMethodException the catch below resets it to false and the possibly null Method
	    // fields are never used.
	    useNewInvoke = true;
	    // The Method objects are resolved on this interface, not on the interface the class
	    // implements, and each takes exactly one RetrievalBean parameter.
	    Class<?> $class_esac_archive_absi_interfaces_ifsd_model_actions_IDataDistributionIfsd = (Class.forName("esac.archive.absi.interfaces.ifsd.model.actions.IDataDistributionIfsd"));
	    Class<?> $class_esac_archive_absi_modules_common_retrievalbean_RetrievalBean = (Class.forName("esac.archive.absi.modules.common.retrievalbean.RetrievalBean"));
	    $method_doDirectDownload_0 = $class_esac_archive_absi_interfaces_ifsd_model_actions_IDataDistributionIfsd.getMethod("doDirectDownload", new Class<?>[] {$class_esac_archive_absi_modules_common_retrievalbean_RetrievalBean});
	    $method_doQueryPostcards_1 = $class_esac_archive_absi_interfaces_ifsd_model_actions_IDataDistributionIfsd.getMethod("doQueryPostcards", new Class<?>[] {$class_esac_archive_absi_modules_common_retrievalbean_RetrievalBean});
	    $method_doQuerySize_2 = $class_esac_archive_absi_interfaces_ifsd_model_actions_IDataDistributionIfsd.getMethod("doQuerySize", new Class<?>[] {$class_esac_archive_absi_modules_common_retrievalbean_RetrievalBean});
	    $method_doShoppingBasket_3 = $class_esac_archive_absi_interfaces_ifsd_model_actions_IDataDistributionIfsd.getMethod("doShoppingBasket", new Class<?>[] {$class_esac_archive_absi_modules_common_retrievalbean_RetrievalBean});
	} catch (ClassNotFoundException e) {
	    // A missing class makes the static initializer fail, so the stub class cannot be
	    // initialized at all.
	    throw new NoClassDefFoundError(e.getMessage());
	} catch (NoSuchMethodException e) {
	    // Reached either when RemoteRef has no reflective invoke or when one of the interface
	    // methods is absent; both cases fall back to operation-number calls.
	    useNewInvoke = false;
	}
    }
    /**
     * Creates a stub without a remote reference.
     */
    public RMIddServer_Stub() { }
    /**
     * Initialize the RemoteObject.ref variable by passing it up the
     * RemoteObject constructor.
     */
    public RMIddServer_Stub(RemoteRef ref) {
	// Stores the reference in the inherited ref field, which every remote method below
	// dereferences; a stub built with the no-argument constructor has no reference to call
	// through.
	super(ref);
    }
    public String doDirectDownload(esac.archive.absi.modules.common.retrievalbean.RetrievalBean $param_RetrievalBean_1)
	throws esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException,
	       java.rmi.RemoteException {
	try {
	    // The hash passed here is the one the skeleton's dispatch maps to operation 0 when the
	    // method number it receives is negative.
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_doDirectDownload_0, new Object[] {$param_RetrievalBean_1}, -5519564757569050569L);
		return ((String) $result);
	    } else {
		// Legacy sequence: newCall opens the call for operation 0, the argument is written,
		// ref.invoke sends it and waits, the result is read, and done releases the call.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		java.io.ObjectOutput out = call.getOutputStream();
		try {
		    out.writeObject($param_RetrievalBean_1);
		} catch (java.io.IOException ioe) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ioe);
		}
		// Exceptions thrown by the server method surface from this call and are rethrown by the
		// catch chain below.
		ref.invoke(call);
		String $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = (String) in.readObject();
		} catch (java.io.IOException ioe) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", ioe);
		} catch (java.lang.ClassNotFoundException ioe) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", ioe);
		} finally {
		    // Runs even when reading the result fails, so the call is released before the
		    // UnmarshalException propagates.
		    ref.done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any remaining checked exception is one the method does not declare, so it is wrapped in
	    // UnexpectedException, a RemoteException subtype callers already handle.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Same two paths as doDirectDownload, using operation index 1 and its own method hash; the
     * returned List is cast without checking element types.
     */
    public List doQueryPostcards(esac.archive.absi.modules.common.retrievalbean.RetrievalBean $param_RetrievalBean_1)
	throws esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException,
	       java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_doQueryPostcards_1, new Object[] {$param_RetrievalBean_1}, -8308553057427848314L);
		return ((List) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		java.io.ObjectOutput out = call.getOutputStream();
		try {
		    out.writeObject($param_RetrievalBean_1);
		} catch (java.io.IOException ioe) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ioe);
		}
		ref.invoke(call);
		List $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = (List) in.readObject();
		} catch (java.io.IOException ioe) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", ioe);
		} catch (java.lang.ClassNotFoundException ioe) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", ioe);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation index 2; unlike the other methods the result travels as a primitive float on the
     * legacy path.
     */
    public float doQuerySize(esac.archive.absi.modules.common.retrievalbean.RetrievalBean $param_RetrievalBean_1)
	throws esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException,
	       java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_doQuerySize_2, new Object[] {$param_RetrievalBean_1}, -5823193434243168383L);
		// The reflective invoke returns the float boxed, so it is cast to Float and unboxed; a
		// null result here would throw NullPointerException, which the RuntimeException clause
		// rethrows.
		return ((Float) $result).floatValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		java.io.ObjectOutput out = call.getOutputStream();
		try {
		    out.writeObject($param_RetrievalBean_1);
		} catch (java.io.IOException ioe) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ioe);
		}
		ref.invoke(call);
		float $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // Reads the raw float the skeleton writes with writeFloat, so no
		    // ClassNotFoundException can arise and only IOException is caught.
		    $result = in.readFloat();
		} catch (java.io.IOException ioe) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", ioe);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation index 3, mirroring doDirectDownload apart from the index and method hash; the
     * skeleton's case 3 writes the String result with writeObject.
     */
    public String doShoppingBasket(esac.archive.absi.modules.common.retrievalbean.RetrievalBean $param_RetrievalBean_1)
	throws esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException,
	       esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException,
	       java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_doShoppingBasket_3, new Object[] {$param_RetrievalBean_1}, -5640805076220178888L);
		return ((String) $result);
	    } else {
		// The index 3 and interfaceHash together select doShoppingBasket on the server; a mismatch
		// with the skeleton's array would run another operation or fail with a mismatch exception.
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		java.io.ObjectOutput out = call.getOutputStream();
		try {
		    out.writeObject($param_RetrievalBean_1);
		} catch (java.io.IOException ioe) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ioe);
		}
		ref.invoke(call);
		String $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = (String) in.readObject();
		} catch (java.io.IOException ioe) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", ioe);
		} catch (java.lang.ClassNotFoundException ioe) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", ioe);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException e) {
	    throw e;
	} catch (esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
}
