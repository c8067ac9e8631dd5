/*
 * Resolves names found in a parsed ADQL query to the entities, attributes and functions of a data
 * model, using reflection. The model is a class whose public fields are entities, and each entity
 * object's public fields hold its Attribute or EntityFunction values. setModel must run first,
 * because every lookup goes through the static modelClass and modelObject, which all instances
 * share. Query table aliases are resolved through tableAliases and resource column aliases through
 * AliasTable before the reflective lookup. Converting select, group-by, order-by and function
 * operand expressions is handed to the QueryBeanFactory.
 */
package esac.archive.absi.modules.common.adqltoquerybean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.modules.common.adqltoquerybean.bean.AliasTable;
import esac.archive.absi.modules.common.querybean.AliasItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.select.OrderByElement;
import net.sf.jsqlparser.statement.select.SelectExpressionItem;

import org.apache.log4j.Logger;

/** stores all information about the model (entities and their attibutes) and and retrieve such information
 *  by their names.
 */

public class DataModelParser 
{
	
	/**
	 * Shared by every instance and null until setModel runs, so an entity lookup made before then
	 * fails with a NullPointerException.
	 */
	public static Class modelClass;
	/**
	 * Holds the instance returned by the model's getInstance; entity fields are read from it.
	 */
	public static Object modelObject;
	
	/**
	 * Maps a table alias used in the query to the model field name of its entity; it stays empty
	 * unless the second constructor supplies a table.
	 */
	private Hashtable tableAliases = new Hashtable();
	private String resourceClass;
	private QueryBeanFactory queryBeanFactory;
	
	
	static Logger logger = Logger.getLogger(DataModelParser.class);
	
	
	/**
	 * Leaves tableAliases empty and resourceClass null.
	 */
	public DataModelParser(QueryBeanFactory queryBeanFactory)
	{
		setQueryBeanFactory(queryBeanFactory);
	}
	
	/**
	 * Does not set the factory, so setQueryBeanFactory must be called before any method that
	 * converts expressions through it.
	 */
	public DataModelParser(Hashtable tableAliases, String resourceClass)
	{
		this.tableAliases =tableAliases;	
		this.resourceClass = resourceClass;	
	}
	
	
	
	public void setQueryBeanFactory(QueryBeanFactory queryBeanFactory)
	{
		this.queryBeanFactory = queryBeanFactory;
	}
	
	/**
	 * Expects a name of the form "entity.function" and takes its first two dot-separated tokens;
	 * the function is then read as a public field of the resolved entity. A name without a dot,
	 * such as FOO(x, y), fails at the second nextToken with NoSuchElementException.
	 */
	public FunctionItem getEntityFunction(Function function) throws Exception
    {
    	String functionNameFull = function.getName();
    	StringTokenizer st = new StringTokenizer(functionNameFull, ".");
    	
    	String entityName = st.nextToken();
    	String functionName = st.nextToken();
    	
    	
    	if (tableAliases.get(entityName) != null)
    	{
    		entityName = (String) tableAliases.get(entityName);
    	}
    	
    	Object entityObject = getEntity(entityName);    
    	

    	Field functionField = getEntityField(entityObject.getClass(), functionName);
    	
    	EntityFunction entityFunction = (EntityFunction) functionField.get(entityObject);
    	

    	Integer operandsNumber = entityFunction.getNumberOfOperands(); 
    	List<Expression> expressionsList = function.getParameters().getExpressions();
    	
    	List<ScalarItem> operands = new ArrayList<ScalarItem>();
    	
    
    	
    	// The parameter count must equal the operand count declared by the EntityFunction; a
    	// mismatch throws before any operand is converted.
    	if (expressionsList.size() != operandsNumber.intValue())
    	{
    		throw new Exception("Illegal number of function attributes");
    	}
    	

    	int i=0;
    	for (Expression expression: expressionsList)
    	{
    		// Each converted operand must be a ScalarItem, otherwise the cast throws
    		// ClassCastException.
    		operands.add((ScalarItem) queryBeanFactory.getSelectionItemImplementation(expression));
    		i++;
    	}
    	
    	return new FunctionItem(entityFunction, operands);
    	
    }
	
	 /**
	  * Loads the class by name and invokes its public static no-argument getInstance by
	  * reflection, storing both class and instance; a missing class or method propagates as an
	  * exception.
	  */
	 public static void setModel(String model) throws Exception
	 {
	       modelClass = Class.forName(model);
	       Object[] args_value = {};
	       Class[] args_class = {};
	       Method m = modelClass.getMethod("getInstance", args_class);
	       modelObject = m.invoke(null, args_value);
	 }
	 
	 
	 /**
	  * Converts each select item through the factory and keeps the query's order.
	  */
	 public List<SelectionItem> getSelectionItems(List<SelectExpressionItem> expressionList) throws Exception
	 {
		 List<SelectionItem> selectionItemsList = new ArrayList<SelectionItem>();
		 int i=0;
		 for (SelectExpressionItem selectExpressionItem : expressionList)
	    	{
	    		
				selectionItemsList.add(queryBeanFactory.getSelectionItemImplementation(selectExpressionItem));
	    		
	    	}
	    	
	    	return selectionItemsList;
	    	
	 }
	 
