package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.List;

/**
 * Operational file for PPL tools.
 * 
 * 
 */
public class PplOperationalFileItem extends OperationalFileItem {

	private static final long serialVersionUID = 7420247588555457837L;

	private String startDate;

	private String endDate;

	/**
	 * PPL ident.
	 */
	private String pplType;

	public PplOperationalFileItem(String fileName,
			PlaIngestionConstants.PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	
	/**
	 * @return the {@link #startDate}
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate the {@link #startDate} to set
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the {@link #endDate}
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate the {@link #endDate} to set
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the {@link #pplType}
	 */
	public String getPplType() {
		return pplType;
	}

	/**
	 * @param pplType the {@link #pplType} to set
	 */
	public void setPplType(String pplType) {
		this.pplType = pplType;
	}


	public void populate(List<String> groups) {

		// let the super class populate the properties
		super.populate(groups);

		// ppl type, taken from the extra ident
		setPplType(getExtraident());
		
		// The coverage must hold at least two dash-separated parts, e.g. "20090801-20100131" gives
		// start "20090801" and end "20100131"; any further parts are ignored.
		String[] splitted = this.getCoverage().split("-");

		if ((splitted == null) || (splitted.length < 2)) {
			throw new IllegalStateException("Invalid name for "
					+ getFileName()
					+ "; expected Coverage: <yyyymmdd>- <yyyymmdd> and found " 
					+ this.getCoverage());
		}

		setStartDate(splitted[0]);
		setEndDate(splitted[1]);
	}


	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("-- PplOperationalFileItem--");

		buffer.append("\n+++++Type: ").append(getDataType().getDataType());
		buffer.append("\ngetStartDate(): ").append(getStartDate());
		buffer.append("\ngetEndDate(): ").append(getEndDate());
		buffer.append("\ngetPplType(): ").append(getPplType());
		return buffer.toString();	}
}
