package esac.archive.absi.modules.common.querybean.geometry.coordinatesystems;

/**
 * Right ascension is stored as the base longitude and declination as the base latitude, so
 * base-class logic sees plain longitude/latitude values.
 */
public class EquatorialCoordinates extends Coordinates2D {

    public enum Epoch {
        B1950, J2000
    }

    private static final long serialVersionUID = -2879051552258635619L;
    /**
     * The J2000 default is overwritten by every constructor call, so a null passed in leaves the
     * epoch null.
     */
    private Epoch epoch = Epoch.J2000;

    /**
     * Equatorial Coordinates.
     * 
     * @param ra
     * @param dec
     * @param epoch
     */
    public EquatorialCoordinates(Angle ra, Angle dec, Epoch epoch) {
        super(ra, dec);
        // Epoch is kept only here; the base class holds just the two angles.
        this.epoch = epoch;
    }

    /**
     * @return the dec
     */
    public Angle getDec() {
        return super.getLatitude();
    }

    /**
     * @return the epoch
     */
    public Epoch getEpoch() {
        return this.epoch;
    }

    /**
     * @return the ra (longitude)
     */
    public Angle getRa() {
        return super.getLongitude();
    }

    /**
     * @param epoch
     *            the epoch to set
     */
    public void setEpoch(final Epoch epoch) {
        this.epoch = epoch;
    }

    /**
     * @param dec
     *            the dec to set
     */
    public void setDec(final Angle dec) {
        super.setLatitude(dec);
    }

    /**
     * @param ra
     *            the ra (longitude) to set
     */
    public void setRa(final Angle ra) {
        super.setLongitude(ra);
    }

    @Override
    public String toString() {
        // The output is multi-line and starts with a newline, so it is meant to be nested inside
        // an enclosing object's text.
        StringBuffer stringFinal = new StringBuffer();
        stringFinal.append("\n      Ra: ");
        stringFinal.append(getRa());
        stringFinal.append("\n      Dec: ");
        stringFinal.append(getDec());
        stringFinal.append("\n      Epoch: ");
        stringFinal.append(getEpoch());

        return stringFinal.toString();

    }

}
