/*
 * Defines the DOCUMENT_MAP entity with the same six file attributes as EDocumentCosmology and
 * EDocumentSourceList, under a different entity name. Each Attribute is created with this instance
 * as owner when INSTANCE is built during class initialization, and getInstance returns that
 * object. Rows are keyed by DOCUMENT_OID and sorted by DOCUMENT_ID, both fields of this class.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDocumentMap extends AbstractEntity {

	//==========================================//
	//               Attributes                 //
	//==========================================//
	private static final long            serialVersionUID                   = -5931966289994838788L;
	private static final EDocumentMap INSTANCE                        = new EDocumentMap( "DOCUMENT_MAP" );
	/**
	 * Public, so callers can reach the primary key directly as well as through
	 * getPrimaryAttribute.
	 */
	public final Attribute             DOCUMENT_OID                       = new Attribute( "DOCUMENT_OID", this, LiteralType.LONG, "", true );
	public final Attribute             DOCUMENT_ID                   = new Attribute( "DOCUMENT_ID", this, LiteralType.STRING, "", true );
	public final Attribute             FILE                               = new Attribute("FILE", this, LiteralType.STRING, "", true );
	public final Attribute             DISTRIBUTION_PATH                  = new Attribute( "DISTRIBUTION_PATH", this, LiteralType.STRING, "", true );
	/**
	 * Declared as a LONG, unlike the string-typed name and path columns.
	 */
	public final Attribute             SIZE                               = new Attribute( "SIZE", this, LiteralType.LONG, "", true );
	public final Attribute             DOCUMENT_TYPE                      = new Attribute( "DOCUMENT_TYPE", this, LiteralType.STRING, "", true );
		
	
	//==========================================//
	//               Constructors               //
	//==========================================//
	protected EDocumentMap( String name ) {
		super( name );
	}

	
	//==========================================//
	//                  Methods                 //
	//==========================================//
	
	/**
	 * @return the INSTANCE
	 */
	public static EDocumentMap getInstance() {
		return INSTANCE;
	}

	
	/**
	 * Returns an attribute of this entity, so no lookup through PLAModel is involved, unlike the
	 * map and source entities.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return DOCUMENT_ID;
	}
	@Override
	public Attribute getPrimaryAttribute() {
		return DOCUMENT_OID;
	}
	

	
}
