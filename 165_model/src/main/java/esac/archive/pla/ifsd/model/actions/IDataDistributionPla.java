/*
 * Adds no members to IDataDistributionIfsd; it only gives this package its own distribution
 * interface type.
 */
package esac.archive.pla.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;

public interface IDataDistributionPla extends IDataDistributionIfsd {

}
