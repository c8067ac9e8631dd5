/*
 * Describes the ANALYSIS_OBJECT_DOY entity through three attributes on one shared instance from
 * getInstance: the LONG primary ANALYSIS_OBJECT_DOY_OID, a LONG AO_OID, and a DATE DOY, which
 * getOrderByAttribute returns for ordering.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EAnalysisObjectDoy  extends AbstractEntity {

	private static final long serialVersionUID = -1540002354353972347L;

	private static final EAnalysisObjectDoy INSTANCE = new EAnalysisObjectDoy("ANALYSIS_OBJECT_DOY");

	public final esac.archive.absi.interfaces.common.entitymodel.Attribute ANALYSIS_OBJECT_DOY_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("ANALYSIS_OBJECT_DOY_OID",this,LiteralType.LONG,"",true);
	/**
	 * AO_OID has the same LONG type as EAnalysisObject's ANALYSIS_OBJECT_OID. Any link between the
	 * two values is made by callers, not by this class.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute AO_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("AO_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DOY = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DOY",this,LiteralType.DATE,"",true);

	private EAnalysisObjectDoy(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EAnalysisObjectDoy instance.
	 */
	public static EAnalysisObjectDoy getInstance()
	{
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return ANALYSIS_OBJECT_DOY_OID;
	}

	public Attribute getOrderByAttribute() {
		return DOY;
	}
}
