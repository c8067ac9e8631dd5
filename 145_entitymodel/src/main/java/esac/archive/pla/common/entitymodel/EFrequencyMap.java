/*
 * Describes the FREQUENCY_MAP entity as a shared singleton extending EMap. It inherits the map
 * attributes, the MAP_OID key and MAP_ID ordering, and adds three string attributes.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EFrequencyMap extends EMap {
	
	private static final long serialVersionUID = -7216600203096914802L;
	
	private static final EFrequencyMap INSTANCE = new EFrequencyMap( "FREQUENCY_MAP" );
	
	/**
	 * Only PIX_TYPE, STOKES and TYPE are added here; NSIDE, ORDERING and COORDSYS come from EMap.
	 */
	public final Attribute PIX_TYPE = new Attribute( "PIX_TYPE", this, LiteralType.STRING, true );
	public final Attribute STOKES = new Attribute( "STOKES", this, LiteralType.STRING, true );
	public final Attribute TYPE = new Attribute( "TYPE", this, LiteralType.STRING, true );
	
	protected EFrequencyMap( final String entityName ) {
		super( entityName );
	
	}
	
	public static EFrequencyMap getInstance() {
		return INSTANCE;
	}
	
}
