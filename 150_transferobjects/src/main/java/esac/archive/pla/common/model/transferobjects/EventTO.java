/*
 * Carries one event as a result-bean item: id, title, description, start and end times in two
 * forms, and eight boolean values, all kept in the attribute store under descriptors copied from
 * the model's event entity. Its event type and list of flags are plain Java fields outside that
 * store. Equality and hashing use only the event id, so events with the same id are treated as one
 * in collections, whatever their other values.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EEvent;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class EventTO extends ResultBeanItem implements Serializable{

	private static final long serialVersionUID = 6311469122335296710L;

	private EEvent event;
	private final Attribute EVENT_OID;
	private final Attribute EVENT_ID;
	private final Attribute EVENT_TITLE;
	private final Attribute EVENT_DESCRIPTION;
	/**
	 * START_TIME and END_TIME hold Long values, while the _UTC keys hold Date values. The two
	 * forms are stored separately, and nothing here keeps them in step.
	 */
	private final Attribute START_TIME;
	private final Attribute END_TIME;
	private final Attribute START_TIME_UTC;
	private final Attribute END_TIME_UTC;
	/**
	 * Each of B1 to B8 is read by its isBn getter and written by its setBn setter as a Boolean.
	 */
	private final Attribute B1;
	private final Attribute B2;
	private final Attribute B3;
	private final Attribute B4;
	private final Attribute B5;
	private final Attribute B6;
	private final Attribute B7;
	private final Attribute B8;

	/**
	 * Held directly on this object rather than in the attribute store, so these two are not
	 * reached through getAttribute and setAttribute.
	 */
	private EventTypeTO eventType;
	private List<EventFlagTO> eventFlags;	

	

	public EventTO() {
		this.event = PLAModel.getInstance().EVENT;
		EVENT_OID = event.EVENT_OID;
		EVENT_ID = event.EVENT_ID;
		EVENT_TITLE = event.EVENT_TITLE;
		EVENT_DESCRIPTION = event.EVENT_DESCRIPTION;
		START_TIME = event.START_TIME;
		END_TIME = event.END_TIME;
		START_TIME_UTC = event.START_TIME_UTC;
		END_TIME_UTC = event.END_TIME_UTC;
		B1 = event.B1;
		B2 = event.B2;
		B3 = event.B3;
		B4 = event.B4;
		B5 = event.B5;
		B6 = event.B6;
		B7 = event.B7;
		B8 = event.B8;
	}
	
	public Long getEventOid() {
		return (Long)getAttribute(this.EVENT_OID);
	}
	
	public void setEventOid(Long eventOid) {
		this.setAttribute(this.EVENT_OID, eventOid);
	}

	public String getEventId() {
		return (String)getAttribute(this.EVENT_ID);
	}
	
	public void setEventId(String eventId) {
		this.setAttribute(this.EVENT_ID, eventId);
	}
	
	public String getEventTitle() {
		return (String)getAttribute(this.EVENT_TITLE);
	}
	
	public void setEventTitle(String eventTitle) {
		this.setAttribute(this.EVENT_TITLE, eventTitle);
	}
	
	public String getEventDescription() {
		return (String)getAttribute(this.EVENT_DESCRIPTION);
	}
	
	public void setEventDescription(String eventDescription) {
		this.setAttribute(this.EVENT_DESCRIPTION, eventDescription);
	}
	
	public Long getStartTime() {
		return (Long)getAttribute(this.START_TIME);
	}
	
	public void setStartTime(Long startTime) {
		this.setAttribute(this.START_TIME, startTime);
	}

	public Long getEndTime() {
		return (Long)getAttribute(this.END_TIME);
	}
	
	public void setEndTime(Long endTime) {
		this.setAttribute(this.END_TIME, endTime);
	}
	
	public Date getStartTimeUtc() {
		return (Date)getAttribute(this.START_TIME_UTC);
	}
	
	public void setStartTimeUtc(Date startTimeUtc) {
		this.setAttribute(this.START_TIME_UTC, startTimeUtc);
	}
	
	public Date getEndTimeUtc() {
		return (Date)getAttribute(this.END_TIME_UTC);
	}
	
	public void setEndTimeUtc(Date endTimeUtc) {
		this.setAttribute(this.END_TIME_UTC, endTimeUtc);
	}
	
	public boolean isB1() {
		// The stored value is unboxed to a primitive boolean, so B1 must be set before this is
		// called; a stored null would throw NullPointerException during unboxing. The other isBn
		// getters work the same way.
		return (Boolean)getAttribute(this.B1);
	}
	
	public void setB1(boolean b1) {
		// The primitive argument is autoboxed, so the setters always pass a non-null Boolean to
		// setAttribute.
		this.setAttribute(this.B1, b1);
	}
	
	public boolean isB2() {
		return (Boolean)getAttribute(this.B2);
	}
	
	public void setB2(boolean b2) {
		this.setAttribute(this.B2, b2);
	}
	
	public boolean isB3() {
		return (Boolean)getAttribute(this.B3);
	}
	
	public void setB3(boolean b3) {
		this.setAttribute(this.B3, b3);
	}
	
	public boolean isB4() {
		return (Boolean)getAttribute(this.B4);
	}
	
	public void setB4(boolean b4) {
		this.setAttribute(this.B4, b4);
	}
	
	public boolean isB5() {
		return (Boolean)getAttribute(this.B5);
	}
	
	public void setB5(boolean b5) {
		this.setAttribute(this.B5, b5);
	}
	
	public boolean isB6() {
		return (Boolean)getAttribute(this.B6);
	}
	
	public void setB6(boolean b6) {
		this.setAttribute(this.B6, b6);
	}
	
	public boolean isB7() {
		return (Boolean)getAttribute(this.B7);
	}
	
	public void setB7(boolean b7) {
		this.setAttribute(this.B7, b7);
	}
	
	public boolean isB8() {
		return (Boolean)getAttribute(this.B8);
	}
	
	public void setB8(boolean b8) {
		this.setAttribute(this.B8, b8);
	}
		
	public EventTypeTO getEventType() {
		return eventType;
	}

	public void setEventType(EventTypeTO eventType) {
		this.eventType = eventType;
	}

	public List<EventFlagTO> getEventFlags() {
		// Returns the same list reference given to setEventFlags, so changes the caller makes to
		// that list show up here too.
		return eventFlags;
	}

	public void setEventFlags(List<EventFlagTO> eventFlags) {
		this.eventFlags = eventFlags;
	}	
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (obj instanceof EventTO) {
			EventTO other = (EventTO)obj;
			// Two events are equal when their event ids match. Other attributes, the type and the
			// flags are ignored.
			return (other.getEventId().equals(this.getEventId()));
		}

		return false;
	}

	/**
	 * Hashes on the event id that equals compares; an unset id hashes to zero.
	 */
	@Override
	public int hashCode() {
		String eventId = this.getEventId();
		return eventId == null ? 0 : eventId.hashCode();
	}
}
