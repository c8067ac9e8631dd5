/*
 * Holds an angle as a double in one of seven units and converts it in place. Radians, degrees,
 * arcminutes and arcseconds measure arc, while hours, minutes and seconds are time-style units in
 * which one hour is 15 degrees. convertToUnits asks getConversionFactor for a multiplier, built
 * recursively from a few base ratios: 60 from degrees to arcminutes, arcminutes to arcseconds,
 * hours to minutes and minutes to seconds; 15 from hours to degrees; and Math.toDegrees(1) from
 * radians to degrees. Every other factor is a product of these or the reciprocal of one. toString
 * prints the value to four decimals, followed by the unit name.
 */
package esac.archive.absi.modules.common.querybean.geometry.coordinatesystems;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * <p>Represents an angle with several measure units.</p>
 * 
 */
public class Angle implements Serializable {
    
    /** <p>The class version identification.</p> */
    private static final long serialVersionUID = -5966588223893623692L;
    
    /** <p>The formatter for a number, formatting it to 4 fixed decimals. */
    protected static final NumberFormat FORMATTER_NUMBER = new DecimalFormat ( ".0000" );

    /**
     * HOURS, MINUTES and SECONDS measure angle here: they are worth 15, 0.25 and 1/240 degree.
     */
    public enum Unit {
        RADIANS,
        DEGREES,
        ARCMINUTES,
        ARCSECONDS,
        HOURS,
        MINUTES,
        SECONDS
    };
    
    /**
     * The number has meaning only together with unit; convertToUnits changes both at once.
     */
    private double value;
    private Unit unit;    
    
    public Angle (double value, Unit unit) {
        
        this.value = value;
        this.unit = unit;
    }
    
    public Unit getUnit () { return unit; }
    
