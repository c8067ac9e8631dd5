package gsfc.nssdc.cdf;

import java.util.Vector;

/**
 * Stand-in for NASA's CDF Java library class gsfc.nssdc.cdf.Variable (see CDF): an rVariable or
 * zVariable with its records.
 */
public class Variable {

    private final CDF cdf;

    private final String name;

    private final long number;

    private final boolean zVariable;

    private final long dataType;

    /** Values per record. */
    private final int valuesPerRecord;

    private final long vxrHead;

    Variable(CDF cdf, String name, long number, boolean zVariable, long dataType, int valuesPerRecord,
            long vxrHead) {
        this.cdf = cdf;
        this.name = name;
        this.number = number;
        this.zVariable = zVariable;
        this.dataType = dataType;
        this.valuesPerRecord = valuesPerRecord;
        this.vxrHead = vxrHead;
    }

    public String getName() {
        return name;
    }

    public long getDataType() {
        return dataType;
    }

    boolean isZVariable() {
        return zVariable;
    }

    long getNumber() {
        return number;
    }

    /** The number of records written (those the variable's index records list). */
    public long getNumWrittenRecords() throws CDFException {
        return cdf.countRecords(vxrHead);
    }

    /** @throws CDFException when the record was not written */
    public CDFData getRecordObject(long recNum) throws CDFException {
        return new CDFData(cdf.readRecord(vxrHead, recNum, dataType, valuesPerRecord));
    }

    /** The variable attributes that have an entry for this variable. */
    public Vector getAttributes() throws CDFException {
        return cdf.attributesOf(this);
    }
}
