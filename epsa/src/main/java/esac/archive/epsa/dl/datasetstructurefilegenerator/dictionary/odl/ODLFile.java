package esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.ODLType;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.key.PDSKeyword;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A whole ODL file (product label, catalog, format file or index label) read against the
 * dictionary label definition named by {@link #getName()}.
 */
public class ODLFile extends ODLObject {

    protected ODLFile(ODLType type) {
        super(type);
    }

    /**
     * The keywords set at file level: those a format file adds to the object pointing to it.
     */
    public Collection getExtraKeywords() {
        // Builds a new list on each call, in the order the keywords were set. Keywords of nested
        // objects are not included.
        Collection<PDSKeyword> keywords = new ArrayList<PDSKeyword>();
        for (Iterator<?> it = getPDSKeywords(); it.hasNext();) {
            keywords.add((PDSKeyword) it.next());
        }
        return keywords;
    }
}
