/*
 * Reprojects a HEALPix sky map held in a FITS binary table into a square image of numberOfPixels
 * by numberOfPixels, either by running an external drizzling executable or by sampling the map in
 * Java. execute always derives the side length from width and resolution first, then either builds
 * the native command line or opens the table, builds a projection and, for each output pixel
 * centre, maps it back to the sky and reads the matching HEALPix row. The query bean's angle
 * objects are converted in place between units by several methods, so each method converts before
 * reading. healpixTool, inputBinaryTable and projection are set only by prepareProjection and read
 * by doReprojectMap.
 */
package esac.archive.pla.dl.pladd.cmd;

import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.GalacticCoordinates;
import esac.archive.pla.common.model.utils.RepMapQueryBean;
import esac.archive.pla.dl.pladd.reprojection.GnomonicProjection;
import esac.archive.pla.dl.pladd.reprojection.MollweideProjection;
import esac.archive.pla.dl.pladd.reprojection.OrthographicProjection;
import esac.archive.pla.dl.pladd.reprojection.Projection;
import esac.archive.pla.dl.pladd.reprojection.math.Attitude;
import esac.archive.pla.dl.pladd.reprojection.math.Direction;
import esac.archive.pla.dl.pladd.reprojection.math.RealPoint;
import esac.archive.pla.dl.pladd.util.PladdConstants;
import esac.archive.pla.dl.pladd.util.PladdUtils;

import healpix.core.HealpixIndex;
import healpix.tools.SpatialVector;

import java.io.File;
import java.lang.reflect.Array;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.FitsUtil;
import nom.tam.util.BufferedFile;

import org.apache.log4j.Logger;

public class DoMapReprojectionCommand {

   static Logger logger = Logger.getLogger ( DoMapReprojectionCommand.class );

   /**
    * Value written for the pixels without data
    */
   private static final Float MISS_VALUE = -1.6375E30f;
   /**
    * Formats the creation date written to the DATE header keyword as year-month-day.
    */
   private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd");

   /**
    * Built from the input table's NSIDE keyword; ring or nested lookup is chosen per call through
    * isRing.
    */
   private HealpixIndex healpixTool;
   private BinaryTableHDU inputBinaryTable;
   private Projection projection;
   /**
    * Side length of the square output image, e.g. width 60 arcmin and resolution 1.7 arcmin give
    * 35.29, truncated to 35.
    */
   private int numberOfPixels;

   private File inputMap;
   private File outputMap;

   /**
    * Its width, resolution, centre and rotation are converted to other units in place here, so
    * their unit after any call depends on which method ran last.
    */
   private RepMapQueryBean repMapQuerybean;

   /**
    * Constructor
    *
    * @param inputMap
    * @param outputMap
    * @param repMapQuerybean
    */
   public DoMapReprojectionCommand (
         final File inputMap,
         final File outputMap,
         final RepMapQueryBean repMapQuerybean) {
      this.inputMap = inputMap;
      this.outputMap = outputMap;
      this.repMapQuerybean = repMapQuerybean;
   }

   /**
    * Main method
    */
   public final void execute() throws Exception {
      // Runs first because both branches read numberOfPixels.
      this.calculateNumberOfPixels();
      // The drizzling branch never opens the FITS file in Java; it only passes paths and
      // parameters to the native tool.
      if ( repMapQuerybean.getUseDrizzling()) {
         invokeDrizzlingNativeCodeWithProccessBuilder();
      }
      else {
         // Must precede doReprojectMap, which reads the fields this call sets.
         prepareProjection();
         doReprojectMap();
      }
   }


