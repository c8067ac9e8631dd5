package esac.archive.absi.modules.common.adqltoquerybean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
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
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.parser.CCJSqlParserManager;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;

import org.apache.log4j.Logger;

public class QueryBeanFactory {

	/**
	 * The logger is shared by all instances. Statement text is logged at debug level only.
	 */
	static Logger logger = Logger.getLogger(QueryBeanFactory.class);

	/**
	 * Both parsers receive this factory at construction. The data model parser is replaced on each
	 * getQueryBean(Statement, String) call.
	 */
	private DataModelParser dataModelParser = new DataModelParser(this);
	private GeometricalParser geometricalParser = new GeometricalParser(this);

	/**
	 * Main to run the test
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {

			String ADQLQuery = "SELECT PRODUCT.HAS_ACCESS('AIOURL') FROM PRODUCT "
					+ "WHERE PRODUCT.HCSS_URN='urn:hsa:herschel.spire.ia.dataset.NhkTimeline:1045695'";
			// The model class name must be set before any parsing, because the data model parser
			// resolves entities against it.
			DataModelParser.setModel("esac.archive.hsa.common.entitymodel.EHSAModel");

			QueryBeanFactory queryBeanFactory = new QueryBeanFactory();
			QueryBean queryBean = queryBeanFactory.getQueryBean(ADQLQuery, null);

			System.out.println(queryBean.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public QueryBeanFactory() {

	}

	/**
	 * it builds the ADQL query from the selection fields, the criteria and the order by, and returns its query bean
	 * @param fields
	 * @return query bean
	 * @throws Exception
	 */
	public QueryBean getQueryBean(String[] fields, String whereCondition,
			String[] orderByList, String[] orderCriteriaList,
			String resourceClass, PaginationQB pagination) throws Exception {
		// The query is rebuilt as text and parsed again, so every fragment must be valid SQL. For
		// example, fields [A,B], resource PRODUCT and where "A=1" give "SELECT A,B FROM PRODUCT
		// WHERE A=1".
		String ADQLQuery = "";
		ADQLQuery += "SELECT ";
		int i;
		for (i = 0; i < fields.length; i++) {
			ADQLQuery += fields[i];
			if (i < fields.length - 1) {
				ADQLQuery += ",";
			}
		}
		ADQLQuery += " FROM ";
		ADQLQuery += resourceClass;

		// An empty or null condition omits the WHERE keyword, which would otherwise leave an
		// unparsable trailing "WHERE".
		if (whereCondition != null && !whereCondition.equals("")) {
			ADQLQuery += " WHERE " + whereCondition;
		}

		if (orderByList != null && orderByList.length != 0) {
			ADQLQuery += " ORDER BY ";
			String orderBy;
			String orderCriteria;
			for (i = 0; i < orderByList.length; i++) {
				orderBy = orderByList[i];
				orderCriteria = "";
				// The last matching branch wins. With orderBy [a,b,c] and criteria [desc,asc], the
				// clause is "a desc,b asc,c " because c gets an empty criterion and the parser's
				// default order. A single criterion, as in [desc], applies to every column. An
				// empty list gives "asc" for every column.
				if (orderCriteriaList.length == 0) {
					orderCriteria = "asc";
				}
				if (orderCriteriaList.length == 1) {
					orderCriteria = orderCriteriaList[0];
				}
				// This runs after the single-criterion branch, so a criterion at index i overrides
				// orderCriteriaList[0] for that column.
				if (orderCriteriaList.length > i) {
					orderCriteria = orderCriteriaList[i];
				}
				ADQLQuery += orderBy + " " + orderCriteria;
				if (i < orderByList.length - 1) {
					ADQLQuery += ",";
				}
			}
		}

		// The resource class is passed on as well, so the data model parser resolves unqualified
		// names against it.
		return getQueryBean(ADQLQuery, pagination, resourceClass);
	}

	public QueryBean getQueryBean(String ADQLQuery, String resourceClass)
			throws Exception {
		return getQueryBean(ADQLQuery, null, resourceClass);
	}

