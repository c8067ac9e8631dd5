/*
 * Carries one map record's fields as a transfer object. Each typed getter and setter reads or
 * writes a value keyed by an attribute descriptor, using the storage inherited from ResultBeanItem
 * rather than plain fields. The descriptors are taken from the map entity of the shared PLAModel
 * instance when an object is created. Equality and hashing use only the ID attribute.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.umlmodel.EMap;
import esac.archive.pla.common.umlmodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

public class MapTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = -9135052481291738380L;
    /**
     * Looked up from the model singleton once per instance at construction. The attribute fields
     * below read from it, so it must be set before them, which field declaration order guarantees.
     */
    private EMap map = PLAModel.getInstance().MAP;

    /**
     * Each descriptor is the key under which the base item stores the matching value. A getter and
     * its setter must use the same descriptor, or a read will not find what a write stored.
     */
    private final Attribute MAP_OID = map.MAP_OID;
    private final Attribute ID = map.ID;
    private final Attribute PIX_TYPE = map.PIX_TYPE;
    private final Attribute NSIDE = map.NSIDE;
    private final Attribute ORDERING = map.ORDERING;
    private final Attribute COORD_SYS = map.COORD_SYS;
    private final Attribute STOKES = map.STOKES;
    private final Attribute FILE = map.FILE;
    private final Attribute SIZE = map.SIZE;
    private final Attribute FREQUENCY = map.FREQUENCY;
    private final Attribute INSTRUMENT_NAME = map.INSTRUMENT_NAME;
    private final Attribute RELEASE_NUMBER = map.RELEASE_NUMBER;
    private final Attribute RELEASE_DATE = map.RELEASE_DATE;

    public MapTO() {
    }

    public Long getMapOid() {
        // Casts whatever value the base item holds for this attribute. A value of another type
        // stored under the same descriptor elsewhere makes the cast throw ClassCastException.
        return (Long) getAttribute(MAP_OID);
    }

    public void setMapOid(Long mapOid) {
        setAttribute(MAP_OID, mapOid);
    }

    public String getId() {
        return (String) getAttribute(ID);
    }

    public void setId(String id) {
        setAttribute(ID, id);
    }

    public String getPixType() {
        return (String) getAttribute(PIX_TYPE);
    }

    public void setPixType(String pixType) {
        setAttribute(PIX_TYPE, pixType);
    }

    public Integer getNSide() {
        return (Integer) getAttribute(NSIDE);
    }

    public void setNSide(Integer nside) {
        setAttribute(NSIDE, nside);
    }

    public String getOrdering() {
        return (String) getAttribute(ORDERING);
    }

    public void setOrdering(String ordering) {
        setAttribute(ORDERING, ordering);
    }

    public String getCoordSys() {
        return (String) getAttribute(COORD_SYS);
    }

    public void setCoordSys(String coordSys) {
        setAttribute(COORD_SYS, coordSys);
    }

    public String getStokes() {
        return (String) getAttribute(STOKES);
    }

    public void setStokes(String stokes) {
        setAttribute(STOKES, stokes);
    }

    public String getFile() {
        return (String) getAttribute(FILE);
    }

    public void setFile(String file) {
        setAttribute(FILE, file);
    }

    public Long getSize() {
        return (Long) getAttribute(SIZE);
    }

    public void setSize(Long size) {
        setAttribute(SIZE, size);
    }

    public Integer getFrequency() {
        return (Integer) getAttribute(FREQUENCY);
    }

    public void setFrequency(Integer frequency) {
        setAttribute(FREQUENCY, frequency);
    }

    public String getInstrumentName() {
        return (String) getAttribute(INSTRUMENT_NAME);
    }

    public void setInstrumentName(String instrumentName) {
        setAttribute(INSTRUMENT_NAME, instrumentName);
    }

    public String getReleaseNumber() {
        return (String) getAttribute(RELEASE_NUMBER);
    }

    public void setReleaseNumber(String releaseNumber) {
        setAttribute(RELEASE_NUMBER, releaseNumber);
    }

    public Date getReleaseDate() {
        return (Date) getAttribute(RELEASE_DATE);
    }

    public void setReleaseDate(Date releaseDate) {
        setAttribute(RELEASE_DATE, releaseDate);
    }

    /**
     * Two map objects are equal when their IDs are equal, whatever their other attributes hold.
     * For example, two objects with ID "a" but sizes 1 and 2 compare equal.
     */
    @Override
    public boolean equals(Object o) {
        MapTO map = null;
        if (o == null) {
            return false;
        }

        if (o instanceof MapTO) {
            map = (MapTO) o;

            return (map.getId().equals(this.getId()));
        } else {
            return false;
        }
    }

    /**
     * Derived from the ID alone, matching equals, so equal objects land in the same bucket of
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }

}