    public double getValue () { return value; }    
    
    
    /**
     * Rescales this object rather than returning a new Angle, so every holder of it sees the
     * change. For example, 2 HOURS converted to DEGREES is multiplied by 15, leaving 30 DEGREES.
     * Converting back divides, which with doubles may not restore the exact original value. A null
     * current unit throws NullPointerException, and a null target throws IllegalArgumentException
     * before the value is touched.
     */
    public final void convertToUnits (Unit newUnit) {
        
        value *= Angle.getConversionFactor (this.unit, newUnit);
        unit = newUnit;
    }
    
    
    /**
     * Returns the factor that converts a value in the 'from' unit into the 'to' unit.
     */
    private static double getConversionFactor (Unit from, Unit to) {
        
        // The same unit returns 1 without entering the switch, which is why no case below handles
        // its own unit.
        if (from.equals (to))
            return 1.;
        
        double factor = 1.;
        
        switch (from) {
            
            case RADIANS: {
                
                // Math.toDegrees(1.) is 180/pi, about 57.2958, the number of degrees in one
                // radian. The radian chains below multiply it by the degree ratios, e.g. RADIANS
                // to HOURS is 57.2958/15.
                if (to == Unit.DEGREES)
                    factor = Math.toDegrees (1.);
                
                else if (to == Unit.ARCMINUTES)
                    factor = Angle.getConversionFactor (Unit.RADIANS, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.ARCMINUTES);
                
                else if (to == Unit.ARCSECONDS)
                    factor = Angle.getConversionFactor (Unit.RADIANS, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.ARCSECONDS);
                
                else if (to == Unit.HOURS)
                    factor = Angle.getConversionFactor (Unit.RADIANS, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.HOURS);
                
                else if (to == Unit.MINUTES)
                    factor = Angle.getConversionFactor (Unit.RADIANS, Unit.HOURS) *
                    Angle.getConversionFactor (Unit.HOURS, Unit.MINUTES);
                
                else if (to == Unit.SECONDS)
                    factor = Angle.getConversionFactor (Unit.RADIANS, Unit.HOURS) *
                    Angle.getConversionFactor (Unit.HOURS, Unit.SECONDS);
                else
                    throw new IllegalArgumentException ("Conversion between units "
                        + from + " and " + to + " not supported");
                
                break;
            }
            // ------------------------------------------------------------------
            case DEGREES: {
                
                // Derived mostly from the base ratios. DEGREES to RADIANS is 1/57.2958 and DEGREES
                // to HOURS is 1/15. DEGREES to MINUTES goes through hours, 1/15 * 60 = 4, and
                // DEGREES to SECONDS gives 1/15 * 3600 = 240.
                if (to == Unit.RADIANS)
                    factor = 1. / Angle.getConversionFactor (Unit.RADIANS, Unit.DEGREES);
                
                else if (to == Unit.ARCMINUTES)
                    factor = 60.;
                    
                else if (to == Unit.ARCSECONDS)
                    factor = Angle.getConversionFactor (Unit.DEGREES, Unit.ARCMINUTES) *
                    Angle.getConversionFactor (Unit.ARCMINUTES, Unit.ARCSECONDS);
                
                else if (to == Unit.HOURS)
                    factor = 1. / Angle.getConversionFactor (Unit.HOURS, Unit.DEGREES);
                
                else if (to == Unit.MINUTES)
                    factor = Angle.getConversionFactor (Unit.DEGREES, Unit.HOURS) *
                    Angle.getConversionFactor (Unit.HOURS, Unit.MINUTES);
                
                else if (to == Unit.SECONDS)
                    factor = Angle.getConversionFactor (Unit.DEGREES, Unit.HOURS) *
                    Angle.getConversionFactor (Unit.HOURS, Unit.SECONDS);
                
                else
                    throw new IllegalArgumentException ("Conversion between units "
                        + from + " and " + to + " not supported");
                
                break;
            }
            // ------------------------------------------------------------------
            case ARCMINUTES: {
           
                // ARCMINUTES to HOURS goes through degrees, 1/60 * 1/15 = 1/900, so 90 arcminutes
                // become 0.1 hours.
                if (to == Unit.RADIANS)
                    factor = Angle.getConversionFactor (Unit.ARCMINUTES, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.RADIANS);
                
                else if (to == Unit.DEGREES)
                    factor = 1. / Angle.getConversionFactor (Unit.DEGREES, Unit.ARCMINUTES);
                
                else if (to == Unit.ARCSECONDS)
                    factor = 60.;
                
                else if (to == Unit.HOURS)
                    factor = Angle.getConversionFactor (Unit.ARCMINUTES, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.HOURS);
                
                else if (to == Unit.MINUTES)
                    factor = Angle.getConversionFactor (Unit.ARCMINUTES, Unit.HOURS) *
                    Angle.getConversionFactor (Unit.HOURS, Unit.MINUTES);
                
                else if (to == Unit.SECONDS)
                    factor = Angle.getConversionFactor (Unit.ARCMINUTES, Unit.HOURS) *
                    Angle.getConversionFactor (Unit.HOURS, Unit.SECONDS);
                
                else
                    throw new IllegalArgumentException ("Conversion between units "
                        + from + " and " + to + " not supported");
                
                break;
            }
            // ------------------------------------------------------------------
            case ARCSECONDS: {
                
                // ARCSECONDS to DEGREES is 1/3600, the inverse of DEGREES to ARCMINUTES times
                // ARCMINUTES to ARCSECONDS (60 * 60).
                if (to == Unit.RADIANS)
                    factor = Angle.getConversionFactor (Unit.ARCSECONDS, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.RADIANS);
                
                else if (to == Unit.DEGREES)
                    factor = 1. / Angle.getConversionFactor (Unit.DEGREES, Unit.ARCSECONDS);
                
                else if (to == Unit.ARCMINUTES)
                    factor = 1. / Angle.getConversionFactor (Unit.ARCMINUTES, Unit.ARCSECONDS);
                    
                else if (to == Unit.HOURS)
                    factor = Angle.getConversionFactor (Unit.ARCSECONDS, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.HOURS);
                
                else if (to == Unit.MINUTES)
                    factor = Angle.getConversionFactor (Unit.ARCSECONDS, Unit.HOURS) *
                    Angle.getConversionFactor (Unit.HOURS, Unit.MINUTES);
                
                else if (to == Unit.SECONDS)
                    factor = Angle.getConversionFactor (Unit.ARCSECONDS, Unit.HOURS) *
                    Angle.getConversionFactor (Unit.HOURS, Unit.SECONDS);
                
                else
                    throw new IllegalArgumentException ("Conversion between units "
                        + from + " and " + to + " not supported");
                
                break;
            }
            // ------------------------------------------------------------------
            case HOURS: {
                
                // HOURS holds the two direct ratios of the time-style units, 15 degrees and 60
                // minutes per hour. The others are chained, e.g. HOURS to ARCSECONDS is 15 * 3600
                // = 54000.
                if (to == Unit.RADIANS)
                    factor = Angle.getConversionFactor (Unit.HOURS, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.RADIANS);
                
                else if (to == Unit.DEGREES)
                    factor = 15.;
                
                else if (to == Unit.ARCMINUTES)
                    factor = Angle.getConversionFactor (Unit.HOURS, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.ARCMINUTES);
                
                else if (to == Unit.ARCSECONDS)
                    factor = Angle.getConversionFactor (Unit.HOURS, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.ARCSECONDS);
                
                else if (to == Unit.MINUTES)
                    factor = 60.;
                
                else if (to == Unit.SECONDS)
                    factor = Angle.getConversionFactor (Unit.HOURS, Unit.MINUTES) *
                    Angle.getConversionFactor (Unit.MINUTES, Unit.SECONDS);
                
                else
                    throw new IllegalArgumentException ("Conversion between units "
                        + from + " and " + to + " not supported");
                
                break;
            }
            // ------------------------------------------------------------------
            case MINUTES: {
                
                // MINUTES to DEGREES goes through hours, 1/60 * 15 = 0.25, and the arc units build
                // on that, e.g. MINUTES to ARCMINUTES is 0.25 * 60 = 15.
                if (to == Unit.RADIANS)
                    factor = Angle.getConversionFactor (Unit.MINUTES, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.RADIANS);

                else if (to == Unit.DEGREES)
                    factor = Angle.getConversionFactor (Unit.MINUTES, Unit.HOURS) *
                    Angle.getConversionFactor (Unit.HOURS, Unit.DEGREES);
                
                else if (to == Unit.ARCMINUTES)
                    factor = Angle.getConversionFactor (Unit.MINUTES, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.ARCMINUTES);
                
                else if (to == Unit.ARCSECONDS)
                    factor = Angle.getConversionFactor (Unit.MINUTES, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.ARCSECONDS);
                
                else if (to == Unit.HOURS)
                    factor = 1. / Angle.getConversionFactor (Unit.HOURS, Unit.MINUTES);
                
                else if (to == Unit.SECONDS)
                    factor = 60.;
                
                else
                    throw new IllegalArgumentException ("Conversion between units "
                        + from + " and " + to + " not supported");
                
                break;
            }
            // ------------------------------------------------------------------
            case SECONDS: {
                
                // SECONDS to HOURS is 1/3600, so SECONDS to DEGREES is 15/3600 = 1/240, and
                // SECONDS to ARCSECONDS is 3600/240 = 15.
                if (to == Unit.RADIANS)
                    factor = Angle.getConversionFactor (Unit.SECONDS, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.RADIANS);
                
                else if (to == Unit.DEGREES)
                    factor = Angle.getConversionFactor (Unit.SECONDS, Unit.HOURS) *
                    Angle.getConversionFactor (Unit.HOURS, Unit.DEGREES);
                
                else if (to == Unit.ARCMINUTES)
                    factor = Angle.getConversionFactor (Unit.SECONDS, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.ARCMINUTES);
                
                else if (to == Unit.ARCSECONDS)
                    factor = Angle.getConversionFactor (Unit.SECONDS, Unit.DEGREES) *
                    Angle.getConversionFactor (Unit.DEGREES, Unit.ARCSECONDS);
                
                else if (to == Unit.HOURS)
                    factor = 1. / Angle.getConversionFactor (Unit.HOURS, Unit.SECONDS);
                
                else if (to == Unit.MINUTES)
                    factor = 1. / Angle.getConversionFactor (Unit.MINUTES, Unit.SECONDS);
                else
                    throw new IllegalArgumentException ("Conversion between units "
                        + from + " and " + to + " not supported");
                
                break;
            }
            // The else branches above are reached only when the target unit is null, since the
            // same unit already returned 1 earlier. This default covers a source unit that has no
            // case.
            default:
               throw new IllegalArgumentException ("Conversion between units "
                       + from + " and " + to + " not supported");
        }
        
        return factor;
    }
    
    /**
     * Returns a string representation of this object. 
     */
    @Override
    public String toString () {
        
        StringBuffer stringFinal = new StringBuffer ();        

        // The pattern has no integer digit, so 30 prints as "30.0000" but 0.5 as ".5000". Rounding
        // uses DecimalFormat's default half-even mode, and the decimal separator follows the
        // default locale.
        stringFinal.append (Angle.FORMATTER_NUMBER.format (this.getValue ()));
        // The unit follows in brackets and lower case, giving for example "30.0000[degrees]". A
        // null unit throws NullPointerException here.
        stringFinal.append ("[" + this.getUnit ().toString ().toLowerCase () + "]");

        return stringFinal.toString ();
    }
}