	public QueryBean getQueryBean(String ADQLQuery,
			PaginationQB pagination, String resourceClass) throws Exception {
		Statement statement = getStatement(ADQLQuery);
		QueryBean queryBean = getQueryBean(statement, resourceClass);
		// A null pagination keeps whatever pagination the new bean already holds.
		if (pagination != null) {
			queryBean.setPaginationQB(pagination);
		}
		return queryBean;
	}

	/**
	 * it calls the adql imlpementation to get the sql query object
	 * @param queryString
	 * @return statement adql parsed query sql object
	 * @throws JSQLParserException
	 */
	public Statement getStatement(String queryString)
			throws JSQLParserException {
		logger.debug("adqltoquerybean.QueryBeanFactory.getStatement("
				+ queryString + ")");
		StringReader sr = new StringReader(queryString);
		// A new parser manager is created for each call, so no parser state carries over between
		// queries.
		CCJSqlParserManager sqlParser = new CCJSqlParserManager();
		return sqlParser.parse(sr);
	}

	/**
	 * it builds the query bean object from the statement
	 * it initializes the datamodel parser to translate fields and entities 
	 * @param statement
	 * @return query bean
	 * @throws Exception
	 */
	public QueryBean getQueryBean(Statement statement, String resourceClass)
			throws Exception {
		
		// we call the adql parser to get a Select query
		Select select = (Select) statement;
		
		// and the query bean model to get the select items, the tables (or entities) and the criterias
		PlainSelect plainSelect = (net.sf.jsqlparser.statement.select.PlainSelect) select
				.getSelectBody();
		QueryBean queryBean = new QueryBean();
		
		// we extract the aliases from the tables, if any
		Hashtable tableAliases = new Hashtable();
		FromItem fromItem = plainSelect.getFromItem();
		if(fromItem!=null) {
			// The FROM item is cast to a plain table, so a subquery here ends in a
			// ClassCastException. A table without an alias adds no entry.
			String tableName = ((net.sf.jsqlparser.schema.Table)fromItem).getName();
			String alias = fromItem.getAlias();
			if(alias!=null) {
				tableAliases.put(alias,tableName);
			}			
		}
		List<Join> joins = plainSelect.getJoins();
		if(joins!=null) {
			for (Join join : joins) {
				// Joined items must also be plain tables. Empty aliases are skipped here, while
				// the FROM clause only checks for null.
				String tableName = ((net.sf.jsqlparser.schema.Table)join.getRightItem()).getName();
				String alias = join.getRightItem().getAlias();
				if(alias!=null && !alias.equals("")) {
					tableAliases.put(alias,tableName);
				}	
			}
		}
		// we initialize the data model to translate the fields and entities
		dataModelParser = new DataModelParser(tableAliases, resourceClass);
		// The new parser needs a back-reference so it can call this factory's selection and
		// condition builders for nested expressions.
		dataModelParser.setQueryBeanFactory(this);
		// we process the selection items
		List<SelectionItem> selectionItems = dataModelParser
				.getSelectionItems(plainSelect.getSelectItems());
		// Any DISTINCT clause marks the bean as distinct; its column list is not kept.
		if (plainSelect.getDistinct() != null) {
			queryBean.setDistinct(true);
		}
		queryBean.setSelectionItems(selectionItems);

		// we process the criteria
		if (plainSelect.getWhere() != null) {
			Condition condition = getConditionImplementation(plainSelect
					.getWhere());
			// The whole WHERE tree is converted at once. An unsupported node anywhere in it fails
			// the entire query.
			queryBean.setSearchFilter(condition);
		}

		// we process the order by
		if (plainSelect.getOrderByElements() != null) {
			List<OrderBy> orderByList = dataModelParser.getOrderByItems(plainSelect
					.getOrderByElements());
			queryBean.setOrderByList(orderByList);
		}
		logger.debug("queryBean.toString():" + queryBean.toString());
		return queryBean;
	}

