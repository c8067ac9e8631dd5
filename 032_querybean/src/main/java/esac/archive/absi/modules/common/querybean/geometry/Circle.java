/*
 * Describes a two-dimensional circle by a centre point and a radius held as an Angle, so the
 * radius carries its own unit and can be converted with Angle.convertToUnits.
 */
package esac.archive.absi.modules.common.querybean.geometry;

import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D;

/**
 * <p>Represents a two dimensions Circle.</p>
 * 
 */
public class Circle implements IShape {
    
    /** <p>The class version identification.</p> */
    private static final long serialVersionUID = 5606124165385051750L;
    
    private Coordinates2D centre;
    private Angle radii;

    public Circle (Coordinates2D centre, Angle radii) {
        
        this.centre = centre;
        this.radii = radii;
    }
    
    public Coordinates2D getCentre () { return centre; }
    
    public Angle getRadii () { return radii; }
    
    public void setCentre (Coordinates2D centre) {  this.centre = centre; }
    
    public void setRadii (Angle radii) { this.radii = radii; }
    
    
 
    /**
     * Returns a string representation of this object. 
     */
    @Override
    public String toString () {
    
        StringBuffer stringFinal = new StringBuffer ();
        
        // The radius is written before the centre, in Angle's four-decimal form: a radius of 0.5
        // degrees gives ".5000[degrees]".
        stringFinal.append ("\n    Circle.Radius: ");
        // The radius is dereferenced directly, so it must be set before printing. Only the centre
        // is checked for null, and a null centre prints as an empty string.
        stringFinal.append (this.getRadii ().toString ());
        stringFinal.append ("\n    Circle.Centre: ");
        stringFinal.append (this.getCentre () == null ? "" : this.getCentre ().toString ());
        
        return stringFinal.toString ();
    }
}
