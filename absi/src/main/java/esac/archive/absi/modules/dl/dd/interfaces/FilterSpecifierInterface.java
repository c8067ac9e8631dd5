package esac.archive.absi.modules.dl.dd.interfaces;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;

import java.util.HashSet;

/**
 * Implemented by each archive: turns one retrieval element into the FilePaths
 * (esac.archive.absi.modules.dl.dd.util.FilePath) of the files to deliver.
 */
public interface FilterSpecifierInterface {

    /**
     * This is a raw HashSet. Callers cast each element to FilePath, so an element of any other
     * type fails at that cast.
     */
    HashSet getPaths(RetrievalElement retrievalElement, UserTO user) throws Exception;
}
