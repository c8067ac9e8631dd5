/*
 * Describes the SCI_TIMELINE entity as one shared AbstractEntity built at class initialisation and
 * returned by getInstance(), holding a LONG TIMELINE_OID and a STRING SCI_TYPE, both bound to that
 * object through this.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESciTimeline extends AbstractEntity {
	private static final long serialVersionUID = -2877643781605891988L;
	
	private static final ESciTimeline INSTANCE = new ESciTimeline("SCI_TIMELINE");
	
	public final Attribute TIMELINE_OID = new Attribute("TIMELINE_OID", this, LiteralType.LONG, "", true);
	
	public final Attribute SCI_TYPE = new Attribute("SCI_TYPE", this, LiteralType.STRING, "", true);
	
	
	protected ESciTimeline(String entityName) {
		super(entityName);
	}
	
	public static ESciTimeline getInstance() {
		return INSTANCE;
	}

	/**
	 * TIMELINE_OID serves as both key and sort column; SCI_TYPE plays no part in either.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return TIMELINE_OID;
	}
	
	@Override
	public Attribute getOrderByAttribute() {
		return TIMELINE_OID;
	}

}
