/*
 * Defines the CATALOG entity as one shared instance whose public final Attribute fields name its
 * columns and give their literal types. Callers reach it through getInstance. The two overrides
 * tell generic entity code that rows are keyed by the long CATALOG_OID and ordered by the string
 * CATALOG_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ECatalog extends AbstractEntity {

	private static final long serialVersionUID = 8323081751176291543L;

	/**
	 * Created once when the class initializes. The Attribute fields are instance fields that pass
	 * this, so they are built during this construction and only after super(entityName) has
	 * returned.
	 */
	private static final ECatalog INSTANCE = new ECatalog( "CATALOG" );
	
	public final Attribute CATALOG_OID = new Attribute( "CATALOG_OID", this, LiteralType.LONG, true );
	public final Attribute CATALOG_ID = new Attribute( "CATALOG_ID", this, LiteralType.STRING, true );
	public final Attribute FILE = new Attribute( "FILE", this, LiteralType.STRING, true );
	public final Attribute DISTRIBUTION_PATH = new Attribute( "DISTRIBUTION_PATH", this, LiteralType.STRING, true );
	public final Attribute SIZE = new Attribute( "SIZE", this, LiteralType.LONG, true );
	public final Attribute CATALOG_VERSION = new Attribute( "CATALOG_VERSION", this, LiteralType.STRING, true );
	/**
	 * From DATE onward an empty string is passed as an extra argument, unlike the five attributes
	 * above.
	 */
	public final Attribute DATE = new Attribute( "DATE", this, LiteralType.STRING, "", true );
	public final Attribute DATE_OBS = new Attribute( "DATE_OBS", this, LiteralType.STRING, "", true );
	public final Attribute DATE_END = new Attribute( "DATE_END", this, LiteralType.STRING, "", true );
	public final Attribute SOURCES_ENTITY = new Attribute( "SOURCES_ENTITY", this, LiteralType.STRING, "", true );
	
	protected ECatalog( final String entityName ) {
		super( entityName );
	
	}
	
	public static ECatalog getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return CATALOG_OID;
	}

	/**
	 * Results sort by the readable CATALOG_ID rather than by the numeric key.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return CATALOG_ID;
	}
	
}
