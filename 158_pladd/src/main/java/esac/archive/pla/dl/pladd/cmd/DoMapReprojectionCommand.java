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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.FitsUtil;
import nom.tam.fits.Header;
import nom.tam.fits.HeaderCard;
import nom.tam.fits.ImageData;
import nom.tam.fits.ImageHDU;
import nom.tam.util.ArrayDataInput;
import nom.tam.util.BufferedFile;

import org.apache.log4j.Logger;

public class DoMapReprojectionCommand {
	  /** Logger */
    static Logger logger = Logger.getLogger(DoMapReprojectionCommand.class);
    /** Undefined value in output map */
    private static final Float MISS_VALUE = -1.6375E30F;
    /** Date formatter */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    /** Floats occupy 4 bytes */
    private static final Integer FLOAT_BYTES = 4;
    /** Healpix tool instance */
    private HealpixIndex healpixTool;
    /** Bin table in the input file */
    private BinaryTableHDU inputBinaryTable;
    /** Reprojection projector */
    private Projection projection;
    /** Number of pixels from the bean's width and resolution */
    private int numberOfPixels;
    
    private File inputMap;
	private File outputMap;
    private RepMapQueryBean repMapQuerybean;
        
    public DoMapReprojectionCommand(
			File inputMap,
			File outputMap, 
			RepMapQueryBean repMapQuerybean
	) {
		this.inputMap = inputMap;
		this.outputMap = outputMap;
		this.repMapQuerybean = repMapQuerybean;
		
	}
	
    public final void execute() throws Exception {
    	calculateNumberOfPixels();
    	prepareProjection();
    	logger.info("[execute] About to re-project map...");
    	// The output file starts with an empty primary HDU; each reprojected column is then
    	// appended to the same stream as its own IMAGE extension, in the order of getColumnsToCut.
    	BufferedFile bf = doInitializateFits(getOuputMapPath());
        // For each of the extension columns
 		List<Integer> columnsToCut = new ArrayList<Integer>(getColumnsToCut().keySet());
 		for (Integer columnIdx: columnsToCut) {
			// The flag picks between the native drizzling path and the in-process inverse
			// projection for every column; with drizzling on, prepareProjection never sets the
			// projection or the Healpix index, so doReprojectColumn must not be reached in that
			// mode.
			if (repMapQuerybean.getUseDrizzling()) {
				doReprojectColumnUsingDrizzling(columnIdx, bf);
			} else {
				doReprojectColumn(columnIdx, bf);
			}
		}
         bf.close();
    }
    
    private void prepareProjection() throws Exception {
    	logger.info("[prepareProjection] About to prepare the re-projection");
    	// Open needed column to be reprojected
        Integer extensionIndex = ((repMapQuerybean.getExtension() == null) ? 1 : repMapQuerybean.getExtension());
        BasicHDU basicHDU = readFitsFile(getInputMap(), extensionIndex);
        if (!(basicHDU instanceof BinaryTableHDU)) {
            logger.info("Invalid extension type -" + basicHDU.getClass() +  "- expected binary");
            throw new IllegalArgumentException(MessageFormat.format("Invalid extension type; expected {0}", "binary"));
        } 
        inputBinaryTable = (BinaryTableHDU) basicHDU;
        logger.info("[prepareProjection] Input fits file has been opened");
        // Prepare the re-projection
        if (!repMapQuerybean.getUseDrizzling()) {
        	logger.info("[prepareProjection] Setting projection");
        	setProjection();
        }
	}

