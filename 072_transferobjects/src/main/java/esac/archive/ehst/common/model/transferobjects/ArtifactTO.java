/*
 * Holds one artifact record as a result bean. Each property is stored in and read from the
 * inherited attribute store, keyed by an Attribute taken from the artifact entity of EHSTModel, so
 * the getters and setters hold no state of their own. Each getter casts whatever value is stored
 * under its key to its declared type, so a value of another type stored under that key fails with
 * ClassCastException in the getter. Equality and hashing use only the artifact OID, so two
 * instances with the same OID count as the same artifact whatever their other values.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EArtifact;
import esac.archive.ehst.common.entitymodel.EHSTModel;

import java.io.Serializable;
import java.util.Date;

public class ArtifactTO extends ResultBeanItem implements Serializable {

	/**
	 * Serialized instances can only be read back while this value stays the same, so changing it
	 * stops earlier serialized forms from loading.
	 */
	private static final long serialVersionUID = -4171148549421484012L;

	/**
	 * This field must stay above the Attribute fields. Instance fields are initialised in source
	 * order, so a key declared before it would read a null entity and throw NullPointerException
	 * during construction.
	 */
	private EArtifact artifact = (EArtifact) EHSTModel.getInstance().ARTIFACT;

	//Primary Key reference to Plane
	private final Attribute PLANE_OID = artifact.PLANE_OID;

	//Primary Key - artifact reference
	private final Attribute ARTIFACT_OID = artifact.ARTIFACT_OID;

	private Attribute ARTIFACT_ID = artifact.ARTIFACT_ID;

	private Attribute ARTIFACT_NAME = artifact.ARTIFACT_NAME;

	private Attribute ARTIFACT_PATH = artifact.ARTIFACT_PATH;

	private Attribute ARTIFACT_EXTENSION = artifact.ARTIFACT_EXTENSION;

	private Attribute ARTIFACT_FORMAT = artifact.ARTIFACT_FORMAT;

	private Attribute ARTIFACT_COMPRESSION = artifact.ARTIFACT_COMPRESSION;

	private Attribute ARTIFACT_INGEST_DATE = artifact.ARTIFACT_INGEST_DATE;

	private Attribute ARTIFACT_SIZE_UNCOMPRESSED = artifact.ARTIFACT_SIZE_UNCOMPRESSED;

	private Attribute ARTIFACT_SIZE_COMPRESSED = artifact.ARTIFACT_SIZE_COMPRESSED;

	private Attribute ARTIFACT_CRC32_UNCOMPRESSED = artifact.ARTIFACT_CRC32_UNCOMPRESSED;

	private Attribute ARTIFACT_CRC32_COMPRESSED = artifact.ARTIFACT_CRC32_COMPRESSED;


	private Attribute MAIN_FITS_EXTENSION = artifact.MAIN_FITS_EXTENSION;

	private Attribute GENERATION_DATE = artifact.GENERATION_DATE;

	private Attribute LAST_MODIFIED = artifact.LAST_MODIFIED;
	
	private Attribute ARCHIVE_CLASS = artifact.ARCHIVE_CLASS;
		

	public Integer getPlaneOId() {
		return (Integer) super.getAttribute(PLANE_OID);
	}

	public void setPlaneOId(Integer planeOid) {
		super.setAttribute(PLANE_OID, planeOid);
	}

	public Integer getArtifactOId() {
		return (Integer) super.getAttribute(ARTIFACT_OID);
	}

	/**
	 * The artifact OID is the only input to equals and hashCode. Changing it while the object sits
	 * in a HashSet or serves as a HashMap key leaves it in the wrong bucket, so remove it before
	 * the change and add it back afterwards.
	 */
	public void setArtifactOId(Integer artifactOid) {
		super.setAttribute(ARTIFACT_OID, artifactOid);
	}

	public String getArtifactId() {
		return (String) super.getAttribute(ARTIFACT_ID);
	}

	public void setArtifactId(String artifactId) {
		super.setAttribute(ARTIFACT_ID, artifactId);
	}

	public String getArtifactName() {
		return (String) super.getAttribute(ARTIFACT_NAME);
	}

	public void setArtifactName(String artifactName) {
		super.setAttribute(ARTIFACT_NAME, artifactName);
	}

	
	public String getArtifactPath() {
		return (String) super.getAttribute(ARTIFACT_PATH);
	}

	public void setArtifactPath(String artifactPath) {
		super.setAttribute(ARTIFACT_PATH, artifactPath);
	}
	
	public String getArtifactExtension() {
		return (String) super.getAttribute(ARTIFACT_EXTENSION);
	}

	public void setArtifactExtension(String artifactExtension) {
		super.setAttribute(ARTIFACT_EXTENSION, artifactExtension);
	}
	
	
	public String getArtifactFormat() {
		return (String) super.getAttribute(ARTIFACT_FORMAT);
	}

	public void setArtifactFormat(String artifactFormat) {
		super.setAttribute(ARTIFACT_FORMAT, artifactFormat);
	}
	
	
	public String getArtifactCompression() {
		return (String) super.getAttribute(ARTIFACT_COMPRESSION);
	}

	public void setArtifactCompression(String artifactCompression) {
		super.setAttribute(ARTIFACT_COMPRESSION, artifactCompression);
	}
	
	
	public Date getArtifactIngestDate() {
		return (Date) super.getAttribute(ARTIFACT_INGEST_DATE);
	}

	public void setArtifactIngestDate(Date artifactIngestDate) {
		super.setAttribute(ARTIFACT_INGEST_DATE, artifactIngestDate);
	}
	
	
	/**
	 * Both sizes are held as Integer, so these properties accept values only up to 2147483647.
	 */
	public Integer getArtifactSizeUncompressed() {
		return (Integer) super.getAttribute(ARTIFACT_SIZE_UNCOMPRESSED);
	}

	public void setArtifactSizeUncompressed(Integer artifactSizeUncompressed) {
		super.setAttribute(ARTIFACT_SIZE_UNCOMPRESSED, artifactSizeUncompressed);
	}
	
	
	public Integer getArtifactSizeCompressed() {
		return (Integer) super.getAttribute(ARTIFACT_SIZE_COMPRESSED);
	}

	public void setArtifactSizeCompressed(Integer artifactSizeCompressed) {
		super.setAttribute(ARTIFACT_SIZE_COMPRESSED, artifactSizeCompressed);
	}
	

	public Integer getArtifactCrc32Uncompressed() {
		return (Integer) super.getAttribute(ARTIFACT_CRC32_UNCOMPRESSED);
	}

	public void setArtifactCrc32Uncompressed(Integer artifactCrc32Uncompressed) {
		super.setAttribute(ARTIFACT_CRC32_UNCOMPRESSED, artifactCrc32Uncompressed);
	}
	
	
	public Integer getArtifactCrc32Compressed() {
		return (Integer) super.getAttribute(ARTIFACT_CRC32_COMPRESSED);
	}

	public void setArtifactCrc32Compressed(Integer artifactCrc32Compressed) {
		super.setAttribute(ARTIFACT_CRC32_COMPRESSED, artifactCrc32Compressed);
	}
	
		
	
	/**
	 * This key holds an Integer, unlike the String held under ARTIFACT_EXTENSION. The two are
	 * separate entries in the attribute store.
	 */
	public Integer getMainFitsExtension() {
		return (Integer) super.getAttribute(MAIN_FITS_EXTENSION);
	}

	public void setMainFitsExtension(Integer mainFitsExtension) {
		super.setAttribute(MAIN_FITS_EXTENSION, mainFitsExtension);
	}

	
	
	public Date getGenerationDate() {
		return (Date) super.getAttribute(GENERATION_DATE);
	}

	public void setGenerationDate(Date generationDate) {
		super.setAttribute(GENERATION_DATE, generationDate);
	}
	
	

	public Date getLastModified() {
		return (Date) super.getAttribute(LAST_MODIFIED);
	}

	public void setLastModified(Date lastModified) {
		super.setAttribute(LAST_MODIFIED, lastModified);
	}
	
	
	public String getArchiveClass() {
		return (String) super.getAttribute(ARCHIVE_CLASS);
	}

	public void setArchiveClass(String archiveClass) {
		super.setAttribute(ARCHIVE_CLASS, archiveClass);
	}
		
			

	/**
	 * The hash is computed as 31 * 1 + oid.hashCode(). Integer.hashCode returns the value itself,
	 * so OID 42 gives 73 and a null OID gives 31, which matches equals treating two null OIDs as
	 * equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		Integer artifactOid = getArtifactOId();
		result = prime * result
				+ ((artifactOid == null) ? 0 : artifactOid.hashCode());
		return result;
	}

	/**
	 * The runtime classes must match exactly, so a subclass instance never equals an ArtifactTO,
	 * even with the same OID.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ArtifactTO other = (ArtifactTO) obj;
		Integer artifactOid = getArtifactOId();
		Integer otherArtifactOid = other.getArtifactOId();
		// Two instances whose OIDs are both null compare equal, so distinct artifacts with no OID
		// set collapse into a single entry in a set.
		if (artifactOid == null) {
			if (otherArtifactOid != null) {
				return false;
			}
		} else if (!artifactOid.equals(otherArtifactOid)) {
			return false;
		}
		return true;
	}
	

}
