/*
 * Holds one search target identified by a name string, with a radius angle and an associated file
 * line string. As a QueryTargetItem it is Serializable and interchangeable with the
 * coordinate-based item. Fields are mutable via setters, and toString lists all three.
 */
package esac.archive.absi.interfaces.ifcs.model.querytarget;

import esac.archive.absi.modules.common.querybean.geometry.Angle;

public class QueryTargetNameItem implements QueryTargetItem {

    private static final long serialVersionUID = 1L;

    private String targetName;
    private Angle radii;
    private String associatedFileLine;

    /**
     * Stores the arguments through the setters without checks, so a null name, radius or line is
     * kept as is.
     */
    public QueryTargetNameItem(String targetName, Angle radii, String associatedFileLine) {
        setTargetName(targetName);
        setRadii(radii);
        setAssociatedFileLine(associatedFileLine);
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public Angle getRadii() {
        return radii;
    }

    public void setRadii(Angle radii) {
        this.radii = radii;
    }

    public String getAssociatedFileLine() {
        return associatedFileLine;
    }

    public void setAssociatedFileLine(String associatedFileLine) {
        this.associatedFileLine = associatedFileLine;
    }

    /**
     * Builds three labelled lines, e.g. "Target: X", "Radii: ...", "File Line: ...", each ending
     * in a newline; null fields print as "null".
     */
    public String toString() {
        StringBuffer stringFinal = new StringBuffer();

        stringFinal.append("Target: " + getTargetName() + "\n");
        stringFinal.append("Radii: " + getRadii() + "\n");
        stringFinal.append("File Line: " + getAssociatedFileLine() + "\n");

        return stringFinal.toString();
    }

}
