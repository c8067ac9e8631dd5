package esac.archive.absi.interfaces.common.entitymodel;

import java.io.Serializable;

/**
 * Type of a function operand or return value: a literal type (an enum constant of
 * {@link LiteralType}) or a non-literal one ({@link NonLiteralType}).
 */
public interface ValueExpression extends Serializable {

    /**
     * @return the name of the type.
     */
    String getType ();
}
