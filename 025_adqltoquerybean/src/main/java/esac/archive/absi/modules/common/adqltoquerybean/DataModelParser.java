/*
 * Resolves names taken from parsed SQL expressions, or from dotted strings, to entities and
 * attributes of a data model class loaded by reflection, and wraps them as query bean items.
 * setModel must run first, because it fills the two static fields that every lookup reads. A table
 * alias is first mapped to its real name through QueryBeanFactory.tableAliases. Entities are the
 * public fields of the model class, and attributes and functions are public fields of each
 * entity's class. Select lists, order-by lists and function arguments become items through
 * QueryBeanFactory.getSelectionItemImplementation.
 */
package esac.archive.absi.modules.common.adqltoquerybean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.ValueExpression;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.select.OrderByElement;
import net.sf.jsqlparser.statement.select.SelectExpressionItem;

/**
 * The Data Model (DM) contains all information about the domain model, i.e.
 * Entities, Attributes. It is a tailored world view applied to the General
 * Model.
 */
public class DataModelParser {

	/**
	 * Set by setModel; lookups use it without a null check, so any lookup made before setModel
	 * throws NullPointerException.
	 */
	public static Class<?> modelClass = null;

	/**
	 * Instance returned by the model's static getInstance; it is the receiver for every entity
	 * field read.
	 */
	public static Object modelObject = null;

	/**
	 * Only a qualified Column yields an attribute. For example "t.ra", with alias t mapped to
	 * "obs", becomes getAttribute("obs", "ra"). A Function, any other expression or an unqualified
	 * name gives null.
	 */
	public static Attribute getAttribute(net.sf.jsqlparser.expression.Expression exp)
			throws Exception {
		if (exp instanceof Column) {
			String tableAlias = ((Column) exp).getTable().getName();
			String colName = ((Column) exp).getColumnName();

			// If there is no alias, the column name
			// IS on the tableAlias
			if (tableAlias == null) {
				// An unqualified name is taken as a table name, and emptying colName makes the
				// check below return null.
				tableAlias = colName;
				colName = "";
			}

			// Get table name from alias
			String tableName = (String) QueryBeanFactory.tableAliases.get(tableAlias);

			// If there is no alias, use directly the table name
			if (tableName != null ) {
				tableAlias = tableName;
			}

			// A bare table name refers to an entity, not an attribute
			if (colName.equals("")) {
				return null;
			} else {
				return getAttribute(tableAlias,colName);
			}

		} else if (exp instanceof Function) {

		}
		return null;
	}

	/**
	 * Casts to Column without a check, so any other expression type throws ClassCastException. The
	 * column name is used as the entity name or alias.
	 */
	public static IEntity getEntity(net.sf.jsqlparser.expression.Expression exp)
			throws Exception {
		String name = ((Column) exp).getColumnName();
		String tableName = (String) QueryBeanFactory.tableAliases.get(name);

		if (tableName != null) {
			name = tableName;
		}
		return getEntity(name);
	}
	
	public static EntityItem getEntityItem(String entityName)
			throws Exception {
		return new EntityItem(getEntity(entityName));
	}

	public static AttributeItem getAttributeItem(String dimension,
			String attribute) throws Exception {
		return new AttributeItem(getAttribute(dimension, attribute));
	}

	public static void setModel(String model) throws Exception {
		modelClass = Class.forName(model);
		Object[] o;
		Class<?>[] c;
		o = new Object[0];
		c = new Class[0];
		// getInstance must be a public static no-argument method, since it is invoked with a null
		// receiver.
		modelObject = modelClass.getMethod("getInstance", c).invoke(
				(Object[]) null, o);
	}

	/**
	 * Field lookup is exact and case-sensitive. On failure the message lists every public field of
	 * the model class as a valid entity name.
	 */
	public static IEntity getEntity(String tableName) throws Exception {
		Field f;
		try {
			f = modelClass.getField(tableName);
		} catch (Exception e) {
			String msg = "Entity " + tableName + " not found in Data Model "
					+ modelClass.getSimpleName() + "\n";
			msg += "Possible values: \n";
			for (int i = 0; i < modelClass.getFields().length; i++) {
				msg += modelClass.getFields()[i].getName() + "\n";
			}
			throw new Exception(msg);
		}
		return (IEntity) f.get(modelObject);
	}
	
	/**
	 * Takes a real entity name with no alias resolution. A missing entity propagates the raw
	 * reflection exception rather than the listing message built by getEntity.
	 */
	public static Attribute[] getAttributes(String tableName)
			throws Exception {
		Field f = modelClass.getField(tableName);
		IEntity aTable = (IEntity) f.get(modelObject);
		Field[] a = aTable.getClass().getFields();
		// One result per public field of the entity class, named "entity.field"; EntityFunction
		// fields are skipped and any other field that is not an Attribute fails the cast.
		List<Attribute> res = new ArrayList<Attribute>();
		for (int i = 0; i < a.length; i++) {
			Field g = a[i];
			Object value = g.get(aTable);
			if (value instanceof EntityFunction) {
				continue;
			}
			Attribute att = (Attribute) value;
			// Keeps the attribute's literal type but gives it the qualified name "entity.field".
			res.add(new Attribute(f.getName() + "." + g.getName(), aTable, att.getLiteralType()));
		}

		return res.toArray(new Attribute[res.size()]);
	}
	
