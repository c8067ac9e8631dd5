package esac.archive.pla.reprocessing;

import esac.archive.absi.modules.common.skycoords.GalacticCoordinates;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.FitsException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pointing timeline FITS file whose rows can be cut to a circular sky region.
 */
public class PointingTimeline extends Timeline {

	private static Log log = LogFactory.getLog(PointingTimeline.class);
	
	/**
	 * This constructor is only meant to be used with pointing timelines.
	 * 
	 * @param path
	 * 
	 * @throws FitsException
	 * @throws IOException
	 */
    public PointingTimeline(String path) throws FitsException, IOException  {
        super(path);        
    }    
    
    /**
     * Removes all rows outside the circular search field. Returns a Map containing the name of each table (its EXTNAME) as
     * the key, and an array list containing the rows that were deleted from it as value.  
     *   
     * @param lon
     * @param lat
     * @param radius
     * 
     * @return Map<String, List<Integer>>
     * @throws Exception 
     */
    public Map<String, List<Integer>> performCircularRegionCut(double lon, double lat, double radius) throws Exception {
        // Maps one name per processed table to the row indexes dropped from that table.
        Map<String, List<Integer>> filteredIndexes = new HashMap<String, List<Integer>>();
        GalacticCoordinates regionCenter = new GalacticCoordinates(lon, lat);
        BasicHDU[] hdus = fits.read();
        // the data tables start at HDU index 2
        for(int i = 2; i < hdus.length; i++) {
            log.warn("hdu number " + i);
            // Every HDU from index 2 on is cast to a binary table, so any other HDU type there
            // throws ClassCastException.
            BinaryTableHDU hdu = (BinaryTableHDU)hdus[i];
            int lonColumn = hdu.findColumn("Theta");
            int latColumn = hdu.findColumn("Phi");
            List<Integer> rowsToBeDeleted = new ArrayList<Integer>();
            log.warn(hdu.getNRows());
            for (int j = 0; j < hdu.getNRows(); j++){
            	// Each cell holds an array, so only element 0 of Theta and Phi is read, as a
            	// double, through reflection.
            	GalacticCoordinates sample = new GalacticCoordinates(java.lang.reflect.Array.getDouble(hdu.getElement(j, lonColumn), 0), java.lang.reflect.Array.getDouble(hdu.getElement(j, latColumn), 0));
            	// Rows exactly at the radius are kept, since only a strictly larger distance
            	// selects a row.
            	if (sample.distance(regionCenter) > radius) {
	                rowsToBeDeleted.add(j);
	            }
            } 
            // Row indexes were all gathered before any deletion.
            for (int k = rowsToBeDeleted.size() - 1; k >= 0; k--)
            	hdu.deleteRows(rowsToBeDeleted.get(k), 1);
            filteredIndexes.put(hdu.getHeader().getStringValue("EXTNAME"), rowsToBeDeleted);
        }
        return filteredIndexes;
    }
}
