package esac.archive.isda.ingest.file.fits.extension;

/**
 * An entry of a binary table from a FITS extension
 * 
 */
public abstract class AbstractBinaryTableEntry implements IBinaryTableEntry {

}// end AbstractBinaryTableEntry.cls
