/*
 * Writes VOTable XML straight to the PrintWriter given at construction, one fragment per call,
 * with nothing held back. Callers open with DTD, then emit nested elements in document order
 * through add, DESCRIPTION, INFO, FIELD and append. They close each element themselves and end
 * with add(ENDVOTABLE); no call checks that tags balance. Closing tags end with a newline, while
 * opening tags do not.
 */
package esac.archive.absi.modules.cl.aio.util;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

import java.io.PrintWriter;

public class VOTABLE
{

	private PrintWriter printWriter;

	/**
	 * Element codes for the two add methods. Each method writes only the codes its switch lists
	 * and writes nothing for the others, so IMAGE, ADDRESS, BOLD, ANCHOR, ITALIC and
	 * IMAGE_AND_ANCHOR produce no output from either.
	 */
	public static final int VOTABLE_2 = 0;

	public static final int ENDVOTABLE = 1;

	public static final int RESOURCE = 2;

	public static final int ENDRESOURCE = 3;

	public static final int DATA = 4;

	public static final int TABLEDATA = 5;

	public static final int IMAGE = 6;

	public static final int ADDRESS = 7;

	public static final int TABLE = 8;

	public static final int ENDTABLE = 9;

	public static final int ROW = 10;

	public static final int ENDROW = 11;

	public static final int CELL = 12;

	public static final int ENDCELL = 13;

	public static final int BOLD = 14;

	public static final int ANCHOR = 15;

	public static final int ITALIC = 16;

	public static final int IMAGE_AND_ANCHOR = 17;

	public static final int NEWLINE = 18;

	public static final int ENDDATA = 19;

	public static final int ENDTABLEDATA = 20;

	public static final int NORMAL = 21;

	public static String SPACE = "&nbsp;";

	public static String DOUBLESPACE = "&nbsp&nbsp;";

	public StringBuffer buffer;

	public VOTABLE(PrintWriter printWriter)
	{
		this.printWriter = printWriter;
	}

	/**
	 * The XML declaration and the VOTABLE start tag.
	 */
	public void DTD()
	{
		append("<?xml version=\"1.0\"?>");
		// Declares VOTable 1.2 as the default namespace, so every element written afterwards
		// belongs to it until add(ENDVOTABLE) closes it.
		append("<VOTABLE version=\"1.2\" "
				+ "xmlns=\"http://www.ivoa.net/xml/VOTable/v1.2\">");
	}

	public void DESCRIPTION(String str)
	{
		append("<DESCRIPTION>");
		append(str);
		append("</DESCRIPTION>\n");
	}

	public void INFO(String name, String value)
	{
		// name and value are inserted as given, without escaping, so callers pass attribute-safe
		// text, as MetadataErrorDisplay does through its escapeMarkup.
		append("<INFO name=\"" + name + "\" value=\"" + value + "\">\n");
		append("</INFO>");
	}

	public void INFO(String name, String value, String acref)
	{
		append("<INFO name=\"" + name + "\" value=\"" + value + "\">\n");
		// The reference sits as CDATA text inside the INFO element, between its start and end
		// tags.
		ACREF(acref);
		append("</INFO>");
	}

	// Writes a FIELD element; the arraysize attribute is left out when empty.
	public void FIELD(String id, String datatype, String arraysize, String ucd)
	{
		String str = "<FIELD ID=\"" + id + "\" ucd=\"" + ucd + "\" "
		+ "datatype=\"" + datatype + "\" " + "arraysize=\"" + arraysize
		+ "\"/>";
		// arraysize must be non-null, since equals is called on it. Example: FIELD("ra", "double",
		// "", "") writes <FIELD ID="ra" ucd="" datatype="double"/>.
		if (arraysize.equals(""))
		{
			str = "<FIELD ID=\"" + id + "\" ucd=\"" + ucd + "\" "
			+ "datatype=\"" + datatype + "\"/>";
		}
		append(str);
	}

	public void ACREF(String href)
	{

		// CDATA lets the href hold & or < unescaped; a "]]>" sequence inside it would end the
		// section early.
		append("<![CDATA[" + href + "]]>");
	}

	/**
	 * Writes an opening tag with text placed verbatim as its attributes; for example, add(ROW,
	 * "class=\"x\"") writes <TR class="x">. The end codes ignore text, NORMAL writes the text
	 * alone, and codes not listed, such as DATA or ENDVOTABLE, write nothing.
	 */
	public void add(int code, String text)
	{
		switch (code)
		{
		case VOTABLE_2:
			append("<VOTABLE " + text + ">");
			break;
		case RESOURCE:
			append("<RESOURCE " + text + ">");
			break;
		case TABLE:
			append("<TABLE " + text + ">");
			break;
		case ENDTABLE:
			append("</TABLE>\n");
			break;
		case ROW:
			append("<TR " + text + ">");
			break;
		case ENDROW:
			append("</TR>\n");
			break;
		case CELL:
			append("<TD " + text + ">");
			break;
		case ENDCELL:
			append("</TD>\n");
			break;
		case NORMAL:
			append(text);
			break;
		default:
			break;
		}
	}

	/**
	 * Bare-tag form of add. NEWLINE writes an HTML-style <BR>, and codes not listed, including
	 * NORMAL, write nothing.
	 */
	public void add(int code)
	{
		switch (code)
		{
		case VOTABLE_2:
			append("<VOTABLE>");
			break;
		case ENDVOTABLE:
			append("</VOTABLE>\n");
			break;
		case RESOURCE:
			append("<RESOURCE>");
			break;
		case ENDRESOURCE:
			append("</RESOURCE>\n");
			break;
		case DATA:
			append("<DATA>");
			break;
		case TABLEDATA:
			append("<TABLEDATA>");
			break;
		case ENDTABLEDATA:
			append("</TABLEDATA>\n");
			break;
		case ENDDATA:
			append("</DATA>\n");
			break;
		case TABLE:
			append("<TABLE>");
			break;
		case ENDTABLE:
			append("</TABLE>\n");
			break;
		case ROW:
			append("<TR>");
			break;
		case ENDROW:
			append("</TR>\n");
			break;
		case CELL:
			append("<TD>");
			break;
		case NEWLINE:
			append("<BR>");
			break;
		case ENDCELL:
			append("</TD>\n");
			break;
		default:
			break;
		}
	}

	public void append(String str)
	{
		// print does not flush; output reaches the client when the writer or the response is
		// flushed or closed.
		printWriter.print(str);

	}
	
	
	/**
	 * Returns attribute text to place inside a FIELD tag rather than a bare type name; for
	 * example, STRING gives datatype="char" arraysize="*". BIGDECIMAL and DOUBLE both map to
	 * double. Any other value yields the empty string, and a null argument makes the switch throw
	 * NullPointerException.
	 */
	public static String getDataTypeFromLiteralType(LiteralType litType) {
		String dataType = "";
		switch (litType) {
			case BIGDECIMAL:
				dataType = "datatype=\"double\"";
				break;
			case INTEGER:
				dataType = "datatype=\"int\"";
				break;
			case LONG:
				dataType = "datatype=\"long\"";
				break;
			case BOOLEAN:
				dataType = "datatype=\"boolean\"";
				break;
			case DATE:
				dataType = "datatype=\"char\" " + "arraysize=\"*\" unit=\"iso-8601\"";
				break;
			case STRING:
				dataType = "datatype=\"char\" " + "arraysize=\"*\"";
				break;
			case FLOAT:
				dataType = "datatype=\"float\"";
				break;
			case DOUBLE:
				dataType = "datatype=\"double\"";
				break;
			default:
				break;
		}
		return dataType;
	}

}
