/*
 * Supplies the project-specific filter specifier and proprietary-status checker to the generic
 * data-distribution module, binding each to the query manager wrapper held statically by
 * EpsaDataDistributionImpl.
 */
package esac.archive.epsa.dl.dd.factory;

import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.epsa.dl.dd.core.EpsaFilterSpecifier;
import esac.archive.epsa.dl.dd.core.EpsaProprietary;
import esac.archive.epsa.dl.dd.service.EpsaDataDistributionImpl;

public class EpsaProjectClassesFactory extends ProjectClassesFactory{
	/**
	 * Each call builds a new object; only the wrapper passed in is shared between them.
	 */
	public final FilterSpecifierInterface getFilterSpecifier() {
	    return new EpsaFilterSpecifier(
	    		EpsaDataDistributionImpl.EPSA_QUERY_MANAGER_WRAPPER);
	}
	@Override
	public ProprietaryInterface getProprietaryInterface() {
		return new EpsaProprietary(EpsaDataDistributionImpl.EPSA_QUERY_MANAGER_WRAPPER);
	}
}
