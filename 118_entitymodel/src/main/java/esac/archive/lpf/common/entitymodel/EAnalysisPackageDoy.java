/*
 * Describes the ANALYSIS_PACKAGE_DOY entity with three attributes on one shared instance: the LONG
 * primary ANALYSIS_PACKAGE_DOY_OID, a LONG AP_OID, and a DATE DOY that is also the ordering
 * attribute.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EAnalysisPackageDoy extends AbstractEntity {

	private static final long serialVersionUID = -1540002354353972347L;

	private static final EAnalysisPackageDoy INSTANCE = new EAnalysisPackageDoy("ANALYSIS_PACKAGE_DOY");

	public final esac.archive.absi.interfaces.common.entitymodel.Attribute ANALYSIS_PACKAGE_DOY_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("ANALYSIS_PACKAGE_DOY_OID",this,LiteralType.LONG,"",true);
	/**
	 * AP_OID is a LONG, the same type as EAnalysisPackage's ANALYSIS_PACKAGE_OID. Any pairing of
	 * the two values is left to callers.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute AP_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("AP_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DOY = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DOY",this,LiteralType.DATE,"",true);

	private EAnalysisPackageDoy(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EAnalysisPackageDoy instance.
	 */
	public static EAnalysisPackageDoy getInstance()
	{
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return ANALYSIS_PACKAGE_DOY_OID;
	}

	public Attribute getOrderByAttribute() {
		return DOY;
	}
}
