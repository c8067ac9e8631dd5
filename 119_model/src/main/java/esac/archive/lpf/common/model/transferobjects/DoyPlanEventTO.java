/*
 * Carries one plan event's values (OID, start and end time, duration, description, marker,
 * segmentation flag) in the attribute store inherited from ResultBeanItem, keyed by Attribute
 * objects taken from the shared LPFModel DOY_PLAN_EVENT entity. Each typed getter reads its key
 * and casts the result, and each setter writes the same key, so a getter returns null until its
 * setter has run. Equality and hashing follow the event OID, falling back to instance identity
 * while the OID is unset.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EDoyPlanEvent;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;
import java.util.Date;

public class DoyPlanEventTO extends ResultBeanItem implements Serializable {
	
	
	private static final long serialVersionUID = -3577194915862746424L;
	
	

	/**
	 * Must stay above the Attribute fields: instance fields initialize in textual order, and each
	 * field below reads from this entity, so moving them above it would dereference null.
	 */
	private EDoyPlanEvent doyPlanEvent = LPFModel.getInstance().DOY_PLAN_EVENT;
	
    private final Attribute DOY_PLAN_EVENT_OID = doyPlanEvent.DOY_PLAN_EVENT_OID;
    private final Attribute DURATION = doyPlanEvent.DURATION;
    private final Attribute END_TIME = doyPlanEvent.END_TIME;
    private final Attribute EVENT_DESCRIPTION = doyPlanEvent.EVENT_DESCRIPTION;
    private final Attribute EVENT_MARKER = doyPlanEvent.EVENT_MARKER;
    private final Attribute SEGMENTATION_FLAG = doyPlanEvent.SEGMENTATION_FLAG;
    private final Attribute START_TIME = doyPlanEvent.START_TIME;

	
	
	private ServiceDocumentTO serviceDocumentPlan = null;
	
	public Long getDoyPlanEventOid() {
		return (Long)getAttribute(DOY_PLAN_EVENT_OID);
	}
	
	public void setDoyPlanEventOid(Long doyPlanEventOid) {
		this.setAttribute(DOY_PLAN_EVENT_OID, doyPlanEventOid);
	}
	
	public Integer getDuration() {
		return (Integer)getAttribute(DURATION);
	}
	
	public void setDuration(Integer duration) {
		this.setAttribute(DURATION, duration);
	}
	
	public Date getEndTime() {
		return (Date)getAttribute(END_TIME);
	}
	
	public void setEndTime(Date endTime) {
		this.setAttribute(END_TIME, endTime);
	}

	public String getEventDescription() {
		return (String)getAttribute(EVENT_DESCRIPTION);
	}
	
	public void setEventDescription(String eventDescription) {
		this.setAttribute(EVENT_DESCRIPTION, eventDescription);
	}
	
	public String getEventMarker() {
		return (String)getAttribute(EVENT_MARKER);
	}
	
	public void setEventMarker(String eventMarker) {
		this.setAttribute(EVENT_MARKER, eventMarker);
	}
	
	public String getSegmentationFlag() {
		return (String)getAttribute(SEGMENTATION_FLAG);
	}
	
	public void setSegmentationFlag(String segmentationFlag) {
		this.setAttribute(SEGMENTATION_FLAG, segmentationFlag);
	}
	
	public Date getStartTime() {
		return (Date)getAttribute(START_TIME);
	}
	
	public void setStartTime(Date startTime) {
		this.setAttribute(START_TIME, startTime);
	}
	

	public ServiceDocumentTO getServiceDocumentPlan() {
		return serviceDocumentPlan;
	}
	
	@Override
	public boolean equals(Object o){
		if (o==null)return false;
		if (o instanceof DoyPlanEventTO){
			DoyPlanEventTO ao = (DoyPlanEventTO)o;
			// Two events are equal when the other's OID equals this one's; if the other has no
			// OID, only the very same instance counts, so two new events that both have null OIDs
			// are unequal.
			return ao.getDoyPlanEventOid() == null ? this == ao : ao.getDoyPlanEventOid().equals(getDoyPlanEventOid());
		}
		return false;
	}
	
	@Override
	public int hashCode(){
		// Agrees with equals: events with the same OID get the same hash. Changing the OID while
		// the event is in a hash set or is a map key changes this value and leaves that entry
		// unreachable.
		return this.getDoyPlanEventOid() == null ? System.identityHashCode(this) : this.getDoyPlanEventOid().hashCode();
	}
	
	
	@Override
    public String toString() {
        return LpfModelUtils.doSerializeEntity(this);
    }
	
	

}
