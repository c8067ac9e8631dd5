package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SourceListItem extends PlaItem {

	private static final long serialVersionUID = -6508196173724141546L;

	/**
	 * PCCS catalogue type.
	 */
	private static final String PCCS_CAT_TYPE = "PCCS";

	/**
	 * SZ catalogue type.
	 */
	private static final String SZ_CAT_TYPE = "SZ";

	/**
	 * 
	 * The parent catalogue which contains this item.
	 * Multiple source lists can be part of the same catalogue.
	 * 
	 */
	private String parentCatalogue;
	
	public SourceListItem(String fileName,
			PlaIngestionConstants.PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);

	}

	/**
	 * @return the {@link #parentCatalogue}
	 */
	public String getParentCatalogue() {
		return parentCatalogue;
	}

	/**
	 * @param parentCatalogue the {@link #parentCatalogue} to set
	 */
	public void setParentCatalogue(String parentCatalogue) {
		this.parentCatalogue = parentCatalogue;
	}

	public void populate(List<String> groups) {
		super.populate(groups);

		// Set the parent catalogue
		this.setParentCatalogue(obtainCatalogueName());
		
		// check for the SZ extra origin
		checkSZExtraIdent();

		// check for the PCCS extra origin
		checkPccsExtraIdent();
	}

	/**
	 * 
	 * Obtain the parent catalogue name, built as
	 * <code>{type}[_{ident}]_{release}.0</code>; the ident is only
	 * included for SZ, GCC and HighZ idents.
	 * 
	 * @see #parentCatalogue
	 */
	protected String obtainCatalogueName() {
		// For example, type "SZ", ident "SZ2", release "2" gives "SZ_SZ2_2.0". An ident such as
		// "143" adds no ident part and gives "{type}_2.0". MessageFormat formats a non-String
		// release with its own number format.
		String catIdent = getIdent().matches("(SZ|GCC|HighZ)(.*)") ? "_" + getIdent() : "";
		return MessageFormat.format("{0}{1}_{2}.0", getType(), catIdent,
				getReleaseNumber());
	}
	
	/**
	 * Check the SZ extra ident and throw an IllegalStateException if not
	 * comply to {@link PlaFileNamingConstants#SZ_SOURCE_LIST_EXTRA_IDENT}
	 */
	private void checkSZExtraIdent() {

		// Only applies when the catalogue type (the ident) is exactly "SZ"; case matters here.
		if (!getCatalogueType().equals(SZ_CAT_TYPE)) {
			return;
		}

		// The whole extra ident must match, case-insensitively. A missing extra ident is tested as
		// an empty string, so it passes only if the pattern accepts an empty string.
		Pattern pattern = Pattern.compile("^("
				+ PlaFileNamingConstants.SZ_SOURCE_LIST_EXTRA_IDENT
				+ ")$", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(
				(getExtraident() == null) ? "" : getExtraident());

		if (!matcher.find()) {
			throw new IllegalStateException("Invalid name for the item:"
					+ getFileName());
		}
	}

	/**
	 * Check the PCCS extra ident and throw an IllegalStateException if not
	 * comply to {@link PlaFileNamingConstants#PCCS_SOURCE_LIST_EXTRA_IDENT}
	 */
	private void checkPccsExtraIdent() {

		if (!getCatalogueType().equals(PCCS_CAT_TYPE)) {
			return;
		}

		Pattern pattern = Pattern.compile("^("
				+ PlaFileNamingConstants.PCCS_SOURCE_LIST_EXTRA_IDENT
				+ ")$", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(
				(getExtraident() == null) ? "" : getExtraident());

		if (!matcher.find()) {
			throw new IllegalStateException("Invalid name for the item:"
					+ getFileName());
		}
	}
	/**
	 * Obtain the catalogue type: <code>PCCS</code> when the ident
	 * starts with a three digit frequency, the ident otherwise.
	 */
	public String getCatalogueType() {
		// Any ident starting with three digits counts as PCCS, e.g. "143" or "100_x". Otherwise
		// the raw ident is returned unchanged.
		if (getIdent().matches("\\d{3}.*")) {
			return PCCS_CAT_TYPE;
		} else {
			return getIdent();
		}
	}


	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("-- SourceListItem--");

		buffer.append("\n+++++Type: ").append(getDataType().getDataType());
		buffer.append("\ngetParentCatalogue(): ")
				.append(getParentCatalogue());
		buffer.append("\ngetReleaseNumber(): ")
				.append(getReleaseNumber());
		buffer.append("\ngetCatalogueType(): ")
				.append(getCatalogueType());
		buffer.append("\nggetExtraident(): ")
				.append(getExtraident());
		return buffer.toString();
	}
	
}
