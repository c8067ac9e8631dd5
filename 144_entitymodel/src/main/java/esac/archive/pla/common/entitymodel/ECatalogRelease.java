/*
 * Defines the catalog release entity as a single ECatalogRelease, keyed by CATALOG_RELEASE_OID and
 * ordered by DATE.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ECatalogRelease extends AbstractEntity{

	private static final long serialVersionUID = -4814725629955139407L;
	
	/**
	 * Assigned in the static block below, which runs once at class initialization, before
	 * getInstance() can return it.
	 */
	private static final ECatalogRelease INSTANCE;
	static {
		INSTANCE = new ECatalogRelease("CATALOG_RELEASE");
	}
	
	/**
	 * Blank finals: the constructor must assign each one exactly once, after super(entityName), or
	 * compilation fails.
	 */
	public final Attribute CATALOG_RELEASE_OID;
	public final Attribute NUMBER;
	public final Attribute DATE;
	public final Attribute NOTES_DATE;
	public final Attribute SUP_DATA_DATE;
	public final Attribute RELEASE_TYPE;
	public final Attribute VERSION_NAME;
	
	protected ECatalogRelease(String entityName) {
		super(entityName);
		// CATALOG_RELEASE_OID uses the three-argument Attribute constructor, without the boolean
		// argument the other attributes pass.
		CATALOG_RELEASE_OID =  new Attribute("CATALOG_RELEASE_OID",
				this, LiteralType.LONG);
		NUMBER =  new Attribute("NUMBER",
				this, LiteralType.STRING, true);
		DATE =  new Attribute("DATE",
				this, LiteralType.DATE, true);
		NOTES_DATE =  new Attribute("NOTES_DATE",
				this, LiteralType.DATE, true);
		SUP_DATA_DATE =  new Attribute("SUP_DATA_DATE",
				this, LiteralType.DATE, true);
		RELEASE_TYPE =  new Attribute("RELEASE_TYPE",
				this, LiteralType.STRING, true);
		VERSION_NAME =  new Attribute("VERSION_NAME",
				this, LiteralType.STRING, true);
	}
	
	public static ECatalogRelease getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return CATALOG_RELEASE_OID;
	}

	/**
	 * DATE is LiteralType.DATE here, unlike the STRING DATE of ECatalog.
	 */
	public Attribute getOrderByAttribute() {
		return DATE;
	}

}