	 public List<ScalarItem> getGroupByItems(List<Expression> columnReferences) throws Exception
	    {
	    	List<ScalarItem> groupByItemsList = new ArrayList<ScalarItem>();
	    	int i=0;
	    	for (Expression columnReference : columnReferences)
	    	{
	    		
	    		// Each group-by expression must be a Column; any other expression type fails on
	    		// the cast.
	    		groupByItemsList.add((ScalarItem) queryBeanFactory.getSelectionItemImplementation((Column)columnReference));
	    		
	    	}
	    	
	    	return groupByItemsList;
	    }
	 
	 public List<OrderBy> getOrderByItems(List<OrderByElement> orderByElements) throws Exception
	    {
	    	List<OrderBy> orderByList = new ArrayList<OrderBy>();
	    	int i=0;
	    	for (OrderByElement orderBy : orderByElements)
	    	{
	    		// Order-by expressions likewise must be plain columns.
	    		ScalarItem scalarItem =  (ScalarItem) queryBeanFactory.getSelectionItemImplementation((Column)(orderBy.getExpression()));
		    	// True means ascending order.
		    	Boolean orderCriteria = new Boolean(orderBy.isAsc());
		    	orderByList.add(new OrderBy(scalarItem, orderCriteria));
	    		
	    	}
	    	
	    	return orderByList;
	 }
	 
	 
	 /**
	  * Returns an Attribute, an AliasItem or null, which is why the declared type is Object;
	  * non-column expressions give null.
	  */
	 public Object getAttribute(Expression expression) throws Exception
	 {
		 if (expression instanceof Column)
		 {
			 String entity = ((Column)expression).getTable().getName();
			 String attribute = ((Column)expression).getColumnName();
			 
			 // an unqualified column may be an alias defined for the resource
			 if (entity == null && resourceClass != null)
			 {
				 String newAttribute = AliasTable.getAliasValue(resourceClass, attribute);
				 // A replacement that contains a dot is resolved as "entity.field"; any other
				 // replacement names an entity, and the attribute becomes empty. For example, a
				 // resource alias "ra" mapped to "obs.ra" returns the ra attribute of entity obs.
				 if (newAttribute != attribute)
				 {
					 attribute = newAttribute;
					 if (attribute.indexOf(".") != -1)
					 {
						 return getAttribute(attribute);
					 }
					 else
					 {
						 entity = attribute;
						 attribute = "";
					 }
				 }
			 }
			 
			 if (tableAliases != null && entity != null && tableAliases.get(entity) != null)	
			 {
				 entity = (String) tableAliases.get(entity);
			 }
			 
			 // A bare column whose own name is a table alias key is returned as an AliasItem
			 // carrying that name.
			 if (tableAliases !=null && entity == null && tableAliases.get(attribute) != null)
			 {
				 return new AliasItem(attribute);
			 }
			 
			 // An unqualified name that matches no resource alias or table alias yields null
			 // rather than an error.
			 if (entity ==  null)
			 {
				 return (Attribute)null;
			 }
			 else
			 {
				 return getAttribute(entity, attribute);
			 }
			 
		 }
		 else
		 {
			 return (Attribute)null;
		 }
	 }
	 
	 /**
	  * The entity name is taken from the column name, since the parser delivers a bare identifier
	  * as a Column; the expression must therefore be a Column.
	  */
	 public IEntity getEntity(Expression expression) throws Exception
	 {
		 String entity = ((Column)expression).getColumnName();
		 if (tableAliases.get(entity) != null)
		 {
			 entity = (String) tableAliases.get(entity);
		 }
		 
		 return getEntity(entity);
	 }
	 
	 
	 public EntityItem getEntityItem(String entityString) throws Exception
	 {
		 IEntity entity = getEntity(entityString);
		 return new EntityItem(entity);
		
	 }
	 
