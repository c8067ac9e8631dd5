/*
 * Loads the whole file into memory at open and walks its header records: the CDR gives the GDR
 * offset, the version and the data encoding, and the GDR heads the rVariable and zVariable
 * descriptor chains and the attribute chain, each attribute gathering its entries from two entry
 * chains. Variables keep only the head of their index records, so record counts and values are
 * decoded later from the held buffer, which close releases. Unlike the NASA library, nothing stays
 * open on disk once open returns.
 */
package gsfc.nssdc.cdf;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

/**
 * Stand-in for NASA's CDF Java library class gsfc.nssdc.cdf.CDF (no registry serves the library):
 * only the members the SSA parsers call, read-only. It reads single-file, uncompressed CDF
 * version 3 files (the internal format: CDR, GDR, ADR/AEDR chains, r/zVDR chains, VXR/VVR
 * records), in the data encoding the CDR names.
 */
public class CDF implements CDFConstants {

    private static final int MAGIC_V3 = 0xCDF30001;

    private static final int UNCOMPRESSED = 0x0000FFFF;

    private static final int VXR = 6;

    private static final int VVR = 7;

    private static final int NAME_LENGTH = 256;

    private final String path;

    private ByteBuffer file;

    /** Byte order of the data values (record fields are always big-endian). */
    private ByteOrder dataOrder;

    private String version;

    private final Vector<Attribute> attributes = new Vector<Attribute>();

    private final Vector<Variable> variables = new Vector<Variable>();

    private CDF(String path) {
        this.path = path;
    }

