/*
 * Derives an observation-dates map's frequency from its ident and, when coverage is present, its
 * map period and partial flag. populate runs the base step first and then reads the ident and
 * coverage. A coverage that does not match ends in an IllegalStateException naming the file.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.List;

public class DatesObsMapItem extends PlaItem {
	
	private static final long serialVersionUID = -632997277949722272L;
	
	private Integer frequency;
	private String mapPeriod;
	private boolean partial;
	

	public DatesObsMapItem(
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


	public boolean isPartial() {
		return partial;
	}


	public void setPartial(boolean partial) {
		this.partial = partial;
	}


	public String getMapPeriod() {
		return mapPeriod;
	}


	public void setMapPeriod(String mapPeriod) {
		this.mapPeriod = mapPeriod;
	}


	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		
		// The whole ident must be a decimal integer, e.g. "143" gives 143. Unlike the coverage
		// step, a non-numeric ident escapes as NumberFormatException rather than the invalid-name
		// error.
		setFrequency(Integer.parseInt(getIdent()));
		
		if (getCoverage() != null) {
			List<String> matchGroupsCoverage = null;
			try{
				matchGroupsCoverage = PlaParserUtils.performMatch(PlaFileNamingConstants.DATES_OBS_MAP_COVERAGE, getCoverage());
			} catch (Exception e) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			
			if (matchGroupsCoverage == null || matchGroupsCoverage.size() < 2) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			
			setMapPeriod(matchGroupsCoverage.get(0));
			// Partial is true only when element 1 is present; without coverage the period stays
			// null and partial false.
			setPartial(matchGroupsCoverage.get(1) != null);
			
			
		}
		
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- DatesObsMapItem--");
		buffer.append(super.toString());
		
		buffer.append("\ngetFrequency(): ");
		buffer.append(getFrequency());
		
		buffer.append("\ngetMapPeriod(): ");
		buffer.append(getMapPeriod());
		
		buffer.append("\nisPartial(): ");
		buffer.append(isPartial());
		
		return buffer.toString();
	}

}
