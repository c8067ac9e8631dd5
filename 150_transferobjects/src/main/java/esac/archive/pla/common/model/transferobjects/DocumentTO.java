/*
 * Carries one document record. Its scalar values live in the inherited attribute storage under
 * Attributes of the shared EDocument model from PLAModel.getInstance(), while the catalogs and
 * maps attached to it are kept in plain fields. Two DocumentTOs are equal when their document ids
 * match, and hashCode uses the same id, so the oid and the child lists play no part in identity.
 * toString delegates to PlaModelUtils.doSerializeEntity.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EDocument;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.List;

public class DocumentTO extends ResultBeanItem implements Serializable {

	
	private static final long serialVersionUID = -8256937752240352649L;

	/**
	 * Reference to the general model EDocument instance
	 */
	private EDocument document = PLAModel.getInstance().DOCUMENT;

	// Attributes
	private final Attribute DOCUMENT_OID     = document.DOCUMENT_OID;
	private final Attribute DOCUMENT_ID      = document.DOCUMENT_ID; 
	private final Attribute FILE             = document.FILE;
	private final Attribute DISTRIBUTION_PATH= document.DISTRIBUTION_PATH;
	private final Attribute SIZE             = document.SIZE;
	private final Attribute DOCUMENT_TYPE    = document.DOCUMENT_TYPE;
	
	// children
	private List<CatalogTO> catalogs;
	/**
	 * The setters store the given list references as they are, so later changes to a list passed
	 * in show through the getters; null is kept as null.
	 */
	private List<MapTO> maps;

	
	public Long getDocumentOid() {
		return (Long)getAttribute(DOCUMENT_OID);
	}
	public void setDocumentOid(Long DocumentOid) {
		setAttribute(DOCUMENT_OID, DocumentOid);
	}

	
	public String getDocumentId() {
		return (String)getAttribute(DOCUMENT_ID);
	}
	public void setDocumentId(String id) {
		setAttribute(DOCUMENT_ID, id);
	}


	public String getFile() {
		return (String)getAttribute(FILE);
	}
	public void setFile(String file) {
		setAttribute(FILE, file);
	}
	
	public Long getSize() {
		return (Long)getAttribute(SIZE);
	}
	public void setSize(Long size) {
		setAttribute(SIZE, size);
	}

	public String getDistributionPath() {
		return (String)getAttribute(DISTRIBUTION_PATH);
	}
	public void setDistributionPath(String distributionPath) {
		setAttribute(DISTRIBUTION_PATH, distributionPath);
	}
	
	public String getDocumentType() {
		return (String)getAttribute(DOCUMENT_TYPE);
	}
	public void setDocumentType(String documentType) {
		setAttribute(DOCUMENT_TYPE, documentType);
	}
	
	public List<CatalogTO> getCatalogs() {
	    return catalogs;
	}
	public void setCatalogs(List<CatalogTO> catalogs) {
	    this.catalogs = catalogs;
	}
	
	public List<MapTO> getMaps() {
	    return maps;
	}
	public void setMaps(List<MapTO> maps) {
	    this.maps = maps;
	}
	
	
	@Override
	public boolean equals(Object o) {
	    if (o == null) {
            return false;
        } else if (o instanceof DocumentTO) {
            
            DocumentTO doc = (DocumentTO)o;
            // Both ids must be set: a null id on the other object throws NullPointerException, and
            // a null id here with a set one on the other gives false.
            return doc.getDocumentId().equals(getDocumentId());
            
        } else {
            return false;
        }
	}

	@Override
	public int hashCode() {
	    // Throws NullPointerException when the document id is unset; equal ids give equal hash
	    // codes, matching equals.
	    return getDocumentId().hashCode();
	}
	
	
	
    @Override
    public String toString() {
        return PlaModelUtils.doSerializeEntity(this);
    }

}
