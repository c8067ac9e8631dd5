/*
 * Carries one event flag as a result-bean item, with its id, name and event attribute held in the
 * attribute store under descriptors copied from the model's event flag entity. Equality and
 * hashing both use only the event attribute, so two flags with the same attribute count as one in
 * sets and maps. The owning event type is not a field here; it is stored as the item's parent
 * node.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EEventFlag;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class EventFlagTO extends ResultBeanItem implements Serializable{

	private static final long serialVersionUID = 2235186903898187055L;

	private EEventFlag eventFlag;
	private final Attribute EVENT_FLAG_OID;	
	private final Attribute NAME;
	private final Attribute EVENT_ATTRIBUTE;

	public EventFlagTO() {
		this.eventFlag = PLAModel.getInstance().EVENT_FLAG;
		EVENT_FLAG_OID = eventFlag.EVENT_FLAG_OID;
		NAME = eventFlag.NAME;
		EVENT_ATTRIBUTE = eventFlag.EVENT_ATTRIBUTE;
	}
	
	public Long getEventFlagOid() {
		return (Long)getAttribute(this.EVENT_FLAG_OID);
	}
	
	public void setEventFlagOid(Long eventFlagOid) {
		this.setAttribute(this.EVENT_FLAG_OID, eventFlagOid);
	}

	public String getName() {
		return (String)getAttribute(this.NAME);
	}
	
	public void setName(String name) {
		this.setAttribute(this.NAME, name);
	}

	public String getEventAttribute() {
		return (String)getAttribute(this.EVENT_ATTRIBUTE);
	}
	
	public void setEventAttribute(String eventAttribute) {
		this.setAttribute(this.EVENT_ATTRIBUTE, eventAttribute);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (obj instanceof EventFlagTO) {
			EventFlagTO other = (EventFlagTO)obj;
			return (other.getEventAttribute().equals(this.getEventAttribute()));
		}

		return false;
	}

	/**
	 * Hashes on the event attribute, the same field equals compares.
	 */
	@Override
	public int hashCode() {
		String eventAttribute = this.getEventAttribute();
		return eventAttribute == null ? 0 : eventAttribute.hashCode();
	}

	/**
	 * The event type this flag belongs to, kept as the parent node.
	 */
	public EventTypeTO getEventType() {
		// Returns null when the parent is missing or is some other item type, instead of failing
		// on the cast.
		return getParent() instanceof EventTypeTO ? (EventTypeTO) getParent() : null;
	}

	public void setEventType(EventTypeTO eventType) {
		// Replaces whatever parent the item had, because the event type and the parent are one and
		// the same slot.
		setParent(eventType);
	}
}
