/*
 * Converts SQL SELECT text into a QueryBean tree, with JSqlParser doing the parsing and
 * DataModelParser resolving names against the configured entity model. The getQueryBean overloads
 * form a chain: the array form assembles SQL text, the string form parses it through getStatement,
 * and the Statement form walks the resulting PlainSelect. That walk records FROM and JOIN aliases
 * in the shared static tableAliases map, resolves select and order-by items through
 * DataModelParser, and turns the WHERE clause into a Condition tree. getConditionImplementation
 * recurses through AND, OR and parentheses and passes each operand to
 * getSelectionItemImplementation, which splits functions into entity functions or SQL aggregates.
 */
package esac.archive.absi.modules.common.adqltoquerybean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Disjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SQLFunction;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;

import java.io.StringReader;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.DateValue;
import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.expression.operators.relational.LikeExpression;
import net.sf.jsqlparser.parser.CCJSqlParserManager;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;

import org.apache.log4j.Logger;

/**
 * <p>Transforms an SQL query into a Query Bean. </p>
 */
public class QueryBeanFactory {

  /**
   * Table aliases found in the parsed queries, mapped to their table names
   */
  public static Hashtable tableAliases = new Hashtable();
  /**
   * Logger
   */
  static Logger logger = Logger.getLogger(QueryBeanFactory.class);

