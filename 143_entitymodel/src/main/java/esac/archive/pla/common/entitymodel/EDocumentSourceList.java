/*
 * Represents the DOCUMENT_SOURCE_LIST entity with the same file columns as the other document
 * entities: an object id, a document id, file name, distribution path, size and type. The single
 * INSTANCE is created during class initialization and returned by getInstance. Both the primary
 * attribute (DOCUMENT_OID) and the order-by attribute (DOCUMENT_ID) belong to this class.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDocumentSourceList extends AbstractEntity {
	
	//==========================================//
	//               Attributes                 //
	//==========================================//
	private static final long            serialVersionUID                   = -8555446141607879011L;
	/**
	 * The constructor is protected, so code outside this package and its subclasses gets the
	 * entity only through getInstance.
	 */
	private static final EDocumentSourceList INSTANCE                        = new EDocumentSourceList( "DOCUMENT_SOURCE_LIST" );
	public final Attribute             DOCUMENT_OID                       = new Attribute( "DOCUMENT_OID", this, LiteralType.LONG, "", true );
	public final Attribute             DOCUMENT_ID                   = new Attribute( "DOCUMENT_ID", this, LiteralType.STRING, "", true );
	public final Attribute             FILE                               = new Attribute("FILE", this, LiteralType.STRING, "", true );
	public final Attribute             DISTRIBUTION_PATH                  = new Attribute( "DISTRIBUTION_PATH", this, LiteralType.STRING, "", true );
	public final Attribute             SIZE                               = new Attribute( "SIZE", this, LiteralType.LONG, "", true );
	public final Attribute             DOCUMENT_TYPE                      = new Attribute( "DOCUMENT_TYPE", this, LiteralType.STRING, "", true );
	
	
	//==========================================//
	//               Constructors               //
	//==========================================//
	protected EDocumentSourceList( String name ) {
		super( name );
	}

	
	//==========================================//
	//                  Methods                 //
	//==========================================//
	
	/**
	 * @return the INSTANCE
	 */
	public static EDocumentSourceList getInstance() {
		return INSTANCE;
	}

	
	@Override
	public Attribute getOrderByAttribute() {
		return DOCUMENT_ID;
	}
	/**
	 * Returns the same final DOCUMENT_OID object on every call.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return DOCUMENT_OID;
	}
	

	
}
