package esac.archive.absi.modules.sl.targetresolver;

import esac.archive.absi.modules.common.skycoords.AngleUnit;

/**
 * Container for the target name, its coordinates and the epoch in which the coordinates are expressed.
 * It offers two special accessors in order to extract coordinates as numeric values: {@link #getRaInHours()}, {@link #getDecInDegrees()}. 
 */
public class AstronomicalObject {
	
	protected String name_;
	protected String ra_;
	protected String dec_;
	protected TargetResolver.Epoch epoch_;
	
	public AstronomicalObject(String objectName, String ra, String dec) {
		// Coordinates given without an epoch are taken to be J2000, which is the epoch the
		// resolving services return.
		this(objectName,ra,dec,TargetResolver.Epoch.J2000);
	}
	
	public AstronomicalObject(String objectName, String ra, String dec, TargetResolver.Epoch epoch) {
		name_=objectName;
		ra_=ra;
		dec_=dec;
		epoch_=epoch;
	}

	public void setRa(String ra) {
		ra_=ra;
	}
	
	public String getRa() {
		return ra_;
	}
	
	public void setDec(String dec) {
		dec_=dec;
	}
	
	public String getDec() {
		return dec_;
	}
	
	public void setName(String objectName) {
		name_=objectName;
	}
	
	public String getName() {
		return name_;
	}
	
	public void setEpoch(TargetResolver.Epoch epoch) {
		epoch_ = epoch;
	}
	
	public TargetResolver.Epoch getEpoch() {
		return epoch_;
	}
	
	/**
	 * Returns the Right Ascension coordinate expressed in hours.
	 * This method is an utility method for the current {@link #getRa() RA accessor},
	 * which returns it expressed in degrees.
	 * 
	 * @return RA as a Java <em>double</em> value, expressed in hours. 
	 * @throws NumberFormatException If the current RA string value can't be converted into a Java <em>double</em> variable.
	 */
	public double getRaInHours() throws NumberFormatException {
		try {
			// RA is stored in degrees; for example "180" gives 12.0 hours. A null RA surfaces as
			// NumberFormatException rather than NullPointerException.
			return Double.valueOf(getRa()) * AngleUnit.convert(AngleUnit.DEGREES, AngleUnit.HOURS);
		} catch(NullPointerException e) {
			// Double.valueOf(null) throws NullPointerException; it is rethrown as
			// NumberFormatException so callers handle missing and malformed values alike.
			throw new NumberFormatException(e.getMessage());
		}
	}
	
	/**
	 * Returns the Declination coordinate expressed in degrees. This is just a Java <em>double</em>
	 * converted value of current {@link #getDec() Dec accessor}.
	 * 
	 * @return Dec expressed in degrees as a Java <em>double</em> value.
	 * @throws NumberFormatException If current Dec string value can't be converted into a Java <em>double</em> variable.
	 */
	public double getDecInDegrees() throws NumberFormatException {
		try {
			return Double.valueOf(getDec());
		} catch(NullPointerException e) {
			// Same mapping as for RA, so a null Dec also reports as NumberFormatException.
			throw new NumberFormatException(e.getMessage());
		}
	}
	
}