	/**
     * Obtains the column name from the TTYPE keyword of the given column in the input table.
     * @param columnIdx The index of the column
     * @return The TTYPE value, or an empty string if the keyword is not present
     */
    private String getColumnName(Integer columnIdx) {
        Header hdr = inputBinaryTable.getHeader();
        HeaderCard valueHeader = hdr.findCard("TTYPE" + columnIdx);
        return (valueHeader == null) ? "" : valueHeader.getValue();
    }
    
	
    private void setProjection() throws Exception {
    	this.healpixTool = new HealpixIndex(getNside());
    	//calculate values in Radians
    	repMapQuerybean.getWidth().convertToUnits(Angle.Unit.DEGREES);
    	repMapQuerybean.getCenter().getLongitude().convertToUnits(Angle.Unit.RADIANS);
    	repMapQuerybean.getCenter().getLatitude().convertToUnits(Angle.Unit.RADIANS);
    	repMapQuerybean.getRotation().convertToUnits(Angle.Unit.RADIANS);
        Attitude centerProj = new Attitude(
        		new Direction(
        				repMapQuerybean.getCenter().getLongitude().getValue(), 
                        repMapQuerybean.getCenter().getLatitude().getValue()), 
                repMapQuerybean.getRotation().getValue() * -1.0);
        projection = 
        		RepMapQueryBean.ProjectionType.GNOMONIC.equals(repMapQuerybean.getProjectionType())? new GnomonicProjection(centerProj): 
        			(RepMapQueryBean.ProjectionType.MOLLWEIDE.equals(repMapQuerybean.getProjectionType())?new MollweideProjection(centerProj):new OrthographicProjection(centerProj) );
        // Scale in pixels per radian
        repMapQuerybean.getResolution().convertToUnits(Angle.Unit.RADIANS);
        // Scale is pixels per radian, the inverse of the resolution in radians; a resolution of 1
        // arcminute gives about 3437.7 pixels per radian.
        projection.setScale(1/ repMapQuerybean.getResolution().getValue());
        
    }

    /**
     * Reads the fits file and throws an IllegalArgumentException if the requested extension does not exist
     * @param pathMap The input map
     * @param extension The HDU extension to be read
     * @return The HDU of the input extension
     * @throws Exception
     */
    private BasicHDU readFitsFile(final File pathMap, int extension) throws Exception {
        Fits myFits = new Fits(pathMap);
        BasicHDU tableHdu = myFits.getHDU(extension);
         if (tableHdu == null) {
        	 logger.info("Invalid extension number," + extension + ". " + pathMap.getName() +  " has only " + myFits.getNumberOfHDUs() + " extensions");
        	 throw new IllegalArgumentException(MessageFormat.format("Invalid extension number [{0}]; file contains only {1} extension", extension, myFits.getNumberOfHDUs()));
         }
         return tableHdu;
    }
    
    private Float getFloatFromObject(Object val) throws OutOfMemoryError {
        if (val != null && val.getClass().isArray()) {
        	Object value = Array.get(val, 0);
        	// Only the first element of an array cell is used. A NaN number becomes null, and
        	// assigning that null to a float slot in doReprojectColumn throws, so the caller's
        	// catch stores MISS_VALUE instead.
        	return (value != null && ( !(value instanceof Number) || !value.toString().equalsIgnoreCase("NaN") ))? Float.parseFloat(value.toString()) : null;
        } else return (Float) val;
    }
    
    
    /**
     * Obtains the <b>NSIDE</b> keyword 
     * @return The NSIDE value
     */
    private int getNside() {
       return inputBinaryTable.getHeader().getIntValue("NSIDE");
    }

    /**
     * Obtains the <b>ORDERING</b> keyword 
     * @return TRUE if the input map uses the RING scheme; FALSE otherwise (NEST)
     */
    private Boolean isRing() {
        return inputBinaryTable.getHeader().getStringValue("ORDERING").trim().equalsIgnoreCase("RING");
    }

    /**
     * Calculates the re-projected number of pixels given the WIDTH and RESOLUTION calculated
     */
    private void calculateNumberOfPixels() {
    	//normalizing values
    	repMapQuerybean.getWidth().convertToUnits(Angle.Unit.ARCMINUTES);
    	repMapQuerybean.getResolution().convertToUnits(Angle.Unit.ARCMINUTES);
    	// Width and resolution are both in arcminutes here, so the ratio is a pixel count
    	// truncated toward zero; a 300 arcminute width at 1.5 arcminutes gives 200 pixels per
    	// side.
    	this.numberOfPixels = (int) ( (repMapQuerybean.getWidth().getValue()/repMapQuerybean.getResolution().getValue()) );
    }
    
    
    /**
     * Obtains the output file, creating its parent folders if needed
     * @return The output file
     */
    public File getOuputMapPath() {
        // Checking if the folder exist
        if (!outputMap.getParentFile().exists()) {
            outputMap.getParentFile().mkdirs();
        }
        return outputMap;
    }

    
    /**
     * Obtains the input file
     * @return The Input file
     */
    private File getInputMap() {
        return inputMap;
    }

