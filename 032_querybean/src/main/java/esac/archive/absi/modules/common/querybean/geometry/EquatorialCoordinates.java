package esac.archive.absi.modules.common.querybean.geometry;

/**
 * Equatorial Coordinates is an extension of Coordinates2D class used to define
 * a position on the "celestial sphere" using the equatorial coordinate system.
 * The position is defined by the right ascension and the declination of the
 * position. A reference epoch is provided since equatorial coordinates change
 * with time due to the precession of the Earth axis.
 */
public class EquatorialCoordinates extends Coordinates2D {
/**
 * Index values kept in epochidx; nothing checks that a given epoch is one of these two.
 */
public static final int EPOCH_B1950 = 0;
public static final int EPOCH_J2000 = 1;

private int epochidx;

/**
 * Default constructor, using the J2000 epoch.
 */
public EquatorialCoordinates() {
	// The literal 1 equals EPOCH_J2000; the angles stay null in this case.
	epochidx = 1;
}

/**
 * Constructs an EquatorialCoordinates object assuming the J2000 epoch as
 * reference
 * 
 * @param ra
 *            the right ascension (alpha)
 * @param dec
 *            the declination (delta)
 */
public EquatorialCoordinates(Angle ra, Angle dec) {
	// Delegating keeps J2000 as the one default for the two-angle form.
	this(ra, dec, EPOCH_J2000);
}

/**
 * Constructs an EquatorialCoordinates object
 * 
 * @param ra
 *            the right ascension (alpha)
 * @param dec
 *            the declination (delta)
 * @param epoch
 *            the equatorial epoch
 */
public EquatorialCoordinates(Angle ra, Angle dec, int epoch) {
	super(ra, dec);
	// Any int is accepted, including values other than the two constants.
	epochidx = epoch;
}

/**
 * @return Returns the declination
 */
public Angle getDec() {
	return super.getLatitude();
}

/**
 * @return Returns the equatorial epoch.
 */
public int getEpoch() {
	return epochidx;
}

/**
 * @return Returns the right ascension
 */
public Angle getRa() {
	return super.getLongitude();
}

/**
 * @param epoch
 *            sets the equatorial epoch
 */
public void setEpoch(int epoch) {
	epochidx = epoch;
}

/**
 * @param dec
 *            the declination
 */
public void setDec(Angle dec) {
	super.setLatitude(dec);
}

/**
 * @param ra
 *            the right ascension
 */
public void setRa(Angle ra) {
	super.setLongitude(ra);
}

public String toString() {
	StringBuffer stringFinal = new StringBuffer();
	stringFinal.append("\n      Ra: ").append(this.getRa());
	stringFinal.append("\n      Dec: ").append(this.getDec());
	// The epoch prints as its raw index, 0 or 1, not as a name.
	stringFinal.append("\n      Epoch: ").append(this.getEpoch());
	return stringFinal.toString();
}

}
