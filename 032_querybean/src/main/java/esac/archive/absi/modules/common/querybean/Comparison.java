package esac.archive.absi.modules.common.querybean;

import java.text.MessageFormat;

/**
 * Comparison operation for statements. This condition represents basic
 * comparisons of the following form: <code>SCALAR1 OPERATOR SCALAR2</code>,
 * example <code>5 + 5 >= 100</code>, where <code>OPERATOR</code> could be:
 * <code>EQ, GT, GE, LE, LT or NE</code>.
 */
public class Comparison extends Condition {

	private static final long serialVersionUID = 4971945507748729592L;

	/**
	 * The comparison type is written out by its operator, so the text reads "a >= 5".
	 */
	private static final String PATTERN_LITERAL = "{0} {1} {2}";

	/**
	 * The inverse form wraps the whole comparison in NOT (...) and does not swap the operator.
	 */
	private static final String INVERSE_PATTERN_LITERAL = "NOT ({0} {1} {2})";

	/**
	 * Type of Comparison allowed by conditions opearations.
	 */
	public static enum Type {
		/** Equal: = */
		EQ,
		/** Greater than: > */
		GT,
		/** Greater than or equal to: >= */
		GE,
		/** Less than or equal to: <= */
		LE,
		/** Less than: < */
		LT,
		/** Not equal: != */
		NE
	}

	/**
	 * Type of comparison.
	 */
	private Type comparisonType;

	/**
	 * {@link ScalarItem} to be the left part of the comparison operation.
	 * Examples: Literal, function, obs_core attribute, pia attribute, alias,
	 * value.
	 */
	private ScalarItem leftOperand;

	/**
	 * {@link ScalarItem} to be the right part of the comparison operation.
	 * Examples: Literal, function, obs_core attribute, pia attribute, alias,
	 * value.
	 */
	private ScalarItem rightOperand;

	/**
	 * Initializes a new instance of the class specifying the left part and the
	 * right part of the comparison operation.
	 * 
	 * @param comparisonType Type
	 * @param leftOperand Left operand
	 * @param rightOperand Right operand
	 */
	public Comparison(Type comparisonType, ScalarItem leftOperand, ScalarItem rightOperand) {
		setComparisonType(comparisonType);
		setLeftOperand(leftOperand);
		setRightOperand(rightOperand);
	}

	/**
	 * Initializes a new instance of the class from the older {@link ComparisonType}
	 * constants.
	 * 
	 * @param comparisonType comparison type
	 * @param leftOperand Left operand
	 * @param rightOperand Right operand
	 */
	public Comparison(ComparisonType comparisonType, ScalarItem leftOperand, ScalarItem rightOperand) {
		this(toType(comparisonType), leftOperand, rightOperand);
	}

	/**
	 * Initializes a new instance of the class specifying the left part and the
	 * right part of the comparison operation.
	 * 
	 * @param comparisonType Type
	 * @param leftOperand Left operand
	 * @param rightOperand Right operand
	 * @param inverseOperation Invert comparison
	 */
	public Comparison(Type comparisonType, ScalarItem leftOperand, ScalarItem rightOperand,
			Boolean inverseOperation) {
		super(inverseOperation);
		setComparisonType(comparisonType);
		setLeftOperand(leftOperand);
		setRightOperand(rightOperand);
	}

	/**
	 * Gets the type used in this comparison as one of the {@link ComparisonType}
	 * constants (the form the query translators read).
	 * 
	 * @return comparison type
	 */
	public ComparisonType getComparisonType() {
		return COMPARISON_TYPES[comparisonType.ordinal()];
	}

	/**
	 * {@link ComparisonType} constants in the order of {@link Type}.
	 */
	private static final ComparisonType[] COMPARISON_TYPES = { ComparisonType.EQ,
			ComparisonType.GT, ComparisonType.GE, ComparisonType.LE, ComparisonType.LT,
			ComparisonType.NE };

	private static Type toType(ComparisonType comparisonType) {
		for (Type type : Type.values())
			if (COMPARISON_TYPES[type.ordinal()].equals(comparisonType))
				return type;
		throw new IllegalArgumentException("Unknown comparison type: " + comparisonType);
	}

	/**
	 * Sets the type of comparison.
	 * 
	 * @param comparisonType type of comparison.
	 */
	private void setComparisonType(Type comparisonType) {
		this.comparisonType = comparisonType;
	}

	/**
	 * Gets the scalar to be the left part of the comparison operation.
	 * 
	 * @return leftOperand
	 */
	public ScalarItem getLeftOperand() {
		return leftOperand;
	}

	/**
	 * Sets the scalar to be the left part of the comparison operation.
	 * 
	 * @param leftOperand left operand
	 */
	private void setLeftOperand(ScalarItem leftOperand) {
		this.leftOperand = leftOperand;
	}

	/**
	 * Gets the scalar to be the right part of the comparison operation.
	 * 
	 * @return rigthOperand
	 */
	public ScalarItem getRightOperand() {
		return rightOperand;
	}

	/**
	 * Sets the scalar to be the right part of the comparison operation.
	 * 
	 * @param rightOperand right operand
	 */
	private void setRightOperand(ScalarItem rightOperand) {
		this.rightOperand = rightOperand;
	}

	// *********************** HELPER METHODS *********************** //

	@Override
	public String toString() {
		String leftOperand = null;
		String rightOperand = null;
		// Null operands are passed to MessageFormat as null, which prints them as the text "null"
		// instead of throwing.
		if (this.leftOperand != null)
			leftOperand = this.leftOperand.toString();
		if (this.rightOperand != null)
			rightOperand = this.rightOperand.toString();
		String literal = null;
		if (isInverseOperation()) {
			// isInverseOperation returns a Boolean, so a null flag throws NullPointerException
			// when it is unboxed here.
			literal = MessageFormat.format(INVERSE_PATTERN_LITERAL, leftOperand,
					getComparisonType(), rightOperand);
		} else {
			literal = MessageFormat.format(PATTERN_LITERAL, leftOperand, getComparisonType(),
					rightOperand);
		}
		return literal;
	}

}
