package esac.archive.exsa.dl.exdd.rmi;

import java.util.List;

/**
 * Server-side skeleton dispatching remote calls to an RMIddServer.
 */
public final class RMIddServer_Skel implements java.rmi.server.Skeleton {
    /** 
     * Constructor to create a new skeleton object
     */
    public RMIddServer_Skel() {
    }

    /**
     * Array of operations
     */
    private static final java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("java.lang.String doDirectDownload(" + "esac.archive.absi.modules.common.retrievalbean.RetrievalBean)"),
        new java.rmi.server.Operation("java.util.List doQueryPostcards(" + "esac.archive.absi.modules.common.retrievalbean.RetrievalBean)"),
        new java.rmi.server.Operation("float doQuerySize(" + "esac.archive.absi.modules.common.retrievalbean.RetrievalBean)"),
        new java.rmi.server.Operation("java.lang.String doShoppingBasket(" + "esac.archive.absi.modules.common.retrievalbean.RetrievalBean)")
    };

    /**
     * Returns the operation array for this Skeleton
     * @return The operation array for this Skeleton
     */
    public java.rmi.server.Operation[] getOperations() {
        // A copy is returned so callers cannot alter the shared static array that defines
        // operation numbering.
        return (java.rmi.server.Operation[]) operations.clone();
    }

    /**
     * The interface hash for the corresponding interface
     */
    private static final long interfaceHash = -6819972519423216316L;

    /**
     * Calls a method in the remote object
     * @param remote The remote object to call a method in
     * @param call The RemoteCall object used for this method invocation
     * @param methodnum The operation number to invoke
     * @throws java.lang.Exception Any exception that may be received
     */
    @SuppressWarnings("rawtypes")
    public void dispatch(java.rmi.Remote remote,
                         java.rmi.server.RemoteCall call, int methodnum,
                         long hash) throws java.lang.Exception {
        // A negative methodnum means the caller named the operation by its method hash rather than
        // by index. These four hashes must equal the ones RMIddServer_Stub passes to ref.invoke.
        // Each must map to that method's position in operations, or the wrong case will run.
        if (methodnum < 0) {
            if (hash == -5519564757569050569L) {
                methodnum = 0;
            } else if (hash == -8308553057427848314L) {
                methodnum = 1;
            } else if (hash == -5823193434243168383L) {
                methodnum = 2;
            } else if (hash == -5640805076220178888L) {
                methodnum = 3;
            } else {
                // An unknown hash is rejected before any argument is read from the call.
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else {
            // The index path is accepted only when the caller's interface hash equals this
            // class's. Renumbering operations without changing both sides would dispatch to the
            // wrong method.
            if (hash != interfaceHash) {
                throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
            }
        }
        // Throws ClassCastException if the registered remote object is not an RMIddServer.
        RMIddServer server = (RMIddServer) remote;
        switch (methodnum) {
        // RPC Method doDirectDownload
        case 0: {
            esac.archive.absi.modules.common.retrievalbean.RetrievalBean $param_RetrievalBean_1 = null;
            // Retrieve the arguments for the operation from the remote call object
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_RetrievalBean_1 = (esac.archive.absi.modules.common.retrievalbean.RetrievalBean) in.readObject();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } finally {
                // The input stream is released in finally, so it is freed even when unmarshalling
                // fails, and always before the server method runs.
                call.releaseInputStream();
            }
            // Exceptions from the server method are not caught here, so they propagate out of
            // dispatch.
            String $result = server.doDirectDownload($param_RetrievalBean_1);
            // Write the result to the operation upon success
            try {
                // true marks a normal return, as opposed to an exceptional one.
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
        } break;
        // RPC Method doQueryPostcards
        case 1: {
            esac.archive.absi.modules.common.retrievalbean.RetrievalBean $param_RetrievalBean_1 = null;
            // Retrieve the arguments for the operation from the remote call object
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_RetrievalBean_1 = (esac.archive.absi.modules.common.retrievalbean.RetrievalBean) in.readObject();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            List $result = server.doQueryPostcards($param_RetrievalBean_1);
            // Write the result to the operation upon success
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
        } break;
        // RPC Method doQuerySize
        case 2: {
            esac.archive.absi.modules.common.retrievalbean.RetrievalBean $param_RetrievalBean_1 = null;
            // Retrieve the arguments for the operation from the remote call object
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_RetrievalBean_1 = (esac.archive.absi.modules.common.retrievalbean.RetrievalBean) in.readObject();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            float $result = server.doQuerySize($param_RetrievalBean_1);
            // Write the result to the operation upon success
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                // The result is written as a primitive float, not an object. The stub's index path
                // reads it back with readFloat, so both sides must change together.
                out.writeFloat($result);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
        } break;
        // RPC Method doShoppingBasket
        case 3: {
            esac.archive.absi.modules.common.retrievalbean.RetrievalBean $param_RetrievalBean_1 = null;
            // Retrieve the arguments for the operation from the remote call object
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_RetrievalBean_1 = (esac.archive.absi.modules.common.retrievalbean.RetrievalBean) in.readObject();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            String $result = server.doShoppingBasket($param_RetrievalBean_1);
            // Write the result to the operation upon success
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
        } break;
        default:
            // This is reached only on the index path, with a number outside 0..3.
            throw new java.rmi.UnmarshalException("invalid method number");
        }
    }
}
