package esac.archive.absi.modules.common.querybean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * IN operation for statements. This condition represents inclusiveness
 * operations of the following form: <code>SCALAR1 IN ("value1", "value2", ...
 * , "valueN")</code> or <code>SCALAR1 NOT IN ((LITERAL1,LITERAL2,...,LITERALN)
 * or (SCALAR1, SCALAR2, ..., SCALARN))</code>. Example: <code>a NOT IN (1, 2, 3)</code>.
 */
public class Inclusion extends Condition {

	private static final long serialVersionUID = 8381715498541311644L;

	private static final String PATTERN_LITERAL = "{0} IN ({1})";

	private static final String INVERSE_PATTERN_LITERAL = "{0} NOT IN ({1})";

	/**
	 * Scalar element to be the base of the IN operation.
	 * <code>LiteralItem</code>, <code>AliasItem</code>,
	 * <code>FunctionItem</code> or <code>ValueItem</code>.
	 */
	private ScalarItem item;

	/**
	 * List of {@link ScalarItem ScalarItems} for the IN operation.
	 * {@link LiteralItem} is only allowed and then only these item should be
	 * considered.
	 */
	private List<LiteralItem> allowedValues;

	/**
	 * Initializes a new instance of the class using a list and a
	 * {@link ScalarItem ScalarItem}.
	 * 
	 * @param item Item that should be return values from the list.
	 * @param allowedValues Allowed values
	 */
	public Inclusion(ScalarItem item, List<LiteralItem> allowedValues) {
		setItem(item);
		setAllowedValues(allowedValues);
	}

	/**
	 * Initializes a new instance of the class using a list and a
	 * {@link ScalarItem ScalarItem}.
	 * 
	 * @param item Item that should be return values from the list.
	 * @param allowedValues Allowed values
	 * @param inverseOperation If <code>true</code>, then inverse operation.
	 *        Example: given <code>Inclusion</code> operation: <code>A IN
	 *        (1,2,...,n)</code>, if <code>inverseOperation</code> is
	 *        <code>true</code>, then the operation changes to <code>A NOT IN
	 *        (1,2,...,n)</code>.
	 */
	public Inclusion(ScalarItem item, List<LiteralItem> allowedValues, Boolean inverseOperation) {
		super(inverseOperation);
		setItem(item);
		setAllowedValues(allowedValues);
	}

	/**
	 * Gets the {@code item} used in the comparison as the scalar value to be
	 * the pivot under the IN comparison.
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
	 * Sets the allowed values to check with the item.
	 * 
	 * @param allowedValues Allowed values to check with the item.
	 */
	private void setAllowedValues(List<LiteralItem> allowedValues) {
		// The list is copied at construction, and getAllowedValues returns that copy itself, so
		// callers can change it in place.
		this.allowedValues = new ArrayList<LiteralItem>(allowedValues);
	}

	/**
	 * Gets the allowed values to check with the item value.
	 * 
	 * @return List of allowed values to check with the item
	 */
	public List<LiteralItem> getAllowedValues() {
		return allowedValues;
	}

	// *********************** HELPER METHODS *********************** //

	@Override
	public String toString() {
		StringBuffer allowedValues = new StringBuffer();
		for (Iterator<LiteralItem> it = getAllowedValues().iterator(); it
				.hasNext();) {
			LiteralItem allowedValue = it.next();
			// Values are joined with a bare comma; an empty list gives "a IN ()".
			if (allowedValues.length() > 0)
				allowedValues.append(",");
			allowedValues.append(allowedValue.toString());
		}

		String literal = null;
		if (isInverseOperation()) {
			// A null item throws NullPointerException, and a null flag fails when it is unboxed.
			literal = MessageFormat.format(INVERSE_PATTERN_LITERAL,
					getItem().toString(), allowedValues.toString());
		} else {
			literal = MessageFormat.format(PATTERN_LITERAL, getItem()
					.toString(), allowedValues.toString());
		}
		return literal;
	}

}
