/*
 * Carries one frequency map record as eleven attribute values: an object id of type Long and ten
 * Strings, ending with a file path. Every accessor pair stores or fetches its value in the
 * attribute store inherited from ResultBeanItem, keyed by an Attribute read from the model's
 * frequency map descriptor. The data lives in that store, not in Java fields of this class.
 * ComponentMapTO and DetectorMapTO extend this class and share the same store, and ComponentMapTO
 * adds keys of its own.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.umlmodel.EFrequencyMap;
import esac.archive.pla.common.umlmodel.PLAModel;

import java.io.Serializable;

public class FrequencyMapTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -9135052481291738380L;
	/**
	 * Resolved per instance from the model singleton. It must come before the Attribute fields,
	 * whose initializers run in declaration order and read it.
	 */
	private EFrequencyMap frequencyMap = PLAModel.getInstance().FREQUENCY_MAP;
	private final Attribute FREQUENCY_MAP_OID = frequencyMap.FREQUENCY_MAP_OID;
	private final Attribute ID  = frequencyMap.ID;
	private final Attribute PIX_TYPE  = frequencyMap.PIX_TYPE;
	private final Attribute NSIDE  = frequencyMap.NSIDE;
	private final Attribute ORDERING  = frequencyMap.ORDERING;
	private final Attribute COORD_SYS  = frequencyMap.COORD_SYS;
	private final Attribute FREQUENCY  = frequencyMap.FREQUENCY;
	private final Attribute RELEASE  = frequencyMap.RELEASE;
	private final Attribute STOKE  = frequencyMap.STOKE;
	private final Attribute MAP_TYPE  = frequencyMap.MAP_TYPE;
	private final Attribute FILE_PATH  = frequencyMap.FILE_PATH;


	public Long getFrequencyMapOid() {
		// If a value other than a Long was stored under this key by some path other than the
		// setter, the cast throws ClassCastException here.
		return (Long) getAttribute(FREQUENCY_MAP_OID);
	}
	public void setFrequencyMapOid(Long frequencyMapOid) {
		setAttribute(FREQUENCY_MAP_OID, frequencyMapOid);
	}

	public String getId() {
		return (String) getAttribute(ID);
	}
	public void setId(String id) {
		setAttribute(ID, id);
	}

	public String getPixType() {
		return (String) getAttribute(PIX_TYPE);
	}
	public void setPixType(String pixType) {
		setAttribute(PIX_TYPE, pixType);
	}

	/**
	 * The value is kept as a String, so any numeric use requires the caller to parse it.
	 */
	public String getNSide() {
		return (String) getAttribute(NSIDE);
	}
	public void setNSide(String nside) {
		setAttribute(NSIDE, nside);
	}

	public String getOrdering() {
		return (String) getAttribute(ORDERING);
	}
	public void setOrdering(String ordering) {
		setAttribute(ORDERING, ordering);
	}

	public String getCoordSys() {
		return (String) getAttribute(COORD_SYS);
	}
	public void setCoordSys(String coordSys) {
		setAttribute(COORD_SYS, coordSys);
	}

	public String getFrequency() {
		return (String) getAttribute(FREQUENCY);
	}
	public void setFrequency(String frequency) {
		setAttribute(FREQUENCY, frequency);
	}

	public String getRelease() {
		return (String) getAttribute(RELEASE);
	}
	public void setRelease(String release) {
		setAttribute(RELEASE, release);
	}

	public String getStoke() {
		return (String) getAttribute(STOKE);
	}
	public void setStoke(String stoke) {
		setAttribute(STOKE, stoke);
	}

	public String getMapType() {
		return (String) getAttribute(MAP_TYPE);
	}
	public void setMapType(String mapType) {
		setAttribute(MAP_TYPE, mapType);
	}

	public String getFilePath() {
		return (String) getAttribute(FILE_PATH);
	}
	public void setFilePath(String filePath) {
		setAttribute(FILE_PATH, filePath);
	}
}
