package esac.archive.absi.modules.common.adqltoquerybean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.modules.common.adqltoquerybean.bean.AliasTable;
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

/**
 * This class is an adhoc parser for the DataModelBeans underlying a service. It gets data model bean instance
 * through reflexion and pass back query bean instances which have the same degree of specification as the data 
 * model.
 *
 */
public class DataModelParser
{

    /**
     * ModelBean static class
     */
    public static Class                            modelClass;

    /**
     * ModelBean instance. This allow using one java class for every single service
     */
    public static Object                           modelObject;

    /**
     * Maps an alias to the entity field name on the model class. Every lookup checks it before
     * resolving an entity, so a key here hides the model field of the same name.
     */
    private Hashtable                              tableAliases = new Hashtable();

    /**
     * When set, a column with no table prefix is first passed through AliasTable for this class.
     * When null, that step is skipped.
     */
    private String                                 resourceClass;

    private QueryBeanFactory                       queryBeanFactory;

    static Logger                                  logger       = Logger.getLogger(DataModelParser.class);

    /**
     * @param queryBeanFactory
     */
    public DataModelParser(QueryBeanFactory queryBeanFactory)
    {
        setQueryBeanFactory(queryBeanFactory);
    }

    /**
     * @param tableAliases
     * @param resourceClass
     */
    public DataModelParser(Hashtable tableAliases, String resourceClass)
    {
        this.tableAliases = tableAliases;
        this.resourceClass = resourceClass;
    }

    /**
     * @param queryBeanFactory
     *            the queryBeanFactory to set
     */
    public void setQueryBeanFactory(QueryBeanFactory queryBeanFactory)
    {
        this.queryBeanFactory = queryBeanFactory;
    }

    /**
     * @param function
     * @return the function item
     */
    public FunctionItem getEntityFunction(Function function) throws Exception
    {

        // Parse function name
        // in the ADQL function should have the format Entity.Function
        String functionNameFull = function.getName();
        // Only the first two dot-separated tokens are read. "Obs.distance.x" uses "Obs" and
        // "distance". A name without a dot fails on the second nextToken() with
        // NoSuchElementException.
        StringTokenizer st = new StringTokenizer(functionNameFull, ".");
        String entityName = st.nextToken();
        String functionName = st.nextToken();

        // Use alias representation if exists
        if(tableAliases.get(entityName) != null)
        {
            entityName = (String) tableAliases.get(entityName);
        }

        // Get underlying entity
        Object entityObject = getEntity(entityName);

        // Get entity function
        Field functionField = getEntityField(entityObject.getClass(), functionName);
        // The field must be static or be read from entityObject. It must hold an EntityFunction,
        // or the cast fails.
        EntityFunction entityFunction = (EntityFunction) functionField.get(entityObject);

        // Get operands
        Integer operandsNumber = entityFunction.getNumberOfOperands();
        List<Expression> expressionsList = function.getParameters().getExpressions();
        List<ScalarItem> operands = new ArrayList();

        // Check parameter number
        if(expressionsList.size() != operandsNumber.intValue())
        {
            throw new Exception("Illegal number of function attributes");
        }

        int i = 0;
        for(Expression expression : expressionsList)
        {

            // TODO improve using function argument type
            // Only expressions accepted
            operands.add((ScalarItem) queryBeanFactory.getSelectionItemImplementation(expression));
            i++ ;
        }

        return new FunctionItem(entityFunction, operands);
    }

    /**
     * This method must be invoked before running any parsing
     *
     * @exception Exception
     */
    public static void setModel(String model) throws Exception
    {
        // Load the model class
        modelClass = Class.forName(model);

        // Object values
        Object argsValue[] = {};
        Class argsClass[] = {};

        // Get the model singleton instance
        Method m = modelClass.getMethod("getInstance", argsClass);
        // The null receiver works only because getInstance is static. An instance method here
        // would throw NullPointerException.
        modelObject = m.invoke(null, argsValue);

    }

