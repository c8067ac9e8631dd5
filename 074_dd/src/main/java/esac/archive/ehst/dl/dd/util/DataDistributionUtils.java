package esac.archive.ehst.dl.dd.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.log4j.Logger;

/**
 * This class contains some useful methods for HST Data Distribution
 * 
 */
public class DataDistributionUtils {

  /**
   * Constructor not used
   * 
   */
  protected DataDistributionUtils() {

    // Throws so this class of static helpers is never instantiated, even through a subclass.
    throw new UnsupportedOperationException();
  }

  /** Apache logger */
  private static final Logger LOG = Logger.getLogger(DataDistributionUtils.class);
   
  /**
   * Tells whether an input String object is {@value null} or has a String length <= 0
   * 
   * @param object the {@link String} object
   * 
   * @return <b>true</b> if input String object is null or has a string lenght <= 0, <b>false</b> otherwise
   */
  public static boolean isEmpty(final String object) {

    // Whitespace-only input counts as empty, because the length is checked after trimming.
    return object == null || object.trim().length() == 0;
  }
  
  /**
   * Build the observation path fetching from EHST /hubble/data/cache according to a specific format
   * 
   * String length has to be 9 at least
   * 
   * E.g.:
   * 
   * inputHstObservationId = "N3MFCDL6Q";
   * 
   * observationPath = "N/3MF/CD";
   * 
   * @param hstObservationId the hubble observation id
   * @return a {@link String} representing the observation path
   * @throws IllegalArgumentException if inputHstObservationId is null or has a lenght < 9
   * @throws Exception various exceptions
   */
  public static String getObservationPathFromHstObservationId(final String hstObservationId) throws Exception {
 
    if (hstObservationId == null)
      throw new IllegalArgumentException("Input HstObservationId is null");
    
    if (hstObservationId.length() < 9)  
      throw new IllegalArgumentException("Input HstObservationId [" + hstObservationId + "] lenght < 9");
    
    // Uses only the first six characters: "N3MFCDL6Q" gives "N", "3MF" and "CD". Characters after
    // index 5 are ignored even though at least 9 are required.
    String instrument = hstObservationId.substring(0,1);
    String programId = hstObservationId.substring(1,4);
    String observationSetId = hstObservationId.substring(4,6);
        
    // File.separatorChar makes this "N/3MF/CD" on Unix and "N\3MF\CD" on Windows.
    String observationPath = instrument + File.separatorChar + programId +
                             File.separatorChar + observationSetId;
     
    return observationPath;
  }  
  
  /**
   * Returns bare names, not paths, of regular files directly in inputFolder; subfolders are
   * skipped and not descended into. Order follows File.listFiles, which gives no ordering
   * guarantee.
   */
  public static List<String> getAllFilesFromFolder(final String inputFolder) {
    
    File folder = new File(inputFolder);
    File[] listOfFiles = folder.listFiles(); 
            
    List<String> fileNamesList = new ArrayList<String>();
     
    for (int i = 0; i < listOfFiles.length; i++) {
        
        if (listOfFiles[i].isFile()) {
          
            fileNamesList.add(listOfFiles[i].getName());
            
        }
     }
    
    return fileNamesList;
    
  }
  
  private static final String TMP_PREVIEWS_PATH = "/hstdata/hstdata0/tmp_previews/";
  
  /** Folder the MAST downloads are written to; system property ehst.tmp.artifacts.path sets it. */
  private static final String TMP_ARTIFACTS_PATH = System.getProperty("ehst.tmp.artifacts.path", "/hstdata/hstdata0/tmp_artifacts/");
  
  private static String NO_PREVIEW_AVAILABLE_ARTIFACT_LOCATION = "/hstdata/hstdata0/previews/no_preview_available.jpg";
  
  /**
   * Fixed byte size reported for the placeholder image; it is not read from the file, so it must
   * change whenever that file changes.
   */
  private static Long NO_PREVIEW_AVAILABLE_ARTIFACT_SIZE = 21761L;
  
  private static String MAST_HTTP_URL = "http://mastpartners.stsci.edu/portal/Download/file/HST/product/";

  /** MAST download URL (ending with '/'); system property ehst.mast.https.url sets it. */
  private static String MAST_HTTPS_URL = System.getProperty("ehst.mast.https.url", "https://mastpartners.stsci.edu/portal/Download/file/HST/product/");
  