	/**
	 * If reflection fails, for instance when setModel has not run, the trace is printed and null
	 * is returned instead of an array.
	 */
	public static String[] getEntities() {
		String[] a = null;
		try {
			a = new String[modelClass.getFields().length];
			for (int i = 0; i < modelClass.getFields().length; i++) {
				a[i] = modelClass.getFields()[i].getName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return a;
	}
	
	/**
	 * Only the first two dot-separated tokens are read, so "a.b.c" is treated as table a and
	 * column b. A name with no dot throws NoSuchElementException.
	 */
	public static Attribute getAttribute(String fieldName) throws Exception {
		StringTokenizer s = new StringTokenizer(fieldName, ".");
		String tableAlias = s.nextToken();
		String colName = s.nextToken();

		// Get table name from alias
		String tableName = (String) QueryBeanFactory.tableAliases.get(tableAlias);

		// If there is no alias, use directly the table name
		if (tableName != null ) {
			tableAlias = tableName;
		}

		return getAttribute(tableAlias, colName);
	}
	
	/**
	 * Expects a real entity name; callers resolve aliases first. On a missing field the message
	 * lists each public field as "table.field".
	 */
	public static Attribute getAttribute(String tableName, String fieldName) throws Exception {
		IEntity table = getEntity(tableName);
		Class<?> tableClass = table.getClass();
		Field att;
		try {
			att = tableClass.getField(fieldName);

		} catch (Exception e) {
			String msg = "Field " + tableName + "." + fieldName
					+ " not found in Data Model "
					+ modelClass.getSimpleName() + "\n";
			msg += "Possible values: \n";
			for (int i = 0; i < tableClass.getFields().length; i++) {
				msg += tableName + "." + tableClass.getFields()[i].getName()
						+ "\n";
			}
			throw new Exception(msg);
		}
		return (Attribute) att.get(table);
	}
	
	/**
	 * Each ORDER BY reference must be a Column whose item is a ScalarItem, otherwise a
	 * ClassCastException is raised. The output keeps the input order.
	 */
	public static OrderBy[] getOrderByItems(List<OrderByElement> orderByElements)
			throws Exception {
		int cont = 0;
		OrderBy[] res = new OrderBy[orderByElements.size()];
		for (OrderByElement o : orderByElements) {
			final Column e = (Column) o.getColumnReference();
			final Boolean b = new Boolean(o.isAsc());
			final OrderBy item = new OrderBy(
					(ScalarItem) QueryBeanFactory.getSelectionItemImplementation(e), b);
			res[cont] = item;
			cont++;
		}
		return res;
	}

	/**
	 * One item per select expression, in list order; any AS alias on a select item is not read.
	 */
	public static SelectionItem[] getSelectionItems(List<SelectExpressionItem> selectItems) throws Exception {
		int cont = 0;
		SelectionItem[] res = new SelectionItem[selectItems.size()];
		for (SelectExpressionItem elem : selectItems) {
			res[cont] = QueryBeanFactory.getSelectionItemImplementation(elem
					.getExpression());
			cont++;
		}
		return res;
	}
	
	/**
	 * Same lookup as getAttribute(String, String), but the raw Field is returned and the message
	 * uses the entity's fully qualified class name.
	 */
	public static Field getEntityField(Class<?> entityClass, String fieldName) throws Exception {
		Field att;
		try {
			att = entityClass.getField(fieldName);

		} catch (Exception e) {
			String msg = "Field " + entityClass.getName() + "." + fieldName
					+ " not found in Data Model "
					+ modelClass.getSimpleName() + "\n";
			msg += "Possible values: \n";
			for (int i = 0; i < entityClass.getFields().length; i++) {
				msg += entityClass.getName() + "." + entityClass.getFields()[i].getName()
						+ "\n";
			}
			throw new Exception(msg);
		}
		return att;
	}

	/**
	 * Expects a name of the form "alias.op", such as "t.dist". The alias is resolved, op is read
	 * from the entity as an EntityFunction, and the arguments must match its operand count: two
	 * operand types with three arguments throws.
	 */
	public static FunctionItem getEntityFunction(Function f) throws Exception {
		String entityName = f.getName();
		
        StringTokenizer s = new StringTokenizer(entityName, ".");
		String nameTable = s.nextToken();
		String op = s.nextToken();
		
		// First get the table alias to find the real name
		String name = (String) QueryBeanFactory.tableAliases.get(nameTable);

		if (name != null) {
			nameTable = name;
		}
		
		IEntity aTable = getEntity(nameTable);
		
		EntityFunction entityFunction = (EntityFunction) getEntityField(aTable.getClass(), op).get(aTable);
		ValueExpression[] valueExpressions = entityFunction.getOperandTypes();
		
	    List<net.sf.jsqlparser.expression.Expression> aList = f.getParameters().getExpressions();
		SelectionItem[] selectionItems = new SelectionItem[valueExpressions.length];

	    // The number of parameters must match the function's operand types
	    if (aList.size() != valueExpressions.length) {
	    	throw new Exception("Illegal number of function attributes");
	    }
	    int cont = 0;
		for (net.sf.jsqlparser.expression.Expression expression: aList){
			expression.toString();
			// Arguments are converted in order; their types are not checked against the operand
			// types here.
			selectionItems[cont] = QueryBeanFactory.getSelectionItemImplementation(expression);
			cont++;
		}
		return new FunctionItem(entityFunction, selectionItems);
	}	
}
