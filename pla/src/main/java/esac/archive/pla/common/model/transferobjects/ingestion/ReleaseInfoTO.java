/*
 * Holds one release_info row as a result-bean item: key, version name, three dates and the
 * authorization group level, each under its Attribute of the model's RELEASE_INFO entity. Getters
 * cast the stored Object, so a value of the wrong type fails only when it is read.
 * doQueryPendingIngestionFiles builds one per pending file and attaches it to the file's import
 * log.
 */
package esac.archive.pla.common.model.transferobjects.ingestion;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EReleaseInfo;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * Release information (version name, dates and auth group level) of an imported release.
 */
public class ReleaseInfoTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 514810796419653489L;

	/**
	 * Must precede the Attribute fields, which are read from it during construction.
	 */
	private EReleaseInfo entity = PLAModel.getInstance().RELEASE_INFO;

	private final Attribute RELEASE_INFO_OID = entity.RELEASE_INFO_OID;
	private final Attribute VERSION_NAME = entity.VERSION_NAME;
	private final Attribute RELEASE_DATE = entity.RELEASE_DATE;
	private final Attribute AUTH_GROUP_LEVEL = entity.AUTH_GROUP_LEVEL;
	private final Attribute NOTES_DATE = entity.NOTES_DATE;
	private final Attribute SUP_DATA_DATE = entity.SUP_DATA_DATE;

	public Long getReleaseInfoOid() {
		return (Long) getAttribute(RELEASE_INFO_OID);
	}

	public void setReleaseInfoOid(Long value) {
		setAttribute(RELEASE_INFO_OID, value);
	}

	/**
	 * doQueryPendingIngestionFiles sets this from the import log's release name, the same value it
	 * used to join release_info.
	 */
	public String getVersionName() {
		return (String) getAttribute(VERSION_NAME);
	}

	public void setVersionName(String value) {
		setAttribute(VERSION_NAME, value);
	}

	public Date getReleaseDate() {
		return (Date) getAttribute(RELEASE_DATE);
	}

	public void setReleaseDate(Date value) {
		setAttribute(RELEASE_DATE, value);
	}

	/**
	 * Level 0 means public in PlaQueryHandler's authorization. For pending files the level falls
	 * back from release_info to the import log, then to 0.
	 */
	public Integer getAuthGroupLevel() {
		return (Integer) getAttribute(AUTH_GROUP_LEVEL);
	}

	public void setAuthGroupLevel(Integer value) {
		setAttribute(AUTH_GROUP_LEVEL, value);
	}

	public Date getNotesDate() {
		return (Date) getAttribute(NOTES_DATE);
	}

	public void setNotesDate(Date value) {
		setAttribute(NOTES_DATE, value);
	}

	public Date getSupDataDate() {
		return (Date) getAttribute(SUP_DATA_DATE);
	}

	public void setSupDataDate(Date value) {
		setAttribute(SUP_DATA_DATE, value);
	}

	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}

}
