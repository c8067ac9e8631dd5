package esac.archive.ehst.dl.dd.factory;

import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.absi.modules.dl.dd.prop.AllPublic;
import esac.archive.ehst.dl.dd.core.EHstFilterSpecifier;
import esac.archive.ehst.dl.dd.service.EHstDataDistributionImpl;

/**
 * Setter of the eHST specific classes for the Data Distribution (factory pattern in use).
 */
public class EHstProjectClassesFactory extends ProjectClassesFactory {

	/**
	 * Each call builds a new filter specifier on the one static query manager wrapper held by the
	 * service class.
	 */
	public final FilterSpecifierInterface getFilterSpecifier() {
		return new EHstFilterSpecifier(EHstDataDistributionImpl.EHST_QUERY_MANAGER_WRAPPER);
	}

	/**
	 * eHST has no proprietary check in any part: every element counts as public (0).
	 */
	public final ProprietaryInterface getProprietaryInterface() {
		// Final, like getFilterSpecifier: a subclass cannot put a proprietary check back by
		// overriding it.
		return new AllPublic();
	}
}
