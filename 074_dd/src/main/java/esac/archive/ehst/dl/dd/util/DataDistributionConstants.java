package esac.archive.ehst.dl.dd.util;

/**
 * This class encapsulates HST Data Distribution related constants
 * 
 */
public class DataDistributionConstants {
  

  /**
   * Constructor not used
   * 
   */
  protected DataDistributionConstants() {

    // Throws so this constants-only class is never instantiated, even through a subclass that
    // calls this constructor.
    throw new UnsupportedOperationException();
  }
  
  /** File suffix for FITS preview files. */
  public static final String FITS_PREV_SUFFIX = "_prev.fits";
  
  /** File suffix for JPEG preview files. */
  public static final String JPEG_PREV_SUFFIX = ".jpg";
  
  /** File suffix for JPEG preview files with 256*256 resolution. */
  public static final String JPEG_PREV_256_SUFFIX = "_prev_256.jpg";
  
  public static final String FILE_FORMAT_JPEG = "image/jpeg";
  
  public static final String FILE_FORMAT_PNG = "image/png";
  
  public static final String FILE_FORMAT_FITS = "image/fits";
  
  public static final String FILE_EXTENSION_PREV = "preview";
  
  public static final String FILE_EXTENSION_PREV_256 = "thumbnail";
  
  /**
   * Edge length in pixels, matching the 256*256 thumbnails named by JPEG_PREV_256_SUFFIX.
   */
  public static final int POSTCARD_RESOLUTION_256 = 256;

  
}
