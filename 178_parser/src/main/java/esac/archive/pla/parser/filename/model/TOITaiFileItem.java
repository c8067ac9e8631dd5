/*
 * Models a TAI TOI file name and resolves its ident into a frequency list in populate. The keyword
 * allfreqs, in any letter case, stands for the shared HFI frequency list and is accepted only for
 * HFI origin; any other ident must be one integer.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.Arrays;
import java.util.List;

public class TOITaiFileItem extends TOIFileItem {
	
	
	/**
	 * generated serial version
	 */
	private static final long serialVersionUID = 2274841212990459557L;
	
	private List<Integer> frequencies;
	private static final String HFI_ALL_FREQS_ID = "allfreqs";
	
	public TOITaiFileItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	public List<Integer> getFrequencies() {
		return frequencies;
	}
	public void setFrequencies(List<Integer> frequencies) {
		this.frequencies = frequencies;
	}

	/* (non-Javadoc)
	 * @see esac.archive.pla.parser.filename.model.TOIFileItem#populate(java.util.List)
	 */
	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		
		// Lower-cases before comparing, so ALLFREQS also matches, while the origin test below is
		// case-sensitive.
		if (this.getIdent().toLowerCase().equals(HFI_ALL_FREQS_ID)) {
			if (!this.getOrigin().equals("HFI")) {
				throw new IllegalStateException("Invalid sintax for " + this.getFileName() + ";" + "all frequencies only applies to HFI");
			}
			this.setFrequencies(HFI_FREQS);
		} else {
			// Arrays.asList gives a fixed-size one-element list, e.g. ident 44 gives [44]; a
			// non-numeric ident throws NumberFormatException.
			this.setFrequencies(Arrays.asList(Integer.parseInt(this.getIdent())));
		}
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- TOIPTaiFileItem--");
		buffer.append(super.toString());
		buffer.append("\ngetFrequencies: ").append(this.getIdent());
		return buffer.toString();
	}
}
