package esac.archive.ehst.dl.dd.core;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.ehst.dl.dd.factory.EHstProjectClassesFactory;

import java.util.Hashtable;

import org.junit.Test;

/**
 * The eHST filter specifier, as the data distribution gets it from its project classes factory,
 * refuses a retrieval type it does not know (the types it knows are mapped in
 * EHstDataDistributionTest, through the query manager).
 */
public class EHstFilterSpecifierTest {

    /**
     * The test passes only if getPaths throws IllegalArgumentException; a normal return or any
     * other exception fails it.
     */
    @Test(expected = IllegalArgumentException.class)
    public void rejectsAnUnknownRetrievalType() throws Exception {
        Hashtable<String, Object> values = new Hashtable<String, Object>();
        // The filter specifier has to reject "SPECTRUM" as a retrieval type before it builds any
        // path.
        values.put("RETRIEVAL_TYPE", "SPECTRUM");
        values.put("OBSERVATION_ID", "O6BK01010");
        new EHstProjectClassesFactory().getFilterSpecifier().getPaths(new RetrievalElement(values), new UserTO());
    }
}
