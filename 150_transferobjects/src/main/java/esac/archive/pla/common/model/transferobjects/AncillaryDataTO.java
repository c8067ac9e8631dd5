/*
 * Holds one ancillary data record as a result bean item. Each getter and setter reads or writes a
 * value through the inherited getAttribute/setAttribute, keyed by an Attribute taken from the
 * shared EAncillaryData model that PLAModel.getInstance() returns. Getters cast the stored value,
 * so a value of another type under a key makes the getter throw ClassCastException. Identity rests
 * on the oid alone in equals and hashCode, and toString hands the whole object to
 * PlaModelUtils.doSerializeEntity.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EAncillaryData;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.Date;

public class AncillaryDataTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -8123651246515437283L;	

	/** Reference to the general model EAncillaryData instance */
	private EAncillaryData ancillaryData = PLAModel.getInstance().ANCILLARY_DATA;
	
	// Attributes
	private final Attribute ANCILLARY_DATA_OID = ancillaryData.ANCILLARY_DATA_OID;
	/**
	 * Field initializers run in declaration order, so these lookups depend on ancillaryData being
	 * assigned above them; declared later, it would still be null here and construction would
	 * throw NullPointerException.
	 */
	private final Attribute FILE_ID            = ancillaryData.FILE_ID; 
	private final Attribute FILE               = ancillaryData.FILE;
	private final Attribute DISTRIBUTION_PATH  = ancillaryData.DISTRIBUTION_PATH;
	private final Attribute SIZE               = ancillaryData.SIZE;
	private final Attribute START_TIME_UTC               = ancillaryData.START_TIME_UTC;
	private final Attribute END_TIME_UTC               = ancillaryData.END_TIME_UTC;
	private final Attribute DATA_TYPE               = ancillaryData.DATA_TYPE;

	
	public Long getAncillaryDataOid() {
		return (Long)getAttribute(ANCILLARY_DATA_OID);
	}
	public void setAncillaryDataOid(Long ancillaryDataOid) {
		setAttribute(ANCILLARY_DATA_OID, ancillaryDataOid);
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
	public Date getStartTimeUtc() {
	    return (Date) getAttribute (START_TIME_UTC);
	}
	public void setStartTimeUtc(Date startTimeUtc) {
        setAttribute (START_TIME_UTC, startTimeUtc);
    }
    public Date getEndTimeUtc() {
        return (Date) getAttribute (END_TIME_UTC);
    }
    public void setEndTimeUtc(Date endTimeUtc) {
        setAttribute (END_TIME_UTC, endTimeUtc);
    }
    public String getDataType ()
    {
    return (String)getAttribute (DATA_TYPE);
    }
    public void setDataType(String dataType)
    {
        setAttribute (DATA_TYPE, dataType);
    }
    
    
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof AncillaryDataTO) {
            
            // For example, two objects that both have oid 42 are equal. If the other's oid is
            // null, they are equal only when it is this same instance, and an unset oid here never
            // matches a set one.
            AncillaryDataTO other = (AncillaryDataTO)o;
            // An object without an oid equals only itself.
            return other == this || (other.getAncillaryDataOid() != null
                    && other.getAncillaryDataOid().equals(getAncillaryDataOid()));
            
        } else {
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        // Needs the oid to be set: with none, getAncillaryDataOid() returns null and this throws
        // NullPointerException.
        return getAncillaryDataOid().hashCode();
    }
	
    @Override
    public String toString() {
        return PlaModelUtils.doSerializeEntity(this);
    }
}
