/*
 * Stores the sky position of a plane as typed values in the attribute store inherited from
 * ResultBeanItem, keyed by Attribute objects taken from the POSITION entity of the EHSTModel
 * singleton. Each setter writes a value under its key, and the matching getter reads it back with
 * a cast, so a value of another type stored under the same key would make the getter throw
 * ClassCastException. Equality and hashing both use only ra, dec and fov size, so equal positions
 * always share a hash.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EPosition;

import java.io.Serializable;

public class PositionTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = -4171148549421484012L;

    /**
     * Field initializers run in textual order, so this must stay above the key fields. If it were
     * moved below them, position would still be null when they read from it and construction would
     * throw NullPointerException.
     */
    private EPosition position = EHSTModel.getInstance().POSITION;

    /**
     * Each key is read once per instance from the shared model. The getter and setter of one value
     * must use the same key, or a value written is never read back.
     */
    private final Attribute PLANE_ID = position.PLANE_ID;
    private final Attribute RA = position.RA;
    private final Attribute DEC = position.DEC;
    private final Attribute GAL_LAT = position.GAL_LAT;
    private final Attribute GAL_LON = position.GAL_LON;
    private final Attribute ECL_LAT = position.ECL_LAT;
    private final Attribute ECL_LON = position.ECL_LON;
    private final Attribute SPATIAL_RESOLUTION = position.SPATIAL_RESOLUTION;
    private final Attribute FOV_SIZE = position.FOV_SIZE;
    private final Attribute STC_S = position.STC_S;

    /**
     * getPlaneId
     * 
     * @return
     */
    public final String getPlaneId() {
        return (String) super.getAttribute(PLANE_ID);
    }

    /**
     * setPlaneId
     * 
     * @param planeId
     */
    public final void setPlaneId(final String planeId) {
        super.setAttribute(PLANE_ID, planeId);
    }

    /**
     * getRa
     * 
     * @return
     */
    public final Double getRa() {
        return (Double) super.getAttribute(RA);
    }

    /**
     * setRa
     * 
     * @param ra
     */
    public final void setRa(final Double ra) {
        super.setAttribute(RA, ra);
    }

    /**
     * getDec
     * 
     * @return
     */
    public final Double getDec() {
        return (Double) super.getAttribute(DEC);
    }

    /**
     * setDec
     * 
     * @param dec
     */
    public final void setDec(final Double dec) {
        super.setAttribute(DEC, dec);
    }

    /**
     * getGalLat
     * 
     * @return
     */
    public final Double getGalLat() {
        return (Double) super.getAttribute(GAL_LAT);
    }

    /**
     * setGalLat
     * 
     * @param galLat
     */
    public final void setGalLat(final Double galLat) {
        super.setAttribute(GAL_LAT, galLat);
    }

    /**
     * getGalLon
     * 
     * @return
     */
    public final Double getGalLon() {
        return (Double) super.getAttribute(GAL_LON);
    }

    /**
     * setGalLon
     * 
     * @param galLon
     */
    public final void setGalLon(final Double galLon) {
        super.setAttribute(GAL_LON, galLon);
    }

    /**
     * getEclLat
     * 
     * @return
     */
    public final Double getEclLat() {
        return (Double) super.getAttribute(ECL_LAT);
    }

    /**
     * setEclLat
     * 
     * @param eclLat
     */
    public final void setEclLat(final Double eclLat) {
        super.setAttribute(ECL_LAT, eclLat);
    }

    /**
     * getEclLon
     * 
     * @return
     */
    public final Double getEclLon() {
        return (Double) super.getAttribute(ECL_LON);
    }

    /**
     * setEclLon
     * 
     * @param eclLon
     */
    public final void setEclLon(final Double eclLon) {
        super.setAttribute(ECL_LON, eclLon);
    }

    /**
     * getSpacialResolution
     * 
     * @return
     */
    public final Double getSpacialResolution() {
        return (Double) super.getAttribute(SPATIAL_RESOLUTION);
    }

    /**
     * setSpacialResolution
     * 
     * @param spatialResolution
     */
    public final void setSpacialResolution(final Double spatialResolution) {
        super.setAttribute(SPATIAL_RESOLUTION, spatialResolution);
    }

    /**
     * getFovSize
     * 
     * @return
     */
    public final Double getFovSize() {
        return (Double) super.getAttribute(FOV_SIZE);
    }

    /**
     * setFovSize
     * 
     * @param fovSize
     */
    public final void setFovSize(final Double fovSize) {
        super.setAttribute(FOV_SIZE, fovSize);
    }

    /**
     * getStcS
     * 
     * @return
     */
    public final String getStcS() {
        // The STC-S region is held as a plain string; nothing here parses or checks it.
        return (String) super.getAttribute(STC_S);
    }

    /**
     * setStcS
     * 
     * @param stc_s
     */
    public final void setStcS(final String stc_s) {
        super.setAttribute(STC_S, stc_s);
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null component adds 0, so a position with all three values null hashes to
        // 31*(31*(31*1+0)+0)+0 = 29791. Double.hashCode mixes the value's bits, so 0.0 and -0.0
        // give different hashes, which matches Double.equals below.
        result = prime * result + ((getRa() == null) ? 0 : getRa().hashCode());
        result = prime * result
                + ((getDec() == null) ? 0 : getDec().hashCode());
        result = prime * result
                + ((getFovSize() == null) ? 0 : getFovSize().hashCode());
        return result;
    }

    /**
     * Positions are equal when ra, dec and fov size all match. Plane id, galactic and ecliptic
     * coordinates, resolution and the STC-S string are ignored. Two positions of different planes
     * at the same coordinates and fov therefore compare equal.
     */
    @Override
    public final boolean equals(final Object inputObject) {

        // There is no identity shortcut, so comparing an object with itself runs all three checks
        // and still ends true.
        if (inputObject == null) {
            return false;
        }
        // The classes must match exactly, so a subclass instance never equals a PositionTO.
        // Because equals and hashCode are final, subclasses cannot change this.
        if (getClass() != inputObject.getClass()) {
            return false;
        }
        final PositionTO other = (PositionTO) inputObject;
        // Each component is compared with Double.equals, which, unlike ==, treats NaN as equal to
        // NaN and 0.0 as different from -0.0. A null on one side matches only a null on the other.
        if (getRa() == null) {
            if (other.getRa() != null) {
                return false;
            }
        } else if (!getRa().equals(other.getRa())) {
            return false;
        }
        if (getDec() == null) {
            if (other.getDec() != null) {
                return false;
            }
        } else if (!getDec().equals(other.getDec())) {
            return false;
        }
        if (getFovSize() == null) {
            if (other.getFovSize() != null) {
                return false;
            }
        } else if (!getFovSize().equals(other.getFovSize())) {
            return false;
        }
        return true;
    }
}
