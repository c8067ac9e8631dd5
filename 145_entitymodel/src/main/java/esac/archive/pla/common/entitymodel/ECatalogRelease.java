/*
 * Defines the CATALOG_RELEASE entity as a shared singleton. Rows are keyed by the long
 * CATALOG_RELEASE_OID and ordered by DATE, which is typed as a date. NOTES_DATE and SUP_DATA_DATE
 * are two further date attributes.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ECatalogRelease extends AbstractEntity {

	private static final long serialVersionUID = -4814725629955139407L;
	
	private static final ECatalogRelease INSTANCE = new ECatalogRelease( "CATALOG_RELEASE" );
	
	/**
	 * Built with the three-argument Attribute constructor, so unlike every other attribute here it
	 * passes no boolean flag.
	 */
	public final Attribute CATALOG_RELEASE_OID = new Attribute( "CATALOG_RELEASE_OID", this, LiteralType.LONG );
	public final Attribute NUMBER = new Attribute( "NUMBER", this, LiteralType.STRING, true );
	public final Attribute DATE = new Attribute( "DATE", this, LiteralType.DATE, true );
	public final Attribute NOTES_DATE = new Attribute( "NOTES_DATE", this, LiteralType.DATE, true );
	public final Attribute SUP_DATA_DATE = new Attribute( "SUP_DATA_DATE", this, LiteralType.DATE, true );
	public final Attribute RELEASE_TYPE = new Attribute( "RELEASE_TYPE", this, LiteralType.STRING, true );
	public final Attribute VERSION_NAME = new Attribute( "VERSION_NAME", this, LiteralType.STRING, true );
	
	protected ECatalogRelease( final String entityName ) {
		super( entityName );
	}
	
	public static ECatalogRelease getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return CATALOG_RELEASE_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// Releases are ordered by the date-typed DATE attribute, not by the string NUMBER.
		return DATE;
	}

}
