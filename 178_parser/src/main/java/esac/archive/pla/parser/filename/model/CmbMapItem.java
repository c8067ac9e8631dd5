/*
 * Derives map attributes from the parts of a parsed name held by the base item. The ident becomes
 * the representation, the extra ident is split into method and field, and the coverage into map
 * period and ring-half flag. populate does all of this after the base populate step. Any part that
 * fails its pattern aborts with an IllegalStateException naming the file.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.List;

public class CmbMapItem extends PlaItem {
	
	private static final long serialVersionUID = 5279053788122979836L;
	
	private String method;
	private String representation;
	private String mapPeriod;
	/**
	 * True only when the coverage match yields a second element; it stays false when there is no
	 * coverage.
	 */
	private boolean ringHalf;
	private String field;
	
	
	public CmbMapItem(
						String fileName, 
						PlaIngestionConstants.PlaIngestDataType dataType, 
						List<String> groups
					){
		super(fileName, dataType, groups);
	}
	
	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getRepresentation() {
		return representation;
	}

	public void setRepresentation(String representation) {
		this.representation = representation;
	}

	public String getMapPeriod() {
		return mapPeriod;
	}

	public void setMapPeriod(String mapPeriod) {
		this.mapPeriod = mapPeriod;
	}

	public boolean isRingHalf() {
		return ringHalf;
	}

	public void setRingHalf(boolean ringHalf) {
		this.ringHalf = ringHalf;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		
		setRepresentation(getIdent());
		
		// With no extra ident, method and field stay null.
		if (getExtraident() != null) {

			List<String> matchGroupMethod = null;
			try{
				// A matcher exception, a null result and fewer than two elements all end in the
				// same IllegalStateException.
				matchGroupMethod = PlaParserUtils.performMatch(PlaFileNamingConstants.CMB_MAP_EXTRAIDENT, getExtraident());
			} catch (Exception e) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			
			if (matchGroupMethod == null || matchGroupMethod.size() < 2) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			
			// Element 0 is optional: when absent the method stays null, otherwise it is stored
			// lower case, e.g. "ABC" becomes "abc".
			if (matchGroupMethod.get(0)!=null)
				setMethod(matchGroupMethod.get(0).toLowerCase());
			
			setField(matchGroupMethod.get(1));	
		}
		
		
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
			// Element 1 is only tested for presence; its text is not stored.
			setRingHalf(matchGroupsRingHalf.get(1) != null);
			
		}
		

		
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- CmbMapItem--");
		buffer.append(super.toString());
		
		buffer.append("\ngetRepresentation(): ");
		buffer.append(getRepresentation());
		
		buffer.append("\ngetMethod(): ");
		buffer.append(getMethod());
		
		buffer.append("\ngetMapPeriod(): ");
		buffer.append(getMapPeriod());
		
		buffer.append("\niisRingHalf(): ");
		buffer.append(isRingHalf());
		
		buffer.append("\ngetField(): ");
		buffer.append(getField());
		
		return buffer.toString();
	}

}
