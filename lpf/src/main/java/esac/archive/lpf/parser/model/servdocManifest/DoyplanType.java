package esac.archive.lpf.parser.model.servdocManifest;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DoyplanType complex type: the events of the planned day.
 *
 * <pre>
 * &lt;complexType name="DoyplanType">
 *   &lt;sequence>
 *     &lt;element name="event" type="EventType" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DoyplanType", propOrder = {"event"})
public class DoyplanType {
    // Null until getEvent or unmarshalling sets it. Zero events is valid here (minOccurs 0).
    protected List<EventType> event;

    /**
     * Gets the value of the event property (the live list).
     */
    public List<EventType> getEvent() {
        // There is no setter: callers fill the returned list, which is this field itself.
        if (event == null) {
            event = new ArrayList<EventType>();
        }
        return this.event;
    }
}
