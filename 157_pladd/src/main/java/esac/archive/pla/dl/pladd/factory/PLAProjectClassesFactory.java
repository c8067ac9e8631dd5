/*
 * Supplies the PLA-specific filter specifier and proprietary handler to the data distribution
 * framework. Both objects it creates share one static collector, which is bound to the static
 * query manager wrapper from PlaDataDistributionImpl.
 */
package esac.archive.pla.dl.pladd.factory;

import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.pla.dl.pladd.core.DataRetrievalCollector;
import esac.archive.pla.dl.pladd.core.PlaFilterSpecifier;
import esac.archive.pla.dl.pladd.core.PlaProprietary;
import esac.archive.pla.dl.pladd.service.PlaDataDistributionImpl;

/**
 * 
 * Setter of PLA specific classes for the Data Distribution (factory pattern in use).
 * 
 *
 */
public class PLAProjectClassesFactory extends ProjectClassesFactory {
    
    /**
     * Created once when the class loads and shared by every object this factory returns, so the
     * filter and proprietary steps work on the same collector.
     */
    static DataRetrievalCollector dataCollector = new DataRetrievalCollector(PlaDataDistributionImpl.PLA_QUERY_MANAGER_WRAPPER);;
    
    /**
     * (non-Javadoc)
     * @see esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory#getFilterSpecifier()
     */
    public FilterSpecifierInterface getFilterSpecifier(){
        // A new specifier is made on each call, but it always wraps the shared collector.
        return new PlaFilterSpecifier(dataCollector);
    }
    
    /**
     *  (non-Javadoc)
     * @see esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory#getProprietaryInterface()
     */
    public ProprietaryInterface getProprietaryInterface(){
        return new PlaProprietary(dataCollector);
    }
}
