/*
 * Holds the DATES_OBS_MAP entity as one shared instance, which carries a single boolean
 * PARTIAL_MAP flag beside its map key.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDatesObsMap extends AbstractEntity {


	private static final long serialVersionUID = -1659760791403011442L;

	/**
	 * Built during class initialization; the instance field initializers that create the
	 * Attributes run after super(name) returns, so each Attribute is handed this object as its
	 * owner.
	 */
	private static final EDatesObsMap INSTANCE = new EDatesObsMap( "DATES_OBS_MAP" );

	// Attributes
	private final Attribute MAP_OID     = new Attribute( "MAP_OID", this, LiteralType.LONG, "", true );

	public final Attribute PARTIAL_MAP      = new Attribute( "PARTIAL_MAP", this, LiteralType.BOOLEAN, "", true );


	protected EDatesObsMap( String name ) {
		super( name );
	}

	/**
	 * @return the INSTANCE
	 */
	public static EDatesObsMap getInstance() {
		return INSTANCE;
	}

	
	@Override
	public Attribute getPrimaryAttribute() {
		return MAP_OID;
	}
	@Override
	public Attribute getOrderByAttribute() {
		return PLAModel.getInstance().MAP.MAP_OID;
	}
	

	
}
