package esac.archive.ssa.dl.querybuilder.translator;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.OrderBy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

/**
 * Builds DetachedCriteria from SelectionItem's.
 * <br/> Translator starts analysing the SelectionItems. At the end of the 
 * process it will be possible to retrieve DetachedCriteria and RootEntity.
 * <br/> This DetachedCriteria should later be completed when a condition is added. 
 * <br/> Constant names will be translated into database fields and tables names
 * 
 */
public class Translator   {
	
	//To save root Entity and DetachedCriteria - both objects could be got from
	//CriteriaBuilder, but Translator needs it to translate attributes
	private DetachedCriteria criteria = null;	
	/**
	 * Kept so later conditions, orders and groupings resolve against the same root and alias map
	 * as the select clause.
	 */
	private IEntity rootEntity = null;

	//NameRenderer to translate names
	private NameRenderer nameRenderer = null;

		// Creates log object
	private static Log log = LogFactory.getLog(Translator.class);		
		
	/**
	 * Constructor. Does the translation and
	 * stores DetachedCriteria and rootEntity (to be used later)
	 *
	 * @param selectionItems		List of attribute items to be converted 
	 * @throws InvalidDataSDException	
	**/			
	public Translator(List selectionItems) throws InvalidDataSDException {
		
		log.debug("Into Translator("+selectionItems+")");
	
		//Name renderer	
		nameRenderer = new NameRenderer();
				
		// The same NameRenderer is shared with every later translation, so all aliases collect in
		// one map for addAliasesToCriteria.
		CriteriaBuilder criteriaBuilder = new CriteriaBuilder(nameRenderer);		
		try {
			//generates the DetachedCriteria
			criteria = criteriaBuilder.createCriteriaFromSelectionItems(selectionItems);
			//remakes the rootentity to translate other attributes
			rootEntity = criteriaBuilder.getRootEntity();			
		} catch (MissingDataSDException mde) {
			// The cause is not chained, and any MissingDataSDException from building the criteria
			// gives this same message.
			throw new InvalidDataSDException("Root Entity could not be generated");			
		}					
	}
	
	/**
	 * Retrieves DetachedCriteria - it will be initialised after executing the Constructor	
	 * @return DetachedCriteria criteria
	**/					
	public final DetachedCriteria getCriteria() {
		return criteria;
	}	
	
	/**
	 * Translates a Dl Condition into an application/hibernate Criterion
	 * 
	 * @param condition		a condition to be converted
	 * @return Criterion  	a Hibernate Criterion
	**/
	public final Criterion translateConditionIntoCriteria(Condition condition) throws InvalidDataSDException {
		
		// A new translator per condition is cheap; the state that matters, the aliases, lives in
		// the shared NameRenderer.
		ConditionTranslator conditionTranslator = new ConditionTranslator(nameRenderer, rootEntity);		
		return conditionTranslator.translateConditionIntoCriteria(condition);
	}
	
	
	
	/**
	 * Translates an Attribute object into a DB field(s)
	 * 
	 * @param attribute	a model attribute
	 * @return String  	a DB attribute
	**/	
	private final String translateAttributeIntoDbColumn(Attribute attribute) throws InvalidDataSDException {
		return nameRenderer.translateAttributeIntoDbColumn(attribute, rootEntity);
	}
	
	/**
	 * Add the aliases into the Criteria
	 * 
	 * @param inputCriteria	the initial criteria
	 * @return DetachedCriteria 	the modified criteria with the alias
	**/	
	public final DetachedCriteria addAliasesToCriteria(DetachedCriteria inputCriteria) {
		
		log.debug("Into Translator.addAliasesToCriteria()");
		
		HashMap aliasHash = nameRenderer.getAliasHash();
	
		// With no aliases registered the criteria is returned untouched.
		if (aliasHash.size()==0) {
			return inputCriteria;
		} else {
						
			Iterator iter=null;
			String path = null;
			String alias = "";
			
			Set keySet = aliasHash.keySet();
			
			iter=keySet.iterator();
			
			// HashMap gives no order, so a join may be registered before its parent path; this
			// relies on the criteria accepting aliases in any order.
			while (iter.hasNext()) {
				path=(String)iter.next();
				alias=(String)aliasHash.get(path);
				log.debug("Adding Alias ["+path+"] -> ["+alias+"]");				
				// This changes the criteria passed in as well as returning it.
				inputCriteria.createAlias(path,alias);								
			}		
		}
		
		return inputCriteria;
	}
	
	
	
	
	
	/**
	 * Translates an OrderBy object into a DB order
	 * 
	 * @param orderByElement	an order by element to be converted
	 * @return Order  		A Hibernate DB order
	 * @throws InvalidDataSDException
	**/	
	public final Order translateOrderByElement(OrderBy orderByElement) throws InvalidDataSDException {
				
		//Identifies the attribute whose order is asked for
		AttributeItem attributeItem = (AttributeItem)orderByElement.getItem();
		
		//Get the entity name from the input attribute to order by
		String orderByEntityName = attributeItem.getEntity().getEntityName();
		//Get the root entity of the initial query
		String rootEntityName = getRootEntity().getEntityName();
		
		// Ordering is only allowed on root entity attributes, so the property never needs an alias
		// here.
		if (orderByEntityName.equals(rootEntityName)) {					
			String propertyName=translateAttributeIntoDbColumn(attributeItem);
			if (orderByElement.getAscOrder()) { 
				return Order.asc(propertyName);
			} else {
				return Order.desc(propertyName);				
			}		
		} else {
			
			throw new InvalidDataSDException("Order by Element ["+attributeItem.getAttributeName()+"] is from a different Entity ["+orderByEntityName+"] that the one present in Select clause["+rootEntityName+"]");			
			
		}
	}	

	/**
	 * Translates a list of attributes into a GroupProjectionList. Remember to add 
	 * ungrouped fields into the select clause.
	 *  
	 * @param groupByList	 a List with many Attributes.
	 * @return ProjectionsList 	GroupProjectionList for the grouped fields
	 * @throws InvalidDataSDException
	**/		
	public final ProjectionList translateGroupByElement(List groupByList) throws InvalidDataSDException{
		
		ProjectionList projectionsList = Projections.projectionList();
				
		Iterator iter = groupByList.iterator();		
		Attribute attribute = null;		
		
		while (iter.hasNext()) {			
			attribute = (Attribute)iter.next();    
	    // Attributes of other entities get alias-qualified names and add their joins to the alias
	    // map, so call addAliasesToCriteria afterwards.
	    projectionsList.add(Projections.groupProperty(translateAttributeIntoDbColumn(attribute)));	    	
		}		
		
		return projectionsList;
	}	
		
	/**
	 * Retrieves the alias table boolean - True if an alias was used
	 * 
	 * @return Boolean aliasNeeded
	**/					
	public final Boolean getAliasNeeded() {		
		return nameRenderer.getAliasNeeded();
	}		
	
	/**
	* Retrieves rootEntity - it will be initialised after executing the Constructor
	* @return Entity	rootEntity 
	**/					
	public IEntity getRootEntity() {
		return rootEntity;
	}	
}
