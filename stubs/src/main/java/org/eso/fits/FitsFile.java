package org.eso.fits;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;

/**
 * Stand-in for ESO's Java FITS library class org.eso.fits.FitsFile (not served by any registry):
 * only the members the ISDA and SSA ingest parsers call. It reads the file with nom-tam-fits
 * (gzip-compressed files too) and keeps the header of every header-data unit.
 */
public class FitsFile {

    private final List<FitsHDUnit> units = new ArrayList<FitsHDUnit>();

    public FitsFile(String fileName) throws FitsException, IOException {
        this(new File(fileName));
    }

    public FitsFile(File file) throws FitsException, IOException {
        Fits fits = new Fits(file);
        try {
            for (BasicHDU<?> hdu : fits.read()) {
                units.add(new FitsHDUnit(new FitsHeader(hdu.getHeader())));
            }
        } finally {
            fits.close();
        }
    }

    /** The number of header-data units; the primary one is number 0. */
    public int getNoHDUnits() {
        return units.size();
    }

    /** The header-data unit of the given number, or null when the file has no such unit. */
    public FitsHDUnit getHDUnit(int number) {
        return number >= 0 && number < units.size() ? units.get(number) : null;
    }

    /** Releases the file; this stand-in has closed it already, once every header was read. */
    public void closeFile() {
    }
}
