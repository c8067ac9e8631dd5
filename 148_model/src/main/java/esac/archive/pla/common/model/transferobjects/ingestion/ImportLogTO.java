/*
 * Records one file import as typed accessors over ResultBeanItem's attribute map, keyed by
 * Attribute descriptors from the PLAModel singleton's IMPORT_LOG entity. The record covers the
 * file, its paths, the import timing, the status and the release details. Its parent is the
 * IngestRequestTO that owns it, read back through getRequest. A ReleaseInfoTO is held in a
 * separate field outside the attribute map, and toString delegates wholly to
 * PlaModelUtils.doSerializeEntity.
 */
package esac.archive.pla.common.model.transferobjects.ingestion;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EImportLog;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.Date;

public class ImportLogTO extends ResultBeanItem implements Serializable {

  private static final long serialVersionUID = -6607754183015793781L;

  //--------------------------------------- MODEL ------------------------------------------

  private EImportLog importLog = PLAModel.getInstance().IMPORT_LOG;

  /**
   * These eleven descriptors are public, so other code can name the same keys this class reads and
   * writes; the five below stay private and are reached only through their accessors.
   */
  public final Attribute IMPORT_LOG_OID = importLog.IMPORT_LOG_OID;
  public final Attribute FILE_NAME = importLog.FILE_NAME;
  public final Attribute FILE_SIZE = importLog.FILE_SIZE;
  public final Attribute REPOSITORY_PATH = importLog.REPOSITORY_PATH;
  public final Attribute DISTRIBUTION_PATH = importLog.DISTRIBUTION_PATH;
  public final Attribute DATE_IMPORT_STARTED = importLog.DATE_IMPORT_STARTED;
  public final Attribute DATE_IMPORT_FINISHED = importLog.DATE_IMPORT_FINISHED;
  public final Attribute PRIORITY = importLog.PRIORITY;
  public final Attribute DATA_TYPE = importLog.DATA_TYPE;
  public final Attribute STATUS = importLog.STATUS;
  public final Attribute AUTH_GROUP_LEVEL = importLog.AUTH_GROUP_LEVEL;

  private final Attribute CALIBRATED = importLog.CALIBRATED;
  private final Attribute RELEASE_NAME = importLog.RELEASE_NAME;
  private final Attribute PROVENANCE = importLog.PROVENANCE;
  private final Attribute VERSION_NAME = importLog.VERSION_NAME;
  private final Attribute ORIGIN = importLog.ORIGIN;
  /**
   * Unlike every other value here, the release info is a plain field rather than an attribute
   * entry, so anything that copies or walks only the attribute map leaves it behind.
   */
  private ReleaseInfoTO releaseInfo;

  //--------------------------------------- PUBLIC METHODS ------------------------------------------

  public Long getImportLogOid(){
    // Each getter casts what is stored under its key, so a value of another type stored there
    // raises ClassCastException at the read, not at the write.
    return (Long)(this.getAttribute(IMPORT_LOG_OID));
  }

  public void setImportLogOid(Long importLogOid){
    this.setAttribute(IMPORT_LOG_OID, importLogOid);
  }

  public String getFileName(){
    return (String)(this.getAttribute(FILE_NAME));
  }

  public void setFileName(String fileName){
    this.setAttribute(FILE_NAME, fileName);
  }

  /**
   * The file size is a Long, so sizes past the int limit of about 2 GiB still fit.
   */
  public Long getFileSize(){
    return (Long)(this.getAttribute(FILE_SIZE));
  }

  public void setFileSize(Long fileSize){
    this.setAttribute(FILE_SIZE, fileSize);
  }

  public String getRepositoryPath(){
    return (String)(this.getAttribute(REPOSITORY_PATH));
  }

  public void setRepositoryPath(String repositoryPath){
    this.setAttribute(REPOSITORY_PATH, repositoryPath);
  }

  public String getDistributionPath(){
    return (String)(this.getAttribute(DISTRIBUTION_PATH));
  }

  public void setDistributionPath(String distributionPath){
    this.setAttribute(DISTRIBUTION_PATH, distributionPath);
  }

