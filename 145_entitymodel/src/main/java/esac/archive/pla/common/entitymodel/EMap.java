/*
 * Defines the MAP entity as a shared singleton and serves as the base for EAncillaryMap,
 * EComponentMap and EFrequencyMap. These inherit every attribute here along with the MAP_OID key
 * and MAP_ID ordering. The Attribute fields are instance fields that pass this, so each subclass
 * instance builds its own Attribute objects.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMap extends AbstractEntity {

	private static final long serialVersionUID = 6644423254884492193L;
	
	private static final EMap INSTANCE = new EMap( "MAP" );
	
	public final Attribute MAP_OID = new Attribute( "MAP_OID", this, LiteralType.LONG,true );
	/**
	 * MAP_ID and FILE pass false as the flag, while the other map attributes pass true.
	 */
	public final Attribute MAP_ID = new Attribute( "MAP_ID", this, LiteralType.STRING, false );
	public final Attribute FILE = new Attribute( "FILE", this, LiteralType.STRING, false );
	public final Attribute DISTRIBUTION_PATH = new Attribute( "DISTRIBUTION_PATH", this, LiteralType.STRING, true );
	public final Attribute SIZE = new Attribute( "SIZE", this, LiteralType.LONG, true );
	public final Attribute NSIDE = new Attribute( "NSIDE", this, LiteralType.INTEGER, true );
	public final Attribute ORDERING = new Attribute( "ORDERING", this, LiteralType.STRING, true );
	public final Attribute COORDSYS = new Attribute( "COORDSYS", this, LiteralType.STRING, true );
	
	/**
	 * Protected so the map subclasses can supply their own entity name.
	 */
	protected EMap( final String entityName ) {
		super( entityName );
	}
	
	public static EMap getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return MAP_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// Subclasses do not override this, so every map entity sorts by MAP_ID.
		return MAP_ID;
	}
}
