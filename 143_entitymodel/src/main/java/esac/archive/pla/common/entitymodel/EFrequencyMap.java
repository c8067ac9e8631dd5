/*
 * Models the FREQUENCY_MAP entity as one shared instance: two boolean flags, RING_HALF and
 * ZODI_CORR, and two string columns, PIX_TYPE and STOKES, next to a private MAP_OID.
 * getPrimaryAttribute returns that private key, while getOrderByAttribute sorts by the MAP_OID of
 * PLAModel's MAP entity, as the other map entities do.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EFrequencyMap extends AbstractEntity {

	private static final long serialVersionUID = -7216600203096914802L;

	private static final EFrequencyMap INSTANCE = new EFrequencyMap( "FREQUENCY_MAP" );

	// ########################  Attributes ########################
	private final Attribute MAP_OID                   = new Attribute( "MAP_OID", this, LiteralType.LONG, "", true );
	public final Attribute RING_HALF                  = new Attribute( "RING_HALF", this, LiteralType.BOOLEAN, "", true );
	public final Attribute ZODI_CORR                  = new Attribute( "ZODI_CORR", this, LiteralType.BOOLEAN, "", true );
	public final Attribute PIX_TYPE                   = new Attribute( "PIX_TYPE", this, LiteralType.STRING, "", true );
	public final Attribute STOKES                     = new Attribute( "STOKES", this, LiteralType.STRING, "", true );


	protected EFrequencyMap( String name ) {
		super( name );
	}

	/**
	 * @return the INSTANCE
	 */
	public static EFrequencyMap getInstance() {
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
