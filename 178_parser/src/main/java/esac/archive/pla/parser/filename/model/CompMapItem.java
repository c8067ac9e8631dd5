/*
 * Derives the component category of a map from its ident by testing it against a small table of
 * regular expressions. A non-blank extra ident is split into method and field. populate runs the
 * base step first, then sets the component, then the optional method and field. A malformed extra
 * ident ends in an IllegalStateException naming the file.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompMapItem extends PlaItem {

	private static final long serialVersionUID = 919998747572068689L;
	
	private static final String ALPHANUMERIC = "[a-z0-1]*";

	private String component;
	private String method;
	private String field;
	
	// ident pattern (lower case) -> component category
	private static  Map<String, String>  categoryMap = new HashMap<String,String>(){
			private static final long serialVersionUID = 2690583865250386074L;
			{
				put(ALPHANUMERIC + "dust"+ALPHANUMERIC, "dust");
				put("synch"+ALPHANUMERIC, "synchrotron");
				put("lfreqf"+ALPHANUMERIC, "Lfreqgr");
				put("co"+"\\d*", "co");
			}
	};
	
	public CompMapItem(
							String fileName, 
							PlaIngestionConstants.PlaIngestDataType dataType, 
							List<String> groups
						){
		super(fileName, dataType, groups);
	}
	
	public String getComponent() {
		return component;
	}


	public void setComponent(String component) {
		this.component = component;
	}



	public String getMethod() {
		return method;
	}



	public void setMethod(String method) {
		this.method = method;
	}



	public String getField() {
		return field;
	}



	public void setField(String field) {
		this.field = field;
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		
		// Lower-casing here also normalises the mapped value "Lfreqgr" and any unmatched ident,
		// e.g. ident "FOO" becomes component "foo".
		setComponent(obtainCategory().toLowerCase());
		

		// A blank or whitespace-only extra ident is skipped like a null one, leaving method and
		// field null.
		if (getExtraident() != null && getExtraident().trim().length()>0) {
			List<String> matchGroupMethod = null;
			
			try{
				matchGroupMethod = PlaParserUtils.performMatch(PlaFileNamingConstants.COMP_MAP_EXTRAIDENT, getExtraident());
			} catch (Exception e) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
				
			if (matchGroupMethod == null || matchGroupMethod.size() < 2) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			
			if (matchGroupMethod.get(0)!=null)
				setMethod(matchGroupMethod.get(0).toLowerCase());
			
			
			setField(matchGroupMethod.get(1));	
		}
	}

	private String obtainCategory(){

		// Patterns are tried in HashMap iteration order, which is unspecified, and the first full
		// match wins; with no match the ident is returned unchanged.
		for (String pattern : categoryMap.keySet())
			if (getIdent().toLowerCase().matches(pattern))
				return categoryMap.get(pattern);
		
		return getIdent();
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- ComponentMapItem--");
		buffer.append(super.toString());
		
		
		buffer.append("\ngetComponent(): ");
		buffer.append(getComponent());

		buffer.append("\ngetMethod(): ");
		buffer.append(getMethod());
		
		buffer.append("\ngetField(): ");
		buffer.append(getField());
		
		return buffer.toString();
	}

}
