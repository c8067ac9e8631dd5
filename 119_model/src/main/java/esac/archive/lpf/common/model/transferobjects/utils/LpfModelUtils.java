package esac.archive.lpf.common.model.transferobjects.utils;

import java.util.Set;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

public class LpfModelUtils {
	
	/**
	 * Builds a readable dump of the item's attributes.
	 * @param obj the item to dump
	 * @return one line per attribute, headed by the item's class name
	 */
	public static String doSerializeEntity(ResultBeanItem obj) {
		StringBuffer result = new StringBuffer();
		
		// Each attribute then goes on its own line as "name: value"; with no attributes only the
		// header line is returned.
		result.append("\n--- " + obj.getClass().getSimpleName() + " ---");
		
		Set<?> keys = obj.getAttributes().keySet();
		
		for(Object attr : keys){
			
			// Keys that are not Attribute instances are skipped, so the dump can list fewer lines
			// than the attribute map holds.
			if(!(attr instanceof Attribute)) {
				continue;
			}
			
			result.append("\n").append(((Attribute)attr).getAttributeName()).append(": ").append(obj.getAttribute(attr));			
		}
		
		return result.toString();
	}
}
