/*
 * Defines the file entity as one shared EFile, with FILE_OID as the primary attribute and FILE_ID
 * as the order-by attribute. FILE, DISTRIBUTION_PATH and SIZE use the same names and types as in
 * ECatalog and EDocument.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EFile  extends AbstractEntity {

	private static final long serialVersionUID = -3535123767794636955L;

	private static final EFile INSTANCE = new EFile("FILE");
	
	/**
	 * FILE_OID passes the boolean argument, unlike DETECTOR_OID and DOCUMENT_OID.
	 */
	public final Attribute FILE_OID = new Attribute("FILE_OID",
			this, LiteralType.LONG, true);
	public final Attribute FILE_ID =  new Attribute("FILE_ID",
			this, LiteralType.STRING, true);
	public final Attribute FILE =  new Attribute("FILE",
			this, LiteralType.STRING, true);
	public final Attribute DISTRIBUTION_PATH =  new Attribute("DISTRIBUTION_PATH",
			this, LiteralType.STRING, true);
	/**
	 * SIZE is LONG, not INTEGER.
	 */
	public final Attribute SIZE =  new Attribute("SIZE",
			this, LiteralType.LONG, true);
	
	protected EFile(String entityName) {
		super(entityName);
	}

	public static EFile getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute() {
		return FILE_OID;
	}

	public Attribute getOrderByAttribute() {
		return FILE_ID;
	}
	
}