    /**
     * Obtains the map of columns to cut; "All" selects every column of the input table
     * @return The map Key (column index), Value(column name)
     */
    public Map<Integer, String> getColumnsToCut() {
        List<String> columnsToCut = repMapQuerybean.getColumnIndexList();
        // "All" expands to every column from 1 to NCols; column indices are 1-based as in the
        // TTYPE keywords.
        if (columnsToCut.contains("All")) {
    		columnsToCut = new ArrayList<String>();
    		for (int i = 1; i <= inputBinaryTable.getNCols(); i++) {
    			columnsToCut.add(Integer.toString(i));
    		}
    	}
        // LinkedHashMap keeps the requested order, which becomes the extension order in the
        // output; a repeated index is kept only once.
        Map<Integer, String> columnsToCutMap = new LinkedHashMap<Integer, String>();
        for (String column : columnsToCut) {
        	Integer columnIdx = Integer.valueOf(column);
            columnsToCutMap.put(columnIdx, getColumnName(columnIdx));
        }
        return columnsToCutMap;
    }
    
    /**
     * Re-projects a given column of the input map and writes it as an image extension
     * @param columnIdx The column index
     * @param bf The target file
     * @throws Exception
     */
    protected void doReprojectColumn(Integer columnIdx, BufferedFile bf) throws Exception {
    	logger.info("[doReprojectColumn] About to re-project column " + columnIdx);
        // The HDU is built from a one-row array only to get a valid image header; NAXIS2 is then
        // overwritten so the header declares a square image, while the rows are streamed below
        // instead of held in memory.
        ImageHDU hdu = (ImageHDU) FitsFactory.HDUFactory(new float[1][this.numberOfPixels]);
        hdu.getHeader().addValue("NAXIS2", numberOfPixels, "");
        createWcsFitsHeader(hdu, columnIdx);
        hdu.getHeader().setXtension("IMAGE");            
        hdu.getHeader().write(bf);
        long pixel = -1;
        // For each pixel of the output data
        for (int y = 0; y < this.numberOfPixels; y++) {
            float[] rowTable = new float[this.numberOfPixels];
            for (int x = 0; x < this.numberOfPixels; x++) {
                // Integer division centres the grid: with 200 pixels, x=0 maps to -99.5 and x=199
                // to 99.5, matching CRPIX of 100.5.
                double pixelCenter_x = x - this.numberOfPixels / 2 + .5;
                double pixelCenter_y = y - this.numberOfPixels / 2 + .5;
                RealPoint pixelCenter = new RealPoint(pixelCenter_x, pixelCenter_y);
                Direction pixelCenterCoord = projection.inverse(pixelCenter);
                // A null inverse means the pixel lies outside the projection's valid area, such as
                // beyond the Mollweide ellipse or the visible orthographic hemisphere.
                if (pixelCenterCoord == null) {
                	rowTable[x] = MISS_VALUE;
                	continue;
                } else {
                    SpatialVector castedPixelCenterCoord = new SpatialVector(pixelCenterCoord.getRaDegrees(), pixelCenterCoord.getDecDegrees());
                    try {
                        // The scheme follows the ORDERING keyword; anything other than RING is
                        // read as NEST.
                        pixel = isRing().booleanValue() ? 
                        			healpixTool.vec2pix_ring(castedPixelCenterCoord) : healpixTool.vec2pix_nest(castedPixelCenterCoord);                                              
                    } catch (Exception e) {
                        logger.info("Exception getting the pixel associated to " + pixelCenterCoord, e);
                        rowTable[x] = MISS_VALUE;
                        continue;
                    }
                    // We have the pixel, let's get the value
                    try {                   
                    	// Healpix pixel numbers start at 0 and are used directly as table rows, so
                    	// the input table must hold one row per pixel; the column is shifted to
                    	// 0-based.
                    	rowTable[x] = getFloatFromObject(inputBinaryTable.getElement( (int) pixel, columnIdx.intValue() - 1));                            
                    } catch (Exception e) {
                        //Invalid pixel to read
                        logger.info("Exception getting the Element (row, column): " + pixel + ";" + columnIdx + "==>" + e.getMessage());
                        rowTable[x] = MISS_VALUE;
                    }
                }
            } 
            bf.writeArray(rowTable);
        }
        // The data block must be padded to a multiple of the FITS record size; the size is width
        // squared times 4 bytes, one per float.
        FitsUtil.pad(bf, this.numberOfPixels * this.numberOfPixels * FLOAT_BYTES);
        bf.flush();
        logger.info("[doReprojectColumn] Column " + getColumnName(columnIdx) + " reprojected!!");
    }
    Fits finalFits = null; 
    private BufferedFile doInitializateFits(File filePath) throws Exception {
        finalFits = new Fits();
        // An empty primary image HDU is written first so that all column images can follow as
        // extensions.
        finalFits.addHDU(Fits.makeHDU(new ImageData()));
        PladdUtils.createParentFolders(filePath);
        BufferedFile bf = new BufferedFile(filePath, "rw");
    	finalFits.write(bf);
    	return bf;
    }
    /**
     * Creates the WCS dedicated keywords to the created fits extension
     * @param image The image HDU
     * @param columnIdx the input column index
     * @throws Exception
     */
    private void createWcsFitsHeader(BasicHDU image, Integer columnIdx) throws Exception {
        image.addValue("DATE", DATE_FORMATTER.format(new Date()), "Creation date");
        image.addValue("BUNIT", "", "");
        image.addValue("EXTNAME", getColumnName(columnIdx), "Original map extension column");
        // The projection's WCS code goes into CTYPE so FITS readers rebuild the same projection on
        // Galactic axes.
        image.addValue("CTYPE1", MessageFormat.format("GLON-{0}", projection.getWcsAlgorithmCode()), MessageFormat.format("Coordinate type: {0}-GLON", projection.getWcsAlgorithmCode()));
        image.addValue("CTYPE2", MessageFormat.format("GLAT-{0}", projection.getWcsAlgorithmCode()), MessageFormat.format("Coordinate type: {0}-GLAT", projection.getWcsAlgorithmCode()));
        image.addValue("EQUINOX", 2000.0, "Equinox of Ref Coord");

        image.addValue("PC1_1", 1.0, "Degrees/pixel");
        image.addValue("PC2_1", 0.0, "Degrees/pixel");
        image.addValue("PC1_2", 0.0, "Degrees/pixel");
        image.addValue("PC2_2", 1.0, "Degrees/pixel");

        image.addValue("CRPIX1", numberOfPixels / 2 + .5, "Reference pixel in x");
        image.addValue("CRPIX2", numberOfPixels / 2 + .5, "Reference pixel in y");
        repMapQuerybean.getCenter().getLongitude().convertToUnits(Angle.Unit.DEGREES);
        repMapQuerybean.getCenter().getLatitude().convertToUnits(Angle.Unit.DEGREES);
        image.addValue("CRVAL1", (float) repMapQuerybean.getCenter().getLongitude().getValue(),"Galactic longitude of reference pixel");
        image.addValue("CRVAL2", (float) repMapQuerybean.getCenter().getLatitude().getValue(),"Galactic latitude of reference pixel");
        // CDELT1 is negative so longitude increases to the left, the usual sky orientation.
        image.addValue("CDELT1", -1 * (float) getPixelWidthInDegrees(), "Pixel width in degrees for X axis");
        image.addValue("CDELT2", (float) getPixelWidthInDegrees(), "Pixel width in degrees for Y axis");
        repMapQuerybean.getRotation().convertToUnits(Angle.Unit.DEGREES);
        image.addValue("LONPOLE", 180 - repMapQuerybean.getRotation().getValue(),"Native longitude of Galactic pole");
        image.addValue("LATPOLE", 0.0,"Galactic latitude of native pole");
        image.addValue("MAP", inputMap.getName(), "Original map");
        image.addValue("MAP_EXT", PladdUtils.getExtensionName(this.inputBinaryTable), "Original map extension");
        image.addValue("MAP_COL", getColumnName(columnIdx), "Original map extension column");
    }

