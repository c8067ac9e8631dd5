/*
 * Represents one study record in the attribute store inherited from ResultBeanItem. Its keys come
 * from the STUDY and INSTRUMENT entities of the SSAModel instance. It uses the inherited parent
 * link to reach its campaign and the inherited children list to hold its observations. Equality is
 * by study OID, not by id.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.EInstrument;
import esac.archive.ssa.common.umlmodel.EStudy;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class StudyTO extends ResultBeanItem implements Serializable
{
	private static final long serialVersionUID = 6473998100770120956L;

	private EStudy study = SSAModel.getInstance().STUDY;
	private EInstrument instrument = SSAModel.getInstance().INSTRUMENT;

	private final Attribute BEGIN_DATE = study.BEGINDATE;
	private final Attribute END_DATE = study.ENDDATE;
	private final Attribute ID = study.ID;
	private final Attribute INSTRUMENT_NAME = instrument.NAME;
	private final Attribute NAME = study.NAME;
	private final Attribute STUDY_OID = study.STUDY_OID;

	public StudyTO()
	{
		super();
	}

	public Date getBeginDate()
	{
		return (Date)super.getAttribute(BEGIN_DATE);
	}

	public void setBeginDate(Date begin_date)
	{
		super.setAttribute(BEGIN_DATE, begin_date);
	}

	public Date getEndDate()
	{
		return (Date)super.getAttribute(END_DATE);
	}

	public void setEndDate(Date end_date)
	{
		super.setAttribute(END_DATE, end_date);
	}

	public Integer getId()
	{
		return (Integer)super.getAttribute(ID);
	}

	public void setId(Integer id)
	{
		super.setAttribute(ID, id);
	}

	public String getInstrumentName()
	{
		return (String)super.getAttribute(INSTRUMENT_NAME);
	}

	public void setInstrumentName(String instrument_name)
	{
		super.setAttribute(INSTRUMENT_NAME, instrument_name);
	}

	public String getName()
	{
		return (String)super.getAttribute(NAME);
	}

	public void setName(String name)
	{
		super.setAttribute(NAME, name);
	}

	public Integer getStudyOid()
	{
		return (Integer)super.getAttribute(STUDY_OID);
	}

	public void setStudyOid(Integer study_oid)
	{
		super.setAttribute(STUDY_OID, study_oid);
	}

	/**
	 * Climbs at most two levels. For example, with study A under study B under campaign C, A's
	 * parent is B, so the result is B's parent C. If a study's parent is neither a CampaignTO nor
	 * a StudyTO, the cast to StudyTO throws ClassCastException.
	 */
	public CampaignTO getCampaign()
	{
		//There is no parent
		if(super.getParent()==null) return null;

		//The parent is the Campaign
		if(super.getParent() instanceof CampaignTO)
			return (CampaignTO)super.getParent();

		//The parent is the Study
		return (CampaignTO)((StudyTO)super.getParent()).getParent();
	}

	/**
	 * Overwrites the single parent slot, which getCampaign also reads when the parent is another
	 * study.
	 */
	public void setCampaign(CampaignTO name)
	{
		super.setParent(name);
	}

	/**
	 * Returns the inherited children list untyped, so callers cast elements themselves. The list
	 * holds whatever was added with addChild, not only ObservationTO items.
	 */
	public List getObservations()
	{
		return super.getChildren();
	}

	/**
	 * Only addChild is called here. The observation's own getStudy reads its parent, which
	 * ObservationTO.setStudy sets.
	 */
	public void addObservation(ObservationTO observation)
	{
		super.addChild(observation);
	}

	/**
	 * Compares study OIDs, not ids, so two items with the same id but different or missing OIDs
	 * are not equal. Two items with OID 7 are equal even if their names differ.
	 */
	public boolean equals(Object o)
	{
		if(o == null || !(o instanceof StudyTO)
				|| getStudyOid() == null
				|| ((StudyTO)o).getStudyOid() == null)
			return false;

		// Compares by intValue, because Integer objects compared with == would be compared by
		// reference.
		return getStudyOid().intValue() == ((StudyTO)o).getStudyOid().intValue();
	}

	public int hashCode()
	{
		// Uses the OID as the hash to stay consistent with equals, so set the OID before using the
		// item as a hash key.
		if(getStudyOid() == null) return super.hashCode();
		return getStudyOid().intValue();
	}
}
