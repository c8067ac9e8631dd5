/*
 * Gathers preview file suffixes, format and extension labels, and the 256 postcard resolution as
 * shared static constants.
 */
package esac.archive.ehst.dl.dd.util;

public class DataDistributionConstants {

	public static final String FITS_PREV_SUFFIX = "_prev.fits";
	public static final String JPEG_PREV_SUFFIX = "_prev.jpg";
	public static final String JPEG_PREV_256_SUFFIX = "_prev_256.jpg";

	public static final String FILE_FORMAT_JPEG = "JPG";
	public static final String FILE_FORMAT_FITS = "FITS";
	
	public static final String FILE_EXTENSION_PREV = "PREV";
	public static final String FILE_EXTENSION_PREV_256 = "PREV_256";
	
	public static final int POSTCARD_RESOLUTION_256 = 256;

	/**
	 * Throws on construction, so neither direct creation nor a subclass constructor can produce an
	 * instance.
	 */
	protected DataDistributionConstants() {
		throw new UnsupportedOperationException();
	}

}