    /**
     * Obtains the field <i>Resolution</i> converted to degrees
     * @return The resolution in degrees
     */
    private double getPixelWidthInDegrees() {
    	repMapQuerybean.getResolution().convertToUnits(Angle.Unit.DEGREES);
        return repMapQuerybean.getResolution().getValue();
    }
    
    
    /**
     * Drizzling's resulting file contains the results in the first extension. For each drizzling call we
     * are producing 1 file (1 column). All those files have to be dumped in the final and only file
     * (containing all the columns re-projected).
     * 
     * @param columnIdx The column / extension to be re-projected
     * @param bf Buffered file containing the target file in which the resulting re-projection will be dumped
     * @throws Exception
     */
    protected void doReprojectColumnUsingDrizzling(Integer columnIdx, BufferedFile bf) throws Exception {
    	String resultFilePath = invokeDrizzlingNativeCode(columnIdx);
    	dumpFileIntoExtension(resultFilePath, bf, columnIdx);
    }
    
    private String invokeDrizzlingNativeCode(Integer columnIdx) {
    	String outputFilePath = null;
		try {
			List<String> cmdList = new ArrayList<String>();
			
			cmdList.add(PladdConstants.DRIZZLING_PATH);
			cmdList.add(this.getInputMap().getAbsolutePath());
			
			outputFilePath = this.getOuputMapPath().getAbsolutePath();
			// Renaming with the column number
			outputFilePath = outputFilePath.replace(".fits", "_Col_" + columnIdx + ".fits");
			
			cmdList.add(outputFilePath);
					
			cmdList.add("-col");
			cmdList.add(columnIdx.toString()); 
			//A square will be calculated using the number of pixels
			cmdList.add("-xsz");
			// The native tool receives only one size, so the image is square with numberOfPixels
			// on each side.
			cmdList.add(Integer.toString(numberOfPixels));
			
			GalacticCoordinates center = repMapQuerybean.getCenter();
			center.getLongitude().convertToUnits(Angle.Unit.DEGREES);
			center.getLatitude().convertToUnits(Angle.Unit.DEGREES);
			cmdList.add("-glon");
			cmdList.add(Double.toString(center.getLongitude().getValue()));
			cmdList.add("-glat"); 
			cmdList.add(Double.toString(center.getLatitude().getValue()));
			
			repMapQuerybean.getResolution().convertToUnits(Angle.Unit.ARCMINUTES);
			cmdList.add("-res_arcmin"); 
			cmdList.add(Double.toString(repMapQuerybean.getResolution().getValue()));
			
			logger.info("[invokeDrizzlingNativeCode] Invoking command: " + PladdUtils.doSerializeList(cmdList));
			PladdUtils.doExecuteNativeCommand(cmdList);			
			logger.info("[invokeDrizzlingNativeCode] Reprojection done!");
			
		} catch (Throwable e) {
			logger.debug("[invokeDrizzlingNativeCode] Error  invoking Drizzling code: ", e);
			// Any failure, including errors, is logged at debug level and rethrown without its
			// cause, so the detail appears only in debug logs.
			throw new IllegalStateException("Error invoking Drizzling Code");
		}
		return outputFilePath;
    	
    }
    
