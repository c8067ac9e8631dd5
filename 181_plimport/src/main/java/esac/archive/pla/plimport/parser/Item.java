/*
 * Describes one file named by a release note, holding its stage, repository and distribution
 * directories together with import metadata, and turns that data into an ImportLogTO record. The
 * record is built once by populatesInitialImportLog with status IMPORTING, cached in importLogTO,
 * and then finished by populatesSucessImportLog or populatesFailedImportLog, which set the finish
 * date and status IMPORTED or IMPORT_FAILED. Those finishing methods read the cached record
 * directly, so populatesInitialImportLog must run first; the populatesComplete methods do both
 * steps in that order.
 */
package esac.archive.pla.plimport.parser;

import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestRequestTO;

import java.io.File;
import java.util.Date;

public class Item {

    private String fileName;
    private String stagePath;
    private String repositoryPath;
    private String distributionPath;
    private String releaseNote;
    private String dataType;
    private Integer priority;
    private String releaseName;
    private String version;
    private Integer authGroupLevel;
    private Boolean calibrated;
    private String provenance;

    /**
     * Created lazily by populatesInitialImportLog and shared by every later populates call;
     * getImportLog returns null until then.
     */
    private ImportLogTO importLogTO;
    /**
     * Optional explicit size; while null, getFileSize measures the staged file instead.
     */
    private Long fileSize;

    public Item() {
        // default constructor
    }

    /**
     * Priority, data type, release, version and the values read from item metadata are set
     * afterwards through setters.
     */
    public Item(final String aFilename, final String aStagePath, final String aRepositoryPath, final String aDistributionPath, final String aReleaseNote) {
        this.fileName = aFilename;
        this.stagePath = aStagePath;
        this.repositoryPath = aRepositoryPath;
        this.distributionPath = aDistributionPath;
        this.releaseNote = aReleaseNote;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String aFilename) {
        this.fileName = aFilename;
    }

    public String getStagePath() {
        return this.stagePath;
    }

    public void setstagePath(String string) {
        this.stagePath = string;
    }

    public String getReleaseNote() {
        return this.releaseNote;
    }

    public void setReleaseNote(String string) {
        this.releaseNote = string;
    }

    public String getRepositoryPath() {
        return this.repositoryPath;
    }

    public void setRepositoryPath(String string) {
        this.repositoryPath = string;
    }

    public String getDistributionPath() {
        return this.distributionPath;
    }

    public void setDistributionPath(String string) {
        this.distributionPath = string;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String string) {
        this.dataType = string;
    }

    public Integer getAuthGroupLevel() {
        return this.authGroupLevel;
    }

    public void setAuthGroupLevel(Integer integer) {
        this.authGroupLevel = integer;
    }

    public Boolean getCalibrated() {
        return this.calibrated;
    }

    public void setCalibrated(Boolean aCalibrated) {
        this.calibrated = aCalibrated;
    }

    /**
     * Location of the file in the stage directory, which is where getFileSize measures it;
     * getRepositoryFile gives the same name under the repository directory.
     */
    public File getFile() {
        return new File(getStagePath(), getFileName());
    }

    public File getRepositoryFile() {
        return new File(getRepositoryPath(), getFileName());
    }

    /**
     * Every call after the first returns the cached record unchanged, so the start date, status
     * and copied fields are fixed at the first call and later setter changes on this item are not
     * reflected. Unless a size was set, the size is measured from the staged file at this moment.
     * The parent IngestRequestTO is a new object carrying only the release note value.
     */
    public ImportLogTO populatesInitialImportLog() throws Exception {

        if (this.importLogTO != null) {
            return this.importLogTO;
        }
        this.importLogTO = new ImportLogTO();

        this.importLogTO.setFileName(getFileName());
        this.importLogTO.setFileSize(getFileSize());
        this.importLogTO.setDateImportStarted(new Date());
        this.importLogTO.setRepositoryPath(getRepositoryPath());
        this.importLogTO.setDistributionPath(getDistributionPath());
        this.importLogTO.setDataType(getDataType());
        this.importLogTO.setPriority(getPriority());

        this.importLogTO.setAuthGroupLevel(getAuthGroupLevel());
        this.importLogTO.setCalibrated(getCalibrated());
        this.importLogTO.setReleaseName(getReleaseName());
        this.importLogTO.setVersionName(getVersion());
        this.importLogTO.setProvenance(getProvenance());

        this.importLogTO.setStatus("IMPORTING");

        IngestRequestTO parentRequest = new IngestRequestTO();
        parentRequest.setReleaseNote(this.releaseNote);
        this.importLogTO.setParent(parentRequest);

        return this.importLogTO;

    }

