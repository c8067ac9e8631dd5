package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EPlane;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * This class defines a Plane with its attributes.
 * 
 * 
 */
public class PlaneTO extends ResultBeanItem implements Serializable {

	
	/** Serial UID */
	private static final long serialVersionUID = -4171148549421484012L;

	// define the model element:
	private EPlane plane = EHSTModel.getInstance().PLANE;
	
	/** Key Attribute */
	private final Attribute PLANE_OID = plane.PLANE_OID;
	/**
	 * Values are read and written through the superclass attribute store keyed by these model
	 * attributes, so each getter casts to the type its setter accepts; storing another type under
	 * the same attribute makes the getter throw ClassCastException.
	 */
	private Attribute CALIBRATION_LEVEL = plane.CALIBRATION_LEVEL;
	private Attribute PROVENANCE_NAME = plane.PROVENANCE_NAME;
	private Attribute PROVENANCE_VERSION = plane.PROVENANCE_VERSION;
	private Attribute DATA_PRODUCT_TYPE = plane.DATA_PRODUCT_TYPE;
	private Attribute LAST_MODIFIED = plane.LAST_MODIFIED;
	/**
	 * Sky position is kept in three coordinate systems, each set independently; nothing here keeps
	 * RA/DEC consistent with the galactic or ecliptic pairs.
	 */
	private final Attribute RA = plane.RA;
	private final Attribute DEC = plane.DEC;
	private final Attribute GAL_LAT = plane.GAL_LAT;
	private final Attribute GAL_LON = plane.GAL_LON;
	private final Attribute ECL_LAT = plane.ECL_LAT;
	private final Attribute ECL_LON = plane.ECL_LON;
	
	private final Attribute PIXEL_SCALE = plane.PIXEL_SCALE;
	private final Attribute SPACIAL_RESOLUTION = plane.SPACIAL_RESOLUTION;
	
	/**
	 * The wavelength attributes are independent values; no relation such as WAVE_MIN <=
	 * WAVE_CENTRAL <= WAVE_MAX is enforced by this class.
	 */
	private final Attribute WAVE_CENTRAL = plane.WAVE_CENTRAL;
	private final Attribute WAVE_MIN = plane.WAVE_MIN;
	private final Attribute WAVE_MAX = plane.WAVE_MAX;
	private final Attribute WAVE_BANDWITH = plane.WAVE_BANDWITH;
	private final Attribute WAVE_SCALE = plane.WAVE_SCALE;
	private final Attribute WAVE_RESPOWER = plane.WAVE_RESPOWER;
	private final Attribute WAVE_RESPOWER_LAMBDA = plane.WAVE_RESPOWER_LAMBDA;
	
	/**
	 * The artifact list is held directly in this field rather than in the attribute store, so it
	 * is not part of the attribute map and stays null until set.
	 */
	protected List<ArtifactTO> artifactTOList; 
	
	/**
	 * FOOTPRINT is declared but has no accessor here; it is reachable only through the superclass
	 * attribute methods.
	 */
	private final Attribute FOOTPRINT = plane.FOOTPRINT;
	private Attribute DATARELEASE = plane.DATARELEASE;
	
	/** Accessor to the 'PLANE_OID' data member */
	public Integer getPlaneOId() {
		// Returns null when the key has not been set, which equals and hashCode treat as a valid
		// identity.
		return (Integer) super.getAttribute(PLANE_OID);
	}
	
	/** Setter to the 'PLANE_OID' data member */
	public void setPlaneId(final Integer planeOid) {
		super.setAttribute(PLANE_OID, planeOid);
	}
	
	/** Accessor to the 'CALIBRATION_LEVEL' data member */
	public String getCalibrationLevel() {
		return (String) super.getAttribute(CALIBRATION_LEVEL);
	}
	
	/** Setter to the 'CALIBRATION_LEVEL' data member */
	public void setCalibrationLevel(final String calibrationLevel) {
		super.setAttribute(CALIBRATION_LEVEL, calibrationLevel);
	}	

	/** Accessor to the 'PROVENANCE_NAME' data member */
	public String getProvenanceName() {
		return (String) super.getAttribute(PROVENANCE_NAME);
	}
	
