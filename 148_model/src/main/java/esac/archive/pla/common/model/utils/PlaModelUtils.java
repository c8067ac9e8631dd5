/*
 * Builds a readable dump of a result item: a header with its class's simple name, then one "name:
 * value" line for each attribute key that is an Attribute. Keys of any other type are skipped, and
 * the lines follow the key set's iteration order.
 */
package esac.archive.pla.common.model.utils;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

public class PlaModelUtils {

    public static String doSerializeEntity(ResultBeanItem item) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n--- ").append(item.getClass().getSimpleName())
                .append(" ---");
        for (Object attr : item.getAttributes().keySet()) {
            if (!(attr instanceof Attribute)) {
                continue;
            }
            buffer.append("\n").append(((Attribute) attr).getAttributeName())
                    .append(": ").append(item.getAttribute(attr));
        }
        return buffer.toString();
    }

}
