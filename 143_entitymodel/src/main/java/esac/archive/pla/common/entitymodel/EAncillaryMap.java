/*
 * Defines the ANCILLARY_MAP entity as one shared instance: its name goes to AbstractEntity, and
 * its Attributes are owned by this object. Rows are keyed by its own MAP_OID, while ordering uses
 * the MAP_OID of PLAModel's MAP entity.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EAncillaryMap extends AbstractEntity {


	private static final long serialVersionUID = 8654936073196770266L;

	private static final EAncillaryMap INSTANCE = new EAncillaryMap( "ANCILLARY_MAP" );

	// Attributes
	private final Attribute MAP_OID       = new Attribute( "MAP_OID", this, LiteralType.LONG, "", true );

	public final Attribute CATEGORY       = new Attribute( "CATEGORY", this, LiteralType.STRING, "", true );
	public final Attribute TYPE           = new Attribute( "TYPE", this, LiteralType.STRING, "", true );

	
    
	protected EAncillaryMap( String name ) {
		super( name );
	}

	/**
	 * @return the INSTANCE
	 */
	public static EAncillaryMap getInstance() {
		return INSTANCE;
	}

	
	@Override
	public Attribute getPrimaryAttribute() {
		return MAP_OID;
	}
	@Override
	public Attribute getOrderByAttribute() {
		// Looked up through PLAModel on each call rather than stored in a field, so this entity
		// sorts by the MAP entity's key, not by its private copy.
		return PLAModel.getInstance().MAP.MAP_OID;
	}
	

	
}