	/** Setter to the 'PROVENANCE_NAME' data member */
	public void setProvenanceName(final String provenanceName) {
		super.setAttribute(PROVENANCE_NAME, provenanceName);
	}
	
	/** Accessor to the 'PROVENANCE_VERSION' data member */
	public String getProvenanceVersion() {
		return (String) super.getAttribute(PROVENANCE_VERSION);
	}
	
	/** Setter to the 'PROVENANCE_VERSION' data member */
	public void setProvenanceVersion(final String provenanceVersion) {
		super.setAttribute(PROVENANCE_VERSION, provenanceVersion);
	}

	/** Accessor to the 'DATA_PRODUCT_TYPE' data member */
	public String getDataProductType() {
		return (String) super.getAttribute(DATA_PRODUCT_TYPE);
	}
	
	/** Setter to the 'DATA_PRODUCT_TYPE' data member */
	public void setDataProductType(final String dataProductType) {
		super.setAttribute(DATA_PRODUCT_TYPE, dataProductType);
	}

	/** Accessor to the 'LAST_MODIFIED' data member */
	public Date getLastModified() {
		return (Date) super.getAttribute(LAST_MODIFIED);
	}
	
	/** Setter to the 'LAST_MODIFIED' data member */
	public void setLastModified(final Date lastModified) {
		super.setAttribute(LAST_MODIFIED, lastModified);
	}

	/** Accessor to the 'RA' data member */
	public Double getRa() {
		return (Double) super.getAttribute(RA);
	}
	
	/** Setter to the 'RA' data member */
	public void setRa(final Double ra) {
		super.setAttribute(RA, ra);
	}	
	
	/** Accessor to the 'DEC' data member */
	public Double getDec() {
		return (Double) super.getAttribute(DEC);
	}
	
	/** Setter to the 'DEC' data member */
	public void setDec(final Double dec) {
		super.setAttribute(DEC, dec);
	}

	/** Accessor to the 'GAL_LAT' data member */
	public Double getGalLat() {
		return (Double) super.getAttribute(GAL_LAT);
	}
	
	/** Setter to the 'GAL_LAT' data member */
	public void setGalLat(final Double galLat) {
		super.setAttribute(GAL_LAT, galLat);
	}

	/** Accessor to the 'GAL_LON' data member */
	public Double getGalLon() {
		return (Double) super.getAttribute(GAL_LON);
	}
	
	/** Setter to the 'GAL_LON' data member */
	public void setGalLon(final Double galLon) {
		super.setAttribute(GAL_LON, galLon);
	}

	/** Accessor to the 'ECL_LAT' data member */
	public Double getEclLat() {
		return (Double) super.getAttribute(ECL_LAT);
	}
	
	/** Setter to the 'ECL_LAT' data member */
	public void setEclLat(final Double EclLat) {
		super.setAttribute(ECL_LAT, EclLat);
	}

	/** Accessor to the 'ECL_LON' data member */
	public Double getEclLon() {
		return (Double) super.getAttribute(ECL_LON);
	}
	
	/** Setter to the 'ECL_LON' data member */
	public void setEclLon(final Double EclLon) {
		super.setAttribute(ECL_LON, EclLon);
	}
	
	/** Accessor to the 'PIXEL_SCALE' data member */
	public Double getPixelScale() {
		return (Double) super.getAttribute(PIXEL_SCALE);
	}
	
	/** Setter to the 'PIXEL_SCALE' data member */
	public void setPixelScale(final Double pixelScale) {
		super.setAttribute(PIXEL_SCALE, pixelScale);
	}
	
	/** Accessor to the 'SPACIAL_RESOLUTION' data member */
	public Double getSpacialResolution() {
		return (Double) super.getAttribute(SPACIAL_RESOLUTION);
	}
	
	/** Setter to the 'SPACIAL_RESOLUTION' data member */
	public void setSpacialResolution(final Double spacialResolution) {
		super.setAttribute(SPACIAL_RESOLUTION, spacialResolution);
	}
	
	/** Accessor to the 'WAVE_CENTRAL' data member */
	public Double getWaveCentral() {
		return (Double) super.getAttribute(WAVE_CENTRAL);
	}
	
	/** Setter to the 'WAVE_CENTRAL' data member */
	public void setWaveCentral(final Double waveCentral) {
		super.setAttribute(WAVE_CENTRAL, waveCentral);
	}
	
