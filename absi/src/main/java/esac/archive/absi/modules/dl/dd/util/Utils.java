package esac.archive.absi.modules.dl.dd.util;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Helpers of the data distribution: configuration, file search and small utilities.
 */
public class Utils {

    static Logger logger = Logger.getLogger(Utils.class);

    private Utils() {
    }

    /**
     * Sets each EnvironmentDefs field named by a property key (e.g. FTPPUBLIC, PUBLICDATAURL,
     * SMTPHOST, BUFF_SIZE, COMPRESS_SINGLE_FILE) to the property's value, converted to the
     * field's type. Keys naming no field are logged and skipped.
     */
    public static void propertiesDefinition(Properties properties) {
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            String key = ((String) entry.getKey()).trim();
            String value = ((String) entry.getValue()).trim();
            try {
                Field field = EnvironmentDefs.class.getField(key);
                if (field.getType() == int.class) {
                    field.setInt(null, Integer.parseInt(value));
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, Boolean.parseBoolean(value));
                } else {
                    field.set(null, value);
                }
                logger.debug("EnvironmentDefs." + key + " = " + value);
            } catch (NoSuchFieldException e) {
                logger.warn("Unknown environment property " + key);
            } catch (Exception e) {
                logger.error("Invalid value for environment property " + key + ": " + value, e);
            }
        }
    }

    /**
     * Adds the second set to the first and returns the first.
     */
    public static HashSet addHashSetToHashSet(HashSet target, HashSet source) {
        target.addAll(source);
        return target;
    }

    /**
     * Finds the files named by a set of FilePaths below root: a FILELOCATION is kept when the file
     * exists, a PATHPATTERN is expanded (wildcards '*' and '?' within each name) into the regular
     * files it matches, each carrying the pattern's properties. A relative path is taken from the
     * working folder and handed on as its absolute path.
     */
    public static HashSet<FilePath> findFiles(String root, HashSet paths) {
        HashSet<FilePath> found = new HashSet<FilePath>();
        for (Object item : paths) {
            FilePath filePath = (FilePath) item;
            String path = fileConversion(filePath.getPath());
            if (!new File(path).isAbsolute()) {
                FilePath absolute = new FilePath(new File(path).getAbsolutePath(), filePath.getType());
                absolute.properties.putAll(filePath.properties);
                if (filePath.getSize() != null) {
                    absolute.setSize(filePath.getSize());
                }
                filePath = absolute;
                path = absolute.getPath();
            }
            if (filePath.getType() == FilePath.PATHPATTERN) {
                HashSet<File> files = new HashSet<File>();
                expand(new File(root), path.split(Pattern.quote(File.separator)), 0, files);
                for (File file : files) {
                    FilePath match = new FilePath(file.getPath(), FilePath.FILELOCATION);
                    match.properties.putAll(filePath.properties);
                    found.add(match);
                }
            } else if (new File(root, path).isFile()) {
                found.add(filePath);
            } else {
                logger.warn("File not found: " + path);
            }
        }
        return found;
    }

    private static void expand(File dir, String[] names, int index, HashSet<File> files) {
        if (index == names.length) {
            if (dir.isFile()) {
                files.add(dir);
            }
            return;
        }
        String name = names[index];
        if (name.indexOf('*') < 0 && name.indexOf('?') < 0) {
            expand(name.length() == 0 ? dir : new File(dir, name), names, index + 1, files);
            return;
        }
        String regex = ("\\Q" + name + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
        File[] entries = dir.listFiles((FilenameFilter) new RpFilterName(regex));
        if (entries != null) {
            for (File entry : entries) {
                expand(entry, names, index + 1, files);
            }
        }
    }

    /**
     * Writes a path with the separators of this platform.
     */
    public static String fileConversion(String path) {
        return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }

    public static void sleepThread(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
