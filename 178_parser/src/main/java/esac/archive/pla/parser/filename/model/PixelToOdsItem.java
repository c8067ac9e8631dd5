package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Object representing the pixel to ods map file meta data parsed from the file name.
 *
 */
public class PixelToOdsItem extends PlaItem {

	/**
	 * Generated serial version 
	 */
	private static final long serialVersionUID = 8954502361951476522L;
	
	/**
	 * Frequency
	 */	
	
	private Integer frequency;
	
	
	/**
	 * Builds a standard PLA auxiliary items 
	 * 
	 * @param fileName the file name
	 * @param dataType the data type
	 * @param groups the groups matched from the parser
	 */
	public PixelToOdsItem(String fileName,
			PlaIngestDataType dataType,
			List<String> groups) {
		super(fileName, dataType, groups);
	}
	
	/**
	 * Fills origin, frequency and extra identifier from the matched groups
	 */
	@Override
	public void populate(List<String> groups) {
		// Uses its own layout and skips the base parsing; groups 0 and 2 are ignored.
		if(groups == null || groups.size()<5){
			throw new IllegalArgumentException("Invalid name for ["+getFileName()+
					"], expected  " + 5 + " groups from parser and found "+
					(groups==null?0:groups.size()));
		}
		
		setOrigin(groups.get(1));
		// Group 3 must be numeric or NumberFormatException is thrown.
		setFrequency(Integer.parseInt(groups.get(3)));
		setExtraident(groups.get(4));
	}
	
	/**
	 * Releases are not included in the name 
	 * @return null
	 */
	@Override
	public String getReleaseNumber(){
		// No version is parsed from this name, so release and version are reported as null.
		return null;
	}
	
	/**
	 * Releases are not included in the name 
	 * @return null
	 */
	@Override
	public Integer getVersionNumber(){
		return null;
	}
	
	/**
	 * Provides the frequency extracted from the file name
	 * 
	 * @return the frequency
	 */
	public Integer getFrequency() {
		return frequency;
	}

	/**
	 * Sets the frequency
	 * 
	 * @param frequency the frequency to set
	 */
	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- PixelToOds --");
		buffer.append("\n+++++Type: ").append(getDataType().getDataType());
		buffer.append("\ngetFrequency(): ").append(getFrequency());
		buffer.append("\ngetExtraIdent(): ").append(getExtraident());
		buffer.append("\ngetFileName(): ").append(getFileName());
		return buffer.toString();
	}
}
