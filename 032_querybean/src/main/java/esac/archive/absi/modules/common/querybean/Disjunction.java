package esac.archive.absi.modules.common.querybean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Logical OR operation for statements. This condition represents ranging
 * comparisons of the following form: <code>CONDITION1 OR ("CONDITION2" OR ...
 * OR "CONDITIONN")</code>, for example: <code>a > 1 OR b < 'a'</code>.
 */
public class Disjunction extends Condition {

	private static final long serialVersionUID = -551271531880691117L;

	private static final String OPERATION = " OR ";

	private static final String PATTERN_LITERAL = "({0})";

	private static final String INVERSE_PATTERN_LITERAL = "NOT ({0})";

	/**
	 * All the Condition operands to conform one only condition.
	 */
	private List<Condition> operands;

	/**
	 * Initializes a new instance of the class using the direct (OR) operation
	 * as default.
	 * 
	 * @param operands <code>Condition</code> operands
	 */
	public Disjunction(List<Condition> operands) {
		// Unlike Conjunction, no list is made first; the copy inside setOperands is the only
		// initialisation, so a null list throws NullPointerException.
		setOperands(operands);
	}

	/**
	 * Initializes a new instance of the class from an array of operands (older
	 * form), using the direct operation as default.
	 * 
	 * @param operands <code>Condition</code> operands
	 */
	public Disjunction(Condition[] operands) {
		this(Arrays.asList(operands));
	}

	/**
	 * Initializes a new instance of the class.
	 * 
	 * @param operands {@link Condition} operands
	 * @param inverseOperation desired operation: true = inverse operation
	 *        (NOT), false = direct operation (OR)
	 */
	public Disjunction(List<Condition> operands, Boolean inverseOperation) {
		super(inverseOperation);
		setOperands(operands);
	}

	/**
	 * Gets the {@link Condition} operands of this operation. These are
	 * conditions enclosed by disjunction parenthesis.
	 * 
	 * @return {@code operands}
	 */
	public List<Condition> getOperands() {
		return operands;
	}

	/**
	 * Sets the {@link Condition} operands of this operation, this is, sets
	 * conditions that should be text enclosed by disjunction parenthesis.
	 * 
	 * @param operands Condition operands to be set [A_1 DISJUNCTION (...)
	 *            DISJUNCTION A_N]
	 */
	public void setOperands(List<Condition> operands) {
		this.operands = new ArrayList<Condition>(operands);
	}

	// *********************** HELPER METHODS *********************** //

	@Override
	public String toString() {
		List<Condition> operands = getOperands();
		StringBuffer literal = new StringBuffer();
		for (Iterator<Condition> it = operands.iterator(); it.hasNext();) {
			Condition operand = it.next();
			// With operands A and B the result is "(A OR B)"; a single operand is still wrapped in
			// parentheses.
			if (literal.length() > 0)
				literal.append(OPERATION);
			literal.append(operand.toString());
		}
		if (isInverseOperation()) {
			return MessageFormat.format(INVERSE_PATTERN_LITERAL, literal
					.toString());
		} else {
			return MessageFormat.format(PATTERN_LITERAL, literal.toString());
		}
	}

}
