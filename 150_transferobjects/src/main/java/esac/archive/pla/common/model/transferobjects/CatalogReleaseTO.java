/*
 * Carries one catalog release row as a result-bean item. Each getter and setter reads or writes
 * the item's attribute store, keyed by the attribute descriptors that the constructor copies from
 * the model's catalog release entity. The authorization group level is keyed by a descriptor from
 * a different entity, so one item can hold values joined from two tables. Getters cast the stored
 * value, so each key must hold the type its getter expects.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ECatalogRelease;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

public class CatalogReleaseTO extends ResultBeanItem implements Serializable{

	private static final long serialVersionUID = -6963537163049753759L;
	
	private ECatalogRelease catalogRelease;
	private final Attribute CATALOG_RELEASE_OID;
	private final Attribute NUMBER;
	private final Attribute DATE;
	private final Attribute NOTES_DATE;
	private final Attribute SUP_DATA_DATE;
	private final Attribute RELEASE_TYPE;
	private final Attribute VERSION_NAME;
	/**
	 * Joined from the AUTHORIZATION_GROUP entity, as ReleaseTO does.
	 */
	private final Attribute AUTH_GROUP_LEVEL = PLAModel.getInstance().AUTHORIZATION_GROUP.GROUP_LEVEL;

	/**
	 * Looks up the shared model and keeps the release entity's descriptors. Every accessor below
	 * uses these keys, so each final field must be assigned here before any getter or setter runs.
	 */
	public CatalogReleaseTO() {
		catalogRelease = PLAModel.getInstance().CATALOG_RELEASE;
		
		CATALOG_RELEASE_OID = catalogRelease.CATALOG_RELEASE_OID;
		NUMBER = catalogRelease.NUMBER;
		DATE = catalogRelease.DATE;
		NOTES_DATE = catalogRelease.NOTES_DATE;
		SUP_DATA_DATE = catalogRelease.SUP_DATA_DATE;
		RELEASE_TYPE = catalogRelease.RELEASE_TYPE;
		VERSION_NAME = catalogRelease.VERSION_NAME;

	}
	
	public Long getCatalogReleaseOid() {
		return (Long)getAttribute(this.CATALOG_RELEASE_OID);
	}
	
	public void setCatalogReleaseOid(Long catalogReleaseOid) {
		this.setAttribute(this.CATALOG_RELEASE_OID, catalogReleaseOid);
	}
	
	public String getNumber() {
		return (String)getAttribute(this.NUMBER);
	}
	
	public void setNumber(String number) {
		this.setAttribute(this.NUMBER, number);
	}

	public Date getDate() {
		return (Date)getAttribute(this.DATE);
	}
	
	public void setDate(Date date) {
		this.setAttribute(this.DATE, date);
	}
	
	public Date getNotesDate() {
		return (Date)getAttribute(this.NOTES_DATE);
	}
	
	public void setNotesDate(Date notesDate) {
		this.setAttribute(this.NOTES_DATE, notesDate);
	}
	
	public Date getSupDataDate() {
		return (Date)getAttribute(this.SUP_DATA_DATE);
	}
	
	public void setSupDataDate(Date supDataDate) {
		this.setAttribute(this.SUP_DATA_DATE, supDataDate);
	}
	
	public String getReleaseType() {
		return (String)getAttribute(this.RELEASE_TYPE);
	}
	
	public void setReleaseType(String releaseType) {
		this.setAttribute(this.RELEASE_TYPE, releaseType);
	}
	
	public String getVersionName() {
		return (String)getAttribute(this.VERSION_NAME);
	}
	
	public void setVersionName(String versionName) {
		this.setAttribute(this.VERSION_NAME, versionName);
	}

	@Override
	public String toString() {
		// Builds the text from the getters, so it shows the values currently stored in the item
		// rather than the descriptors.
		return "CatalogReleaseTO [getCatalogReleaseOid()=" + getCatalogReleaseOid() + ", getDate()=" + getDate()
				+ ", getNotesDate()=" + getNotesDate() + ", getNumber()=" + getNumber() + ", getReleaseType()="
				+ getReleaseType() + ", getVersionName()=" + getVersionName() + ", getSupDataDate()=" + getSupDataDate()
				+ "]";
	}

	/**
	 * The value stored under AUTH_GROUP_LEVEL must be an Integer, or the cast throws
	 * ClassCastException.
	 */
	public Integer getAuthGroupLevel() {
		return (Integer) getAttribute(AUTH_GROUP_LEVEL);
	}

	/**
	 * Writes under the same AUTH_GROUP_LEVEL key that getAuthGroupLevel reads, so a value set here
	 * is what that getter returns.
	 */
	public void setGroupLevel(Integer groupLevel) {
		setAttribute(AUTH_GROUP_LEVEL, groupLevel);
	}
}