   /**
    * Check if the target can be reprojected by opening fits files to validate
    * if performing the re-projection makes now sense
    *
    * @throws Exception
    */
   private void prepareProjection() throws Exception {
      logger.info ( "[prepareProjection] About to prepare the re-projection");
      //Transforming the width to degrees
      repMapQuerybean.getWidth().convertToUnits ( Angle.Unit.DEGREES );

      logger.info ( "[prepareProjection] About to read the input fits file");
      // The extension is an HDU index into the input file; readFitsFile rejects an index with no
      // HDU.
      BasicHDU basicHDU = readFitsFile ( getInputMap(), repMapQuerybean.getExtension() );
      if ( !(basicHDU instanceof BinaryTableHDU )) {
         logger.info ( "Invalid extension type -" + basicHDU.getClass() + "- expected binary");
         throw new IllegalArgumentException (
               MessageFormat.format ( "Invalid extension type; expected {0}", "binary" )
         );
      }
      this.inputBinaryTable = ( BinaryTableHDU ) basicHDU;
      logger.info ( "[prepareProjection] Input fits file has been opened");
      // The column number is 1-based: with 3 columns, column 3 passes this check and
      // doReprojectMap reads index 2, while column 4 is rejected.
      if ( inputBinaryTable.getNCols() < repMapQuerybean.getColumnNumber()) {
         logger.info ( "[prepareProjection] Invalid column number -" + repMapQuerybean.getColumnNumber() + "-. " +
               getInputMap().getName() + " has only " + inputBinaryTable.getNCols() + " columns");
         throw new IllegalArgumentException (
               MessageFormat.format ( "Invalid column number [{0}]; file contains only {1} columns",
                     repMapQuerybean.getColumnNumber(), inputBinaryTable.getNCols() )
         );
      }

      // Requires inputBinaryTable to be set just above, since getNside reads its header.
      this.healpixTool = new HealpixIndex ( this.getNside());
      logger.info ( "[prepareProjection] Setting projection");
      this.setProjection();
   }


   /**
    * Sets the projection requested in the query bean
    */
   private void setProjection() {
      // Direction and Attitude receive centre and rotation in radians.
      repMapQuerybean.getCenter().getLongitude().convertToUnits(Angle.Unit.RADIANS);
      repMapQuerybean.getCenter().getLatitude().convertToUnits(Angle.Unit.RADIANS);
      repMapQuerybean.getRotation().convertToUnits(Angle.Unit.RADIANS);

      // The rotation is negated before becoming the attitude's angle; the header's LONPOLE uses
      // 180 minus the same rotation.
      Attitude centerProj = new Attitude (
            new Direction (
                  repMapQuerybean.getCenter().getLongitude().getValue(),
                  repMapQuerybean.getCenter().getLatitude().getValue()
            ),
            repMapQuerybean.getRotation().getValue() * -1 );
      // GNOMONIC and MOLLWEIDE pick their projections; any other value, including null, gives an
      // orthographic projection.
      projection =
            RepMapQueryBean.ProjectionType.GNOMONIC.equals(repMapQuerybean.getProjectionType())
            ? new GnomonicProjection (centerProj)
                  : RepMapQueryBean.ProjectionType.MOLLWEIDE.equals(repMapQuerybean.getProjectionType())
                  ? new MollweideProjection( centerProj )
                        : new OrthographicProjection (centerProj);

                        repMapQuerybean.getResolution().convertToUnits ( Angle.Unit.RADIANS );

                        // The scale is the reciprocal of the resolution in radians, e.g. 1 arcmin
                        // (about 2.909e-4 rad) gives about 3438.
                        projection.setScale ( 1.0 / repMapQuerybean.getResolution().getValue() );
   }

   /**
    *
    * @param pathMap
    * @return
    *
    * @throws Exception
    */
   private BasicHDU readFitsFile(final File pathMap, final int extension) throws Exception {
      Fits myFits = new Fits ( pathMap );
      // A null HDU is treated as an index past the file's last extension.
      BasicHDU tableHdu = myFits.getHDU( extension );
      if ( tableHdu == null ) {
         logger.info ( "Invalid extension number," + extension + ". " + pathMap.getName() + " has only " + myFits.getNumberOfHDUs() + " extensions");
         throw new IllegalArgumentException (
               MessageFormat.format ( "Invalid extension number [{0}]; file contains only {1} extension",
                     extension, myFits.getNumberOfHDUs()
               ) );
      }
      return tableHdu;
   }

