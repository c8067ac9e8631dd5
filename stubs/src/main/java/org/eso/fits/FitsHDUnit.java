package org.eso.fits;

/**
 * Stand-in for ESO's Java FITS library class org.eso.fits.FitsHDUnit (see FitsFile): one
 * header-data unit, of which only the header is kept.
 */
public class FitsHDUnit {

    private final FitsHeader header;

    FitsHDUnit(FitsHeader header) {
        this.header = header;
    }

    public FitsHeader getHeader() {
        return header;
    }
}
