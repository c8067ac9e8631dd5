/*
 * Holds the settings of a map re-projection request. The constructor takes a galactic centre and a
 * width and fills rotation, resolution, extension, projection and column number from the DEF_
 * instance fields. The map oid, the target name, the drizzling flag and the map and column lists
 * are set later through setters. Each getter and setter reads or writes one field directly, and
 * toString prints only part of the state.
 */
package esac.archive.pla.common.model.utils;

import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.GalacticCoordinates;

import java.io.Serializable;
import java.util.List;

public class RepMapQueryBean implements Serializable {

    private static final long serialVersionUID = -4343407410489992250L;

    /**
     * The constructor picks GNOMONIC as the default projection.
     */
    public enum ProjectionType {
        GNOMONIC,
        MOLLWEIDE,
        ORTHOGRAPHIC
    }

    /**
     * The defaults are instance fields, not static ones, so each bean holds its own copies; only
     * the constructor reads them.
     */
    private Angle DEF_RESOLUTION       = new Angle(0.25, Angle.Unit.ARCMINUTES);
    private Angle DEF_ROTATION         = new Angle(0.0, Angle.Unit.DEGREES);
    private Integer DEF_EXTENSION      = 1;
    private Integer DEF_COLUMN         = 1;
    private ProjectionType DEF_PROJECTION_TYPE = ProjectionType.GNOMONIC;

    /**
     * The constructor does not set this field, so it stays null until setMapOid is called.
     */
    private Long mapOid;
    private GalacticCoordinates center;
    private Angle width;
    private Angle rotation;
    private Angle resolution;
    private Integer extension;
    /**
     * A primitive int, so it is never unset: it starts at DEF_COLUMN, which is 1.
     */
    private int columnNumber;
    private ProjectionType projectionType;
    /**
     * Name of the target the centre was resolved from; null when the centre was given as
     * coordinates.
     */
    private String centerTarget;
    /**
     * Whether the map is re-projected by drizzling; null until set.
     */
    private Boolean useDrizzling;
    /**
     * Oids of the maps to re-project.
     */
    private List<String> mapList;
    /**
     * Columns to re-project, as 1-based column numbers, or "All".
     */
    private List<String> columnIndexList;

                            // ::::::::::::::::::::::::::::::::::::::::::::::::

    public RepMapQueryBean(GalacticCoordinates center,  // l, b
                           Angle               width    // ROI Width
                           ) {
        this.setCenter(center);
        this.setWidth(width);
        // Apart from the centre and width, every value comes from the defaults: 0 degrees
        // rotation, 0.25 arcminute resolution, extension 1 and column 1.
        this.setRotation(DEF_ROTATION);
        this.setResolution(DEF_RESOLUTION);
        this.setExtension(DEF_EXTENSION);
        this.setProjectionType(DEF_PROJECTION_TYPE);
        this.setColumnNumber(DEF_COLUMN);
    }

                            // ::::::::::::::::::::::::::::::::::::::::::::::::

    public Long getMapOid() {
        return mapOid;
    }
    public void setMapOid(Long mapOid) {
        this.mapOid = mapOid;
    }

    public String getCenterTarget() {
        return centerTarget;
    }
    public void setCenterTarget(String centerTarget) {
        this.centerTarget = centerTarget;
    }

    public List<String> getMapList() {
        return mapList;
    }
    public void setMapList(List<String> mapList) {
        this.mapList = mapList;
    }

    public List<String> getColumnIndexList() {
        return columnIndexList;
    }
    public void setColumnIndexList(List<String> columnIndexList) {
        this.columnIndexList = columnIndexList;
    }

    public Boolean getUseDrizzling() {
        return useDrizzling;
    }
    public void setUseDrizzling(Boolean useDrizzling) {
        this.useDrizzling = useDrizzling;
    }

    public GalacticCoordinates getCenter() {
        return center;
    }
    public void setCenter(GalacticCoordinates center) {
        this.center = center;
    }

    public Angle getWidth() {
        return width;
    }
    public void setWidth(Angle width) {
        this.width = width;
    }

    public Angle getRotation() {
        return rotation;
    }
    public void setRotation(Angle rotation) {
        this.rotation = rotation;
    }

    public Angle getResolution() {
        return resolution;
    }
    public void setResolution(Angle resolution) {
        this.resolution = resolution;
    }

    public Integer getExtension() {
        return extension;
    }
    public void setExtension(Integer extension) {
        this.extension = extension;
    }

    public ProjectionType getProjectionType() {
        return projectionType;
    }
    public void setProjectionType(ProjectionType projectionType) {
        this.projectionType = projectionType;
    }

    public int getColumnNumber() {
        return columnNumber;
    }
    public void setColumnNumber(int columnNumber) {
        this.columnNumber = columnNumber;
    }

                            // ::::::::::::::::::::::::::::::::::::::::::::::::

    @Override
    public String toString() {
        // Prints the centre, column number, extension, map oid, projection, resolution and width.
        // Rotation, target, drizzling and both lists are left out.
        StringBuffer buffer = new StringBuffer();
        buffer.append("\ngetCenter()").append(this.getCenter());
        buffer.append("\ngetColumnNumber()").append(this.getColumnNumber());
        buffer.append("\ngetColumnNumber()").append(this.getColumnNumber());
        buffer.append("\ngetExtension()").append(this.getExtension());
        buffer.append("\ngetMapOid()").append(this.getMapOid());
        buffer.append("\ngetProjectionType()").append(this.getProjectionType());
        buffer.append("\ngetResolution()").append(this.getResolution());
        buffer.append("\ngetRoiWidth").append(this.getWidth());
        return buffer.toString();
    }
}
