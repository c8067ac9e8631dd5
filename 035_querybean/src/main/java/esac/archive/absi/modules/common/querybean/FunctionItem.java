/*
 * Represents a call of an IFunction on an ordered array of selection items, with an optional
 * AliasItem naming the result. The constructor copies the operand array, and the getters expose it
 * as a list. Equality, hashing and the text form all work over the function, the operands and the
 * alias together.
 */
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.IFunction;

import java.util.Arrays;
import java.util.List;

public class FunctionItem implements ScalarItem {

	private static final long serialVersionUID = 3029624431992225516L;

	private IFunction function;
	private SelectionItem[] operands;

	private AliasItem alias;

	public FunctionItem(IFunction function, SelectionItem[] operands) {
		this.setFunction(function);
		this.setOperands(operands);
	}

	public IFunction getFunction() {
		return this.function;
	}

	private void setFunction(IFunction function) {
		this.function = function;
	}

	public List getOperands() {
		return Arrays.asList(this.operands);
	}

	private void setOperands(SelectionItem[] operands) {
		// Cloning keeps later changes to the caller's array out of this item; a null array fails
		// here with a NullPointerException.
		this.operands = (SelectionItem[]) operands.clone();
	}

	public void setAlias(AliasItem alias) {
		this.alias = alias;
	}

	public AliasItem getAlias() {
		return this.alias;
	}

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

		// we compare using Equals directly !!
		if (!getFunction().equals(other.getFunction())) {
			return false;
		}

		// we compare using Equals directly !!
		if (!Arrays.equals(getOperands().toArray(), other.getOperands().toArray())) {
			return false;
		}

		// the alias is optional, so two missing aliases are equal
		if (getAlias() == null ? other.getAlias() != null : !getAlias().equals(other.getAlias())) {
			return false;
		}

		// if we reach, the same object
		return true;
	}

	public final int hashCode() {
		int prime = 31;
		int hash = 7;
		hash = (prime * hash) + (this.getFunction() == null ? 0 : this.getFunction().hashCode());

		hash = (prime * hash) + (this.getAlias() == null ? 0 : this.getAlias().hashCode());

		// Operands are mixed in after the alias, in array order, so the same operands in another
		// order give another hash, matching the order-sensitive Arrays.equals check.
		Object[] operands = this.getOperands().toArray();
		for (int i = 0; i < operands.length; ++i) {
			hash = (prime * hash) + (operands[i] == null ? 0 : operands[i].hashCode());
		}

		return hash;

	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.getFunction().getFunctionName());
		buffer.append("(");
		// The operand list prints in List form with brackets, so a function named SUM with one
		// operand printing x and alias total gives "SUM([x]):" then the return type, then "
		// [Alias: AS total].".
		if (this.getOperands() != null && !this.getOperands().isEmpty()) {
			buffer.append(this.getOperands());
		}
		buffer.append("):");
		buffer.append(this.getFunction().getReturnType());
		buffer.append(" [Alias: ");
		buffer.append((this.getAlias() != null) ? "AS " + this.getAlias().getName() : "No Alias");
		buffer.append("].");
		return buffer.toString();
	}
}
