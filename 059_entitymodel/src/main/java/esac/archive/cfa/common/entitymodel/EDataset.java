/*
 * Describes the dataset entity as a fixed set of typed attributes held by one shared instance.
 * Each attribute is built with the entity itself as owner. The primary key is the numeric
 * DATASET_OID, and ordering uses the string DATASET_ID.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDataset extends AbstractEntity {

	private static final long serialVersionUID = 8855536086940153936L;
	/**
	 * Built during class initialisation. The instance attributes below are assigned in declaration
	 * order only after the superclass constructor returns, and each one receives this entity as
	 * its owner.
	 */
	private static final EDataset INSTANCE= new EDataset("DATASET");
	
	public final Attribute DATASET_OID = new Attribute("DATASET_OID", this, LiteralType.LONG,true);
	public final Attribute DATASET_ID = new Attribute("DATASET_ID", this, LiteralType.STRING,true);
	public final Attribute TITLE = new Attribute("TITLE", this, LiteralType.STRING,true);
	public final Attribute DATA_TYPE = new Attribute("DATA_TYPE", this, LiteralType.STRING,true);
	/**
	 * Start and end are typed as DATE here, unlike the file entity, whose time values are strings.
	 */
	public final Attribute START_DATE = new Attribute("START_DATE", this, LiteralType.DATE,true);
	public final Attribute END_DATE = new Attribute("END_DATE", this, LiteralType.DATE,true);
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING,true);
	public final Attribute PROCESSING_LEVEL = new Attribute("PROCESSING_LEVEL", this, LiteralType.STRING,true);
	public final Attribute DATASET_VERSION = new Attribute("DATASET_VERSION", this, LiteralType.STRING,true);
	public final Attribute PREGEN_PRODUCT = new Attribute("PREGEN_PRODUCT", this, LiteralType.BOOLEAN, true);
	public final Attribute QUICKLOOK_PRODUCT = new Attribute("QUICKLOOK_PRODUCT", this, LiteralType.BOOLEAN, true);
	public final Attribute RELEASED = new Attribute("RELEASED", this, LiteralType.BOOLEAN, true);
	public final Attribute ACTIVE = new Attribute("ACTIVE", this, LiteralType.BOOLEAN,true);
	public final Attribute INVENTORY = new Attribute("INVENTORY", this, LiteralType.BOOLEAN,true);
	public final Attribute DISPLAY_ORDER = new Attribute("DISPLAY_ORDER", this, LiteralType.INTEGER,true);

	
	/**
	 * Protected rather than private, so code in this package or a subclass can create other
	 * instances, but getInstance still returns only the one named "DATASET".
	 */
	protected EDataset(String entityName) {
		super(entityName);
	}
	
	
	public static EDataset getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return DATASET_OID;
	}
	
	/**
	 * Orders by the readable identifier, not by the numeric key returned above.
	 */
	public Attribute getOrderByAttribute() {
		return DATASET_ID;
	}

}
