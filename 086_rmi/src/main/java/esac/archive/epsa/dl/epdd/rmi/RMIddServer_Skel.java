/*
 * Receives incoming Java RMI calls on the server side and turns each into a local call on an
 * RMIddServer. The RMI runtime passes dispatch the target object, the call, and either a method
 * number or a per-method hash. dispatch resolves these to an index into the five-entry operations
 * table, reads the arguments in the order the matching stub writes them, invokes the server method
 * and writes the result back. The operations order, the case numbers in dispatch and the indices
 * and hashes used by RMIddServer_Stub must stay aligned, or calls reach the wrong method.
 */
package esac.archive.epsa.dl.epdd.rmi;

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

public final class RMIddServer_Skel
    implements Skeleton
{
    /**
     * Interface-level hash. The same value appears as a literal in dispatch and as the last
     * argument of every newCall in the stub, so changing it in only one place makes numbered calls
     * fail with SkeletonMismatchException.
     */
    private static final long interfaceHash = -5262791677985750231L;
    /**
     * The index of each entry is its method number: 0 is doAsynchronousDownload, 1
     * doDeleteRetrieval, 2 doDirectDownload, 3 doQueryPostcards and 4 doQuerySize. These match the
     * case labels in dispatch and the stub's own operations array, so reordering entries without
     * renumbering both sides sends calls to the wrong method.
     */
    private static final Operation operations[] = {
        new Operation("java.lang.String doAsynchronousDownload(esac.archive.absi.modules.common.retrievalbean.RetrievalBean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)"), 
        new Operation("java.lang.Integer doDeleteRetrieval(esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean)"), 
        new Operation("esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean doDirectDownload(esac.archive.absi.modules.common.retrievalbean.RetrievalBean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)"), 
        new Operation("esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean doQueryPostcards(esac.archive.absi.modules.common.retrievalbean.RetrievalBean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)"), 
        new Operation("float doQuerySize(esac.archive.absi.modules.common.retrievalbean.RetrievalBean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)")
    };

    /**
     * Hands out a copy, so a caller that alters the returned array cannot change the shared static
     * table.
     */
    public Operation[] getOperations()
    {
        try
        {
            return (Operation[])operations.clone();
        }
        catch (Throwable error)
        {
            // rethrow never returns normally; its RuntimeException return type only lets this line
            // compile as a throw statement.
            throw rethrow(error);
        }
    }

    /**
     * Throws any Throwable, checked or not, without wrapping it. The cast to the type variable T
     * is erased at run time, so the original exception object leaves unchanged and the compiler
     * does not require it to be declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exceptiontoThrow)
        throws T
    {
        throw (T)exceptiontoThrow;
    }

    /**
     * Runs one remote call against obj. For example, a call with number -1 and hash
     * 5784874964488460400L is mapped to 4 and runs doQuerySize. Failures while reading arguments
     * become UnmarshalException and failures while writing the result become MarshalException.
     * Exceptions thrown by the server methods themselves are not caught here and propagate to the
     * caller of dispatch.
     */
    public void dispatch(Remote obj, RemoteCall call, int methodnumber, long methodhash)
        throws Exception
    {
        // A negative method number means the caller identified the method by its hash
        if(methodnumber < 0)
        {
            // Each hash equals the one the stub passes with the same method on its reflective
            // path, for example 7412587481163132210L for doAsynchronousDownload. An unknown hash
            // is rejected before any argument is read.
            if(methodhash == 7412587481163132210L)
                methodnumber = 0;
            else
            if(methodhash == -2419933355780347802L)
                methodnumber = 1;
            else
            if(methodhash == -1611842821500056853L)
                methodnumber = 2;
            else
            if(methodhash == 7987920346263464935L)
                methodnumber = 3;
            else
            if(methodhash == 5784874964488460400L)
                methodnumber = 4;
            else
                throw new UnmarshalException("invalid method hash");
        } else
        if(methodhash != -5262791677985750231L)
            throw new SkeletonMismatchException("interface hash mismatch");
        // A non-negative number gets here only when methodhash equalled the interface hash. The
        // cast throws ClassCastException if obj is not an RMIddServer.
        RMIddServer server = (RMIddServer)obj;
        // Negative numbers have already been mapped to 0 to 4 or rejected, so only a non-negative
        // number above 4 can miss every case.
        switch(methodnumber)
        {
        case 0:
        {
            esac.archive.absi.modules.common.retrievalbean.RetrievalBean bean;
            esac.archive.absi.interfaces.common.transferobjects.controls.UserTO to;
            try
            {
                ObjectInput in = call.getInputStream();
                // Arguments are read in the same order the stub writes them: the RetrievalBean
                // first, then the UserTO.
                bean = (esac.archive.absi.modules.common.retrievalbean.RetrievalBean)in.readObject();
                to = (esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                // Released in finally so the input side is let go whether reading succeeded or
                // failed, and always before the server method runs.
                call.releaseInputStream();
            }
            // If the server method throws, control leaves dispatch here and no result stream is
            // opened.
            String result = server.doAsynchronousDownload(bean, to);
            try
            {
                // Passing true marks the reply as a normal return rather than an exceptional one.
                ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 1:
        {
            esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean resultbean;
            try
            {
                ObjectInput in = call.getInputStream();
                // This operation takes a single RetrievalResultbean, so exactly one object is
                // read.
                resultbean = (esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // The call goes through the RMIddServer type of the
            // esac.archive.absi.modules.dl.dd.rmi package rather than the one obj was cast to
            // above.
            Integer result = ((esac.archive.absi.modules.dl.dd.rmi.RMIddServer) (server)).doDeleteRetrieval(resultbean);
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 2:
        {
            esac.archive.absi.modules.common.retrievalbean.RetrievalBean bean;
            esac.archive.absi.interfaces.common.transferobjects.controls.UserTO to;
            try
            {
                ObjectInput in = call.getInputStream();
                // Same argument layout and release order as case 0; only the server method and the
                // result type differ.
                bean = (esac.archive.absi.modules.common.retrievalbean.RetrievalBean)in.readObject();
                to = (esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean result = server.doDirectDownload(bean, to);
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 3:
        {
            esac.archive.absi.modules.common.retrievalbean.RetrievalBean bean;
            esac.archive.absi.interfaces.common.transferobjects.controls.UserTO to;
            try
            {
                ObjectInput in = call.getInputStream();
                // Same argument layout as cases 0 and 2; this case calls doQueryPostcards and
                // returns a RetrievalResultbean.
                bean = (esac.archive.absi.modules.common.retrievalbean.RetrievalBean)in.readObject();
                to = (esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean result = server.doQueryPostcards(bean, to);
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 4:
        {
            esac.archive.absi.modules.common.retrievalbean.RetrievalBean bean;
            esac.archive.absi.interfaces.common.transferobjects.controls.UserTO to;
            try
            {
                ObjectInput in = call.getInputStream();
                bean = (esac.archive.absi.modules.common.retrievalbean.RetrievalBean)in.readObject();
                to = (esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // The result is a primitive float, so it is written below with writeFloat rather than
            // as an object.
            float result = server.doQuerySize(bean, to);
            try
            {
                ObjectOutput out = call.getResultStream(true);
                // The stub reads this back with readFloat, so the two sides must keep using the
                // primitive form.
                out.writeFloat(result);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        default:
            // Reached only by a non-negative method number greater than 4 that was sent with a
            // matching interface hash.
            throw new UnmarshalException("invalid method number");
        }
    }

    /**
     * Holds no state; all per-call data arrives through dispatch's parameters.
     */
    public RMIddServer_Skel()
    {
    }
}
