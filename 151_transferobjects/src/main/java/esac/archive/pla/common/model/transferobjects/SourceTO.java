/*
 * Holds one source as a result bean row: its oid, name, four coordinate values and the identifier
 * of its catalog. Each value sits in the inherited attribute store under an Attribute key from the
 * shared PLAModel. Equality and hashing rest on the source oid alone.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ESource;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class SourceTO extends ResultBeanItem implements Serializable {
	private static final long serialVersionUID = 7260842942895112278L;
	/**
	 * Initialised before the attribute fields that read from it, since instance initialisers run
	 * in textual order.
	 */
	private ESource source = PLAModel.getInstance().SOURCE;
    private final Attribute SOURCE_OID = source.SOURCE_OID;
    private final Attribute NAME = source.NAME;
    private final Attribute GLON = source.GLON;
    private final Attribute GLAT = source.GLAT;
    private final Attribute RA = source.RA;
    private final Attribute DEC = source.DEC;
    /**
     * Taken from the CATALOG entity, so the row carries its catalog's identifier.
     */
    private final Attribute CATALOG_CATALOG_ID = PLAModel.getInstance().CATALOG.CATALOG_ID;

    
    public Long getSourceOid() {
        return (Long) getAttribute(SOURCE_OID);
    }

    public void setSourceOid(Long sourceOid) {
        setAttribute(SOURCE_OID, sourceOid);
    }   
    
    public String getName() {
        return (String) getAttribute(NAME);
    }

    public void setName(String name) {
        setAttribute(NAME, name);
    }
    
    public Double getGlon() {
        return (Double) getAttribute(GLON);
    }

    public void setGlon(Double glon) {
        setAttribute(GLON, glon);
    }
    
    public Double getGlat() {
        return (Double) getAttribute(GLAT);
    }

    public void setGlat(Double glat) {
        setAttribute(GLAT, glat);
    }
    
    public Double getRa() {
        return (Double) getAttribute(RA);
    }

    public void setRa(Double glon) {
        setAttribute(RA, glon);
    }
    
    public Double getDec() {
        return (Double) getAttribute(DEC);
    }

    public void setDec(Double glat) {
        setAttribute(DEC, glat);
    }
    
    public String getCatalogCatalogId() {
        return (String) getAttribute(CATALOG_CATALOG_ID);
    }

    public void setCatalogCatalogId(String catalogId) {
        setAttribute(CATALOG_CATALOG_ID, catalogId);
    }
    
	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		}
		if(o instanceof SourceTO) {
			SourceTO source = (SourceTO)o;
			return source.getSourceOid().equals(this.getSourceOid());
		}
		
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the oid that equals compares, keeping equal sources in one hash bucket.
		return this.getSourceOid().hashCode();
	}
}
