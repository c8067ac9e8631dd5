package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.List;

/**
 * Function type class.
 * It defines all the supported and implemented function types, which are
 * applicable on a Function item.
 * 
 * Examples of supported functions: concat, substr, max, min, sum, abs, ...
 */
public class FunctionType implements Serializable {

	private static final long serialVersionUID = 2673871448801399976L;

	/*
	 * Function pattern to be applied by default:
	 * {0} - function name
	 * {1} - first operand
	 */
	private static final String PATTERN_DEFAULT = "{0}({1})";
	
	/*
	 * Specific functions pattern
	 */
	
	private static final String PATTERN_DATEDIFF = "DATEDIFF({0},{1},{2})";
	
	/**
	 * Shared by all two-operand functions despite the name: {0} is the function name, so MODE with
	 * x and 3 gives "mod(x,3)".
	 */
	private static final String PATTERN_POWER = "{0}({1},{2})";

	
	
	/**
	 * Function identifier
	 */
	private String functionName;

	/*
	 * Default functions
	 */

	/**
	 * The 'not an( a)pplication (f)unction' item is used when a function is
	 * associated to an attribute and the query part where this attribute is
	 * used is not a relational database application query. This item acts as a
	 * wrapper of the original attribute used (without including any function
	 * on
	 * the attribute).
	 */
	public static final FunctionType NA = new FunctionType("na");
	
	/*
	 * Aggregate functions
	 */
	public static final FunctionType AVG = new FunctionType("avg");
	public static final FunctionType COUNT = new FunctionType("count");
	public static final FunctionType COUNTDISTINCT = new FunctionType("countDistinct");
	
	/*
	 * Other functions
	 */
	public static final FunctionType CONCAT = new FunctionType("concat");
	public static final FunctionType SUBSTR = new FunctionType("substr");
	public static final FunctionType DATEDIFF = new FunctionType("DATEDIFF");
	
	/*
	 *  Math functions
	 */
	public static final FunctionType ABS = new FunctionType("abs");
	public static final FunctionType ACOS = new FunctionType("acos");
	public static final FunctionType ASIN = new FunctionType("asin");
	public static final FunctionType ATAN = new FunctionType("atan");
	public static final FunctionType ATAN2 = new FunctionType("atan2");
	public static final FunctionType CEILING = new FunctionType("ceiling");
	public static final FunctionType COS = new FunctionType("cos");
    public static final FunctionType DEGREES = new FunctionType("degrees");
    public static final FunctionType DISTINCT = new FunctionType("distinct");
    public static final FunctionType EXP = new FunctionType("exp");
    public static final FunctionType FLOOR = new FunctionType("floor");
    public static final FunctionType LOG = new FunctionType("log");
    public static final FunctionType LOG10 = new FunctionType("log10");
    public static final FunctionType MAX = new FunctionType("max");
    public static final FunctionType MIN = new FunctionType("min");
    public static final FunctionType MODE = new FunctionType("mod");
    public static final FunctionType PI = new FunctionType("pi");
    public static final FunctionType POWER = new FunctionType("power");
    public static final FunctionType RADIANS = new FunctionType("radians");
    public static final FunctionType RAND = new FunctionType("rand");
    public static final FunctionType ROUND = new FunctionType("round");    
    public static final FunctionType SIN = new FunctionType("sin");
    public static final FunctionType SQRT = new FunctionType("sqrt");
    public static final FunctionType SUM = new FunctionType("sum");
    public static final FunctionType TAN = new FunctionType("tan");
    public static final FunctionType TRUNCATE = new FunctionType("truncate");

   /**
    * Instantiates a new function type with the given name.
    * 
    * @param functionName
    * 						name of the function (only)
    */
	FunctionType(String functionName) {
		setFunctionName(functionName);
	}

	/**
	 * Returns function name
	 * 
	 * @return
	 * 		function name
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * Sets function name
	 * 
	 * @param functionName
	 * 					function name (only)
	 */
	private void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	

	/**
	 * Applies given function pattern to function operands.
	 * Applies given pattern by substituting the operands in position into the pattern
	 * 
	 * @param functionOperands
	 *            list of operands on which apply the function pattern. These parameters
	 *            are instances {@link ScalarItem}, which can be:
	 *            {@link AttributeItem}, {@link LiteralItem}, or
	 *            {@link FunctionItem}
	 *            
	 * @return
	 * 		function string expression, or null if there are no operands
	 */
	public String applyFunctionPattern(List functionOperands){
		// An empty or null list returns null instead of a string, and callers such as
		// FunctionItem.toString pass that on.
		if ((functionOperands == null) || functionOperands.isEmpty()) {
			return null;
		}
		
		/* 
		 * Checking NA function, which corresponds to no function to be applied on first (unique) operand
		 */
		if (NA.getFunctionName().equals(getFunctionName())) {
			// NA prints the bare first operand with no wrapping, and ignores any other operands.
			return ((ScalarItem) functionOperands.get(0)).toString();
		}
		
		/* 
		 * Checking DATEDIFF function, whose first three operands fill the DATEDIFF pattern
		 */
		else if (DATEDIFF.getFunctionName().equals(getFunctionName())) {
			// creating parameter array for datediff function pattern
			Object[] params = new Object[functionOperands.size()];
			// All operands are formatted, but the pattern uses only {0} to {2}; fewer than three
			// leave literal "{n}" placeholders in the output, and extra ones are dropped.
			for (int i = 0; i < functionOperands.size(); i++) {
				params[i] = ((ScalarItem) functionOperands.get(i)).toString();
			}
			// applying final formatted expression
			return MessageFormat.format(PATTERN_DATEDIFF, params);
		}
		
		/* 
		 * Checking for two-operand functions, defined as functionName(operand1, operand2)
		 */
		else if (MODE.getFunctionName().equals(getFunctionName()) || ATAN2.getFunctionName().equals(getFunctionName()) || 
				POWER.getFunctionName().equals(getFunctionName()) || ROUND.getFunctionName().equals(getFunctionName()) ||
				TRUNCATE.getFunctionName().equals(getFunctionName())) { 
			// creating parameter array for two-operand function pattern
			Object[] params = new Object[functionOperands.size()];
			// The two-operand branch reads params[0] and params[1]; a single operand uses the
			// default pattern instead.
			for (int i = 0; i < functionOperands.size(); i++) {
				params[i] = ((ScalarItem) functionOperands.get(i)).toString();
			}
			if (params.length < 2) {
				return MessageFormat.format(PATTERN_DEFAULT, getFunctionName(), params[0]);
			}
			// applying final formatted expression
			return MessageFormat.format(PATTERN_POWER, getFunctionName(), params[0], params[1]);
		}

		/* 
		 * Checking default function, which corresponds to "functionName(first operand)"
		 */
		else {
			// Matching is by the name string, so a new type created in this package with a listed
			// name, such as "power", takes the same branch as the constant.
			return MessageFormat.format(PATTERN_DEFAULT, getFunctionName(),
					((ScalarItem) functionOperands.get(0)).toString());
		}
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getFunctionName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object functionItem) {
		/*
		 * if the other object is not a FunctionType, return false
		 */
		if (!(functionItem instanceof FunctionType)) {
			// Equality is by function name only, as in hashCode.
			return false;
		}

		/*
		 * conversion of the input object to a function type
		 */
		FunctionType functionToCompareTo = (FunctionType) functionItem;

		/*
		 * check function names for equality
		 */

		return getFunctionName().equals(functionToCompareTo.getFunctionName());
	}

	public int hashCode() {
		return getFunctionName() == null ? 0 : getFunctionName().hashCode();
	}
}
