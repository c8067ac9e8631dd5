package esac.archive.absi.modules.dl.dd.util;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;

import java.io.File;

import org.apache.log4j.Logger;

public class PathBuilder {
    public static Logger logger = Logger.getLogger(PathBuilder.class);

    private PathBuilder() {

    }

    public static String finalPathString(String reqID, String pathString) {

        logger.debug("Input path in PathBuilder class: " + pathString);
        
        // A null path gives an empty string.
        if (pathString == null) {
            return "";
        }

        // Drops the repository top-level prefix plus one separator character, so pathString must
        // start with EnvironmentDefs.REPOTOPLEVEL.
        String finalPathString = pathString.substring(EnvironmentDefs.REPOTOPLEVEL.length() + 1);
        // Keeps everything from the next separator on; a path without a further separator makes
        // indexOf return -1 and substring throws.
        finalPathString = finalPathString.substring(finalPathString.indexOf(File.separator));
        finalPathString = reqID + finalPathString;

        logger.debug("Final path in PathBuilder class: " + finalPathString);

        return finalPathString;
    }

    /**
     * Path of a file within its request (tar entry and link below the request folder): the path
     * below the repository top level, e.g. "obs/f.fits" for "/exsa/obs/f.fits" with top level
     * "/exsa/"; a file elsewhere keeps its whole path. The result may start with a separator.
     * A relative top level is taken from the working folder, as Utils.findFiles takes the paths.
     */
    public static String finalPathTarEntryString(String reqID, String pathString) {
        String top = EnvironmentDefs.REPOTOPLEVEL;
        if (!new File(top).isAbsolute()) {
            top = new File(top).getAbsolutePath() + File.separator;
        }
        if (pathString.startsWith(top)) {
            return pathString.substring(top.length());
        }
        return pathString;
    }

}
