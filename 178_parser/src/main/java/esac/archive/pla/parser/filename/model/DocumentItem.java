/*
 * Marks a document item as a descriptor when the base item has a descriptor part. It then records
 * the name of the file that descriptor belongs to, cut from its own file name.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.List;

public class DocumentItem extends PlaItem {

	private static final long serialVersionUID = -999487571566052345L;
	
	private Boolean isDescriptor;
	private String documentAssociated;
	
	public DocumentItem(
			String fileName, 
			PlaIngestionConstants.PlaIngestDataType dataType, 
			List<String> groups
		){
		super(fileName, dataType, groups);
	}
	
	public Boolean getIsDescriptor() {
		return isDescriptor;
	}
	public void setIsDescriptor(Boolean isDescriptor) {
		this.isDescriptor = isDescriptor;
	}
	
	public String getDocumentAssociated() {
		return documentAssociated;
	}
	public void setDocumentAssociated(String documentAssociated) {
		this.documentAssociated = documentAssociated;
	}
	
	
	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		
		setIsDescriptor(getDescriptor() != null);

		// The associated name is everything before the last occurrence of the descriptor, less one
		// separator character. E.g. "Report_README.txt" with descriptor "README.txt" gives
		// "Report". The descriptor must appear at index 1 or later, otherwise substring throws;
		// non-descriptors get an empty string.
		setDocumentAssociated(getIsDescriptor()?getFileName().substring(0, getFileName().lastIndexOf(getDescriptor()) - 1) : "");
		
	}
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- DocumentItem--");
		
		buffer.append("\n+++++Type: ");
		buffer.append(getDataType().getDataType());
		buffer.append("\ngetDocumentAssociated(): ");
		buffer.append(getDocumentAssociated());
		
		buffer.append("\ngetIsDescriptor(): ");
		buffer.append(getIsDescriptor());
		
		return buffer.toString();
	}

}
