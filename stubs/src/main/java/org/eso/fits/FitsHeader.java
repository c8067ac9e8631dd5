package org.eso.fits;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import nom.tam.fits.Header;
import nom.tam.fits.HeaderCard;
import nom.tam.util.Cursor;

/**
 * Stand-in for ESO's Java FITS library class org.eso.fits.FitsHeader (see FitsFile): the
 * keywords of one header, in file order.
 */
public class FitsHeader {

    private final List<FitsKeyword> keywords = new ArrayList<FitsKeyword>();

    FitsHeader(Header header) {
        Cursor<String, HeaderCard> cards = header.iterator();
        while (cards.hasNext()) {
            HeaderCard card = cards.next();
            if (!"END".equals(card.getKey())) {
                keywords.add(new FitsKeyword(card));
            }
        }
    }

    /** The keywords (FitsKeyword) of the header. */
    public ListIterator getKeywords() {
        return keywords.listIterator();
    }
}
