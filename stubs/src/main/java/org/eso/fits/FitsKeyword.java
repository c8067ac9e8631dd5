package org.eso.fits;

import nom.tam.fits.HeaderCard;

/**
 * Stand-in for ESO's Java FITS library class org.eso.fits.FitsKeyword (see FitsFile): one header
 * card with its name, value text, comment and value type.
 */
public class FitsKeyword {

    public static final int NONE = 0;
    /** A card without a value: COMMENT, HISTORY or blank; its text is the comment. */
    public static final int COMMENT = 1;
    public static final int STRING = 2;
    public static final int BOOLEAN = 3;
    public static final int INTEGER = 4;
    public static final int REAL = 5;

    private final String name;
    private final String value;
    private final String comment;
    private final int type;

    FitsKeyword(HeaderCard card) {
        this.name = card.getKey();
        this.value = card.getValue();
        this.comment = card.getComment();
        this.type = typeOf(card);
    }

    private static int typeOf(HeaderCard card) {
        if (card.getValue() == null) {
            return card.isKeyValuePair() ? NONE : COMMENT;
        }
        if (card.isStringValue()) {
            return STRING;
        }
        String text = card.getValue().trim();
        if (text.equals("T") || text.equals("F")) {
            return BOOLEAN;
        }
        return text.matches("[+-]?\\d+") ? INTEGER : REAL;
    }

    public String getName() {
        return name;
    }

    /** The value as written in the card (strings without their quotes), null when it has none. */
    public String getString() {
        return value;
    }

    public String getComment() {
        return comment;
    }

    public int getType() {
        return type;
    }
}
