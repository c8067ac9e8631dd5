package esac.archive.pla.parser.item.model;

import java.io.Serializable;
import java.util.List;

/**
 * Model item that carries the information of a 
 * PLA File.
 * 
 *
 */
public class PlaItem implements Serializable {

    private static final long serialVersionUID = -3907113035655668396L;

    private String fileName;

    /**
     * Constructor 
     * 
     * @param fileName
     */
    public PlaItem(String fileName, List<String> groups) {
        this.fileName = fileName;
        // populate runs from inside this constructor, before any subclass field initializer or
        // constructor body, so a subclass populate must only call setters and must not rely on
        // state set in its own constructor.
        populate(groups);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
    public String getFileNameWithoutExtension() {
        // Cuts at the first dot, so "a.b.fits" gives "a"; a name with no dot makes indexOf return
        // -1 and substring throws StringIndexOutOfBoundsException.
        return fileName == null ? fileName : fileName.substring(0, fileName.indexOf("."));
    }

    public String getFileNameExtension() {
        // Takes the text after the last dot, so "a.b.fits" gives "fits"; a name with no dot
        // returns the whole name, because lastIndexOf gives -1 and the start becomes 0.
        return fileName == null ? fileName : fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * Allows to set properties based on a set of groups 
     * (matched by the file name matcher)
     */
    public void populate(List<String> groups) { }

    /**
     * Subclasses replace this output entirely rather than appending to it.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- PlaItem--");
        buffer.append("\ngetFileNameWithoutExtension(): ").append(this.getFileNameWithoutExtension());
        buffer.append("\ngetFileNameExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }
}
