package esac.archive.ehsa.dl.dd;

import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;

/**
 * The EHSA classes of the data distribution: the files of an element and its observation's
 * proprietary state both come from the query manager.
 */
public class EhsaProjectClassesFactory extends ProjectClassesFactory {

    /**
     * Shared by every specifier and proprietary object this factory hands out.
     */
    private final QueryManagerInstance queryManager;

    public EhsaProjectClassesFactory(QueryManagerInstance queryManager) {
        this.queryManager = queryManager;
    }

    /**
     * Builds a new object on each call. Its only state is the shared query manager.
     */
    public FilterSpecifierInterface getFilterSpecifier() {
        return new EhsaFilterSpecifier(queryManager);
    }

    public ProprietaryInterface getProprietaryInterface() {
        return new EhsaProprietary(queryManager);
    }
}
