package esac.archive.ssa.dl.dd.service.mock;

import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.ssa.dl.dd.core.SsaFilterSpecifier;
import esac.archive.ssa.dl.dd.core.SsaProprietary;

/**
 * Creates a new SsaFilterSpecifier backed by the mock RMI wrapper
 * and a new instance of SsaProprietary.
 *
 */
public class SsaProjectClassesFactoryMock extends ProjectClassesFactory {

	/**
	 * The filter specifier is built on the same static mock wrapper as
	 * SsaDataDistributionMockImpl, so filtering and distribution share one mock.
	 */
	public final FilterSpecifierInterface getFilterSpecifier() {
		return new SsaFilterSpecifier(SsaDataDistributionMockImpl.SSA_RMI_WRAPPER_MOCK);
	}

	/**
	 * Each call returns a new SsaProprietary, as does each call to getFilterSpecifier for its
	 * specifier.
	 */
	public final ProprietaryInterface getProprietaryInterface() {
		return new SsaProprietary();
	}
}
