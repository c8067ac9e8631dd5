/*
 * Tests the service layer's checkout and direct-download commands with in-memory implementations
 * of the remote query manager and data distribution. The query manager hands out request number 42
 * every time. The data distribution builds a URL from the request id for direct downloads; for
 * asynchronous downloads it records the bean and throws whatever downloadFailure holds. The
 * service wires both into a CommandFactory, and its login returns the user unchanged. JUnit
 * creates a new instance for each test, so downloaded and downloadFailure start as null.
 */
package esac.archive.absi.modules.sl.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.sl.server.cmd.CommandFactory;
import esac.archive.absi.modules.sl.server.cmd.ICommandFactory;

import java.rmi.RemoteException;
import java.util.HashSet;

import org.junit.Test;

/**
 * Runs the service layer's commands through the request manager, as an archive service that
 * extends ArchiveService does; the query manager and data distribution stand for the remote
 * servers the archive hands in.
 */
public class ArchiveServiceTest {

    private final UserTO user = new UserTO("alice", "secret");
    /**
     * Built without a request id; the 42 in the results shows that the commands set it from the
     * query manager.
     */
    private final RetrievalBean retrieval = new RetrievalBean("alice", "TAR", new HashSet());
    /**
     * Null lets the asynchronous download succeed; only the failure test sets it.
     */
    private Exception downloadFailure;
    private RetrievalBean downloaded;

    private final IQueryManagerIfsd queryManager = new IQueryManagerIfsd() {
        public ResultBean doExecuteQuery(QueryBean queryBean, UserTO u) { return null; }
        public ResultBean doExecuteTwoStepsQuery(QueryBean queryBean, IEntity entity, UserTO u) { return null; }
        public Integer doGetRequestNumber() { return 42; }
        public void doChangeLoggingLevelCommand(String command) { }
        public int doTestRmiConnection() { return 0; }
    };

    private final IDataDistributionIfsd dataDistribution = new IDataDistributionIfsd() {
        public RetrievalResultbean doDirectDownload(RetrievalBean rb, UserTO u) {
            RetrievalResultbean result = new RetrievalResultbean(rb.getReqID());
            try {
                result.setDataLocation(new java.net.URL("http://127.0.0.1/public/" + rb.getReqID() + ".tar"));
            } catch (java.net.MalformedURLException e) {
                throw new IllegalStateException(e);
            }
            return result;
        }
        public RetrievalResultbean doQueryPostcards(RetrievalBean rb, UserTO u) { return null; }
        public float doQuerySize(RetrievalBean rb, UserTO u) { return 0; }
        public Integer doDeleteRetrieval(RetrievalResultbean rrb) { return 0; }
        public String doAsynchronousDownload(RetrievalBean rb, UserTO u) throws RemoteServiceException,
                QuotaExceededException, RemoteException {
            // The bean is recorded before any throw, so a failing call still shows which bean
            // arrived.
            downloaded = rb;
            // Only these two exception types are thrown; any other value of downloadFailure lets
            // the call succeed.
            if (downloadFailure instanceof QuotaExceededException) throw (QuotaExceededException) downloadFailure;
            if (downloadFailure instanceof RemoteException) throw (RemoteException) downloadFailure;
            return "request " + rb.getReqID() + " queued for " + u.getUserName();
        }
    };

    private final ArchiveService service = new ArchiveService() {
        private final ICommandFactory factory = new CommandFactory() { };
        protected ICommandFactory getCmdFactory() { return factory; }
        protected IQueryManagerIfsd getQueryManager() { return queryManager; }
        protected IDataDistributionIfsd getDataDistribution() { return dataDistribution; }
        // Login echoes the user, so "alice" reaches the data distribution unchanged.
        public UserTO doLogin(UserTO to) { return to; }
    };

    /** Checkout: a request id from the query manager, then the asynchronous download with it. */
    @Test
    public void checkOutRunsBothCommandsInOrder() throws Exception {
        // The id 42 from the query manager appears in the data distribution's reply, which proves
        // the request-number command ran first.
        assertEquals("request 42 queued for alice", service.doShoppingBasketCheckOut(retrieval, user));
        // The command passes the caller's own bean through, not a copy.
        assertSame(retrieval, downloaded);
    }

    /** Direct download: a request id, then the URL of the data distribution's result as text. */
    @Test
    public void retrieveDataHandsOnTheUrl() throws Exception {
        assertEquals("http://127.0.0.1/public/42.tar", service.doRetrieveData(retrieval, user));
    }

    /** A quota refusal reaches the caller as it is; an RMI failure as RemoteServiceException. */
    @Test
    public void failuresOfTheDataDistributionAreMapped() throws Exception {
        downloadFailure = new QuotaExceededException("too many files");
        assertSame(downloadFailure, checkOutFailure());
        // A RemoteException is wrapped in RemoteServiceException and keeps the original as its
        // cause.
        downloadFailure = new RemoteException("server gone");
        Exception e = checkOutFailure();
        assertEquals(RemoteServiceException.class, e.getClass());
        assertSame(downloadFailure, e.getCause());
    }

    /**
     * Returns whatever checkout throws; the AssertionError sits outside the try because, being an
     * Error, catch (Exception) would not catch it anyway.
     */
    private Exception checkOutFailure() {
        try {
            service.doShoppingBasketCheckOut(retrieval, user);
        } catch (Exception e) {
            return e;
        }
        throw new AssertionError("checkout should have failed");
    }
}
