/*
 * Converts a SELECT query written as text into a QueryBean. The text is either assembled from
 * separate parts or given whole, and JSqlParser parses it into a Statement. From the resulting
 * PlainSelect, FROM and JOIN aliases are recorded in the static tableAliases table, selection and
 * ORDER BY items are delegated to DataModelParser, and the WHERE tree is turned recursively into
 * Condition objects. Leaf expressions become LiteralItem, AttributeItem or EntityItem, or
 * FunctionItem objects, and CONTAINS/INTERSECTS comparisons are handed to GeometricalParser. main
 * sets a model on DataModelParser before parsing, since columns are resolved against it.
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

import org.apache.log4j.Logger;

public class QueryBeanFactory {
    
    /**
     * Maps alias to table name for every aliased FROM or JOIN table seen by
     * getQueryBean(Statement). It is static and shared by all calls and threads; nothing in this
     * class removes entries, so aliases accumulate across queries and a later query reusing an
     * alias overwrites the earlier table name.
     */
    public static Hashtable tableAliases = new Hashtable();
    
    static Logger logger = Logger.getLogger(QueryBeanFactory.class);
    
    /**
     * Demo entry point that parses one sample query against a configured model and prints the
     * resulting bean.
     */
    public static void main(String[] argv) {
        try {
            String valueTest = "SELECT OBSERVATION FROM "
                	+ "OBSERVATION WHERE (INSTRUMENT.INSTRUMENT_NAME='HIFI')  "
                    + "AND  (OBSERVATION.OBSERVING_MODE_NAME='MAPPINGT') "
                    + "AND OBSERVATION.START_TIME>'2010-01-01'  " + "ORDER BY INSTRUMENT.INSTRUMENT_NAME desc";
            
        	// Configures the model that column and entity lookups in DataModelParser resolve
        	// against; it is called before parsing here.
        	DataModelParser.setModel("esac.archive.ehsa.common.entitymodel.EHSAModel");
            
            QueryBean queryBean = QueryBeanFactory.getQueryBean(valueTest, null);
            
            System.out.println(queryBean.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    /**
     * Builds query text and parses it. selectItems must be non-null, and orderbyDirection must be
     * non-null whenever orderbyColumns is non-empty. Example: selectItems {"A","B"}, tableName
     * "T", whereClause "X=1", orderbyColumns {"A"}, orderbyDirection {} gives "SELECT A,B FROM T
     * WHERE X=1 ORDER BY A asc".
     */
    public static QueryBean getQueryBean(String selectItems[],
            String whereClause, String orderbyColumns[], String orderbyDirection[], String tableName, PaginationQB pagination)
            throws Exception {
        
        String query = "";
        
        query += "SELECT ";
        for (int i = 0; i < selectItems.length; i++) {
            query += selectItems[i];
            if (i < selectItems.length - 1){
            	query += ",";
            }
        }
        
        query += " FROM ";
        query += tableName;
        
        // process clauses
        if (whereClause != null && !whereClause.equals("")){
        	// The WHERE keyword is added only for a non-empty clause, so null and "" both produce
        	// a query with no filter.
        	query += " WHERE " + whereClause;
        }
        
        if (orderbyColumns != null && orderbyColumns.length != 0) {
        	query += " ORDER BY ";
        	for (int i = 0; i < orderbyColumns.length; i++) {
                String column = orderbyColumns[i];
                String direction = "";
                
                // Direction rules: an empty array means "asc" for every column, and a single entry
                // applies to every column. Otherwise entry i is used when it exists; if not, the
                // direction stays "" and the database default applies. Example: columns A,B with
                // {"desc"} give "A desc,B desc"; columns A,B,C with {"asc","desc"} give "A asc,B
                // desc,C ".
                if (orderbyDirection.length == 0){
                	direction = "asc";
                }
                if (orderbyDirection.length == 1){
                	direction = orderbyDirection[0];
                }
                // When the array has one element and i is 0, this overwrites the value from the
                // line above with the same element, so the result is unchanged.
                if (orderbyDirection.length > i){
                	direction = orderbyDirection[i];
                }
                
                query += column + " " + direction;
                
                //do not put last ','
                if (i < orderbyColumns.length - 1){
                	query += ",";
                }
            }
        }
        
        // Re-enters through the text path, so assembled and hand-written queries are converted
        // identically.
        return getQueryBean(query, pagination);
        
    }
        
    /**
     * Same as the two-argument form with no pagination, which leaves the bean's pagination at
     * whatever QueryBean sets by default.
     */
    public static QueryBean getQueryBean(String adql) throws Exception {
    	return QueryBeanFactory.getQueryBean(adql, null);
    }
    
    public static QueryBean getQueryBean(String adql, PaginationQB pagination) throws Exception {
    	// Parsing happens first, so a syntax error surfaces as JSQLParserException before any bean
    	// exists. Pagination is attached only when supplied.
    	QueryBean queryBean = QueryBeanFactory.getQueryBean(QueryBeanFactory.getStatement(adql));
    	
    	if (pagination != null){
    		queryBean.setPaginationQB(pagination);
    	}
    	
    	return queryBean;
    }
    
    public static Statement getStatement(String adql) throws JSQLParserException {
    	// Echoes every query to standard output before parsing.
    	System.out.println(adql);
    	StringReader sr = new StringReader(adql);
    	CCJSqlParserManager parserRealSql = new CCJSqlParserManager();
    	Statement statement = parserRealSql.parse(sr);
    	return statement;
    }
    
    /**
     * Expects a plain SELECT. Any other statement, or a select body that is not a PlainSelect,
     * fails the casts with ClassCastException.
     */
    public static QueryBean getQueryBean(Statement statement) throws Exception {
        Select select = (Select) statement;
        PlainSelect selectBody = (PlainSelect) select.getSelectBody();
        
        QueryBean queryBean = new QueryBean();
        
        FromItem fromItem = selectBody.getFromItem();
        
        if (fromItem!=null){
        	// The FROM item must be a Table; anything else fails this cast. A FROM alias is
        	// recorded when non-null, while join aliases below must also be non-empty.
        	String tableName = ((Table) fromItem).getName();
	        String alias = fromItem.getAlias();
	        if (alias != null) {
	        	tableAliases.put(alias, tableName);
	        }
        }
        
        List joins = selectBody.getJoins();
        
        if (joins!=null){
	        for(Iterator it = joins.iterator();it.hasNext();){
	        	Join join = (Join) it.next();
	        	String tableName = ((Table) join.getRightItem()).getName();
	        	String alias = join.getRightItem().getAlias();
	    		if (alias != null && !alias.equals("")){
	        		tableAliases.put(alias,tableName);
	    		}
	        }
        }
        
        // Selection items are always set. WHERE and ORDER BY are set only when present, so the
        // bean keeps its own defaults otherwise.
        queryBean.setSelectionItems(DataModelParser.getSelectionItems(selectBody.getSelectItems()));
        
        if (selectBody.getWhere() != null) {
            queryBean.setSearchFilter(getConditionImplementation(selectBody.getWhere()));
        }

        if (selectBody.getOrderByElements() != null) {
            queryBean.setOrderByList(DataModelParser.getOrderByItems(selectBody.getOrderByElements()));
        }
        
        return queryBean;
    }
    
    /**
     * Chooses the item type from the expression's syntax: 'HIFI' becomes a STRING literal, 3.5 a
     * DOUBLE, 42 a LONG, and a date value a DATE. Columns go through getSelectionItem and
     * functions through getFunctionItem; any other expression class throws. The class of each
     * expression is printed to standard output.
     */
    public static SelectionItem getSelectionItemImplementation(Expression expression) throws Exception{
    	
    	System.out.println(expression.getClass());
    	
    	SelectionItem item = null;
    	
    	if (expression instanceof StringValue) {
    		String value = ((StringValue)expression).getValue();
    		
    		item = new LiteralItem(value,LiteralType.STRING);
    		
    	}else if (expression instanceof DateValue){
    		Date date = ((DateValue)expression).getValue();
    		item = new LiteralItem(date,LiteralType.DATE);
    	}else if (expression instanceof DoubleValue) {
            double value = ((DoubleValue) expression).getValue();
            item = new LiteralItem(new Double(value),LiteralType.DOUBLE);
        } else if (expression instanceof LongValue) {
            long value = ((LongValue) expression).getValue();
            item = new LiteralItem(new Long(value),LiteralType.LONG);
        } else if (expression instanceof Column) {
            item = getSelectionItem((Column) expression);
        } else if (expression instanceof Function) {
        	item = getFunctionItem((Function)expression);
        }else {
        	throw new Exception(expression.getClass()+" implementation not defined yet");
        }
    	
    	return item;
    }
    
    /**
     * Like the single-argument form, but every literal is tagged with the caller's literalType
     * instead of one inferred from syntax. For example, the StringValue '2010-01-01' compared with
     * a DATE attribute becomes LiteralItem("2010-01-01", DATE), still holding the string. Column
     * and function expressions ignore literalType.
     */
    public static SelectionItem getSelectionItemImplementation(Expression expression, LiteralType literalType) throws Exception{
    	
    	SelectionItem item = null;
    	
    	if (expression instanceof StringValue) {
    		String value = ((StringValue)expression).getValue();
    		
    		item = new LiteralItem(value,literalType);
    		
    	}else if (expression instanceof DateValue){
    		Date date = ((DateValue)expression).getValue();
    		item = new LiteralItem(date,literalType);
    	}else if (expression instanceof DoubleValue) {
            double value = ((DoubleValue) expression).getValue();
            item = new LiteralItem(new Double(value),literalType);
        } else if (expression instanceof LongValue) {
            long value = ((LongValue) expression).getValue();
            item = new LiteralItem(new Long(value),literalType);
        } else if (expression instanceof Column) {
            item = getSelectionItem((Column) expression);
        } else if (expression instanceof Function) {
        	item = getFunctionItem((Function)expression);
        }else {
        	throw new Exception(expression.getClass()+" implementation not defined yet");
        }
    	
    	return item;
    }
    
    /**
     * Recursively turns a WHERE expression tree into Conditions. AND/OR nodes recurse on both
     * sides, parentheses are unwrapped, and the six relational operators become Comparison while
     * LIKE becomes Like. Every other expression throws.
     */
    public static Condition getConditionImplementation(Expression expression) throws Exception {
    	
        Condition condition = null;
        
        // expression implements getLeftExpression and getRightExpression
        if (expression instanceof BinaryExpression) {
            
            BinaryExpression binaryExpression = (BinaryExpression) expression;
            
            Expression leftExp = binaryExpression.getLeftExpression();
            Expression rightExp = binaryExpression.getRightExpression();
            
            if ((expression instanceof AndExpression)
                    || (expression instanceof OrExpression)) {
                
                // Each AND/OR node always yields exactly two children, so a chain such as a AND b
                // AND c becomes nested two-element Conjunctions, not one flat list.
                Condition[] conditions = new Condition[2];
                
                conditions[0] = getConditionImplementation(leftExp);
                conditions[1] = getConditionImplementation(rightExp);
                
                if (expression instanceof AndExpression) {
                    condition = new Conjunction(conditions);
                } else if (expression instanceof OrExpression) {
                    condition = new Disjunction(conditions);
                }
                
            } else if ((expression instanceof EqualsTo)
                    || (expression instanceof GreaterThan)
                    || (expression instanceof GreaterThanEquals)
                    || (expression instanceof MinorThan)
                    || (expression instanceof MinorThanEquals)
                    || (expression instanceof NotEqualsTo)) {
                
                // extract the operator
                String operatorName = "";
                
                // The symbol chosen here is the only operator information passed on, through
                // ComparisonType.
                if (expression instanceof EqualsTo) {
                    operatorName = "=";
                } if (expression instanceof GreaterThan) {
                    operatorName = ">";
                } if (expression instanceof GreaterThanEquals) {
                    operatorName = ">=";
                } if (expression instanceof MinorThan) {
                    operatorName = "<";
                } if (expression instanceof MinorThanEquals) {
                    operatorName = "<=";
                } if (expression instanceof NotEqualsTo) {
                    operatorName = "!=";
                }
                
                ComparisonType comparisonType = new ComparisonType(operatorName);
                
                // A CONTAINS or INTERSECTS call on the left side returns GeometricalParser's
                // condition directly. The operator and right-hand side, such as the "=1" in
                // CONTAINS(...)=1, are not used.
                if (leftExp instanceof Function){
                	Function function = (Function) leftExp;
                	if (function.getName().equalsIgnoreCase("CONTAINS") ||
                			function.getName().equalsIgnoreCase("INTERSECTS")){
                		
                		return GeometricalParser.getGeometricalCondition(function);
                		
                	}
                }
                
                SelectionItem leftItem = getSelectionItemImplementation(leftExp);
                
                //get LiteralType
                LiteralType literalType = null;
                SelectionItem rightItem = null;
                
                // When the left side is an attribute, its literal type is applied to the
                // right-hand literal. If the left side is an entity, function or literal, the cast
                // throws ClassCastException, and any failure in the typed conversion also lands in
                // the catch. Both cases retry with the type inferred from syntax, so this step
                // never aborts the comparison.
                try {
                	literalType = ((AttributeItem)leftItem).getLiteralType();
                	// When the attribute reports no literal type, the literal's type is inferred
                	// from its own syntax.
                	if (literalType != null){
                		rightItem = getSelectionItemImplementation(rightExp, literalType);
                	} else {
                		rightItem = getSelectionItemImplementation(rightExp);
                	}
                }catch (Exception e){
                	System.out.println(e.getMessage());
                	rightItem = getSelectionItemImplementation(rightExp);
                }
                
                // Both sides must be ScalarItem instances; any other item type fails here with
                // ClassCastException.
                condition = new Comparison(comparisonType,
                		(ScalarItem) leftItem, 
                		(ScalarItem) rightItem);
                
            } else if ((expression instanceof LikeExpression)) {
                // The operands were already read above; these lines fetch the same two expressions
                // again.
                leftExp = binaryExpression.getLeftExpression();
                rightExp = binaryExpression.getRightExpression();
                SelectionItem leftItem = getSelectionItemImplementation(leftExp);
                // The pattern gets its type from its own syntax and must convert to a LiteralItem,
                // so a column on the right of LIKE fails the cast. The isNot flag carries NOT LIKE
                // into the Like condition.
                LiteralItem rightItem = (LiteralItem) getSelectionItemImplementation(rightExp);
                
                condition = new Like((ScalarItem)leftItem, 
                		(LiteralItem) rightItem,new Boolean((((LikeExpression)expression).isNot())));
            } else {
                // The message is the expression class name followed directly by the text, with no
                // space between them.
                throw new Exception(expression.getClass()+"has not be processed");
            }
        } else if (expression instanceof Parenthesis) {
            // Parentheses add no node of their own; the inner expression's condition is returned
            // as is.
            Expression parenThesis = ((Parenthesis) expression).getExpression();
            condition = getConditionImplementation(parenThesis);
        } else {
            throw new Exception(expression.getClass()+"has not be processed");
        }
        
        return condition;
    }
    
    /**
     * Converts each expression in list order into a Condition. A null list, or one with no
     * expressions, gives an empty list, and the first failing expression aborts the whole call.
     */
    public static List<Condition> convertToConditions(ExpressionList expList) throws Exception {
        List<Condition> cs = new ArrayList<Condition>();
        
        if (expList != null && expList.getExpressions() != null) {
            cs = new ArrayList();
            List conditions = expList.getExpressions();
            
            for (int i = 0; i < conditions.size(); i++) {
            	cs.add(getConditionImplementation((Expression)conditions.get(i)));
            }
            
        }
        
        return cs;
    }
    
    /**
     * A column resolves to an attribute when DataModelParser finds one. Otherwise it is treated as
     * an entity, so a bare name such as OBSERVATION in main's query becomes an EntityItem if no
     * attribute matches it.
     */
    public static SelectionItem getSelectionItem(Column column) throws Exception{
    	SelectionItem item = null;
    	
    	// getAttribute runs twice for attribute columns, once for this test and again to build the
    	// item.
    	if (DataModelParser.getAttribute(column)==null) {
    		//it will be an EntityItem
        	item = new EntityItem(DataModelParser.getEntity(column));
        } else {
        	//it will be an AttributeItem
        	item = new AttributeItem(DataModelParser.getAttribute(column));
        }
    	
        return item;
    }
    
    /**
     * Routes by the shape of the function name: exactly two dot-separated tokens, as in X.Y, are
     * looked up in the data model. Anything else, such as SUM with one token or a three-token
     * name, goes to the SQL function table.
     */
    public static FunctionItem getFunctionItem(Function function) throws Exception{
    	FunctionItem functionItem = null;
		String functionName = function.getName();
		StringTokenizer st = new StringTokenizer(functionName,".");
		
		if (st.countTokens() == 2){
			//data model entity functions
			functionItem = DataModelParser.getEntityFunction(function);
		}else {
			//SQL functions
			functionItem = getSQLFunction(function);
		}
		
		return functionItem;
    }
    
    public static FunctionItem getSQLFunction(Function function) throws Exception{
    	FunctionItem functionItem = null;
    	
    	//process attribute
		List parameters = ((ExpressionList)function.getParameters()).getExpressions();
		// Parameters are converted first, in order and recursively, so nested columns, literals
		// and functions are resolved before the name is checked. The function must have an
		// expression list as its parameters.
		SelectionItem[] parameterItems = new SelectionItem[parameters.size()];
		int i = 0;
		for (Iterator it = parameters.iterator();it.hasNext(); i++){
			Expression expression = (Expression) it.next();
			parameterItems[i] = getSelectionItemImplementation(expression);
		}
		
		String functionName = function.getName();
		// Names are matched case-insensitively. A name matching none of these is not supported.
		if (functionName.equalsIgnoreCase("SUM")){
			esac.archive.absi.interfaces.common.entitymodel.Function function_ = SQLFunction.SUM;
			functionItem = new FunctionItem(function_,parameterItems);
		}if (functionName.equalsIgnoreCase("AVG")){
			esac.archive.absi.interfaces.common.entitymodel.Function function_ = SQLFunction.AVG;
			functionItem = new FunctionItem(function_,parameterItems);
		}if (functionName.equalsIgnoreCase("MAX")){
			esac.archive.absi.interfaces.common.entitymodel.Function function_ = SQLFunction.MAX;
			functionItem = new FunctionItem(function_,parameterItems);
		}if (functionName.equalsIgnoreCase("MIN")){
			esac.archive.absi.interfaces.common.entitymodel.Function function_ = SQLFunction.MIN;
			functionItem = new FunctionItem(function_,parameterItems);
		}
		// Reached when no name matched, so COUNT, for example, throws here after its parameters
		// have already been converted.
		if (functionItem == null){
			throw new Exception(functionName+" implementation not defined yet");
		}
		
		return functionItem;
		
    }
    
    /**
     * Delegates to DataModelParser to list an entity's attributes from the configured model.
     */
    public static Attribute[] getAttributes(String entityName) throws Exception{
    	return DataModelParser.getAttributes(entityName);
    }
    
    /**
     * Delegates to DataModelParser to list the entity names of the configured model.
     */
    public static String[] getEntities() throws Exception{
    	return DataModelParser.getEntities();
    }

}
