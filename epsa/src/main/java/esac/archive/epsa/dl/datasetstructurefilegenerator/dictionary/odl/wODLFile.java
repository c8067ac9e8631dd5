package esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.DictionaryRepository;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.ODLType;

import java.util.Vector;

/**
 * An ODL file being built from a label and checked against the dictionary.
 */
public class wODLFile extends ODLFile {

    private DictionaryRepository dictionary;
    private boolean combinedDetached;

    public wODLFile(ODLType type, DictionaryRepository dictionary) {
        super(type);
        this.dictionary = dictionary;
    }

    public void initialize(String name, Vector pointers, MetaObject definition, DictionaryRepository inputDictionary) {
        // The dictionary given here replaces the constructor's before the definition is applied.
        this.dictionary = inputDictionary;
        initialize(name, pointers, definition);
    }

    /** Marks this label as one product cut out of a label holding several FILE objects. */
    public void setAsCombinedDetached() {
        this.combinedDetached = true;
    }

    public boolean isCombinedDetached() {
        return combinedDetached;
    }

    /**
     * Checks the whole label against the dictionary (missing required keywords are logged).
     * @return the number of missing keywords
     */
    public int checkLabel(DictionaryRepository repository) {
        // null falls back to the dictionary given to the constructor or to initialize.
        return checkObject(repository == null ? dictionary : repository);
    }
}
