package esac.archive.lpf.parser.model.servDocPlan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the doyplan root element: the events planned for one day of year.
 *
 * <pre>
 * &lt;element name="doyplan">
 *   &lt;complexType>
 *     &lt;sequence>
 *       &lt;element name="event" type="EventType" maxOccurs="unbounded" minOccurs="0"/>
 *     &lt;/sequence>
 *   &lt;/complexType>
 * &lt;/element>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"event"})
@XmlRootElement(name = "doyplan")
public class Doyplan {
    // Null until the first getEvent call or an unmarshalled event. The getter turns an empty
    // doyplan into an empty list, never null.
    protected List<EventType> event;

    /**
     * Gets the value of the event property (the live list).
     */
    public List<EventType> getEvent() {
        // There is no setter: callers add events to the returned list, which is this field itself.
        if (event == null) {
            event = new ArrayList<EventType>();
        }
        return this.event;
    }
}
