package gsfc.nssdc.cdf;

import java.util.Vector;

/**
 * Stand-in for NASA's CDF Java library class gsfc.nssdc.cdf.Attribute (see CDF): a global or
 * variable attribute with its entries.
 */
public class Attribute {

    private final String name;

    private final boolean global;

    private final Vector<Entry> entries;

    Attribute(String name, boolean global, Vector<Entry> entries) {
        this.name = name;
        this.global = global;
        this.entries = entries;
    }

    public String getName() {
        return name;
    }

    boolean isGlobal() {
        return global;
    }

    /** The entries that exist, in file order. */
    public Vector getEntries() {
        return entries;
    }
}
