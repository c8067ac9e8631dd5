/*
 * Models a function call over scalar operands that is itself a scalar operand, so calls can nest;
 * toString renders the call through the FunctionType pattern plus any AS alias.
 */
package esac.archive.absi.modules.common.querybean;

import java.util.Arrays;
import java.util.List;

public class FunctionItem implements ScalarItem {
	private static final long serialVersionUID = 3029624431992225516L;

	private FunctionType function;

	private ScalarItem[] operands;
	
	private AliasItem alias;
	
	public FunctionItem(FunctionType function, ScalarItem[] operands) {
		this.setFunction(function);
		this.setOperands(operands);
	}

	public FunctionType getFunction() {
		return function;
	}

	private void setFunction(FunctionType function) {
		this.function = function;
	}

	/**
	 * @return the operands
	 */
	public List getOperands() {
		return Arrays.asList(operands);
	}

	/**
	 * @param operands
	 *            the operands to set
	 */
	private void setOperands(ScalarItem[] operands) {
		// Cloning keeps later edits to the caller's array out of this item; a null array throws
		// NullPointerException.
		this.operands = operands.clone();
	}
	
	public void setAlias(AliasItem alias) {
		this.alias = alias;
	}
	
	public AliasItem getAlias() {
		return alias;
	}
	
	public String toString() {
		// With zero operands the pattern returns null, which concatenation renders as "null".
		return getFunction().applyFunctionPattern(getOperands()) + ((alias == null) ? "" : (" AS " + alias.getName()));
 	}
}
