/*
 * Builds a Rimo information object from the groups a file name parser matched. populate copies the
 * eight groups into the inherited document fields by fixed position and marks the item as a
 * descriptor when a descriptor group was matched. It then derives the associated document name
 * from the file name, and toString reports the populated fields.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.List;

/**
 * Information Object for Rimo files.
 * 
 * 
 */
public class RimoItem extends DocumentItem {
	
	private static final long serialVersionUID = -999487571566052345L;

	public RimoItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType,
			List<String> groups) {
		super(fileName, dataType, groups);
	}

	/**
	 * Populate the item from the groups obtained by the file name parser.
	 * 
	 * @param groups
	 *            : <DL>
	 *            <DT>[0] FileName without extension</DT>
	 *            <DT>[1] Origin</DT>
	 *            <DT>[2] Type</DT>
	 *            <DT>[3] Ident</DT>
	 *            <DT>[4] Version</DT>
	 *            <DT>[5] Extension</DT>
	 *            <DT>[6] Compressed extension</DT>
	 *            <DT>[7] Descriptor</DT>
	 *            </DL>
	 */
	public void populate(List<String> groups) {
		// Null or fewer than eight groups are rejected before any field is set, so a failed call
		// leaves the item unchanged.
		if ((groups == null) || (groups.size() < 8)) {
			throw new IllegalArgumentException("Invalid name for ["
					+ getFileName() + "], expected  " + 8
					+ " groups from parser " + "and found "
					+ ((groups == null) ? 0 : groups.size()));
		}
		setFileNameWithoutExtension(groups.get(0));
		setOrigin(groups.get(1));

		setType(groups.get(2));
		setIdent(groups.get(3));
		setVersion(groups.get(4));
		setExtension(groups.get(5));
		setCompressed_extension(groups.get(6));
		setDescriptor(groups.get(7));
		// Relies on setDescriptor having run on the line above.
		setIsDescriptor(getDescriptor() != null);

		// Cuts the file name just before its last occurrence of the descriptor and also drops the
		// one separator character in front of it. For a name "abc_d" with descriptor "d",
		// lastIndexOf gives 4 and substring(0, 3) yields "abc". A descriptor missing from the
		// name, or at its start, gives a negative end index, and substring throws. Non-descriptor
		// items get an empty string.
		setDocumentAssociated((getIsDescriptor()) ? getFileName()
				.substring(
						0,
						getFileName().lastIndexOf(getDescriptor()) - 1)
						: "");
	}

	public String toString() {

		StringBuffer buffer = new StringBuffer();

		buffer.append("-- RimoItem--");

		buffer.append("\n+++++Type: ").append(getDataType().getDataType());
		buffer.append("\ngetOrigin(): ").append(getOrigin());
		buffer.append("\ngetIdent(): ").append(getIdent());
		buffer.append("\ngetVersion(): ").append(getVersion());
		buffer.append("\ngetExtension(): ").append(getExtension());
		buffer.append("\ngetCompressedExtension(): ").append(
				getCompressed_extension());
		buffer.append("\ngetIsDescriptor(): ").append(getIsDescriptor());
		buffer.append("\ngetFileNameWithoutExtension(): ").append(
				getFileNameWithoutExtension());
		return buffer.toString();
	}

}
