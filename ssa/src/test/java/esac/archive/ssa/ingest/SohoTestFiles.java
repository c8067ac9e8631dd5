package esac.archive.ssa.ingest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.Header;
import nom.tam.util.BufferedFile;

/**
 * Writes the small SOHO products the tests import, parse and ingest.
 */
public final class SohoTestFiles {

    private SohoTestFiles() {
    }

    /** An EIT image as the EIT import and ingest read it, observed at dateObs. */
    public static File writeEitFits(File file, String dateObs) throws Exception {
        // Without a campaign list, CMP_NO is written as "TBD".
        return writeEitFits(file, dateObs, "TBD");
    }

    /** An EIT image of the campaigns campaignNumbers (CMP_NO). */
    public static File writeEitFits(File file, String dateObs, String campaignNumbers) throws Exception {
        // A LinkedHashMap keeps the keywords in the header in the order they are put here.
        Map<String, Object> keys = new LinkedHashMap<String, Object>();
        keys.put("DATE_OBS", dateObs);
        keys.put("INSTRUME", "EIT");
        keys.put("SCI_OBJ", "SYNOPTIC");
        keys.put("OBS_PROG", "195_10S_AL_1.000");
        keys.put("DATASRC", "LZ");
        keys.put("OBJECT", "full FOV");
        keys.put("EXPMODE", "NORMAL");
        keys.put("CTYPE1", "Solar-X");
        keys.put("CTYPE2", "Solar-Y");
        keys.put("CRVAL1", 0.0);
        keys.put("CRVAL2", 0.0);
        keys.put("CDELT1", 2.63);
        keys.put("CDELT2", 2.63);
        keys.put("SC_ROLL", 0.5);
        keys.put("ORIGIN", "Rocket Science");
        keys.put("WAVELNTH", "195");
        keys.put("EXPTIME", "12.6");
        keys.put("CMP_NO", campaignNumbers);
        return writeFits(file, keys);
    }

    /** A LASCO image of the given detector (C2, C3) as the LASCO import and ingest read it. */
    public static File writeLascoFits(File file, String detector, String dateObs, String timeObs) throws Exception {
        Map<String, Object> keys = new LinkedHashMap<String, Object>();
        keys.put("DATE-OBS", dateObs);
        keys.put("TIME-OBS", timeObs);
        keys.put("DATE", "2001-03-02T01:02:03");
        keys.put("INSTRUME", "LASCO");
        keys.put("DETECTOR", detector);
        keys.put("EXPTIME", "19.5");
        keys.put("FILTER", "Orange");
        keys.put("POLAR", "Clear");
        keys.put("LEVEL", "0.5");
        return writeFits(file, keys);
    }

    /** A FITS image whose primary header holds the given keys (String or Double values). */
    public static File writeFits(File file, Map<String, Object> keys) throws Exception {
        // The file must have a parent folder; it and any missing ancestors are created first.
        file.getParentFile().mkdirs();
        // The data is a 4x4 array of shorts, so NAXIS1 and NAXIS2 are both 4; the parsers' tests
        // depend on that.
        BasicHDU<?> hdu = FitsFactory.hduFactory(new short[4][4]);
        Header header = hdu.getHeader();
        for (Map.Entry<String, Object> key : keys.entrySet()) {
            // Only Double values are written as numbers; every other value is cast to String, so
            // any other type throws ClassCastException.
            if (key.getValue() instanceof Double) {
                header.addValue(key.getKey(), (Double) key.getValue(), "");
            } else {
                header.addValue(key.getKey(), (String) key.getValue(), "");
            }
        }
        Fits fits = new Fits();
        fits.addHDU(hdu);
        BufferedFile out = new BufferedFile(file.getPath(), "rw");
        fits.write(out);
        out.close();
        return file;
    }

    /** An ASCII product: the given lines. */
    public static File writeAscii(File file, String... lines) throws Exception {
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter(file);
        for (String line : lines) {
            // Lines always end in "\n", whatever the platform.
            out.write(line + "\n");
        }
        out.close();
        return file;
    }

