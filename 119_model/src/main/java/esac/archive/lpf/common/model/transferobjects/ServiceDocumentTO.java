/*
 * Represents a stored service document. Its OID, file id, repository, distribution path, DOY date,
 * name and file size are held in the inherited ResultBeanItem attribute store under Attribute keys
 * from the shared LPFModel SERVICE_DOCUMENT entity. Its list of DoyPlanEventTO items is a plain
 * field. Getters cast the value under their key and return null until the matching setter runs.
 * Equality and hashing use the OID, falling back to instance identity while the OID is null.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EServiceDocument;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ServiceDocumentTO extends ResultBeanItem implements Serializable {
	
	
	private static final long serialVersionUID = -4822868608673803723L;
	
	
	/**
	 * Must precede the Attribute fields: they read from it while instance fields initialize in
	 * textual order.
	 */
	private EServiceDocument serviceDocument = LPFModel.getInstance().SERVICE_DOCUMENT;

	

    private final Attribute SERVICE_DOCUMENT_OID = serviceDocument.SERVICE_DOCUMENT_OID;
    private final Attribute FILE_ID = serviceDocument.FILE_ID;
    private final Attribute REPOSITORY = serviceDocument.REPOSITORY;
    private final Attribute DISTRIBUTION_PATH = serviceDocument.DISTRIBUTION_PATH;
    private final Attribute DOY = serviceDocument.DOY;
    private final Attribute NAME = serviceDocument.NAME;
    private final Attribute FILESIZE = serviceDocument.FILESIZE;




    /**
     * setDoyPlanEvents stores the caller's list reference without copying it, and getDoyPlanEvents
     * returns that same list, so changes made through either reference are visible through both.
     */
    private List<DoyPlanEventTO> doyPlanEvents;
    
	
	public Long getServiceDocumentOid() {
		return (Long) getAttribute(SERVICE_DOCUMENT_OID);
	}
	
	public void setServiceDocumentOid(Long serviceDocumentOid) {
		this.setAttribute(SERVICE_DOCUMENT_OID, serviceDocumentOid);
	}
	
	public String getFileId() {
		return (String)getAttribute(FILE_ID);
	}
	
	public void setFileId(String fileId) {
		this.setAttribute(FILE_ID, fileId);
	}

	public String getRepository() {
		return (String) getAttribute(REPOSITORY);
	}
	
	public void setRepository(String repository) {
		this.setAttribute(REPOSITORY, repository);
	}
	
	public Date getDoy() {
		return (Date) getAttribute(DOY);
	}
	
	public void setDoy(Date doy) {
		this.setAttribute(DOY, doy);
	}

	public String getName() {
		return (String) getAttribute(NAME);
	}
	
	public void setName(String name) {
		this.setAttribute(NAME, name);
	}

	public String getDistributionPath() {
		return (String) getAttribute(DISTRIBUTION_PATH);
	}
	
	public void setDistributionPath(String distributionPath) {
		this.setAttribute(DISTRIBUTION_PATH, distributionPath);
	}
	
	public Long getFilesize() {
		return (Long) getAttribute(FILESIZE);
	}
	
	public void setFilesize(Long filesize) {
		this.setAttribute(FILESIZE, filesize);
	}
	
	public List<DoyPlanEventTO> getDoyPlanEvents() {
		return doyPlanEvents;
	}
	
	public void setDoyPlanEvents(List<DoyPlanEventTO> doyPlanEvents) {
		this.doyPlanEvents = doyPlanEvents;
	}

	
	@Override
	public boolean equals(Object o){
		if (o==null)return false;
		if (o instanceof ServiceDocumentTO){
			ServiceDocumentTO ao = (ServiceDocumentTO) o;
			// Compares OIDs; if the other document has no OID, only the identical instance is
			// equal.
			return ao.getServiceDocumentOid() == null ? this == ao : ao.getServiceDocumentOid().equals(getServiceDocumentOid());
		}
		return false;
	}
	
	@Override
	public int hashCode(){
		// Consistent with equals. Changing the OID of a document already held in a hash collection
		// changes this value and leaves the entry unreachable.
		return this.getServiceDocumentOid() == null ? System.identityHashCode(this) : this.getServiceDocumentOid().hashCode();
	}
	
	
	@Override
    public String toString() {
   	 return LpfModelUtils.doSerializeEntity(this);
    }

}
