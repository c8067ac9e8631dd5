package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EOperationalFile;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * PLA OperationalFileTO class
 * An operational file describes the times when a particular
 * HFI or LFI HORN was operating.
 *
 */
public class OperationalFileTO extends ResultBeanItem implements Serializable, IProprietary {

	/**
	 * Attribute handles come from the shared OPERATIONAL_FILE entity, so the inherited attribute
	 * map is keyed consistently with the entity model.
	 */
	private static final long serialVersionUID = -9073714530775486884L;
	private EOperationalFile operationalFile = PLAModel.getInstance().OPERATIONAL_FILE;
	
	private final Attribute OPERATIONAL_FILE_OID = operationalFile.OPERATIONAL_FILE_OID;
	private final Attribute FILE_ID = operationalFile.FILE_ID;
	private final Attribute FILE = operationalFile.FILE;
	private final Attribute DISTRIBUTION_PATH = operationalFile.DISTRIBUTION_PATH;
	private final Attribute SIZE = operationalFile.SIZE;
	private final Attribute START_TIME = operationalFile.START_TIME;
	private final Attribute END_TIME = operationalFile.END_TIME;
	private final Attribute START_TIME_UTC = operationalFile.START_TIME_UTC;
	private final Attribute END_TIME_UTC = operationalFile.END_TIME_UTC;
	/**
	 * The file type is kept in a plain field rather than the attribute map, so it is not part of
	 * the serialized attributes and is never copied through attribute iteration.
	 */
	private OperationalFileTypeTO operationalFileTypeTO = null;
	
	/**
	 * Returns the operational file oid
	 * @return
	 */
	public Long getOperationalFileOid() {
		return (Long)getAttribute(OPERATIONAL_FILE_OID);
	}
	
	/**
	 * Sets the operational file oid
	 * @param operationalFileOid
	 */
	public void setOperationalFileOid(Long operationalFileOid) {
		setAttribute(OPERATIONAL_FILE_OID, operationalFileOid);
	}
	
	/**
	 * Return the operational file id, e.g. 00435
	 * @return
	 */
	public String getFileId() {
		return (String)getAttribute(FILE_ID);
	}
	
	/**
	 * Sets the file id
	 * @param id
	 */
	public void setFileId(String id) {
		setAttribute(FILE_ID, id);
	}
	
	/**
	 * Returns the operational file name.
	 * @return
	 */
	public String getFile() {
		return (String)getAttribute(FILE);
	}
	
	/**
	 * Sets the operational file name.
	 * @param file
	 */
	public void setFile(String file) {
		setAttribute(FILE, file);
	}
	
	/**
	 * Returns the operational file size
	 * @return
	 */
	public Long getSize() {
		return (Long)getAttribute(SIZE);
	}
	
	/**
	 * sets the operational file size
	 * @param size
	 */
	public void setSize(Long size) {
		setAttribute(SIZE, size);
	}
	
	/**
	 * Returns the operational file directory on the distribution server
	 * @return
	 */
	public String getDistributionPath() {
		return (String)getAttribute(DISTRIBUTION_PATH);
	}
	
	/**
	 * Sets the path of the operational file on the distribution server
	 * @param distributionPath
	 */
	public void setDistributionPath(String distributionPath) {
		setAttribute(DISTRIBUTION_PATH, distributionPath);
	}
	
	/**
	 * Returns the mission elapsed start time
	 * @return
	 */
	public Long getStartTime() {
		return (Long)getAttribute(START_TIME);
	}
	
	/**
	 * Sets the mission elapsed start time
	 * @param startTime
	 */
	public void setStartTime(Long startTime) {
		setAttribute(START_TIME, startTime);
	}
	
	/**
	 * Returns the mission elapsed end time
	 * @return
	 */
	public Long getEndTime() {
		return (Long)getAttribute(END_TIME);
	}
	
	/**
	 * Sets the mission elapsed end time
	 * @param endTime
	 */
	public void setEndTime(Long endTime) {
		setAttribute(END_TIME, endTime);
	}
	
	/**
	 * The UTC start is stored as a Date beside the mission elapsed START_TIME; the two are set
	 * independently and nothing here keeps them in step.
	 */
	public Date getStartTimeUtc() {
		return (Date)getAttribute(START_TIME_UTC);
	}
	
	public void setStartTimeUtc(Date startTimeUtc) {
		setAttribute(START_TIME_UTC, startTimeUtc);
	}
	
	/**
	 * The UTC end is stored independently of END_TIME in the same way.
	 */
	public Date getEndTimeUtc() {
		return (Date)getAttribute(END_TIME_UTC);
	}
	
	public void setEndTimeUtc(Date endTimeUtc) {
		setAttribute(END_TIME_UTC, endTimeUtc);
	}
	
	/**
	 * Sets the associated operational file type
	 * @param fileType
	 */
	public void setOperationalFileTypeTO(OperationalFileTypeTO fileType) {
		operationalFileTypeTO = fileType;
	}
	
	/**
	 * Return the associated operational file type
	 * @return
	 */
	public OperationalFileTypeTO getOperationalFileTypeTO() {
		return operationalFileTypeTO;
	}
	
	/**
	 * Returns the associated release object to which this operational file is part of.
	 * @return
	 */
	public ReleaseTO getRelease() {
		// Only a ReleaseTO parent counts as the release; any other parent yields null.
		if(this.getParent() instanceof ReleaseTO) {
			return (ReleaseTO)this.getParent();
		}
		return null;
	}
	
	public void setRelease(ReleaseTO release) {
		this.setParent(release);
	}

	
	/**
	 * Checks if the given Object equals this Object
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		}
		if(o instanceof OperationalFileTO) {
			OperationalFileTO other = (OperationalFileTO)o;
			// Equality rests only on the operational file oid; an argument without one is not equal,
			// unless it is this same object.
			return other == this || (other.getOperationalFileOid() != null
					&& other.getOperationalFileOid().equals(this.getOperationalFileOid()));
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Consistent with equals; hashing throws while the oid is null.
		return getOperationalFileOid().hashCode();
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(PlaModelUtils.doSerializeEntity(this));
		// Appends the full release text after the file's own attributes.
		buffer.append("Release-->").append(getRelease() == null ? "" : getRelease().toString());
		return buffer.toString();
	}
	
	@Override
    public List<Integer> getAuthGroupLevels() {
        // Access follows the parent release's auth group level; with no release the list is empty.
        return getRelease() == null ? new ArrayList<Integer>() : Arrays.asList(getRelease().getAuthGroupLevel());
    }

}