	/** Accessor to the 'WAVE_MIN' data member */
	public Double getWaveMin() {
		return (Double) super.getAttribute(WAVE_MIN);
	}
	
	/** Setter to the 'WAVE_MIN' data member */
	public void setWaveMin(final Double waveMin) {
		super.setAttribute(WAVE_MIN, waveMin);
	}
	
	/** Accessor to the 'WAVE_MAX' data member */
	public Double getWaveMax() {
		return (Double) super.getAttribute(WAVE_MAX);
	}
	
	/** Setter to the 'WAVE_MAX' data member */
	public void setWaveMax(final Double waveMax) {
		super.setAttribute(WAVE_MAX, waveMax);
	}
	
	/** Accessor to the 'WAVE_BANDWITH' data member */
	public Double getWaveBandwith() {
		return (Double) super.getAttribute(WAVE_BANDWITH);
	}
	
	/** Setter to the 'WAVE_BANDWITH' data member */
	public void setWaveBandwith(final Double waveBandwith) {
		super.setAttribute(WAVE_BANDWITH, waveBandwith);
	}
	
	/** Accessor to the 'WAVE_SCALE' data member */
	public Double getWaveScale() {
		return (Double) super.getAttribute(WAVE_SCALE);
	}
	
	/** Setter to the 'WAVE_SCALE' data member */
	public void setWaveScale(final Double waveScale) {
		super.setAttribute(WAVE_SCALE, waveScale);
	}

	/** Accessor to the 'WAVE_RESPOWER' data member */
	public Double getWaveRespower() {
		return (Double) super.getAttribute(WAVE_RESPOWER);
	}
	
	/** Setter to the 'WAVE_RESPOWER' data member */
	public void setWaveRespower(final Double waveRespower) {
		super.setAttribute(WAVE_RESPOWER, waveRespower);
	}
	
	/** Accessor to the 'WAVE_RESPOWER_LAMBDA' data member */
	public Double getWaveRespowerLambda() {
		return (Double) super.getAttribute(WAVE_RESPOWER_LAMBDA);
	}
	
	/** Setter to the 'WAVE_RESPOWER_LAMBDA' data member */
	public void setWaveRespowerLambda(final Double waveRespowerLambda) {
		super.setAttribute(WAVE_RESPOWER_LAMBDA, waveRespowerLambda);
	}
	
	/** Accessor to the 'DATARELEASE' data member */
	public Date getDataRelease() {
		return (Date) super.getAttribute(DATARELEASE);
	}
	
	/** Setter to the 'DATARELEASE' data member */
	public void setDataRelease(final Date dataRelease) {
		super.setAttribute(DATARELEASE, dataRelease);
	}
	
	
	/**
	 * Returns the held list itself, so changes by the caller are visible in this object.
	 */
	public List<ArtifactTO> getArtifactTOList() {
		return artifactTOList;
	}

	/**
	 * Stores the given reference without copying; null is accepted and later returned as is.
	 */
	public void setArtifactTOList(List<ArtifactTO> artifactTOList) {
		this.artifactTOList = artifactTOList;
	}
	
	// ------------------------------------------------------------
	// hashCode and equals are impl against the unique attribute(planeOId).
	// ------------------------------------------------------------
	@Override
	public int hashCode() {
		// Only the OID feeds the hash, so two planes with the same OID and different attributes
		// share a hash and compare equal. An unset OID hashes to 31.
		final int prime = 31;
		int result = 1;
		// Changing the OID after the object is placed in a hash-based collection changes its hash
		// and strands the entry.
		Integer planeOid = getPlaneOId();
		result = prime * result + ((planeOid == null) ? 0 : planeOid.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so a subclass instance is never equal to a PlaneTO even with the
		// same OID.
		if (getClass() != obj.getClass())
			return false;
		PlaneTO other = (PlaneTO) obj;
		Integer planeOid = getPlaneOId();
		// Two planes that both lack an OID compare equal, so a set keeps only one of them.
		if (planeOid == null) {
			if (other.getPlaneOId() != null)
				return false;
		} else if (!planeOid.equals(other.getPlaneOId()))
			return false;
		return true;
	}

	
	
}
