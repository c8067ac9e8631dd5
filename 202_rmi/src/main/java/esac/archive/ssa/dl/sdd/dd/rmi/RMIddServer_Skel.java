/*
 * Server-side skeleton that turns an incoming remote call into one of four RMIddServer methods.
 * For each call it reads a single RetrievalBean argument and writes the method's result back. The
 * operations table order is the shared numbering with the stub's operations array: direct
 * download, postcards, size, then shopping basket. The hash constants in dispatch equal those the
 * stub passes on its reflective path, so the skeleton and the stub must change together.
 */
package esac.archive.ssa.dl.sdd.dd.rmi;

import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.List;

/**
 * The Class RMIddServer_Skel.
 */
public final class RMIddServer_Skel
implements Skeleton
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
    
    /**
     * Dispatch.
     *
     * @param obj the obj
     * @param call the call
     * @param opnum the opnum
     * @param hash the hash
     * @throws Exception the exception
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
    throws Exception
    {
        // A negative opnum means the method is named by its method hash rather than its index. For
        // example, hash -8308553057427848314L becomes opnum 1, doQueryPostcards, the same value
        // the stub sends for that method. An unknown hash is refused as an unmarshalling error.
        if (opnum < 0) {
            if (hash == -5519564757569050569L) {
                opnum = 0;
            } else if (hash == -8308553057427848314L) {
                opnum = 1;
            } else if (hash == -5823193434243168383L) {
                opnum = 2;
            } else if (hash == -5640805076220178888L) {
                opnum = 3;
            } else {
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // With a non-negative opnum, the caller's interface hash must equal this skeleton's;
            // otherwise the same index could name a different method on the two sides.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }
        
        // The cast throws ClassCastException if the dispatched object is not an RMIddServer.
        RMIddServer server = (RMIddServer) obj;
        switch (opnum) {
            case 0: { //doDirectDownload(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)
                RetrievalBean $param_RetrievalBean_1;
                try {
                    ObjectInput in = call.getInputStream();
                    // Both IOException and ClassNotFoundException from reading the argument are
                    // reported as UnmarshalException.
                    $param_RetrievalBean_1 = (RetrievalBean) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    // The argument stream is released in every outcome, and before the server
                    // method runs, so that reading is finished before a result stream is
                    // requested.
                    call.releaseInputStream();
                }
                // Exceptions thrown by the server method are not caught here and leave dispatch
                // unchanged.
                String $result = server.doDirectDownload($param_RetrievalBean_1);
                try {
                    // getResultStream(true) marks a normal return; a failure writing the result
                    // becomes a MarshalException.
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
                
            case 1: { //doQueryPostcards(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)
                RetrievalBean $param_RetrievalBean_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_RetrievalBean_1 = (RetrievalBean) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                // writeObject can only send the returned List if its elements are serializable.
                List $result = server.doQueryPostcards($param_RetrievalBean_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
                
            case 2: { //doQuerySize(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)
                RetrievalBean $param_RetrievalBean_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_RetrievalBean_1 = (RetrievalBean) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                float $result = server.doQuerySize($param_RetrievalBean_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // The float is written as a primitive, so a caller on the operation-number
                    // path has to read it with readFloat, not readObject.
                    out.writeFloat($result);
                    
                }
                catch (java.io.IOException e) {
                    
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
                
            case 3: { //doShoppingBasket(esac.archive.absi.modules.common.retrievalbean.RetrievalBean)
                RetrievalBean $param_RetrievalBean_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_RetrievalBean_1 = (RetrievalBean) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                String $result = server.doShoppingBasket($param_RetrievalBean_1);
                try {
                    // Same result handling as the other cases, with the stream fetched and written
                    // in one expression.
                    call.getResultStream(true).writeObject($result);
                     
                }
                catch (java.io.IOException e) {
                                        
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
                
            default:
                // Reached when a non-negative opnum is outside 0 to 3 even though the interface
                // hash matched.
                throw new UnmarshalException("invalid method number");
        }                
    }
    
    
    /**
     * Gets the operations.
     *
     * @return the operations
     */
    public Operation[] getOperations() {
        // Returns a copy so callers cannot alter the shared static table.
        return ((Operation[]) operations.clone());
    }
}
