package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EPlane;
import esac.archive.ehst.common.entitymodel.EPolarization;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Transfer object for one plane. Scalar values are kept in the inherited attribute map, keyed by
 * model attributes. Position, energy and artifacts are held as plain references outside that map.
 */
public class PlaneTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = -4171148549421484012L;

    /**
     * Keys come from the shared model instance, so each getter and setter pair uses the key the
     * model defines for the plane entity.
     */
    private EPlane plane = EHSTModel.getInstance().PLANE;

    private final Attribute PLANE_ID = plane.PLANE_ID;
    private       Attribute CALIBRATION_LEVEL = plane.CALIBRATION_LEVEL;
    private       Attribute DATA_PRODUCT_TYPE = plane.DATA_PRODUCT_TYPE;
    private       Attribute LAST_MODIFIED = plane.LAST_MODIFIED;
    private final Attribute SOFTWARE_VERSION = plane.SOFTWARE_VERSION;
    private final Attribute MAIN_SCIENCE_PLANE = plane.MAIN_SCIENCE_PLANE;
    private final Attribute METADATA_PROVENANCE = plane.METADATA_PROVENANCE;
    /**
     * Observation id and polarization states are keyed by attributes of other entities, so this
     * object also carries values taken from those entities.
     */
    private final Attribute HST_OBSERVATION_ID = 
            EHSTModel.getInstance().OBSERVATION.OBSERVATION_ID;
    private final Attribute POLARIZATION_STATES = 
            EPolarization.getInstance().STATES;

    protected PositionTO positionTO;

    protected EnergyTO energyTO;

    protected List<ArtifactTO> artifactTOList;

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
     * getCalibrationLevel
     * 
     * @return
     */
    public final String getCalibrationLevel() {
        return (String) super.getAttribute(CALIBRATION_LEVEL);
    }

    /**
     * setCalibrationLevel
     * 
     * @param calibrationLevel
     */
    public final void setCalibrationLevel(final String calibrationLevel) {
        super.setAttribute(CALIBRATION_LEVEL, calibrationLevel);
    }

    /**
     * getMetadataProvenance
     * 
     * @return
     */
    public final String getMetadataProvenance() {
        return (String) super.getAttribute(METADATA_PROVENANCE);
    }

    /**
     * setMetadataProvenance
     * 
     * @param metadataProvenance
     */
    public final void setMetadataProvenance(
            final String metadataProvenance) {
        super.setAttribute(METADATA_PROVENANCE, metadataProvenance);
    }

    /**
     * getDataProductType
     * 
     * @return
     */
    public final String getDataProductType() {
        return (String) super.getAttribute(DATA_PRODUCT_TYPE);
    }

    /**
     * setDataProductType
     * 
     * @param dataProductType
     */
    public final void setDataProductType(final String dataProductType) {
        super.setAttribute(DATA_PRODUCT_TYPE, dataProductType);
    }

    /**
     * getLastModified
     * 
     * @return
     */
    public final Date getLastModified() {
        // The stored Date reference itself is returned, so a caller that mutates it changes this
        // object's value.
        return (Date) super.getAttribute(LAST_MODIFIED);
    }

    /**
     * setLastModified
     * 
     * @param lastModified
     */
    public final void setLastModified(
            final Date lastModified) {
        super.setAttribute(LAST_MODIFIED, lastModified);
    }

    /**
     * getSoftwareVersion
     * 
     * @return
     */
    public final String getSoftwareVersion() {
        return (String) super.getAttribute(SOFTWARE_VERSION);
    }

    /**
     * setSoftwareVersion
     * 
     * @param softwareVersion
     */
    public final void setSoftwareVersion(final String softwareVersion) {
        super.setAttribute(SOFTWARE_VERSION, softwareVersion);
    }

    /**
     * getMainSciencePlane
     * 
     * @return
     */
    public final Boolean getMainSciencePlane() {
        return (Boolean) super.getAttribute(MAIN_SCIENCE_PLANE);
    }

    /**
     * setMainSciencePlane
     * 
     * @param mainSciencePlane
     */
    public final void setMainSciencePlane(final Boolean mainSciencePlane) {
        super.setAttribute(MAIN_SCIENCE_PLANE, mainSciencePlane);
    }

    /**
     * getHstObservationId
     * 
     * @return
     */
    public final String getHstObservationId() {
        return (String) super.getAttribute(HST_OBSERVATION_ID);
    }

    /**
     * setHstObservationId
     * 
     * @param hstObservationId
     */
    public final void setHstObservationId(final String hstObservationId) {
        super.setAttribute(HST_OBSERVATION_ID, hstObservationId);
    }

    /**
     * getPolarizationStates
     * 
     * @return
     */
    public final String getPolarizationStates() {
        return (String) super.getAttribute(POLARIZATION_STATES);
    }

    /**
     * setPolarizationStates
     * 
     * @param polarizationStates
     */
    public final void setPolarizationStates(final String polarizationStates) {
        super.setAttribute(POLARIZATION_STATES, polarizationStates);
    }

    /**
     * Returns the positionTO
     * 
     * @return the positionTO
     */
    public final PositionTO getPositionTO() {
        return positionTO;
    }

    /**
     * Sets the positionTO
     * 
     * @param positionTO
     *            positionTO to set
     */
    public final void setPositionTO(final PositionTO positionTO) {
        this.positionTO = positionTO;
    }

    /**
     * Returns the energyTO
     * 
     * @return the energyTO
     */
    public final EnergyTO getEnergyTO() {
        return energyTO;
    }

    /**
     * Sets the energyTO
     * 
     * @param energyTO
     *            energyTO to set
     */
    public final void setEnergyTO(final EnergyTO energyTO) {
        this.energyTO = energyTO;
    }

    /**
     * Returns the artifactTOList
     * 
     * @return the artifactTOList
     */
    public final List<ArtifactTO> getArtifactTOList() {
        // The list is returned as held, so caller changes are seen here. It stays null until set.
        return artifactTOList;
    }

    /**
     * Sets the artifactTOList
     * 
     * @param artifactTOList
     *            artifactTOList to set
     */
    public final void setArtifactTOList(final List<ArtifactTO> artifactTOList) {
        this.artifactTOList = artifactTOList;
    }

    /**
     * The hash depends only on the plane id, which keeps it in step with equals. A null id gives
     * 31*1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime
                * result
                + ((getPlaneId() == null) ? 0 : getPlaneId().hashCode());
        return result;
    }

    /**
     * Planes are equal by plane id alone. Other attributes and the nested position, energy and
     * artifact objects are ignored. Two planes with null ids count as equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so an instance of a subclass never equals a PlaneTO with
        // the same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PlaneTO other = (PlaneTO) obj;
        if (getPlaneId() == null) {
            if (other.getPlaneId() != null) {
                return false;
            }
        } else if (!getPlaneId().equals(other.getPlaneId())) {
            return false;
        }
        return true;
    }
}
