/*
 * Implements CatalogFactory for this catalogue type, but getSources ignores the reader it is given
 * and returns null instead of a list.
 */
package esac.archive.pla.plimport.file.impl.catalogues;

import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.reader.FitsColumnReader;

import java.util.List;

public class EszCatalogFactory implements CatalogFactory {

	/**
	 * Not implemented
	 */
	@Override
	public List<SourceTO> getSources(FitsColumnReader fitsReader) throws ImportException {
		return null;
	}
}
