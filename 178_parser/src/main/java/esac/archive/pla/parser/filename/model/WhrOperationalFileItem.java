/*
 * Models a weekly operational file name whose coverage value, once the parent populate has run, is
 * copied unchanged into weekNumber.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.List;

public class WhrOperationalFileItem extends OperationalFileItem {
	private static final long serialVersionUID = 5695694773181627377L;
	private String weekNumber;

	/**
	 * @param fileName
	 */
	public WhrOperationalFileItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	/**
	 * @return the weekNumber
	 */
	public String getWeekNumber() {
		return weekNumber;
	}

	/**
	 * @param weekNumber the weekNumber to set
	 */
	public void setWeekNumber(String weekNumber) {
		this.weekNumber = weekNumber;
	}


	/* (non-Javadoc)
	 * @see esac.archive.pla.parser.filename.model.OperationalFileItem#populate(java.util.List)
	 */
	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		// The coverage text stays a String, so leading zeros survive and no numeric check is made.
		this.setWeekNumber(this.getCoverage());
	}
	
	@Override
	public String toString() {
		// Builds its text without calling super.toString, printing only the data type label, the
		// week number and the operational file type.
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- OperationalFileItem --");
		buffer.append("\n+++++Type: ").append(this.getDataType().getDataType());
		buffer.append("\ngetWeekNumber(): ").append(this.getWeekNumber());
		buffer.append("\ngetOpFileType(): ").append(this.getOpFileType());
		return buffer.toString();
	}
	
}
