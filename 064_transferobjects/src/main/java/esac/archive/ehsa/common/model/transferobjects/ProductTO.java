/*
 * Represents one product row: its key, and its HCSS identification and versioning data (URN, file
 * name, class type and path, URN version, track id and version). It also holds sizes, a hash, the
 * SPG id, a flag for the highest track version, and partition and location strings. Each value is
 * kept in the inherited ResultBeanItem attribute storage, under an Attribute key that the
 * constructor copies from the PRODUCT entity of the EHSAModel singleton. Getters cast the stored
 * value to the declared type and setters store it unchanged. A value put under a key must
 * therefore match the type its getter expects.
 */
package esac.archive.ehsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehsa.common.entitymodel.EHSAModel;
import esac.archive.ehsa.common.entitymodel.EProduct;

import java.io.Serializable;

/**
 * Product Transfer Object.
 */
public class ProductTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 1012378034116360384L;
	/**
	 * Used only in the constructor, as the source of the fifteen Attribute keys.
	 */
	private EProduct productEntity = null;

	private final Attribute PRODUCT_OID;
	private final Attribute HCSS_URN;
	private final Attribute HCSS_FILENAME;
	private final Attribute HCSS_CLASS_TYPE;
	private final Attribute HCSS_URN_VERSION;
	private final Attribute HCSS_TRACK_ID;
	private final Attribute HCSS_TRACK_VERSION;
	private final Attribute HCSS_SIZE;
	private final Attribute HCSS_TOTAL_SIZE;
	private final Attribute HCSS_HASH;
	private final Attribute HCSS_CLASS_PATH;
	private final Attribute HCSS_SPG_ID;
	private final Attribute IS_MAX_HCSS_TRACK_VERSION;
	private final Attribute PARTITION;
	private final Attribute LOCATION;

	public ProductTO() {

		// Every key below is read from this entity, so it must be assigned first; the final key
		// fields cannot be set anywhere else.
		productEntity = EHSAModel.getInstance().PRODUCT;

		PRODUCT_OID = productEntity.PRODUCT_OID;
		HCSS_URN = productEntity.HCSS_URN;
		HCSS_FILENAME = productEntity.HCSS_FILENAME;
		HCSS_CLASS_TYPE = productEntity.HCSS_CLASS_TYPE;
		HCSS_URN_VERSION = productEntity.HCSS_URN_VERSION;
		HCSS_TRACK_ID = productEntity.HCSS_TRACK_ID;
		HCSS_TRACK_VERSION = productEntity.HCSS_TRACK_VERSION;
		HCSS_SIZE = productEntity.HCSS_SIZE;
		HCSS_TOTAL_SIZE = productEntity.HCSS_TOTAL_SIZE;
		HCSS_HASH = productEntity.HCSS_HASH;
		HCSS_CLASS_PATH = productEntity.HCSS_CLASS_PATH;
		HCSS_SPG_ID = productEntity.HCSS_SPG_ID;
		IS_MAX_HCSS_TRACK_VERSION = productEntity.IS_MAX_HCSS_TRACK_VERSION;
		PARTITION = productEntity.PARTITION;
		LOCATION = productEntity.LOCATION;
	}

	/**
	 * The primary key of the Product.
	 * 
	 * @return
	 */
	public Integer getProductOid() {
		return (Integer) super.getAttribute(PRODUCT_OID);
	}

	public void setProductOid(Integer productOid) {
		super.setAttribute(PRODUCT_OID, productOid);
	}

	/**
	 * The URN of the product.
	 * 
	 * @return
	 */
	public String getHcssUrn() {
		return (String) super.getAttribute(HCSS_URN);
	}

	public void setHcssUrn(String hcssUrn) {
		super.setAttribute(HCSS_URN, hcssUrn);
	}

	/**
	 * This is name of the file to download.
	 * 
	 * @return
	 */
	public String getHcssFileName() {
		return (String) super.getAttribute(HCSS_FILENAME);
	}

	public void setHcssFileName(String hcssFileName) {
		super.setAttribute(HCSS_FILENAME, hcssFileName);
	}

	public String getHcssClassType() {
		return (String) super.getAttribute(HCSS_CLASS_TYPE);
	}

	public void setHcssClassType(String hcssClassType) {
		super.setAttribute(HCSS_CLASS_TYPE, hcssClassType);
	}

	/**
	 * Returns Long rather than Integer, so an Integer stored under this key through the base class
	 * would fail the cast.
	 */
	public Long getHcssUrnVersion() {
		return (Long) super.getAttribute(HCSS_URN_VERSION);
	}

	public void setHcssUrnVersion(Long hcssUrnVersion) {
		super.setAttribute(HCSS_URN_VERSION, hcssUrnVersion);
	}

	/**
	 * A unique identifier for a set of associated products.
	 * 
	 * @return
	 */
	public String getHcssTrackId() {
		return (String) super.getAttribute(HCSS_TRACK_ID);
	}

	public void setHcssTrackId(String hcssTrackId) {
		super.setAttribute(HCSS_TRACK_ID, hcssTrackId);
	}

	/**
	 * Defines the order of a track.
	 * 
	 * @return
	 */
	public Long getHcssTrackVersion() {
		// Kept as a Long, like the URN version, and compared with other versions of the same track
		// id to decide which is highest.
		return (Long) super.getAttribute(HCSS_TRACK_VERSION);
	}

	public void setHcssTrackVersion(Long HcssTrackVersion) {
		super.setAttribute(HCSS_TRACK_VERSION, HcssTrackVersion);
	}

	/**
	 * This is the size of the current file.
	 * 
	 * @return
	 */
	public Long getHcssSize() {
		return (Long) super.getAttribute(HCSS_SIZE);
	}

	public void setHcssSize(Long hcssSize) {
		super.setAttribute(HCSS_SIZE, hcssSize);
	}

	/**
	 * This is the total size of the product which can be made of several files.
	 * 
	 * @return
	 */
	public Long getHcssTotalSize() {
		// Both sizes are Long, so byte counts beyond the int range fit; an Integer stored under
		// either key would throw ClassCastException here.
		return (Long) super.getAttribute(HCSS_TOTAL_SIZE);
	}

	public void setHcssTotalSize(Long hcssTotalSize) {
		super.setAttribute(HCSS_TOTAL_SIZE, hcssTotalSize);
	}

	/**
	 * Hash code for file integrity verification.
	 * 
	 * @return
	 */
	public String getHcssHash() {
		// The hash is carried only as a string; nothing in this class computes it or checks it
		// against a file.
		return (String) super.getAttribute(HCSS_HASH);
	}

	public void setHcssHash(String hcssHash) {
		super.setAttribute(HCSS_HASH, hcssHash);
	}

	public String getHcssClassPath() {
		return (String) super.getAttribute(HCSS_CLASS_PATH);
	}

	public void setHcssClassPath(String hcssClassPath) {
		super.setAttribute(HCSS_CLASS_PATH, hcssClassPath);
	}

	/**
	 * The SPG id of the product.
	 * 
	 * @return
	 */
	public String getSpgId() {
		// The accessor names drop the HCSS prefix, but the value is stored under HCSS_SPG_ID.
		return (String) super.getAttribute(HCSS_SPG_ID);
	}

	public void setSpgId(String spgId) {
		super.setAttribute(HCSS_SPG_ID, spgId);
	}

	/**
	 * Data product is the maximum hcss track version for a product in the
	 * observation.
	 * 
	 * @return
	 */
	public Boolean isMaxHcssTrackVersion() {
		// The result is a Boolean object. If the stored value is null, unboxing it in a condition
		// such as if (isMaxHcssTrackVersion()) throws NullPointerException.
		return (Boolean) super.getAttribute(IS_MAX_HCSS_TRACK_VERSION);
	}

	public void setIsMaxHcssTrackVersion(Boolean isMaxHcssTrackVersion) {
		super.setAttribute(IS_MAX_HCSS_TRACK_VERSION, isMaxHcssTrackVersion);
	}

	/**
	 * Partition and location are stored exactly as given; this class does not check their format.
	 */
	public String getPartition() {
		return (String) super.getAttribute(PARTITION);
	}

	public void setPartition(String partition) {
		super.setAttribute(PARTITION, partition);
	}

	public String getLocation() {
		return (String) super.getAttribute(LOCATION);
	}

	public void setLocation(String location) {
		super.setAttribute(LOCATION, location);
	}
}
