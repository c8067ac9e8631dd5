/*
 * Carries one frequency map as a map transfer object, gathering values joined from several
 * entities. Pixel type and Stokes value come from the frequency map, the type from the map, and
 * the frequency value, instrument name and map period from their own entities. An optional
 * detector set object sits beside the attribute store and decides whether the map counts as a
 * detector map. Getters cast the stored values, so setters and getters must agree on the type.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EFrequencyMap;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class FrequencyMapTO extends MapTO implements Serializable{

	private static final long serialVersionUID = -679510965350304566L;

	private EFrequencyMap map;
	private final Attribute PIX_TYPE;
	private final Attribute STOKES;
	private final Attribute TYPE;
	private final Attribute FREQUENCY_VALUE;
	private final Attribute INSTRUMENT_NAME;
	/**
	 * RING_HALF and ZODI_CORR are set by field initializers, which run before the constructor
	 * body, so they are ready before any accessor is called.
	 */
	private final Attribute RING_HALF = PLAModel.getInstance().FREQUENCY_MAP.RING_HALF;
	private final Attribute ZODI_CORR = PLAModel.getInstance().FREQUENCY_MAP.ZODI_CORR;
	/**
	 * Joined from the MAP_PERIOD entity.
	 */
	private final Attribute MAP_PERIOD = PLAModel.getInstance().MAP_PERIOD.NAME;
	/**
	 * Set only for the maps of a single detector or detector set.
	 */
	private DetectorSetTO detectorSetTO;

	public FrequencyMapTO()
	{
		map = PLAModel.getInstance().FREQUENCY_MAP;
		
		PIX_TYPE = map.PIX_TYPE;
		STOKES = map.STOKES;
		// The map type is a column of MAP
		TYPE = PLAModel.getInstance().MAP.TYPE;

		FREQUENCY_VALUE = PLAModel.getInstance().FREQUENCY.VALUE;
		INSTRUMENT_NAME = PLAModel.getInstance().INSTRUMENT.NAME;
		
	}
	
	public String getPixType() {
		return (String)getAttribute(this.PIX_TYPE);
	}
	
	public void setPixType(String pixType) {
		this.setAttribute(this.PIX_TYPE, pixType);
	}
	
	public String getStokes() {
		return (String)getAttribute(this.STOKES);
	}
	
	public void setStokes(String stokes) {
		this.setAttribute(this.STOKES, stokes);
	}
	
	
	public Integer getFrequencyValue() {
		// The frequency value is stored and read as an Integer, while the pixel type, Stokes
		// value, instrument name and type are Strings.
		return (Integer)getAttribute(this.FREQUENCY_VALUE);
	}
	
	public void setFrequencyValue(Integer frequencyValue) {
		this.setAttribute(this.FREQUENCY_VALUE, frequencyValue);
	}
	
	public String getInstrumentName() {
		return (String)getAttribute(this.INSTRUMENT_NAME);
	}
	
	public void setInstrumentName(String instrumentName) {
		this.setAttribute(this.INSTRUMENT_NAME, instrumentName);
	}

	public String getType() {
		return (String)getAttribute(this.TYPE);
	}
	
	public void setType(String type) {
		this.setAttribute(this.TYPE, type);
	}

	public Boolean getRingHalf() {
		return (Boolean)getAttribute(this.RING_HALF);
	}

	public void setRingHalf(Boolean ringHalf) {
		this.setAttribute(this.RING_HALF, ringHalf);
	}

	public Boolean getZodiCorr() {
		return (Boolean)getAttribute(this.ZODI_CORR);
	}

	public void setZodiCorr(Boolean zodiCorr) {
		this.setAttribute(this.ZODI_CORR, zodiCorr);
	}

	public String getMapPeriod() {
		return (String)getAttribute(this.MAP_PERIOD);
	}

	public void setMapPeriod(String mapPeriod) {
		this.setAttribute(this.MAP_PERIOD, mapPeriod);
	}

	public DetectorSetTO getDetectorSetTO() {
		return detectorSetTO;
	}

	public void setDetectorSetTO(DetectorSetTO detectorSetTO) {
		this.detectorSetTO = detectorSetTO;
	}

	/**
	 * A map of a single detector (or detector set) carries its detector set.
	 */
	public Boolean getIsDetectorMap() {
		// True exactly when setDetectorSetTO was last given a non-null object. Setting it back to
		// null makes the map a non-detector map again.
		return detectorSetTO != null;
	}

	public String getDetectorName() {
		// Returns null instead of failing when no detector set is attached.
		return detectorSetTO == null ? null : detectorSetTO.getName();
	}
}