   /**
    * nom.tam.fits fits uses VariableColumn which conatins an array, therefore we
    * need this extra method to deal with this kind of columns.
    *
    * @param val
    * @return
    * @throws OutOfMemoryError
    */
   private Float getFloatFromObject(Object val) throws OutOfMemoryError {
      // Array-valued cells contribute only their first element; a null or NaN element becomes
      // null, which doReprojectMap cannot unbox into its float row, so that pixel ends up as
      // MISS_VALUE through its catch block.
      if (val != null && val.getClass().isArray()) {
         Object value = Array.get(val, 0);
         return (value == null || (value instanceof Number && value.toString().equalsIgnoreCase("NaN"))) ? null : Float.parseFloat(value.toString());
      }
      return (Float) val;
   }

   private int getNside() {
      return inputBinaryTable.getHeader().getIntValue("NSIDE");
   }
   private Boolean isRing() {
      // Compared after trimming and ignoring case; any other ORDERING value selects nested
      // lookups.
      return inputBinaryTable.getHeader().getStringValue("ORDERING").trim().equalsIgnoreCase("RING");
   }

   /**
    * Calculating how many pixels per side the resulting map has
    */
   private void calculateNumberOfPixels() {
      // Both are put in arcminutes so the ratio is a plain count, truncated toward zero by the int
      // cast.
      repMapQuerybean.getWidth().convertToUnits(Angle.Unit.ARCMINUTES);
      repMapQuerybean.getResolution().convertToUnits(Angle.Unit.ARCMINUTES);
      numberOfPixels = (int) (repMapQuerybean.getWidth().getValue () / repMapQuerybean.getResolution().getValue() );
   }

   /**
    * Absolute path for outputting the result
    *
    * @return
    */
   private File getOuputMapPath() {
      //Needs to create the dest output path in case it does not existe
      if ( !outputMap.getParentFile().exists()) {
         // Both the Java and the drizzling paths obtain the output file through this method, so
         // its directory exists before writing starts.
         outputMap.getParentFile().mkdirs();
      }
      return this.outputMap;
   }

   /**
    * Absolute path of the input map map
    * @return
    */
   private File getInputMap() {
      return this.inputMap;
   }

