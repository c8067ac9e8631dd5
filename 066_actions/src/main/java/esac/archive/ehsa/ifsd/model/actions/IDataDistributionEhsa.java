/*
 * Adds no members of its own; it only extends IDataDistributionIfsd.
 */
package esac.archive.ehsa.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;

public interface IDataDistributionEhsa extends IDataDistributionIfsd {
}
