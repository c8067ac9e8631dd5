/*
 * Declares no members of its own and only extends IDataDistributionIfsd unchanged.
 */
package esac.archive.ssa.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;

public interface IDataDistributionSsa extends IDataDistributionIfsd{

}
