package esac.archive.ssa.dl.querybuilder.translator;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.FunctionType;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.PropertyProjection;

/**
 * Builds DetachedCriteria from SelectionItem's.
 * <br/> CriteriaBuilder starts analysing the SelectionItems. At the end of the 
 * process it will be possible to retrieve DetachedCriteria and RootEntity.
 * Constant names will be translated into database fields and tables names.
 * 
 */
public class CriteriaBuilder   {	
	
	//Entity that will be used to create the DetachedCriteria.
	private IEntity rootEntity = null;

  //NameRenderer to translate between application and database elements
	private NameRenderer nameRenderer = null;
	
			
//	 Creates log object
	private static Log log = LogFactory.getLog(CriteriaBuilder.class);		
	
	
	/**
	 * Constructor
	 *
	 * @param inputNameRenderer		a NameRenderer to translate names between application's model and DB.
	**/
	public CriteriaBuilder(NameRenderer inputNameRenderer) {
		nameRenderer=inputNameRenderer;		
	}

	/**
	 * Identifies the input SelectionItems and execute the creation of the DetachedCriteria
	 *
	 * @param selectionItems	a List of SelectionItem's
	 * @return DetachedCriteria  a DetachedCriteria
	 * @throws InvalidDataSDException
	 * @throws MissingDataSDException
	**/
	public final DetachedCriteria createCriteriaFromSelectionItems(List selectionItems) throws InvalidDataSDException, MissingDataSDException{
	
		log.debug("Into CriteriaBuilder.createCriteriaFromSelectionItems("+selectionItems+")");
		
		// A null or empty list is rejected before any criteria is built, so callers never receive
		// a null criteria for missing input.
		if (selectionItems==null || selectionItems.isEmpty()) {
			throw new InvalidDataSDException("Selection item list is empty!");
		} else if (selectionItems.size()>1) {
			// Only a single selection item is supported; a list of two or more fails here instead
			// of silently dropping the extra items.
			throw new InvalidDataSDException("Functionality NOT implemented [Selection item size is > 1]");								
		} 
		
		log.debug("Identifying selection items...");
		
		DetachedCriteria detachedCriteriaQuery=null;
		SelectionItem selectionItem=null;

		// The size checks above guarantee exactly one element, so index 0 is the whole selection.
		selectionItem=(SelectionItem)selectionItems.get(0);
		detachedCriteriaQuery=createCriteriaFromSelectionItem(selectionItem); 
				
		return detachedCriteriaQuery;		
	}
	
	
	/**
	 * Creates DetachedCriteria associated to an Entity
	 * 
	 * @param entity			another Entity
	 * @return DetachedCriteria  a DetachedCriteria linked to an entity
	 * @throws InvalidDataSDException
	**/
	private DetachedCriteria createCriteriaFromEntity(IEntity entity) throws InvalidDataSDException {
		
		log.debug("Into CriteriaBuilder.createCriteriaFromEntity()");
	
		DetachedCriteria detachedCriteriaQuery=null;
		
		// The criteria is built on the persistent class name, not the table name, because
		// DetachedCriteria.forEntityName expects a mapped entity name.
		String entityName=nameRenderer.translateEntityIntoDbTableClass(entity);				
		detachedCriteriaQuery=createCriteria(entityName);			
		
		// The root entity is set here as a side effect, so every later attribute translation
		// measures alias paths from this entity. A second call overwrites the earlier root.
		setRootEntity(entity);
						
		log.debug("DetachedCriteria initialised...");
		
		return detachedCriteriaQuery;	
	}	

	
	/**
	 * Creates DetachedCriteria associated to a ScalarItem
	 * 
	 * @param scalarItem		a scalarItem to be converted into a Criteria
	 * @return DetachedCriteria  a DetachedCriteria linked to a ScalarItem
	 * @throws InvalidDataSDException
	 * @throws MissingDataSDException
	**/
	private DetachedCriteria createCriteriaFromScalarItem(ScalarItem scalarItem) throws InvalidDataSDException, MissingDataSDException {
		
		log.debug("Into CriteriaBuilder.createCriteriaFromScalarItem()");
	
		// Stays null when the scalar item is none of the three handled kinds, and the caller then
		// gets null back.
		DetachedCriteria detachedCriteriaQuery=null;		
							
		if (scalarItem instanceof FunctionItem) {						
			log.debug("ScalarItem is a FunctionItem...");			
			FunctionItem functionItem = (FunctionItem)scalarItem;			
			
			if (functionItem.getFunction().equals(FunctionType.DISTINCT)) {
				log.debug("FunctionItem is DISTINCT...");
				
				List operands = functionItem.getOperands();
				
				// DISTINCT needs exactly one operand; a null list, an empty list and a list of two
				// or more are all refused.
				if ((operands ==null) || (operands.size()!=1)) {
					throw new InvalidDataSDException("FunctionItem ["+functionItem+"] must have 1 element");
				}
				
				//Distinct function must have only one operator(attribute item) to perform this action.	
				ScalarItem operandScalarItem = (ScalarItem)operands.get(0);
				if (operandScalarItem instanceof AttributeItem) {
					log.debug("ScalarItem is an AttributeItem...");				
					AttributeItem attributeItem=(AttributeItem)operandScalarItem;
					
					// This already sets a plain property projection and the root entity; the next
					// step replaces that projection with its distinct form.
					detachedCriteriaQuery=createCriteriaFromAttributeItem(attributeItem);
					
					//Give distinct property to the criteria				
					detachedCriteriaQuery.setProjection(Projections.distinct(Projections.property(nameRenderer.translateAttributeIntoDbColumn(attributeItem, getRootEntity()))));				
				} else {
					throw new InvalidDataSDException("Functionality NOT implemented [Scalar item is Not an attribute Item for Distinct Function]");					
				}								
					
			} else {
				throw new InvalidDataSDException("Functionality NOT implemented [Scalar item is FunctionItem <> DISTINCT]");								
			}
			
		} else if (scalarItem instanceof LiteralItem) {		
			log.debug("ScalarItem is a LiteralItem...");
			// Literal selections are refused even though the log line above still runs first.
			throw new InvalidDataSDException("Functionality NOT implemented [Scalar item is LiteralItem]");							
			
		} else if (scalarItem instanceof AttributeItem) {
			log.debug("ScalarItem is an AttributeItem...");				
			AttributeItem attributeItem=(AttributeItem)scalarItem;
			detachedCriteriaQuery=createCriteriaFromAttributeItem(attributeItem);
						
		} 
			
		return detachedCriteriaQuery;
	}	

	
	/**
	 * Calls corresponding method to create DetachedCriteria associated to a selectionItem.
	 * 
	 * @param selectionItem		another SelectionItem - Element Spec in QueryBean
	 * @return DetachedCriteria  a DetachedCriteria linked to SelectionItem
	 * @throws InvalidDataSDException
	 * @throws MissingDataSDException
	**/
	private DetachedCriteria createCriteriaFromSelectionItem(SelectionItem selectionItem) throws InvalidDataSDException, MissingDataSDException {
		
		log.debug("Into CriteriaBuilder.createCriteriaFromSelectionItem("+selectionItem+")");
	
		DetachedCriteria detachedCriteriaQuery=null;		
		
		//entityItem		
		if (selectionItem instanceof EntityItem) {
			log.debug("Selection item is an Entity...");
			
			EntityItem entity=(EntityItem)selectionItem;						
			detachedCriteriaQuery=createCriteriaFromEntity(entity);
		
		} else if (selectionItem instanceof ScalarItem) {
			log.debug("Selection item is a ScalarItem...");
			ScalarItem scalarItem=(ScalarItem)selectionItem;
			detachedCriteriaQuery=createCriteriaFromScalarItem(scalarItem);
											
		} else {
			// Anything that is neither an entity nor a scalar item, including null, ends here.
			throw new InvalidDataSDException("Selection item not found!");							
		}
		
		return detachedCriteriaQuery;
	}	
	
