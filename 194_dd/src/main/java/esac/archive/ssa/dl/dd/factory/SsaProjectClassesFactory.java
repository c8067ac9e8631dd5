/*
 * Supplies SSA-specific filter specifier and proprietary objects to the shared data distribution
 * framework, with each call building a new instance.
 */
package esac.archive.ssa.dl.dd.factory;

import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.ssa.dl.dd.core.SsaFilterSpecifier;
import esac.archive.ssa.dl.dd.core.SsaProprietary;
import esac.archive.ssa.dl.dd.service.SsaDataDistributionImpl;

public class SsaProjectClassesFactory extends ProjectClassesFactory
{
    public final FilterSpecifierInterface getFilterSpecifier()
    {
		// Every specifier shares the one static wrapper that SsaDataDistributionImpl also passes
		// to its download and query calls.
		return new SsaFilterSpecifier(SsaDataDistributionImpl.SSA_RMI_WRAPPER);
	}

    public final ProprietaryInterface getProprietaryInterface()
    {
		return new SsaProprietary();
	}

}
