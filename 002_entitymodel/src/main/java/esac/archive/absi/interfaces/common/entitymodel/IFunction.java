package esac.archive.absi.interfaces.common.entitymodel;

/**
 * This class represents a Function of an IEntity.
 * 
 */
public interface IFunction
{
	/**
	 * This method returns the name of the Function.
	 * @return String with the name of the Function.
	 */
	public String getFunctionName();
	
	/**
	 * This method sets the name of the Function.
	 * @param name String with the name of the Function.
	 */
	public void setFunctionName(String name);
	
	/**
	 * This method returns the return type for this Function.
	 * @return return type for this Function.
	 */
	public LiteralType getReturnType();
	
	/**
	 * This method sets the return type for this Function.
	 * @param returnType return type for this Function.
	 */
	public void setReturnType(LiteralType returnType);
	
	/**
	 * This method returns the operand types for the Function.
	 * @return returnType operand types for the Function.
	 */
	public ValueExpression[] getOperandTypes();
	
	/**
	 * This method sets the operand types for the Function.
	 * @param operandTypes operand types for the Function.
	 */
	public void setOperandTypes(ValueExpression[] operandTypes);	
	
	/**
	 * This method return the String with a version of the function name
	 * that is acceptable by underlying data storage systems.
	 * @return String with a Sql friendly function name
	 */
	public String getSqlFriendlyFunctionName();
}