    /**
     * @param path the CDF file
     * @param readOnlyMode ignored: the file is always read only
     * @throws CDFException when the file cannot be read or is not a CDF this stand-in reads
     */
    public static CDF open(String path, long readOnlyMode) throws CDFException {
        CDF cdf = new CDF(path);
        try {
            cdf.read(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            throw new CDFException("Cannot read [" + path + "]: " + e.getMessage());
        } catch (RuntimeException e) {
            throw new CDFException("Not a readable CDF [" + path + "]: " + e);
        }
        return cdf;
    }

    private void read(byte[] bytes) throws CDFException {
        file = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
        // Version 2 files, and anything else not starting with the version 3 magic number, are
        // refused, whereas the NASA library also reads older CDF versions.
        if (bytes.length < 8 || file.getInt(0) != MAGIC_V3) {
            throw new CDFException("[" + path + "] is not a version 3 CDF");
        }
        // Compressed files are refused here; the NASA library decompresses them when it opens
        // them.
        if (file.getInt(4) != UNCOMPRESSED) {
            throw new CDFException("[" + path + "] is compressed");
        }
        long cdr = 8;
        long gdr = file.getLong(i(cdr + 12));
        version = file.getInt(i(cdr + 20)) + "." + file.getInt(i(cdr + 24)) + "." + file.getInt(i(cdr + 44));
        int encoding = file.getInt(i(cdr + 28));
        dataOrder = (encoding == 4 || encoding == 6 || encoding == 8 || encoding == 14 || encoding == 16)
            ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;

        int rNumDims = file.getInt(i(gdr + 56));
        int[] rDimSizes = new int[rNumDims];
        for (int d = 0; d < rNumDims; d++) {
            rDimSizes[d] = file.getInt(i(gdr + 84 + 4 * d));
        }
        readVariables(file.getLong(i(gdr + 12)), false, rDimSizes);
        readVariables(file.getLong(i(gdr + 20)), true, null);

        for (long adr = file.getLong(i(gdr + 28)); adr != 0; adr = file.getLong(i(adr + 12))) {
            int scope = file.getInt(i(adr + 28));
            Vector<Entry> entries = new Vector<Entry>();
            readEntries(file.getLong(i(adr + 20)), entries);
            readEntries(file.getLong(i(adr + 48)), entries);
            attributes.add(new Attribute(name(adr + 68), scope == 1 || scope == 3, entries));
        }
    }

    private void readVariables(long vdr, boolean zVariables, int[] rDimSizes) {
        for (; vdr != 0; vdr = file.getLong(i(vdr + 12))) {
            long dataType = file.getInt(i(vdr + 20));
            int numElems = file.getInt(i(vdr + 64));
            int[] dimSizes = rDimSizes;
            long dimVarys = vdr + 340;
            if (zVariables) {
                int numDims = file.getInt(i(vdr + 340));
                dimSizes = new int[numDims];
                for (int d = 0; d < numDims; d++) {
                    dimSizes[d] = file.getInt(i(vdr + 344 + 4 * d));
                }
                dimVarys = vdr + 344 + 4 * numDims;
            }
            int values = isChar(dataType) ? 1 : numElems;
            for (int d = 0; d < dimSizes.length; d++) {
                if (file.getInt(i(dimVarys + 4 * d)) != 0) {
                    values *= dimSizes[d];
                }
            }
            int perRecord = isChar(dataType) ? numElems * values : values;
            variables.add(new Variable(this, name(vdr + 84), file.getInt(i(vdr + 68)), zVariables, dataType,
                perRecord, file.getLong(i(vdr + 28))));
        }
    }

    private void readEntries(long aedr, Vector<Entry> entries) throws CDFException {
        for (; aedr != 0; aedr = file.getLong(i(aedr + 12))) {
            long dataType = file.getInt(i(aedr + 24));
            entries.add(new Entry(dataType, file.getInt(i(aedr + 28)),
                values(aedr + 56, dataType, file.getInt(i(aedr + 32)))));
        }
    }

    /** Number of records the index records starting at vxr list. */
    long countRecords(long vxr) throws CDFException {
        long count = 0;
        for (; vxr != 0; vxr = file.getLong(i(vxr + 12))) {
            int n = file.getInt(i(vxr + 20));
            int used = file.getInt(i(vxr + 24));
            for (int e = 0; e < used; e++) {
                long offset = file.getLong(i(vxr + 28 + 8L * n + 8L * e));
                if (file.getInt(i(offset + 8)) == VXR) {
                    count += countRecords(offset);
                } else {
                    count += file.getInt(i(vxr + 28 + 4L * n + 4L * e)) - file.getInt(i(vxr + 28 + 4L * e)) + 1;
                }
            }
        }
        return count;
    }

    /** The value of record recNum, found through the index records starting at vxr. */
    Object readRecord(long vxr, long recNum, long dataType, int valuesPerRecord) throws CDFException {
        for (; vxr != 0; vxr = file.getLong(i(vxr + 12))) {
            int n = file.getInt(i(vxr + 20));
            int used = file.getInt(i(vxr + 24));
            for (int e = 0; e < used; e++) {
                int first = file.getInt(i(vxr + 28 + 4L * e));
                int last = file.getInt(i(vxr + 28 + 4L * n + 4L * e));
                long offset = file.getLong(i(vxr + 28 + 8L * n + 8L * e));
                if (recNum < first || recNum > last) {
                    continue;
                }
                int type = file.getInt(i(offset + 8));
                if (type == VXR) {
                    return readRecord(offset, recNum, dataType, valuesPerRecord);
                }
                if (type != VVR) {
                    // Records stored compressed throw here, where the NASA library would
                    // decompress them.
                    throw new CDFException("Record " + recNum + " of [" + path + "] is compressed");
                }
                long size = (long) valuesPerRecord * (isChar(dataType) ? 1 : size(dataType));
                return values(offset + 12 + (recNum - first) * size, dataType, valuesPerRecord);
            }
        }
        throw new CDFException("Record " + recNum + " not written in [" + path + "]");
    }

    /** The variable attributes with an entry for the variable. */
    Vector<Attribute> attributesOf(Variable variable) {
        Vector<Attribute> result = new Vector<Attribute>();
        for (Attribute attribute : getVariableAttributes()) {
            for (Object entry : attribute.getEntries()) {
                if (((Entry) entry).getID() == variable.getNumber()) {
                    result.add(attribute);
                    break;
                }
            }
        }
        return result;
    }

    private Object values(long offset, long dataType, int count) throws CDFException {
        if (isChar(dataType)) {
            String text = new String(file.array(), i(offset), count, StandardCharsets.ISO_8859_1);
            int end = text.indexOf('\0');
            return end < 0 ? text : text.substring(0, end);
        }
        ByteBuffer data = ByteBuffer.wrap(file.array()).order(dataOrder);
        data.position(i(offset));
        Object[] values = new Object[count];
        for (int v = 0; v < count; v++) {
            values[v] = value(data, dataType);
        }
        return count == 1 ? values[0] : values;
    }

    private static Object value(ByteBuffer data, long dataType) throws CDFException {
        switch ((int) dataType) {
            case 1: case 41: return Byte.valueOf(data.get());
            case 11: return Short.valueOf((short) (data.get() & 0xFF));
            case 2: return Short.valueOf(data.getShort());
            case 12: return Integer.valueOf(data.getShort() & 0xFFFF);
            case 4: return Integer.valueOf(data.getInt());
            case 14: return Long.valueOf(data.getInt() & 0xFFFFFFFFL);
            case 8: case 33: return Long.valueOf(data.getLong());
            case 21: case 44: return Float.valueOf(data.getFloat());
            case 22: case 45: case 31: return Double.valueOf(data.getDouble());
            // Any data type not listed above throws here, while the NASA library reads every type
            // of the format.
            default: throw new CDFException("Data type " + dataType + " not read by this stand-in");
        }
    }

    private static int size(long dataType) throws CDFException {
        switch ((int) dataType) {
            case 1: case 11: case 41: return 1;
            case 2: case 12: return 2;
            case 4: case 14: case 21: case 44: return 4;
            case 8: case 33: case 22: case 45: case 31: return 8;
            default: throw new CDFException("Data type " + dataType + " not read by this stand-in");
        }
    }

    private static boolean isChar(long dataType) {
        return dataType == CDF_CHAR || dataType == CDF_UCHAR;
    }

    private String name(long offset) {
        String text = new String(file.array(), i(offset), NAME_LENGTH, StandardCharsets.ISO_8859_1);
        int end = text.indexOf('\0');
        return (end < 0 ? text : text.substring(0, end)).trim();
    }

    private static int i(long offset) {
        return (int) offset;
    }

    /** The version, release and increment of the library that wrote the file, as "3.9.0". */
    public String getVersion() {
        return version;
    }

    public Vector<Attribute> getGlobalAttributes() {
        Vector<Attribute> result = new Vector<Attribute>();
        for (Attribute attribute : attributes) {
            if (attribute.isGlobal()) {
                result.add(attribute);
            }
        }
        return result;
    }

    public Vector<Attribute> getVariableAttributes() {
        Vector<Attribute> result = new Vector<Attribute>();
        for (Attribute attribute : attributes) {
            if (!attribute.isGlobal()) {
                result.add(attribute);
            }
        }
        return result;
    }

    /** @throws CDFException when there is no attribute of that name */
    public Attribute getAttribute(String name) throws CDFException {
        for (Attribute attribute : attributes) {
            if (attribute.getName().equals(name)) {
                return attribute;
            }
        }
        throw new CDFException("No attribute [" + name + "] in [" + path + "]");
    }

    public Vector<Variable> getVariables() {
        return new Vector<Variable>(variables);
    }

    /** @throws CDFException when there is no variable of that name */
    public Variable getVariable(String name) throws CDFException {
        for (Variable variable : variables) {
            if (variable.getName().equals(name)) {
                return variable;
            }
        }
        throw new CDFException("No variable [" + name + "] in [" + path + "]");
    }

    /** Drops the file's contents; the object is not to be used after. */
    public void close() throws CDFException {
        file = null;
    }

    @Override
    public void finalize() {
        file = null;
    }
}