    /**
     * Not cached: without an explicit size, each call asks the file system for the length of the
     * staged file (File.length gives 0 when the file is absent), so the result follows the current
     * state of the stage directory.
     */
    public Long getFileSize() {
        if (this.fileSize == null) {
            return new Long(getFile().length());
        }
        return this.fileSize;
    }

    public void setFileSize(Long aFileSize) {
        this.fileSize = aFileSize;
    }

    public String getReleaseName() {
        return this.releaseName;
    }

    public void setReleaseName(String classvalue) {
        this.releaseName = classvalue;
    }


    public String getProvenance() {
        return this.provenance;
    }

    public void setProvenance(String classvalue) {
        this.provenance = classvalue;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String aVersion) {
        this.version = aVersion;
    }

    public ImportLogTO populatesCompleteSucessImportLog() throws Exception {
        populatesInitialImportLog();
        populatesSucessImportLog();
        return this.importLogTO;
    }

    public ImportLogTO populatesCompleteFailedImportLog() throws Exception {
        populatesInitialImportLog();
        populatesFailedImportLog();
        return this.importLogTO;
    }

    /**
     * Expects importLogTO to exist already; calling it again only overwrites the finish date with
     * the current time.
     */
    public ImportLogTO populatesSucessImportLog() throws Exception {
        this.importLogTO.setDateImportFinished(new Date());
        this.importLogTO.setStatus("IMPORTED");
        return this.importLogTO;
    }

    public ImportLogTO populatesFailedImportLog() throws Exception {
        this.importLogTO.setDateImportFinished(new Date());
        this.importLogTO.setStatus("IMPORT_FAILED");
        return this.importLogTO;
    }

    public ImportLogTO getImportLog() {
        return this.importLogTO;
    }

    /**
     * Copies paths, release note and metadata but not fileSize or importLogTO, so the copy
     * measures its own size and builds its own import log; the caller changes its data type
     * afterwards.
     */
    public Item createClone() {
        Item clone = new Item(getFileName(),
                getStagePath(),
                getRepositoryPath(),
                getDistributionPath(),
                getReleaseNote());
        clone.setPriority(getPriority());
        clone.setCalibrated(getCalibrated());
        clone.setAuthGroupLevel(getAuthGroupLevel());
        clone.setReleaseName(getReleaseName());
        clone.setDataType(getDataType());
        clone.setProvenance(getProvenance());
        clone.setVersion(getVersion());
        return clone;
    }

    /**
     * Debug listing; data type and version are not included.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n-- Item-- ");
        buffer.append("\ngetFileName(): ").append(getFileName());
        buffer.append("\ngetstagePath(): ").append(getStagePath());
        buffer.append("\ngetRepositoryPath(): ").append(getRepositoryPath());
        buffer.append("\ngetDistributionPath(): ").append(getDistributionPath());
        buffer.append("\ngetPriority(): ").append(getPriority());
        buffer.append("\ngetReleaseNote(): ").append(getReleaseNote());
        buffer.append("\ngetReleaseName: ").append(getReleaseName());
        buffer.append("\ngetCalibrated(): ").append(getCalibrated());
        buffer.append("\ngetAuthGroupLevel(): ").append(getAuthGroupLevel());
        buffer.append("\ngetProvenance(): ").append(getProvenance());
        return buffer.toString();
    }

}
