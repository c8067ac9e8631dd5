/*
 * Turns ADQL/SQL text into a QueryBean tree of selection items, conditions, grouping, ordering and
 * pagination. The form-style getQueryBean overloads first assemble a SELECT string. JSqlParser
 * parses that string into a Statement, which getQueryBean(Statement, String) walks. That walk
 * collects table and column aliases, then resolves names through a DataModelParser built over
 * those aliases. It converts the WHERE tree recursively here, handing CONTAINS/INTERSECTS
 * comparisons to a GeometricalParser. The dataModelParser field is replaced during every statement
 * conversion, and getSelectionItem, getFunctionItem, getAttributes and getEntities all read
 * whichever parser the latest conversion left, so one instance should convert one query at a time.
 */
package esac.archive.absi.modules.common.adqltoquerybean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AliasItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Disjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SQLFunction;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.DateValue;
import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.NullValue;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.expression.operators.relational.GreaterThan;
import net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals;
import net.sf.jsqlparser.expression.operators.relational.LikeExpression;
import net.sf.jsqlparser.expression.operators.relational.MinorThan;
import net.sf.jsqlparser.expression.operators.relational.MinorThanEquals;
import net.sf.jsqlparser.expression.operators.relational.NotEqualsTo;
import net.sf.jsqlparser.parser.CCJSqlParserManager;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectExpressionItem;

import org.apache.log4j.Logger;

public class QueryBeanFactory {

	static Logger logger = Logger.getLogger(QueryBeanFactory.class);

	/**
	 * Starts as a parser that only knows this factory; getQueryBean(Statement, String) replaces it
	 * twice per conversion, and every column, entity and entity-function lookup in this class goes
	 * through the current value.
	 */
	private DataModelParser dataModelParser = new DataModelParser(this);

	/**
	 * Built once per factory and kept for its lifetime; it is consulted only when a comparison's
	 * left side is a CONTAINS or INTERSECTS function call.
	 */
	private GeometricalParser geometricalParser = new GeometricalParser(this);