    private void dumpFileIntoExtension(String filePath, BufferedFile bf, Integer columnIdx) throws Exception {
    	Fits fitsFile = new Fits(filePath);
    	BasicHDU hdu = fitsFile.getHDU(0);
    	if (!(hdu instanceof ImageHDU)) {
    		throw new IllegalStateException("[dumpFileIntoExtension] The resulting drizzling file should have an ImageHDU in the first extension, found " + hdu.getClass());
    	}
    	ImageHDU imgHdu = (ImageHDU)hdu;
    	Header imgHeader = imgHdu.getHeader();
    	
    	// Dumping the image as an extension
    	ImageHDU dumpedHdu = (ImageHDU) FitsFactory.HDUFactory(imgHeader);
    	dumpedHdu.getHeader().deleteKey("SIMPLE");
    	dumpedHdu.getHeader().setXtension("IMAGE");
        dumpedHdu.addValue("PCOUNT", 0, "Required value");
        dumpedHdu.addValue("GCOUNT", 1, "Required value");
        dumpedHdu.addValue("EXTNAME", getColumnName(columnIdx), "Original map extension column");
        dumpedHdu.getHeader().deleteKey("TTYPE1");
        dumpedHdu.getHeader().deleteKey("TUNIT1");
    	
        dumpedHdu.getHeader().write(bf);
        
        // Width of the image
        int dim1 = imgHeader.getIntValue("NAXIS1");
        // Heigth of the image
        int dim2 = imgHeader.getIntValue("NAXIS2");

        // reset seeks the input stream to the start of the image data, so the following reads copy
        // pixels and not header bytes.
        if (imgHdu.getData().reset()) {
        	float[] row = new float[dim1];
        	    	
        	int bytesPerRow;
        	ArrayDataInput dataRow = fitsFile.getStream();
            for (int i = 0; i < dim2; i++) { 
                // The read returns a byte count, which is divided by four to know how many floats
                // of the row were actually filled.
                bytesPerRow = dataRow.read(row, 0, dim1);
                bf.write(row,0,bytesPerRow / FLOAT_BYTES);
            }                
            // Padding uses the declared image size, so it stays correct as long as every row was
            // read in full.
            FitsUtil.pad(bf, dim1 * dim2 * FLOAT_BYTES);
            bf.flush();
        } else {
        	throw new IllegalStateException("[dumpFileIntoExtension]Unable to seek the data in the resulting drizzling file.");
        }
}
}
