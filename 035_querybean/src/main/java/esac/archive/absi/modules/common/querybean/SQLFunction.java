/*
 * Defines SQL aggregate and DISTINCT functions as shared IFunction constants. Each is built
 * through the Function superclass with a name, no return type and one expected operand type.
 */
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.Function;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.entitymodel.NonLiteralType;
import esac.archive.absi.interfaces.common.entitymodel.ValueExpression;

public class SQLFunction extends Function {

    private static final long serialVersionUID = 6315040656411345882L;
    /**
     * The two DISTINCT constants share the name "DISTINCT" and differ only in operand type: one
     * takes an attribute, the other an entity.
     */
    public static final IFunction DISTINCT = new SQLFunction("DISTINCT", null, new ValueExpression[] { NonLiteralType.ATTRIBUTE });
    public static final IFunction DISTINCT_ENTITY = new SQLFunction("DISTINCT", null, new ValueExpression[] { NonLiteralType.ENTITY });

    /**
     * Each aggregate takes a single attribute operand and passes null as its return type.
     */
    public static final IFunction SUM = new SQLFunction("SUM", null, new ValueExpression[] { NonLiteralType.ATTRIBUTE });
    public static final IFunction MAX = new SQLFunction("MAX", null, new ValueExpression[] { NonLiteralType.ATTRIBUTE });
    public static final IFunction MIN = new SQLFunction("MIN", null, new ValueExpression[] { NonLiteralType.ATTRIBUTE });
    public static final IFunction AVG = new SQLFunction("AVG", null, new ValueExpression[] { NonLiteralType.ATTRIBUTE });

    public SQLFunction(String functionName, LiteralType returnType, ValueExpression[] operandTypes) {
        super(functionName, returnType, operandTypes);
    }
}
