/*
 * Defines the catalog entity as one shared ECatalog whose public Attribute fields name its
 * columns, each with a LiteralType. getPrimaryAttribute() gives the CATALOG_OID key and
 * getOrderByAttribute() the CATALOG_ID sort column.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ECatalog extends AbstractEntity {

	private static final long serialVersionUID = 8323081751176291543L;

	/**
	 * Created at class initialization, so getInstance() returns this same object on every call.
	 */
	private static final ECatalog INSTANCE = new ECatalog("CATALOG");

	public final Attribute CATALOG_OID = new Attribute("CATALOG_OID",
			this, LiteralType.LONG, true);
	
	public final Attribute CATALOG_ID =  new Attribute("CATALOG_ID",
			this, LiteralType.STRING, true);
	
	public final Attribute FILE =  new Attribute("FILE",
			this, LiteralType.STRING, true);
	
	public final Attribute DISTRIBUTION_PATH =  new Attribute("DISTRIBUTION_PATH",
			this, LiteralType.STRING, true);
	
	public final Attribute SIZE =  new Attribute("SIZE",
			this, LiteralType.LONG, true);
	
	public final Attribute CATALOG_VERSION =  new Attribute("CATALOG_VERSION",
			this, LiteralType.STRING, true);
	
	public final Attribute ORIGIN =  new Attribute("ORIGIN",
			this, LiteralType.STRING, true);
	
	public final Attribute TELESCOP =  new Attribute("TELESCOP",
			this, LiteralType.STRING, true);
	
	public final Attribute CREATOR =  new Attribute("CREATOR",
			this, LiteralType.STRING, true);
	
	/**
	 * DATE_OBS and DATE_END pass the unit string "days" and DATE an empty one, yet all three are
	 * STRING, not LiteralType.DATE.
	 */
	public final Attribute DATE_OBS =  new Attribute("DATE_OBS",
			this, LiteralType.STRING, "days", true);
	
	public final Attribute DATE_END =  new Attribute("DATE_END",
			this, LiteralType.STRING, "days", true);
	
	public final Attribute DATE =  new Attribute("DATE",
			this, LiteralType.STRING, "", true);

	/**
	 * Name of the source entity that holds the sources of this catalog.
	 */
	public final Attribute SOURCES_ENTITY =  new Attribute("SOURCES_ENTITY",
			this, LiteralType.STRING, "", true);
	
	/**
	 * Field initializers run only after super(entityName) returns; subclasses chain here with
	 * their own entity name.
	 */
	protected ECatalog(String entityName) {
		super(entityName);
	}

	public static ECatalog getInstance() {
		return INSTANCE;
	}

	/**
	 * Inherited by the catalog subclasses, where it returns that instance's own CATALOG_OID.
	 */
	public Attribute getPrimaryAttribute() {
		return CATALOG_OID;
	}

	public Attribute getOrderByAttribute() {
		return CATALOG_ID;
	}

}
