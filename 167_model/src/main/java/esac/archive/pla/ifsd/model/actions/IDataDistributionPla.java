/*
 * Declares an interface that adds no members to the one it extends.
 */
package esac.archive.pla.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.actions.IDataDistributionIfsd;

public interface IDataDistributionPla extends IDataDistributionIfsd {
      
         
}
