package esac.archive.exsa.dl.exdd.rmi;

import static org.junit.Assert.assertEquals;

import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.exsa.ExsaTestServers;
import esac.archive.exsa.dl.exdd.util.FilterSpecifier;
import esac.archive.exsa.ifsd.model.actions.IDataDistributionExsa;

import java.rmi.registry.LocateRegistry;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;

import org.junit.Test;

/**
 * The size request of the EXSA data distribution, which no service command calls: asked over RMI
 * as a client of the registry the example -xmlconfig names.
 */
public class RMIddServerTest {

    /**
     * The order matters: the rows first, then the query manager, then the data distribution, which
     * also writes the repository files.
     */
    @Test
    public void querySizeIsTheSizeOfTheExposureFiles() throws Exception {
        ExsaTestServers.loadDatabase();
        ExsaTestServers.queryManager();
        ExsaTestServers.dataDistribution();
        // The registry port and service name are those the example -xmlconfig names.
        IDataDistributionExsa dataDistribution = (IDataDistributionExsa)
                LocateRegistry.getRegistry("127.0.0.1", 12100).lookup("RMIddServer");

        Hashtable<String, Object> exposure = new Hashtable<String, Object>();
        // Exposure 2's expected 16 counts only VEGA_CMA_LC.fits. Adding its 15-byte gif would give
        // 31.
        exposure.put(FilterSpecifier.EXPOSURE_OID, "2");
        RetrievalBean retrieval = new RetrievalBean("exsauser", "TAR",
                new HashSet<RetrievalElement>(Collections.singleton(new RetrievalElement(exposure))));
        // the test writes each file with its own name as content: VEGA_CMA_LC.fits
        assertEquals(16f, dataDistribution.doQuerySize(retrieval), 0f);
    }
}
