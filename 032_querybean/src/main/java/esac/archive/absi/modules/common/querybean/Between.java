package esac.archive.absi.modules.common.querybean;

import java.text.MessageFormat;

/**
 * BETWEEN operation for statements. This condition represents ranging
 * comparisons of the following form: <code>SCALAR1 BETWEEN (SCALAR2,
 * SCALAR3)</code>, where <code>SCALAR2</code> has to be less or equals than
 * <code>SCALAR3</code> in order to produce actual results.
 */
public class Between extends Condition {

	private static final long serialVersionUID = 6809727213509106898L;

	/**
	 * MessageFormat fills {0}, {1} and {2} with the item, lower and higher values, giving for
	 * example "a BETWEEN (1,5)".
	 */
	private static final String PATTERN_LITERAL = "{0} BETWEEN ({1},{2})";

	private static final String INVERSE_PATTERN_LITERAL = "{0} NOT BETWEEN ({1},{2})";

	/**
	 * Scalar value to be examined to be between the lower and higher scalar
	 * values, inclusively. <code>LiteralItem</code>, <code>AliasItem</code>,
	 * <code>FunctionItem</code> or <code>ValueItem</code>.
	 */
	private ScalarItem item;

	/**
	 * Scalar value to be compared to be equal to or lower than the targeted
	 * <code>item</code>. <code>LiteralItem</code>, <code>AliasItem</code> or
	 * <code>FunctionItem</code>.
	 */
	private ScalarItem lowerValue;

	/**
	 * Scalar value to be compared to be equal to or higher than the targeted
	 * <code>item</code>. <code>LiteralItem</code>, <code>AliasItem</code> or
	 * <code>FunctionItem</code>.
	 */
	private ScalarItem higherValue;

	/**
	 * Initializes a new instance of the class using three {@link ScalarItem
	 * ScalarItem}, specifying the value to be compared <code>item</code> and a
	 * range of numbers between the <code>lowerValue</code> and the
	 * <code>higherValue</code>.
	 * 
	 * @param item - Literal, function, obs_core attribute, pia attribute, alias
	 *        or value
	 * @param lowerValue - Literal, function, obs_core attribute, pia attribute
	 *        or alias
	 * @param higherValue - Literal, function, obs_core attribute, pia attribute
	 *            or alias
	 */
	public Between(ScalarItem item, ScalarItem lowerValue, ScalarItem higherValue) {
		// No check is made that lowerValue is not above higherValue; a reversed range is kept as
		// given and only matches nothing.
		setItem(item);
		setLowerValue(lowerValue);
		setHigherValue(higherValue);
	}

	/**
	 * Initializes a new instance of the class using three {@link ScalarItem
	 * ScalarItem}, specifying the value to be compared <code>item</code> and a
	 * range of numbers between the <code>lowerValue</code> and the
	 * <code>higherValue</code>.
	 * 
	 * @param item - Literal, function, obs_core attribute, pia attribute, alias
	 *        or value
	 * @param lowerValue - Literal, function, obs_core attribute, pia attribute
	 *        or alias
	 * @param higherValue - Literal, function, obs_core attribute, pia attribute
	 *            or alias
	 */
	public Between(ScalarItem item, ScalarItem lowerValue, ScalarItem higherValue,
			Boolean inverseOperation) {
		// A null inverseOperation is stored as is, and toString then fails when it unboxes the
		// flag.
		super(inverseOperation);
		setItem(item);
		setLowerValue(lowerValue);
		setHigherValue(higherValue);
	}

	/**
	 * Gets the <code>item</code> used in the comparison as the scalar value to
	 * be between the <code>lowerValue</code> and the <code>higherValue</code>.
	 * 
	 * @return <code>item</code>
	 */
	public ScalarItem getItem() {
		return item;
	}

	/**
	 * Sets the <code>item</code> value used in the comparison.
	 * 
	 * @param item <code>item</code> value to be set
	 */
	private void setItem(ScalarItem item) {
		this.item = item;
	}

	/**
	 * Gets the <code>lowerValue</code> that is equal or lower than the item
	 * value.
	 * 
	 * @return <code>lowerValue</code>
	 */
	public ScalarItem getLowerValue() {
		return lowerValue;
	}

	/**
	 * Sets the lower value that is equal or lower than the item value.
	 * 
	 * @param lowerValue Value equal or lower than the item value
	 */
	private void setLowerValue(ScalarItem lowerValue) {
		this.lowerValue = lowerValue;
	}

	/**
	 * Gets the {@code higherValue} that is equal or higher than the item value.
	 * 
	 * @return {@code higherValue}
	 */
	public ScalarItem getHigherValue() {
		return higherValue;
	}

	/**
	 * Sets the higher value that is equal or higher than the item value.
	 * 
	 * @param higherValue Value equal or higher than the item value
	 */
	private void setHigherValue(ScalarItem higherValue) {
		this.higherValue = higherValue;
	}

	// *********************** HELPER METHODS *********************** //

	@Override
	public String toString() {
		String literal = null;
		// Every operand is turned into a string with toString, so a null item, lower value or
		// higher value throws NullPointerException here, unlike Comparison.
		if (isInverseOperation()) {
			literal = MessageFormat.format(INVERSE_PATTERN_LITERAL, getItem()
					.toString(), getLowerValue().toString(), getHigherValue()
					.toString());
		} else {
			literal = MessageFormat.format(PATTERN_LITERAL, getItem()
					.toString(), getLowerValue().toString(), getHigherValue()
					.toString());
		}
		return literal;
	}
}
