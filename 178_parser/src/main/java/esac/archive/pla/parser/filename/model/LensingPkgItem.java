package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Object representing the LENSING package time meta data parsed from the file name.
 */
public class LensingPkgItem extends PlaItem{

	/**
	 * Generated 
	 */
	private static final long serialVersionUID = -6003506693218072359L;

	/**
	 * Indicates if its a simulated item
	 */
	private Boolean isSimulation;
	
	private static final String SIM_DATA_IDENT = "simmap";
	
	/**
	 * Builds a standard PLA Lensing package item, with the normal PLA items. 
	 * 
	 * @param fileName The file name. 
	 * @param dataType The data type. 
	 * @param groups The groups matched from the parser. 
	 */
	public LensingPkgItem(String fileName,
			PlaIngestDataType dataType,
			List<String> groups) {
		super(fileName, dataType, groups);
	}

	/**
	 * Indicates if the data iss simulated
	 * 
	 * @return
	 */
	public Boolean getIsSimulation() {
		return isSimulation;
	}

	/**
	 * Sets if its a simulated data item
	 * 
	 * @param isSimulation
	 */
	public void setIsSimulation(Boolean isSimulation) {
		this.isSimulation = isSimulation;
	}
	
	/**
	 * Replaces the base parsing with its own 8-group layout, so extra ident, coverage, calibration
	 * and descriptor stay null.
	 */
	@Override
	public void populate(List<String> groups) {
		if(groups == null || groups.size()<8){
			throw new IllegalArgumentException("Invalid name for ["+getFileName()+
					"], expected  "+8+" groups from parser and found "+
					(groups==null?0:groups.size()));
		}

		setFileNameWithoutExtension(groups.get(0));
		setOrigin(groups.get(1));
		setType(groups.get(2));//Type
		setIdent(groups.get(3));// Ident
		setNside(groups.get(4));//NSide
		// setVersion also parses release and version numbers, so a version not matching R<d>.<dd>
		// fails the whole item.
		setVersion(groups.get(5));//Version
		setExtension(groups.get(6));//extension
		// Case-insensitive substring test on the ident; a null ident gives false, not an
		// exception.
		setIsSimulation(getIdent()!=null && getIdent().toLowerCase().contains(SIM_DATA_IDENT));
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();		
		buffer.append("-- LensingPckg--");
		buffer.append(super.toString());
		buffer.append("\nSimulated: ").append(getIsSimulation());
		return buffer.toString();
	}
}
