/*
 * Defines the EVENT_TYPE entity as a shared singleton. It holds only a long key, EVENT_TYPE_OID,
 * and a string NAME that generic entity code uses for ordering.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EEventType extends AbstractEntity {

	private static final long serialVersionUID = 7416091536789101670L;
	
	private static final EEventType INSTANCE = new EEventType( "EVENT_TYPE" );
	
	/**
	 * The key passes no boolean flag, while NAME passes true.
	 */
	public final Attribute EVENT_TYPE_OID = new Attribute( "EVENT_TYPE_OID", this, LiteralType.LONG );
	public final Attribute NAME = new Attribute( "NAME", this, LiteralType.STRING, true );
	
	protected EEventType( final String entityName ) {
		super( entityName );
	}
	
	public static EEventType getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return EVENT_TYPE_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}

}
