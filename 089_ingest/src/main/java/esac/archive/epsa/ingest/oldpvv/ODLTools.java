/*
 * Provides untyped comparators that sort wODLObject items by a chosen PDSKeyword and order
 * PDSKeyword values by their own compareTo.
 */
package esac.archive.epsa.ingest.oldpvv;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.wODLObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.key.PDSKeyword;

import java.util.Comparator;

public class ODLTools {

    private ODLTools(){
        super();
    }

    public static Comparator getODLObjectComparator(final PDSKeyword sortingKey){
        class ODLComparator implements Comparator {
            PDSKeyword key = null;
            public ODLComparator(PDSKeyword key){
                super();
                this.key = key;
            }
            @Override
            public int compare(Object o1, Object o2){
                ((wODLObject)o1).setSortingKey(this.key);
                // Only the left operand receives the sorting key, and it is set again on every
                // comparison, so that operand's compareTo decides the order; elements that are not
                // wODLObject fail with ClassCastException.
                return ((wODLObject)o1).compareTo(o2);
            }
        }
        return new ODLComparator(sortingKey);

    }

    public static Comparator getPDSKeywordtComparator(){
        return new Comparator(){
            @Override
            public int compare(Object o1, Object o2){
                return ((PDSKeyword)o1).compareTo(o2);
            }
        };
    }
}
