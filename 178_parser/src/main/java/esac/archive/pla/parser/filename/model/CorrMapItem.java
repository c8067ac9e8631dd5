/*
 * Derives a map's frequency, detector or detector set, correlation type and method, and map period
 * from the ident, extra ident and coverage of the base item. After the base step, populate matches
 * each part against its own pattern in turn: ident first, then extra ident, then the optional
 * coverage. Every failure is reported as one IllegalStateException naming the file. That covers
 * matcher errors, short results, bad numbers and missing required elements.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.List;

public class CorrMapItem extends PlaItem {
	
	private static final long serialVersionUID = 6289393012609565513L;
	private Integer frequency;
	private String mapPeriod;
	private String detector;
	private String detectorSet;
	private String corrType;
	private String corrMethod;

	public CorrMapItem(
						String fileName, 
						PlaIngestionConstants.PlaIngestDataType dataType, 
						List<String> groups
					){
		super(fileName, dataType, groups);
	}
	
	public Integer getFrequency() {
		return frequency;
	}


	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public String getMapPeriod() {
		return mapPeriod;
	}

	public void setMapPeriod(String mapPeriod) {
		this.mapPeriod = mapPeriod;
	}

	public String getDetector() {
		return detector;
	}

	public void setDetector(String detector) {
		this.detector = detector;
	}

	public String getDetectorSet() {
		return detectorSet;
	}

	public void setDetectorSet(String detectorSet) {
		this.detectorSet = detectorSet;
	}

	public String getCorrType() {
		return corrType;
	}

	public void setCorrType(String corrType) {
		this.corrType = corrType;
	}

	public String getCorrMethod() {
		return corrMethod;
	}

	public void setCorrMethod(String corrMethod) {
		this.corrMethod = corrMethod;
	}


	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		
		List<String> matchGroups = null;
		
		try{
			matchGroups = PlaParserUtils.performMatch(PlaFileNamingConstants.FREQ_MAP_IDENT, getIdent());
			
			if (matchGroups == null || matchGroups.size() < 3) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}

			// Element 0 must be decimal digits; a value such as "07x" makes parseInt fail, and the
			// catch turns that into the invalid-name error.
			setFrequency(Integer.parseInt(matchGroups.get(0)));
			
			// The first non-null element among positions 1 to 4 decides what is stored: 1 or 4 set
			// the detector, 2 or 3 the detector set, and later ones are ignored. E.g. elements
			// ["70", null, "x"] give frequency 70 and detector set "x".
			if (matchGroups.get(1) != null){
				setDetector(matchGroups.get(1));
			}else if (matchGroups.get(2) != null){
				setDetectorSet(matchGroups.get(2));
			}else if (matchGroups.get(3) != null){
				setDetectorSet(matchGroups.get(3));
			}else if (matchGroups.get(4) != null){
				setDetector(matchGroups.get(4));
			}
			
		} catch (Exception e) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}

		try{
			matchGroups = PlaParserUtils.performMatch(PlaFileNamingConstants.CORR_MAP_EXTRAIDENT, getExtraident());

			if (matchGroups == null || matchGroups.size() < 2) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			// The correlation type is required: a null element 0 fails on toLowerCase and is
			// reported as an invalid name. The method may be absent and then stays null.
			setCorrType(matchGroups.get(0).toLowerCase());
			setCorrMethod(matchGroups.get(1)==null? null : matchGroups.get(1).toLowerCase());
		} catch (Exception e) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}
		
		
		// Coverage is optional; only element 0 is used, so any ring-half part the pattern captures
		// is not stored here.
		if (getCoverage() != null) {
			List<String> matchGroupsRingHalf = null;
			try{
				matchGroupsRingHalf = PlaParserUtils.performMatch(PlaFileNamingConstants.FREQ_MAP_COVERAGE, getCoverage());
			} catch (Exception e) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			
			if (matchGroupsRingHalf == null || matchGroupsRingHalf.size() < 2) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			
			setMapPeriod(matchGroupsRingHalf.get(0));
		}
		
		
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- FrequencyMapItem--");
		buffer.append(super.toString());
		
		buffer.append("\ngetFrequency(): ");
		buffer.append(getFrequency());
		
		buffer.append("\ngetDetector(): ");
		buffer.append(getDetector());
		
		buffer.append("\ngetDetectorSet(): ");
		buffer.append(getDetectorSet());
		
		buffer.append("\ngetMapPeriod(): ");
		buffer.append(getMapPeriod());
		
		buffer.append("\ngetCorrType(): ");
		buffer.append(getCorrType());
		
		buffer.append("\ngetCorrMethod(): ");
		buffer.append(getCorrMethod());
		
		return buffer.toString();
	}

}