    /**
     * A CDF as the NASA library writes it (version 3, single file, uncompressed, IBM PC
     * encoding): the global attributes, each with one character entry, and the zVariable "Epoch"
     * holding one CDF_EPOCH record per value.
     */
    public static File writeCdf(File file, Map<String, String> globals, double[] epochs) throws Exception {
        file.getParentFile().mkdirs();
        // Everything has to fit in 8192 bytes or a put throws BufferOverflowException. For one
        // global of 8 + 26 characters and 3 epochs, the file ends at byte 1234.
        ByteBuffer cdf = ByteBuffer.allocate(8192).order(ByteOrder.BIG_ENDIAN);
        // These 8 bytes come before the CDR, so the CDR starts at 8 and the GDR at 8 + 312 = 320.
        cdf.putInt(0xCDF30001).putInt(0x0000FFFF);
        // CDR: size, type, GDR offset, version 3.9.0, encoding 6 (IBM PC), flags (row major, single file)
        cdf.putLong(312).putInt(1).putLong(320).putInt(3).putInt(9).putInt(6).putInt(3)
            .putInt(0).putInt(0).putInt(0).putInt(-1).putInt(-1);
        // 56 bytes of fields plus this 256-byte text make the 312 bytes declared as the CDR size.
        name(cdf, "Common Data Format");
        // GDR: rVDR, zVDR, ADR heads and end of file are set below
        cdf.putLong(84).putInt(2).putLong(0).putLong(0).putLong(0).putLong(0)
            .putInt(0).putInt(globals.size()).putInt(-1).putInt(0).putInt(1).putLong(0)
            .putInt(0).putInt(0).putInt(-1);
        // Start offsets of the ADRs, used to chain each to the next once all are written.
        List<Integer> adrs = new ArrayList<Integer>();
        int number = 0;
        for (Map.Entry<String, String> global : globals.entrySet()) {
            int adr = cdf.position();
            adrs.add(adr);
            // The ADR is 324 bytes (68 of fields plus the 256-byte name), so its single entry
            // starts at adr + 324. The long at adr + 12 is the next-ADR link, left 0 here and set
            // below.
            cdf.putLong(324).putInt(4).putLong(0).putLong(adr + 324).putInt(1).putInt(number)
                .putInt(1).putInt(0).putInt(0).putLong(0).putInt(0).putInt(-1).putInt(0);
            name(cdf, global.getKey());
            // Characters outside ISO-8859-1 are written as '?'. The entry's element count is this
            // byte length.
            byte[] value = global.getValue().getBytes("ISO-8859-1");
            // The entry header is 56 bytes, followed by the value bytes. The attribute number is
            // shared with its ADR and only then incremented.
            cdf.putLong(56 + value.length).putInt(5).putLong(0).putInt(number++).putInt(51).putInt(0)
                .putInt(value.length).putInt(1).putInt(0).putInt(0).putInt(-1).putInt(-1).put(value);
        }
        // Each ADR's link at +12 points to the next ADR; the last keeps 0, which ends the chain.
        for (int a = 0; a + 1 < adrs.size(); a++) {
            cdf.putLong(adrs.get(a) + 12, adrs.get(a + 1));
        }
        int zvdr = cdf.position();
        // The zVDR is 344 bytes, then a 44-byte VXR, then the VVR, in that order.
        int vxr = zvdr + 344;
        int vvr = vxr + 44;
        // The last record number is epochs.length - 1, so an empty array gives -1.
        cdf.putLong(344).putInt(8).putLong(0).putInt(31).putInt(epochs.length - 1).putLong(vxr).putLong(vxr)
            .putInt(1).putInt(0).putInt(0).putInt(-1).putInt(-1).putInt(1).putInt(0).putLong(0).putInt(0);
        name(cdf, "Epoch");
        // This final 4-byte field brings the zVDR to its declared 344 bytes.
        cdf.putInt(0);
        // One VXR entry covers records 0 to epochs.length - 1, all in the single VVR.
        cdf.putLong(44).putInt(6).putLong(0).putInt(1).putInt(1).putInt(0).putInt(epochs.length - 1).putLong(vvr);
        // A 12-byte header plus 8 bytes per value; 3 epochs give 36 bytes.
        cdf.putLong(12 + 8 * epochs.length).putInt(7);
        for (double epoch : epochs) {
            // Values are little-endian, matching the encoding in the CDR, while record fields stay
            // big-endian. The order is switched back after each value.
            cdf.order(ByteOrder.LITTLE_ENDIAN).putDouble(epoch).order(ByteOrder.BIG_ENDIAN);
        }
        // Fields of the GDR at 320: zVDR head at +20, ADR head at +28 (0 with no globals) and end
        // of file at +36. Absolute puts leave the position at the end of the data.
        cdf.putLong(320 + 20, zvdr).putLong(320 + 28, adrs.isEmpty() ? 0 : adrs.get(0)).putLong(320 + 36, cdf.position());
        FileOutputStream out = new FileOutputStream(file);
        // Only the bytes written so far are saved, not the whole 8192-byte buffer.
        out.write(cdf.array(), 0, cdf.position());
        out.close();
        return file;
    }

    /**
     * Pads a name with zero bytes to a 256-byte field. A name over 256 bytes makes arraycopy
     * throw.
     */
    private static void name(ByteBuffer cdf, String name) throws Exception {
        byte[] field = new byte[256];
        byte[] text = name.getBytes("ISO-8859-1");
        System.arraycopy(text, 0, field, 0, text.length);
        cdf.put(field);
    }
}
