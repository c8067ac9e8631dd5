package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Base PLA data item used for for new standard items. 
 */
public class PlaItem implements Serializable{
    /**
	 * Generated serial version
	 */
	private static final long serialVersionUID = -3907113035655668396L;

	/**
	 * Expected number of matched groups after parsing a standard PLA 
	 * file name, 12
	 */
	private static final Integer MATCHED_GROUPS_NUMBER=12;

    /**
     * Full qualified & converted filename
     */
    private String fileName;

    /**
     * Filename without extension (nameless) and extra extensions
     */
    private String fileNameWithoutExtension;

    /**
	 * Data type of the item
	 */
	private PlaIngestDataType dataType;

    /**
     * Origin: LFI or HFI or LFI_HFI
     */
    private String origin;

    /**
     * Date instrument - the type of processing
     */
    private String type;

    /**
     * Free identifier to further describe the file contents
     */
    private String ident;

    /**
     * Free identifier to further describe the
     * file contents
     */
    private String extraident;

    /**
     * NSide version: This field can be absent,
     * ring or refers to a nside in the set: 128, 256,
     * 512, and 1024
     */
    private String nside;

    /**
     * Version of the file it refers to HFI R|standar and V|variant
     */
    private String version;

    /**
     * Coverage or pointing period the map refers to or
     * in case of and observation the obtID
     */
    private String coverage;

    /**
     * Calibration of the file, absent or in the field set CC, CU
     */
    private String calibrated;

    /**
     * Extension of the file
     */
    private String extension;

	/**
	 * Compressed extension if the file is compressed
	 */
	private String compressed_extension;

	/**
	 * Optional descriptor for defining an harness, such as GOOD or NAN
	 */
	private String descriptor;

    /**
     * Release number
     */
    private String releaseNumber;

    /**
     * Version number
     */
    private Integer versionNumber;

	/**
     * Builds a standard PLA item, with the normal items.
     *
     * @param fileName The file name
     * @param dataType The data type
	 * @param groups The groups matched from the parser
     */
    public PlaItem(String fileName,
    		PlaIngestDataType dataType,
    		List<String> groups){
    	// Both fields are assigned before populate, because populate and its error messages read
    	// the file name.
    	this.fileName = fileName;
    	this.dataType = dataType;

    	// Overridable call from the constructor: subclass populate runs before subclass field
    	// initializers, so a subclass field given an explicit initializer would overwrite what
    	// populate set.
    	populate(groups);
    }

    /**
     * Build the path from checked name
     *
     * @see #fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the full path converted and checked of the name
     *
     * @param fileName the new fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Provides the file name without extension, does not include the extra extension
     *
     * @return the file name without extension
     */
    public String getFileNameWithoutExtension() {
        return fileNameWithoutExtension;
    }

	/**
	 * Provides the data type
	 *
	 * @return the dataType
	 */
	public PlaIngestDataType getDataType() {
		return dataType;
	}

