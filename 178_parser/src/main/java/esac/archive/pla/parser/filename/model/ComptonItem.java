/*
 * Holds a type read from a name, copied straight from the base item's ident during populate.
 * toString appends it to the base description.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.List;

public class ComptonItem extends PlaItem {

	private static final long serialVersionUID = -6835133000271019673L;
	
	
	private String comptonType;
	
	public ComptonItem(
						String fileName, 
						PlaIngestionConstants.PlaIngestDataType dataType, 
						List<String> groups
					){
		super(fileName, dataType, groups);
	}
	
	
	public String getComptonType() {
		return comptonType;
	}


	public void setComptonType(String comptonType) {
		this.comptonType = comptonType;
	}


	/**
	 * No pattern check is made here: whatever the ident holds, including null, becomes the type.
	 */
	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		setComptonType(getIdent());
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- NoiseCovMatItem--");
		buffer.append(super.toString());
		
		buffer.append("\ngetComptonType(): ");
		buffer.append(getComptonType());
		
		return buffer.toString();
	}

}