	/**
	 * Creates DetachedCriteria associated to an AttributeItem
	 * 
	 * @param attributeItem		another AttributeItem - Element Spec in QueryBean
	 * @return DetachedCriteria  a DetachedCriteria linked to the AttributeItem
	 * @throws InvalidDataSDException
	 * @throws MissingDataSDException
	**/
	private DetachedCriteria createCriteriaFromAttributeItem(AttributeItem attributeItem) throws InvalidDataSDException, MissingDataSDException {
		
		log.debug("Into CriteriaBuilder.createCriteriaFromAttributeItem("+attributeItem+")");
		
		DetachedCriteria detachedCriteriaQuery=null;

		IEntity entity=attributeItem.getEntity();
		// The attribute's own entity becomes the root, so its column never takes an alias prefix
		// in the call below.
		detachedCriteriaQuery=createCriteriaFromEntity(entity);
				
		log.debug("DetachedCriteria initialised...");
		
		//Attribute sets property
		PropertyProjection projection;
		// Must run after createCriteriaFromEntity, because getRootEntity throws until a root has
		// been set.
		projection = Projections.property(nameRenderer.translateAttributeIntoDbColumn(attributeItem, getRootEntity()));						
		detachedCriteriaQuery.setProjection(projection);
		
		return detachedCriteriaQuery;		
	}	
	
	/**
	 * Creates DetachedCriteria for the entity name, using the entity name as alias
	 * 
	 * @param entityName		another Entity
	 * @return DetachedCriteria  a DetachedCriteria linked to an entity
	**/
	private DetachedCriteria createCriteria(String entityName) {
		
		log.debug("Into CriteriaBuilder.createCriteria("+entityName+")");
	
		log.debug("Creating Criteria -> EntityName ["+entityName+"], Alias ["+entityName+"]");
		
		DetachedCriteria detachedCriteriaQuery=null;								
		// The entity name is also used as the alias, so restrictions can refer to properties as
		// "name.property".
		detachedCriteriaQuery=DetachedCriteria.forEntityName(entityName, entityName);													
		
		return detachedCriteriaQuery;
	}	
		

	/**
	 * Retrieves rootEntity - it will be initialised after executing many of the method above	
	 * @return Entity	rootEntity
	 * @throws MissingDataSDException	if the root entity is not defined yet
	**/					
	public final IEntity getRootEntity() throws  MissingDataSDException{
		// Null means no createCriteria call has reached setRootEntity yet, and the caller gets an
		// exception instead of null.
		if (rootEntity==null) {
			throw new MissingDataSDException("Root entity is not defined");
		}
		return rootEntity;
	}	
	
	//Internal Private methods... Not accessible to outside classes
		
	private void setRootEntity(IEntity inputRootEntity) {		
		rootEntity=inputRootEntity;
	}	
		
}