    /**
     * @param expressionList
     * @return the selection items
     */
    public List<SelectionItem> getSelectionItems(List<SelectExpressionItem> expressionList) throws Exception
    {
        List<SelectionItem> selectionItemsList = new ArrayList<SelectionItem>();
        int i = 0;

        for(SelectExpressionItem selectExpressionItem : expressionList)
        {
            // Items keep the SELECT order, and any failure aborts the whole list. An empty input
            // gives an empty list.
            selectionItemsList.add(queryBeanFactory.getSelectionItemImplementation(selectExpressionItem.getExpression()));

        }
        return selectionItemsList;
    }

    /**
     * @param orderByElements
     * @return the order by items
     */
    public List<OrderBy> getOrderByItems(List<OrderByElement> orderByElements) throws Exception
    {
        List<OrderBy> orderByList = new ArrayList<OrderBy>();
        int i = 0;

        for(OrderByElement orderBy : orderByElements)
        {
            // Only plain column references are accepted. An ORDER BY on an expression that is not
            // a Column fails the cast.
            ScalarItem scalarItem = (ScalarItem) queryBeanFactory.getSelectionItemImplementation((Column) orderBy.getColumnReference());
            // isAsc() true maps to Boolean.TRUE, so ascending order is the true criterion.
            Boolean orderCriteria = new Boolean(orderBy.isAsc());
            orderByList.add(new OrderBy(scalarItem, orderCriteria));
        }

        return orderByList;
    }

    /**
     * @param expression
     * @return the attribute, or null if the expression is not a column attribute
     * @throws Exception
     */
    public Attribute getAttribute(Expression expression) throws Exception
    {
        // Non-column expressions, such as literals or functions, fall through to the null return
        // at the end. No exception is thrown for them.
        if(expression instanceof Column)
        {
            // Read the first token
            String entity = ((Column) expression).getTable().getName();
            String attribute = ((Column) expression).getColumnName();

            // If entity is null we check if only one field is present
            // It is possible to use also Alias: convert them to fields if exists
            // e.g. ra -> target_ra
            if(entity == null && resourceClass != null)
            {

                // Get alias field
                attribute = AliasTable.getAliasValue(resourceClass, attribute);

                // Try again with new values
                if(attribute.indexOf(".") != -1)
                {
                    return getAttribute(attribute);
                }

                // If not is a field of the originat one
                entity = attribute;
                attribute = "";

            }

            // If there is alias value use it
            if(tableAliases != null && entity != null && tableAliases.get(entity) != null)
            {
                entity = (String) tableAliases.get(entity);
            }

            // An empty attribute marks an entity rather than a field. Callers must handle the
            // null.
            if(attribute.equals(""))
            {
                return (Attribute) null;
            }

            return getAttribute(entity, attribute);
        }
        else
        {
            return (Attribute) null;
        }
    }

    /**
     * @param expression
     * @return the entity
     */
    public IEntity getEntity(Expression expression) throws Exception
    {
        // The column name is treated as the entity name here, and the table part is ignored. A
        // non-Column expression throws ClassCastException.
        String entity = ((Column) expression).getColumnName();

        // If there is alias value use it
        if(tableAliases.get(entity) != null)
        {
            entity = (String) tableAliases.get(entity);
        }

        return getEntity(entity);
    }

    public EntityItem getEntityItem(String entityString) throws Exception
    {
        return new EntityItem(getEntity(entityString));
    }
    
    public AttributeItem getAttributeItem(String entityString, String attributeString) throws Exception
    {
        return new AttributeItem(getAttribute(entityString, attributeString));
    }

    /**
     * @param entityString
     * @return the entity
     */
    public IEntity getEntity(String entityString) throws Exception
    {
        Field entityField;
        IEntity entity;

        try
        {
            // Only public fields are visible to getField, so every entity must be a public field
            // of the model class. Any lookup failure is rethrown with the list of valid names to
            // help correct the query.
            entityField = modelClass.getField(entityString);
        }
        catch(Exception entityException)
        {
            String message = "Entity " + entityString + " not found in Data Model " + modelClass.getSimpleName() + "\n";
            // Search possible values
            message += "Possible values: \n";
            for(int i = 0; i < modelClass.getFields().length; i++ )
            {
                message += modelClass.getFields()[i].getName() + "\n";
            }
            throw new Exception(message);
        }

        // modelObject is null until setModel has run. Non-static entity fields then fail, so
        // setModel must come first.
        entity = (IEntity) entityField.get(modelObject);

        return entity;

    }

