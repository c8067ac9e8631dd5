/*
 * Declares no methods; it is the element type of the entry list and set in IFitsExtension.
 */
package esac.archive.isda.ingest.file.fits.extension;

public interface IBinaryTableEntry {
}
