package cds.savot.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for CDS SAVOT's TRSet (the VOTable reader no registry serves here): the TR rows of a
 * TABLE's DATA/TABLEDATA, in document order.
 */
public class TRSet {

    private final List<TDSet> rows = new ArrayList<TDSet>();

    public TRSet(Element table) {
        for (Node data = table.getFirstChild(); data != null; data = data.getNextSibling()) {
            if ("DATA".equals(SavotResource.name(data))) {
                for (Node td = data.getFirstChild(); td != null; td = td.getNextSibling()) {
                    if ("TABLEDATA".equals(SavotResource.name(td))) {
                        for (Node tr = td.getFirstChild(); tr != null; tr = tr.getNextSibling()) {
                            if ("TR".equals(SavotResource.name(tr))) {
                                rows.add(new TDSet((Element) tr));
                            }
                        }
                    }
                }
            }
        }
    }

    public int getItemCount() {
        return rows.size();
    }

    public TDSet getTDSet(int index) {
        return rows.get(index);
    }
}
