/*
 * Wraps a provenance record, an OID and a name held in the attribute map inherited from
 * ResultBeanItem, with typed accessors, and defines its identity by that OID.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EProvenance;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

public class ProvenanceTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = 8865813898237040971L;
	
	// get provenance properties map
    private EProvenance provenance = PLAModel.getInstance().PROVENANCE;
    // properties definitions
    private final Attribute PROVENANCE_OID = provenance.PROVENANCE_OID;
    private final Attribute NAME = provenance.NAME;

  public Long getProvenanceOid() {
	  return (Long)getAttribute(PROVENANCE_OID);
  }
  public void setProvenanceOid(Long provenanceOid) {
      setAttribute(PROVENANCE_OID, provenanceOid);
  }

  public String getName() {
	  return (String)getAttribute(NAME);
  }
  public void setName(String name) {
      setAttribute(NAME, name);
  }
  

    /**
     * An argument without an OID is not equal, unless it is this same object.
     */
    public boolean equals(Object provenanceTO){
  	// Equal only to itself or to a ProvenanceTO whose OID is non-null and equal to this one's; two
  	// distinct objects with null OIDs are never equal.
  	if (provenanceTO==null) return false;
      if (provenanceTO instanceof ProvenanceTO) {
  		ProvenanceTO provenance = (ProvenanceTO) provenanceTO;
          return (  
  			provenance == this || (provenance.getProvenanceOid() != null
  				&& provenance.getProvenanceOid().equals(this.getProvenanceOid()))
  		);
      }
      return false;
  }

  /**
   * Hashes the OID alone, so an OID must be set before the object goes into a hash-based
   * collection; a null OID makes this call throw NullPointerException.
   */
  public int hashCode(){
      return this.getProvenanceOid().hashCode(); 
  }

  public String toString() {
      return PlaModelUtils.doSerializeEntity(this);
  }
}