  /**
   * gets an artifact from MAST HTTP URL
   * Remove .gz extension from fileName
   * 
   * @param artifactId the artifact id
   * @return the path of the downloaded temporary file
   * @throws IOException if the artifact cannot be downloaded or stored
   * @throws KeyManagementException
   * @throws NoSuchAlgorithmException 
   */
  public static String getArtifactFromMastHttp(final String artifactId)
      throws IOException, KeyManagementException, NoSuchAlgorithmException {

    String mastArtifactId = artifactId;
    // Every ".gz" is removed, not only a trailing one: "a.gz.fits" becomes "a.fits". Both the URL
    // and the local file name use the stripped id.
    if (artifactId.indexOf(".gz") != -1) {
      mastArtifactId = artifactId.replace(".gz", "");
    }
    
    File tmpFile = null;
    URL mastUrl = new URL(MAST_HTTP_URL + mastArtifactId);
    LOG.info("DataDistributionUtils.getArtifactFromMast(): Redirection to MAST HTTP URL: " + mastUrl.toString() + " to fetch " + artifactId);
    
    // http
    HttpURLConnection sConn = (HttpURLConnection) mastUrl.openConnection();
      
    // The local name depends only on the stripped id, so repeated requests for one artifact reuse
    // the same file. createNewFile leaves an existing file in place and FileOutputStream then
    // truncates it.
    tmpFile = new File(TMP_ARTIFACTS_PATH + mastArtifactId);
    tmpFile.createNewFile();
    
    // Only the n bytes actually read are written, because the last chunk is usually shorter than
    // 4096.
    byte[] buffer = new byte[4096];
    int n = -1;
    
    try (InputStream input = sConn.getInputStream();
         OutputStream output = new FileOutputStream(tmpFile)) {
      while ((n = input.read(buffer)) != -1) {
        output.write(buffer, 0, n);
      }
    }
    
    return tmpFile.getCanonicalPath();
    
  }
  
  /**
   * gets an artifact from MAST HTTPS URL
   * Remove .gz extension from fileName
   * 
   * @param artifactId the artifact id
   * @return the path of the downloaded temporary file
   * @throws IOException if the artifact cannot be downloaded or stored
   * @throws KeyManagementException if the SSL socket factory cannot be built
   * @throws NoSuchAlgorithmException if the SSL protocol is not available
   */
  public static String getArtifactFromMastHttps(final String artifactId)
      throws IOException, KeyManagementException, NoSuchAlgorithmException {

    String mastArtifactId = artifactId;
    if (artifactId.indexOf(".gz") != -1) {
      mastArtifactId = artifactId.replace(".gz", "");
    }
    
    File tmpFile = null;
    URL mastUrl = new URL(MAST_HTTPS_URL + mastArtifactId);
    LOG.info("DataDistributionUtils.getArtifactFromMast(): Redirection to MAST HTTPS URL: " + mastUrl.toString() + " to fetch " + artifactId);
      
    // https
    HttpsURLConnection sConn = (HttpsURLConnection) mastUrl.openConnection();
    
    // The factory is set on this connection only, so the JVM-wide default is left unchanged.
    SSLSocketFactory socketFactory = getSocketFactory();
    sConn.setSSLSocketFactory(socketFactory);
      
    tmpFile = new File(TMP_ARTIFACTS_PATH + mastArtifactId);
    tmpFile.createNewFile();
    
    byte[] buffer = new byte[4096];
    int n = -1;
    
    try (InputStream input = sConn.getInputStream();
         OutputStream output = new FileOutputStream(tmpFile)) {
      while ((n = input.read(buffer)) != -1) {
        output.write(buffer, 0, n);
      }
    }
    
    return tmpFile.getCanonicalPath();
    
  }
  
