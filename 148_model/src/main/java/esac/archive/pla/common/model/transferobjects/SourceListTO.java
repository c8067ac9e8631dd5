/*
 * Holds one source list record as typed accessors over the attribute map inherited from
 * ResultBeanItem, each keyed by an Attribute descriptor taken from the PLAModel singleton's
 * SOURCE_LIST entity. A source list hangs under a CatalogueTO stored as the item's parent. That
 * chain, up to the catalogue's release, supplies the authorisation level reported through
 * IProprietary. Equality and hashing go by name alone, and toString appends the parent catalogue's
 * own text after this entity's serialised attributes.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ESourceList;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SourceListTO extends ResultBeanItem implements Serializable, IProprietary {

	private static final long serialVersionUID = 3058422058694433534L;
	
	//--------------------------------------- MODEL ------------------------------------------
	
	private ESourceList sourceList = PLAModel.getInstance().SOURCE_LIST;
	
	/**
	 * These descriptors must stay declared below sourceList, because instance field initializers
	 * run in textual order and each of them reads it.
	 */
	private final Attribute SOURCE_LIST_OID = sourceList.SOURCE_LIST_OID;
	private final Attribute NAME = sourceList.NAME;
	private final Attribute FILE = sourceList.FILE;
	private final Attribute DISTRIBUTION_PATH = sourceList.DISTRIBUTION_PATH;
	private final Attribute SIZE = sourceList.SIZE;
	private final Attribute CATALOG_VERSION = sourceList.CATALOG_VERSION;
	private final Attribute SOURCES_ENTITY = sourceList.SOURCES_ENTITY;
	
	private final Attribute DATE_OBS= sourceList.DATE_OBS;
	private final Attribute DATE_END = sourceList.DATE_END;
	

	//--------------------------------------- PUBLIC METHODS ------------------------------------------
	
	public Long getSourceListOid(){
		// Each getter casts the stored value, so a value of another type put in under the same
		// Attribute key fails here with a ClassCastException rather than at the write.
		return (Long)(this.getAttribute(SOURCE_LIST_OID));
	}
	
	public void setSourceListOid(Long sourceListOid){
		this.setAttribute(SOURCE_LIST_OID, sourceListOid);
	}
	
	public String getName() {
		return (String)(this.getAttribute(NAME));
	}
	
	public void setName( String name ) {	
		this.setAttribute(NAME, name);		
	}
	
	public String getFile() {
		return (String)(this.getAttribute(FILE));
	}
	
	public void setFile( String file ) {	
		this.setAttribute(FILE, file);		
	}
	
	public Long getSize() {
		return (Long)(this.getAttribute(SIZE));
	}
	
	public void setSize(Long size) {	
		this.setAttribute(SIZE, size);		
	}
	
	public String getCatalogVersion(){
		return (String)(this.getAttribute(CATALOG_VERSION));
	}
	
	public void setCatalogVersion(String catalogVersion){
		this.setAttribute(CATALOG_VERSION, catalogVersion);	
	}
	
	public String getSourcesEntity(){
		return (String)(this.getAttribute(SOURCES_ENTITY));
	}
	
	public void setSourcesEntity(String sourcesEntity){
		this.setAttribute(SOURCES_ENTITY, sourcesEntity);	
	}

	public String getDistributionPath(){
	  return (String)(this.getAttribute(DISTRIBUTION_PATH));
	}

  public void setDistributionPath(String distributionPath){
    this.setAttribute(DISTRIBUTION_PATH, distributionPath); 
  }
	
  public Date getDateObs(){
    return (Date)(this.getAttribute(DATE_OBS));
  }
  
  public void setDateObs(Date dateObs){
    this.setAttribute(DATE_OBS, dateObs); 
  }
  
  public Date getDateEnd(){
    return (Date)(this.getAttribute(DATE_END));
  }
  
  public void setDateEnd(Date dateEnd){
    this.setAttribute(DATE_END, dateEnd); 
  }
  	
	//--------------------------------------- PUBLIC PARENT METHODS ------------------------------------------


	public CatalogueTO getCatalogue() {
		// The parent slot is typed loosely, so a parent that is not a CatalogueTO is reported as
		// null instead of being cast.
		if (this.getParent() instanceof CatalogueTO) {
			return (CatalogueTO) this.getParent();
		} else {
			return null;
		}
	}
	
	/**
	 * Setting the catalogue stores it as this item's parent, the same slot getCatalogue reads
	 * back.
	 */
	public void setCatalogue( CatalogueTO catalogue ) {
		this.setParent(catalogue);
	}
		
	
	//---------------------------------------- OVERWRITE METHOD ----------------------------------------
	
	public boolean equals(Object obj){
		
		if(obj == null) return false;
		
		if (obj instanceof SourceListTO) {

			SourceListTO sourceList = (SourceListTO) obj;
			
			// Two lists with the same name are equal even if their oids or catalogues differ;
			// hashCode below hashes the same name so the two methods stay consistent.
			return sourceList.getName().equals(this.getName());
			
		} else {
			return false;
		}
		
	}
	public int hashCode(){
		return this.getName().hashCode();
	}
	
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append(PlaModelUtils.doSerializeEntity(this));
		// The catalogue's own toString is appended whole, so the output nests the catalogue text
		// after this list's attributes, or nothing after the label when there is no catalogue.
		buffer.append("Catalogue-->").append(this.getCatalogue() == null ? "" : this.getCatalogue().toString());
			
		return buffer.toString();
	}
	
	@Override
	public List<Integer> getAuthGroupLevels() {
	  // Returns an empty list when the catalogue or its release is missing; otherwise a fixed-size
	  // one-element list from Arrays.asList, e.g. a release with level 2 yields [2].
	  return (this.getCatalogue() == null ? (new ArrayList<Integer>()) : 
	    (this.getCatalogue().getRelease() == null ? (new ArrayList<Integer>()) : Arrays.asList(new Integer[]{this.getCatalogue().getRelease().getAuthGroupLevel()})));
	}
}
