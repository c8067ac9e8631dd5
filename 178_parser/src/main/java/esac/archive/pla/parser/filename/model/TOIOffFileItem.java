/*
 * Models an off-timeline TOI file name; populate runs the parent populate, then derives
 * frequencies, an off coverage code, a ring/half flag and an OD number from the inherited type,
 * origin, ident and coverage. A type of ROI takes an HFI-only branch, and any other type takes a
 * single numeric frequency plus a mandatory coverage match. Validation failures end in
 * IllegalStateException naming the file.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.Arrays;
import java.util.List;

public class TOIOffFileItem extends TOIFileItem {
	
	
	/**
	 * generated serial version
	 */
	private static final long serialVersionUID = 2274841212990459557L;
	
	private List<Integer> frequencies;
	private String offCoverage;
	private Boolean ringHalf;
	private static final String ROI_TOI = "ROI";
	
	public TOIOffFileItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	public List<Integer> getFrequencies() {
		return frequencies;
	}
	public void setFrequencies(List<Integer> frequencies) {
		this.frequencies = frequencies;
	}
	
	public String getOffCoverage() {
		return offCoverage;
	}
	public void setOffCoverage(String offCoverage) {
		this.offCoverage = offCoverage;
	}
	
	public Boolean getRingHalf() {
		return ringHalf;
	}
	public void setRingHalf(Boolean ringHalf) {
		this.ringHalf = ringHalf;
	}
	
	public Boolean isOffHFITimeline(){
		return this.getType().equalsIgnoreCase(ROI_TOI);
	}

	/* (non-Javadoc)
	 * @see esac.archive.pla.parser.filename.model.TOIFileItem#populate(java.util.List)
	 */
	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		
		// The ROI branch sets the shared HFI frequency list, toiType OFF and always an empty OD
		// number; a null coverage skips the match and leaves offCoverage and ringHalf unset.
		if (this.getType().equalsIgnoreCase(ROI_TOI)) {
			// The origin is compared case-sensitively, unlike the type just above.
			if (!this.getOrigin().equals("HFI")) {
				throw new IllegalStateException("Invalid sintax for " + this.getFileName() + ";" + ROI_TOI + " only applies to HFI");
			}
			this.setFrequencies(HFI_FREQS);
			this.setToiType("OFF");
			// ROI_03_HFI_1_0_015_RING.tar.gz
			// ROI_03_HFI_1_0_015_HALF.tar.gz
			  
			
			if (this.getCoverage() != null) {
				
				// group 1: coverage: 03, M1, MM3
				// group 2: RING or HALF
				List<String> matchGroupsRingHalf = null;
				try {
					// A ParseException for a name with no match is rethrown as
					// IllegalStateException without its cause.
					matchGroupsRingHalf = PlaParserUtils.performMatch(PlaFileNamingConstants.OFF_ROI_COVERAGE, this.getCoverage());
				} catch (Exception e) {
					throw new IllegalStateException("Invalid name for " + this.getFileName());
				}
						
				// ringHalf is true only when the second group captured text, e.g. RING or HALF,
				// and false when that group took no part in the match.
				if (matchGroupsRingHalf == null || matchGroupsRingHalf.size() < 2) {
					throw new IllegalStateException("Invalid name for " + this.getFileName());
				}
				
				this.setOffCoverage(matchGroupsRingHalf.get(0));
				this.setRingHalf((matchGroupsRingHalf.get(1) != null));
				
			} 
			// else -> means the whole coverage
				
			this.setOdNumber("");
			
		} else {
			// A non-numeric ident throws NumberFormatException, not IllegalStateException.
			this.setFrequencies(Arrays.asList(Integer.parseInt(this.getIdent())));
			
			List<String> matchGroups = null;
			try {
				// Coverage is required here: a null one makes Pattern.matcher throw, and the catch
				// turns that into IllegalStateException.
				matchGroups = PlaParserUtils.performMatch(PlaFileNamingConstants.OFF_LFI_TOI_COVERAGE, this.getCoverage());
			} catch (Exception e) {
				throw new IllegalStateException("Invalid name for " + this.getFileName());
			}
			if (matchGroups == null || matchGroups.size() < 3) {
				throw new IllegalStateException("Invalid name for " + this.getFileName());
			}
			
			// Groups map in order to OD number, off coverage and an optional ring/half marker.
			this.setOdNumber(matchGroups.get(0));
			this.setOffCoverage(matchGroups.get(1));
			this.setRingHalf((matchGroups.get(2) != null));
		}
		
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- TOIOffFileItem--");
		buffer.append(super.toString());
		buffer.append("\ngetOffCoverage: ").append(this.getOffCoverage());
		buffer.append("\ngetRingHalf: ").append(this.getRingHalf());
		buffer.append("\ngetFrequencies: ").append(this.getIdent());
		return buffer.toString();
	}
}
