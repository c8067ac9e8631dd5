package esac.archive.absi.modules.common.querybean.geometry.coordinatesystems;

/**
 * Shares the ra/dec mapping of EquatorialCoordinates but carries no epoch, so the two are distinct
 * types with no conversion between them here.
 */
public class IcrsCoordinates extends Coordinates2D {

    private static final long serialVersionUID = -7978735664930760551L;

    public IcrsCoordinates(Angle ra, Angle dec) {
        super(ra, dec);
    }

    /**
     * @return the ra, ICRS coordinate
     */
    public Angle getRa() {
        return super.getLongitude();
    }

    /**
     * @return the dec, ICRS coordinate
     */
    public Angle getDec() {
        return super.getLatitude();
    }

    /**
     * @param ra
     *            the ra, ICRS coordinate
     */
    public void setRa(final Angle ra) {
        super.setLongitude(ra);
    }

    /**
     * @param dec
     *            the dec, ICRS coordinate
     */
    public void setDec(final Angle dec) {
        super.setLatitude(dec);
    }

    @Override
    public String toString() {
        // Starts with a newline, like the other coordinate classes, so it reads as nested lines.
        StringBuffer stringFinal = new StringBuffer();
        stringFinal.append("\n      ICRS Right Ascension: ");
        stringFinal.append(getRa());
        stringFinal.append("\n      ICRS Declination: ");
        stringFinal.append(getDec());
        return stringFinal.toString();
    }

}
