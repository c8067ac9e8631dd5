package esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.key.PDSKeyword;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLObject;

/**
 * An ODL object being built from a label. Objects of one kind can be ordered by the value of a
 * keyword (the sorting key), e.g. the COLUMN objects of a table by START_BYTE.
 */
public class wODLObject extends ODLObject implements Comparable<Object> {

    private PDSKeyword sortingKey;

    public wODLObject(ODLType type) {
        super(type);
    }

    public void setSortingKey(PDSKeyword sortingKey) {
        this.sortingKey = sortingKey;
    }

    /**
     * Compares the values of the sorting key in both objects; an object without the keyword sorts
     * last.
     */
    public int compareTo(Object o) {
        // Only this object's sorting key is used. Without one, all objects compare equal. The
        // argument must be an ODLObject, or the cast throws.
        String key = sortingKey == null ? null : sortingKey.getName();
        PDSKeyword mine = key == null ? null : getKeyword(key);
        PDSKeyword theirs = key == null ? null : ((ODLObject) o).getKeyword(key);
        if (mine == null || theirs == null) {
            return mine == theirs ? 0 : (mine == null ? 1 : -1);
        }
        return mine.compareTo(theirs);
    }
}
