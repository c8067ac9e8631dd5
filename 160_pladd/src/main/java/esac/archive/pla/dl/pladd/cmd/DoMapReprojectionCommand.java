/*
 * Resamples one column of a HEALPix map, stored in a FITS binary table, onto a square image in the
 * requested projection and writes it as a FITS image. execute runs prepareProjection before
 * doReprojectMap. Preparation sizes the image, opens and checks the requested HDU, builds the
 * HEALPix index from the NSIDE header, and builds the centred, rotated projection. Reprojection
 * then inverts each output pixel centre to a sky direction. It finds the HEALPix pixel by the
 * ORDERING header, reads that table row, and writes each image row as soon as it is filled. Angle
 * objects in the request are converted in place, so their units change from step to step.
 */
package esac.archive.pla.dl.pladd.cmd;

import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.pla.common.model.utils.RepMapQueryBean;
import esac.archive.pla.dl.pladd.reprojection.GnomonicProjection;
import esac.archive.pla.dl.pladd.reprojection.MollweideProjection;
import esac.archive.pla.dl.pladd.reprojection.OrthographicProjection;
import esac.archive.pla.dl.pladd.reprojection.Projection;
import esac.archive.pla.dl.pladd.reprojection.math.Attitude;
import esac.archive.pla.dl.pladd.reprojection.math.Direction;
import esac.archive.pla.dl.pladd.reprojection.math.RealPoint;

import healpix.core.HealpixIndex;
import healpix.tools.SpatialVector;

import java.io.File;
import java.lang.reflect.Array;
import java.text.MessageFormat;
import java.util.Date;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.FitsUtil;
import nom.tam.util.BufferedFile;

import org.apache.log4j.Logger;

/**
 * This class takes a reprojection request and performs the reprojection.
 */
public class DoMapReprojectionCommand {

	/** Logger **/
	static Logger logger = Logger.getLogger(DoMapReprojectionCommand.class);

	/**
	 * Sentinel written for output pixels that have no sky direction or no readable map value.
	 */
	private static final Float MISS_VALUE = -1.6375E30f;

	/**
	 * Healpix object
	 */
	private HealpixIndex healpixTool;

	/**
	 * Binary table of the input map
	 */
	private BinaryTableHDU inputBinaryTable;

	/**
	 * Reprojection class
	 */
	private Projection projection;

	/**
	 * Number of pixels for the width in the output map
	 */
	private int numberOfPixels;

	private File inputMap;

	private File outputMap;

	private RepMapQueryBean repMapQuerybean;

	/**
	 * 
	 * @param inputMap
	 * @param outputMap
	 * @param repMapQuerybean
	 */
	public DoMapReprojectionCommand(File inputMap, File outputMap, RepMapQueryBean repMapQuerybean) {
		this.inputMap = inputMap;
		this.outputMap = outputMap;
		this.repMapQuerybean = repMapQuerybean;
	}

	public final void execute() throws Exception {
		this.prepareProjection();
		this.doReprojectMap();
	}

	private void prepareProjection() throws Exception {

		logger.info("[prepareProjection] About to prepare the re-projection");

		repMapQuerybean.getWidth().convertToUnits(Angle.Unit.DEGREES);
		// For example, a width of 10° at a resolution of 0.05° gives 200 pixels per side; the cast
		// truncates any fraction.
		numberOfPixels = (int) (repMapQuerybean.getWidth().getValue() / getPixelWidthInDegrees());

		logger.info("[prepareProjection] About to read the input fits file");
		BasicHDU basicHDU = this.readFitsFile(this.inputMap, repMapQuerybean.getExtension());

		if (!(basicHDU instanceof BinaryTableHDU)) {
			logger.info("Invalid extension type -" + basicHDU.getClass() + "- expected binary");
			throw new IllegalArgumentException(MessageFormat.format("Invalid extension type; expected {0}", "binary"));
		}
		this.inputBinaryTable = (BinaryTableHDU) basicHDU;

		logger.info("[prepareProjection] Input fits file has been opened");
		
		// check column number
		if (this.inputBinaryTable.getNCols() < repMapQuerybean.getColumnNumber()) {
			logger.info("[prepareProjection] Invalid column number -" + repMapQuerybean.getColumnNumber() + "-. "
					+ inputMap.getName() + " has only " + this.inputBinaryTable.getNCols() + " columns");
			throw new IllegalArgumentException(
					MessageFormat.format("Invalid column number [{0}]; file contains only {1} columns",
							repMapQuerybean.getColumnNumber(), this.inputBinaryTable.getNCols()));
		}

		// NSIDE is read from the table header, so a map of any resolution can be read.
		healpixTool = new HealpixIndex(this.getNside());

		logger.info("[prepareProjection] Setting projection");
		this.setProjection();
	}

