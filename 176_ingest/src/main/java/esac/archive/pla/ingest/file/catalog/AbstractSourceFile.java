package esac.archive.pla.ingest.file.catalog;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.pla.common.model.transferobjects.CatalogTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.parser.FitsColumnReader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract class that defines the interface to get "sources" from a catalog FITS file.
 *
 */
public abstract class AbstractSourceFile extends AbstractPlanckFile {
	
	
	/**
	 * Takes the row count from the first column the iterator returns and assumes all columns have
	 * the same length. An empty table gives 0.
	 */
	private int getNumberOfRows(Map<String, List<Object>> table){
		Iterator<String> keyIterator = table.keySet().iterator();
		while (keyIterator.hasNext()) {
			String key = (String) keyIterator.next();
			return table.get(key).size();
		}
		
		return 0;
	} //getNumberOfRows



	/**
	 * Obtain a List<TO> from a <i>CatalogTableFile</i> for a especific entity type.
	 * 
	 * @param parent <i>CatalogTO</i> that contains the sources.
	 * 
	 * @return List<TO> with the transfer objects of the entity type.
	 * 
	 * @throws Exception
	 */
	public List<SourceTO> getSources(CatalogTO parent) throws Exception {
		List<SourceTO> sourcesTOs = new ArrayList<>();

		// Reads the first extension HDU, where the source table is expected. Each row becomes one
		// SourceTO of the subclass's type.
		FitsColumnReader fitsReader = new FitsColumnReader(getFileSystemFile());

		// First extension HDU
		Map<String, List<Object>> tableContentsMap = fitsReader.getTableData(1);

		
		// For all sources contained in the table
		for (int i = 0; i < getNumberOfRows(tableContentsMap); i++) {
			// Create the object with all the attributes
			SourceTO sourceTO = createSourceObject();

			// Iterate over all the attributes to get the values stored in the FITS
			// for the position i
			Iterator<Attribute> attributeIterator = getSourceEntity().getAttributes().iterator();
			
			while (attributeIterator.hasNext()) {
				Attribute attr = attributeIterator.next();
				String columnName = attr.getAttributeName();

				// Columns absent from the FITS file, empty columns, and null cells are skipped,
				// leaving that attribute unset on the source.
				if ((tableContentsMap.get(columnName) != null) && (!tableContentsMap.get(columnName).isEmpty())
						&& (tableContentsMap.get(columnName).get(i) != null)) {

					Object value = tableContentsMap.get(columnName).get(i);
					
					//The fits object model retrieve shorts as java.lang.Short, but the Source manager
					//and ege interfaces is using java.lang.Integer
					if(tableContentsMap.get(columnName).get(i) instanceof Short){
						// Short values are widened to Integer, because the source model expects
						// Integer for these columns.
						value = ((Short) value).intValue();						
					}
					
					sourceTO.setAttribute(attr, value);

				} //if
			} //while

			// Every source points to the same parent catalog passed in by the caller.
			sourceTO.setCatalog(parent);
			sourcesTOs.add(sourceTO);
		} //for

		return sourcesTOs;
	} //getSources


	/**
	 * Method to get the type of source entity associated to a source.
	 * 
	 * @return the source entity associated. 
	 */
	public abstract IEntity getSourceEntity();

	
	/**
	 * Method to create a new empty instance of a source entity (*TO class).
	 * 
	 * @return <i>SourceTO</i> associated.
	 */
	public abstract SourceTO createSourceObject();
	
	
	

	/**
	 * Source files are never ingested on their own. Their rows are only read through getSources
	 * from CatalogTableFile.
	 */
	@Override
	public final void ingestFile() throws Exception {
		
	} //ingestFile

} //AbstractSourceFile
