package esac.archive.ssa.dl.querybuilder.translator;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.ssa.dl.querybuilder.xmlloader.MappingLoader;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.util.ReflectHelper;

/**
 * Translates ScalarItems into application model readable Strings.
 *
 */


public class ScalarItemTranslator   {
		
//	 Creates log object
	private static Log log = LogFactory.getLog(ScalarItemTranslator.class);
			
	//Entity that will be used to start the translation.
	private IEntity rootEntity = null; //Entity that will be used to create the DetachedCriteria	
	
//	NameRenderer to translate between application and database elements
	private NameRenderer nameRenderer	= null;

		
	/**
	 * Constructor
	 *
	 * @param inputNameRenderer		application naming renderer
	 * @param inputRootEntity		root entity of the query
	**/			
	protected ScalarItemTranslator(NameRenderer inputNameRenderer, IEntity inputRootEntity) {
		nameRenderer=inputNameRenderer;		
		rootEntity=inputRootEntity;		
	}
	
	
	/**
	 * Translates objects from literalItem: the literal's value object, in the Java type of the
	 * Hibernate property of the attribute it stands against, since Hibernate binds the value with
	 * that property's type (ADQL gives Long or Double for any number, a property may be Integer).
	 * A string for a date property is read in the framework's layout "yyyy-MM-dd HH:mm:ss" (see
	 * LiteralItem; a bare day "yyyy-MM-dd" is its midnight), else by the type's String constructor.
	 *
	 * @param literalItem		literal item to be translated
	 * @param otherItem		the item it stands against; only an AttributeItem changes the value's type
	 * @return Object		    the value, of the property's type when it stands against an attribute
	 * @throws InvalidDataSDException	if the value does not fit the property's type
	**/
	private Object translateLiteralItemToObject(LiteralItem literalItem, ScalarItem otherItem) throws InvalidDataSDException   {
		Object value = literalItem.getValue();
		if (!(otherItem instanceof AttributeItem)) {
			return value;
		}
		String entityName = ((AttributeItem) otherItem).getEntity().getEntityName();
		try {
			Class type = ReflectHelper.reflectedPropertyClass(MappingLoader.getInstance().getPersistentClassNameFromUmlClass(entityName),
					MappingLoader.getInstance().getDbColumnNameFromUmlAttribute(entityName, ((AttributeItem) otherItem).getAttributeName()));
			if (type == Date.class && value instanceof String) {
				try {
					return new LiteralItem(value.toString().length() == 10 ? value + " 00:00:00" : value.toString(), LiteralType.DATE).getValue();
				} catch (ParseException e) {
					log.debug("Date [" + value + "] not in the framework's layout");
				}
			}
			return type.isInstance(value) ? value : type.getConstructor(String.class).newInstance(value.toString());
		} catch (Exception e) {
			throw new InvalidDataSDException("ScalarItem ["+literalItem+"] not accepted for ["+otherItem+"]", e);
		}
	}	
	
	
	/**
	 * Translates objects from scalarItem
	 *
	 * @param scalarItem		scalar item to be translated
	 * @param otherItem		the item it stands against in the condition, or null
	 * @return Object		    DB column name for attributes, or the literal value
	 * @throws InvalidDataSDException	
	**/
	public final Object translateScalarItemToObject(ScalarItem scalarItem, ScalarItem otherItem) throws InvalidDataSDException   {
	
		log.debug("Into ScalarItemTranslator.translateScalarItemToString("+scalarItem+")");
	
		Object returnObject=null;	
		String returnString = null;	
	
		if (scalarItem instanceof AttributeItem) {		
			log.debug("ScalarItem is an AttributeItem...");
			AttributeItem attributeItem=(AttributeItem)scalarItem;
			// Attributes become qualified column names, which may add aliases to the shared
			// NameRenderer as a side effect.
			returnString = nameRenderer.translateAttributeIntoDbColumn(attributeItem,rootEntity);
			returnObject=returnString;
						
		} else if (scalarItem instanceof LiteralItem) {
			log.debug("ScalarItem is a LiteralItem...");
			LiteralItem literalItem=(LiteralItem)scalarItem;
			returnObject = translateLiteralItemToObject(literalItem, otherItem);
						
		} else if (scalarItem instanceof FunctionItem) {	
			log.debug("ScalarItem is a FunctionItem...");
			throw new InvalidDataSDException("Functionality NOT implemented [Function Item in where clause]");													

		} else {
			throw new InvalidDataSDException("ScalarItem not found! ["+scalarItem+"]");				
		}
		
		log.debug("End of Translator.translateScalarItemToString("+returnObject+")");
	
		return returnObject;
	}	
}