  /**
   * Start and finish are independent attributes; nothing here checks that finish follows start or
   * requires start to be set first.
   */
  public Date getDateImportStarted(){
    return (Date)(this.getAttribute(DATE_IMPORT_STARTED));
  }

  public void setDateImportStarted(Date dateImportStarted){
    this.setAttribute(DATE_IMPORT_STARTED, dateImportStarted);
  }

  public Date getDateImportFinished(){
    return (Date)(this.getAttribute(DATE_IMPORT_FINISHED));
  }

  public void setDateImportFinished(Date dateImportFinished){
    this.setAttribute(DATE_IMPORT_FINISHED, dateImportFinished);
  }

  /**
   * Priority and authorisation level are boxed Integers, so a null one unboxed into an int would
   * throw NullPointerException.
   */
  public Integer getPriority(){
    return (Integer)(this.getAttribute(PRIORITY));
  }

  public void setPriority(Integer priority){
    this.setAttribute(PRIORITY, priority);
  }

  public String getDataType(){
    return (String)(this.getAttribute(DATA_TYPE));
  }

  public void setDataType(String dataType){
    this.setAttribute(DATA_TYPE, dataType);
  }

  public String getStatus(){
    return (String)(this.getAttribute(STATUS));
  }

  public void setStatus(String status){
    this.setAttribute(STATUS, status);
  }

  public Integer getAuthGroupLevel(){
    return (Integer)(this.getAttribute(AUTH_GROUP_LEVEL));
  }

  public void setAuthGroupLevel(Integer authGroupLevel){
    this.setAttribute(AUTH_GROUP_LEVEL, authGroupLevel);
  }

  /**
   * Calibrated is a boxed Boolean, so it can hold null as well as true and false.
   */
  public Boolean getCalibrated(){
    return (Boolean)(this.getAttribute(CALIBRATED));
  }

  public void setCalibrated(Boolean calibrated){
    this.setAttribute(CALIBRATED, calibrated);
  }
  
  public String getReleaseName(){
    return (String)(this.getAttribute(RELEASE_NAME));
  }

  public void setReleaseName(String releaseName){
    this.setAttribute(RELEASE_NAME, releaseName);
  }
  
  /**
   * @return the provenance
   */
  public String getProvenance() {
    return (String)(this.getAttribute(PROVENANCE));
  }

  /**
   * @param provenance the provenance to set
   */
  public void setProvenance(String provenance) {
    this.setAttribute(PROVENANCE, provenance);
  }

  /**
   * @return the versionName
   */
  public String getVersionName() {
    return (String)(this.getAttribute(VERSION_NAME));
  }

  /**
   * @param versionName the versionName to set
   */
  public void setVersionName(String versionName) {
    this.setAttribute(VERSION_NAME, versionName);
  }

  //--------------------------------------- PUBLIC PARENT METHODS ------------------------------------------

  public String getOrigin() {
    // Origin is an ordinary String attribute; the parent link itself is handled by getRequest and
    // setRequest below.
    return (String)(this.getAttribute(ORIGIN));
  }

  public void setOrigin(String origin) {
    this.setAttribute(ORIGIN, origin);
  }

  /**
   * Release information of the imported release, set by the query manager when it reads the log.
   */
  public ReleaseInfoTO getReleaseInfo() {
    return releaseInfo;
  }

  public void setReleaseInfo(ReleaseInfoTO releaseInfo) {
    this.releaseInfo = releaseInfo;
  }

  public IngestRequestTO getRequest() {

    // Only an IngestRequestTO parent is returned; an unset parent or one of another type gives
    // null rather than a ClassCastException.
    if (this.getParent() instanceof IngestRequestTO) {
      return (IngestRequestTO) this.getParent();
    } else {
      return null;
    }

  }

  public void setRequest( IngestRequestTO ingestRequest ) {
    // Stores the request as this item's parent, the same slot getRequest reads.
    this.setParent(ingestRequest);
  }

  //---------------------------------------- OVERWRITE METHOD ----------------------------------------

  public String toString(){
    // The serialised form covers this entity only; unlike the source and source list classes, no
    // parent text is appended.
    return PlaModelUtils.doSerializeEntity(this);
  }
}
