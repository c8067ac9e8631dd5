package esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.key;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLObject;

import java.util.Vector;

/**
 * One keyword of an ODL object: its name, the dictionary type of its value and the value itself.
 * A set or sequence ("{A, B}") gives one value per element; a unit ("12.5 &lt;KM&gt;") is dropped.
 * INTEGER values are held as Integer and REAL values as Double; anything else as String.
 */
public class PDSKeyword implements Comparable<Object> {

    private final String name;
    private final String type;
    private final Vector<Object> values = new Vector<Object>();
    private String rawValue;
    private int lineNumber;
    private ODLObject parent;
    private String parentName;

    public PDSKeyword(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isSet() {
        return rawValue != null;
    }

    /**
     * Sets the value from its label text.
     * @param value e.g. "3", "\"A\"", "{A, B}", "12.5 &lt;KM&gt;"
     */
    public void setValue(String value) {
        // value must not be null, or trim throws. Earlier values are cleared, so a second call
        // replaces the first.
        this.rawValue = value;
        this.values.clear();
        String text = value.trim();
        // Braces or parentheses hold several values, so "{A, B}" gives A and B. Blank elements are
        // skipped, so "{}" gives no values even though isSet is true.
        if ((text.startsWith("{") && text.endsWith("}")) || (text.startsWith("(") && text.endsWith(")"))) {
            text = text.substring(1, text.length() - 1);
            for (String element : text.split(",")) {
                if (element.trim().length() > 0) {
                    values.add(convert(element));
                }
            }
        } else {
            values.add(convert(text));
        }
    }

    private Object convert(String element) {
        String text = element.trim();
        // The length check keeps a lone quote character as it is.
        if (text.startsWith("\"") && text.endsWith("\"") && text.length() >= 2) {
            text = text.substring(1, text.length() - 1).trim();
        } else if (text.endsWith(">") && text.indexOf('<') > 0) {
            text = text.substring(0, text.indexOf('<')).trim();
        }
        // A null type, meaning the dictionary does not know the keyword, always leaves the text as
        // a String.
        try {
            if ("INTEGER".equals(type)) {
                return Integer.valueOf(text);
            }
            if ("REAL".equals(type)) {
                return Double.valueOf(text);
            }
        } catch (NumberFormatException nfe) {
            // "N/A", "UNK" and the like stay as text
        }
        return text;
    }

    /** All values; empty when the keyword has not been set. */
    public Vector<Object> getValues() {
        return values;
    }

    public Object getValue() {
        // null when the keyword is unset or when its set held no elements.
        return values.isEmpty() ? null : values.firstElement();
    }

    public String getValueAsString() {
        Object value = getValue();
        return value == null ? null : value.toString();
    }

    /** The value as written in the label. */
    public String getRawValue() {
        return rawValue;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public ODLObject getParent() {
        return parent;
    }

    public void setParent(ODLObject parent) {
        this.parent = parent;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Orders by value: numerically when both values are numbers, else as text; then by name.
     */
    public int compareTo(Object o) {
        PDSKeyword other = (PDSKeyword) o;
        Object a = getValue();
        Object b = other.getValue();
        int result;
        if (a instanceof Number && b instanceof Number) {
            // Integer 3 and Double 3.0 compare equal here, so the order falls through to the name.
            result = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else {
            // An unset value compares as the text "null". A number against text compares as text,
            // so 10 sorts before 9.
            result = String.valueOf(a).compareTo(String.valueOf(b));
        }
        return result != 0 ? result : name.compareTo(other.name);
    }

    @Override
    public String toString() {
        return name + "=" + rawValue;
    }
}