	 public AttributeItem getAttributeItem(String entityString, String attributeString) throws Exception
	 {
		 Attribute attribute = getAttribute(entityString, attributeString);
		 return new AttributeItem(attribute);
	 }
	 
	 
	 /**
	  * On a failed lookup, the thrown message lists every public field name of the model, so the
	  * caller sees the valid entity names.
	  */
	 public IEntity getEntity(String entityString) throws Exception
	 {
		 Field entityField;
		  try {
		     // Throws a NoSuchFieldException if the field does not exist
			  entityField = modelClass.getField(entityString);
		     
		  } catch ( Exception e ) {
			  
			  String message = "Entity " + entityString  +  " not found in Data Model " + modelClass.getSimpleName() + "\n";
			  message += "Possible values: \n";
			  for (int i=0; i< modelClass.getFields().length; i++)
			  {
				  message += modelClass.getFields()[i].getName() + "\n";
			  }
			  
			  throw new Exception(message);
		  }
		  
		  IEntity entity = (IEntity) entityField.get(modelObject);
		  
		  return entity; 
		 
	 }
	 
	 
	 /**
	  * Builds new Attribute copies named "entity.field", one per public attribute field of the entity,
	  * keeping each field's type, units and public flag.
	  */
	 public Attribute[] getAttributes(String entityString) throws Exception
	 {
		 // There is no alias resolution and no descriptive message here: an unknown name raises
		 // NoSuchFieldException directly.
		 Field entityField = modelClass.getField(entityString);
		 IEntity entity = (IEntity) entityField.get(modelObject);
	
		 Class entityClass = entity.getClass();
		
		 Field[] fields = entityClass.getFields();
	
		 List<Attribute> attributes = new ArrayList<Attribute>();
	
		 for (int i=0; i< fields.length; i++)
		 {
			 Field field = fields[i];
			 // Function fields are skipped, and every remaining public field must hold an
			 // Attribute or the casts below fail.
			 if (field.get(entity) instanceof EntityFunction)
			 {
				 continue;
			 }
			 attributes.add(new Attribute(entityField.getName() + "." + field.getName(), entity, 
					  ((Attribute)field.get(entity)).getLiteralType(), ((Attribute)field.get(entity)).getUnits(), ((Attribute)field.get(entity)).isPublic() ));
		 }
		 
		 return attributes.toArray(new Attribute[attributes.size()]);
		 
	 }
	 
	 /**
	  * The whole string first passes through the resource alias table and is then split at dots.
	  * Only the first two tokens count, so "a.b.c" resolves field b of entity a, and a string
	  * without a dot throws NoSuchElementException.
	  */
	 public Attribute getAttribute(String fullFieldString) throws Exception
	 {
		 fullFieldString = AliasTable.getAliasValue(resourceClass, fullFieldString);
		 
		 StringTokenizer st = new StringTokenizer(fullFieldString, ".");
			
		 
		 String entityFieldString = st.nextToken();
		 
		 String entityAttributeString = st.nextToken();
		 
		 if (tableAliases !=null && 	tableAliases.get(entityFieldString) != null)
	     {
			 entityFieldString = (String) tableAliases.get(entityFieldString);
	     }
		 
		 return getAttribute(entityFieldString, entityAttributeString);
		 
	 }
	 
	 /**
	  * The entity is resolved by getEntity(String), so an unknown entity raises that method's
	  * message. An unknown field raises a message listing each public field, prefixed with the
	  * entity name.
	  */
	 public Attribute getAttribute(String entityString, String fieldString) throws Exception
	 {
		 Object entityObject = getEntity(entityString); 
		
		Class entityClass = entityObject.getClass();
	     
	    Field attributeField;
		  try {
		     // Throws a NoSuchFieldException if the field does not exist
			  attributeField = entityClass.getField(fieldString);
		     
		  } catch ( Exception e ) {
			  String message = "Field " + entityString +"."+fieldString + " not found in Data Model " + modelClass.getSimpleName() + "\n";
			  message += "Possible values: \n";
			  for (int i=0; i< entityClass.getFields().length; i++)
			  {
				  message += entityString+"."+entityClass.getFields()[i].getName() + "\n";
			  }
			  
			  throw new Exception(message);
		  }
		 
		 Attribute attribute = (Attribute) attributeField.get(entityObject);
		 
	    return attribute; 
		 
	 }
	 
	 /**
	  * Performs the same lookup on any class; getEntityFunction uses it to find function fields,
	  * and its message prefixes each field with the fully qualified class name.
	  */
	 public Field getEntityField(Class entityClass, String attributeString) throws Exception
	 {
	    Field entityField;
		  try {
		     // Throws a NoSuchFieldException if the field does not exist
			  entityField = entityClass.getField(attributeString);
		     
		  } catch ( Exception e ) {
			  String message = "Field " + entityClass.getName() +"."+attributeString + " not found in Data Model " + modelClass.getSimpleName() + "\n";
			  message += "Possible values: \n";
			  for (int i=0; i< entityClass.getFields().length; i++)
			  {
				  message += entityClass.getName() +"."+entityClass.getFields()[i].getName() + "\n";
			  }
			  
			  throw new Exception(message);
		  }
		
	    return entityField;
		 
	 }
	 
	 
	 /**
	  * Returns the name of every public field of the model class, in the order getFields gives
	  * them. If modelClass is unset, the exception is printed and null is returned.
	  */
	 public String[] getEntities()
	 {
		 
		 String[] entities = null;
		 
		try {
			
			entities = new String[modelClass.getFields().length];
			
			for (int i=0; i< modelClass.getFields().length; i++)
			  {
				  entities[i] = modelClass.getFields()[i].getName();
			  }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return entities;
		 
	 }
	 
	 
	 
	 
}
