/*
 * Carries one document file as a result item: oid, id, file name, distribution path, size and
 * document type, each kept in the inherited attribute store under a key from the model's DOCUMENT
 * entry. The getters cast the stored object back to Long or String, so whoever fills the item must
 * store exactly those types.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EDocument;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class DocumentTO extends ResultBeanItem implements Serializable {
    
	private static final long serialVersionUID = -8256937752240352649L;

	/**
	 * Assigned before the final keys below, which read from it in declaration order.
	 */
	private EDocument document = PLAModel.getInstance().DOCUMENT;                        
	private final Attribute DOCUMENT_OID = document.DOCUMENT_OID;
	private final Attribute DOCUMENT_ID = document.DOCUMENT_ID;
	private final Attribute FILE = document.FILE;
	private final Attribute DISTRIBUTION_PATH = document.DISTRIBUTION_PATH;
	private final Attribute SIZE = document.SIZE;
	private final Attribute DOCUMENT_TYPE = document.DOCUMENT_TYPE;
		
    public Long getDocumentOid() {          
        return (Long) getAttribute(DOCUMENT_OID);
    }
   
    public void setDocumentOid(Long DocumentOid) {
        setAttribute(DOCUMENT_OID, DocumentOid);
    }
    
    public String getDocumentId() {
        return (String) getAttribute(DOCUMENT_ID);
    }
    
    public void setDocumentId(String id) {
        setAttribute(DOCUMENT_ID, id);
    }
    
    public String getFile() {
        return (String) getAttribute(FILE);
    }
    
    public void setFile(String file) {
        setAttribute(FILE, file);
    }

    /**
     * Size is a Long here, as in CatalogTO; a stored null is returned as null, so callers that
     * unbox it into a long must check first.
     */
    public Long getSize() {
        return (Long) getAttribute(SIZE);
    }
    
    public void setSize(Long size) {
        setAttribute(SIZE, size);
    }
	
    public String getDistributionPath() {
        return (String) getAttribute(DISTRIBUTION_PATH);
    }
    
    public void setDistributionPath(String distributionPath) {
        setAttribute(DISTRIBUTION_PATH, distributionPath);
    }

    public String getDocumentType() {
        return (String) getAttribute(DOCUMENT_TYPE);
    }
    
    public void setDocumentType(String documentType) {
        setAttribute(DOCUMENT_TYPE, documentType);
    }

}
