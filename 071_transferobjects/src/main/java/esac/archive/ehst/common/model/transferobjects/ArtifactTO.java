/*
 * Holds the properties of one archive artifact as a result-bean item. Every getter and setter
 * reads or writes one value in the attribute store inherited from ResultBeanItem, keyed by an
 * Attribute descriptor copied from the shared EArtifact entity that EHSTModel.getInstance()
 * returns. No typed field holds the data. Each getter casts the stored object back to the type its
 * setter accepts, so a value of another type placed under the same key by other code makes that
 * getter throw ClassCastException. For hashCode and equals, identity rests on the artifact id
 * alone.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EArtifact;
import esac.archive.ehst.common.entitymodel.EHSTModel;

import java.io.Serializable;
import java.util.Date;

public class ArtifactTO
		extends
			ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -4171148549421484012L;

	/**
	 * Java runs field initializers in the order written, so this reference must stay above the
	 * Attribute fields that read it; moved below them, those initializers would dereference null
	 * and construction would throw NullPointerException.
	 */
	private EArtifact artifact = EHSTModel.getInstance().ARTIFACT;

	/**
	 * Each Attribute field is only a lookup key into the inherited store; the value itself is
	 * never kept in these fields.
	 */
	private final Attribute ARTIFACT_ID = this.artifact.ARTIFACT_ID;
	private Attribute GENERATION_DATE = this.artifact.GENERATION_DATE;
	private Attribute ARCHIVE_CLASS = this.artifact.ARCHIVE_CLASS;
	private Attribute INGEST_DATE = this.artifact.INGEST_DATE;
	private Attribute FILE_NAME = this.artifact.FILE_NAME;
	private Attribute FILE_PATH = this.artifact.FILE_PATH;
	private Attribute FILE_EXTENSION = this.artifact.FILE_EXTENSION;
	private Attribute FILE_FORMAT = this.artifact.FILE_FORMAT;
	private Attribute COMPRESSION = this.artifact.COMPRESSION;
	private Attribute SIZE_COMPR = this.artifact.SIZE_COMPR;
	private Attribute SIZE_UNCOMPR = this.artifact.SIZE_UNCOMPR;
	private Attribute CRC32_COMPRESSED = this.artifact.CRC32_COMPRESSED;
	private Attribute CRC32_UNCOMPRESSED = this.artifact.CRC32_UNCOMPRESSED;

	private Attribute MAIN_SCIENCE_ARTIFACT = this.artifact.MAIN_SCIENCE_ARTIFACT;
	private Attribute OBSERVABLE_AXIS_UCD = this.artifact.OBSERVABLE_AXIS_UCD;
	private Attribute MAIN_SCIENCE_ARTIFACT_EXTENSION = this.artifact.MAIN_SCIENCE_ARTIFACT_EXTENSION;

	private final Attribute PIXEL_SCALE = this.artifact.PIXEL_SCALE;

	private final Attribute NAXES = this.artifact.NAXES;
	private final Attribute NAXIS1 = this.artifact.NAXIS1;
	private final Attribute NAXIS2 = this.artifact.NAXIS2;
	private final Attribute NAXIS3 = this.artifact.NAXIS3;

	/**
	 * The empty body runs after all field initializers, so every key is in place before the first
	 * setter can be called.
	 */
	public ArtifactTO() {
	}
	
	/**
	 * Feeds both hashCode and equals, so whatever this returns decides object identity.
	 */
	public final String getArtifactId() {
		return (String) super.getAttribute(ARTIFACT_ID);
	}


	/**
	 * Changing the id changes the hash, so an instance already held in a HashSet or used as a
	 * HashMap key can no longer be found there after this call; set the id before inserting.
	 */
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
	
	public final Date getIngestDate(){
		return (Date) super.getAttribute(INGEST_DATE);
	}
	
	public final void setIngestDate(Date ingestDate){
		super.setAttribute(INGEST_DATE, ingestDate);
	}

	/**
	 * Sizes are boxed Long, so a caller unboxing to long gets NullPointerException when null was
	 * stored.
	 */
	public final Long getSizeUncompr(){
		return (Long) super.getAttribute(SIZE_UNCOMPR);
	}
	
	public final void setSizeUncompr(Long sizeUncompr) {
		super.setAttribute(SIZE_UNCOMPR, sizeUncompr);
	}
	
	public final Long getSizeCompr(){
		return (Long) super.getAttribute(SIZE_COMPR);
	}
	
	public final void setSizeCompr(Long sizeCompr) {
		super.setAttribute(SIZE_COMPR, sizeCompr);
	}
	
	/**
	 * Checksums are boxed Long and take no part in equality or hashing, so two artifacts with the
	 * same id but different checksums are still equal.
	 */
	public final Long getCrc32Uncompressed(){
		return (Long) super.getAttribute(CRC32_UNCOMPRESSED);
	}
	
	public final void setCrc32Uncompressed(Long crc32Uncompr) {
		super.setAttribute(CRC32_UNCOMPRESSED, crc32Uncompr);
	}
	
	public final Long getCrc32Compressed(){
		return (Long) super.getAttribute(CRC32_COMPRESSED);
	}
	
	public final void setCrc32Compressed(Long crc32Compr) {
		super.setAttribute(CRC32_COMPRESSED, crc32Compr);
	}
	
	/**
	 * A stored null is distinct from false, and unboxing it in a condition throws
	 * NullPointerException.
	 */
	public final Boolean getMainScienceArtifact() {
		return (Boolean) super.getAttribute(MAIN_SCIENCE_ARTIFACT);
	}
	
	public final void setMainScienceArtifact(Boolean mainSciArtif) {
		super.setAttribute(MAIN_SCIENCE_ARTIFACT, mainSciArtif);
	}

	public final Integer getMainScienceArtifactExtension() {
		return (Integer) super.getAttribute(MAIN_SCIENCE_ARTIFACT_EXTENSION);
	}
	
	public final void setMainScienceArtifactExtension(Integer mainSciArtifExt) {
		super.setAttribute(MAIN_SCIENCE_ARTIFACT_EXTENSION, mainSciArtifExt);
	}
	
	public final Date getGenerationDate(){
		return (Date) super.getAttribute(GENERATION_DATE);
	}
	
	public final void setGenerationDate(Date generationDate){
		super.setAttribute(GENERATION_DATE, generationDate);
	}
	public final String getArchiveClass(){
		return (String) super.getAttribute(ARCHIVE_CLASS);
	}
	
	public final void setArchiveClass(String archClass){
		super.setAttribute(ARCHIVE_CLASS, archClass);
	}
	public final String getObservableAxisUcd() {
		return (String) super.getAttribute(OBSERVABLE_AXIS_UCD);
	}
	
	public final void setObservableAxisUcd(String sciFlag) {
		super.setAttribute(OBSERVABLE_AXIS_UCD, sciFlag);
	}
	
	public final Double getPixelScale() {
		return (Double) super.getAttribute(PIXEL_SCALE);
	}
	
	public final void setPixelScale(Double pixelScale) {
		super.setAttribute(PIXEL_SCALE, pixelScale);
	}
	
	public final Integer getNaxes() {
		return (Integer) super.getAttribute(NAXES);
	}
	
	public final void setNaxes(Integer naxes) {
		super.setAttribute(NAXES, naxes);
	}
	
	public final Long getNaxis1() {
		return (Long) super.getAttribute(NAXIS1);
	}
	
	public final void setNaxis1(Long pixRowNo) {
		super.setAttribute(NAXIS1, pixRowNo);
	}
	
	public final Long getNaxis2() {
		return (Long) super.getAttribute(NAXIS2);
	}
	
	public final void setNaxis2(Long pixColNo) {
		super.setAttribute(NAXIS2, pixColNo);
	}

	public final Long getNaxis3() {
		return (Long) super.getAttribute(NAXIS3);
	}
	
	public final void setNaxis3(Long pixStackNo) {
		super.setAttribute(NAXIS3, pixStackNo);
	}

	/**
	 * Only the stored artifact id value enters the hash.
	 */
	@Override
	public final int hashCode() {
		// Only one value contributes: with no id stored the result is 31 * 1 + 0 = 31, and with id
		// "a" (String hash 97) it is 31 + 97 = 128.
		final int prime = 31;
		int result = 1;
		final String artifactId = getArtifactId();
		result = prime * result + ((artifactId == null) ? 0 : artifactId.hashCode());
		return result;
	}

	/**
	 * Compares the stored artifact id values of the two objects.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same runtime class, so a subclass instance never equals a plain
		// ArtifactTO even with the same id, which keeps equals symmetric.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ArtifactTO other = (ArtifactTO) obj;
		final String artifactId = getArtifactId();
		// Two objects with no id stored compare equal, so freshly built instances with only other
		// values set count as duplicates in a set.
		if (artifactId == null) {
			if (other.getArtifactId() != null) {
				return false;
			}
		}
		else if (!artifactId.equals(other.getArtifactId())) {
			return false;
		}
		return true;
	}

}
