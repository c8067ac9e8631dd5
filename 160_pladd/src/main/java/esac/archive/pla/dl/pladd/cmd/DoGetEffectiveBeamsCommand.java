/*
 * Turns an effective-beams request into HEALPix pixel indexes in RING ordering, runs an external
 * beam-extraction program on them, and returns the path of a compressed result. execute chooses
 * where the pixels come from. When the request has coordinates, it uses the one pixel that
 * contains them. Otherwise it uses every pixel that a disc query returns for the circular region
 * of interest, resampled to the beam NSIDE if the query used another NSIDE. The indexes are passed
 * to the program after an input prefix and a new output directory. After a zero exit status, the
 * output files are counted against the pixels and then gzipped (one file) or zipped (several).
 */
package esac.archive.pla.dl.pladd.cmd;

import esac.archive.absi.modules.common.querybean.geometry.Circle;
import esac.archive.absi.modules.common.querybean.geometry.IShape;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.dl.dd.util.ExportUtils;
import esac.archive.pla.common.model.utils.EffectiveBeamsQueryBean;
import esac.archive.pla.dl.pladd.util.PladdConstants;
import esac.archive.pla.dl.pladd.util.PladdUtils;

import healpix.core.HealpixIndex;
import healpix.core.base.set.LongRangeSet;
import healpix.essentials.Pointing;
import healpix.essentials.Scheme;
import healpix.tools.SpatialVector;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class DoGetEffectiveBeamsCommand {
	
	static Logger logger = Logger.getLogger(DoGetEffectiveBeamsCommand.class);

	private static final Integer NSIDE_LFI = 1024;
	private static final Integer NSIDE_HFI = 2048;

	private static final Scheme ORDER = Scheme.RING;

	private static final Integer LOWEST_HFI_FREQ = 100; // i.e. >= 100 Ghz means HFI

	private EffectiveBeamsQueryBean effBeamQB = null;

	public DoGetEffectiveBeamsCommand(EffectiveBeamsQueryBean effBeamQB) {
		this.effBeamQB = effBeamQB;
	}

	public final String execute() throws Exception {

		List<String> healpixIndexes = null;
		// Coordinates take precedence: the region of interest is read only when no coordinates are
		// set.
		if (effBeamQB.getCoordinates() == null) {
			healpixIndexes = this.getHealpixIndexesAssociatedToShape();
		} else {
			healpixIndexes = Arrays.asList(this.getClosestHealpixIndexAssociatedToCoord());
		}

		return invokeBeamExtractNativeCodeWithProccessBuilder(healpixIndexes);

	}

	// **************************************************************************************************

	private Integer getNSideBeams() {
		// For example, a frequency of 70 gives 1024 and 143 gives 2048. Both pixel paths end at
		// this NSIDE.
		return effBeamQB.getFrequencyValue() < LOWEST_HFI_FREQ ? NSIDE_LFI : NSIDE_HFI;
	}

	// **************************************************************************************************

	private String invokeBeamExtractNativeCodeWithProccessBuilder(List<String> healpixIndexes) {

		try {

			// Zero-pads to three digits, for example 70 becomes "070". The same string goes into
			// the repository path and into the output file prefix.
			String frequencyValue = String.format("%03d", this.effBeamQB.getFrequencyValue());

			List<String> cmdList = new ArrayList<String>();
			cmdList.add(PladdConstants.BEAM_EXTRACT_PATH);

			// The padded frequency fills argument {0} of the repository pattern.
			String originalBeamsPath = MessageFormat.format(PladdConstants.EFFECTIVE_BEAMS_REPO, frequencyValue);
			// The first program argument after the executable is the input prefix "<repo>/beams_".
			cmdList.add(originalBeamsPath + File.separator + "beams_");

			// The output directory is the input directory with EFFECTIVE_BEAMS_DIR replaced by
			// EXTRACTED_EFFECTIVE_BEAMS_DIR, followed by "/<threadId>_<millis>". This keeps
			// requests in different threads apart.
			String outputPath = MessageFormat.format("{0}/{1}_{2}",
					new String(originalBeamsPath).replace(PladdConstants.EFFECTIVE_BEAMS_DIR,
							PladdConstants.EXTRACTED_EFFECTIVE_BEAMS_DIR),
					Long.toString(Thread.currentThread().getId()), Long.toString(new Date().getTime()));
			File fileDir = new File(outputPath);
			// mkdirs returns false when the directory already exists, so a repeated name stops
			// here and outputs are not mixed.
			boolean success = fileDir.mkdirs();
			if (!success) {
				throw new IllegalStateException("Error creating the effective beams temporary dir " + outputPath);
			}
			cmdList.add(outputPath + File.separator + MessageFormat.format("beams_{0}_", frequencyValue));
			// Each pixel index becomes one further argument, after the output prefix.
			cmdList.addAll(healpixIndexes);
			logger.info("[invokeBeamExtractNativeCodeWithProccessBuilder] Input Path: " + originalBeamsPath + "; "
					+ "Output  Path: " + outputPath + "; " + "Pixels: " + healpixIndexes.size());

			this.doExecuteNativeCommand(cmdList);

			logger.info("[invokeBeamExtractNativeCodeWithProccessBuilder] " + healpixIndexes.size()
					+ " Effective Beam extracted!");

			return compressResultingEffectiveBeams(outputPath, healpixIndexes, frequencyValue);
		} catch (Throwable e) {
			logger.debug("[invokeBeamExtractNativeCodeWithProccessBuilder] Error  invoking FEBECoP: ", e);
			throw new IllegalStateException("Error invoking FEBECoP code");
		}
	}

	private void doExecuteNativeCommand(List<String> commandArray) throws Exception {

		ProcessBuilder pb = new ProcessBuilder(commandArray.toArray(new String[0]));
		// Stderr is merged into stdout so that one stream carries all the program's output.
		pb.redirectErrorStream(true);

		Process _process = pb.start();
		// The output is read to end of stream before waitFor, so the child cannot stall on a full
		// output pipe.
		String processOutput = dumpInput(_process.getInputStream());
		_process.waitFor();
		// On a nonzero exit status, the captured output is logged before the exception is thrown.
		if (_process.exitValue() != 0) {
			logger.error("[doExecuteNativeCommand] Error  invoking native code. InputStream: "
					+ processOutput);
			throw new IllegalStateException("Error invoking native code");
		}
		_process.destroy();
	}

	/**
	 * From the produced effective beams extracted is one file is got the gz
	 * from the original file, if there are several a zip file of the output
	 * folder is created.
	 * 
	 * @param outputPath
	 * @param pixelList
	 * @param frequencyValue
	 * @return
	 * @throws Exception
	 */
	private String compressResultingEffectiveBeams(String outputPath, List<String> pixelList, String frequencyValue)
			throws Exception {

		File outputPathDir = new File(outputPath);

		if (!outputPathDir.exists()) {
			throw new IllegalStateException("[compressResultingEffectiveBeams]"
					+ "The effective beams temporary dir has not been creatd");
		} else if (pixelList.size() != outputPathDir.listFiles().length) {
			throw new IllegalStateException("[compressResultingEffectiveBeams]" + pixelList.size()
					+ " expected beams, but found " + outputPathDir.listFiles().length);
		} else if (pixelList.size() == 1) {
			// With one pixel, the only file is gzipped through ExportUtils, the uncompressed file
			// is deleted, and the .gz path is returned.
			File file = outputPathDir.listFiles()[0];
			String resultingFile = ExportUtils.createGZFile(file.getAbsolutePath());
			if (file.exists()) {
				file.delete();
			}
			return resultingFile;
		} else {
			// This sorts the caller's list in place, comparing strings, so the order is not
			// numeric. For example, ["12","7","300"] sorts to "12","300","7", and the archive is
			// named beams_070_12-7.
			Collections.sort(pixelList, new Comparator<String>() {
				@Override
				public int compare(String o1, String o2) {
					return o1.compareTo(o2);
				}
			});

			// The zip file is created inside the same output directory it archives.
			File zipFolder = PladdUtils.zipFolder(outputPathDir, new File(outputPathDir,
					MessageFormat.format("beams_{0}_{1}-{2}", frequencyValue, pixelList.get(0), pixelList.get(pixelList.size() - 1))));
			return zipFolder.getAbsolutePath();
		}
	}

	/**
	 * Extract from the input stream the output logs
	 * 
	 * @param in
	 * @return
	 */
	public static String dumpInput(InputStream in) {

		// Each line is appended with "\n". If a read fails, an empty string is returned instead of
		// the partial output.
		StringBuffer sb = new StringBuffer();
		try {
			BufferedReader output = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = output.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (Exception e) {
			sb = new StringBuffer();
		}
		return sb.toString();
	}

	private List<String> getHealpixIndexesAssociatedToShape() throws Exception {

		List<String> pixelList = new ArrayList<String>();

		IShape shape = this.effBeamQB.getRegionOfInterest();
		// Only Circle regions are handled. Any other shape is rejected.
		if (shape == null || !(shape instanceof Circle)) {
			throw new IllegalStateException("[getHealpixIndexesAssociatedToShape]"
					+ "Region of interest is null or not a Circle");
		}

		// An NSIDE given in the request is used for the disc query; otherwise the beam NSIDE is
		// used.
		HealpixIndex healpixTool = new HealpixIndex(this.effBeamQB.getNSide() != null ? this.effBeamQB.getNSide()
				: getNSideBeams(), ORDER);

		try {
			Circle circle = (Circle) shape;
			// healpix tool needs degrees coordinates
			SpatialVector castedCenterCoordinates = new SpatialVector(circle.getCentre().getLongitude().getValue(),
					circle.getCentre().getLatitude().getValue());
			// healpix tool 'queryDisc' needs radius in radians.
			circle.getRadii().convertToUnits(Angle.Unit.RADIANS);
			// call query disc method to get the healpix indexes for the
			// selection shape
			logger.info("[getHealpixIndexesAssociatedToShape] Invoking queryDisc...");
			LongRangeSet pixels = healpixTool.queryDisc(castedCenterCoordinates, circle.getRadii().getValue(), true);
			logger.info("[getHealpixIndexesAssociatedToShape] " + "Circle " + circle.toString()
					+ ", numer of pixels: " + pixels.size());
			// An empty result is an error. The catch below wraps this exception again.
			if (pixels.size() == 0) {
				throw new IllegalStateException("[getHealpixIndexesAssociatedToShape]"
						+ "No pixels found in roi " + circle.toString());
			}

			// collect the healpix indexes as strings
			Iterator<Long> iter = pixels.iterator();

			while (iter.hasNext()) {
				pixelList.add(iter.next().toString());
			}
			// When the query already ran at the beam NSIDE, the list is returned as is; otherwise
			// it is resampled.
			if (healpixTool.getNside() == getNSideBeams()) {
				return pixelList;
			} else {
				return convertPixelsToNewNSide(healpixTool.getNside(), getNSideBeams(), pixelList);
			}

		} catch (Exception e) {
			throw new IllegalStateException(
					"[getHealpixIndexesAssociatedToShape]" + "Exception invoking queryPolygon/queryDisc", e);
		}
	}

	/**
	 * Maps RING pixels from oldNside to newNSide and returns them in first-seen order without
	 * duplicates.
	 */
	private List<String> convertPixelsToNewNSide(Integer oldNside, Integer newNSide, List<String> pixels)
			throws Exception {
		HealpixIndex healpixTool = new HealpixIndex(oldNside, ORDER);
		HealpixIndex healpixToolNewSide = new HealpixIndex(newNSide, ORDER);
		Set<String> convertedPixels = new LinkedHashSet<String>();
		for (String pixel : pixels) {
			// For refinement from a power-of-two NSIDE, a coarse NEST pixel p has the fine NEST
			// children p*factor to p*factor+factor-1. Each child is converted back to RING.
			if (newNSide > oldNside && Integer.bitCount(oldNside) == 1) {
				// For example, going from 512 to 2048 gives a ratio of 4 and a factor of 16, so
				// each pixel expands to 16.
				long factor = (long) (newNSide / oldNside) * (newNSide / oldNside);
				long nestPixel = healpixTool.ring2nest(new Long(pixel));
				for (long k = 0; k < factor; k++) {
					convertedPixels.add(Long.toString(healpixToolNewSide.nest2ring(nestPixel * factor + k)));
				}
			} else {
				// Otherwise, each pixel's centre is looked up at the new NSIDE. Several old pixels
				// can land on one new pixel, and the LinkedHashSet keeps only one.
				Pointing coordinates = healpixTool.pix2ang(new Long(pixel));
				convertedPixels.add((new Long(healpixToolNewSide.ang2pix(coordinates))).toString());
			}
		}
		return new ArrayList<String>(convertedPixels);
	}

	private String getClosestHealpixIndexAssociatedToCoord() throws Exception {

		if (this.effBeamQB.getCoordinates() == null) {
			throw new IllegalStateException("[getClosestHealpixIndexAssociatedToCoord]Coordinates are null.");
		}

		HealpixIndex healpixTool = new HealpixIndex(getNSideBeams(), ORDER);

		// Converts the request's own coordinate objects to degrees in place, which changes the
		// bean the caller passed in.
		this.effBeamQB.getCoordinates().getLongitude().convertToUnits(Angle.Unit.DEGREES);
		this.effBeamQB.getCoordinates().getLatitude().convertToUnits(Angle.Unit.DEGREES);

		SpatialVector castedCoordinates = new SpatialVector(this.effBeamQB.getCoordinates().getLongitude().getValue(),
				this.effBeamQB.getCoordinates().getLatitude().getValue());

		Long pixel = null;
		try {
			// ORDER is RING, so this always takes the vec2pix_ring branch.
			pixel = ORDER.equals(Scheme.RING) ? healpixTool.vec2pix_ring(castedCoordinates)
					: healpixTool.vec2pix_nest(castedCoordinates);
		} catch (Exception e) {
			throw new IllegalStateException("[getClosestHealpixIndexAssociatedToCoord]Exception: ", e);
		}

		logger.info("[getClosestHealpixIndexAssociatedToCoord] Coordinates "
				+ this.effBeamQB.getCoordinates().toString() + "-->" + pixel);

		return pixel.toString();
	}

}
