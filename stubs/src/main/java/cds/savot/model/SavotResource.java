package cds.savot.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for CDS SAVOT's SavotResource (the VOTable reader no registry serves here): the TABLE
 * elements directly under one RESOURCE.
 */
public class SavotResource {

    private final List<TRSet> tables = new ArrayList<TRSet>();

    public SavotResource(Element resource) {
        for (Node t = resource.getFirstChild(); t != null; t = t.getNextSibling()) {
            if ("TABLE".equals(name(t))) {
                tables.add(new TRSet((Element) t));
            }
        }
    }

    /**
     * @param tableIndex zero-based index of the TABLE in this resource
     * @return the rows of that table's TABLEDATA
     */
    public TRSet getTRSet(int tableIndex) {
        return tables.get(tableIndex);
    }

    /** Local name of an element node, null for other nodes. */
    public static String name(Node n) {
        if (n.getNodeType() != Node.ELEMENT_NODE) {
            return null;
        }
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }
}