	/**
	 * Sample entry point: selects a data model class by name, then converts one query mixing
	 * entity functions, a geometric INTERSECTS test, GROUP BY and an ORDER BY on a select alias;
	 * any failure is printed, not rethrown.
	 */
	public static void main(String[] args) {

		try {

			// The model is set statically, before any factory or parser exists, so the parsers
			// created during conversion resolve names against it.
			DataModelParser.setModel("esac.archive.nxsa.common.entitymodel.NXSAModel");

			String ADQLQuery = "SELECT DISTINCT OBSERVATION.OBSERVATION_OID,OBSERVATION.OBSERVATION_ID,OBSERVATION.REVOLUTION,OBSERVATION.OBSERVATION_DISTANCE_EQUATORIAL(10.684708,41.26875) AS DIST FROM FIELD_NOT_USED  "
					+ "WHERE OBSERVATION.IS_IN_OBSERVATION_FOV('ICRS',10.684708,41.26875)=1 AND INTERSECTS(BOX('ICRS GEOCENTER', 359,41,10,10),OBSERVATION)=1 GROUP BY OBSERVATION.OBSERVATION_OID ORDER BY DIST";
			testQuery(ADQLQuery);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void testQuery(String ADQLQuery) throws Exception {
		System.out.println(ADQLQuery);

		QueryBeanFactory queryBeanFactory = new QueryBeanFactory();
		// A null resource class is passed on as is to the DataModelParser built for this query.
		QueryBean queryBean = queryBeanFactory.getQueryBean(ADQLQuery, null);

		System.out.println(queryBean.toString());
	}

	/**
	 * Same as the next overload with DISTINCT turned off.
	 */
	public QueryBean getQueryBean(String[] fields, String whereCondition, String[] orderByList, String[] orderCriteriaList, String resourceClass,
			PaginationQB pagination) throws Exception {
		return getQueryBean(false, fields, whereCondition, orderByList, orderCriteriaList, resourceClass, pagination);
	}

	/**
	 * Builds ADQL text from parts and converts it. Example: fields {"A.X","A.Y"}, resourceClass
	 * "A", where "A.X>1", orderBy {"A.X","A.Y"}, criteria {"desc"} gives "SELECT A.X,A.Y FROM A
	 * WHERE A.X>1 ORDER BY A.X desc,A.Y desc". The fields array must be non-null, and
	 * orderCriteriaList must be non-null whenever orderByList is non-empty.
	 */
	public QueryBean getQueryBean(boolean distinct, String[] fields, String whereCondition, String[] orderByList, String[] orderCriteriaList,
			String resourceClass, PaginationQB pagination) throws Exception {

		String ADQLQuery = "";
		ADQLQuery = ADQLQuery + "SELECT ";

		if (distinct) {
			ADQLQuery = ADQLQuery + "DISTINCT ";
		}

		for (int i = 0; i < fields.length; i++) {
			ADQLQuery = ADQLQuery + fields[i];
			if (i < fields.length - 1) {
				ADQLQuery = ADQLQuery + ",";
			}
		}

		ADQLQuery = ADQLQuery + " FROM ";

		// resourceClass is used twice: as the FROM target here and as the default class handed to
		// the DataModelParser at the end.
		ADQLQuery = ADQLQuery + resourceClass;

		// A null or empty condition adds no WHERE clause at all.
		if (whereCondition != null && !whereCondition.equals("")) {
			ADQLQuery = ADQLQuery + " WHERE " + whereCondition;
		}

		if (orderByList != null && orderByList.length != 0) {

			ADQLQuery = ADQLQuery + " ORDER BY ";

			for (int i = 0; i < orderByList.length; i++) {

				String orderBy = orderByList[i];
				String orderCriteria = "";

				// Direction choice per column: no criteria means "asc"; a single criterion applies
				// to every column; otherwise the criterion at the same index wins. With two
				// criteria and three columns, the third column gets an empty string and so carries
				// no direction.
				if (orderCriteriaList.length == 0) {
					orderCriteria = "asc";
				}
				if (orderCriteriaList.length == 1) {
					orderCriteria = orderCriteriaList[0];
				}
				if (orderCriteriaList.length > i) {
					orderCriteria = orderCriteriaList[i];
				}

				ADQLQuery = ADQLQuery + orderBy + " " + orderCriteria;
				if (i < orderByList.length - 1) {
					ADQLQuery = ADQLQuery + ",";
				}
			}
		}

		// Pagination is not written into the text; it is attached to the bean after parsing.
		return getQueryBean(ADQLQuery, pagination, resourceClass);
	}

	public QueryBean getQueryBean(String ADQLQuery, String resourceClass) throws Exception {
		return getQueryBean(ADQLQuery, null, resourceClass);
	}

	/**
	 * A null pagination leaves the bean's pagination as QueryBean sets it by default.
	 */
	public QueryBean getQueryBean(String ADQLQuery, PaginationQB pagination, String resourceClass) throws Exception {

		Statement statement = getStatement(ADQLQuery);

		QueryBean queryBean = getQueryBean(statement, resourceClass);

		if (pagination != null) {
			queryBean.setPaginationQB(pagination);
		}

		return queryBean;
	}

	/**
	 * A new parser manager is created per call; malformed text surfaces as JSQLParserException
	 * before any data model lookup.
	 */
	public Statement getStatement(String queryString) throws JSQLParserException {

		logger.debug("adqltoquerybean.QueryBeanFactory.getStatement(" + queryString + ")");

		StringReader sr = new StringReader(queryString);
		CCJSqlParserManager sqlParser = new CCJSqlParserManager();
		return sqlParser.parse(sr);

	}

	/**
	 * The raw alias table stores two kinds of values: table aliases map to the table name String,
	 * while select-item aliases map to the resolved SelectionItem. A column alias equal to a table
	 * alias replaces the earlier entry.
	 */
	@SuppressWarnings("unchecked")
	public QueryBean getQueryBean(Statement statement, String resourceClass) throws Exception {

		// Only a plain SELECT is handled; any other statement type or a non-plain select body
		// fails with a ClassCastException at these casts.
		Select select = (Select) statement;

		PlainSelect plainSelect = (PlainSelect) select.getSelectBody();

		QueryBean queryBean = new QueryBean();

		Hashtable tableAliases = new Hashtable();

		FromItem fromItem = plainSelect.getFromItem();

		// The FROM item is assumed to be a Table; only a non-null alias is registered here,
		// whereas joins below also skip an empty alias.
		if (fromItem != null) {

			String tableName = ((Table) fromItem).getName();
			String alias = fromItem.getAlias();
			if (alias != null) {
				tableAliases.put(alias, tableName);
			}
		}

		List<Join> joins = plainSelect.getJoins();
		if (joins != null) {

			for (Join join : joins) {

				String tableName = ((Table) join.getRightItem()).getName();
				String alias = join.getRightItem().getAlias();

				if (alias != null && !alias.equals("")) {
					tableAliases.put(alias, tableName);
				}
			}
		}

		// This first parser knows only table aliases, which is enough to resolve the select
		// expressions in the loop below.
		dataModelParser = new DataModelParser(tableAliases, resourceClass);
		dataModelParser.setQueryBeanFactory(this);

		// Getting Selection Items (aliases and functions are registered here)

		List<SelectExpressionItem> selectExpressionItems = plainSelect.getSelectItems();

		if (selectExpressionItems != null) {

			for (SelectExpressionItem selectExpressionItem : selectExpressionItems) {

				String alias = selectExpressionItem.getAlias();
				// This resolves with a dataModelParser built from this query's table aliases and
				// resource class. It is rebuilt further down, once the alias table is complete.
				SelectionItem value = getSelectionItemImplementation(selectExpressionItem.getExpression());
				// Registering the resolved item under its alias is what lets a later reference
				// such as ORDER BY DIST in the sample find the function item instead of failing as
				// an unknown column. Only a FunctionItem also records the alias on itself.
				if (alias != null) {

					if (value instanceof FunctionItem) {
						((FunctionItem) value).setAlias(new AliasItem(alias));
					}

					tableAliases.put(alias, value);
				}
			}
		}

		// DataModel Parser
		dataModelParser = new DataModelParser(tableAliases, resourceClass);
		// The parser must be linked back to this factory, as the first one was.
		dataModelParser.setQueryBeanFactory(this);

		// Select items are resolved a second time, now with column aliases known, and this result,
		// not the loop's, becomes the bean's selection list.
		List<SelectionItem> selectionItems = dataModelParser.getSelectionItems(plainSelect.getSelectItems());

		// Any non-null DISTINCT clause marks the bean distinct; a DISTINCT ON list is not carried
		// over.
		if (plainSelect.getDistinct() != null) {
			queryBean.setDistinct(true);
		}

		queryBean.setSelectionItems(selectionItems);

		// Processing where parameter
		if (plainSelect.getWhere() != null) {
			// The WHERE tree is converted by this factory, but its column lookups go through the
			// rebuilt dataModelParser field, so select aliases are visible there.
			Condition condition = getConditionImplementation(plainSelect.getWhere());

			queryBean.setSearchFilter(condition);
		}

		// If there are Group By Items
		if (plainSelect.getGroupByColumnReferences() != null) {
			// GROUP BY and ORDER BY references are resolved by the parser, which knows the select
			// aliases.
			List<ScalarItem> groupByScalarItems = dataModelParser.getGroupByItems(plainSelect.getGroupByColumnReferences());
			queryBean.setGroupByList(groupByScalarItems);
		}

		// If there are orderBy Items
		if (plainSelect.getOrderByElements() != null) {
			List<OrderBy> orderByList = dataModelParser.getOrderByItems(plainSelect.getOrderByElements());
			queryBean.setOrderByList(orderByList);
		}

		logger.debug("queryBean.toString():" + queryBean.toString());

		return queryBean;
	}

	/**
	 * The alias is applied only when the expression resolves to a FunctionItem; for columns and
	 * literals it is dropped.
	 */
	public SelectionItem getSelectionItemImplementation(SelectExpressionItem selectExpressionItem) throws Exception {

		Expression e = selectExpressionItem.getExpression();
		String alias = selectExpressionItem.getAlias();

		SelectionItem selectionItem = getSelectionItemImplementation(e);
		if (alias != null) {
			if (selectionItem instanceof FunctionItem)
				((FunctionItem) selectionItem).setAlias(new AliasItem(alias));
		}

		return selectionItem;
	}

	/**
	 * Maps one scalar expression to a query bean item. String, date, double and long values become
	 * typed literals, columns and functions are resolved through the data model, and any other
	 * expression type throws.
	 */
	public SelectionItem getSelectionItemImplementation(Expression e) throws Exception {

		Object o = null;

		if (e instanceof StringValue) {
			StringValue stringValue = (StringValue) e;
			String value = stringValue.getValue();
			o = new LiteralItem(value, LiteralType.STRING);
		} else if (e instanceof DateValue) {
			DateValue dateValue = (DateValue) e;
			Date value = dateValue.getValue();
			o = new LiteralItem(value, LiteralType.DATE);
		} else if (e instanceof DoubleValue) {
			DoubleValue doubleValue = (DoubleValue) e;
			double value = doubleValue.getValue();
			o = new LiteralItem(new Double(value), LiteralType.DOUBLE);
		} else if (e instanceof LongValue) {
			LongValue longValue = (LongValue) e;
			long value = longValue.getValue();
			o = new LiteralItem(new Long(value), LiteralType.LONG);
		} else if (e instanceof NullValue) {
			// SQL NULL yields a null item rather than a literal, so callers receive a null
			// operand.
			o = (SelectionItem) null;
		} else if (e instanceof Column) {

			Column column = (Column) e;
			o = getSelectionItem(column);

		} else if (e instanceof Function) {
			Function function = (Function) e;
			o = getFunctionItem(function);
		} else {
			throw new Exception(e.getClass() + " implementation not defined yet");
		}

		return (SelectionItem) o;
	}

	/**
	 * Recursively converts a WHERE expression. Each AND/OR node becomes a two-element Conjunction
	 * or Disjunction, so "a AND b AND c" produces nested conjunctions rather than one flat list.
	 * Parentheses are unwrapped, and anything that is neither binary nor parenthesised throws.
	 */
	public Condition getConditionImplementation(Expression e) throws Exception {

		Object o = null;

		if (e instanceof BinaryExpression) {

			BinaryExpression expr = (BinaryExpression) e;

			Expression left = expr.getLeftExpression();
			Expression right = expr.getRightExpression();

			if (e instanceof AndExpression || e instanceof OrExpression) {

				List<Condition> conditionList = new ArrayList();

				conditionList.add(getConditionImplementation(left));
				conditionList.add(getConditionImplementation(right));

				if (e instanceof AndExpression) {
					o = new Conjunction(conditionList);
				}

				if (e instanceof OrExpression) {
					o = new Disjunction(conditionList);
				}

			} else if (e instanceof EqualsTo || e instanceof GreaterThan || e instanceof GreaterThanEquals || e instanceof MinorThan
					|| e instanceof MinorThanEquals || e instanceof NotEqualsTo) {

				Comparison.Type comparisonType;
				if (e instanceof EqualsTo) {
					comparisonType = Comparison.Type.EQ;
				} else if (e instanceof GreaterThan) {
					comparisonType = Comparison.Type.GT;
				} else if (e instanceof GreaterThanEquals) {
					comparisonType = Comparison.Type.GE;
				} else if (e instanceof MinorThan) {
					comparisonType = Comparison.Type.LT;
				} else if (e instanceof MinorThanEquals) {
					comparisonType = Comparison.Type.LE;
				} else if (e instanceof NotEqualsTo) {
					comparisonType = Comparison.Type.NE;
				} else {
					throw new Exception("Expression [" + e + "] not recognized as a ComparisonType");
				}

				// For CONTAINS or INTERSECTS on the left, the geometric parser builds the whole
				// condition and the right operand (the "=1" in the sample) is never examined;
				// other left-side functions fall through to normal operand resolution.
				if (left instanceof Function) {

					Condition condition = null;

					Function function = (Function) left;
					String functionName = function.getName();
					if (functionName.equalsIgnoreCase("CONTAINS") || functionName.equalsIgnoreCase("INTERSECTS")) {
						condition = geometricalParser.getGeometricalCondition(function);
						return condition;
					}
				}

				// Both operands are resolved before the LIKE check, so an unknown column fails
				// here even when the comparison would become a LIKE.
				SelectionItem leftOperand = getSelectionItemImplementation(left);
				SelectionItem rightOperand = getSelectionItemImplementation(right);

				// A string with wildcards compared by (in)equality becomes a LIKE
				if (right instanceof StringValue && ((StringValue) right).getValue().contains("%")) {
					Condition condition = null;
					if (comparisonType == Comparison.Type.EQ) {
						condition = new Like((ScalarItem) leftOperand, (LiteralItem) rightOperand, new Boolean(false));

						return condition;
					}
					if (comparisonType == Comparison.Type.NE) {
						condition = new Like((ScalarItem) leftOperand, (LiteralItem) rightOperand, new Boolean(true));

						return condition;
					}
				}

				// Both operands are cast to ScalarItem; a null from a NULL literal passes the cast
				// unchanged.
				o = new Comparison(comparisonType, (ScalarItem) leftOperand, (ScalarItem) rightOperand);
			} else if (e instanceof LikeExpression) {

				// The LIKE pattern must resolve to a LiteralItem; a column or function as pattern
				// fails with a ClassCastException.
				SelectionItem leftOperand = getSelectionItemImplementation(left);
				LiteralItem rightOperand = (LiteralItem) getSelectionItemImplementation(right);

				o = new Like((ScalarItem) leftOperand, rightOperand, new Boolean(((LikeExpression) e).isNot()));

			} else {
				// Binary expressions other than AND, OR, the six comparisons and LIKE, such as
				// arithmetic, are rejected.
				throw new Exception(e.getClass() + "has not be processed");
			}

		} else if (e instanceof Parenthesis) { // process Parentesis then go through list of conditions

			o = getConditionImplementation(((Parenthesis) e).getExpression());

		} else {
			throw new Exception(e.getClass() + "has not be processed");
		}

		return (Condition) o;
	}

	/**
	 * Converts each expression of a list into a Condition, keeping order; a null list or a null
	 * expression list yields an empty result, and the first failing expression aborts the whole
	 * conversion.
	 */
	public List<Condition> convertToConditions(ExpressionList adqlExprList) throws Exception {

		if (adqlExprList == null || adqlExprList.getExpressions() == null) {
			return new ArrayList<Condition>();
		}

		List<Expression> adqlExprs = adqlExprList.getExpressions();

		List<Condition> conditionList = new ArrayList<Condition>();
		Expression expression = null;
		Condition condition = null;

		for (int i = 0; i < adqlExprs.size(); i++) {

			expression = adqlExprs.get(i);

			condition = getConditionImplementation(expression);

			conditionList.add(condition);

		}

		return conditionList;
	}

	/**
	 * A null attribute lookup means the name denotes an entity, so an EntityItem is returned. An
	 * Attribute is wrapped, re-fetched by a second lookup, and any other value, such as an item
	 * stored under a select alias, is returned as is.
	 */
	public SelectionItem getSelectionItem(Column expression) throws Exception {

		Object attribute = dataModelParser.getAttribute(expression);

		// Means the issued object is not an attribute but an entity
		if (attribute == null) {
			return new EntityItem(dataModelParser.getEntity(expression));
		}

		if (attribute instanceof Attribute) {
			return new AttributeItem((Attribute) dataModelParser.getAttribute(expression));
		} else {
			return (SelectionItem) attribute;
		}
	}

	/**
	 * Chooses by the dot count of the name: exactly two tokens, such as
	 * OBSERVATION.IS_IN_OBSERVATION_FOV, go to the data model as an entity function, while one
	 * token, such as SUM, or three or more go to getSQLFunction.
	 */
	public FunctionItem getFunctionItem(Function function) throws Exception {

		String functionName = function.getName();

		StringTokenizer st = new StringTokenizer(functionName, ".");

		esac.archive.absi.interfaces.common.entitymodel.Function absiFunction = null;
		SelectionItem[] parametersArray = null;

		// If function is only one-level string...
		// It is a SQL function
		// If it has two levels, first is the class and second the function

		if (st.countTokens() == 2) {
			return dataModelParser.getEntityFunction(function);
		} else {
			return getSQLFunction(function);
		}

	}

	/**
	 * Every argument is resolved and cast to ScalarItem before the name is checked, so a bad
	 * argument fails first. Only SUM, AVG, MAX and MIN are recognised, case-insensitively; any
	 * other name throws.
	 */
	public FunctionItem getSQLFunction(Function function) throws Exception {

		FunctionItem functionItem = null;

		List expressionsList = function.getParameters().getExpressions();

		List<ScalarItem> operands = new ArrayList();

		int i = 0;
		for (Object object : expressionsList) {

			Expression expression = (Expression) object;
			expression.toString();

			operands.add((ScalarItem) getSelectionItemImplementation(expression));
		}

		String functionName = function.getName();

		// TODO: Set more functions into SQLFunction
		if (functionName.equalsIgnoreCase("SUM")) {

			esac.archive.absi.interfaces.common.entitymodel.Function queryBeanFunction = (esac.archive.absi.interfaces.common.entitymodel.Function) SQLFunction.SUM;

			functionItem = new FunctionItem(queryBeanFunction, operands);

		}
		if (functionName.equalsIgnoreCase("AVG")) {

			esac.archive.absi.interfaces.common.entitymodel.Function queryBeanFunction = (esac.archive.absi.interfaces.common.entitymodel.Function) SQLFunction.AVG;
			functionItem = new FunctionItem(queryBeanFunction, operands);
		}
		if (functionName.equalsIgnoreCase("MAX")) {

			esac.archive.absi.interfaces.common.entitymodel.Function queryBeanFunction = (esac.archive.absi.interfaces.common.entitymodel.Function) SQLFunction.MAX;
			functionItem = new FunctionItem(queryBeanFunction, operands);
		}
		if (functionName.equalsIgnoreCase("MIN")) {

			esac.archive.absi.interfaces.common.entitymodel.Function queryBeanFunction = (esac.archive.absi.interfaces.common.entitymodel.Function) SQLFunction.MIN;
			functionItem = new FunctionItem(queryBeanFunction, operands);
		}
		if (functionItem == null) {
			throw new Exception(functionName + " implementation not defined yet");
		}

		return functionItem;
	}

	/**
	 * Answers from the parser left by the latest conversion, or from the initial parser if none
	 * has run.
	 */
	public Attribute[] getAttributes(String entityString) throws Exception {
		return dataModelParser.getAttributes(entityString);
	}

	/**
	 * Same dependency on the current dataModelParser as getAttributes.
	 */
	public String[] getEntities() throws Exception {
		return dataModelParser.getEntities();
	}

}
