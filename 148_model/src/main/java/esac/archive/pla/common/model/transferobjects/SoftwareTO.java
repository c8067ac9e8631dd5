/*
 * Describes one software file entry: its OID, file ID, file name, size and distribution path, as
 * typed accessors over the attribute map inherited from ResultBeanItem. The owning release is kept
 * as the inherited parent, and both access control and toString reach through it. Identity rests
 * on the file ID alone.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ESoftware;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SoftwareTO extends ResultBeanItem implements Serializable, IProprietary {

	private static final long serialVersionUID = -418613336974196856L;
	
	// get map software properties map
    private ESoftware software = PLAModel.getInstance().SOFTWARE;	
    // properties definitions
    private final Attribute SOFTWARE_OID = software.SOFTWARE_OID;
    private final Attribute FILE_ID = software.FILE_ID;
    private final Attribute FILE = software.FILE;
    private final Attribute DISTRIBUTION_PATH = software.DISTRIBUTION_PATH;
    
    private final Attribute SIZE = software.SIZE;
    
      
	public Long getSoftwareOid() {
		return (Long)getAttribute(SOFTWARE_OID);
	}
	public void setSoftwareOid(Long softwareOid) {
		setAttribute(SOFTWARE_OID, softwareOid);
	}
	
	public String getFileId() {
		return (String)getAttribute(FILE_ID);
	}
	public void setFileId(String id) {
		setAttribute(FILE_ID, id);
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
	
	/**
	 * Returns null both when no parent is set and when the parent is some other type, so callers
	 * cannot tell these two cases apart.
	 */
	public ReleaseTO getRelease() {
	  if (getParent() instanceof ReleaseTO) {
		return ((ReleaseTO)getParent());
	  } else {
		return null;
	  }
	}
	public void setRelease(ReleaseTO release) {
		setParent(release);
	}
	
	/**
	 * Compares file IDs only, with no same-object shortcut. The argument's file ID must be
	 * non-null or this throws NullPointerException, even when an object is compared with itself.
	 */
	public boolean equals(Object softwareTO){
		if (softwareTO==null) return false;
	    if (softwareTO instanceof SoftwareTO) {
	    	SoftwareTO other = (SoftwareTO) softwareTO;
	        return (  
	        		other.getFileId().equals(this.getFileId())
			);
	    }
	    return false;
	}

	/**
	 * Matches equals by hashing the file ID, which therefore must be set before the object is used
	 * in a hash-based collection.
	 */
	public int hashCode(){
	    return this.getFileId().hashCode(); 
	}

	public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(PlaModelUtils.doSerializeEntity(this));
        // No separator precedes the marker, so it follows the serialized entity text directly;
        // with no release, only the marker is printed.
        buffer.append("Release-->").append(getRelease() == null ? "" : getRelease().toString());
        return buffer.toString();	        
    }
	
	@Override
	public List<Integer> getAuthGroupLevels() {
		// The level comes from the parent release: an empty list when there is none, otherwise a
		// one-element list, so a release level of 2 gives [2].
		return getRelease() == null ? new ArrayList<Integer>() : Arrays.asList(getRelease().getAuthGroupLevel());	
	}


}
