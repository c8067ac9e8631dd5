/*
 * Defines the EVENT_FLAG entity as a shared singleton. It holds a long key, EVENT_FLAG_OID, and
 * two string attributes, and it is ordered by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EEventFlag extends AbstractEntity {

	private static final long serialVersionUID = -1962981065901135179L;
	
	private static final EEventFlag INSTANCE = new EEventFlag( "EVENT_FLAG" );
	
	/**
	 * Three-argument form, so the key passes no boolean flag.
	 */
	public final Attribute EVENT_FLAG_OID = new Attribute( "EVENT_FLAG_OID", this, LiteralType.LONG );
	public final Attribute NAME = new Attribute( "NAME", this, LiteralType.STRING, true );
	/**
	 * A plain string attribute; this class declares no typed link to EEvent or its attributes.
	 */
	public final Attribute EVENT_ATTRIBUTE = new Attribute( "EVENT_ATTRIBUTE", this, LiteralType.STRING, true );	

	protected EEventFlag( final String entityName ) {
		super( entityName );
	}
	
	public static EEventFlag getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return EVENT_FLAG_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}
	
}
