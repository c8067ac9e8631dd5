/*
 * Holds one DDS record as a result-bean item, exposing file id, repository, distribution path,
 * name, size and the creation, init and end dates through typed accessors. Each accessor works on
 * the inherited attribute store, keyed by the DDS attributes of the shared LPF model entity.
 * Equality and hashing use only the OID, and toString delegates to LpfModelUtils.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EDds;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;
import java.util.Date;

public class DdsTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = -4822868608673803723L;

    /**
     * Must stay declared above the Attribute fields, because instance initializers run in textual
     * order and each of those fields reads its key from this entity.
     */
    private EDds dds = LPFModel.getInstance().DDS;

    /**
     * The DDS_OID attribute is held under the field name DOCUMENT_OID, and getDdsOid and setDdsOid
     * both go through this key.
     */
    private final Attribute DOCUMENT_OID = dds.DDS_OID;
    private final Attribute FILE_ID = dds.FILE_ID;
    private final Attribute REPOSITORY = dds.REPOSITORY;
    private final Attribute DISTRIBUTION_PATH = dds.DISTRIBUTION_PATH;
    private final Attribute NAME = dds.NAME;
    private final Attribute FILESIZE = dds.FILESIZE;
    private final Attribute CREATION_DATE = dds.CREATION_DATE;
    private final Attribute INIT_DATE = dds.INIT_DATE;
    private final Attribute END_DATE = dds.END_DATE;

    // -------------------------- ATTRIBUTES -----------------------------------------------------
    public Long getDdsOid() {
        return (Long) this.getAttribute(DOCUMENT_OID);
    }

    public void setDdsOid(Long serviceDdsOid) {
        this.setAttribute(DOCUMENT_OID, serviceDdsOid);
    }

    public String getFileId() {
        return (String) this.getAttribute(FILE_ID);
    }

    public void setFileId(String fileId) {
        this.setAttribute(FILE_ID, fileId);
    }

    public String getRepository() {
        return (String) this.getAttribute(REPOSITORY);
    }

    public void setRepository(String repository) {
        this.setAttribute(REPOSITORY, repository);
    }

    public String getName() {
        return (String) this.getAttribute(NAME);
    }

    public void setName(String name) {
        this.setAttribute(NAME, name);
    }

    public String getDistributionPath() {
        return (String) this.getAttribute(DISTRIBUTION_PATH);
    }

    public void setDistributionPath(String distributionPath) {
        this.setAttribute(DISTRIBUTION_PATH, distributionPath);
    }

    public Long getFilesize() {
        return (Long) this.getAttribute(FILESIZE);
    }

    public void setFilesize(Long filesize) {
        this.setAttribute(FILESIZE, filesize);
    }

    public Date getCreationDate() {
        return (Date) this.getAttribute(CREATION_DATE);
    }

    public void setCreationDate(Date creationDate) {
        this.setAttribute(CREATION_DATE, creationDate);
    }

    /**
     * The init and end dates are stored independently of each other, and nothing in this class
     * compares them or requires the end date to follow the init date.
     */
    public Date getInitDate() {
        return (Date) this.getAttribute(INIT_DATE);
    }

    public void setInitDate(Date initDate) {
        this.setAttribute(INIT_DATE, initDate);
    }

    public Date getEndDate() {
        return (Date) this.getAttribute(END_DATE);
    }

    public void setEndDate(Date endDate) {
        this.setAttribute(END_DATE, endDate);
    }
    // ========================== OVERRIDE METHODS =================================================

    @Override
    public boolean equals(Object o) {
        if (o == null) { return false; }

        if (o instanceof DdsTO) {
            // Example: two items both holding OID 7L are equal even if their names differ, while
            // two fresh items with no OID set are equal only when they are the same instance.
            DdsTO ao = (DdsTO) o;
            // Equality depends only on the DDS OID; an unset OID is equal only to itself.
            return ao.getDdsOid() == null ? this == ao : ao.getDdsOid().equals(this.getDdsOid());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Keeps in step with equals: items with the same OID share its Long hash, and an unset OID
        // uses the identity hash, so the hash changes once the OID is assigned.
        return getDdsOid() == null ? System.identityHashCode(this) : getDdsOid().hashCode();
    }

    @Override
    public String toString() {
        return LpfModelUtils.doSerializeEntity(this);
    }
}
