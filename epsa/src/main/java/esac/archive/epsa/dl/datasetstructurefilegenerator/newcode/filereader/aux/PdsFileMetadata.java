package esac.archive.epsa.dl.datasetstructurefilegenerator.newcode.filereader.aux;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * One node of a PDS3 (ODL) label read from disk: the keywords of the node, in label order, and
 * the OBJECT/GROUP blocks nested in it as children. The root node stands for the whole file.
 *
 * Values are kept as written: quotes around a plain string are removed, sets and sequences
 * ("{A, B}", "(\"F.TAB\", 3)") and units ("12.5 <KM>") are kept as text.
 */
public class PdsFileMetadata {

    private String pdsMetadataName;
    private String filename;
    private String directoryPath;
    private int lineNumber;
    private int treeLineNumber;

    /**
     * keys, values and lines are parallel lists: index i of each belongs to the same keyword, in
     * label order. A keyword written twice is kept twice.
     */
    private final List<String> keys = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();
    private final List<Integer> lines = new ArrayList<Integer>();
    private final Vector<PdsFileMetadata> children = new Vector<PdsFileMetadata>();

    /** Index of the keyword last returned by getNextKey; -1 before the first. */
    private int cursor = -1;

    /**
     * lineNumber is the line of the OBJECT or GROUP statement; the root gets 0.
     */
    public PdsFileMetadata(String pdsMetadataName, String filename, String directoryPath, int lineNumber) {
        this.pdsMetadataName = pdsMetadataName;
        this.filename = filename;
        this.directoryPath = directoryPath;
        this.lineNumber = lineNumber;
    }

    /**
     * Reads a whole PDS3 label (attached or detached, a catalog or a format file).
     * @param file the label
     * @return the root node, named after the file
     * @throws IOException when the file cannot be read or an OBJECT block is not closed
     */
    public static PdsFileMetadata parse(File file) throws IOException {
        // The root keeps the file name as its name and the path as filename; every child is given
        // the same filename and directory.
        PdsFileMetadata root = new PdsFileMetadata(file.getName(), file.getPath(), file.getParent(), 0);
        // The last element of stack is the node new keywords go into. The root is never popped, so
        // stack is never empty.
        List<PdsFileMetadata> stack = new ArrayList<PdsFileMetadata>();
        stack.add(root);
        BufferedReader in = new BufferedReader(new FileReader(file));
        try {
            String line;
            int lineNo = 0;
            while ((line = in.readLine()) != null) {
                lineNo++;
                String statement = stripComment(line).trim();
                if (statement.length() == 0) {
                    continue;
                }
                // Nothing after END is read, so data attached after the label is never parsed as
                // keywords.
                if (statement.equals("END")) {
                    break;
                }
                int eq = statement.indexOf('=');
                if (eq < 0) {
                    // A bare END_OBJECT or END_GROUP closes the innermost open block; a close with
                    // no open block is ignored so the root stays. Other statements without '=' are
                    // dropped.
                    if ((statement.equals("END_OBJECT") || statement.equals("END_GROUP")) && stack.size() > 1) {
                        stack.remove(stack.size() - 1);
                    }
                    continue;
                }
                String key = statement.substring(0, eq).trim();
                StringBuilder value = new StringBuilder(statement.substring(eq + 1).trim());
                // A keyword keeps the line its statement starts on, even when the value spans
                // several lines.
                int startLine = lineNo;
                // a value goes on over the next lines while a quote, brace or parenthesis is open
                while (!isComplete(value.toString()) && (line = in.readLine()) != null) {
                    lineNo++;
                    value.append(isInQuotes(value.toString()) ? "\n" + line : " " + stripComment(line).trim());
                }
                PdsFileMetadata current = stack.get(stack.size() - 1);
                String text = value.toString().trim();
                if (key.equals("OBJECT") || key.equals("GROUP")) {
                    // The block is named by its value without quotes: OBJECT = TABLE gives a child
                    // named TABLE, starting on the OBJECT line.
                    PdsFileMetadata child = new PdsFileMetadata(unquote(text), root.filename, root.directoryPath, startLine);
                    current.children.add(child);
                    stack.add(child);
                } else if (key.equals("END_OBJECT") || key.equals("END_GROUP")) {
                    // END_OBJECT = NAME closes the innermost block whatever the name.
                    if (stack.size() > 1) {
                        stack.remove(stack.size() - 1);
                    }
                } else {
                    current.keys.add(key);
                    current.values.add(unquote(text));
                    current.lines.add(Integer.valueOf(startLine));
                }
            }
        } finally {
            in.close();
        }
        // An OBJECT or GROUP still open at END or at end of file is an error; a surplus close is
        // not.
        if (stack.size() > 1) {
            throw new IOException("OBJECT [" + stack.get(stack.size() - 1).getPdsMetadataName() + "] not closed in [" + file + "]");
        }
        return root;
    }

