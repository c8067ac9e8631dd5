package esac.archive.cfa.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;

/**
 * Remote interface of the CFA data distribution: the retrievals of every archive.
 */
public interface IDataDistributionCfa extends IDataDistributionIfsd {
}
