/*
 * Opens a FITS file from a local path, keeps it in a field that subclasses such as
 * PointingTimeline read and edit in place, and writes the edited state out again, so callers open,
 * then modify, then serialize.
 */
package esac.archive.pla.reprocessing;

import java.io.IOException;
import java.net.URL;

import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;
import nom.tam.util.BufferedFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class will provide access and functionality to modify the FITS file containing the timelines. 
 */
public class Timeline {
    private static Log log = LogFactory.getLog(Timeline.class);
    /**
     * Package-visible so PointingTimeline can read its HDUs and delete rows directly.
     */
    Fits fits;
    
    public Timeline(String path) throws FitsException, IOException {
        // Prefixing "file:" turns a plain filesystem path into a URL.
        URL fitsUrl = new URL("file:" + path);          
        fits = new Fits(fitsUrl);           
        log.debug("Fits initialised... [" + fitsUrl + "]");
    }
    
    
    public void serializeTimeline(String path) throws IOException, FitsException   {
    	// Opened read-write so the file can be written.
    	BufferedFile bf = new BufferedFile(path, "rw");
    	this.fits.write(bf);
    	bf.close();
    }


    public static void main(String[] args) {        
        try {
            PointingTimeline pTimeline = new PointingTimeline("/home/someuser/Desktop/timelines_test/L030-709-DET-20110919.fits.gz");
            // Keeps only rows within radius 10 of the given centre.
            pTimeline.performCircularRegionCut(0.05 , 3.15, 10);
            pTimeline.serializeTimeline("test.fits.gz");
        } 
        catch (Exception e) {        
            e.printStackTrace();
        }         
    }    
}
