package esac.archive.absi.modules.common.querybean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Logical AND operation for statements. This condition represents ranging
 * comparisons of the following form: <code>CONDITION1 AND ("CONDITION2" AND ...
 * AND "CONDITIONN")</code>, for example: <code>a > 1 AND b < 'a'</code>.
 */
public class Conjunction extends Condition {

	private static final long serialVersionUID = 9188269488091689742L;

	private static final String OPERATION = " AND ";

	private static final String PATTERN_LITERAL = "({0})";

	private static final String INVERSE_PATTERN_LITERAL = "NOT ({0})";

	/**
	 * All the Condition operands to conform one only condition.
	 */
	private List<Condition> operands;

	/**
	 * Initializes a new instance of the class using the direct operation as
	 * default.
	 * 
	 * @param operands <code>Condition</code> operands
	 */
	public Conjunction(List<Condition> operands) {
		// This empty list is replaced at once by the copy that setOperands makes, so it only
		// matters if that copy fails.
		this.operands = new ArrayList<Condition>();
		setOperands(operands);
	}

	/**
	 * Initializes a new instance of the class from an array of operands (older
	 * form), using the direct operation as default.
	 * 
	 * @param operands <code>Condition</code> operands
	 */
	public Conjunction(Condition[] operands) {
		this(Arrays.asList(operands));
	}

	/**
	 * Initializes a new instance of the class.
	 * 
	 * @param operands {@link Condition} operands
	 * @param inverseOperation desired operation: true = inverse operation,
	 *        false = direct operation
	 */
	public Conjunction(List<Condition> operands, Boolean inverseOperation) {
		super(inverseOperation);
		this.operands = new ArrayList<Condition>();
		setOperands(operands);
	}

	/**
	 * Gets the {@link Condition} operands of this operation. These are
	 * conditions enclosed by conjunction parenthesis.
	 * 
	 * @return {@code operands}
	 */
	public List<Condition> getOperands() {
		return operands;
	}

	/**
	 * Sets the {@link Condition} operands of this operation, this is, sets
	 * conditions that should be text enclosed by conjunction parenthesis.
	 * 
	 * @param operands Condition operands to be set [A_1 CONJUNCTION (...)
	 *            CONJUNCTION A_N]
	 */
	public void setOperands(List<Condition> operands) {
		// The list is copied, so later changes to the caller's list do not affect this condition;
		// a null list throws NullPointerException.
		this.operands = new ArrayList<Condition>(operands);
	}

	// *********************** HELPER METHODS *********************** //

	@Override
	public String toString() {
		List<Condition> operands = getOperands();
		StringBuffer literal = new StringBuffer();
		for (Iterator<Condition> it = operands.iterator(); it.hasNext();) {
			Condition operand = it.next();
			// Joining on a non-empty buffer means an operand that prints as an empty string gets
			// no separator before the next one.
			if (literal.length() > 0)
				literal.append(OPERATION);
			literal.append(operand.toString());
		}
		// Operands are always put in parentheses; an empty operand list gives "()" or "NOT ()".
		if (isInverseOperation()) {
			return MessageFormat.format(INVERSE_PATTERN_LITERAL, literal
					.toString());
		} else {
			return MessageFormat.format(PATTERN_LITERAL, literal.toString());
		}
	}

}
