/*
 * Extends the exposure transfer object with grating spectroscopy values (exposure id, count rate
 * and its error, filter, grating). These are stored in the inherited attribute store under names
 * taken from the model's TGSP exposure entity. Apart from these attributes, the object can be
 * linked to a separate ExposureTO through the inherited parent slot, which setExposure writes and
 * getExposure reads back.
 */
package esac.archive.exsa.common.model.transferobjects;

import esac.archive.exsa.common.umlmodel.ETGSPExposure;
import esac.archive.exsa.common.umlmodel.EXSAModel;

import java.io.Serializable;

public class TgspExposureTO extends ExposureTO implements Serializable {
	
	private static final long serialVersionUID = -4881988940395571897L;
	/**
	 * Initialized before the key fields below, which read their names from it in declaration
	 * order.
	 */
	private ETGSPExposure tgspExposure = EXSAModel.getInstance().TGSPEXPOSURE;
	
	/** tgspExposureId: the exposure id.*/
	private final String TGSP_EXPOSURE_ID = tgspExposure.TGSP_EXPOSURE_OID.getAttributeName();
	/** count_rate */
	private final String COUNT_RATE = tgspExposure.COUNT_RATE.getAttributeName();
	/** count_rate_error */
	private final String COUNT_RATE_ERROR = tgspExposure.COUNT_RATE_ERROR.getAttributeName();
	/** filter */
	private final String FILTER = tgspExposure.FILTER.getAttributeName();
	/** grating */
	private final String GRATING = tgspExposure.GRATING.getAttributeName();
	
	public TgspExposureTO() {}
	
	//
	// Getters and Setters
	//
	
	public Integer getTgspExposureId() {
		return (Integer) super.getAttribute(TGSP_EXPOSURE_ID);
	}
	public void setTgspExposureId(Integer tgspExposureId) {
		super.setAttribute(TGSP_EXPOSURE_ID, tgspExposureId);
	}
	/**
	 * The count rate and its error are kept as strings, so callers must convert them before doing
	 * arithmetic.
	 */
	public String getCountRate() {
		return (String) super.getAttribute(COUNT_RATE);
	}
	public void setCountRate(String countRate) {
		super.setAttribute(COUNT_RATE, countRate);
	}
	public String getCountRateError() {
		return (String) super.getAttribute(COUNT_RATE_ERROR);
	}
	public void setCountRateError(String countRateError) {
		super.setAttribute(COUNT_RATE_ERROR, countRateError);
	}
	public String getFilter() {
		return (String) super.getAttribute(FILTER);
	}
	public void setFilter(String filter) {
		super.setAttribute(FILTER, filter);
	}
	public String getGrating() {
		return (String) super.getAttribute(GRATING);
	}
	public void setGrating(String grating) {
		super.setAttribute(GRATING, grating);
	}
	public void setExposure(ExposureTO exposureTO) {
		super.setParent(exposureTO);
	}
	public ExposureTO getExposure() {
		// With no parent this yields null; otherwise the parent is cast, so a parent of another
		// type would throw ClassCastException.
		if (super.getParent() == null) {
			return null;
		}
		return (ExposureTO) super.getParent();
	}
}
