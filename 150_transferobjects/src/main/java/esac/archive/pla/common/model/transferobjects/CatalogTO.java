/*
 * Carries one catalog row as a result-bean item, with the release number and date joined from the
 * catalog release entity alongside the catalog's own columns. The constructor copies attribute
 * descriptors from the shared model. Each accessor pair then reads or writes the item's attribute
 * store under one of these keys, casting on the way out. Values cross the store untyped, so a
 * setter and its getter must agree on the Java type stored.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ECatalog;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

public class CatalogTO extends ResultBeanItem implements Serializable{
	
	private static final long serialVersionUID = 3058422058694433534L;
	
	private ECatalog catalog;
	private final Attribute CATALOG_OID;
	private final Attribute CATALOG_ID;
	private final Attribute FILE;
	private final Attribute DISTRIBUTION_PATH;
	private final Attribute SIZE;
	private final Attribute CATALOG_VERSION;
	private final Attribute DATE;
	private final Attribute SOURCES_ENTITY;
	private final Attribute DATE_OBS;
	private final Attribute DATE_END;
	
	/**
	 * These two keys come from the catalog release entity rather than the catalog entity, which
	 * lets one item carry both release and catalog values.
	 */
	private final Attribute CATALOG_RELEASE_NUMBER;
	private final Attribute CATALOG_RELEASE_DATE;

	/**
	 * Assigns every final descriptor field. Java requires each one to be set exactly once here,
	 * and the accessors depend on them being the model's own descriptors.
	 */
	public CatalogTO() {
		catalog = PLAModel.getInstance().CATALOG;
		
		CATALOG_OID = catalog.CATALOG_OID;
		CATALOG_ID = catalog.CATALOG_ID;
		FILE = catalog.FILE;
		DISTRIBUTION_PATH = catalog.DISTRIBUTION_PATH;
		SIZE = catalog.SIZE;
		CATALOG_VERSION = catalog.CATALOG_VERSION;
		DATE = catalog.DATE;
		SOURCES_ENTITY = catalog.SOURCES_ENTITY;
		DATE_OBS = catalog.DATE_OBS;
		DATE_END = catalog.DATE_END;
		
		CATALOG_RELEASE_NUMBER = PLAModel.getInstance().CATALOG_RELEASE.NUMBER;
		CATALOG_RELEASE_DATE = PLAModel.getInstance().CATALOG_RELEASE.DATE;
	}
	
	public Long getCatalogOid() {
		return (Long)getAttribute(this.CATALOG_OID);
	}
	
	public void setCatalogOid(Long catalogOid) {
		this.setAttribute(this.CATALOG_OID, catalogOid);
	}
	
	public String getCatalogId() {
		return (String)getAttribute(this.CATALOG_ID);
	}
	
	public void setCatalogId(String id) {
		this.setAttribute(this.CATALOG_ID, id);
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
	
	public String getCatalogVersion() {
		return (String)getAttribute(this.CATALOG_VERSION);
	}
	
	public void setCatalogVersion(String catalogVersion) {
		this.setAttribute(this.CATALOG_VERSION, catalogVersion);
	}
	
	public String getSourcesEntity() {
		return (String)getAttribute(this.SOURCES_ENTITY);
	}
	
	public void setSourcesEntity(String sourcesEntity) {
		this.setAttribute(this.SOURCES_ENTITY, sourcesEntity);
	}
	
	/**
	 * Unlike the release date, this date is read and written as a String, so the value stored
	 * under DATE must be text.
	 */
	public String getDate() {
		return (String)getAttribute(this.DATE);
	}
	
	public void setDate(String date) {
		this.setAttribute(this.DATE, date);
	}
	
	public String getCatalogReleaseNumber() {
		return (String)getAttribute(this.CATALOG_RELEASE_NUMBER);
	}
	
	public void setCatalogReleaseNumber(String catalogReleaseNumber) {
		this.setAttribute(this.CATALOG_RELEASE_NUMBER, catalogReleaseNumber);
	}
	
	/**
	 * Reads the key copied from the catalog release entity, so it returns the joined release date,
	 * cast to Date.
	 */
	public Date getCatalogReleaseDate() {
		return (Date)getAttribute(this.CATALOG_RELEASE_DATE);
	}

	public void setCatalogReleaseDate(Date catalogReleaseDate) {
		this.setAttribute(this.CATALOG_RELEASE_DATE, catalogReleaseDate);
	}
	
	public String getDistributionPath() {
		return (String)getAttribute(this.DISTRIBUTION_PATH);
	}
	
	public void setDistributionPath(String distributionPath) {
		this.setAttribute(this.DISTRIBUTION_PATH, distributionPath);
	}
	
	/**
	 * The observation start and end dates are held as Date objects under the catalog entity's
	 * DATE_OBS and DATE_END keys.
	 */
	public Date getDateObs() {
		return (Date)getAttribute(this.DATE_OBS);
	}
	
	public void setDateObs(Date dateObs) {
		this.setAttribute(this.DATE_OBS, dateObs);
	}
	
	public Date getDateEnd() {
		return (Date)getAttribute(this.DATE_END);
	}
	
	public void setDateEnd(Date dateEnd) {
		this.setAttribute(this.DATE_END, dateEnd);
	}

	@Override
	public String toString() {
		// Concatenates the descriptor fields and the catalog entity object, not the values
		// returned by the getters.
		return "CatalogTO [CATALOG_ID=" + CATALOG_ID + ", CATALOG_OID=" + CATALOG_OID + ", CATALOG_RELEASE_DATE="
				+ CATALOG_RELEASE_DATE + ", CATALOG_RELEASE_NUMBER=" + CATALOG_RELEASE_NUMBER + ", CATALOG_VERSION="
				+ CATALOG_VERSION + ", DATE=" + DATE + ", DISTRIBUTION_PATH=" + DISTRIBUTION_PATH + ", FILE=" + FILE
				+ ", SIZE=" + SIZE + ", SOURCES_ENTITY=" + SOURCES_ENTITY + ", catalog=" + catalog + "]";
	}	
	
}
