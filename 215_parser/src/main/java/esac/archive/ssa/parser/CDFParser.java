/*
 * Reads a CDF file's global attributes as text metadata and takes its begin and end times from the
 * first and last records of its Epoch variable. The constructor does all of this. It opens the
 * file, derives the two dates, then copies each name from keys() with its getKey() text into
 * keyValueMap. The derived dates replace the DATE_START and DATE_END entries. Later lookups read
 * the open CDF handle, so close() should come after the last lookup.
 */
package esac.archive.ssa.parser;

import gsfc.nssdc.cdf.Attribute;
import gsfc.nssdc.cdf.CDF;
import gsfc.nssdc.cdf.CDFConstants;
import gsfc.nssdc.cdf.CDFException;
import gsfc.nssdc.cdf.Entry;
import gsfc.nssdc.cdf.Variable;
import gsfc.nssdc.cdf.util.Epoch;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CDFParser implements Parser, CDFConstants {

    /** The logger */
    private static Log log = LogFactory.getLog(CDFParser.class);

    /**
     * Maps each attribute name to its concatenated text and is filled once by the constructor.
     * DATE_START and DATE_END hold Date.toString() output when an Epoch range was found.
     */
    Map<String, String> keyValueMap = new HashMap<String, String>();

    private String filename;

    private CDF cdf;

    private Vector<Attribute> globalAttributes;

    private Date beginTime;

    private Date endTime;

    public CDFParser(String inputFilename) {
        this.filename = inputFilename;
        globalAttributes = new Vector<Attribute>();

        log.debug("Into CDFParser(" + inputFilename + ")");

        try {
            // A failure here or below is only logged by the catches at the end and is not passed
            // to the caller. The dates may be left null and keyValueMap partly filled.
            cdf = CDF.open(inputFilename, -1L);
            cdf.getVersion();
            globalAttributes = cdf.getGlobalAttributes();

            // The first entry in the Epoch variable corresponds to the start
            // date and the last entry corresponds to the end date

            Variable epochVariable = null;
            try {
                // A missing Epoch variable is logged as a warning and is not fatal: the null
                // checks below give data type 0, so both dates stay null.
                epochVariable = cdf.getVariable("Epoch");
            } catch (CDFException ce) {
                log.warn("No Epoch variable in CDFParser(" + inputFilename + ").", ce);
            }
            long dataType = (epochVariable == null) ? 0 : epochVariable.getDataType();
            long numElements = (epochVariable == null) ? 0 : epochVariable.getNumWrittenRecords();

            // check that Epoch is in CDF_EPOCH format and has records
            if (dataType == 31 && numElements > 0) {
                TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
                // This sets the JVM-wide default zone to GMT, which is also the zone
                // Date.toString() uses for the DATE_START and DATE_END strings below.
                TimeZone.setDefault(tzGMT);
                // shift CDF epoch milliseconds to Java epoch milliseconds
                double epoch1970 = Epoch.compute(1970, 1, 1, 0, 0, 0, 0);
  
                Double start = (Double) epochVariable.getRecordObject(0).getData();
                Double end   = (Double) epochVariable.getRecordObject(numElements - 1).getData();

                // Example: a record worth epoch1970 plus 86400000 becomes 86400000 here, which
                // Date reads as 1970-01-02 00:00:00 GMT; longValue() then drops any fraction of a
                // millisecond.
                start = start - epoch1970;
                end = end - epoch1970;
                long startInt = start.longValue();
                long endInt = end.longValue();
                this.beginTime = new Date(startInt);
                this.endTime = new Date(endInt);
            } else {
                this.beginTime = null;
                this.endTime = null;
            }

            Set<String> keyNameSet = keys();
            Iterator<String> ittk = keyNameSet.iterator();

            while (ittk.hasNext()) {
                final String key = (String) ittk.next();
                final String value = getKey(key);
                keyValueMap.put(key, value);
            }

            // to override metadata dates.

            if (this.beginTime != null) {
                keyValueMap.put("DATE_START", this.beginTime.toString());
            }
            if (this.endTime != null) {
                keyValueMap.put("DATE_END", this.endTime.toString());
            }

        } catch (Exception e) {
            log.error("Exception in CDFParser(" + inputFilename + ").", e);
        } catch (Throwable e) {
            log.error("Throwable in CDFParser(" + inputFilename + ").", e);
        }
    }

    public final Date getBeginTime() {
        return beginTime;
    }

    public final Date getEndTime() {
        return endTime;
    }

    /**
     * Answers only the two date keys, from the Epoch-derived fields rather than attribute text.
     * Any other key, or a file without a usable Epoch, gives null.
     */
    public final Date getDateKey(String key) {
        if (key.equals("DATE_START")) {
            return beginTime;
        } else if (key.equals("DATE_END")) {
            return endTime;
        } else
            return null;
    }

    /**
     * @see esac.archive.ssa.parser.Parser#getFilename
     */
    public final String getFilename() {
        return filename;
    }

    /**
     * @see esac.archive.ssa.parser.Parser#getFloatKey
     */
    public final Float getFloatKey(String key) {
        // An attribute with no character entries yields "", which Float.parseFloat rejects with
        // NumberFormatException.
        return Float.parseFloat(getKey(key));
    }

    /**
     * @see esac.archive.ssa.parser.Parser#getIntegerKey
     */
    public final Integer getIntegerKey(String key) {
        return Integer.parseInt(getKey(key));
    }

    /**
     * @see esac.archive.ssa.parser.Parser#getKey
     */
    public final String getKey(String key) {
        return getStringKey(key);
    }

    /**
     * @see esac.archive.ssa.parser.Parser#getStringKey
     */
    public final String getStringKey(String attrib) {
        // Appends every CDF_CHAR or CDF_UCHAR entry in order, so entries "ab" and "cd" give
        // "abcd"; other entry types are skipped. On a CDFException the trace is printed and the
        // text gathered so far is returned, or "" if there is none.
        String result = "";
        Entry entry = null;
        try {
            Attribute att = cdf.getAttribute(attrib);
            Vector entries = att.getEntries();
            Iterator itt = entries.iterator();
            while (itt.hasNext()) {
                entry = (Entry) itt.next();
                if (entry.getDataType() == CDF_CHAR
                        || entry.getDataType() == CDF_UCHAR) {
                    result += (String) entry.getData();
                }
            }
        } catch (CDFException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * @see esac.archive.ssa.parser.Parser#keys
     */
    public final HashSet<String> keys() {
        // Each call re-reads the global attribute list into the field, and repeated names appear
        // once in the returned set.
        globalAttributes = cdf.getGlobalAttributes();
        HashSet<String> result = new HashSet<String>();
        this.globalAttributes = cdf.getGlobalAttributes();
        for (Attribute ga : globalAttributes) {
            result.add(ga.getName());
        }
        return result;
    }

    public final Set<String> getComments() {
        return null;
    }

    public final void close() {
        try {
            // Errors from closing or finalizing are logged, not thrown.
            cdf.close();
            cdf.finalize();
        } catch (CDFException c) {
            log.error("Exception in CDFParser(" + filename + ").", c);
        } catch (Throwable e) {
            log.error("Throwable in CDFParser(" + filename + ").", e);
        }
    }
}
