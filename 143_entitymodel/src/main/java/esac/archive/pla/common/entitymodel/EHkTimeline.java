/*
 * Describes the HK_TIMELINE entity, with a public TIMELINE_OID key and an HK_TYPE string. Unlike
 * the map and source entities, getPrimaryAttribute and getOrderByAttribute both return its own
 * TIMELINE_OID, so no lookup through PLAModel happens.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EHkTimeline extends AbstractEntity {

	private static final long serialVersionUID = -7216600203096914802L;

	private static final EHkTimeline INSTANCE = new EHkTimeline( "HK_TIMELINE" );

	// Attributes
	public final Attribute TIMELINE_OID               = new Attribute("TIMELINE_OID", this, LiteralType.LONG, "", true);
	public final Attribute HK_TYPE                    = new Attribute("HK_TYPE", this, LiteralType.STRING, "", true);

	protected EHkTimeline( String name ) {
		super( name );
	}

	/**
	 * @return the INSTANCE
	 */
	public static EHkTimeline getInstance() {
		return INSTANCE;
	}

	
	@Override
	public Attribute getPrimaryAttribute() {
		return TIMELINE_OID;
	}
	@Override
	public Attribute getOrderByAttribute() {
		return TIMELINE_OID;
	}
	

	
}
