/*
 * Describes the PTG_TIMELINE entity as one shared AbstractEntity, built at class initialisation
 * and returned by getInstance(), whose single LONG column TIMELINE_OID is both the key and the
 * ordering attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPtgTimeline extends AbstractEntity {
	private static final long serialVersionUID = -7216600203096914802L;
	
	private static final EPtgTimeline INSTANCE = new EPtgTimeline("PTG_TIMELINE");
	
	public final Attribute TIMELINE_OID = new Attribute("TIMELINE_OID", this, LiteralType.LONG, "", true);
	
	
	protected EPtgTimeline(String entityName) {
		super(entityName);
	}
	
	public static EPtgTimeline getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return TIMELINE_OID;
	}
	
	/**
	 * Same attribute as the key, so rows sort by TIMELINE_OID.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return TIMELINE_OID;
	}

}
