/*
 * Contract for building a list of SourceTO objects from FITS table columns read through a
 * FitsColumnReader.
 */
package esac.archive.pla.plimport.file.impl.catalogues;

import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.reader.FitsColumnReader;

import java.util.List;

public interface CatalogFactory {

	public List<SourceTO> getSources(FitsColumnReader fitsReader) throws ImportException;
	
}
