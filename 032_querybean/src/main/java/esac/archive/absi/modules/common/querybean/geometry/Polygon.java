/*
 * Describes a two-dimensional polygon as an ordered list of Coordinates2D vertices, with no check
 * on how many there are.
 */
package esac.archive.absi.modules.common.querybean.geometry;

import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Represents a two dimensions polygon.</p>
 * 
 */
public class Polygon implements IShape {
    
    /** <p>The class version identification.</p> */
    private static final long serialVersionUID = -5519413671409206653L;
    
    private List<Coordinates2D> vertices = new ArrayList<Coordinates2D> ();
    
    public Polygon (List<Coordinates2D> vertices) {
        
        // The constructor and the setter copy the given list, so later changes to the caller's
        // list do not reach the polygon, and a null list throws NullPointerException. The getter
        // returns the internal list itself.
        this.vertices = new ArrayList<Coordinates2D> (vertices);
    }
    
    
    public List<Coordinates2D> getVertices () { return vertices; }
    
    public void setVertices (List<Coordinates2D> vertices) {
        
        this.vertices = new ArrayList<Coordinates2D> (vertices);
    }
}
