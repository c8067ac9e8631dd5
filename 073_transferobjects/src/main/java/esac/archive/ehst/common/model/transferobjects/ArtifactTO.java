/*
 * Carries one archive artifact's metadata as a result item: identifier, file name, path,
 * extension, format, compression, sizes, CRC32 checksums, dates and science flags. Each typed
 * getter and setter reads or writes the superclass's attribute store under an Attribute key taken
 * from the shared EHSTModel ARTIFACT entity, so the store holds the values rather than Java
 * fields. Getters cast whatever sits under their key, so a value of another type put there through
 * the superclass fails with ClassCastException on read. Equality and hashing depend on the
 * artifact id alone.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EArtifact;
import esac.archive.ehst.common.entitymodel.EHSTModel;

import java.io.Serializable;
import java.util.Date;

public class ArtifactTO extends ResultBeanItem implements Serializable {

	// Serial Version ID
	private static final long serialVersionUID = -4171148549421484012L;
	
	/**
	 * Declared above the Attribute fields because Java runs field initializers in textual order.
	 * Moved below them, it would still be null when they read from it, and construction would
	 * throw NullPointerException.
	 */
	private EArtifact artifact = (EArtifact) EHSTModel.getInstance().ARTIFACT;
	
	/**
	 * Only this key is final, and it is the only one that equals and hashCode read.
	 */
	private final Attribute ARTIFACT_ID = artifact.ARTIFACT_ID;
	private Attribute GENERATION_DATE = artifact.GENERATION_DATE;
	private Attribute ARCHIVE_CLASS = artifact.ARCHIVE_CLASS;
	private Attribute INGEST_DATE = artifact.INGEST_DATE;
	private Attribute FILE_NAME = artifact.FILE_NAME;
	private Attribute FILE_PATH = artifact.FILE_PATH;
	private Attribute FILE_EXTENSION = artifact.FILE_EXTENSION;
	private Attribute FILE_FORMAT = artifact.FILE_FORMAT;
	private Attribute COMPRESSION = artifact.COMPRESSION;
	private Attribute SIZE_COMPR = artifact.SIZE_COMPR;
	private Attribute SIZE_UNCOMPR = artifact.SIZE_UNCOMPR;
	private Attribute CRC32_COMPRESSED = artifact.CRC32_COMPRESSED;
	private Attribute CRC32_UNCOMPRESSED = artifact.CRC32_UNCOMPRESSED;
	private Attribute MAIN_SCIENCE_ARTIFACT = artifact.MAIN_SCIENCE_ARTIFACT;
    private Attribute OBSERVABLE_AXIS_UCD = artifact.OBSERVABLE_AXIS_UCD;
    private Attribute MAIN_SCIENCE_ARTIFACT_EXTENSION = artifact.MAIN_SCIENCE_ARTIFACT_EXTENSION;

	/**
	 * This id is what equals and hashCode use. Changing it with setArtifactId after the object is
	 * in a HashSet or is a HashMap key leaves the object in the wrong bucket.
	 */
	public final String getArtifactId() {
		return (String) super.getAttribute(ARTIFACT_ID);
	}
	public final void setArtifactId(String artifactId) {
		super.setAttribute(ARTIFACT_ID, artifactId);
	}
	public final String getFileName() {
		return (String) super.getAttribute(FILE_NAME);
	}
	public final void setFileName(String fileName) {
		super.setAttribute(FILE_NAME, fileName);
	}
	public final String getFilePath() {
		return (String) super.getAttribute(FILE_PATH);
	}
	public final void setFilePath(String filePath) {
		super.setAttribute(FILE_PATH, filePath);
	}
	public final String getFileExtension() {
		return (String) super.getAttribute(FILE_EXTENSION);
	}
	public final void setFileExtension(String fileExtension) {
		super.setAttribute(FILE_EXTENSION, fileExtension);
	}
	public final String getFileFormat() {
		return (String) super.getAttribute(FILE_FORMAT);
	}
	public final void setFileFormat(String fileFormat) {
		super.setAttribute(FILE_FORMAT, fileFormat);
	}
	public final String getCompression() {
		return (String) super.getAttribute(COMPRESSION);
	}
	public final void setCompression(String compression) {
		super.setAttribute(COMPRESSION, compression);
	}
	public final Date getIngestDate() {
		return (Date) super.getAttribute(INGEST_DATE);
	}
	public final void setIngestDate(Date ingestDate) {
		super.setAttribute(INGEST_DATE, ingestDate);
	}
	/**
	 * Sizes and checksums come back as boxed Long. Unboxing a null result into long throws
	 * NullPointerException, so check for null before doing arithmetic.
	 */
	public final Long getSizeUncompr() {
		return (Long) super.getAttribute(SIZE_UNCOMPR);
	}
	public final void setSizeUncompr(Long sizeUncompr) {
		super.setAttribute(SIZE_UNCOMPR, sizeUncompr);
	}
	public final Long getSizeCompr() {
		return (Long) super.getAttribute(SIZE_COMPR);
	}
	public final void setSizeCompr(Long sizeCompr) {
		super.setAttribute(SIZE_COMPR, sizeCompr);
	}
	public final Long getCrc32Uncompressed() {
		return (Long) super.getAttribute(CRC32_UNCOMPRESSED);
	}
	public final void setCrc32Uncompressed(Long crc32Uncompressed) {
		super.setAttribute(CRC32_UNCOMPRESSED, crc32Uncompressed);
	}
	public final Long getCrc32Compressed() {
		return (Long) super.getAttribute(CRC32_COMPRESSED);
	}
	public final void setCrc32Compressed(Long crc32Compressed) {
		super.setAttribute(CRC32_COMPRESSED, crc32Compressed);
	}
	/**
	 * Boolean, not boolean: a null result used directly as an if condition throws
	 * NullPointerException on unboxing.
	 */
	public final Boolean getMainScienceArtifact() {
		return (Boolean) super.getAttribute(MAIN_SCIENCE_ARTIFACT);
	}
	public final void setMainScienceArtifact(Boolean mainScienceArtifact) {
		super.setAttribute(MAIN_SCIENCE_ARTIFACT, mainScienceArtifact);
	}
    public final Integer getMainScienceArtifactExtension() {
        return (Integer) super.getAttribute(MAIN_SCIENCE_ARTIFACT_EXTENSION);
    }
    public final void setMainScienceArtifactExtension(Integer mainScienceArtifactExtension) {
        super.setAttribute(MAIN_SCIENCE_ARTIFACT_EXTENSION, mainScienceArtifactExtension);
    }
	public final Date getGenerationDate() {
		return (Date) super.getAttribute(GENERATION_DATE);
	}
	public final void setGenerationDate(Date generationDate) {
		super.setAttribute(GENERATION_DATE, generationDate);
	}
	public final String getArchiveClass() {
		return (String) super.getAttribute(ARCHIVE_CLASS);
	}
	public final void setArchiveClass(String archiveClass) {
		super.setAttribute(ARCHIVE_CLASS, archiveClass);
	}
    public final String getObservableAxisUcd() {
        return (String) super.getAttribute(OBSERVABLE_AXIS_UCD);
    }
    public final void setObservableAxisUcd(String observableAxisUcd) {
        super.setAttribute(OBSERVABLE_AXIS_UCD, observableAxisUcd);
    }

	/**
	 * Hashes only the artifact id, the same field equals compares. With seed 1 and prime 31, a
	 * null id gives 31*1+0 = 31; otherwise the result is 31 plus the id's String hash. Final, so
	 * subclasses cannot split it from equals.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getArtifactId() == null) ? 0 : getArtifactId().hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match rather than instanceof, so a subclass instance never
		// equals an ArtifactTO, even with the same id.
		if (getClass() != obj.getClass())
			return false;
		ArtifactTO other = (ArtifactTO) obj;
		// Two null ids count as equal; a null id against a non-null one does not.
		if (getArtifactId() == null) {
			if (other.getArtifactId() != null)
				return false;
		} else if (!getArtifactId().equals(other.getArtifactId()))
			return false;
		return true;
	}
}
