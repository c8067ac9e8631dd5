/*
 * Models an item whose acquisition date is simply the coverage value of the base item. populate
 * sets it, and toString reports only the data type and that date.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.List;

public class AncDataSremItem extends PlaItem {


	private static final long serialVersionUID = 2049862773425237924L;
	private String adquisitionDate;
	
	public AncDataSremItem(
			String fileName, 
			PlaIngestionConstants.PlaIngestDataType dataType, 
			List<String> groups
		){
		super(fileName, dataType, groups);
	}
	
	
	public String getAdquisitionDate() {
		return adquisitionDate;
	}
	
	public void setAdquisitionDate(String adquisitionDate) {
		this.adquisitionDate = adquisitionDate;
	}


	/**
	 * super.populate runs before getCoverage is read so the date takes the base value; a null
	 * coverage leaves the date null.
	 */
	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		
		setAdquisitionDate(getCoverage());
	}


	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- AncDataSremItem--");
		
		buffer.append("\n+++++Type: ");
		buffer.append(getDataType().getDataType());
		buffer.append("\ngetAdquisitionDate(): ");
		buffer.append(getAdquisitionDate());
		
		return buffer.toString();
	}

}