    /**
     * @param entityString
     * @return the attributes of the entity
     */
    public Attribute[] getAttributes(String entityString) throws Exception
    {
        // Get the entity field
        Field entityField = modelClass.getField(entityString);
        IEntity entity = (IEntity) entityField.get(modelObject);
        Class entityClass = entity.getClass();
        Field[] fields = entityClass.getFields();
        // The result has one element per public attribute field of the entity class; EntityFunction
        // fields are skipped.
        List<Attribute> attributes = new ArrayList<Attribute>();

        for(int i = 0; i < fields.length; i++ )
        {
            Field field = fields[i];
            if (field.get(entity) instanceof EntityFunction)
            {
                continue;
            }

            // Copy attributes
            attributes.add(new Attribute(entityField.getName() + "." + field.getName(),
                                          entity,
                                          ((Attribute) field.get(entity)).getLiteralType(),
                                          ((Attribute) field.get(entity)).getUnits(),
                                          ((Attribute) field.get(entity)).isPublic()));

        }

        return attributes.toArray(new Attribute[attributes.size()]);

    }

    /**
     * @param fullFieldString
     * @return the attribute
     */
    public Attribute getAttribute(String fullFieldString) throws Exception
    {
        // Check if this is an alias field
        fullFieldString = AliasTable.getAliasValue(resourceClass, fullFieldString);

        // Get field
        StringTokenizer st = new StringTokenizer(fullFieldString, ".");
        String entityFieldString = st.nextToken();

        String entityAttributeString = st.nextToken();

        // If there is alias value use it
        if(tableAliases != null && tableAliases.get(entityFieldString) != null)
        {
            entityFieldString = (String) tableAliases.get(entityFieldString);
        }

        return getAttribute(entityFieldString, entityAttributeString);
    }

    /**
     * @param entityString
     * @param fieldString
     * @return the attribute
     */
    public Attribute getAttribute(String entityString, String fieldString) throws Exception
    {
        // Get the entity and field
        Object entityObject = getEntity(entityString);
        Class entityClass = entityObject.getClass();
        Field attributeField;

        try
        {
            // As with entities, only public fields resolve. The error lists every field as
            // "entity.field" so the caller can see the valid choices.
            attributeField = entityClass.getField(fieldString);
        }
        catch(Exception entityException)
        {
            String message = "Field " + entityString + "." + fieldString + " not found in Data Model " + modelClass.getSimpleName() + "\n";
            // Search possible values
            message += "Possible values: \n";
            for(int i = 0; i < entityClass.getFields().length; i++ )
            {
                message += entityString + "." + entityClass.getFields()[i].getName() + "\n";
            }
            throw new Exception(message);
        }

        Attribute attribute = (Attribute) attributeField.get(entityObject);

        return attribute;
    }

    /**
     * @param entityClass
     * @param attributeString
     * @return the field
     */
    public Field getEntityField(Class entityClass, String attributeString) throws Exception
    {

        // Get the field
        Field entityField;
        try
        {
            // Shared by function lookup. Names that are not public fields of the entity class
            // raise an Exception with the list of candidates.
            entityField = entityClass.getField(attributeString);
        }
        catch(Exception entityException)
        {
            String message = "Field " + entityClass.getName() + "." + attributeString + " not found in Data Model " + modelClass.getSimpleName() + "\n";
            // Search possible values
            message += "Possible values: \n";
            for(int i = 0; i < entityClass.getFields().length; i++ )
            {
                message += entityClass.getName() + "." + entityClass.getFields()[i].getName() + "\n";
            }
            throw new Exception(message);
        }

        return entityField;
    }

    /**
     * Return array with Data Model entities
     *
     * @return the entity names
     */
    public String[] getEntities()
    {
        String[] entities = null;

        try
        {
            // Array slots follow getFields() order, which the JVM does not guarantee to be stable.
            // A failure returns null or a partly filled array instead of throwing.
            entities = new String[modelClass.getFields().length];

            for(int i = 0; i < modelClass.getFields().length; i++ )
            {
                entities[i] = modelClass.getFields()[i].getName();
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return entities;
    }
}
