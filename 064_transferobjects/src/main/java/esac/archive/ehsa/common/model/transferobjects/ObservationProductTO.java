/*
 * Carries one observation-to-product link row: its own key, the observation and product keys, and
 * the distribution path. Values live in the inherited ResultBeanItem attribute storage. They are
 * keyed by Attribute objects that the constructor copies from the OBSERVATION_PRODUCT entity of
 * the EHSAModel singleton. Every accessor reads or writes through those keys. The fields are
 * final, so each key is set exactly once per instance, in the constructor, before any accessor can
 * run.
 */
package esac.archive.ehsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehsa.common.entitymodel.EHSAModel;
import esac.archive.ehsa.common.entitymodel.EObservationProduct;

import java.io.Serializable;

/**
 * 
 * ObservationProduct Transfer Object.
 * 
 */
public class ObservationProductTO extends ResultBeanItem implements
		Serializable {

	private static final long serialVersionUID = -1750274237376063301L;
	/**
	 * Kept only so the constructor can read its Attribute keys; no accessor touches it afterwards.
	 */
	private EObservationProduct observationProductEntity = null;

	private final Attribute OBSERVATION_PRODUCT_OID;
	private final Attribute OBSERVATION_OID;
	private final Attribute PRODUCT_OID;
	private final Attribute DISTRIBUTION_PATH;

	public ObservationProductTO() {

		observationProductEntity = EHSAModel.getInstance().OBSERVATION_PRODUCT;

		// All four keys must be read from the entity after it is assigned above, since the final
		// fields cannot be set anywhere else.
		OBSERVATION_PRODUCT_OID = observationProductEntity.OBSERVATION_PRODUCT_OID;
		OBSERVATION_OID = observationProductEntity.OBSERVATION_OID;
		PRODUCT_OID = observationProductEntity.PRODUCT_OID;
		DISTRIBUTION_PATH = observationProductEntity.DISTRIBUTION_PATH;
	}

	/**
	 * The primary key of the ObservationProduct
	 * 
	 * @return
	 */
	public Integer getObservationProductOid() {
		return (Integer) super.getAttribute(OBSERVATION_PRODUCT_OID);
	}

	public void setObservationProductOid(Integer observationProductOid) {
		super.setAttribute(OBSERVATION_PRODUCT_OID, observationProductOid);
	}

	/**
	 * The primary key of the Observation
	 * 
	 * @return
	 */
	public Integer getObservationOid() {
		return (Integer) super.getAttribute(OBSERVATION_OID);
	}

	public void setObservationOid(Integer observationOID) {
		super.setAttribute(OBSERVATION_OID, observationOID);
	}

	/**
	 * The foreign key to link to the Product
	 * 
	 * @return
	 */
	public Integer getProductOid() {
		// The cast throws ClassCastException if the stored value is not an Integer, for example a
		// Long placed under PRODUCT_OID directly through the base class.
		return (Integer) super.getAttribute(PRODUCT_OID);
	}

	public void setProductOid(Integer productOid) {
		super.setAttribute(PRODUCT_OID, productOid);
	}

	/**
	 * The distribution path to get the Product
	 * 
	 * @return
	 */
	public String getDistributionPath() {
		return (String) super.getAttribute(DISTRIBUTION_PATH);
	}

	public void setDistributionPath(String distributionPath) {
		super.setAttribute(DISTRIBUTION_PATH, distributionPath);
	}
}