	private void setProjection() {

		repMapQuerybean.getCenter().getLongitude().convertToUnits(Angle.Unit.RADIANS);
		repMapQuerybean.getCenter().getLatitude().convertToUnits(Angle.Unit.RADIANS);
		repMapQuerybean.getRotation().convertToUnits(Angle.Unit.RADIANS);

		Attitude centerProj = new Attitude(
				new Direction(repMapQuerybean.getCenter().getLongitude().getValue(),
						repMapQuerybean.getCenter().getLatitude().getValue()),
				repMapQuerybean.getRotation().getValue() * -1);
		// Any type other than GNOMONIC or MOLLWEIDE, including null, gives an orthographic
		// projection.
		projection = RepMapQueryBean.ProjectionType.GNOMONIC.equals(this.repMapQuerybean.getProjectionType()) ? new GnomonicProjection(
				centerProj) : RepMapQueryBean.ProjectionType.MOLLWEIDE.equals(this.repMapQuerybean.getProjectionType()) ? new MollweideProjection(
				centerProj) : new OrthographicProjection(centerProj);

		repMapQuerybean.getResolution().convertToUnits(Angle.Unit.RADIANS);
		// The scale is pixels per radian. For example, 0.05° is about 8.727e-4 rad, which gives a
		// scale of about 1146.
		projection.setScale(1/ repMapQuerybean.getResolution().getValue());
	}

	private BasicHDU readFitsFile(File pathMap, int extension) throws Exception {
		Fits myFits = new Fits(pathMap);

		BasicHDU tableHdu = myFits.getHDU(extension);
		// A null HDU means the extension number is past the end of the file.
		if (tableHdu == null) {
			logger.info("Invalid extension number," + extension + ". " + pathMap.getName() + " has only "
					+ myFits.getNumberOfHDUs() + " extensions");
			throw new IllegalArgumentException(MessageFormat.format(
					"Invalid extension number [{0}]; file contains only {1} extension", extension,
					myFits.getNumberOfHDUs()));
		}
		return tableHdu;
	}

	private Float getFloatFromObject(Object val) throws OutOfMemoryError {
		if (val == null)
			return null;

		// Array-valued cells contribute only their first element.
		if (val.getClass().isArray()) {
			Object value = Array.get(val, 0);
			// NaN becomes null. Unboxing that null into the float row throws, and doReprojectMap
			// catches it and writes MISS_VALUE.
			return value instanceof Number && value.toString().equalsIgnoreCase("NaN") ? null : (Float) value;
		}

		return (Float) val;
	}

	private int getNside() {
		return this.inputBinaryTable.getHeader().getIntValue("NSIDE");
	}

	private Boolean isRing() {
		// Any ORDERING value other than RING selects NEST lookup.
		return this.inputBinaryTable.getHeader().getStringValue("ORDERING").trim().equalsIgnoreCase("RING");
	}

