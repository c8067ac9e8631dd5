/*
 * Defines the OD entity as a shared singleton whose rows are keyed by OD_OID and ordered by the
 * integer OD_NUMBER. Each attribute uses the five-argument form with a unit string, which is empty
 * for the key and number.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EOD extends AbstractEntity {

	private static final long serialVersionUID = 2866318361177975254L;
	
	private static final EOD INSTANCE = new EOD( "OD" );
	
	public final Attribute OD_OID = new Attribute( "OD_OID", this, LiteralType.LONG, "", true );
	public final Attribute OD_NUMBER = new Attribute( "OD_NUMBER", this, LiteralType.INTEGER, "", true );
	/**
	 * Start and end are held twice: as longs tagged "Seconds" and, below, as date-typed attributes
	 * tagged "UTC". Nothing here ties the two pairs together.
	 */
	public final Attribute START_TIME = new Attribute( "START_TIME", this, LiteralType.LONG, "Seconds", true );
	public final Attribute END_TIME = new Attribute( "END_TIME", this, LiteralType.LONG, "Seconds", true );
	public final Attribute START_TIME_UTC = new Attribute( "START_TIME_UTC", this, LiteralType.DATE, "UTC", true );
	public final Attribute END_TIME_UTC = new Attribute( "END_TIME_UTC", this, LiteralType.DATE, "UTC", true );
		
	protected EOD( final String entityName ) {
		super( entityName );
	}
	
	public static EOD getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return OD_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// Ordering uses OD_NUMBER rather than the OD_OID key.
		return OD_NUMBER;
	}

}
