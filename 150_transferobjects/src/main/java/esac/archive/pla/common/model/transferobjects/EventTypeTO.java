/*
 * Carries one event type as a result-bean item, holding its id and name in the attribute store
 * under descriptors copied from the model's event type entity. Equality and the hash both rest on
 * the name alone, so two types with the same name are interchangeable as map keys or set members.
 * EventFlagTO uses this type as the parent node of its flags.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EEventType;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class EventTypeTO extends ResultBeanItem implements Serializable{

	private static final long serialVersionUID = -2098799382767650124L;

	private EEventType eventType;
	private final Attribute EVENT_TYPE_OID;	
	private final Attribute NAME;

	public EventTypeTO() {
		this.eventType = PLAModel.getInstance().EVENT_TYPE;
		EVENT_TYPE_OID = eventType.EVENT_TYPE_OID;
		NAME = eventType.NAME;
	}
	
	public Long getEventTypeOid() {
		return (Long)getAttribute(this.EVENT_TYPE_OID);
	}
	
	public void setEventTypeOid(Long eventTypeOid) {
		this.setAttribute(this.EVENT_TYPE_OID, eventTypeOid);
	}

	public String getName() {
		return (String)getAttribute(this.NAME);
	}
	
	public void setName(String name) {
		this.setAttribute(this.NAME, name);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (obj instanceof EventTypeTO) {
			EventTypeTO other = (EventTypeTO)obj;
			// The oid is not compared, so two rows with different oids but the same name are
			// equal.
			return (other.getName().equals(this.getName()));
		}

		return false;
	}

	/**
	 * Hashes on the name, which is what equals compares.
	 */
	@Override
	public int hashCode() {
		String name = this.getName();
		return name == null ? 0 : name.hashCode();
	}
}
