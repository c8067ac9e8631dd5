/*
 * Carries one file row as a result-bean item: id, name, distribution path, size and file type
 * under descriptors copied from the model's file entity, plus an authorization group level joined
 * from the authorization group entity. Getters cast the stored values back to their types.
 * Equality and hashing use only the file id, so files with the same id are treated as one in sets
 * and maps.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EFile;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class FileTO extends ResultBeanItem implements Serializable{

	private static final long serialVersionUID = -679510965350324566L;
	
	private EFile file;
	private final Attribute FILE_OID;
	private final Attribute FILE_ID;
	private final Attribute FILE;
	private final Attribute DISTRIBUTION_PATH;
	private final Attribute SIZE;
	private final Attribute FILE_TYPE;
	/**
	 * Joined from the AUTHORIZATION_GROUP entity, as ReleaseTO does.
	 */
	private final Attribute AUTH_GROUP_LEVEL = PLAModel.getInstance().AUTHORIZATION_GROUP.GROUP_LEVEL;

	/**
	 * AUTH_GROUP_LEVEL is already assigned by its initializer before this body runs, so only the
	 * file entity's keys are set here.
	 */
	public FileTO() {
		file = PLAModel.getInstance().FILE;
		
		FILE_OID = file.FILE_OID;
		FILE_ID = file.FILE_ID;
		FILE = file.FILE;
		DISTRIBUTION_PATH = file.DISTRIBUTION_PATH;
		SIZE = file.SIZE;
		FILE_TYPE = file.FILE_TYPE;

	}
	
	public Long getFileOid() {
		return (Long)getAttribute(this.FILE_OID);
	}
	
	public void setFileOid(Long fileOid) {
		this.setAttribute(this.FILE_OID, fileOid);
	}
	
	public String getFileId() {
		return (String)getAttribute(this.FILE_ID);
	}
	
	public void setFileId(String id) {
		this.setAttribute(this.FILE_ID, id);
	}
	
	public String getFile() {
		return (String)getAttribute(this.FILE);
	}
	
	public void setFile(String file) {
		this.setAttribute(this.FILE, file);
	}
	
	public Long getSize() {
		return (Long)getAttribute(this.SIZE);
	}
	
	public void setSize(Long size) {
		this.setAttribute(this.SIZE, size);
	}
	
	public String getDistributionPath() {
		return (String)getAttribute(this.DISTRIBUTION_PATH);
	}
	
	public void setDistributionPath(String distributionPath) {
		this.setAttribute(this.DISTRIBUTION_PATH, distributionPath);
	}
	
	public String getFileType() {
		return (String)getAttribute(this.FILE_TYPE);
	}
	
	public void setFileType(String fileType) {
		this.setAttribute(this.FILE_TYPE, fileType);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (obj instanceof FileTO) {
			FileTO other = (FileTO)obj;
			// Compares file ids only, so two rows with one id but different sizes or paths are
			// equal.
			return (other.getFileId().equals(this.getFileId()));
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same file id that equals compares, so equal files always share a hash code.
		return this.getFileId().hashCode();
	}

	public Integer getAuthGroupLevel() {
		return (Integer) getAttribute(AUTH_GROUP_LEVEL);
	}

	public void setAuthGroupLevel(Integer authGroupLevel) {
		setAttribute(AUTH_GROUP_LEVEL, authGroupLevel);
	}
}
