package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ECatalogue;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Catalogue entry (a named set of source lists) whose access level comes from its parent release.
 */
public class CatalogueTO extends ResultBeanItem implements Serializable, IProprietary {

	private static final long serialVersionUID = 740019067867845940L;

	/**
	 * The attributes below are the keys under which getAttribute and setAttribute hold the values.
	 */
	private ECatalogue entity = PLAModel.getInstance().CATALOGUE;

	private final Attribute CATALOGUE_OID = entity.CATALOGUE_OID;
	private final Attribute NAME = entity.NAME;
	private final Attribute NOTES_DATE = entity.NOTES_DATE;
	private final Attribute SUP_DATA_DATE = entity.SUP_DATA_DATE;

	public Long getCatalogueOid() {
		// The stored value must be a Long, or this cast throws ClassCastException.
		return (Long) getAttribute(CATALOGUE_OID);
	}

	public void setCatalogueOid(Long value) {
		setAttribute(CATALOGUE_OID, value);
	}

	public String getName() {
		return (String) getAttribute(NAME);
	}

	public void setName(String value) {
		setAttribute(NAME, value);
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

	/**
	 * The release is kept as the parent node; null when the parent is of another type.
	 */
	public ReleaseTO getRelease() {
		return getParent() instanceof ReleaseTO ? (ReleaseTO) getParent() : null;
	}

	public void setRelease(ReleaseTO value) {
		// The release is stored as the parent; getRelease returns it only while the parent is a
		// ReleaseTO.
		setParent(value);
	}

	/**
	 * Access follows the auth group level of the release; empty without one.
	 */
	@Override
	public List<Integer> getAuthGroupLevels() {
		// Arrays.asList gives a fixed-size list with the one level, while the empty case is a new
		// ArrayList.
		return getRelease() == null ? new ArrayList<Integer>() : Arrays.asList(getRelease().getAuthGroupLevel());
	}

	@Override
	public String toString() {
		// Serialised through PlaModelUtils rather than built from the getters here.
		return PlaModelUtils.doSerializeEntity(this);
	}

}
