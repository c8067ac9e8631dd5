package esac.archive.ssa.dl.querybuilder.translator;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.ScalarItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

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
	 * Translates objects from literalItem
	 *
	 * @param literalItem		literal item to be translated
	 * @return Object		    Date, Integer, String or Boolean depending on the literal type
	 * @throws InvalidDataSDException	
	**/
	private Object translateLiteralItemToObject(LiteralItem literalItem) throws InvalidDataSDException   {
			
		log.debug("Analysing LiteralItem: Value["+literalItem.getLiteral()+"], Type["+literalItem.getLiteralType()+"]...");

		Object returnObject=null;
							
		if (literalItem.getLiteralType().equals(LiteralType.DATE)) {
			log.debug("LiteralItem is DATE type");				
			// Only text in this exact layout parses, for example "Mon Jan 05 13:04:00 Central
			// European Time 2009"; kk means hours run 1 to 24. The default locale decides day and
			// month names.
			DateFormat format = new SimpleDateFormat(  "EEE MMM dd kk:mm:ss zzzz yyyy" );
			Date returnDate = null; 
			try {
				returnDate=format.parse(literalItem.getLiteral());	
				returnObject=returnDate;
			} catch (ParseException pe) {					
				throw new InvalidDataSDException("ScalarItem not accepted as a date ["+literalItem+"]", pe);				
			}						

		} else if (literalItem.getLiteralType().equals(LiteralType.INTEGER)) {
			log.debug("LiteralItem is NUMBER type");								
			String returnNumber = literalItem.getLiteral();		
			// A non-integer or out-of-range text throws NumberFormatException, which is not
			// wrapped into InvalidDataSDException.
			Integer returnInteger = new Integer(returnNumber);
			returnObject=returnInteger;
		} else if (literalItem.getLiteralType().equals(LiteralType.STRING)) {
			log.debug("LiteralItem is STRING type");		
			String returnString = literalItem.getLiteral();				
			returnObject=returnString;
		} else if (literalItem.getLiteralType().equals(LiteralType.BOOLEAN)) {
			log.debug("LiteralItem is BOOLEAN type");						
			String returnString = literalItem.getLiteral();				
			// Only the exact text "true" gives TRUE; any other text, including "TRUE", gives
			// FALSE.
			if (returnString.equals(Boolean.TRUE.toString())) {
				returnObject=Boolean.TRUE;				
			} else {
				returnObject=Boolean.FALSE;
			}
		
		} else {							
			throw new InvalidDataSDException("LiteralType not found ["+literalItem.getLiteralType()+"]");			
		} 

		return returnObject;
	}	
	
	
	/**
	 * Translates objects from scalarItem
	 *
	 * @param scalarItem		scalar item to be translated
	 * @return Object		    DB column name for attributes, or the literal value
	 * @throws InvalidDataSDException	
	**/
	public final Object translateScalarItemToObject(ScalarItem scalarItem) throws InvalidDataSDException   {
	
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
			returnObject = translateLiteralItemToObject(literalItem);
						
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
