/*
 * Carries one catalog file record as a result item, storing every value in the inherited attribute
 * store under keys from the model's CATALOG entry. Two keys come from the CATALOG_RELEASE entry
 * instead, so a catalog row can also hold its release number and release date next to its own
 * fields. The observation, end and header dates are typed as String here, while the release date
 * is a Date, so callers must not mix them up. ECCCatalogTO and ERCSCCatalogTO build on this class
 * and add their own keys.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ECatalog;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

public class CatalogTO extends ResultBeanItem implements Serializable {
    
	private static final long serialVersionUID = 3058422058694433534L;

	/**
	 * Instance field, not static, so each object reads the model at construction; the final keys
	 * below depend on it being assigned first.
	 */
	private ECatalog catalog = PLAModel.getInstance().CATALOG;                        
	private final Attribute CATALOG_OID = catalog.CATALOG_OID;
	private final Attribute CATALOG_ID = catalog.CATALOG_ID;
	private final Attribute FILE = catalog.FILE;
	private final Attribute DISTRIBUTION_PATH = catalog.DISTRIBUTION_PATH;
	private final Attribute SIZE = catalog.SIZE;
	private final Attribute CATALOG_VERSION = catalog.CATALOG_VERSION;
	private final Attribute ORIGIN = catalog.ORIGIN;
	private final Attribute TELESCOP = catalog.TELESCOP;	
	private final Attribute CREATOR = catalog.CREATOR;
	private final Attribute DATE_OBS = catalog.DATE_OBS;
	private final Attribute DATE_END = catalog.DATE_END;
	private final Attribute DATE = catalog.DATE;
	/**
	 * Read from the CATALOG_RELEASE entry, using the same expressions CatalogReleaseTO uses for
	 * its NUMBER and DATE keys, rather than from the catalog entry.
	 */
	private final Attribute CATALOG_RELEASE_NUMBER = PLAModel.getInstance().CATALOG_RELEASE.NUMBER;
	private final Attribute CATALOG_RELEASE_DATE  = PLAModel.getInstance().CATALOG_RELEASE.DATE;	

    public Long getCatalogOid() {          
        return (Long) getAttribute(CATALOG_OID);
    }
   
    public void setCatalogOid(Long catalogOid) {
        setAttribute(CATALOG_OID, catalogOid);
    }
    
    public String getCatalogId() {
        return (String) getAttribute(CATALOG_ID);
    }
    
    public void setCatalogId(String id) {
        setAttribute(CATALOG_ID, id);
    }
    
    public String getFile() {
        return (String) getAttribute(FILE);
    }
    
    public void setFile(String file) {
        setAttribute(FILE, file);
    }

    /**
     * If anything stored a non-Long value under SIZE, this cast throws ClassCastException; a
     * stored null is returned as null.
     */
    public Long getSize() {
        return (Long) getAttribute(SIZE);
    }
    
    public void setSize(Long size) {
        setAttribute(SIZE, size);
    }
	
    public String getCatalogVersion() {
        return (String) getAttribute(CATALOG_VERSION);
    }
    
    public void setCatalogVersion(String catalogVersion) {
        setAttribute(CATALOG_VERSION, catalogVersion);
    }

    public String getOrigin() {
        return (String) getAttribute(ORIGIN);
    }
    
    public void setOrigin(String origin) {
        setAttribute(ORIGIN, origin);
    }
    
    public String getTelescop() {
        return (String) getAttribute(TELESCOP);
    }
    
    public void setTelescop(String telescop) {
        setAttribute(TELESCOP, telescop);
    }
    
    public String getCreator() {
        return (String) getAttribute(CREATOR);
    }
    
    public void setCreator(String creator) {
        setAttribute(CREATOR, creator);
    }
    
    /**
     * Kept as text and never parsed here; the value returned is exactly the String that was
     * stored.
     */
    public String getDateObs() {
        return (String) getAttribute(DATE_OBS);
    }
    
    public void setDateObs(String dateObs) {
        setAttribute(DATE_OBS, dateObs);
    }
    
    public String getDateEnd() {
        return (String) getAttribute(DATE_END);
    }
    
    public void setDateEnd(String dateEnd) {
        setAttribute(DATE_END, dateEnd);
    }
    
    public String getDate() {
        return (String) getAttribute(DATE);
    }
    
    public void setDate(String date) {
        setAttribute(DATE, date);
    }

    public String getCatalogReleaseNumber() {
        return (String) getAttribute(CATALOG_RELEASE_NUMBER);
    }
    
    public void setCatalogReleaseNumber(String catalogReleaseNumber) {
        setAttribute(CATALOG_RELEASE_NUMBER, catalogReleaseNumber);
    }  

    /**
     * Unlike getDate, which returns a String from the catalog entry, this returns a java.util.Date
     * from the release entry.
     */
    public Date getCatalogReleaseDate() {
        return (Date) getAttribute(CATALOG_RELEASE_DATE);
    }
    
    public void setCatalogReleaseDate(Date catalogReleaseDate) {
        setAttribute(CATALOG_RELEASE_DATE, catalogReleaseDate);
    }	

    public String getDistributionPath() {
        return (String) getAttribute(DISTRIBUTION_PATH);
    }

    public void setDistributionPath(String distributionPath) {
        setAttribute(DISTRIBUTION_PATH, distributionPath);
    }
    
    @Override
    public String toString() {
        // Lists the getters alphabetically, not in field order; a catalog with id X and oid 7
        // starts "CatalogTO [getCatalogId()=X, getCatalogOid()=7, ...". Keys that subclasses add,
        // such as the instrument, are not part of this string.
        return "CatalogTO [getCatalogId()=" + getCatalogId() + ", getCatalogOid()=" + getCatalogOid()
                + ", getCatalogReleaseDate()=" + getCatalogReleaseDate() + ", getCatalogReleaseNumber()="
                + getCatalogReleaseNumber() + ", getCatalogVersion()=" + getCatalogVersion() + ", getCreator()="
                + getCreator() + ", getDate()=" + getDate() + ", getDateEnd()=" + getDateEnd() + ", getDateObs()="
                + getDateObs() + ", getDistributionPath()=" + getDistributionPath() + ", getFile()=" + getFile()
                + ", getOrigin()=" + getOrigin() + ", getSize()=" + getSize() + ", getTelescop()=" + getTelescop()
                + "]";
    }

}
