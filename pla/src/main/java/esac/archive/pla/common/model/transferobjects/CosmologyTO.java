package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ECosmology;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cosmology file entry whose access level comes from its parent release.
 */
public class CosmologyTO extends ResultBeanItem implements Serializable, IProprietary {

	private static final long serialVersionUID = 764211945846049494L;

	/**
	 * The attributes below are the keys under which getAttribute and setAttribute hold the values.
	 */
	private ECosmology entity = PLAModel.getInstance().COSMOLOGY;

	private final Attribute COSMOLOGY_OID = entity.COSMOLOGY_OID;
	private final Attribute FILE_ID = entity.FILE_ID;
	private final Attribute FILE = entity.FILE;
	private final Attribute DISTRIBUTION_PATH = entity.DISTRIBUTION_PATH;
	private final Attribute SIZE = entity.SIZE;
	/**
	 * Name of the cosmology type, read from the COSMOLOGY_TYPE entity as a joined column.
	 */
	private final Attribute COSMOLOGY_TYPE_NAME = PLAModel.getInstance().COSMOLOGY_TYPE.NAME;

	public Long getCosmologyOid() {
		// The stored value must be a Long, or this cast throws ClassCastException.
		return (Long) getAttribute(COSMOLOGY_OID);
	}

	public void setCosmologyOid(Long value) {
		setAttribute(COSMOLOGY_OID, value);
	}

	public String getFileId() {
		return (String) getAttribute(FILE_ID);
	}

	public void setFileId(String value) {
		setAttribute(FILE_ID, value);
	}

	public String getFile() {
		return (String) getAttribute(FILE);
	}

	public void setFile(String value) {
		setAttribute(FILE, value);
	}

	public String getDistributionPath() {
		return (String) getAttribute(DISTRIBUTION_PATH);
	}

	public void setDistributionPath(String value) {
		setAttribute(DISTRIBUTION_PATH, value);
	}

	public Long getSize() {
		// SIZE is LONG typed, so the stored value must be a Long for this cast.
		return (Long) getAttribute(SIZE);
	}

	public void setSize(Long value) {
		setAttribute(SIZE, value);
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

	public String getCosmologyTypeName() {
		// The joined COSMOLOGY_TYPE name is held on this item under that entity's NAME attribute.
		return (String) getAttribute(COSMOLOGY_TYPE_NAME);
	}

	public void setCosmologyTypeName(String value) {
		setAttribute(COSMOLOGY_TYPE_NAME, value);
	}

	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}

}
