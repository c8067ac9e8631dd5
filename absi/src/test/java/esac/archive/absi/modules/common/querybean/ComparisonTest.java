/*
 * Checks that Comparison.toString writes the GE operator as " >= " between the string forms of its
 * two operands.
 */
package esac.archive.absi.modules.common.querybean;

import static org.junit.Assert.assertEquals;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

import org.junit.Test;

public class ComparisonTest {

    @Test
    public void writesTheOperatorSymbol() throws Exception {
        LiteralItem left = new LiteralItem(5, LiteralType.INTEGER);
        LiteralItem right = new LiteralItem(100, LiteralType.INTEGER);
        assertEquals(left + " >= " + right, new Comparison(Comparison.Type.GE, left, right).toString());
    }
}
