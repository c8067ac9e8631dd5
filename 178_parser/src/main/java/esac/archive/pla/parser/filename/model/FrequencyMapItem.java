package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.List;

/**
 * Object representing the ITEM 1 meta data parsed from the file name.
 */
public class FrequencyMapItem extends PlaItem{

	/**
	 * Generated serial version 
	 */
	private static final long serialVersionUID = -6835133000271019673L;

	/**
	 * Frequency this item refers to
	 */
	private Integer frequency;
	
	/**
	 * Mapping period
	 */
	private String mapPeriod;
	
	/**
	 * Frequency detector
	 */
	private String detector;

	/**
	 * Frequency detector set 
	 */
	private String detectorSet;
	
	/**
	 * Mapping ring half
	 */
	private boolean ringHalf;
	
	/**
	 * Indicates if it is zodi corrected
	 */
	private boolean zodiCorr;
	
	/**
	 * String indicating data field
	 */
	private String field;

	/**
	 * Builds a new standard PLA Item 1 item, with the normal PLA items.
	 * 
	 * @param fileName The file name 
	 * @param dataType The data type
	 * @param groups		The matched groups
	 */
	public FrequencyMapItem(String fileName,
			PlaIngestDataType dataType,
			List<String> groups){
		super(fileName, dataType, groups);
	}

	/**
	 * Provides the frequency
	 * 
	 * @return the frequency
	 */
	public Integer getFrequency() {
		return frequency;
	}

	/**
	 * Sets the frequency this item refers to.
	 * 
	 * @param frequency the frequency to set
	 */
	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}
	
	/**
	 * Indicates if its a zodi corrected item 
	 * 
	 * @return
	 */
	public boolean isZodiCorr() {
		return zodiCorr;
	}

	/**
	 * Sets if its a zodi corrected item
	 * 
	 * @param zodiCorr
	 */
	public void setZodiCorr(boolean zodiCorr) {
		this.zodiCorr = zodiCorr;
	}

	/**
	 * Indicates ring half
	 * 
	 * @return
	 */
	public boolean isRingHalf() {
		return ringHalf;
	}

	/**
	 * Sets the ring half 
	 * 
	 * @param ringHalf
	 */
	public void setRingHalf(boolean ringHalf) {
		this.ringHalf = ringHalf;
	}

	/**
	 * Provides the map period
	 * 
	 * @return
	 */
	public String getMapPeriod() {
		return mapPeriod;
	}

	/**
	 * Sets the map period
	 * 
	 * @param mapPeriod
	 */
	public void setMapPeriod(String mapPeriod) {
		this.mapPeriod = mapPeriod;
	}

	/**
	 * Provides the detector
	 * 
	 * @return
	 */
	public String getDetector() {
		return detector;
	}

	/**
	 * Sets the freq. detector
	 * 
	 * @param detector
	 */
	public void setDetector(String detector) {
		this.detector = detector;
	}
	
	/**
	 * Provides the detector set
	 * 
	 * @return
	 */
	public String getDetectorSet() {
		return detectorSet;
	}

	/**
	 * Sets the detector set
	 * 
	 * @param detectorSet
	 */
	public void setDetectorSet(String detectorSet) {
		this.detectorSet = detectorSet;
	}
	
	/**
	 * Provides the data field
	 * 
	 * @return the data field
	 */
	public String getField() {
		return field;
	}

	/**
	 * Sets the data field
	 * 
	 * @param field
	 */
	public void setField(String field) {
		this.field = field;
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);

		List<String> matchGroups = null;
		try{
			// Ident must match the frequency-map pattern; any match failure is rethrown as
			// IllegalStateException naming the file, so callers see one exception type.
			matchGroups = PlaParserUtils.performMatch(PlaFileNamingConstants.FREQ_MAP_IDENT, getIdent());
		}catch(Exception e){
			throw new IllegalStateException("Invalid name for "+getFileName());
		}
		if(matchGroups == null || (matchGroups.size()<3)){
			throw new IllegalStateException("Invalid name for "+getFileName());
		}

		// Group 0 is the frequency digits; Integer.parseInt throws NumberFormatException if it is
		// null or not numeric.
		setFrequency(Integer.parseInt(matchGroups.get(0)));

		//Groups 1 and 4 are frequency detector names
		//Groups 2-3 are detector set names
		if(matchGroups.get(1)!=null) setDetector(matchGroups.get(1));
		else if(matchGroups.get(2)!=null) setDetectorSet(matchGroups.get(2));
		else if(matchGroups.get(3)!=null) setDetectorSet(matchGroups.get(3));
		else if(matchGroups.get(4)!=null) setDetector(matchGroups.get(4));
		
		//Setting extra ident value		
		if(getExtraident()!=null){
			List<String> matchGroup = null;
			try{
				matchGroup = PlaParserUtils.performMatch(PlaFileNamingConstants.FREQ_MAP_EXTRAIDENT, getExtraident());				
			}catch(Exception e){
				throw new IllegalStateException("Invalid name for "+getFileName());
			}
			if(matchGroup == null || (matchGroup.size()<2)){
				throw new IllegalStateException("Invalid name for "+getFileName());
			}
			// Zodi correction is a flag only: it is true whenever group 0 matched at all, whatever
			// its text.
			setZodiCorr(matchGroup.get(0)!=null);
			setField(matchGroup.get(1));
		}
		
		//Setting coverage values
		if(getCoverage()!=null) {
			List<String> matchGroupsRingHalf = null;
			try{
				matchGroupsRingHalf = PlaParserUtils.performMatch(PlaFileNamingConstants.FREQ_MAP_COVERAGE, getCoverage());
			}catch(Exception e){
				throw new IllegalStateException("Invalid name for "+getFileName());
			}
			if(matchGroupsRingHalf == null || (matchGroupsRingHalf.size()<2)){
				throw new IllegalStateException("Invalid name for "+getFileName());
			}
			setMapPeriod(matchGroupsRingHalf.get(0));
			// Ring half is true only when the second coverage group matched.
			setRingHalf(matchGroupsRingHalf.get(1)!=null);
		}		
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- FrequencyMapItem--");
		buffer.append(super.toString());
		buffer.append("\ngetFrequency(): ").append(getFrequency());
		buffer.append("\ngetDetector(): ").append(getDetector());
		buffer.append("\ngetDetectorSet(): ").append(getDetectorSet());
		buffer.append("\ngetMapPeriod(): ").append(getMapPeriod());
		buffer.append("\niisRingHalf(): ").append(isRingHalf());
		buffer.append("\nisZodiCorr(): ").append(isZodiCorr());
		buffer.append("\ngetField(): ").append(getField());
		return buffer.toString();
	}
}
