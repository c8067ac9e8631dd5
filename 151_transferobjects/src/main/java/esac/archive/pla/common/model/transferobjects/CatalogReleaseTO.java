/*
 * Carries one catalog release as a result item: each getter and setter reads or writes a value in
 * the inherited attribute store under a key taken from the CATALOG_RELEASE entry of the PLA model.
 * The class holds no value fields of its own, so all state lives in ResultBeanItem, and the typed
 * accessors are where the expected Java type of each key is fixed.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ECatalogRelease;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

public class CatalogReleaseTO extends ResultBeanItem implements Serializable {
    
	private static final long serialVersionUID = -6963537163049753759L;

	/**
	 * Read once per instance at construction; the final keys below read from it, and Java runs
	 * field initializers in textual order, so this must stay above them.
	 */
	private ECatalogRelease catalogRelease = PLAModel.getInstance().CATALOG_RELEASE;                        
	private final Attribute CATALOG_RELEASE_OID = catalogRelease.CATALOG_RELEASE_OID;
	private final Attribute NUMBER = catalogRelease.NUMBER;
	private final Attribute DATE = catalogRelease.DATE;
	private final Attribute NOTES_DATE = catalogRelease.NOTES_DATE;
	private final Attribute SUP_DATA_DATE = catalogRelease.SUP_DATA_DATE;
			
    public Long getCatalogReleaseOid() {          
        // The cast throws ClassCastException if a non-Long was stored under this key; a stored
        // null comes back as null.
        return (Long) getAttribute(CATALOG_RELEASE_OID);
    }
   
    public void setCatalogReleaseOid(Long catalogReleaseOid) {
        setAttribute(CATALOG_RELEASE_OID, catalogReleaseOid);
    }
    
    public String getNumber() {
        return (String) getAttribute(NUMBER);
    }
    
    public void setNumber(String number) {
        setAttribute(NUMBER, number);
    }

    public Date getDate() {
        return (Date) getAttribute(DATE);
    }
    
    public void setDate(Date date) {
        setAttribute(DATE, date);
    }

    public Date getNotesDate() {
        return (Date) getAttribute(NOTES_DATE);
    }
    
    public void setNotesDate(Date notesDate) {
        setAttribute(NOTES_DATE, notesDate);
    }

    public Date getSupDataDate() {
        return (Date) getAttribute(SUP_DATA_DATE);
    }
    
    public void setSupDataDate(Date supDataDate) {
        setAttribute(SUP_DATA_DATE, supDataDate);
    }	

    @Override
    public String toString() {
        // Built through the getters, so a mistyped stored value also fails here; with oid 5 and
        // every other value null it yields "CatalogReleaseTO [getCatalogReleaseOid()=5,
        // getDate()=null, ...]".
        return "CatalogReleaseTO [getCatalogReleaseOid()=" + getCatalogReleaseOid() + ", getDate()=" + getDate()
                + ", getNotesDate()=" + getNotesDate() + ", getNumber()=" + getNumber() + ", getSupDataDate()="
                + getSupDataDate() + "]";
    }

}
