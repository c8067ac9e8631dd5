/*
 * Supplies the NXSA implementations to the shared ProjectClassesFactory. Each getter builds a
 * fresh NxsaFilterSpecifier or NxsaProprietary, so separate calls never share an instance.
 */
package esac.archive.nxsa.dl.dd.factory;

import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.nxsa.dl.dd.core.NxsaFilterSpecifier;
import esac.archive.nxsa.dl.dd.core.NxsaProprietary;

public class NxsaProjectClassesFactory extends ProjectClassesFactory {

	public final FilterSpecifierInterface getFilterSpecifier() {
		return new NxsaFilterSpecifier();
	}

	public final ProprietaryInterface getProprietaryInterface() {
		return new NxsaProprietary();
	}

}