	/**
	 * Sets the data type
	 *
	 * @param dataType the dataType to set
	 */
	public void setDataType(PlaIngestDataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * Provides if the file is cleaned or not
	 *
	 * @return the calibrated
	 */
	public String getCalibrated() {
		return calibrated;
	}

	/**
	 * Sets the clean flag to the file
	 *
	 * @param calibrated the calibrated to set
	 */
	public void setCalibrated(String calibrated) {
		this.calibrated = calibrated;
	}
	
	/**
	 * @return the compressed_extension
	 */
	public String getCompressed_extension() {
		return compressed_extension;
	}

	/**
	 * @param compressedExtension the compressed_extension to set
	 */
	public void setCompressed_extension(String compressedExtension) {
		compressed_extension = compressedExtension;
	}

	/**
	 * @return the descriptor
	 */
	public String getDescriptor() {
		return descriptor;
	}

	/**
	 * @param descriptor the descriptor to set
	 */
	public void setDescriptor(String descriptor) {
		this.descriptor = descriptor;
	}

	/**
	 * Sets the filename without the extension and excluding the extra extension
	 *
	 * @param fileNameWithoutExtension the fileNameWithoutExtension to set
	 */
	public void setFileNameWithoutExtension(String fileNameWithoutExtension) {
		this.fileNameWithoutExtension = fileNameWithoutExtension;
	}
	
	/**
	 * Maps the 12 parser groups positionally; the order below must match the group order of the
	 * file name pattern.
	 */
	public void populate(List<String> groups){
		
		// Fewer groups than expected is rejected up front; a null list reports 0 found.
		if(groups == null || groups.size()<getNumberOfMatchedGroups()){
			throw new IllegalArgumentException("Invalid name for ["+getFileName()+
					"], expected  "+ getNumberOfMatchedGroups() + " groups from parser and found "+
					(groups==null?0:groups.size()));
		}
		
		setFileNameWithoutExtension(groups.get(0));
		setOrigin(groups.get(1));
		setType(groups.get(2));//Type
		setIdent(groups.get(3));// Ident
		setExtraident(groups.get(4));
		setNside(groups.get(5));//NSide
		// Also derives release and version numbers, so an unparsable version fails the whole item.
		setVersion(groups.get(6));//Version
		setCoverage(groups.get(7));//ObtID
		setCalibrated(groups.get(8));//CC,CU
		setExtension(groups.get(9));//extension
		setCompressed_extension(groups.get(10));
		setDescriptor(groups.get(11));
	}
	
	/**
	 * Number of expected matched groups after parsing a standard PLA file name
	 * 
	 * @return
	 */
	protected Integer getNumberOfMatchedGroups(){
		return MATCHED_GROUPS_NUMBER;
	}

	/**
	 * Provides the origin
	 *
	 * @return the origin
	 */
	public String getOrigin() {
		return origin;
	}

	/**
	 * Sets the origin
	 *
	 * @param origin the origin to set
	 */
	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * Provides the type
	 *
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the type
	 *
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Provides the ident
	 *
	 * @return the ident
	 */
	public String getIdent() {
		return ident;
	}

	/**
	 * Sets the identifier
	 *
	 * @param ident the ident to set
	 */
	public void setIdent(String ident) {
		this.ident = ident;
	}

	/**
	 * Provides the extra identifier
	 *
	 * @return the extraident
	 */
	public String getExtraident() {
		return extraident;
	}

	/**
	 * Set the extra identifier
	 *
	 * @param extraident the extraident to set
	 */
	public void setExtraident(String extraident) {
		this.extraident = extraident;
	}

	/**
	 * Provides the n side
	 *
	 * @return the nside
	 */
	public String getNside() {
		return nside;
	}

	/**
	 * Sets the n side
	 *
	 * @param nside the nside to set
	 */
	public void setNside(String nside) {
		this.nside = nside;
	}

	/**
	 * Provides the version of the data
	 *
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the version
	 *
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
		
		//Setting up release number and version number
		List<String> matchGroups = null;
		try{
			// E.g. "R2.01" gives release "2" and version number 1; the minor part must be 2 or 3
			// digits.
			matchGroups = PlaParserUtils.performMatch("R(\\d{1})\\.(\\d{2,3})",version);
		}catch(Exception e){
			// Any matcher failure is rethrown without the cause, so the original message is lost.
			throw new IllegalStateException("Error parsing version");
		}
		if(matchGroups == null || (matchGroups.size()<2)){
			throw new IllegalStateException("Invalid name for "+getFileName());
		}		
		// Release number is kept as text; version number is converted, dropping leading zeros.
		this.releaseNumber = matchGroups.get(0);		
		this.versionNumber = Integer.valueOf(matchGroups.get(1));
	}

	/**
	 * Provides the pointing period
	 *
	 * @return the coverage
	 */
	public String getCoverage() {
		return coverage;
	}

	/**
	 * Sets the pointing period
	 *
	 * @param coverage the coverage to set
	 */
	public void setCoverage(String coverage) {
		this.coverage = coverage;
	}

	/**
	 * Provides the file extension without extra extension
	 *
	 * @return the extension
	 */
	public String getExtension() {
		return extension;
	}

	/**
	 * Sets the file extension
	 *
	 * @param extension the extension to set
	 */
	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * Provides the release number of the file
	 *
	 * @return the releaseNumber
	 */
	public String getReleaseNumber() {
		return releaseNumber;
	}

	/**
	 * Provides the version number
	 *
	 * @return the versionNumber
	 */
	public Integer getVersionNumber() {
		return versionNumber;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n+++++Type: ").append(getDataType().getDataType());
		buffer.append("\ngetOrigin(): ").append(getOrigin());
		buffer.append("\ngetType(): ").append(getType());
		buffer.append("\ngetIdent(): ").append(getIdent());
		buffer.append("\ngetExtraident: ").append(getExtraident());
		buffer.append("\ngetNside(): ").append(getNside());
		buffer.append("\ngetVersion(): ").append(getVersion());
		buffer.append("\ngetReleaseNumber(): ").append(getReleaseNumber());
		buffer.append("\nggetVersionNumber(): ").append(getVersionNumber());
		buffer.append("\ngetCoverage(): ").append(getCoverage());
		buffer.append("\ngetCalibrated(): ").append(getCalibrated());
		buffer.append("\ngetExtension(): ").append(getExtension());
		buffer.append("\ngetCompressedExtension(): ").append(getCompressed_extension());
		buffer.append("\ngetDescriptor(): ").append(getDescriptor());
		buffer.append("\ngetFileNameWithoutExtension(): ").append(getFileNameWithoutExtension());
		return buffer.toString();
	}
}
