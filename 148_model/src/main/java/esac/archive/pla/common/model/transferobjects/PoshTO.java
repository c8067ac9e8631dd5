package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EPosh;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * PLA PoshTO class
 * The Planning Observation Sequence Table (POSH) contains essential 
 * information about observation targets and timings. It also explains
 * why some areas of the sky were visited more then once by Planck.
 *
 */
public class PoshTO extends ResultBeanItem implements Serializable, IProprietary {

	/**
	 * Attribute handles come from the shared POSH entity so keys match the entity model.
	 */
	private static final long serialVersionUID = 7138067033734099927L;
	private EPosh posh = PLAModel.getInstance().POSH;
	
	private final Attribute POSH_OID = posh.POSH_OID;
	private final Attribute FILE_ID = posh.FILE_ID;
	private final Attribute FILE = posh.FILE;
	private final Attribute DISTRIBUTION_PATH = posh.DISTRIBUTION_PATH;
	private final Attribute SIZE = posh.SIZE;
	private final Attribute FILE_TYPE = posh.TYPE;
	private final Attribute POSH_VERSION = posh.POSH_VERSION;
	/**
	 * Joined from the RELEASE entity.
	 */
	private final Attribute RELEASE_DATE = PLAModel.getInstance().RELEASE.DATE;
	
	/**
	 * Returns the posh oid
	 * @return
	 */
	public Long getPoshOid() {
		return (Long)getAttribute(POSH_OID);
	}
	
	/**
	 * Sets the posh oid
	 * @param poshOid
	 */
	public void setPoshOid(Long poshOid) {
		setAttribute(POSH_OID, poshOid);
	}
	
	/**
	 * Return the posh id, e.g. 00435
	 * @return
	 */
	public String getFileId() {
		return (String)getAttribute(FILE_ID);
	}
	
	/**
	 * Sets the posh id
	 * @param id
	 */
	public void setFileId(String id) {
		setAttribute(FILE_ID, id);
	}
	
	/**
	 * Returns the posh file name.
	 * @return
	 */
	public String getFile() {
		return (String)getAttribute(FILE);
	}
	
	/**
	 * Sets the posh file name.
	 * @param file
	 */
	public void setFile(String file) {
		setAttribute(FILE, file);
	}
	
	/**
	 * Returns the posh file size
	 * @return
	 */
	public Long getSize() {
		return (Long)getAttribute(SIZE);
	}
	
	/**
	 * sets the posh file size
	 * @param size
	 */
	public void setSize(Long size) {
		setAttribute(SIZE, size);
	}
	
	/**
	 * Returns the posh file directory on the distribution server
	 * @return
	 */
	public String getDistributionPath() {
		return (String)getAttribute(DISTRIBUTION_PATH);
	}
	
	/**
	 * Sets the path of the posh on the distribution server
	 * @param distributionPath
	 */
	public void setDistributionPath(String distributionPath) {
		setAttribute(DISTRIBUTION_PATH, distributionPath);
	}
	
	public String getFileType() {
		return (String)getAttribute(FILE_TYPE);
	}
	
	public void setFileType(String fileType) {
		setAttribute(FILE_TYPE, fileType);
	}
	
	public Date getReleaseDate() {
		return (Date)getAttribute(RELEASE_DATE);
	}
	
	public void setReleaseDate(Date releaseDate) {
		setAttribute(RELEASE_DATE, releaseDate);
	}
	
	public String getPoshVersion() {
		return (String)getAttribute(POSH_VERSION);
	}
	
	public void setPoshVersion(String poshVersion) {
		setAttribute(POSH_VERSION, poshVersion);
	}
	
	/**
	 * Returns the associated release object to which this posh is part of.
	 * @return
	 */
	public ReleaseTO getRelease() {
		// Only a ReleaseTO parent counts as the release; otherwise null.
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
		if(o instanceof PoshTO) {
			PoshTO other = (PoshTO)o;
			// Unlike the other transfer objects, equality uses the file id, not the oid, so two
			// POSH rows with the same file id but different oids compare equal; a null file id
			// throws NullPointerException.
			return (other.getFileId().equals(this.getFileId()));
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Must match equals and so hashes the file id; a null file id throws.
		return getFileId().hashCode();
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(PlaModelUtils.doSerializeEntity(this));
		buffer.append("Release-->").append(getRelease() == null ? "" : getRelease().toString());
		return buffer.toString();
	}
	
	@Override
    public List<Integer> getAuthGroupLevels() {
        // Access follows the parent release's auth group level, empty when there is no release.
        return getRelease() == null ? new ArrayList<Integer>() : Arrays.asList(getRelease().getAuthGroupLevel());
    }

}
