package esac.archive.cfa.dl.dd;

import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.absi.modules.dl.dd.prop.AllPublic;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;

/**
 * The CFA classes of the data distribution: the files of an element come from the query
 * manager; the CFA model holds no proprietary date, so every element is public.
 */
public class CfaProjectClassesFactory extends ProjectClassesFactory {

    private final QueryManagerInstance queryManager;

    public CfaProjectClassesFactory(QueryManagerInstance queryManager) {
        this.queryManager = queryManager;
    }

    /**
     * A new specifier per call; all of them share the one query manager given to the factory.
     */
    public FilterSpecifierInterface getFilterSpecifier() {
        return new CfaFilterSpecifier(queryManager);
    }

    /**
     * No proprietary check is made: every element counts as public.
     */
    public ProprietaryInterface getProprietaryInterface() {
        return new AllPublic();
    }
}
