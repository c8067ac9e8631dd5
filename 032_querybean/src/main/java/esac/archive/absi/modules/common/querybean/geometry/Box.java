/*
 * Describes a two-dimensional box by two opposite corners, a south-west and a north-east
 * Coordinates2D. Both are stored as given, with no check that one lies below or to the left of the
 * other.
 */
package esac.archive.absi.modules.common.querybean.geometry;

import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D;

/**
 * <p>Two dimensions box.</p>
 * 
 */

public class Box implements IShape {
    
    /** <p>The class version identification.</p> */
    private static final long serialVersionUID = 1559412219829402319L;
    
    private Coordinates2D posSw;
    private Coordinates2D posNe;
    
    public Box (Coordinates2D sw, Coordinates2D ne) {
        
        posSw = sw;
        posNe = ne;
    }
    
    public Coordinates2D getNE () { return posNe; }
    
    public Coordinates2D getSW () { return posSw; }
    
    
    public void setNE (Coordinates2D pos) { posNe = pos; }
    
    public void setSw (Coordinates2D pos) { posSw = pos; }
    
    
    /**
     * Returns a string representation of this object. 
     */    
    @Override
    public String toString () {
        
        // Prints the north-east corner before the south-west one. A null corner appears as the
        // text "null", which is how StringBuffer.append handles a null object.
        StringBuffer stringFinal = new StringBuffer (); 
        
        stringFinal.append ("\n    Box.NE: ");
        stringFinal.append (this.getNE ());
        stringFinal.append ("\n    Box.SW: ");
        stringFinal.append (this.getSW ());
        
        return stringFinal.toString ();
    }
}
