/*
 * Defines SQL aggregate functions as IFunction constants, built through the Function superclass
 * from a name, a return type and an operand count. SUM, MAX, MIN and AVG are each created with a
 * null return type and one operand. The public constructor lets further functions be defined the
 * same way.
 */
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.Function;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * <p>SQLFunction represents SQL standard functions.
 * 
 * @see IFunction
 */

public class SQLFunction extends Function {

    // This class VERSION number
    private static final long serialVersionUID = 6315040656411345882L;

    //
    // Aggregations
    //

    public static final IFunction SUM =
        new SQLFunction ("SUM", null, Integer.valueOf (1));
    public static final IFunction MAX =
        new SQLFunction ("MAX", null, Integer.valueOf (1));
    public static final IFunction MIN =
        new SQLFunction ("MIN", null, Integer.valueOf (1));
    public static final IFunction AVG =
        new SQLFunction ("AVG", null, Integer.valueOf (1));

    public SQLFunction (String functionName, LiteralType returnType, 
        Integer numberOfOperands) {
    
        super (functionName, returnType, numberOfOperands);
    }
}
