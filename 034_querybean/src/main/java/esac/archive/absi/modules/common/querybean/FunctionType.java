package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * This class lists the different functions defined by the grammar.
 * 
 */
public class FunctionType implements Serializable {
	private static final long serialVersionUID = 2673871448801399976L;

	private static final String PATTERN_DATEDIFF = "DATEDIFF({0},{1},{2})";
	private static final String PATTERN_POWER = "{0}({1},{2})";

	private String functionName;

	/**
	 * Function types
	 * **************************************************************
	 */

	public static final FunctionType NA = new FunctionType("na");
	public static final FunctionType AVG = new FunctionType("avg");
	public static final FunctionType COUNT = new FunctionType("count");
	public static final FunctionType COUNTDISTINCT = new FunctionType(
			"countDistinct");
	public static final FunctionType CONCAT = new FunctionType("concat");
	public static final FunctionType SUBSTR = new FunctionType("substr");
	public static final FunctionType DATEDIFF = new FunctionType("DATEDIFF");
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
	 * Constructor
	 */
	public FunctionType(String functionName) {
		this.setFunctionName(functionName);
	}

	/**
	 * @return the functionName
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * @param functionName
	 *            the functionName to set
	 */
	private void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	/**
	 * Applies this function to the given operands.
	 * 
	 * @param operands
	 *            the operands of the function
	 * @return the function call as text, or null if there are no operands
	 */
	public String applyFunctionPattern(List operands) {
		// Null or empty operands give null, so callers building query text must handle a missing
		// call.
		if ((operands == null) || (operands.isEmpty())) {
			return null;
		}

		// Different functions have different sintax
		if (NA.getFunctionName().equals(this.getFunctionName())) {
			// NA means no function: only the first operand is rendered, and any others are
			// ignored.
			return ((ScalarItem) operands.get(0)).toString();
		} else if (DATEDIFF.getFunctionName().equals(this.getFunctionName())) {
			Object[] params = new Object[operands.size()];
			for (int i = 0; i < operands.size(); i++) {
				params[i] = ((ScalarItem) operands.get(i)).toString();
			}
			// The name is fixed uppercase and exactly three operands fill the slots; with only
			// two, MessageFormat leaves "{2}" in the text and extra operands are dropped.
			return MessageFormat.format(PATTERN_DATEDIFF, params);
		} else if (MODE.getFunctionName().equals(this.getFunctionName())
				|| ATAN2.getFunctionName().equals(this.getFunctionName())
				|| POWER.getFunctionName().equals(this.getFunctionName())
				|| (ROUND.getFunctionName().equals(this.getFunctionName()) && operands.size() > 1)
				|| (TRUNCATE.getFunctionName().equals(this.getFunctionName()) && operands.size() > 1)) {
			Object[] params = new Object[operands.size()];
			for (int i = 0; i < operands.size(); i++) {
				params[i] = ((ScalarItem) operands.get(i)).toString();
			}
			// Mod, atan2, power, round and truncate take exactly two arguments: with operands "x"
			// and "2", power becomes "power(x,2)". Round and truncate with one operand use the
			// general syntax below; for the others fewer than two operands makes params[1] throw,
			// and any beyond two are dropped.
			return MessageFormat.format(PATTERN_POWER,
					new Object[] { this.getFunctionName(), params[0],
							params[1] });
		}

		// The most frequent sintax"function_type(op1,op2, ...)"
		String function = this.getFunctionName() + "(";
		for (Iterator it = operands.iterator(); it.hasNext();) {
			function += it.next().toString();
			if (it.hasNext()) {
				function += ",";
			}
		}
		function += ")";
		return function;
	}

	public String toString() {
		return this.getFunctionName();
	}

	/**
	 * Finds whether the given two function types are equal.
	 * 
	 * @param functionItem
	 *            , a FunctionType object
	 * @return boolean, true if both have the same function name
	 */
	public boolean equals(Object functionItem) {
		// Equality depends only on the function name and is case-sensitive, so "DATEDIFF" and
		// "datediff" differ; hashCode follows the name too.
		if (!(functionItem instanceof FunctionType)) {
			return false;
		}
		return (this.getFunctionName()).equals(((FunctionType) functionItem)
				.getFunctionName());
	}

	public int hashCode() {
		return getFunctionName() == null ? 0 : getFunctionName().hashCode();
	}

}
