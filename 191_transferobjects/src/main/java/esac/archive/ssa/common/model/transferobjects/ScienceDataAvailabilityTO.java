/*
 * Holds one science-data availability row: a begin date, an end date and an instrument name, kept
 * as a result bean item whose values live in the inherited attribute store. The keys are resolved
 * from the SSAModel singleton in the no-argument constructor, which the other constructor runs
 * first.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;
import java.util.Date;

public class ScienceDataAvailabilityTO extends ResultBeanItem implements
		Serializable {

	/**
	 * Fixed at zero. Serialized forms stay compatible only as long as this value is left
	 * unchanged.
	 */
	private static final long serialVersionUID = 0L;

	// ---------------------------------------------------------
	// attributes
	// ---------------------------------------------------------

	private final String BEGIN_DATE;
	private final String END_DATE;
	private final String INSTRUMENT_NAME;

	public ScienceDataAvailabilityTO() {
		super();
		// Blank final keys must be assigned on every constructor path. The three-argument
		// constructor gets them through this().
		BEGIN_DATE = SSAModel.getInstance().OBSERVATION.BEGINDATE.getAttributeName();
		END_DATE = SSAModel.getInstance().OBSERVATION.ENDDATE.getAttributeName();
		// This key is the instrument entity name followed directly by the NAME attribute name with
		// no separator, unlike the two date keys, which are bare attribute names.
		INSTRUMENT_NAME = new StringBuffer().append(SSAModel.getInstance().INSTRUMENT.getEntityName())
				.append(SSAModel.getInstance().INSTRUMENT.NAME.getAttributeName()).toString();
	}

	public ScienceDataAvailabilityTO(Date beginDate, Date endDate,
			String instrumentName) {
		// This must be the first statement, so the keys are assigned before the setters use them.
		this();
		setBeginDate(beginDate);
		setEndDate(endDate);
		setInstrumentName(instrumentName);
	}

	// ---------------------------------------------------------

	public final Date getBeginDate() {
		// The accessors are final, so subclasses cannot remap a property to another key. Reads
		// cast the stored value and throw ClassCastException on a type mismatch.
		return (Date) super.getAttribute(BEGIN_DATE);
	}

	public final void setBeginDate(Date date) {
		super.setAttribute(BEGIN_DATE, date);
	}

	public final Date getEndDate() {
		return (Date) super.getAttribute(END_DATE);
	}

	public final void setEndDate(Date date) {
		super.setAttribute(END_DATE, date);
	}

	public final String getInstrumentName() {
		return (String) super.getAttribute(INSTRUMENT_NAME);
	}

	public final void setInstrumentName(String instrumentName) {
		super.setAttribute(INSTRUMENT_NAME, instrumentName);
	}

}
