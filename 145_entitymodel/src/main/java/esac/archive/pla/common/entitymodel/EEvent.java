/*
 * Defines the EVENT entity as a shared singleton. It describes an event by identifier, title and
 * description, gives its time span twice (once as doubles, once as dates), and carries eight
 * boolean attributes. Generic entity code keys rows by EVENT_OID and orders them by EVENT_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EEvent extends AbstractEntity {

	private static final long serialVersionUID = 1814720967511893834L;
	
	private static final EEvent INSTANCE = new EEvent( "EVENT" );
	
	/**
	 * The key is built with the three-argument constructor, so it passes no boolean flag.
	 */
	public final Attribute EVENT_OID = new Attribute( "EVENT_OID", this, LiteralType.LONG );
	public final Attribute EVENT_ID = new Attribute( "EVENT_ID", this, LiteralType.STRING, false );
	public final Attribute EVENT_TITLE = new Attribute( "EVENT_TITLE", this, LiteralType.STRING, false );
	public final Attribute EVENT_DESCRIPTION = new Attribute( "EVENT_DESCRIPTION", this, LiteralType.STRING, false );
	/**
	 * START_TIME and END_TIME are doubles, while the _UTC pair below is date-typed. The two pairs
	 * are separate attributes, and nothing in this class keeps them consistent.
	 */
	public final Attribute START_TIME = new Attribute( "START_TIME", this, LiteralType.DOUBLE, false );
	public final Attribute END_TIME = new Attribute( "END_TIME", this, LiteralType.DOUBLE, false );
	/**
	 * Only the two _UTC attributes pass true as the flag; every other attribute from EVENT_ID down
	 * to B8 passes false.
	 */
	public final Attribute START_TIME_UTC = new Attribute( "START_TIME_UTC", this, LiteralType.DATE, true );
	public final Attribute END_TIME_UTC = new Attribute( "END_TIME_UTC", this, LiteralType.DATE, true );
	
	/**
	 * Eight boolean attributes, B1 through B8, declared the same way and differing only in name.
	 */
	public final Attribute B1 = new Attribute( "B1", this, LiteralType.BOOLEAN, false );
	public final Attribute B2 = new Attribute( "B2", this, LiteralType.BOOLEAN, false );
	public final Attribute B3 = new Attribute( "B3", this, LiteralType.BOOLEAN, false );
	public final Attribute B4 = new Attribute( "B4", this, LiteralType.BOOLEAN, false );
	public final Attribute B5 = new Attribute( "B5", this, LiteralType.BOOLEAN, false );
	public final Attribute B6 = new Attribute( "B6", this, LiteralType.BOOLEAN, false );
	public final Attribute B7 = new Attribute( "B7", this, LiteralType.BOOLEAN, false );
	public final Attribute B8 = new Attribute( "B8", this, LiteralType.BOOLEAN, false );
	
	protected EEvent( final String entityName ) {
		super( entityName );
	
	}
	
	public static EEvent getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return EVENT_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// Ordering uses the string EVENT_ID rather than the numeric key.
		return EVENT_ID;
	}
	
}
