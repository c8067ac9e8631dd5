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

    /** Release of the product (RELEASE_ID), 1 when the label gives none. */
    public Integer getRelease() {
        return intKeyword("RELEASE_ID", 1);
    }

    /** Revision of the product (REVISION_ID), 0 when the label gives none. */
    public Integer getRevision() {
        return intKeyword("REVISION_ID", 0);
    }

    private Integer intKeyword(String keyword, int defaultValue) {
        String value = getFirstKeywordValueAsString(keyword);
        try {
            return value == null ? Integer.valueOf(defaultValue) : Integer.valueOf(value.trim());
        } catch (NumberFormatException nfe) {
            return Integer.valueOf(defaultValue);
        }
    }

    /**
     * The keywords set at file level: those a format file adds to the object pointing to it.
     */
    public Collection getExtraKeywords() {
        Collection<PDSKeyword> keywords = new ArrayList<PDSKeyword>();
        for (Iterator<?> it = getPDSKeywords(); it.hasNext();) {
            keywords.add((PDSKeyword) it.next());
        }
        return keywords;
    }
}
