/*
 * Holds one search target given as 2D coordinates, together with a radius angle and an associated
 * file line string. Because it implements QueryTargetItem, it is Serializable and can stand in for
 * any target item. Every field is mutable through setters, and toString reports all three values.
 */
package esac.archive.absi.interfaces.ifcs.model.querytarget;

import esac.archive.absi.modules.common.querybean.geometry.Angle;
import esac.archive.absi.modules.common.querybean.geometry.Coordinates2D;

public class QueryTargetCoordinatesItem implements QueryTargetItem {

    private static final long serialVersionUID = 1L;

    private Coordinates2D targetCoordinates;
    private Angle radii;
    private String associatedFileLine;

    /**
     * Assigns each field through its setter, and none of them is checked, so nulls are stored as
     * given.
     */
    public QueryTargetCoordinatesItem(Coordinates2D targetCoordinates, Angle radii, String associatedFileLine) {
        setTargetCoordinates(targetCoordinates);
        setRadii(radii);
        setAssociatedFileLine(associatedFileLine);
    }

    public Coordinates2D getTargetCoordinates() {
        return targetCoordinates;
    }

    public void setTargetCoordinates(Coordinates2D targetCoordinates) {
        this.targetCoordinates = targetCoordinates;
    }

    public Angle getRadii() {
        return radii;
    }

    public String getAssociatedFileLine() {
        return associatedFileLine;
    }

    public void setAssociatedFileLine(String associatedFileLine) {
        this.associatedFileLine = associatedFileLine;
    }

    public void setRadii(Angle radii) {
        this.radii = radii;
    }

    /**
     * Prints three labelled lines, one per field; a null field prints as "null", e.g. a null
     * radius gives "Radii: null".
     */
    public String toString() {
        StringBuffer stringFinal = new StringBuffer();

        stringFinal.append("Coordinates: " + getTargetCoordinates() + "\n");
        stringFinal.append("Radii: " + getRadii() + "\n");
        stringFinal.append("File Line: " + getAssociatedFileLine() + "\n");

        return stringFinal.toString();
    }

}
