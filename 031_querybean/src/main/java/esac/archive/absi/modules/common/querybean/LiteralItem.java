/*
 * Holds a literal value as text together with its type, and normalises boolean literals when the
 * item is built.
 */
package esac.archive.absi.modules.common.querybean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiteralItem implements ScalarItem {

	/**
	 * Java UID
	 */
	private static final long serialVersionUID = 6812722380305930147L;
	private String literal;
	private LiteralType literalType;

	public LiteralItem(String literal, LiteralType literaltype) {
		
		setLiteral(literal);
		setLiteralType(literaltype);
		// Must run after the type is set, since the normalisation checks the type first and leaves
		// non-boolean literals untouched.
		correctBooleanLiteral();
	}

	public String getLiteral() {
		return literal;
	}

	private void setLiteral(String literal) {
		this.literal = literal;
	}

	public LiteralType getLiteralType() {
		return literalType;
	}

	private void setLiteralType(LiteralType literalType) {
		this.literalType = literalType;
	}

	public String toString() {
		return getLiteral();
	}

	private void correctBooleanLiteral() {
		if (!LiteralType.BOOLEAN.equals(getLiteralType())) {
			return;
		}
		String patternStr = "yes|true|1";
		// find() accepts a match anywhere in the text, ignoring case, so "YES" and "10" become
		// "true" while "no" or "0" become "false".
		Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(getLiteral());
		setLiteral((matcher.find() ? Boolean.TRUE.toString() : Boolean.FALSE
				.toString()));
	}

}
