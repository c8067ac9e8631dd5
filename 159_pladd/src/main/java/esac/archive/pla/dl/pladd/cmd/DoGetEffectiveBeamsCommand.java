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

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class DoGetEffectiveBeamsCommand {

   static Logger logger = Logger.getLogger(DoGetEffectiveBeamsCommand.class);

   /** Default N side parameter to be used with the LFI beams */
   private static final Integer NSIDE_LFI = 1024;

   /** Default N side parameter to be used with the HFI beams */
   private static final Integer NSIDE_HFI = 2048;
   
   /** Default healpix order used on the Beams Extract Tool */
   private static final Scheme ORDER = Scheme.RING;

   /** Frequencies lower than this one will be considered LFI otherwise will be considered HFI */
   private static final Integer LOWEST_HFI_FREQ = 100;
   
   private EffectiveBeamsQueryBean effBeamQB;

   /** When true, a single extracted beam is returned uncompressed */
   private Boolean doNotCompressBeam = false;

   public DoGetEffectiveBeamsCommand ( EffectiveBeamsQueryBean effBeamQB) {
      this ( effBeamQB, false );
   }

   public DoGetEffectiveBeamsCommand (
         final EffectiveBeamsQueryBean effBeamQB,
         final Boolean doNotCompressBeam) {
      this.effBeamQB = effBeamQB;
      this.doNotCompressBeam = doNotCompressBeam;
   }

   /**
    * For one (release, frequency) pair of the bean's list, as the data retrieval collector asks:
    * the bean's frequency is set to it. The beams repository path (EFFECTIVE_BEAMS_REPO) is per
    * frequency only, so the release does not change it.
    */
   public DoGetEffectiveBeamsCommand (
         final EffectiveBeamsQueryBean effBeamQB,
         final Boolean doNotCompressBeam,
         final String releaseName,
         final Integer frequency) {
      this ( effBeamQB, doNotCompressBeam );
      effBeamQB.setFrequencyValue(frequency.intValue());
   }

   /**
    * Exactly one input path is used: a non-null coordinate yields a single pixel, otherwise the
    * region of interest must be a circle. Any failure surfaces as IllegalStateException.
    */
   public final String execute() throws Exception {
      //In case of a circle, look for all the healpx indexes of the associated to the shape
      List<String> healpixIndexes = effBeamQB.getCoordinates() == null
            ? this.getHealpixIndexesAssociatedToShape()
            //In case of coordinates look for the healpix along the center
            : Arrays.asList(new String [] {getClosestHealpixIndexAssociatedToCoord()});
      return invokeBeamExtractNativeCodeWithProccessBuilder(healpixIndexes);
   }

   /**
    * Frequencies lower than 100 will be considered LFI and the rest HFI
    *
    * @return
    */
   private Integer getNSideBeams() {
      // The cut is strict: a frequency of 100 is already HFI and gets nside 2048, while 70 gets
      // nside 1024.
      return effBeamQB.getFrequencyValue() < LOWEST_HFI_FREQ.intValue()
            ? NSIDE_LFI
            : NSIDE_HFI;
   }

   /**
    * Invoking the C code....
    *
    * @param healpixIndexes
    * @return
    */
   private String invokeBeamExtractNativeCodeWithProccessBuilder(final List<String> healpixIndexes) {
      try {
         // Zero-padded to three digits, so 30 becomes "030". This string picks the input
         // repository and prefixes every output file name.
         String frequencyValue = String.format("%03d", effBeamQB.getFrequencyValue());

         List<String> cmdList = new ArrayList<String>();
         cmdList.add(PladdConstants.BEAM_EXTRACT_PATH);
         String originalBeamsPath = MessageFormat.format(PladdConstants.EFFECTIVE_BEAMS_REPO, frequencyValue);
         // The native tool receives input prefix, output prefix and pixel indexes as separate
         // arguments, in that order, after the executable path.
         cmdList.add(originalBeamsPath + File.separator + "beams_");
         String outputPath = PladdUtils.createTemporaryDir(new String(originalBeamsPath).replace(PladdConstants.EFFECTIVE_BEAMS_DIR, PladdConstants.EXTRACTED_EFFECTIVE_BEAMS_DIR));
         if ( !PladdUtils.isOperEnvironment()) {
            outputPath = "/tmp/" + outputPath;
         }
         // mkdirs returns false when the directory already exists, so a reused temporary path
         // fails here instead of mixing old beam files into the result.
         if ( !new File(outputPath).mkdirs()) {
            throw new IllegalStateException("Error creating the effective beams temporary dir " + outputPath);
         }
         cmdList.add(outputPath + File.separator + MessageFormat.format("beams_{0}_", frequencyValue));
         cmdList.addAll(healpixIndexes);
         logger.info("[invokeBeamExtractNativeCodeWithProccessBuilder] Invoking command: " + PladdUtils.doSerializeList(cmdList));
         PladdUtils.doExecuteNativeCommand(cmdList);
         logger.info("[invokeBeamExtractNativeCodeWithProccessBuilder] " + healpixIndexes.size() + " Effective Beam extracted!");
         // Compression counts files in the output directory, so the tool must have written exactly
         // one file per requested index.
         return this.compressResultingEffectiveBeams(outputPath, healpixIndexes, frequencyValue);
      }
      catch (Throwable e) {
         logger.debug("[invokeBeamExtractNativeCodeWithProccessBuilder] Error  invoking FEBECoP: ", e);
         throw new IllegalStateException("Error invoking FEBECoP code");
      }
   }


   /**
    * The resulting effective beam files will be compressed in the following way (unless they
    * has been flagged with doNotCompressBeam):
    * - if only one file has been extracted will be .gz
    * - rest -->(zip)
    * @param outputPath
    * @param pixelList
    * @param frequencyValue 
    */
   private String compressResultingEffectiveBeams(
         final String outputPath, 
         final List<String> pixelList,
         String frequencyValue) throws Exception {
      final File outputPathDir = new File(outputPath);
      if ( !outputPathDir.exists()) {
         throw new IllegalStateException ( "[compressResultingEffectiveBeams]The effective beams temporary dir has not been creatd");
      }
      // The file count must equal the number of requested pixels. A missing beam, or a leftover
      // file from a previous run, aborts the request.
      if ( pixelList.size() != outputPathDir.listFiles().length) {
         throw new IllegalStateException ( "[compressResultingEffectiveBeams]" + pixelList.size() + 
               " expected beams, but found " + outputPathDir.listFiles().length 
         );
      }
      //If only one pixels, the result is a single beam
      if ( pixelList.size() == 1) {
         // Exactly one file is present because of the count check above.
         File file = outputPathDir.listFiles()[0];
         //No compression requested
         if ( getDoNotCompressBeam()) {
            return file.getAbsolutePath();
         }
         else {
            String resultingFile = ExportUtils.createGZFile(file.getAbsolutePath());
            if ( file.exists()) {
               // Only the gzip copy is returned, so the uncompressed original is removed.
               // Uncompressed mode keeps it and returns its path.
               file.delete();
            }
            return resultingFile;
         }
      }
      else {
         //Looking for the starting and the ending pixel
         Collections.sort(pixelList, new Comparator<String>(){
            @Override
            public int compare(String o1, String o2) {
               return o1.compareTo(o2);
            }
         }); 
         // The zip is created inside the directory it compresses. With frequency "030" and pixels
         // "12" to "57" it is named beams_030_12-57.
         File zipFolder = PladdUtils.zipFolder(outputPathDir, 
               new File(outputPathDir, 
                     MessageFormat.format("beams_{0}_{1}-{2}", frequencyValue, pixelList.get(0), pixelList.get(pixelList.size()-1))));      
         return zipFolder.getAbsolutePath();
      }
   }

   /**
    * In case we want to get all the effective beams contained on a Circle, the method calculates
    * which healpix indexes are in the geometry
    * @return
    * @throws Exception
    */
   private List<String> getHealpixIndexesAssociatedToShape() throws Exception{
      final List<String> pixelList = new ArrayList<String>();
      final IShape shape = effBeamQB.getRegionOfInterest();
      // Only circles are supported; other shapes are rejected before any HEALPix work.
      if ( shape == null || !(shape instanceof Circle)) {
         throw new IllegalStateException ("[getHealpixIndexesAssociatedToShape]Region of interest is null or not a Circle");
      }
      // A caller-supplied nside is used only for the disc query; results are converted afterwards
      // to the beam nside the files are indexed by.
      HealpixIndex healpixTool = new HealpixIndex(
            effBeamQB.getNSide() != null //N Side has been specified
            ? effBeamQB.getNSide().intValue() 
            : getNSideBeams() //the default depending on the frequency HFI/LFI
                  , ORDER);

      try {
         Circle circle = (Circle) shape;
         SpatialVector castedCenterCoordinates =
               new SpatialVector(circle.getCentre().getLongitude().getValue(), circle.getCentre().getLatitude().getValue());
         // queryDisc expects the radius in radians. This conversion changes the circle held by the
         // query bean.
         circle.getRadii().convertToUnits(Angle.Unit.RADIANS);
         logger.info("[getHealpixIndexesAssociatedToShape] Invoking queryDisc...");
         // The final argument makes the query inclusive, so pixels only partly inside the disc are
         // also returned.
         LongRangeSet pixels = healpixTool.queryDisc(castedCenterCoordinates, circle.getRadii().getValue(), true);

         logger.info("[getHealpixIndexesAssociatedToShape] Circle " + circle.toString() + ", numer of pixels: " + pixels.size());
         if ( pixels.size() == 0) {
            throw new IllegalStateException ("[getHealpixIndexesAssociatedToShape]No pixels found in roi "  + circle.toString());
         }
         Iterator<Long> iter = pixels.iterator();
         while (iter.hasNext()) {
            pixelList.add(iter.next().toString());
         }
         //Needs conversion to another nside for the given set of pixels
         if (healpixTool.getNside() == getNSideBeams().intValue()) {
            return pixelList;
         }
         else {
            return this.convertPixelsToNewNSide( healpixTool.getNside(), getNSideBeams(), pixelList);
         }
      }
      catch (Exception e) {
         // This also wraps the empty-disc exception thrown above, so callers see it as a cause of
         // this one.
         throw new IllegalStateException("[getHealpixIndexesAssociatedToShape]Exception invoking queryPolygon/queryDisc", e);
      }      
   }

   /**
    * Maps each pixel from the old N side to the pixel containing its center in the new N side
    */
   private List<String> convertPixelsToNewNSide(
         final Integer oldNside,
         final Integer newNSide,
         final List<String> pixels ) throws Exception {
      HealpixIndex healpixTool = new HealpixIndex(oldNside.intValue(), ORDER);
      HealpixIndex healpixToolNewSide = new HealpixIndex(newNSide.intValue(), ORDER);

      List<String> convertedPixels = new ArrayList<String>();

      for ( String pixel : pixels ) {
         Pointing coordinates = healpixTool.pix2ang(new Long(pixel));
         String convertedPixel = new Long ( healpixToolNewSide.ang2pix(coordinates)).toString();
         if ( !convertedPixels.contains(convertedPixel)) {
            convertedPixels.add ( convertedPixel );
         }
      }
      return convertedPixels;
   }

   /**
    * Looking for the Healpix index around the given center
    *
    * @return
    * @throws Exception
    */
   private String getClosestHealpixIndexAssociatedToCoord() throws Exception {

      if ( effBeamQB.getCoordinates() == null) {
         throw new IllegalStateException("[getClosestHealpixIndexAssociatedToCoord]Coordinates are null.");
      }
      HealpixIndex healpixTool = new HealpixIndex( getNSideBeams(), ORDER);

      // Converted in place to degrees before building the SpatialVector; this changes the query
      // bean's coordinates.
      effBeamQB.getCoordinates().getLongitude().convertToUnits(esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle.Unit.DEGREES);
      effBeamQB.getCoordinates().getLatitude().convertToUnits(esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle.Unit.DEGREES);

      SpatialVector castedCoordinates =
            new SpatialVector(effBeamQB.getCoordinates().getLongitude().getValue(), effBeamQB.getCoordinates().getLatitude().getValue());
      Long pixel = null;
      try {
         // ORDER is fixed to RING, so only the ring branch runs; the pixel must match the
         // ring-indexed beam files.
         pixel = ORDER.equals(Scheme.RING)
               ? healpixTool.vec2pix_ring(castedCoordinates)
                     : healpixTool.vec2pix_nest(castedCoordinates);
      }
      catch (Exception e) {
         throw new IllegalStateException("[getClosestHealpixIndexAssociatedToCoord]Exception: ", e);
      }
      logger.info("[getClosestHealpixIndexAssociatedToCoord] Coordinates " + effBeamQB.getCoordinates().toString() +  "-->"  + pixel);
      return pixel.toString();
   }

   public Boolean getDoNotCompressBeam() {
      return doNotCompressBeam;
   }
   public void setDoNotCompressBeam(Boolean doNotCompressBeam) {
      this.doNotCompressBeam = doNotCompressBeam;
   }


}