	/**
	 * for literals and functions, we instantiate them at this level, for columns (entities or attributes), we call the parser
	 * @param e
	 * @return object of type implementation of SelectionItem
	 * @throws Exception
	 */
	public SelectionItem getSelectionItemImplementation(Expression e)
			throws Exception {

		SelectionItem selectionItem = null;

		if (e instanceof net.sf.jsqlparser.expression.StringValue) {
			// it implements a string
			net.sf.jsqlparser.expression.StringValue stringValue = (net.sf.jsqlparser.expression.StringValue) e;
			String value = stringValue.getValue();
			selectionItem = new LiteralItem(value, LiteralType.STRING);

		} else if (e instanceof net.sf.jsqlparser.expression.DateValue) {
			net.sf.jsqlparser.expression.DateValue dateValue = (net.sf.jsqlparser.expression.DateValue) e;
			Date value = dateValue.getValue();
			selectionItem = new LiteralItem(value, LiteralType.DATE);

		} else if (e instanceof net.sf.jsqlparser.expression.DoubleValue) {
			net.sf.jsqlparser.expression.DoubleValue doubleValue = (net.sf.jsqlparser.expression.DoubleValue) e;
			double value = doubleValue.getValue();
			selectionItem = new LiteralItem(new Double(value), LiteralType.DOUBLE);

		} else if (e instanceof net.sf.jsqlparser.expression.LongValue) {
			net.sf.jsqlparser.expression.LongValue longValue = (net.sf.jsqlparser.expression.LongValue) e;
			long value = longValue.getValue();
			selectionItem = new LiteralItem(new Long(value),LiteralType.LONG );			

		} else if (e instanceof net.sf.jsqlparser.expression.NullValue) {
			// nothing to do.

		} else if (e instanceof net.sf.jsqlparser.schema.Column) {
			// it implements an attribute
			net.sf.jsqlparser.schema.Column column = (net.sf.jsqlparser.schema.Column) e;
			selectionItem = getSelectionItem(column);

		} else if (e instanceof net.sf.jsqlparser.expression.Function) {
			// it implements a function
			net.sf.jsqlparser.expression.Function function = (net.sf.jsqlparser.expression.Function) e;
			selectionItem = getFunctionItem(function);

		} else {
			throw new Exception(e.getClass() + " implementation not defined yet");
		}

		return selectionItem;
	}

