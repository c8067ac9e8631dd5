/*
 * Reads the catalog table at index 1 of this FITS file as a map from column name to column values,
 * and turns each row into one source transfer object linked to the given parent list. Subclasses
 * supply the entity whose attributes drive the copy, the transfer-object factory, and optionally a
 * different column name per attribute. ingestFile is final and has an empty body here, so sources
 * are produced only through getSources.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.pla.common.model.transferobjects.SourceListTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.parser.FitsColumnReader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractSourceFile extends AbstractPlanckFile {

    /**
     * Returns the number of rows of the table, taken from the size of its first column.
     */
    private int getNumberOfRows(Map<String, List<Object>> table) {
        // The row count is the length of whichever column the key set yields first, so all columns
        // are expected to have the same length; an empty table gives 0 rows and getSources then
        // returns an empty list.
        Iterator<String> keys = table.keySet().iterator();
        if (keys.hasNext()) {
            String key = keys.next();
            return table.get(key).size();
        }
        return 0;
    }

    public List<SourceTO> getSources(SourceListTO parent) throws Exception {
        List<SourceTO> sourcesTOs = new ArrayList<SourceTO>();

        FitsColumnReader fitsReader = new FitsColumnReader(this.getFileSystemFile());
        Map<String, List<Object>> tableContentsMap = fitsReader.getTableData(1);

        // The table is not modified inside the loop, so the row count stays the same on each
        // evaluation.
        for (int i = 0; i < getNumberOfRows(tableContentsMap); i++) {
            SourceTO sourceTO = createSourceObject();
            Iterator<Attribute> attributes = getSourceEntity().getAttributes().iterator();

            while (attributes.hasNext()) {
                Attribute attr = attributes.next();

                String columnName = getColumnName(attr);
                // An empty column name makes the attribute be skipped, which is how subclasses
                // suppress a column; a missing column, an empty column or a null cell also leaves
                // the attribute unset on that row.
                if (!columnName.isEmpty() && (tableContentsMap.get(columnName) != null) && (!tableContentsMap.get(columnName).isEmpty()) &&
                        (tableContentsMap.get(columnName).get(i) != null)) {
                    Object value = tableContentsMap.get(columnName).get(i);
                    // Short cells are widened to Integer, e.g. a Short 12 is stored as Integer 12;
                    // every other type is passed through unchanged.
                    if (tableContentsMap.get(columnName).get(i) instanceof Short) {
                        value = (int)(Short)value;
                    }
                    sourceTO.setAttribute(attr, value);
                }
            }
            sourceTO.setSourceList(parent);
            sourcesTOs.add(sourceTO);
        }
        return sourcesTOs;
    }

    protected String getColumnName(Attribute attr) {
        return attr.getAttributeName();
    }

    @Override
    public final void ingestFile() throws Exception {
    }

    public abstract IEntity getSourceEntity();

    public abstract SourceTO createSourceObject();

}
