package esac.archive.epsa.dl.datasetstructurefilegenerator.parser.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A label pointer ("^NAME = value"). Its type tells where the pointed file is:
 * 1 data in the product (^TABLE, ^IMAGE...), 2 a format file (^STRUCTURE),
 * 3 a catalog file (^MISSION_CATALOG...), 4 a description or document (^DESCRIPTION...).
 * The value may be a file, a file with an offset ("(\"F.DAT\", 3)"), a set of files, or a bare
 * offset into the label itself (then it names no file).
 */
public class PDSPointer {

    private final String name;
    private final String value;
    private final String sourceFile;
    private final int lineNumber;
    private final List<String> fileNames = new ArrayList<String>();
    private String offset;

    public PDSPointer(String key, Object val, String sourceFile, int lineNumber) {
        // The caret is optional: "^TABLE" and "TABLE" give the same name.
        this.name = key.startsWith("^") ? key.substring(1) : key;
        this.value = String.valueOf(val).trim();
        this.sourceFile = sourceFile;
        this.lineNumber = lineNumber;
        String text = this.value;
        // One outer pair of parentheses or braces is dropped and the rest split at commas:
        // ("F.DAT", 3) gives file F.DAT and offset "3"; {"A.TAB", "B.TAB"} gives two files; a bare
        // 12 gives only offset "12".
        boolean sequence = text.startsWith("(") && text.endsWith(")");
        if (sequence || (text.startsWith("{") && text.endsWith("}"))) {
            text = text.substring(1, text.length() - 1);
        }
        for (String element : text.split(",")) {
            String item = element.trim();
            if (item.startsWith("\"") && item.endsWith("\"") && item.length() >= 2) {
                fileNames.add(item.substring(1, item.length() - 1).trim());
            } else if (item.length() > 0 && !item.startsWith("(") && Character.isLetter(item.charAt(0))) {
                fileNames.add(item);
            } else if (item.length() > 0) {
                offset = item;
            }
        }
    }

    public int getType() {
        // The tests run in this order, so a name ending in _STRUCTURE is 2 before any other test.
        // A name matching none is 1.
        if (name.equals("STRUCTURE") || name.endsWith("_STRUCTURE")) {
            return 2;
        }
        if (name.endsWith("_CATALOG")) {
            return 3;
        }
        if (name.equals("DESCRIPTION") || name.endsWith("_DESCRIPTION") || name.endsWith("_DESC")
                || name.equals("TEXT") || name.endsWith("_DOCUMENT")) {
            return 4;
        }
        return 1;
    }

    /** Pointer name without the caret. */
    public String getName() {
        return name;
    }

    public Iterator<String> getFileNames() {
        return fileNames.iterator();
    }

    /** The record or byte offset, or null when the pointer gives none. */
    public String getOffset() {
        return offset;
    }

    public String getValue() {
        return value;
    }

    public String getSourceFile() {
        return sourceFile;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    @Override
    public String toString() {
        return "^" + name + "=" + value + " (" + sourceFile + "," + lineNumber + ")";
    }
}