	/**
	 * it processes only relational expressions for criterias, functions are processed by the datamodelpaser
	 * @param e
	 * @return implementation of Condition
	 * @throws Exception
	 */
	public Condition getConditionImplementation(Expression e) throws Exception {

		Condition conditionExpression = null;

		if (e instanceof net.sf.jsqlparser.expression.BinaryExpression) {
			// it implements an AND, an OR, a comparison or a LIKE
			net.sf.jsqlparser.expression.BinaryExpression expr = (net.sf.jsqlparser.expression.BinaryExpression) e;
			Expression left = expr.getLeftExpression();
			Expression right = expr.getRightExpression();

			if (e instanceof net.sf.jsqlparser.expression.operators.conditional.AndExpression
					|| e instanceof net.sf.jsqlparser.expression.operators.conditional.OrExpression) {
				// it implements a disjunction or a conjunction
				List<Condition> conditionList = new ArrayList<Condition>();
				// AND and OR are binary in the parse tree, so "a AND b AND c" becomes nested
				// two-element conjunctions rather than one flat list.
				conditionList.add(getConditionImplementation(left));
				conditionList.add(getConditionImplementation(right));

				if (e instanceof net.sf.jsqlparser.expression.operators.conditional.AndExpression) {
					conditionExpression = new Conjunction(conditionList);
				}
				if (e instanceof net.sf.jsqlparser.expression.operators.conditional.OrExpression) {
					conditionExpression = new Disjunction(conditionList);
				}

			} else if (e instanceof net.sf.jsqlparser.expression.operators.relational.EqualsTo
					|| e instanceof net.sf.jsqlparser.expression.operators.relational.GreaterThan
					|| e instanceof net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals
					|| e instanceof net.sf.jsqlparser.expression.operators.relational.MinorThan
					|| e instanceof net.sf.jsqlparser.expression.operators.relational.MinorThanEquals
					|| e instanceof net.sf.jsqlparser.expression.operators.relational.NotEqualsTo) {
				// it implements a comparison
				Comparison.Type comparisonType = null;
				if (e instanceof net.sf.jsqlparser.expression.operators.relational.EqualsTo) {
					comparisonType = Comparison.Type.EQ;
				} else if (e instanceof net.sf.jsqlparser.expression.operators.relational.GreaterThan) {
					comparisonType = Comparison.Type.GT;
				} else if (e instanceof net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals) {
					comparisonType = Comparison.Type.GE;
				} else if (e instanceof net.sf.jsqlparser.expression.operators.relational.MinorThan) {
					comparisonType = Comparison.Type.LT;
				} else if (e instanceof net.sf.jsqlparser.expression.operators.relational.MinorThanEquals) {
					comparisonType = Comparison.Type.LE;
				} else if (e instanceof net.sf.jsqlparser.expression.operators.relational.NotEqualsTo) {
					comparisonType = Comparison.Type.NE;
				} else {
					throw new Exception("Expression [" + e
							+ "] not recognized as a ComparisonType");
				}

				// we check if there is any geometrical function
				if (left instanceof net.sf.jsqlparser.expression.Function) {
					net.sf.jsqlparser.expression.Function function = (net.sf.jsqlparser.expression.Function) left;
					String functionName = function.getName();
					if (functionName.equalsIgnoreCase("CONTAINS")
							|| functionName.equalsIgnoreCase("INTERSECTS")) {
						conditionExpression = geometricalParser
								.getGeometricalCondition(function);
						// The early return skips the operand conversion below, so geometric
						// arguments never go through getSelectionItemImplementation.
						return conditionExpression;
					}
				}

				// otherwise it is a simple comparison
				SelectionItem leftOperand = getSelectionItemImplementation(left);
				SelectionItem rightOperand = getSelectionItemImplementation(right);

				// check whether the right operand contains a percent symbol
				if (right instanceof StringValue) {
					StringValue rightString = (StringValue) right;
					if (rightString.getValue().contains("%")) {
						if (comparisonType == Comparison.Type.EQ)
							return conditionExpression = new Like(
									(ScalarItem) leftOperand,
									(LiteralItem) rightOperand, new Boolean(
											false));
						else if (comparisonType == Comparison.Type.NE)
							return conditionExpression = new Like(
									(ScalarItem) leftOperand,
									(LiteralItem) rightOperand, new Boolean(
											true));
					}
				}
				conditionExpression = new Comparison(comparisonType,
						(ScalarItem) leftOperand, (ScalarItem) rightOperand); 

			} else if (e instanceof net.sf.jsqlparser.expression.operators.relational.LikeExpression) {
				// it implements a like
				SelectionItem leftOperand = getSelectionItemImplementation(left);
				LiteralItem rightOperand = (LiteralItem) getSelectionItemImplementation(right);
				conditionExpression = new Like((ScalarItem) leftOperand,
						rightOperand, new Boolean(
								((net.sf.jsqlparser.expression.operators.relational.LikeExpression) e)
										.isNot()));

			} else {
				throw new Exception(e.getClass() + "has not be processed");
			}

		} else if (e instanceof net.sf.jsqlparser.expression.Parenthesis) {
			// it implements a parenthesis
			conditionExpression = getConditionImplementation(((net.sf.jsqlparser.expression.Parenthesis) e)
					.getExpression());

		} else {
			// Only AND, OR, comparisons, LIKE and parentheses are accepted at the top of a
			// condition. IN, BETWEEN, IS NULL and others raise an exception.
			throw new Exception(e.getClass() + "has not be processed");
		}

		return conditionExpression;
	}

	/**
	 * it converts the adql expression list into condition objects list
	 * @param adqlExprList
	 * @return list of condition objects
	 * @throws Exception
	 */
	public List<Condition> convertToConditions(ExpressionList adqlExprList)
			throws Exception {
		List<Expression> adqlExprs;
		// A missing list or a missing expression list gives an empty result rather than an error.
		if (adqlExprList == null || adqlExprList.getExpressions() == null) {
			return new ArrayList<Condition>();
		}
		adqlExprs = adqlExprList.getExpressions();
		List<Condition> conditionList = new ArrayList<Condition>();
		Expression e1 = null;
		Condition e2 = null;
		for (int i = 0; i < adqlExprs.size(); i++) {
			e1 = adqlExprs.get(i);
			e2 = getConditionImplementation(e1);
			conditionList.add(e2);
		}
		return conditionList;
	}
	