   /**
    * RE-projecting the map
    *
    * @throws Exception
    */
   protected void doReprojectMap() throws Exception {
      logger.info ( "[doReprojectMap] About to re-project map...");
      BufferedFile file = new BufferedFile ( this.getOuputMapPath(), "rw" );
      // The factory builds an image header with one row of numberOfPixels floats; NAXIS2 is then
      // replaced so the header describes the full square image whose rows are streamed below.
      BasicHDU hdu = FitsFactory.HDUFactory ( new float[1][numberOfPixels] );
      hdu.getHeader().addValue("NAXIS2", numberOfPixels, "");
      this.createWcsFitsHeader(hdu);
      // Only the header is written here; data rows follow directly in the loop.
      hdu.getHeader().write(file);
      long pixel = -1;
      double pixelCenter_x;
      double pixelCenter_y;
      Direction pixelCenterCoord;
      RealPoint pixelCenter;
      SpatialVector castedPixelCenterCoord;
      Object [] row;

      for (int y = 0; y < numberOfPixels; y++) {
         float [] rowTable = new float [numberOfPixels];
         for(int x = 0; x < numberOfPixels; x++) {
            // Offsets are measured from the image centre using integer division, e.g. for 4 pixels
            // x runs -1.5 to 1.5, and for 5 pixels -1.5 to 2.5.
            pixelCenter_x = x - numberOfPixels / 2 + 0.5;
            pixelCenter_y = y - numberOfPixels / 2 + 0.5;
            pixelCenter = new RealPoint(pixelCenter_x, pixelCenter_y);

            pixelCenterCoord = projection.inverse(pixelCenter);
            // When inverse yields no direction the pixel gets MISS_VALUE instead of a lookup.
            if ( pixelCenterCoord == null ) {
               rowTable[x] = MISS_VALUE;
               continue;
            }

            castedPixelCenterCoord =
                  new SpatialVector( pixelCenterCoord.getRaDegrees(), pixelCenterCoord.getDecDegrees() );
                  try {
                     // The input map's ORDERING keyword decides which HEALPix numbering the pixel
                     // index uses.
                     pixel = isRing()
                           ? healpixTool.vec2pix_ring( castedPixelCenterCoord )
                                 : healpixTool.vec2pix_nest( castedPixelCenterCoord );
                  }
                  catch (Exception e) {
                     logger.info("Exception getting the pixel associated to " + pixelCenterCoord, e);
                     rowTable[x] = MISS_VALUE;
                     continue;
                  }
                  try {
                     // The HEALPix pixel index is used directly as the table row number, so the
                     // table must hold one row per pixel in pixel order.
                     row = inputBinaryTable.getRow((int) pixel);
                     rowTable[x] = this.getFloatFromObject ( row [ repMapQuerybean.getColumnNumber() - 1 ]);
                  }
                  catch ( Exception e ) {
                     logger.info( "Exception getting the pixel value from the original fits file:; coord:" + pixelCenterCoord + ";" +
                           castedPixelCenterCoord , e );
                     rowTable[x] = MISS_VALUE;
                  }
         }
         // Each completed row is appended straight after the header, so rows land in the file in y
         // order.
         file.writeArray(rowTable);
      }
      // FITS data must fill whole 2880-byte blocks; 4 bytes per float, e.g. 40 pixels a side give
      // 6400 bytes padded to 8640.
      FitsUtil.pad(file, numberOfPixels * numberOfPixels * 4);
      file.close();
      logger.info ( "[doReprojectMap] Map reprojected!!");
   }


   /**
    * Create the WCS header - SKY projection
    *
    * @param image
    * @throws Exception
    */
   private void createWcsFitsHeader(BasicHDU image) throws Exception {
      // Creation Date
      image.addValue ( "DATE", DATE_FORMATTER.format(new Date()), "Creation date" );
      // Units
      image.addValue ( "BUNIT", "", "" );

      // Projection type code
      image.addValue (
            "CTYPE1", MessageFormat.format("GLON-{0}", projection.getWcsAlgorithmCode()),
            MessageFormat.format ( "Coordinate type: {0}-GLON", projection.getWcsAlgorithmCode() )
      );
      // Both axis types carry the projection's WCS code, tying the header to the projection chosen
      // in setProjection.
      image.addValue ( "CTYPE2", MessageFormat.format("GLAT-{0}", projection.getWcsAlgorithmCode()),
            MessageFormat.format( "Coordinate type: {0}-GLAT", projection.getWcsAlgorithmCode() )
      );
      image.addValue("EQUINOX", 2000.0, "Equinox of Ref Coord");

      // Rotation matrix
      image.addValue ( "PC1_1", 1.0, "Degrees/pixel" );
      // An identity matrix; the map rotation is expressed through LONPOLE instead.
      image.addValue ( "PC2_1", 0.0, "Degrees/pixel" );
      image.addValue ( "PC1_2", 0.0, "Degrees/pixel" );
      image.addValue ( "PC2_2", 1.0, "Degrees/pixel" );

      // Reference pixel
      image.addValue ( "CRPIX1", ( numberOfPixels / 2 ) + 0.5, "Reference pixel in x" );
      // With 40 pixels a side this gives 20.5, the 1-based coordinate of the grid centre, matching
      // the zero offset used in doReprojectMap.
      image.addValue ( "CRPIX2", ( numberOfPixels / 2 ) + 0.5, "Reference pixel in y" );

      // Coordinates of reference pixel (Galactic longitude,latitude)
      repMapQuerybean.getCenter().getLongitude().convertToUnits(Angle.Unit.DEGREES);
      // setProjection left the centre in radians, so it is converted back to degrees for CRVAL.
      repMapQuerybean.getCenter().getLatitude().convertToUnits(Angle.Unit.DEGREES);
      image.addValue (
            "CRVAL1",
            (float) repMapQuerybean.getCenter().getLongitude().getValue(),
            "Galactic longitude of reference pixel"
      );
      image.addValue (
            "CRVAL2",
            (float) repMapQuerybean.getCenter().getLatitude().getValue(),
            "Galactic latitude of reference pixel"
      );

      // Size of pixels in degrees/pixel
      image.addValue (
            "CDELT1", (float) this.getPixelWidthInDegrees() * (-1),
            "Pixel width in degrees for X axis"
      );
      // CDELT1 above is the negated pixel width, so galactic longitude grows toward lower x, the
      // usual sky-image orientation; CDELT2 keeps it positive.
      image.addValue (
            "CDELT2", (float) this.getPixelWidthInDegrees(),
            "Pixel width in degrees for Y axis"
      );

      // Pole coordinates
      repMapQuerybean.getRotation().convertToUnits(Angle.Unit.DEGREES);
      // A rotation of 0 degrees gives LONPOLE 180.
      image.addValue (
            "LONPOLE",
            180.0 - repMapQuerybean.getRotation().getValue(),
            "Native longitude of Galactic pole"
      );

      image.addValue("LATPOLE", 0.0, "Galactic latitude of native pole");
   }


