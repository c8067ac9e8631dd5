package esac.archive.exsa.dl.exdd.util;

import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.absi.modules.dl.dd.prop.AllPublic;
import esac.archive.exsa.dl.exdd.rmi.RMIWrapper;

/**
 * Gives the data distribution the EXSA filter specifier, over the server's query manager wrapper;
 * EXOSAT data are all public, so every element passes the proprietary check as public.
 */
public class ExsaProjectClassesFactory extends ProjectClassesFactory {

    private RMIWrapper rmiWrapper;

    public ExsaProjectClassesFactory(RMIWrapper rmiWrapper) {
        this.rmiWrapper = rmiWrapper;
    }

    public FilterSpecifierInterface getFilterSpecifier() {
        // Returns a new specifier on every call; all of them share the one wrapper given to this
        // factory.
        return new FilterSpecifier(rmiWrapper);
    }

    public ProprietaryInterface getProprietaryInterface() {
        // Returns a new AllPublic on every call, so no element is withheld as proprietary.
        return new AllPublic();
    }
}
