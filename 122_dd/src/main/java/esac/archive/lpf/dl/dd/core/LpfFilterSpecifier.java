/*
 * Supplies file paths for a retrieval request by delegating to a DataRetrievalCollector and
 * returning the paths held in the model it produces. The collector does the querying and caching,
 * so this class holds no state beyond that reference.
 */
package esac.archive.lpf.dl.dd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.util.FilePath;

import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 *
 * Specifier class (extends FilterSpecifierInterface).<br>
 * Overrided method: getPaths(). <br>
 *
 */
public class LpfFilterSpecifier implements FilterSpecifierInterface {

    private DataRetrievalCollector dataCollector;

    // Logger
    static Logger logger =
        Logger.getLogger(LpfFilterSpecifier.class);

    /**
     * Constructor
     *
     * @param dataCollector collector used to obtain the retrieved data
     */
    public LpfFilterSpecifier(DataRetrievalCollector dataCollector) {
        this.dataCollector = dataCollector;
        
    }


	/**
	 * Returns the distribution paths for the RetrievalElement
	 */
    public HashSet<FilePath> getPaths(RetrievalElement retrievalElement,
                                      UserTO user) throws AuthorizationException,
                                                          Exception {

        // collectData returns a cached model when the same user asks again for an equal element.
        // Its cache is cleared whenever the user changes and holds at most 20 entries.
        RetrievedDataModel data = dataCollector.collectData(retrievalElement, user);
        return data.getPaths();
    }

}
