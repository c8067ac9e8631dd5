/*
 * Holds one scalar literal of a query together with its literal type. The constructor stores both,
 * then rewrites boolean literals to "true" or "false", so getLiteral and toString return the
 * normalised text.
 */
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiteralItem implements ScalarItem
{
	private static final long serialVersionUID = 6812722380305930147L;

	private String literal;
    
    private LiteralType    literalType;

    public LiteralItem(String literal, LiteralType literaltype)
    {
        setLiteral(literal);
        setLiteralType(literaltype);
        // Must run after both setters, because it reads the type and the literal through the
        // getters.
        correctBooleanLiteral();
    }

    public String getLiteral()
    {
        return literal;
    }

    private void setLiteral(String literal)
    {
        this.literal = literal;
    }

    public LiteralType getLiteralType()
    {
        return literalType;
    }

    private void setLiteralType(LiteralType literalType)
    {
        this.literalType = literalType;
    }

    public String toString()
    {
        return getLiteral();
    }
    
	// Normalises a boolean literal to "true" or "false", matching yes/true/1 case-insensitively
	private void correctBooleanLiteral() {
		if(!LiteralType.BOOLEAN.equals(getLiteralType())){
			return;
		}
		String patternStr = "yes|true|1";
		Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
		// find matches the pattern anywhere in the text, so "10" or "Yes please" become "true",
		// while "0" or "no" become "false".
		Matcher matcher = pattern.matcher(getLiteral());
		setLiteral(matcher.find() ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
	}
}
