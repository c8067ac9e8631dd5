package esac.archive.exsa.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.actions.IDataDistributionIfsd;

/**
 * Remote interface of the EXSA data distribution server: direct download, shopping basket,
 * request size and postcards, as the framework's data distribution declares them (the rmic stub
 * RMIddServer_Stub of part 100 implements these four methods).
 */
public interface IDataDistributionExsa extends IDataDistributionIfsd {
}
