package esac.archive.absi.modules.common.querybean;

import java.text.MessageFormat;

/**
 * LIKE operation for statements. This condition represents inclusiveness
 * operations of the following form: <code>SCALAR1 LIKE (value)</code> or
 * <code>SCALAR1 NOT LIKE (value1)</code>. Example: <code>a LIKE
 * "[A-z]{}"</code>.
 */
public class Like extends Condition {

	private static final long serialVersionUID = 6535958433625647061L;

	/**
	 * Doubled single quotes are MessageFormat's escape, so this gives "a LIKE 'x'"; any quote
	 * inside the value is not escaped.
	 */
	private static final String PATTERN_LITERAL = "{0} LIKE ''{1}''";

	private static final String INVERSE_PATTERN_LITERAL = "{0} NOT LIKE ''{1}''";

	/**
	 * Scalar element to check if it contains the value just as a subchain.
	 * <code>LiteralItem</code>, <code>AliasItem</code>,
	 * <code>FunctionItem</code> or <code>ValueItem</code>.
	 */
	private ScalarItem item;

	/**
	 * Value to check if it is contained in the item value just as a subchain.
	 * This value is a {@link LiteralItem}.
	 */
	private LiteralItem value;

	/**
	 * Initializes a new instance of the class using two {@link ScalarItem
	 * ScalarItem}, specifying the value to be compared <code>item</code> to
	 * check if it is just a subchain of the <code>value</code>.
	 * 
	 * @param item - Literal, function, obs_core attribute, pia attribute, alias
	 *        or value
	 * @param value - Literal, function, obs_core attribute, pia attribute or
	 *            alias
	 */
	public Like(ScalarItem item, LiteralItem value) {
		// Only a LiteralItem is accepted as the pattern, even though the parameter documentation
		// lists other kinds of operand.
		setItem(item);
		setValue(value);
	}

	/**
	 * Initializes a new instance of the class using two {@link ScalarItem
	 * ScalarItem}, specifying the value to be compared <code>item</code> to
	 * check if it is just a subchain of the <code>value</code>.
	 * 
	 * @param item - Literal, function, obs_core attribute, pia attribute, alias
	 *        or value
	 * @param value - Literal, function, obs_core attribute, pia attribute, or
	 *            alias
	 * @param inverseOperation If true, then inverse operation. Example: given
	 *        operation: <code>A LIKE '%ab'</code>, if
	 *        <code>inverseOperation</code> is true, then the operation changes
	 *        to <code>A NOT LIKE '%ab'</code>.
	 */
	public Like(ScalarItem item, LiteralItem value, Boolean inverseOperation) {
		super(inverseOperation);
		setItem(item);
		setValue(value);
	}

	/**
	 * Gets the {@code item} used in the comparison as the scalar value to be
	 * the pivot under the LIKE comparison.
	 * 
	 * @return {@code item}
	 */
	public ScalarItem getItem() {
		return item;
	}

	/**
	 * Sets the item value used in the comparison.
	 * 
	 * @param item {@code item} value to be set
	 */
	private void setItem(ScalarItem item) {
		this.item = item;
	}

	/**
	 * Gets the {@code value} to be checked if it contains the item as a
	 * subchain.
	 * 
	 * @return {@code value}
	 */
	public LiteralItem getValue() {
		return value;
	}

	/**
	 * Sets the {@code value} used in the comparison.
	 * 
	 * @param value {@code value} to be set
	 */
	private void setValue(LiteralItem value) {
		this.value = value;
	}

	// *********************** HELPER METHODS *********************** //

	@Override
	public String toString() {
		String literal = null;
		if (isInverseOperation()) {
			// Null item or value throws NullPointerException here.
			literal = MessageFormat.format(INVERSE_PATTERN_LITERAL, getItem()
					.toString(), getValue().toString());
		} else {
			literal = MessageFormat.format(PATTERN_LITERAL, getItem()
					.toString(), getValue().toString());
		}

		return literal;
	}

}
