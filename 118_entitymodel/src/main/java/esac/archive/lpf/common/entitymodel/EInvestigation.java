/*
 * Describes the INVESTIGATION entity with two attributes, the LONG primary INVESTIGATION_OID and
 * the STRING NAME, on an instance shared through getInstance.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EInvestigation  extends AbstractEntity {
	private static final long serialVersionUID = -792874447615411133L;

	private static final EInvestigation INSTANCE = new EInvestigation("INVESTIGATION");

	public final esac.archive.absi.interfaces.common.entitymodel.Attribute INVESTIGATION_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("INVESTIGATION_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute NAME = new esac.archive.absi.interfaces.common.entitymodel.Attribute("NAME",this,LiteralType.STRING,"",true);
	private EInvestigation(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EInvestigation instance.
	 */
	public static EInvestigation getInstance()
	{
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return INVESTIGATION_OID;
	}

	/**
	 * Orders by the STRING NAME rather than by the OID.
	 */
	public Attribute getOrderByAttribute() {
		return NAME;
	}
}
