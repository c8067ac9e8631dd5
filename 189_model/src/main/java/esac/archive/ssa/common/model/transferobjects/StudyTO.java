/*
 * Holds a study's dates, id, name and instrument name as attributes, plus a pagination result bean
 * of its observations stored under a fixed literal key. Its parent is a campaign or another study,
 * and getCampaign climbs at most one study level to reach the campaign. Observations are attached
 * as the item's children through addObservation.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.EInstrument;
import esac.archive.ssa.common.umlmodel.EStudy;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class StudyTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 6473998100770120956L;

	private EStudy study = SSAModel.getInstance().STUDY;
	private EInstrument instrument = SSAModel.getInstance().INSTRUMENT;
	
	private final String BEGIN_DATE = study.BEGINDATE.getAttributeName();
	private final String END_DATE = study.ENDDATE.getAttributeName();
	private final String ID = study.ID.getAttributeName();
	private final String INSTRUMENT_NAME = instrument.getEntityName()+ instrument.NAME.getAttributeName();
	private final String NAME = study.NAME.getAttributeName();
	/**
	 * A plain literal key, unlike the other keys here, which come from the SSAModel descriptors.
	 */
	private final String PAGINATION_OBSERVATIONS = "paginationObservations";

	public Date getBeginDate(){
		return (Date) super.getAttribute(BEGIN_DATE);
	}

	public void setBeginDate(Date beginDate){
		super.setAttribute(BEGIN_DATE, beginDate);
	}

	public Date getEndDate(){
		return (Date) super.getAttribute(END_DATE);
	}

	public void setEndDate(Date endDate){
		super.setAttribute(END_DATE, endDate);
	}

	public Integer getId(){
		return (Integer) super.getAttribute(ID);
	}

	public void setId(Integer id){
		super.setAttribute(ID, id);
	}

	public String getInstrumentName(){
		return (String) super.getAttribute(INSTRUMENT_NAME);
	}

	public void setInstrumentName(String instrumentName){
		super.setAttribute(INSTRUMENT_NAME, instrumentName);
	}

	public String getName(){
		return (String) super.getAttribute(NAME);
	}

	public void setName(String name){
		super.setAttribute(NAME, name);
	}  


	public PaginationRB getPaginationObservations(){
		return (PaginationRB) super.getAttribute(PAGINATION_OBSERVATIONS);
	}

	public void setPaginationObservations(PaginationRB paginationObservations){
		super.setAttribute(PAGINATION_OBSERVATIONS, paginationObservations);
	}  

	/**
	 * There are three cases. With no parent, the result is null. A CampaignTO parent is returned
	 * as it is. Any other parent is cast to StudyTO, and that study's parent is cast to
	 * CampaignTO. So a study nested in a study that sits in a campaign resolves to that campaign.
	 * A null grandparent gives null, while a study grandparent or a non-study parent throws
	 * ClassCastException.
	 */
	public CampaignTO getCampaign() {
		if (super.getParent() == null){
			return null;
		}else if (super.getParent()  instanceof CampaignTO){
			return (CampaignTO) super.getParent();
		}else {
			return  (CampaignTO)  (((StudyTO) super.getParent())).getParent();
		}
	}

	/**
	 * Overwrites the single parent slot. The parameter holds the campaign despite its name.
	 */
	public void setCampaign(CampaignTO name) {
		super.setParent(name);
	}

	/**
	 * Returns the inherited child list untyped, so callers must cast each entry.
	 */
	public List getObservations() {
		return super.getChildren();
	}

	public void addObservation(ObservationTO observation) {
		super.addChild(observation);
	}	
}
