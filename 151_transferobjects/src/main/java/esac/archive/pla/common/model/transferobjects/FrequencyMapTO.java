/*
 * Extends MapTO with the HEALPix-style map descriptors (pixel type, nside, ordering, coordinate
 * system, Stokes) from the frequency-map entity. It also carries a frequency value and an
 * instrument name under keys that belong to other entities. Each getter casts what getAttribute
 * returns for its key, and each setter writes under the same key. Equality and hashing rely only
 * on the map id inherited from MapTO.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EFrequencyMap;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class FrequencyMapTO extends MapTO implements Serializable {
	
	private static final long serialVersionUID = -679510965350304566L;
	
	/**
	 * Must precede the key fields below, which are initialized in textual order from it.
	 */
	private EFrequencyMap map = PLAModel.getInstance().FREQUENCY_MAP;
	
	private final Attribute PIX_TYPE = map.PIX_TYPE;
	private final Attribute NSIDE = map.NSIDE;
	private final Attribute ORDERING = map.ORDERING;
	private final Attribute COORDSYS = map.COORDSYS;
	private final Attribute STOKES = map.STOKES;
	
	/**
	 * These two keys come from the frequency and instrument entities, not the map entity. This
	 * lets one item hold values of related rows alongside its own.
	 */
	private final Attribute FREQUENCY_VALUE = PLAModel.getInstance().FREQUENCY.VALUE;
	private final Attribute INSTRUMENT_NAME = PLAModel.getInstance().INSTRUMENT.NAME;
	
	public String getPixType() {
		return (String) this.getAttribute(PIX_TYPE);
	}
	
	public void setPixType(String pixType) {
		this.setAttribute(PIX_TYPE, pixType);
	}
	
	public Integer getNSide() {
		// Read as Integer; returns null when no nside is stored.
		return (Integer) this.getAttribute(NSIDE);
	}
	
	public void setNSide(Integer nside) {
		this.setAttribute(NSIDE, nside);
	}
	
	public String getOrdering() {
		return (String) this.getAttribute(ORDERING);
	}
	
	public void setOrdering(String ordering) {
		this.setAttribute(ORDERING, ordering);
	}
	
	public String getCoordSys() {
		return (String) this.getAttribute(COORDSYS);
	}
	
	public void setCoordSys(String coordSys) {
		this.setAttribute(COORDSYS, coordSys);
	}

	public String getStokes() {
		return (String) this.getAttribute(STOKES);
	}
	
	public void setStokes(String stokes) {
		this.setAttribute(STOKES, stokes);
	}
	
	public Integer getFrequencyValue() {
		return (Integer) this.getAttribute(FREQUENCY_VALUE);
	}
	
	public void setFrequencyValue(Integer frequencyValue) {
		this.setAttribute(FREQUENCY_VALUE, frequencyValue);
	}
	
	public String getInstrumentName() {
		return (String) this.getAttribute(INSTRUMENT_NAME);
	}
	
	public void setInstrumentName(String instrumentName) {
		this.setAttribute(INSTRUMENT_NAME, instrumentName);
	}
	
	/**
	 * Maps are equal when their map ids, obtained through the inherited getMapId, are equal; every
	 * other attribute is ignored. The argument's map id must be non-null, since it is
	 * dereferenced.
	 */
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		} else {
			if(o instanceof FrequencyMapTO) {
				FrequencyMapTO map = (FrequencyMapTO) o;
				return map.getMapId().equals(this.getMapId());
			} else {
				return false;
			}
		}
	}
	
	public int hashCode() {
		// Uses the same map id as equals, so equal maps hash alike. The id must be set before the
		// object is hashed.
		return this.getMapId().hashCode();
	}
}