    private static String stripComment(String line) {
        int start = line.indexOf("/*");
        if (start < 0 || isInQuotes(line.substring(0, start))) {
            return line;
        }
        int end = line.indexOf("*/", start + 2);
        return line.substring(0, start) + (end < 0 ? "" : line.substring(end + 2));
    }

    /**
     * True when the text has an odd number of double quotes, that is, a string is opened and not
     * yet closed.
     */
    private static boolean isInQuotes(String text) {
        int quotes = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '"') {
                quotes++;
            }
        }
        return quotes % 2 == 1;
    }

    /**
     * A value is complete when no string is open and every { or ( outside strings is closed. An
     * empty value is incomplete, so "KEY =" takes its value from the next line. "{A," has depth 1
     * and reads on; "{A, B}" has depth 0.
     */
    private static boolean isComplete(String text) {
        if (text.length() == 0 || isInQuotes(text)) {
            return false;
        }
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && (c == '{' || c == '(')) {
                depth++;
            } else if (!quoted && (c == '}' || c == ')')) {
                depth--;
            }
        }
        return depth <= 0;
    }

    /** Removes the quotes around a plain quoted string and folds its line breaks. */
    private static String unquote(String text) {
        // Only when the first and last characters are the sole quotes: "\"A\", \"B\"" stays as
        // written. A line break with the blanks around it folds into one space, so "\"two\n
        // lines\"" gives "two lines".
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"") && text.indexOf('"', 1) == text.length() - 1) {
            return text.substring(1, text.length() - 1).replaceAll("\\s*\n\\s*", " ").trim();
        }
        // Single-quoted symbols lose their quotes without any folding.
        if (text.length() >= 2 && text.startsWith("'") && text.endsWith("'")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    /**
     * Child OBJECT/GROUP nodes in label order.
     */
    public Enumeration<PdsFileMetadata> children() {
        return children.elements();
    }

    /**
     * Keyword walk: hasMoreKeys, then getNextKey, then getNextValue and getLineNumber for that
     * keyword.
     */
    public boolean hasMoreKeys() {
        return cursor + 1 < keys.size();
    }

    public String getNextKey() {
        // Past the last keyword the list lookup throws IndexOutOfBoundsException; check
        // hasMoreKeys first.
        cursor++;
        return keys.get(cursor);
    }

    /** Value of the keyword last returned by getNextKey. */
    public Object getNextValue() {
        // Before the first getNextKey the cursor is -1 and the lookup throws.
        return values.get(cursor);
    }

    /** Starts the keyword walk again from the first keyword. */
    public void resetCount() {
        cursor = -1;
    }

    /**
     * Line of the keyword last returned by getNextKey, or the line of the OBJECT statement before
     * the walk has started.
     */
    public int getLineNumber() {
        return cursor >= 0 && cursor < lines.size() ? lines.get(cursor).intValue() : lineNumber;
    }

    /**
     * First value of the keyword in this node or, failing that, in its children (depth first).
     * @return the value, or null when no node has the keyword
     */
    public Object searchValue(String key) {
        // A repeated keyword gives its first value. This node wins over its children; children are
        // searched in label order, each with its own children first.
        int idx = keys.indexOf(key);
        if (idx >= 0) {
            return values.get(idx);
        }
        for (PdsFileMetadata child : children) {
            Object value = child.searchValue(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public String getPdsMetadataName() {
        return pdsMetadataName;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    /**
     * Not set by parse; 0 until setTreeLineNumber is called.
     */
    public int getTreeLineNumber() {
        return treeLineNumber;
    }

    public void setTreeLineNumber(int treeLineNumber) {
        this.treeLineNumber = treeLineNumber;
    }

    @Override
    public String toString() {
        return "PdsFileMetadata[" + pdsMetadataName + ", " + filename + ", " + keys.size() + " keywords, " + children.size() + " objects]";
    }
}
