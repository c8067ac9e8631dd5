/*
 * Maps a result bean to the set of retrieval elements it yields. Because the result is a HashSet,
 * duplicates collapse.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;

import java.util.HashSet;

public interface RetrievalBeanFactoryInterface {

    public HashSet<RetrievalElement> getRetrievalElementSet(IResultBean rb);
}
