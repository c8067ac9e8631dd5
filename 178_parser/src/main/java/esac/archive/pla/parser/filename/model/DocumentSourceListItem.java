/*
 * Extends the document item with the name of the catalogue it belongs to. The name is built from
 * the base item's type, ident and release number after the document fields are populated.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.List;

public class DocumentSourceListItem extends DocumentItem {

	private static final long serialVersionUID = 2964084272908383335L;
	
	private String parentCatalogue;
	
	
	public DocumentSourceListItem(
			String fileName, 
			PlaIngestionConstants.PlaIngestDataType dataType, 
			List<String> groups
		){
		super(fileName, dataType, groups);
	}
	
	public String getParentCatalogue() {
		return parentCatalogue;
	}
	public void setParentCatalogue(String parentCatalogue) {
		this.parentCatalogue = parentCatalogue;
	}
	
	
	@Override
	public void populate(List<String> groups) {
		
		super.populate(groups);
		
		setParentCatalogue(obtainCatalogueName());
		
	}

	/**
	 * Builds the type with every "Doc" removed, an optional underscore plus prefix, then
	 * underscore, release and ".0". E.g. type "XDoc", ident "SZunion" and release "2" give
	 * "X_SZ_2.0". An ident yielding fewer than two groups gives "X_2.0", and a matcher
	 * ParseException counts as no match.
	 */
	protected String obtainCatalogueName(){
		
		List<String> groups;
		try {
			groups = PlaParserUtils.performMatch("(SZ|GCC|HighZ)(.*)", getIdent());
		} catch (ParseException e) {
			groups = null;
		}
		
		String catIdent = (groups == null || groups.size() < 2) ? "" : "_" + groups.get(0);
		
		return MessageFormat.format("{0}{1}_{2}.0", getType().replace("Doc", ""), catIdent,  getReleaseNumber()); 
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- DocumentSourceListItem--");
		
		buffer.append("\n+++++Type: ");
		buffer.append(getDataType().getDataType());
		buffer.append("\ngetDocumentAssociated(): ");
		buffer.append(getDocumentAssociated());
		
		buffer.append("\ngetIsDescriptor(): ");
		buffer.append(getIsDescriptor());
	
		buffer.append("\ngetParentCatalogue(): ");
		buffer.append(getParentCatalogue());
		
		buffer.append("\ngetType(): ");
		buffer.append(getType());
		
		buffer.append("\ngetIdent(): ");
		buffer.append(getIdent());
		
		buffer.append("\ngetExtraident(): ");
		buffer.append(getExtraident());
		
		return buffer.toString();
	}

}
