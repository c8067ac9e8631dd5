/*
 * Describes one archive file as a result-bean item whose file oid, id, name, distribution path and
 * size are stored under keys from the file entity of the shared PLAModel instance. Getters cast
 * what getAttribute returns, and setters call setAttribute under the same keys. Equality and
 * hashing depend only on the file id, so these objects can act as keys in hash-based collections.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EFile;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class FileTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -679510965350324566L;
	
	/**
	 * Declared before the key fields, which are initialized in textual order from it.
	 */
	private EFile file = PLAModel.getInstance().FILE;
	
	private final Attribute FILE_OID = file.FILE_OID;
	private final Attribute FILE_ID = file.FILE_ID;
	private final Attribute FILE = file.FILE;
	private final Attribute DISTRIBUTION_PATH = file.DISTRIBUTION_PATH;
	private final Attribute SIZE = file.SIZE;

	public Long getFileOid() {
		return (Long) this.getAttribute(FILE_OID);
	}
	
	public void setFileOid(Long fileOid) {
		this.setAttribute(FILE_OID, fileOid);
	}
	
	public String getFileId() {
		return (String) this.getAttribute(FILE_ID);
	}
	
	public void setFileId(String id) {
		this.setAttribute(FILE_ID, id);
	}
	
	public String getFile() {
		return (String) this.getAttribute(FILE);
	}
	
	public void setFile(String file) {
		this.setAttribute(FILE, file);
	}
	
	public Long getSize() {
		return (Long) this.getAttribute(SIZE);
	}
	
	public void setSize(Long size) {
		this.setAttribute(SIZE, size);
	}

	public String getDistributionPath() {
		return (String) this.getAttribute(DISTRIBUTION_PATH);
	}

	public void setDistributionPath(String distributionPath) {
		this.setAttribute(DISTRIBUTION_PATH, distributionPath);
	}
	
	/**
	 * Two FileTOs are equal when their file ids are equal, whatever their other attributes hold.
	 * Because of instanceof, a subclass instance can equal a FileTO. Both ids must be set, since
	 * the argument's id is dereferenced.
	 */
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		} else {
			if(o instanceof FileTO) {
				FileTO map = (FileTO) o;
				return map.getFileId().equals(this.getFileId());
			} else {
				return false;
			}
		}
	}
	
	public int hashCode() {
		// Consistent with equals because both use only the file id. The id must be set before the
		// object is hashed or stored in a hash-based collection.
		return this.getFileId().hashCode();
	}

}
