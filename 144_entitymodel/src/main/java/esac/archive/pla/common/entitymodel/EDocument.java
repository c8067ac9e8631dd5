/*
 * Defines the document entity as one shared EDocument. DOCUMENT_OID is its primary attribute and
 * DOCUMENT_ID orders results. FILE, DISTRIBUTION_PATH and SIZE repeat the names and types used in
 * ECatalog and EFile.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDocument extends AbstractEntity {

	private static final long serialVersionUID = 3309268108876723182L;
	
	private static final EDocument INSTANCE = new EDocument("DOCUMENT");

	/**
	 * The only attribute here created without the trailing boolean argument.
	 */
	public final Attribute DOCUMENT_OID = new Attribute("DOCUMENT_OID", this,
			LiteralType.LONG);
	public final Attribute DOCUMENT_ID =  new Attribute("DOCUMENT_ID", this,
			LiteralType.STRING, true);
	public final Attribute FILE =  new Attribute("FILE", this,
			LiteralType.STRING, true);
	public final Attribute DISTRIBUTION_PATH =  new Attribute("DISTRIBUTION_PATH", this,
			LiteralType.STRING, true);
	/**
	 * SIZE is LONG, matching the SIZE attribute of ECatalog and EFile.
	 */
	public final Attribute SIZE =  new Attribute("SIZE", this,
			LiteralType.LONG, true);
	public final Attribute DOCUMENT_TYPE =  new Attribute("DOCUMENT_TYPE", this,
			LiteralType.STRING, true);
	
	/**
	 * Field initializers run after super(entityName) returns.
	 */
	protected EDocument(String entityName) {
		super(entityName);
	}
	
	public static EDocument getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute() {
		return DOCUMENT_OID;
	}

	public Attribute getOrderByAttribute() {
		return DOCUMENT_ID;
	}

}
