/*
 * Collects conditions in a raw Vector and renders them as one parenthesised group, joined by a
 * logical operator that is "and" unless set.
 */
package esac.archive.absi.modules.cl.aio.bean;

import java.util.Vector;

public class WhereConditionVector {
    Vector containVector = new Vector();
    String logicalOperator = "and";

    public  WhereConditionVector() {
        containVector = new Vector();
    }

    public void addElement(Object obj) {
        containVector.addElement(obj);
    }

    public String getLogicalOperator() {
        return logicalOperator;
    }

    public void setLogicalOperator(String newLogicalOperator) {
        logicalOperator = newLogicalOperator;
    }


    /**
     * Returns the live Vector, so changes to it show up in later output.
     */
    public Vector getContainVector() {
        return containVector;
    }

    public int size() {
        return containVector.size();
    }

    @Override
    public String toString() {
        // Each element is padded with spaces, and the operator goes only between elements. Two
        // conditions a and b give "( a and b )", and an empty vector gives "()".
        String condition = "(";
        int sizeCont = containVector.size();
        for (int i = 0; i < sizeCont; i++) {
            condition += " " + containVector.elementAt(i).toString() + " ";
            if (i < sizeCont - 1)
                condition += logicalOperator;
        }
        condition += ")";
        return condition;
    }
}
