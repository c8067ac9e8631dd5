package esac.archive.absi.modules.dl.dd.util;

import java.util.Date;
import java.util.Hashtable;

/**
 * A path handed out by a filter specifier: either the location of one file (FILELOCATION) or a
 * pattern whose names may hold '*' and '?' wildcards (PATHPATTERN), which Utils.findFiles expands
 * into the files it matches. It carries the file size when known and free properties such as
 * "distribution_path" (the folder the file is delivered under) and "observation_date".
 * FilePaths sort by observation date, then by path, so images and links come in time order.
 */
public class FilePath implements Comparable<FilePath> {

    public static final int FILELOCATION = 0;
    public static final int PATHPATTERN = 1;

    private final String path;
    private final int type;
    /**
     * A Long rather than a long, so that null means unknown. calculateSize then falls back to the
     * file length.
     */
    private Long size;
    /** Read by Utils.findFiles to pass a pattern's properties on to the files it matches. */
    final Hashtable<String, Object> properties = new Hashtable<String, Object>();

    public FilePath(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    /**
     * @return the size in bytes set by the filter specifier, or null when it was not set.
     */
    public Long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    /**
     * Observation date first (a path without one sorts before a dated one), then path.
     */
    public int compareTo(FilePath other) {
        Object date = getProperty("observation_date");
        Object otherDate = other.getProperty("observation_date");
        // Dates decide the order first, and path only breaks ties.
        if (date instanceof Date && otherDate instanceof Date) {
            int byDate = ((Date) date).compareTo((Date) otherDate);
            if (byDate != 0) {
                return byDate;
            }
        } else if (date instanceof Date || otherDate instanceof Date) {
            // An undated path sorts before a dated one: undated compared with dated gives -1.
            return (date instanceof Date) ? 1 : -1;
        }
        return path.compareTo(other.path);
    }

    /**
     * equals and hashCode use only the path, so a HashSet keeps one FilePath per path. The first
     * one added stays, whatever its type or properties.
     */
    public boolean equals(Object other) {
        return (other instanceof FilePath) && path.equals(((FilePath) other).path);
    }

    public int hashCode() {
        return path.hashCode();
    }

    public String toString() {
        return path;
    }
}
