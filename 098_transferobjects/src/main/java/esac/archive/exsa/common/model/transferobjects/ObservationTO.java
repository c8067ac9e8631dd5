/*
 * Carries one observation row as attributes in the inherited string-keyed store, under names from
 * the model singleton's observation element. The row holds start and end dates, RA, DEC, LII and
 * BII values, epoch, target, proposal type, sequence number and observer. Each getter casts the
 * stored value to the type its setter accepts. The class has no parent accessor of its own;
 * ExposureTO instances point up to it through their parent link.
 */
package esac.archive.exsa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.exsa.common.umlmodel.EObservation;
import esac.archive.exsa.common.umlmodel.EXSAModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ObservationTO extends ResultBeanItem implements Serializable {

	/**
	 * Fixed serialization identifier; changing it breaks reading of instances serialized
	 * beforehand.
	 */
	private static final long serialVersionUID = 3826703755065561885L;
	/**
	 * Declared before the key strings, which read from it during construction; moving it below
	 * them would cause a NullPointerException.
	 */
	private EObservation observation = EXSAModel.getInstance().OBSERVATION;
	private final String START_DATE = observation.START_DATE.getAttributeName();
	private final String END_DATE = observation.END_DATE.getAttributeName();
	private final String RA = observation.RA.getAttributeName();
	private final String DEC = observation.DEC.getAttributeName();
	private final String EPOCH = observation.EPOCH.getAttributeName();
	private final String BII = observation.BII.getAttributeName();
	private final String LII = observation.LII.getAttributeName();
	private final String TARGET_NAME = observation.TARGET_NAME.getAttributeName();
	private final String PROPOSAL_TYPE = observation.PROPOSAL_TYPE.getAttributeName();
	private final String SEQUENCE_NUMBER = observation.SEQUENCE_NUMBER.getAttributeName();
	private final String OBSERVER = observation.OBSERVER.getAttributeName();
	
	public Date getStartDate(){
		return (Date) super.getAttribute(START_DATE);
	}
	
	public void setStartDate(Date date){
		super.setAttribute(START_DATE, date);
	}
	public Date getEndDate(){
		return (Date) super.getAttribute(END_DATE);
	}
	
	public void setEndDate(Date date){
		super.setAttribute(END_DATE, date);
	}
	
	public BigDecimal getRa(){
		return (BigDecimal) super.getAttribute(RA);
	}
	
	public void setRa(BigDecimal ra){
		super.setAttribute(RA, ra);
	}
	
	public BigDecimal getDec(){
		return (BigDecimal) super.getAttribute(DEC);
	}
	
	public void setDec(BigDecimal dec){
		super.setAttribute(DEC, dec);
	}
	
	public String getTargetName(){
		return (String) super.getAttribute(TARGET_NAME);
	}
	
	/**
	 * Epoch is stored as an Integer while the coordinates are BigDecimal. The RA, DEC, LII and BII
	 * getters cast to BigDecimal and fail on any other numeric type placed under those keys.
	 */
	public void setEpoch(Integer epoch){
		super.setAttribute(EPOCH, epoch);
	}
	
	public Integer getEpoch(){
		return (Integer) super.getAttribute(EPOCH);
	}
	
	public void setTargetName(String targetName){
		super.setAttribute(TARGET_NAME, targetName);
	}
	
	public String getProposalType(){
		return (String) super.getAttribute(PROPOSAL_TYPE);
	}
	
	/**
	 * Writes under the PROPOSAL_TYPE key that getProposalType reads.
	 */
	public void setProposalype(String proposalType){
		super.setAttribute(PROPOSAL_TYPE, proposalType);
	}
	
	public BigDecimal getBii(){
		return (BigDecimal) super.getAttribute(BII);
	}
	
	public void setBii(BigDecimal bii){
		super.setAttribute(BII, bii);
	}
	
	public BigDecimal getLii(){
		return (BigDecimal) super.getAttribute(LII);
	}
	
	public void setLii(BigDecimal lii){
		super.setAttribute(LII, lii);
	}
	public Integer getSequenceNumber(){
		return (Integer) super.getAttribute(SEQUENCE_NUMBER);
	}
	
	public void setSequenceNumber(Integer sequenceNumber){
		super.setAttribute(SEQUENCE_NUMBER, sequenceNumber);
	}
	
	public String getObserver(){
		return (String) super.getAttribute(OBSERVER);
	}

	public void setObserver(String observer){
		super.setAttribute(OBSERVER, observer);
	}
	
	
}
