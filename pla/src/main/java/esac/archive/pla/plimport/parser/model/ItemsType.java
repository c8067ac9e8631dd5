package esac.archive.pla.plimport.parser.model;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of files of one kind in a PLA request (frequency maps, documents...). No part holds this
 * class; it is written from its callers (the model's getters and PlaRequest), which only read and
 * fill its items.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemsType", propOrder = {
    "item"
})
public class ItemsType {

    // JAXB with FIELD access sets this field directly when unmarshalling. Otherwise getItem
    // creates it.
    protected List<ItemType> item;

    /**
     * Gets the value of the item property, a live list created on first access.
     */
    public List<ItemType> getItem() {
        // There is no setter. Callers add to the returned list, so their changes go straight into
        // this object.
        if (item == null) {
            item = new ArrayList<ItemType>();
        }
        return this.item;
    }
}
