/*
 * Carries one postcard record as typed getters and setters over the attribute store inherited from
 * ResultBeanItem, each keyed by an Attribute taken from the POSTCARD entity of the shared PLAModel
 * instance. Every getter casts the stored value to the type its setter accepts. Equality and
 * hashing depend only on the oid, and toString delegates to PlaModelUtils.doSerializeEntity.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EPostcard;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

/**
 * Transfer Object for EPostcard
 */
public class PostcardTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -1704069809892366028L;
	/**
	 * Must stay declared above the Attribute fields, because instance fields initialise in textual
	 * order and those fields read it during construction.
	 */
	private EPostcard postcard = PLAModel.getInstance().POSTCARD;
	
	private final Attribute POSTCARD_OID = postcard.POSTCARD_OID;
	private final Attribute POSTCARD_ID = postcard.POSTCARD_ID;
	private final Attribute FILE = postcard.FILE;
	private final Attribute IMAGE = postcard.IMAGE;
	private final Attribute DISTRIBUTION_PATH = postcard.DISTRIBUTION_PATH;
	private final Attribute SIZE = postcard.SIZE;
	private final Attribute CALIBRATED = postcard.CALIBRATED;

	public Long getPostcardOid() {
		return (Long) getAttribute(POSTCARD_OID);
	}
	
	public void setPostcardOid(Long postcardOid) {
		setAttribute(POSTCARD_OID, postcardOid);		
	}
	
	public String getPostcardId() {
		return (String) getAttribute(POSTCARD_ID);
	}
	
	public void setPostcardId(String postcardId) {
		setAttribute(POSTCARD_ID, postcardId);
	}
	
	public String getFile() {
		return (String) getAttribute(FILE);
	}
	
	public void setFile(String file) {
		setAttribute(FILE, file);
	}

	public byte[] getImage() {
		return (byte[]) getAttribute(IMAGE);
	}

	public void setImage(byte[] image) {
		setAttribute(IMAGE, image);
	}
	
	public Long getSize() {
		return (Long) getAttribute(SIZE);
	}
	
	public void setSize(Long size) {
		setAttribute(SIZE, size);
	}
	
	public String getDistributionPath() {
		return (String) getAttribute(DISTRIBUTION_PATH);
	}
	
	public void setDistributionPath(String distributionPath) {
		setAttribute(DISTRIBUTION_PATH, distributionPath);
	}

	public Boolean getCalibrated() {
		return (Boolean) getAttribute(CALIBRATED);
	}

	public void setCalibrated(Boolean calibrated) {
		setAttribute(CALIBRATED, calibrated);
	}

	/**
	 * Both this object and the argument must have an oid set before comparing, since the oid is
	 * dereferenced without a null check; all other fields, including the image bytes, are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) return false;
		if (o instanceof PostcardTO) {
			PostcardTO source = ((PostcardTO) o);
			return source.getPostcardOid().equals(getPostcardOid());
		}
		return false;
	}
	/**
	 * Hashes the oid alone, matching equals, so it also needs the oid set.
	 */
	@Override
	public int hashCode() {
		return getPostcardOid().hashCode();
	}
	
	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}
	
}
