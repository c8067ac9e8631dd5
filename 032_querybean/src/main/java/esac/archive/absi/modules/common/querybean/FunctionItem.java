package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.IFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Entity {@link IFunction} object wrapper. Wraps {@link IFunction} model
 * elements as {@link ScalarItem} objects to include them inside the query bean
 * as function elements.
 * 
 */
public class FunctionItem implements ScalarItem {
	private static final long serialVersionUID = 3029624431992225516L;

	/**
	 * The {@link IFunction} present in this wrapper.
	 */
	private IFunction function;

	/**
	 * Values to be used by means of the function.
	 */
	private List<ScalarItem> operands;

	/**
	 * The alias that may or may not be set inside this function wrapper.
	 */
	private AliasItem alias;

	/**
	 * Constructor that gets the wrapped {@link IFunction} and its operands.
	 * 
	 * @param function {@link IFunction} wrapped
	 * @param operands operands used by the function
	 */
	public FunctionItem(IFunction function, List<ScalarItem> operands) {
		setFunction(function);
		setOperands(operands);
	}

	/**
	 * Gets the {@link IFunction} that this wrapper contains.
	 * 
	 * @return {@link IFunction} that this wrapper contains
	 */
	public IFunction getFunction() {
		return function;
	}

	/**
	 * Sets the {@link IFunction} that this wrapper contains.
	 * 
	 * @param function {@link IFunction} that this wrapper is going to hold
	 */
	private void setFunction(IFunction function) {
		this.function = function;
	}

	/**
	 * Gets the operands needed to execute the function. Caution: the order is
	 * important.
	 * 
	 * @return operands needed to execute the function.
	 */
	public List<ScalarItem> getOperands() {
		return operands;
	}

	/**
	 * Sets the operands needed to execute the function. If the function
	 * previously present had operands, then they are overridden.
	 * 
	 * @param operands operands needed to execute the function.
	 */
	private void setOperands(List<ScalarItem> operands) {
		// Copies the list, so changing the caller's list later does not change this function; a
		// null list throws NullPointerException.
		this.operands = new ArrayList<ScalarItem>(operands);
	}

	/**
	 * If some alias is used in the function to give it a different name than
	 * the original one.
	 * 
	 * @param alias Alias used by the function
	 */
	public void setAlias(AliasItem alias) {
		// The alias is part of equals and hashCode, so changing it while the item sits in a hash
		// set or map makes it unreachable.
		this.alias = alias;
	}

	/**
	 * If some alias is used in the function to give it a different name than
	 * the original one.
	 * 
	 * @return Alias used by the function
	 */
	public AliasItem getAlias() {
		return this.alias;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof FunctionItem)) {
			return false;
		}
		FunctionItem other = (FunctionItem) obj;
		// Calls equals on the function without a null check, although hashCode allows a null
		// function; two items with a null function throw here.
		if (this.getFunction().equals(other.getFunction())
				&& Arrays.equals(this.getOperands().toArray(), other
						.getOperands().toArray())
				&& Objects.equals(getAlias(), other.getAlias())) {
			return true;
		}

		return false;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int hashCode() {
		int prime = 31;
		int hash = 7;
		hash = prime * hash
				+ (getFunction() == null ? 0 : getFunction().hashCode());
		hash = prime * hash + (getAlias() == null ? 0 : getAlias().hashCode());
		// Operands are added in list order, so the hash stays in step with the order-sensitive
		// equals.
		Object[] constants = getOperands().toArray();
		for (int i = 0; i < constants.length; i++) {
			hash = prime * hash
					+ (constants[i] == null ? 0 : constants[i].hashCode());
		}
		return hash;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Function name
		buffer.append(getFunction().getFunctionName());
		// Operands
		buffer.append("(");
		// The operand list prints in the form of List.toString, so a call reads like "f([a,
		// b]):TYPE".
		if (getOperands() != null && !getOperands().isEmpty()) {
			buffer.append(getOperands());
		}
		buffer.append("):");
		// Return type
		buffer.append(getFunction().getReturnType());
		buffer.append(" [Alias: "
				+ ((getAlias() != null) ? "AS " + getAlias().getName()
						: "No Alias") + "].");

		return buffer.toString();

	}
}