  /**
   * Demo entry point that configures a data model, converts one fixed query and prints the
   * resulting bean; any exception is printed rather than rethrown.
   */
  public static void main(String[] args) {
    try {

      String ASQL = "SELECT OBSERVATION FROM OBSERVATION WHERE (INSTRUMENT.INSTRUMENT_NAME='HIFI')  AND  (OBSERVATION.OBSERVING_MODE_NAME='MAPPINGT')  ORDER BY INSTRUMENT.INSTRUMENT_NAME desc";

      // The model is set before conversion because column, entity and function resolution during
      // getQueryBean all go through DataModelParser.
      DataModelParser.setModel("esac.archive.ehsa.common.entitymodel.EHSAModel");
      QueryBean qb = getQueryBean(ASQL, null);

      System.out.println(qb.toString());

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  /**
   * Returns a QueryBean based in the selectItems, whereClause, orderByItems,
   * orderDirections, tableName and PaginationQB specified as input.
   * @param selectItems Array of selectItems
   * @param whereClause Where Clause of the query
   * @param orderByItems Order by Items specified in the query
   * @param orderDirections Direction
   * @param tableName table Name
   * @param qb PaginationQB
   * @return QueryBean
   * @throws Exception Exception thrown if some error occurs in the process
   */
  public static QueryBean getQueryBean(String[] selectItems, String whereClause, String[] orderByItems, String[] orderDirections, String tableName,
                                       PaginationQB qb) throws Exception {
    String ASQL = "";

    ASQL += "SELECT ";

    // Select items are appended with no separator, so callers must supply their own commas; for
    // example {"A.X", "A.Y"} yields "SELECT A.XA.Y".
    for (int i = 0; i < selectItems.length; i++) {
      String si = selectItems[i];
      ASQL += si;
    }

    ASQL += " FROM ";
    ASQL += tableName;

    // The WHERE keyword is added only for a non-null, non-empty clause, so passing null or ""
    // produces an unfiltered query.
    if (whereClause != null && !whereClause.equals("")) {
      ASQL += " WHERE ";
      ASQL += whereClause;
    }

    // order by
    if (orderByItems != null && orderByItems.length != 0) {
      ASQL += " ORDER BY ";

      for (int i = 0; i < orderByItems.length; i++) {
        String si = orderByItems[i];
        // Direction per item: no directions gives "asc", one direction applies to every item,
        // otherwise item i takes entry i. With items {A, B} and {"desc"}, both get desc ("A desc,B
        // desc"); with items {A, B, C} and {"desc", "asc"}, C matches no branch and gets an empty
        // direction.
        String direction = "";
        if (orderDirections.length == 0) {
          direction = "asc";
        }
        if (orderDirections.length == 1) {
          direction = orderDirections[0];
        }
        if (orderDirections.length > i) {
          direction = orderDirections[i];
        }

        ASQL += si + " " + direction;

        // A comma separates items, with none after the last, e.g. "ORDER BY A desc,B asc".
        if (i < orderByItems.length - 1) {
          ASQL += ",";
        }
      }
    }

    // The assembled text goes through the same parse path as any hand-written query, so it must be
    // valid SQL for JSqlParser.
    return getQueryBean(ASQL, qb);
  }


  /**
   * Convenience overload that converts without attaching pagination.
   */
  public static QueryBean getQueryBean(String ASQL) throws Exception {
    return getQueryBean(ASQL, null);
  }

  /**
   * This method parses transforms an SQL query expression into a QueryBean object
   *
   * @param ASQL an SQL expression to be parsed
   * @return QueryBean
   * @throws Exception
   */
  public static QueryBean getQueryBean(String ASQL, PaginationQB qb) throws Exception {

    QueryBean qbean = null;

    // Unparseable text surfaces as JSQLParserException from getStatement before any bean is built.
    Statement statement = getStatement(ASQL);

    qbean = getQueryBean(statement);

    // Pagination is attached only when supplied; otherwise the bean keeps whatever its constructor
    // set.
    if (qb != null) {
      qbean.setPaginationQB(qb);
    }

    return qbean;
  }

  /**
   * Echoes the SQL to standard output and then parses it with a fresh parser manager on every
   * call.
   */
  public static Statement getStatement(String ASQL) throws JSQLParserException {
    System.out.println(ASQL);
    StringReader st = new StringReader(ASQL);

    CCJSqlParserManager sp = new CCJSqlParserManager();
    Statement statement = sp.parse(st);

    return statement;
  }

  public static QueryBean getQueryBean(Statement statement) throws Exception {
    // Only a plain SELECT is accepted; any other statement type, or a select body that is not a
    // PlainSelect, fails here with a ClassCastException.
    Select select = (Select) statement;

    PlainSelect ps = (PlainSelect) select.getSelectBody();

    QueryBean qb = new QueryBean();

    FromItem fi = ps.getFromItem();
    if (fi != null) {
      // The FROM item is cast to a table, so a subquery in FROM throws a ClassCastException.
      String tableName = ((net.sf.jsqlparser.schema.Table) fi).getName();
      String alias = fi.getAlias();
      if (alias != null) {
        // Entries go into the static map shared by every call; this class only adds to it, so
        // aliases from earlier queries remain, and a reused alias is overwritten by the latest
        // table name.
        tableAliases.put(alias, tableName);
      }
    }
    List joins = ps.getJoins();
    if (joins != null) {
      for (Iterator iterator = joins.iterator(); iterator.hasNext(); ) {
        Join join = (Join) iterator.next();

        String tableName = ((net.sf.jsqlparser.schema.Table) join.getRightItem()).getName();
        String alias = join.getRightItem().getAlias();
        // Unlike the FROM alias, a join alias is also skipped when it is an empty string.
        if (alias != null && alias.equals("") == false) {
          tableAliases.put(alias, tableName);
        }
      }

    }
    // Select Items
    SelectionItem[] selectionItems = DataModelParser.getSelectionItems(ps.getSelectItems());

    // Select items are handed to DataModelParser, which resolves them against the configured
    // model.
    qb.setSelectionItems(selectionItems);

    // Where
    if (ps.getWhere() != null) {
      // The whole WHERE expression becomes the single root condition of the bean's search filter.
      Condition condition = getConditionImplementation(ps.getWhere());
      qb.setSearchFilter(condition);
    }

    // Order By
    if (ps.getOrderByElements() != null) {
      // Order-by elements are resolved by DataModelParser; without ORDER BY the bean's list is
      // left unset.
      qb.setOrderByList(DataModelParser.getOrderByItems(ps.getOrderByElements()));

    }

    return qb;
  }

  /**
   * Parses different kinds of expressions producing a SelectionItem
   * @param expression
   * @return SelectionItem
   */
  public static SelectionItem getSelectionItemImplementation(Expression expression) throws Exception {

    // Dispatches on the parser node type: literals become typed LiteralItems, columns are resolved
    // against the model, and functions go to getFunctionItem. Any other node, such as arithmetic
    // or NULL, throws.
    SelectionItem sItem = null;

    // Literal
    if (expression instanceof StringValue) {
      String value = ((StringValue) expression).getValue();
      sItem = new LiteralItem(value, LiteralType.STRING);

    } else if (expression instanceof DateValue) {
      Date value = ((DateValue) expression).getValue();

      sItem = new LiteralItem(value, LiteralType.DATE);

    } else if (expression instanceof DoubleValue) {
      double value = ((DoubleValue) expression).getValue();

      // The primitive is boxed because LiteralItem carries its value as an object alongside the
      // type tag.
      sItem = new LiteralItem(Double.valueOf(value), LiteralType.DOUBLE);

    } else if (expression instanceof LongValue) {

      long value = ((LongValue) expression).getValue();

      sItem = new LiteralItem(Long.valueOf(value), LiteralType.LONG);

    } else if (expression instanceof net.sf.jsqlparser.schema.Column) {
      Column cl = (Column) expression;

      sItem = getSelectionItem(cl);

    } else if (expression instanceof net.sf.jsqlparser.expression.Function) {
      net.sf.jsqlparser.expression.Function function = (net.sf.jsqlparser.expression.Function) expression;

      sItem = getFunctionItem(function);
    } else {
      // Unsupported node types abort the whole conversion instead of being skipped.
      throw new Exception(expression.getClass() + " implementation not defined yet");
    }

    return sItem;

  }

  /**
   * Parses the condition expression creating the related Condition
   * @param expression
   * @return Condition
   */
  public static Condition getConditionImplementation(Expression expression) throws Exception {
    Condition condition = null;

    // Only binary operators and parentheses are handled; other node types such as IN, BETWEEN or
    // IS NULL reach the final else and throw.
    if (expression instanceof BinaryExpression) {
      BinaryExpression binaryExpression = (BinaryExpression) expression;

      Expression leftExpression = binaryExpression.getLeftExpression();
      Expression rightExpression = binaryExpression.getRightExpression();

      // A.B AND/OR A.C
      if (expression instanceof net.sf.jsqlparser.expression.operators.conditional.AndExpression || expression instanceof net.sf.jsqlparser.expression.operators.conditional.OrExpression) {
        // Both sides are converted recursively, so every Conjunction or Disjunction built here
        // holds exactly two members; a chain such as A AND B AND C becomes nested two-element
        // conjunctions, not one flat list.
        Condition[] conditions = new Condition[2];
        conditions[0] = getConditionImplementation(leftExpression);
        conditions[1] = getConditionImplementation(rightExpression);

        // AND
        if (expression instanceof net.sf.jsqlparser.expression.operators.conditional.AndExpression) {
          condition = new Conjunction(conditions);
        }

        // OR
        if (expression instanceof net.sf.jsqlparser.expression.operators.conditional.OrExpression) {
          condition = new Disjunction(conditions);
        }

        // A.B <|=|> 1
      } else if (expression instanceof net.sf.jsqlparser.expression.operators.relational.EqualsTo || expression instanceof net.sf.jsqlparser.expression.operators.relational.GreaterThan || expression instanceof net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals || expression instanceof net.sf.jsqlparser.expression.operators.relational.MinorThan || expression instanceof net.sf.jsqlparser.expression.operators.relational.MinorThanEquals || expression instanceof net.sf.jsqlparser.expression.operators.relational.NotEqualsTo) {

        // Exactly one of the following checks matches, because the enclosing branch admits only
        // these six operator classes.
        String comparisonTypeInSQL = "";
        if (expression instanceof net.sf.jsqlparser.expression.operators.relational.EqualsTo) {
          comparisonTypeInSQL = "=";
        }
        if (expression instanceof net.sf.jsqlparser.expression.operators.relational.GreaterThan) {
          comparisonTypeInSQL = ">";
        }
        if (expression instanceof net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals) {
          comparisonTypeInSQL = ">=";
        }
        if (expression instanceof net.sf.jsqlparser.expression.operators.relational.MinorThan) {
          comparisonTypeInSQL = "<";
        }
        if (expression instanceof net.sf.jsqlparser.expression.operators.relational.MinorThanEquals) {
          comparisonTypeInSQL = "<=";
        }
        if (expression instanceof net.sf.jsqlparser.expression.operators.relational.NotEqualsTo) {
          comparisonTypeInSQL = "!=";
        }

        ComparisonType comparisonType = new ComparisonType(comparisonTypeInSQL);

        // Testing if this is a Geometrical Condition
        if (leftExpression instanceof Function) {

          Function function = (Function) leftExpression;

          // Region
          String funName = function.getName();
          if (funName.equalsIgnoreCase("CONTAINS") || funName.equalsIgnoreCase("INTERSECTS")) {

            Condition cond = GeometricalParser.getGeometricalCondition(function);

            return cond;
          }
        }

        // Both sides may be literals, columns or functions; each is resolved independently.
        SelectionItem leftMember = getSelectionItemImplementation(leftExpression);
        SelectionItem rightMember = getSelectionItemImplementation(rightExpression);

        // Both members are cast to ScalarItem, so a side that resolves to another SelectionItem
        // type throws a ClassCastException.
        condition = new Comparison(comparisonType, (ScalarItem) leftMember, (ScalarItem) rightMember);

      }
      // A.B LIKE A.B | A.C NOT LIKE D.F
      else if (expression instanceof net.sf.jsqlparser.expression.operators.relational.LikeExpression) {

        SelectionItem leftMember = getSelectionItemImplementation(leftExpression);
        // The pattern must resolve to a literal; a column on the right of LIKE fails the cast with
        // a ClassCastException.
        LiteralItem rightMember = (LiteralItem) getSelectionItemImplementation(rightExpression);

        // The parser's NOT flag is carried into the Like, so "X NOT LIKE 'a%'" gives a negated
        // Like over the same members.
        condition = new Like((ScalarItem) leftMember, rightMember, new Boolean(((LikeExpression) expression).isNot()));
      } else {
        throw new Exception(expression.getClass() + "has not be processed");
      }

    } else if (expression instanceof Parenthesis) {
      // Parentheses only group terms, so they are stripped and the inner expression is converted
      // directly.
      Expression subExpression = ((Parenthesis) expression).getExpression();
      condition = getConditionImplementation(subExpression);

    } else {
      throw new Exception(expression.getClass() + "has not be processed");
    }

    return condition;
  }

  /**
   * Converts an expression list into a list of conditions
   * @param expressionList
   * @return List
   */
  public static List<Condition> convertToConditions(ExpressionList expressionList) throws Exception {
    List<Condition> conditions;

    List expressions = null;
    // A null list, or one without expressions, yields an empty list rather than an exception.
    if (expressionList == null || expressionList.getExpressions() == null) {
      return new ArrayList<Condition>();
    } else {
      expressions = expressionList.getExpressions();
    }

    conditions = new ArrayList<Condition>();

    Condition condition = null;
    Condition partialCondition = null;

    // Each expression becomes its own condition in input order; they are not combined with AND or
    // OR.
    for (int i = 0; i < expressions.size(); i++) {
      Expression expr = (Expression) expressions.get(i);
      condition = getConditionImplementation(expr);

      conditions.add(condition);
    }

    return conditions;
  }

  /**
   * Parses a Colum return a selectionItem
   * @param cl
   * @return SelectionItem
   */
  public static SelectionItem getSelectionItem(Column cl) throws Exception {

    // Attribute lookup is tried first; a column with no matching attribute is treated as a whole
    // entity, as when main selects "OBSERVATION".
    Attribute a = DataModelParser.getAttribute(cl);

    if (a == null) {
      return new EntityItem(DataModelParser.getEntity(cl));
    }

    return new AttributeItem(a);
  }


  public static FunctionItem getFunctionItem(net.sf.jsqlparser.expression.Function function) throws Exception {


    FunctionItem functionItem = null;

    String funName = function.getName();

    // Counts the dot-separated parts of the function name while keeping the first two.
    // "OBSERVATION.method" gives 2 parts and goes to the entity-function path; "SUM" gives 1 and
    // "A.B.C" gives 3, so both take the SQL-function path.
    StringTokenizer sToken = new StringTokenizer(funName, ".");
    int counterToken = 0;
    String name = null;
    String method = null;
    while (sToken.hasMoreTokens()) {
      if (counterToken == 0) {
        name = sToken.nextToken();
      } else if (counterToken == 1) {
        method = sToken.nextToken();
      } else {
        sToken.nextToken();
      }
      counterToken++;
    }

    // "Entity.method" names are entity functions, anything else a plain SQL function
    if (counterToken == 2) {
      functionItem = DataModelParser.getEntityFunction(function);
    } else {
      functionItem = getSQLFunction(function);
    }

    return functionItem;
  }

  /**
   * Parses SQL functions AVG, MAX, MIN, SUM
   *
   * @param function
   * @return FunctionItem
   */
  public static FunctionItem getSQLFunction(net.sf.jsqlparser.expression.Function function) throws Exception {


    FunctionItem functionItem = null;

    // Each argument goes through getSelectionItemImplementation, so arguments can be literals,
    // columns or nested functions, and an unsupported argument aborts the call.
    List expressions = function.getParameters().getExpressions();

    SelectionItem[] selectionItems = new SelectionItem[expressions.size()];

    int i = 0;
    for (Iterator iterator = expressions.iterator(); iterator.hasNext(); ) {
      Expression expression = (Expression) iterator.next();

      String sExpression = expression.toString();

      selectionItems[i] = getSelectionItemImplementation(expression);
      i++;
    }

    // The name is compared case-insensitively against the four supported aggregates; any other
    // name, such as COUNT, leaves the item null and triggers the exception below.
    String name = function.getName();

    // SELECT SUM(...)
    if (name.equalsIgnoreCase("SUM")) {
      esac.archive.absi.interfaces.common.entitymodel.Function funcSum = (esac.archive.absi.interfaces.common.entitymodel.Function)SQLFunction.SUM;
      functionItem = new FunctionItem(funcSum, selectionItems);
    }

    // SELECT AVG(...)
    if (name.equalsIgnoreCase("AVG")) {
      esac.archive.absi.interfaces.common.entitymodel.Function funcAVG = (esac.archive.absi.interfaces.common.entitymodel.Function)SQLFunction.AVG;
      functionItem = new FunctionItem(funcAVG, selectionItems);
    }

    // SELECT MAX(...)
    if (name.equalsIgnoreCase("MAX")) {
      esac.archive.absi.interfaces.common.entitymodel.Function funcMax = (esac.archive.absi.interfaces.common.entitymodel.Function)SQLFunction.MAX;
      functionItem = new FunctionItem(funcMax, selectionItems);
    }

    // SELECT MIN(...)
    if (name.equalsIgnoreCase("MIN")) {
      esac.archive.absi.interfaces.common.entitymodel.Function funcMin = (esac.archive.absi.interfaces.common.entitymodel.Function)SQLFunction.MIN;
      functionItem = new FunctionItem(funcMin, selectionItems);
    }

    if (functionItem == null) {
      throw new Exception(name + " implementation not defined yet");
    }
    return functionItem;

  }

  /**
   * Delegates to DataModelParser, so the result reflects the model set through setModel.
   */
  public static Attribute[] getAttributes(String entityName) throws Exception {
    return DataModelParser.getAttributes(entityName);
  }

  /**
   * Delegates to DataModelParser to list the entity names of the configured model.
   */
  public static String[] getEntities() throws Exception {
    return DataModelParser.getEntities();
  }

}
