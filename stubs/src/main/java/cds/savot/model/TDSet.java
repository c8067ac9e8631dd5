package cds.savot.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for CDS SAVOT's TDSet (the VOTable reader no registry serves here): the TD cells of one
 * TR row.
 */
public class TDSet {

    private final List<String> cells = new ArrayList<String>();

    public TDSet(Element tr) {
        for (Node td = tr.getFirstChild(); td != null; td = td.getNextSibling()) {
            if ("TD".equals(SavotResource.name(td))) {
                cells.add(td.getTextContent());
            }
        }
    }

    /**
     * @param index zero-based column index
     * @return the text of that cell
     */
    public String getContent(int index) {
        return cells.get(index);
    }
}
