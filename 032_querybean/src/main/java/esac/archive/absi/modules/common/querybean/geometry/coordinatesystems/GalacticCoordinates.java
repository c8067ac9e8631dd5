package esac.archive.absi.modules.common.querybean.geometry.coordinatesystems;

/**
 * Galactic l maps to the base longitude and b to the base latitude; the constructor order is (l,
 * b), longitude first.
 */
public class GalacticCoordinates extends Coordinates2D {

    private static final long serialVersionUID = -7880892927047416020L;

    /**
     * Galactic Coordinates.
     * 
     * @param l
     * @param b
     */
    public GalacticCoordinates(Angle l, Angle b) {
        super(l, b);
    }

    /**
     * @return the galactic latitude
     */
    public Angle getB() {
        return super.getLatitude();
    }

    /**
     * @return the galactic longitude
     */
    public Angle getL() {
        return super.getLongitude();
    }

    /**
     * @param b
     *            the galactic latitude to set
     */
    public void setB(final Angle b) {
        super.setLatitude(b);
    }

    /**
     * @param l
     *            the galactic longitude to set
     */
    public void setL(final Angle l) {
        super.setLongitude(l);
    }

    @Override
    public String toString() {
        // Latitude is printed before longitude, the reverse of the constructor order; anything
        // parsing this text depends on that order.
        StringBuffer stringFinal = new StringBuffer();
        stringFinal.append("\n      Galactic Latitude: ");
        stringFinal.append(getB());
        stringFinal.append("\n      Galactic Longitud: ");
        stringFinal.append(getL());
        return stringFinal.toString();
    }
}
