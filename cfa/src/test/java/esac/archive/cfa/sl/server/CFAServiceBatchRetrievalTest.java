/*
 * Checks that a batch retrieval returns the request number at once and then hands the data
 * distribution one retrieval per result page, each numbered in page order. Two dynamic proxies are
 * exported into RMI registries before the test: one answers login, request-number and query calls;
 * the other appends every retrieval it receives to a shared list. The test polls that list until
 * three batches arrive, then compares each batch's request id, batch numbers, e-mail and file oids
 * with the page it came from. The exporters are destroyed after the class so the registry names
 * are unbound again.
 */
package esac.archive.cfa.sl.server;

import static org.junit.Assert.assertEquals;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.cfa.common.model.transferobjects.FileTO;
import esac.archive.cfa.ifsd.model.actions.IDataDistributionCfa;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.remoting.rmi.RmiServiceExporter;

/**
 * The batch retrieval of the CFA service: the query is run page by page (1000 items a page) on
 * a pool thread, and every page goes to the data distribution as one asynchronous retrieval of the
 * request. The query manager and the data distribution are recording stand-ins exported over RMI
 * where cfa-services-client.xml looks for them.
 */
public class CFAServiceBatchRetrievalTest {

    /**
     * RMI calls arrive on the RMI runtime's threads while the test thread reads, so the list must
     * be safe for concurrent use; its order is the order the retrievals came in, and the
     * assertions depend on that order.
     */
    private static final List<RetrievalBean> batches = new CopyOnWriteArrayList<RetrievalBean>();
    private static RmiServiceExporter queryManager;
    private static RmiServiceExporter dataDistribution;

    @BeforeClass
    public static void exportPeers() throws Exception {
        // Calls are told apart only by method name: the login echoes the user it was given, and
        // the request number is a fixed 77, which the test expects both as the returned id and as
        // each batch's request id.
        queryManager = export(IQueryManagerCfa.class, "QueryManagerCfa", 2440, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("doLogin")) {
                    return args[0];
                }
                if (method.getName().equals("doGetRequestNumber")) {
                    return Integer.valueOf(77);
                }
                // doExecuteQuery: a page of two files out of 2500 matching ones
                int page = ((QueryBean) args[0]).getPaginationQB().getPage().intValue();
                ResultBean result = new ResultBean();
                for (int i = 0; i < 2; i++) {
                    FileTO file = new FileTO();
                    file.setFileOid(Long.valueOf(page * 10 + i));
                    result.addItem(file);
                }
                // 2500 matches at 1000 a page need three pages (1000, 1000, 500), which is why the
                // test waits for exactly three batches with a total of three.
                result.setPaginationRB(new PaginationRB(Integer.valueOf(1000), Integer.valueOf(page), Integer.valueOf(2500)));
                return result;
            }
        });
        dataDistribution = export(IDataDistributionCfa.class, "RMIddServer", 2441, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Every call to the data distribution is recorded the same way, whatever its
                // method, and its first argument must be a RetrievalBean.
                batches.add((RetrievalBean) args[0]);
                return "queued";
            }
        });
    }

    @AfterClass
    public static void unexport() throws Exception {
        queryManager.destroy();
        dataDistribution.destroy();
    }

    @Test
    public void eachPageIsRetrievedAsOneBatchOfTheRequest() throws Exception {
        UserTO user = new UserTO();
        user.setUserName("alice");
        RetrievalBean request = new RetrievalBean("alice", RetrievalBean.COMPRESSION_TYPE_TAR, new HashSet());
        request.setEmail("alice@127.0.0.1");

        String requestId = new CFAService().doBatchRetrieval(new QueryBean(), request, user);

        assertEquals("77", requestId);
        // The retrievals arrive asynchronously, so the test polls every 50 ms for up to about five
        // seconds and then asserts the count, whether or not all three arrived.
        for (int i = 0; i < 100 && batches.size() < 3; i++) {
            Thread.sleep(50);
        }
        assertEquals(3, batches.size());
        for (int i = 0; i < 3; i++) {
            RetrievalBean batch = batches.get(i);
            assertEquals(77, batch.getReqID());
            assertEquals(Integer.valueOf(i + 1), batch.getBatchNumber());
            assertEquals(Integer.valueOf(3), batch.getTotalBatches());
            assertEquals("alice@127.0.0.1", batch.getEmail());
            Set<String> fileOids = new HashSet<String>();
            for (Object element : batch.getRetrievalElementSet()) {
                fileOids.add(((RetrievalElement) element).getNotNullValue("FILE_OID"));
            }
            // Batch i+1 must hold the oids of page i+1: for i = 0 that is page 1, so the expected
            // strings are "10" and "11".
            assertEquals(new HashSet<String>(Arrays.asList((i + 1) + "0", (i + 1) + "1")), fileOids);
        }
    }

    /**
     * Wraps the handler in a dynamic proxy that implements the interface and binds it under the
     * name in the registry on the given port; afterPropertiesSet does the export, so the service
     * exists once this method returns.
     */
    private static RmiServiceExporter export(Class<?> type, String name, int port, InvocationHandler handler)
            throws Exception {
        RmiServiceExporter exporter = new RmiServiceExporter();
        exporter.setServiceName(name);
        exporter.setService(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
        exporter.setServiceInterface(type);
        exporter.setRegistryPort(port);
        exporter.afterPropertiesSet();
        return exporter;
    }
}
