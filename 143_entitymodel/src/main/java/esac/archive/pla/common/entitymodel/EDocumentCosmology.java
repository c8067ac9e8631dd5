/*
 * Describes the DOCUMENT_COSMOLOGY entity as a single shared instance: a file record with an
 * object id, a document id, file name, distribution path, size and document type. Unlike the map
 * and source entities, both keys are its own public attributes: rows are identified by
 * DOCUMENT_OID and sorted by the DOCUMENT_ID string. Its attribute set matches EDocumentMap and
 * EDocumentSourceList; only the entity name differs.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDocumentCosmology extends AbstractEntity {

	//==========================================//
	//               Attributes                 //
	//==========================================//
	private static final long            serialVersionUID                   = 8080625091051700081L;
	/**
	 * Declared after serialVersionUID and created once when the class initializes; getInstance
	 * hands out this one object.
	 */
	private static final EDocumentCosmology INSTANCE                        = new EDocumentCosmology( "DOCUMENT_COSMOLOGY" );
	public final Attribute             DOCUMENT_OID                       = new Attribute( "DOCUMENT_OID", this, LiteralType.LONG, "", true );
	public final Attribute             DOCUMENT_ID                   = new Attribute( "DOCUMENT_ID", this, LiteralType.STRING, "", true );
	public final Attribute             FILE                               = new Attribute("FILE", this, LiteralType.STRING, "", true );
	public final Attribute             DISTRIBUTION_PATH                  = new Attribute( "DISTRIBUTION_PATH", this, LiteralType.STRING, "", true );
	public final Attribute             SIZE                               = new Attribute( "SIZE", this, LiteralType.LONG, "", true );
	public final Attribute             DOCUMENT_TYPE                      = new Attribute( "DOCUMENT_TYPE", this, LiteralType.STRING, "", true );
		
	
	//==========================================//
	//               Constructors               //
	//==========================================//
	protected EDocumentCosmology( String name ) {
		super( name );
	}

	
	//==========================================//
	//                  Methods                 //
	//==========================================//
	
	/**
	 * @return the INSTANCE
	 */
	public static EDocumentCosmology getInstance() {
		return INSTANCE;
	}

	
	/**
	 * Sorting uses the string DOCUMENT_ID of this same entity rather than the numeric DOCUMENT_OID
	 * that identifies rows.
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
