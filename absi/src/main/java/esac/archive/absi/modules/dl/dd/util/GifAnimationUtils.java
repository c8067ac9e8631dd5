/*
 * Converts each image of a retrieval to GIF with the external "convert" command, then joins those
 * GIFs into one looping animation with gifsicle and returns the URL of that animation. The images
 * come from ExportUtils.createLinksFromHash. They are put in a TreeSet so that FilePath.compareTo
 * orders them by observation date, then by path, and this fixes the frame order. The animation is
 * written into the folder of the last image handled. Its URL is built from the part of its path
 * that starts at the request id.
 */
package esac.archive.absi.modules.dl.dd.util;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Builds an animated GIF from the images of a retrieval (moved from the ExportUtils of part 048).
 * Needs the ImageMagick "convert" and "/usr/bin/gifsicle" commands.
 */
public class GifAnimationUtils {

    static Logger logger = Logger.getLogger(GifAnimationUtils.class);

    private GifAnimationUtils() {
    }

    public static URL createGifAnimationFromHash(HashSet inputSet, String userName, String reqID, boolean obsIsProp) throws Exception{
        ArrayList gifImagesList = new ArrayList();
    	String gifImagePath;
        HashSet resultFiles = ExportUtils.createLinksFromHash(inputSet, userName, reqID, obsIsProp);
        // Sorting here is what puts the frames in time order; the gifsicle argument list below
        // keeps the order in which this iterator yields the paths.
        TreeSet sortedResultFiles = new TreeSet(resultFiles);
        int numberImages = sortedResultFiles.size();
        String convert;
        Iterator it = sortedResultFiles.iterator();
        String jpgImagePath = "";
        String gifImagePaths = "";
        while(it.hasNext()){
    	  jpgImagePath = ((FilePath)it.next()).getPath();
    	  logger.debug("jpgImagePath: " + jpgImagePath);
    	  // Only the text after the last "." is replaced. A path with no "." makes lastIndexOf
    	  // return -1, and substring then throws.
    	  gifImagePath = jpgImagePath.substring(0,jpgImagePath.lastIndexOf(".")) + ".gif";
    	  gifImagePaths += " " + gifImagePath;
    	  logger.debug("gifImagePath: " + gifImagePath);
    	  convert = "convert " + jpgImagePath + " " + gifImagePath;
          logger.debug("Command to Execute: " + convert);
  		  String gifResult = (new ExecuteCmd(Runtime.getRuntime()).execute(convert));
          logger.debug("Convert command result:|" + gifResult);
          gifImagesList.add(gifImagePath);
        }
        // The folder is taken from the last path of the loop, so the code expects all images of
        // the request to share one folder.
        String gifImagesDir = jpgImagePath.substring(0,jpgImagePath.lastIndexOf("/"));
    	logger.debug("gifImagesDir:|" + gifImagesDir);
    	// Integer division, and gifsicle reads -d in hundredths of a second, so the whole
    	// animation lasts about ten seconds: 4 images give 250, i.e. 2.5 s a frame. With no images
    	// this throws ArithmeticException.
    	int delay = 1000/numberImages;
    	// -l sets the gif animation to loop
    	String gifsicle = "/usr/bin/gifsicle -d " + delay + " -l " + gifImagePaths + " -o " + gifImagesDir + "/animation.gif ";
    	logger.debug("Command to Execute: " + gifsicle);
		String gifsicleResult = (new ExecuteCmd(Runtime.getRuntime()).execute(gifsicle));
        logger.debug("gifsicle command result:|" + gifsicleResult);
        String gifAnimationToDownload = gifImagesDir + "/" + "animation.gif";
        URL directDownloadURL;
        String gifAnimationToDownloadEncoded = "";
        if(obsIsProp){
           // Keeps the path from the first occurrence of reqID onward. With reqID "123",
           // "/data/ftp/public/123/animation.gif" becomes "/123/animation.gif" before
           // PRIVATEDATAURL is prepended.
           gifAnimationToDownload = File.separator + gifAnimationToDownload.substring((gifAnimationToDownload.indexOf(reqID)), gifAnimationToDownload.length());
           gifAnimationToDownloadEncoded = ExportUtils.replaceOnString(gifAnimationToDownload, " ", "%20");
           directDownloadURL = new URL(EnvironmentDefs.PRIVATEDATAURL + gifAnimationToDownloadEncoded);
         }else{
   	       gifAnimationToDownload = File.separator + gifAnimationToDownload.substring((gifAnimationToDownload.indexOf(reqID)), gifAnimationToDownload.length());
   	       // The public case cuts again at reqID, which drops the leading separator, so
   	       // "/123/animation.gif" becomes "123/animation.gif" before PUBLICDATAURL is prepended.
   	       gifAnimationToDownload = gifAnimationToDownload.substring(gifAnimationToDownload.indexOf(reqID), gifAnimationToDownload.length());
   	       logger.debug("2 Into createDirectDownloadURLListFromHash. gifAnimationToDownload Path: " + gifAnimationToDownload);
           gifAnimationToDownloadEncoded = ExportUtils.replaceOnString(gifAnimationToDownload, " ", "%20");
   	       directDownloadURL = new URL(EnvironmentDefs.PUBLICDATAURL + gifAnimationToDownloadEncoded);
         }
        return directDownloadURL;
    }
}
