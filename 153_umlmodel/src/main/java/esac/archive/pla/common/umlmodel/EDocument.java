/*
 * Describes a document entity as one shared metadata object named "Document", which owns four
 * typed attributes and reports the LONG attribute DOCUMENT_OID as its primary attribute.
 */
package esac.archive.pla.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EDocument extends AbstractEntity{
	private static final long serialVersionUID = 3309268108876723182L;

	/**
	 * Created when the class is initialized, so every getInstance call returns this same object
	 * and the same Attribute objects.
	 */
	private static final EDocument INSTANCE = new EDocument("Document");
    
    // Attributes
	public final Attribute DOCUMENT_OID = new Attribute("DOCUMENT_OID", this, LiteralType.LONG, false);
    /**
     * Attribute fields are initialized after the superclass constructor has run, so each one
     * receives this entity as its owner.
     */
    public final Attribute ID             = new Attribute("ID", this, LiteralType.STRING, false);
    public final Attribute FILE         = new Attribute("FILE", this, LiteralType.STRING , false);
    public final Attribute SIZE       = new Attribute("SIZE", this, LiteralType.LONG, true);
	
    // Constructor
    protected EDocument(String entityName) {
            super(entityName);
    }
    
    // Accessor
    public static EDocument getInstance() {
        return INSTANCE;
    }
    
    @Override
    public Attribute getPrimaryAttribute() {
        return DOCUMENT_OID;
    }

}