   /**
    * Pixel in degrees
    *
    * @return
    */
   private double getPixelWidthInDegrees() {
      // Converts the bean's resolution in place, so later readers must convert it again.
      repMapQuerybean.getResolution().convertToUnits ( Angle.Unit.DEGREES );
      return repMapQuerybean.getResolution().getValue();
   }

   /**
    * Invoking the Drizzling C code....
    */
   private void invokeDrizzlingNativeCodeWithProccessBuilder() {
      try {
         List<String> cmdList = new ArrayList<String>();
         cmdList.add(PladdConstants.DRIZZLING_PATH);
         cmdList.add ( getInputMap().getAbsolutePath() );
         cmdList.add ( getOuputMapPath().getAbsolutePath() );
         cmdList.add("-xsz");
         // Passes the same truncated side length that the Java path would use.
         cmdList.add(Integer.toString(numberOfPixels));

         GalacticCoordinates center =
               repMapQuerybean.getCenter();
         // The centre goes to the tool in degrees and the resolution in arcminutes, as the flag
         // names state.
         center.getLongitude().convertToUnits(Angle.Unit.DEGREES);
         center.getLatitude().convertToUnits(Angle.Unit.DEGREES);
         cmdList.add("-glon");
         cmdList.add(Double.toString(center.getLongitude().getValue()));
         cmdList.add("-glat");
         cmdList.add(Double.toString(center.getLatitude().getValue()));
         repMapQuerybean.getResolution().convertToUnits(Angle.Unit.ARCMINUTES);
         cmdList.add("-res_arcmin");
         cmdList.add(Double.toString(repMapQuerybean.getResolution().getValue()));
         logger.info("[invokeDrizzlingNativeCodeWithProccessBuilder] Invoking command: " + PladdUtils.doSerializeList(cmdList));
         // Any Throwable from building or running the command is logged at debug level and
         // replaced by an IllegalStateException with a generic message and no cause.
         PladdUtils.doExecuteNativeCommand(cmdList);
         logger.info("[invokeDrizzlingNativeCodeWithProccessBuilder] Reprojection done!");
      }
      catch (Throwable e) {
         logger.debug("[invokeDrizzlingNativeCodeWithProccessBuilder] Error  invoking Drizzling code: ", e);
         throw new IllegalStateException("Error invoking Drizzling Code");
      }
   }

}