  /**
   * Fetches preview requested from EHST preview repository
   * 
   * @param fileName the product file name (e.g. observationId.fits or observationId.jpg)
   * @param filePathString the file location path of the product
   * @return the path of the preview file in the EHST repository
   * @throws IOException if the preview file does not exist
   */
  public static String getArtifactFromEhst(final String fileName, String filePathString) throws IOException, KeyManagementException,
                                                                          NoSuchAlgorithmException {

    // Drops the last extension: "N3MFCDL6Q_raw.fits" gives "N3MFCDL6Q_raw". A name with no '.'
    // makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
    String artifactId = fileName.substring(0, fileName.lastIndexOf('.'));
    
    // _prev.jpg
    int underscoreIndex = artifactId.indexOf('_');
    // The observation id is the text before the first '_', or the whole id when there is no '_'.
    String observationId = underscoreIndex == -1 ? artifactId : artifactId.substring(0, underscoreIndex);
    String fileNameEHST = observationId.concat("_prev.jpg");
        
    String oldEHSTRepo = "/hubble/data/CACHE/";
    // A path shorter than 19 characters throws StringIndexOutOfBoundsException; exactly 19
    // characters leaves an empty string.
    filePathString = filePathString.substring(19); // Strips the leading 19 characters (repository root) from the file location path
    String oldEHSTFilePathString = filePathString.toUpperCase();
    
    String fileToRetrieveEHSTString = oldEHSTRepo + oldEHSTFilePathString;
    
    LOG.info("DataDistributionUtils.getArtifactFromEhst(): Redirection to EHST repository: " + fileToRetrieveEHSTString + " to fetch " + fileNameEHST);
    
    File fileToRetrieveEHST = new File(fileToRetrieveEHSTString
                                       + File.separator + fileNameEHST);
    
    if (fileToRetrieveEHST.exists()) {
      LOG.debug("fileToRetrieveEHST exists" + fileToRetrieveEHSTString
                                            + File.separator + fileNameEHST);
      return fileToRetrieveEHST.getCanonicalPath();
    } else {
      LOG.debug("fileToRetrieveEHST not exists" + fileToRetrieveEHSTString
                                                + File.separator + fileNameEHST);
      // A missing preview is reported only by this IOException, which has no message.
      throw new IOException();
    }
   
 }

  /**
   * Fetches preview requested from EHST preview repository
   * 
   * @param observationId the hubble observation id
   * @param resolution the requested resolution (not used)
   * @return the path of the preview file in the EHST repository
   * @throws IOException if the preview file does not exist
   */
  public static String getArtifactFromEhst(final String observationId, final Integer resolution) throws IOException, KeyManagementException,
                                                                          NoSuchAlgorithmException {


    // The resolution argument is ignored, so every size request gets the same _prev.jpg.
    String fileName = observationId.concat("_prev.jpg");
    
    String oldEHSTRepo = "/hubble/data/CACHE/";
    
    String oldEHSTFilePathString = "";
    // For an id shorter than 9 characters the exception is printed and swallowed. The path part
    // then stays empty and the lookup goes directly under /hubble/data/CACHE/.
    try {
      oldEHSTFilePathString = DataDistributionUtils.getObservationPathFromHstObservationId(observationId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Upper-casing lets "n3mfcdl6q" resolve to "N/3MF/CD", while the file name keeps the id's
    // original case.
    oldEHSTFilePathString = oldEHSTFilePathString.toUpperCase();
    
    String fileToRetrieveEHSTString = oldEHSTRepo + oldEHSTFilePathString;
    
    LOG.debug("New EHST Path: " + fileToRetrieveEHSTString);
    
    File fileToRetrieveEHST = new File(fileToRetrieveEHSTString
                                       + File.separator + fileName);
    
    if (fileToRetrieveEHST.exists()) {
      LOG.debug("fileToRetrieveEHST exists" + fileToRetrieveEHSTString
                                            + File.separator + fileName);
      return fileToRetrieveEHST.getCanonicalPath();
    } else {
      LOG.debug("fileToRetrieveEHST not exists" + fileToRetrieveEHSTString
                                                + File.separator + fileName);
      throw new IOException();
    }
    
 }
  /**
   * gets "No preview available artifact" from local filesystem
   * 
   * @return the path of the "No preview available" artifact
   * @throws IOException if the canonical path cannot be resolved
   */
  public static String getNoPreviewAvailableArtifact() throws IOException {
      
      // Only resolves the path; whether the file exists is not checked.
      final File tmpFile = new File(NO_PREVIEW_AVAILABLE_ARTIFACT_LOCATION);
      
      LOG.debug("******[DataDistributionUtils] getNoPreviewAvailableArtifact()");
      
    return tmpFile.getCanonicalPath();
  }
  
  public static Long getNoPreviewAvailableArtifactSize() {
    return NO_PREVIEW_AVAILABLE_ARTIFACT_SIZE;
  }
  
  /**
   * Builds a SSL socket factory according to some specifications (e.g. TLS with the default trust store)
   *  
   * @see SSLSocketFactory
   *
   * @return a SSLSocketFactory
   * @throws KeyManagementException if SSLContext needed for the socket factory initialization cannot be initialized
   * @throws NoSuchAlgorithmException if an invalid algorithm (needed for SSLContext creation) is specified
   */
  public static SSLSocketFactory getSocketFactory()
                                                  throws KeyManagementException, NoSuchAlgorithmException {

    SSLSocketFactory socketFactory = null;
    // Passing nulls to init selects the default key managers, the default trust store and the
    // default SecureRandom, so server certificates are checked as with the JVM defaults.
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(null, null, null);
    socketFactory = context.getSocketFactory();

    return socketFactory;
  }
  
}
