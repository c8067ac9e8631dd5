package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;

/**
 * Logical row operation for statements. Any operation {@link Conjunction},
 * {@link Disjunction}, {@link Comparison}, {@link Between}, ... classes and
 * their inversion should implement this class.
 */
public abstract class Condition implements Serializable {

	private static final long serialVersionUID = -4954457904571614029L;

	/**
	 * If true perfom an inverse operation to the original one. Example: given a
	 * conjunction of conditions (<code>A and B</code>), if
	 * <code>inverseOperation</code> is true, then the operation changes to
	 * <code>NOT (A and B)</code>.
	 */
	private Boolean inverseOperation;

	/**
	 * Initializes a new instance of the class. By default operation is direct:
	 * {@code false} {@link Boolean}.
	 * 
	 */
	public Condition() {
		// The flag defaults to FALSE, so subclasses built without the flag can unbox it safely.
		this.inverseOperation = Boolean.FALSE;
	}

	/**
	 * Initializes a new instance of the class with the desired inverse
	 * operation or not (direct).
	 * 
	 * @param inverseOperation give a value to the inversion operation. True to
	 *        invert the operation.
	 */
	public Condition(Boolean inverseOperation) {
		// Null is accepted and stored here; every toString that tests the flag then throws
		// NullPointerException.
		this.inverseOperation = inverseOperation;
	}

	/**
	 * Gets the value that determines if this is an complement (inverse)
	 * operation.
	 * 
	 * @return "Complement" operation
	 */
	public Boolean isInverseOperation() {
		return inverseOperation;
	}

	/**
	 * Switch the value that determines if this is an complement (inverse)
	 * operation.
	 * 
	 * @param inverseOperation "Complement" operation
	 */
	protected void setInverseOperation(Boolean inverseOperation) {
		this.inverseOperation = inverseOperation;
	}

}
