/*
 * Carries one source record as typed getters and setters over the inherited attribute store, keyed
 * by Attributes from the SOURCE entity of the shared PLAModel instance. The owning catalog is held
 * as the item's parent. createClone builds a copy from the stored attributes and that parent.
 * Identity is the oid when present and the name otherwise, and equals and hashCode follow the same
 * order.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ESource;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

/**
 * Transfer Object for ESource
 */
public class SourceTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 7260842942895112278L;
	/**
	 * Declared before the Attribute fields that read it during construction, because fields
	 * initialise in textual order.
	 */
	private ESource source = PLAModel.getInstance().SOURCE;
	
	private final Attribute SOURCE_OID = source.SOURCE_OID;
	private final Attribute NAME = source.NAME;
	private final Attribute GLON = source.GLON;
	private final Attribute GLAT = source.GLAT;
	private final Attribute RA = source.RA;
	private final Attribute DEC = source.DEC;
	private final Attribute COMMENT = source.COMMENT;

	/**
	 * Returns null when no parent is set or when the parent is not a CatalogTO.
	 */
	public CatalogTO getCatalog() {
		if (getParent() instanceof CatalogTO) {
			return (CatalogTO) getParent(); 
		}
		return null;
	}
	
	public void setCatalog(CatalogTO catalog) {
		setParent(catalog);
	}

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
	
	public void setRa(Double ra) {
		setAttribute(RA, ra);
	}
	
	public Double getDec() {
		return (Double) getAttribute(DEC);
	}
	
	public void setDec(Double dec) {
		setAttribute(DEC, dec);
	}

	public String getComment() {
		return (String) getAttribute(COMMENT);
	}
	
	public void setComment(String comment) {
		setAttribute(COMMENT, comment);
	}

	/**
	 * Copies every stored attribute key and value into a new SourceTO and points it at the same
	 * CatalogTO instance; a parent that is not a CatalogTO is not carried over.
	 */
	public SourceTO createClone() {
		SourceTO clonedSource = new SourceTO();
		for (Object key : getAttributes().keySet()) {
			clonedSource.setAttribute(key, getAttribute(key));
		}
		if (getCatalog() != null) {
			clonedSource.setCatalog(getCatalog());
		}
		return clonedSource;
	}

	/**
	 * For example, two sources with oid 7 are equal whatever their names, while a source with oid
	 * 7 never equals one without an oid.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) return false;
		if (o instanceof SourceTO) {
			SourceTO source = ((SourceTO) o);
			// A source without an oid only matches another source without an oid, compared by name.
			return getSourceOid() == null ?
					 source.getSourceOid() == null && (getName() == null ? this == source : getName().equals(source.getName()))
					 : getSourceOid().equals(source.getSourceOid());
		}
		return false;
	}
	/**
	 * Changing the oid or name of a source held in a hash-based collection changes this value and
	 * breaks later lookups.
	 */
	@Override
	public int hashCode() {
		return getSourceOid() == null ? 
					getName() == null? super.hashCode() : getName().hashCode()
				:  getSourceOid().hashCode();
	}
	
	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}
}