	/**
	 * it constructs an attribute or entity selection item
	 * @param expression
	 * @return SelectionItem
	 * @throws Exception
	 */
	public SelectionItem getSelectionItem(Column expression) throws Exception {
		// it can be either an attribute or an entity, we call the data model parser
		Attribute att = dataModelParser.getAttribute(expression);
		// A column is tried as an attribute first and falls back to an entity only when no
		// attribute matches.
		if (att == null ) {
			return new EntityItem(dataModelParser.getEntity(expression));
		}
		return new AttributeItem(dataModelParser.getAttribute(expression));
	}

	/**
	 * it computes the parameters and the function, either the function is user defined we call the data model parser  
	 * @param function
	 * @return esac function object
	 * @throws Exception
	 */
	public FunctionItem getFunctionItem(Function function) throws Exception {

		esac.archive.absi.interfaces.common.entitymodel.Function absiFunction;
		SelectionItem[] parametersArray;
		// it can be either an SQL function or an entity function
		String functionName = function.getName();
		StringTokenizer st = new StringTokenizer(functionName, ".");
		// Exactly two dot-separated parts mark an entity function, as in PRODUCT.HAS_ACCESS. Names
		// with one part, or with three or more, are handled as SQL functions.
		if (st.countTokens() == 2) {
			return dataModelParser.getEntityFunction(function);
		}

		return getSQLFunction(function);
	}
	
	/**
	 * it implements the parameters and the SQL functions
	 * @param function
	 * @return Function object
	 * @throws Exception
	 */
	public FunctionItem getSQLFunction(Function function) throws Exception {

		FunctionItem functionItem = null;		
		List<Expression> expressionsList = function.getParameters()
				.getExpressions();
		List<ScalarItem> operands = new ArrayList<ScalarItem>();
		int i = 0;
		for (Expression expression : expressionsList) {
			String parameter = expression.toString();
			// Every parameter must convert to a ScalarItem. An entity or NULL argument fails on
			// this cast or adds null.
			operands.add((ScalarItem) getSelectionItemImplementation(expression));
		}

		String functionName = function.getName();

		if (functionName.equalsIgnoreCase("SUM")) {
			esac.archive.absi.interfaces.common.entitymodel.Function queryBeanFunction = SQLFunction.SUM;
			functionItem = new FunctionItem(queryBeanFunction,
					operands);
		}

		if (functionName.equalsIgnoreCase("AVG")) {
			esac.archive.absi.interfaces.common.entitymodel.Function queryBeanFunction = SQLFunction.AVG;
			functionItem = new FunctionItem(queryBeanFunction,
					operands);
		}

		if (functionName.equalsIgnoreCase("MAX")) {
			esac.archive.absi.interfaces.common.entitymodel.Function queryBeanFunction = SQLFunction.MAX;
			functionItem = new FunctionItem(queryBeanFunction,
					operands);
		}

		if (functionName.equalsIgnoreCase("MIN")) {
			esac.archive.absi.interfaces.common.entitymodel.Function queryBeanFunction = SQLFunction.MIN;
			functionItem = new FunctionItem(queryBeanFunction,
					operands);
		}
		if (functionItem == null) {
			throw new Exception(functionName + " implementation not defined yet");
		}
		return functionItem;

	}
	
	/**
	 * it calls the data model parser to get the attributes of an entity
	 * @param entityString
	 * @return Attribute[] list of entity attributes 
	 * @throws Exception
	 */
	public Attribute[] getAttributes(String entityString) throws Exception {
		return dataModelParser.getAttributes(entityString);
	}
	
	/**
	 * it calls the data model parser to get the entities of the model
	 * @return names of the model entities
	 * @throws Exception
	 */
	public String[] getEntities() throws Exception {
		return dataModelParser.getEntities();
	}
}
