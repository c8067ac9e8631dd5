package esac.archive.absi.interfaces.common.entitymodel;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A function of the model: a name, a return type and either the types of its operands or only
 * their number.
 */
public class Function implements IFunction, Serializable {

    /**
     * The hash leaves the operand types out. Equal functions still hash alike, because equals
     * checks every hashed field; functions that differ only in operand types collide.
     */
    private static final long serialVersionUID = -2297826356337436651L;

    private String functionName;

    private LiteralType returnType;

    /**
     * The stored array is the caller's own, not a copy, and getOperandTypes hands out that same
     * array.
     */
    private ValueExpression[] operandTypes;

    /**
     * Kept in step with operandTypes by setOperandTypes: two operand types give 2, and no varargs
     * give an empty array and 0.
     */
    private Integer numberOfOperands;

    /**
     * Constructor with the types of the operands; the number of operands is their count.
     */
    public Function (String functionName, LiteralType returnType, ValueExpression... operandTypes) {
        this.functionName = functionName;
        this.returnType = returnType;
        // Goes through the setter so that the count is derived from the array. A null array leaves
        // both fields null.
        setOperandTypes(operandTypes);
    }

    /**
     * Constructor with the number of operands only; their types are left unset.
     */
    public Function (String functionName, LiteralType returnType, Integer numberOfOperands) {
        this.functionName = functionName;
        this.returnType = returnType;
        // operandTypes stays null, so equals compares this function only by name, return type and
        // count.
        this.numberOfOperands = numberOfOperands;
    }

    public String getFunctionName () {
        return functionName;
    }

    public void setFunctionName (String name) {
        this.functionName = name;
    }

    public LiteralType getReturnType () {
        return returnType;
    }

    public void setReturnType (LiteralType returnType) {
        this.returnType = returnType;
    }

    public ValueExpression[] getOperandTypes () {
        return operandTypes;
    }

    public void setOperandTypes (ValueExpression[] operandTypes) {
        this.operandTypes = operandTypes;
        // A null array clears the count too, so a count set by the other constructor does not
        // survive.
        this.numberOfOperands = (operandTypes == null) ? null : Integer.valueOf(operandTypes.length);
    }

    /**
     * @return the number of operands the function takes.
     */
    public Integer getNumberOfOperands () {
        return numberOfOperands;
    }

    public String getSqlFriendlyFunctionName () {
        return getFunctionName();
    }

    public int hashCode () {
        final int prime = 31;
        int hash = 7;
        hash = prime * hash + ((functionName == null) ? 0 : functionName.hashCode());
        hash = prime * hash + ((returnType == null) ? 0 : returnType.hashCode());
        hash = prime * hash + ((numberOfOperands == null) ? 0 : numberOfOperands.hashCode());
        return hash;
    }

    /**
     * Two functions are equal when name, return type, number of operands and operand types
     * (where given) are equal.
     */
    public boolean equals (Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Function)) {
            return false;
        }
        Function other = (Function) obj;
        return eq(functionName, other.functionName) && eq(returnType, other.returnType)
                && eq(numberOfOperands, other.numberOfOperands)
                && Arrays.equals(operandTypes, other.operandTypes);
    }

    private static boolean eq (Object a, Object b) {
        return (a == null) ? b == null : a.equals(b);
    }

    /**
     * @return "name(operand types):return type", or "name(n):return type" when only the number of
     *         operands is known.
     */
    public String toString () {
        // String.valueOf makes a null name print as "null" instead of failing.
        StringBuffer buffer = new StringBuffer(String.valueOf(functionName)).append("(");
        if (operandTypes != null) {
            for (int i = 0; i < operandTypes.length; i++) {
                buffer.append(i > 0 ? ", " : "").append(operandTypes[i]);
            }
        } else if (numberOfOperands != null) {
            buffer.append(numberOfOperands);
        }
        return buffer.append("):").append(returnType).toString();
    }
}