	/**
	 * Reads the input map and generate the output map file in the outputs
	 * directory. It uses the Projection class to perform the reprojection and
	 * the Healpix library to look up the input pixels.
	 */
	protected void doReprojectMap() throws Exception {

		logger.info("[doReprojectMap] About to re-project map...");

		if (!outputMap.getParentFile().exists()) {
			outputMap.getParentFile().mkdirs();
		}

		BufferedFile file = new BufferedFile(outputMap, "rw");
		// The HDU is built for a 1×n float image, and NAXIS2 is then set to n, so the header
		// describes an n×n image. Only the header is written from this HDU; the rows follow
		// directly on the file.
		BasicHDU hdu = FitsFactory.HDUFactory(new float[1][numberOfPixels]);
		hdu.getHeader().addValue("NAXIS2", numberOfPixels, "");
		createWcsFitsHeader(hdu);
		hdu.getHeader().write(file);

		long pixel = -1;

		for (int y = 0; y < numberOfPixels; y++) {
			// Row is an array of numberOfPixels values, populated from a Healpix lookup
			float[] rowTable = new float[numberOfPixels];
			for (int x = 0; x < numberOfPixels; x++) {
				// pixel centre relative to the centre of the output image
				double pixelCenter_x = x - numberOfPixels / 2 + .5;
				double pixelCenter_y = y - numberOfPixels / 2 + .5;
				final RealPoint pixelCenter = new RealPoint(pixelCenter_x, pixelCenter_y);
				// Direction is a java class storing a Ra, Dec pair
				final Direction pixelCenterCoord = projection.inverse(pixelCenter);
				// A null direction means the pixel falls outside the projection's valid area.
				if (pixelCenterCoord == null) {
					rowTable[x] = MISS_VALUE;
				} else {
					// cast coordinates for HealPix
					SpatialVector castedPixelCenterCoord = new SpatialVector(pixelCenterCoord.getRaDegrees(),
							pixelCenterCoord.getDecDegrees());

					try {
						pixel = isRing() ? healpixTool.vec2pix_ring(castedPixelCenterCoord) : healpixTool
								.vec2pix_nest(castedPixelCenterCoord);
					} catch (Exception e) {
						logger.info("Exception getting the pixel associated to " + pixelCenterCoord, e);
						rowTable[x] = MISS_VALUE;
						continue;
					}

					try {
						// The HEALPix index is used directly as the table row number.
						Object[] row = this.inputBinaryTable.getRow((int) pixel);
						rowTable[x] = this.getFloatFromObject(row[repMapQuerybean.getColumnNumber() - 1]);
					} catch (Exception e) {
						logger.info("Exception getting the pixel value from the original fits file:" + "; coord:"
								+ pixelCenterCoord + ";" + castedPixelCenterCoord, e);
						rowTable[x] = MISS_VALUE;
					}
				}
			}
			file.writeArray(rowTable);
		}
		// Pads the n×n×4 bytes of float data up to a whole FITS block.
		FitsUtil.pad(file, numberOfPixels * numberOfPixels * 4);
		file.close();

		logger.info("[doReprojectMap] Map reprojected!!");
	}

	private void createWcsFitsHeader(BasicHDU image) throws Exception {

		// add keywords required by WCS to read map
		image.addValue("DATE", new Date().toString(), "Creation date");
		image.addValue("BUNIT", "", "");

		image.addValue("CTYPE1", "GLON-" + projection.getWcsAlgorithmCode(), "Coordinate type: longitude");
		image.addValue("CTYPE2", "GLAT-" + projection.getWcsAlgorithmCode(), "Coordinate type: latitude");
		image.addValue("EQUINOX", 2000.0, "Equinox of Ref Coord");

		image.addValue("PC1_1", 1.0, "Degrees/pixel"); // default
		image.addValue("PC2_1", 0.0, "Degrees/pixel"); // default
		image.addValue("PC1_2", 0.0, "Degrees/pixel"); // default
		image.addValue("PC2_2", 1.0, "Degrees/pixel"); // default

		// The reference pixel is placed at the centre of the image
		image.addValue("CRPIX1", numberOfPixels / 2 + 0.5, "Reference pixel in x");
		image.addValue("CRPIX2", numberOfPixels / 2 + 0.5, "Reference pixel in y");
	
		// setProjection left the centre in radians, so it is converted back to degrees for the
		// header.
		repMapQuerybean.getCenter().getLongitude().convertToUnits(Angle.Unit.DEGREES);
		repMapQuerybean.getCenter().getLatitude().convertToUnits(Angle.Unit.DEGREES);
		image.addValue("CRVAL1", (float)repMapQuerybean.getCenter().getLongitude().getValue(), "Galactic longitude of reference pixel");
		image.addValue("CRVAL2", (float)repMapQuerybean.getCenter().getLatitude().getValue(), "Galactic latitude of reference pixel");

		// A negative X step makes galactic longitude increase to the left.
		image.addValue("CDELT1", -1 * (float) getPixelWidthInDegrees(), "Pixel width in degrees for X axis");
		image.addValue("CDELT2", (float) getPixelWidthInDegrees(), "Pixel width in degrees for Y axis");
		repMapQuerybean.getRotation().convertToUnits(Angle.Unit.DEGREES);
		// For example, a rotation of 30° gives LONPOLE 150.
		image.addValue("LONPOLE", 180 - repMapQuerybean.getRotation().getValue(), "Native longitude of Galactic pole");
		image.addValue("LATPOLE", 0.0, "Galactic latitude of native pole");

	}

	private double getPixelWidthInDegrees() {
		// Converts the request's resolution to degrees in place on every call.
		repMapQuerybean.getResolution().convertToUnits(Angle.Unit.DEGREES);
		return repMapQuerybean.getResolution().getValue();
	}

}
