/*
 * Declares a light-curve entity named OBSERVATION_LIGHTCURVE with three attributes: an integer
 * key, a BLOB icon and a postcard location string. One instance is created at class initialisation
 * and handed out by getInstance. The key serves as both the primary and the order-by attribute.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservationLightCurve extends AbstractEntity {

	private static final long serialVersionUID = 6840899680055393641L;
	
	private static final EObservationLightCurve INSTANCE = new EObservationLightCurve( "OBSERVATION_LIGHTCURVE" );
	
	/**
	 * Both overrides return this key, so renaming or retyping it changes identity and ordering at
	 * once.
	 */
	public final Attribute OBSERVATION_LIGHTCURVE_OID = new Attribute( "OBSERVATION_LIGHTCURVE_OID", this, LiteralType.INTEGER,  "", true );
	public final Attribute ICON  					  = new Attribute( "ICON", 						   this, LiteralType.BLOB,     "", true );
	public final Attribute POSTCARD_LOCATION  		  = new Attribute( "POSTCARD_LOCATION", 		   this, LiteralType.STRING,   "", true );
	
	private EObservationLightCurve(final String name) {
		super(name);
	}
	
	public static EObservationLightCurve getInstance() {
		return INSTANCE;
	}
	
@Override
	public Attribute getPrimaryAttribute() {
		return OBSERVATION_LIGHTCURVE_OID;
	}

@Override
	public Attribute getOrderByAttribute() {
		return OBSERVATION_LIGHTCURVE_OID;
	}
}
