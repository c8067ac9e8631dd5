/*
 * Holds one source record (name, galactic and equatorial coordinates, comment) as typed accessors
 * over ResultBeanItem's attribute map, keyed by Attribute descriptors from the PLAModel
 * singleton's SOURCE entity. A source's parent is its SourceListTO. Walking from that parent to
 * its catalogue and then to the catalogue's release yields the authorisation level exposed through
 * IProprietary. Identity follows the oid when present and falls back to the name, and createClone
 * builds a separate item that keeps the same parent.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ESource;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SourceTO extends ResultBeanItem implements Serializable, IProprietary {
	
	private static final long serialVersionUID = 7260842942895112278L;
	
	//--------------------------------------- MODEL ------------------------------------------
	
	private ESource source = PLAModel.getInstance().SOURCE;
	
	/**
	 * Declared after source because field initializers run in textual order and each one reads it.
	 */
	private final Attribute SOURCE_OID = source.SOURCE_OID;
	private final Attribute NAME = source.NAME;
	private final Attribute GLON = source.GLON;
	private final Attribute GLAT = source.GLAT;
	private final Attribute RA = source.RA;
	private final Attribute DEC = source.DEC;
	private final Attribute COMMENT = source.COMMENT;
	

	//--------------------------------------- PUBLIC PARENT METHODS ------------------------------------------

	public SourceListTO getSourceList() {
		// Only a SourceListTO parent is returned; an unset parent or one of another type gives
		// null.
		if (this.getParent() instanceof SourceListTO) {
			return (SourceListTO) this.getParent();
		} else {
			return null;
		}
	}
	
	public void setSourceList( SourceListTO sourceList ) {
		this.setParent(sourceList);
	}
	
	
	//--------------------------------------- PUBLIC METHODS ------------------------------------------
	
	public Long getSourceOid(){
		return (Long)(this.getAttribute(SOURCE_OID));
	}
	
	public void setSourceOid(Long sourceOid){
		this.setAttribute(SOURCE_OID, sourceOid);
	}
	
	public String getName() {
		return (String)(this.getAttribute(NAME));
	}
	
	public void setName( String name ) {	
		this.setAttribute(NAME, name);		
	}
	
	public Double getGlon() {
		return (Double)(this.getAttribute(GLON));
	}
	
	public void setGlon( Double glon ) {	
		this.setAttribute(GLON, glon);		
	}
	
	public Double getGlat() {
		return (Double)(this.getAttribute(GLAT));
	}
	
	public void setGlat( Double glat ) {	
		this.setAttribute(GLAT, glat);		
	}
	
	public Double getRa() {
		return (Double)(this.getAttribute(RA));
	}
	
	public void setRa( Double glon ) {	
		this.setAttribute(RA, glon);		
	}
	
	public Double getDec() {
		return (Double)(this.getAttribute(DEC));
	}
	
	public void setDec( Double glat ) {	
		this.setAttribute(DEC, glat);		
	}
	
	public String getComment(){
		return (String)(this.getAttribute(COMMENT));
	}
	
	public void setComment(String comment){
		this.setAttribute(COMMENT,comment);
	}
	
	public SourceTO createClone(){
		
		SourceTO clonedSource = new SourceTO();

		// Walks every attribute key, so the oid and name travel with the copy and it compares
		// equal to this source, unless both are null, in which case equality falls back to
		// identity and the clone is not equal.
		for(Object key : this.getAttributes().keySet()){
			clonedSource.setAttribute(key,this.getAttribute(key));
		}		
		// The parent is linked only when present, so the clone sits under the same list and
		// reports the same authorisation levels.
		if(this.getSourceList() != null){
			clonedSource.setSourceList(this.getSourceList());
		}
		return clonedSource;
		
	}
	
	//---------------------------------------- OVERWRITE METHOD ----------------------------------------
	
	public boolean equals(Object obj){
		
		if(obj == null) return false;
		
		if (obj instanceof SourceTO) {

			SourceTO source = (SourceTO) obj;
			
			// Compares by oid when this source has one, else by name, else by identity; names
			// are compared only when neither source has an oid.
			return (this.getSourceOid() == null ? (this.getName() == null ? this == source : (source.getSourceOid() == null && this.getName().equals(source.getName()))) : this.getSourceOid().equals(source.getSourceOid()));
			
		} else {
			return false;
		}
		
	}
	public int hashCode(){
		// Mirrors the order used by equals: oid hash first, then name hash, then identity hash;
		// e.g. oid 42 gives 42 whatever the name.
		return (this.getSourceOid() == null ? (this.getName() == null ? super.hashCode() : this.getName().hashCode()) : this.getSourceOid().hashCode());
	}
	
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append(PlaModelUtils.doSerializeEntity(this));
		// The list's toString in turn appends its catalogue, so with all parents set the output
		// nests source, list and catalogue text.
		buffer.append("SourceList-->").append(this.getSourceList() == null ? "" : this.getSourceList().toString());
		
		return buffer.toString();
	}

	@Override
	public List<Integer> getAuthGroupLevels() {
	  // Each missing link in the source list, catalogue and release chain yields an empty list; a
	  // full chain yields a fixed-size list holding the release's single level.
	  return (this.getSourceList() == null ? (new ArrayList<Integer>()) :
	    (this.getSourceList().getCatalogue() == null ? (new ArrayList<Integer>()) :
	      (this.getSourceList().getCatalogue().getRelease() == null ? (new ArrayList<Integer>()) :
	        Arrays.asList(new Integer[]{this.getSourceList().getCatalogue().getRelease().getAuthGroupLevel()}))));
  }
}
