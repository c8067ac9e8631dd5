/*
 * Contract for a table extension: populateEntries fills the entries that getEntryList and
 * getEntrySet then expose.
 */
package esac.archive.isda.ingest.file.fits.extension;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface IFitsExtension {

	void populateEntries() throws IOException;

	List<IBinaryTableEntry> getEntryList();
	
	Set<IBinaryTableEntry> getEntrySet();
}
