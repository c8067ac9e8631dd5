package esac.archive.absi.modules.common.querybean.geometry;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Angle is used to identify an angular measure of the "celestial sphere"
 */
public class Angle implements Serializable {
	/**
	 * The pattern has no digit before the point, so 0.5 prints as ".5000" and 12.34567 as
	 * "12.3457".
	 */
	protected static final NumberFormat FORMATTER_NUMBER = new DecimalFormat(
			".0000");

	private double value;
	private AngleUnit unit;

	/**
	 * Default constructor.
	 */
	public Angle() {

	}

	/**
	 * Constructs an Angle
	 * 
	 * @param val
	 *            value of the angle
	 * @param unt
	 *            angle unit
	 */
	public Angle(double val, AngleUnit unt) {
		value = val;
		unit = unt;
	}

	/**
	 * @return Returns the unit.
	 */
	public AngleUnit getUnit() {
		return unit;
	}

	/**
	 * @return Returns the value
	 */
	public double getValue() {
		return value;
	}

	/**
	 * @param unit
	 *            The unit to set.
	 */
	public void setUnit(AngleUnit unit) {
		this.unit = unit;
	}

	/**
	 * @param value
	 *            The value to set.
	 */
	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * Get a string with the properties of the angle
	 */
	public String toString() {
		StringBuffer stringFinal = new StringBuffer();
		stringFinal.append(FORMATTER_NUMBER.format(this.getValue()));
		// This throws a NullPointerException when the unit is unset, as it is after the default
		// constructor.
		stringFinal.append("[" + this.getUnit().getName() + "]");

		return stringFinal.toString();
	}

}
