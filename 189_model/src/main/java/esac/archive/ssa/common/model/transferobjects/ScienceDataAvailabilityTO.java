/*
 * Holds an observation's begin date, end date and instrument name as one result item. The values
 * sit in the inherited attribute store, keyed by attributes taken from the SSA model singleton,
 * and each typed getter reads back through the same key its setter writes.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.entitymodel.SSAModel;

import java.io.Serializable;
import java.util.Date;

public class ScienceDataAvailabilityTO extends ResultBeanItem implements
		Serializable {

	private static final long serialVersionUID = 0L;

	// Attribute holding the begin date
	private final Attribute BEGIN_DATE = SSAModel.getInstance().OBSERVATION.BEGINDATE;

	// Attribute holding the end date
	private final Attribute END_DATE = SSAModel.getInstance().OBSERVATION.ENDDATE;

	// Attribute holding the instrument name
	private final Attribute INSTRUMENT_NAME = SSAModel.getInstance().INSTRUMENT.NAME;

	public ScienceDataAvailabilityTO() {
		super();
	}

	/**
	 * Fills all three values through the setters, so the result holds the same entries as an empty
	 * item filled by hand; null arguments are passed on to the store unchanged.
	 */
	public ScienceDataAvailabilityTO(Date beginDate, Date endDate,
			String instrumentName) {
		super();
		setBeginDate(beginDate);
		setEndDate(endDate);
		setInstrumentName(instrumentName);
	}

	public final Date getBeginDate() {
		// The cast throws ClassCastException if anything other than a Date was stored under this
		// key through the inherited setter.
		return (Date) super.getAttribute(BEGIN_DATE);
	}


	public final void setBeginDate(Date beginDate) {
		super.setAttribute(BEGIN_DATE, beginDate);
	}

	public final Date getEndDate() {
		return (Date) super.getAttribute(END_DATE);
	}

	public final void setEndDate(Date endDate) {
		super.setAttribute(END_DATE, endDate);
	}

	public final String getInstrumentName() {
		return (String) super.getAttribute(INSTRUMENT_NAME);
	}

	public final void setInstrumentName(String instrumentName) {
		super.setAttribute(INSTRUMENT_NAME, instrumentName);
	}
}
