/*
 * Describes the DETECTOR_SET entity as one shared instance with id, NAME and DESCRIPTION
 * attributes, each typed and tied back to this entity. Rows are keyed by DETECTOR_SET_OID and
 * sorted by NAME, and DESCRIPTION plays no part in either.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDetectorSet extends AbstractEntity {

	private static final long serialVersionUID = 4950598321667533232L;
	private static final EDetectorSet INSTANCE = new EDetectorSet("DETECTOR_SET");

	/**
	 * Set during construction in declaration order, after super(entityName) has returned.
	 */
	public final Attribute DETECTOR_SET_OID = new Attribute("DETECTOR_SET_OID", this, LiteralType.LONG, "", true);
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING, "", true);

	protected EDetectorSet(String entityName) {
		super(entityName);
	}

	public static EDetectorSet getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return DETECTOR_SET_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}
	
}
