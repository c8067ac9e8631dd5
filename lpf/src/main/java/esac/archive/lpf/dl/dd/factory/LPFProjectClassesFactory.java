package esac.archive.lpf.dl.dd.factory;

import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.lpf.dl.dd.core.DataRetrievalCollector;
import esac.archive.lpf.dl.dd.core.LpfFilterSpecifier;
import esac.archive.lpf.dl.dd.core.LpfProprietary;
import esac.archive.lpf.dl.dd.service.LpfDataDistributionImpl;

/**
 * Gives the data distribution the LPF classes that find the files of a retrieval element and
 * decide whether it is proprietary; both share one collector over the LPF query manager.
 */
public class LPFProjectClassesFactory extends ProjectClassesFactory {

    /**
     * Built once when the class loads, and shared by every specifier and proprietary check handed
     * out by all instances of this factory.
     */
    private static final DataRetrievalCollector dataCollector =
            new DataRetrievalCollector(LpfDataDistributionImpl.LPF_QUERY_MANAGER_WRAPPER);

    public FilterSpecifierInterface getFilterSpecifier() {
        // A new specifier on each call, but always over the same collector.
        return new LpfFilterSpecifier(dataCollector);
    }

    public ProprietaryInterface getProprietaryInterface() {
        return new LpfProprietary(dataCollector);
    }
}
