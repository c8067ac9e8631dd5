/*
 * Flattens an unmarshalled release note Request into Item objects, one per listed file plus
 * optional unzipped copies of compressed maps. The constructor drives everything: populateObject
 * copies date and origin, then each add method walks one section and passes its file lists to
 * addItems with a data type, priority, release name and version. addItems resolves the configured
 * directory template, validates each file on disk and builds the Item, and addItemToList decides
 * whether it is kept. Last, performBasicChecks ties the date and origin attributes to the release
 * note file name; any failure aborts construction.
 */
package esac.archive.pla.plimport.parser;

import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.plimport.parser.model.AncillaryDataType;
import esac.archive.pla.plimport.parser.model.CatalogType;
import esac.archive.pla.plimport.parser.model.CosmologyType;
import esac.archive.pla.plimport.parser.model.ItemType;
import esac.archive.pla.plimport.parser.model.ItemsType;
import esac.archive.pla.plimport.parser.model.MapType;
import esac.archive.pla.plimport.parser.model.OperationalFileType;
import esac.archive.pla.plimport.parser.model.PoshType;
import esac.archive.pla.plimport.parser.model.Request;
import esac.archive.pla.plimport.parser.model.SoftwareType;
import esac.archive.pla.plimport.util.ConfigProperties;
import esac.archive.pla.plimport.util.PlaImportConstants;
import esac.archive.pla.plimport.util.PlaImportUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RequestWrapper {

	private static Log log = LogFactory.getLog(RequestWrapper.class);

	/**
	 * Pattern of the request date attribute: four-digit year, then two-digit month and day with no
	 * separators.
	 */
	public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

	private String date;
	private String origin;

	private Request xmlRequest;
	private File xmlFilePath;

	/**
	 * Filled only during construction, in the order populateObject visits the sections.
	 */
	private List<Item> itemList = new ArrayList<Item>();

	public RequestWrapper(Request aRequest, File aXmlFilePath) throws Exception {
		this.xmlRequest = aRequest;
		this.xmlFilePath = aXmlFilePath;
		populateObject();
	}

	/**
	 * With a null request nothing is added and no checks run, leaving date and origin null and the
	 * item list empty. The integrity checks run only after every section has become items, so a
	 * missing staged file is reported before a date or name mismatch.
	 */
	private void populateObject() throws Exception {

		if (this.xmlRequest == null) {
			log.warn("[RequestWrapper.populateObject] Input request is null");
			return;
		}
		setDate(this.xmlRequest.getDate());
		setOrigin(this.xmlRequest.getOrigin());

		addMapItems();
		addCatItems();
		addPoshItems();
		addGenericFilesItems();
		addOpFilesItems();
		addAncillaryDataItems();
		addCosmologyItems();
		addSoftwareItems();

		performBasicChecks();
	}


	/**
	 * The name check is a plain prefix test: with origin "ABC" and date value D, the release note
	 * file name must begin with "ABCReleaseNote" followed by D. An unparseable date is reported as
	 * a plain Exception instead of the ParseException.
	 */
	private void performBasicChecks() throws Exception {
		try {
			DATE_FORMAT.parse(this.xmlRequest.getDate());
		} catch (ParseException exception) {
			throw new Exception("Invalid request.date attribute");
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(getOrigin());
		buffer.append("ReleaseNote");
		buffer.append(getDate());

		if (!xmlFilePath.getName().startsWith(buffer.toString())) {
			throw new Exception("ReleaseNote Integrity exception: check origin/date attributes");
		}
	}

	/**
	 * Each map section contributes six lists sharing the section's release name and no version.
	 * Documents are split in two: ordinary documents get medium priority and descriptor files low
	 * priority, both with the same document data type.
	 */
	private void addMapItems() throws Exception {
		if (this.xmlRequest.getMaps().isEmpty()) {
			return;
		}
		for (MapType map : this.xmlRequest.getMaps()) {
			String releaseName = map.getRelease();
			addItems(map.getAncillaryMaps(), PlaImportConstants.MAP_ANC_MAP_DATA_TYPE, PlaImportConstants.HIGH_PRIORITY, releaseName, null);
			addItems(map.getComponentMaps(), PlaImportConstants.MAP_COMP_MAP_DATA_TYPE, PlaImportConstants.HIGH_PRIORITY, releaseName, null);
			addItems(map.getFrequencyMaps(), PlaImportConstants.MAP_FREQ_MAP_DATA_TYPE, PlaImportConstants.HIGH_PRIORITY, releaseName, null);
			addItems(PlaImportUtils.removeDescriptors(map.getDocuments()), PlaImportConstants.MAP_DOC_DATA_TYPE, PlaImportConstants.MEDIUM_PRIORITY, releaseName, null);
			addItems(PlaImportUtils.getOnlyDescriptors(map.getDocuments()), PlaImportConstants.MAP_DOC_DATA_TYPE, PlaImportConstants.LOW_PRIORITY, releaseName, null);
			addItems(map.getPostcards(), PlaImportConstants.MAP_POSTCARD_DATA_TYPE, PlaImportConstants.MEDIUM_PRIORITY, releaseName, null);
		}
	}

	/**
	 * The catalog name is used as the version, so a [version] placeholder in catalog path
	 * templates is filled from it. Postcards are split into individual postcards and tar archives
	 * of postcards, each with its own data type.
	 */
	private void addCatItems() throws Exception {
		if (this.xmlRequest.getCatalogs().isEmpty()) {
			return;
		}
		for (CatalogType catalog : this.xmlRequest.getCatalogs()) {
			String releaseName = catalog.getRelease();
			String version = catalog.getName();
			addItems(catalog.getSourceLists(), PlaImportConstants.CAT_SOURCE_LIST_DATA_TYPE, PlaImportConstants.HIGH_PRIORITY, releaseName, version);
			addItems(PlaImportUtils.removeDescriptors(catalog.getDocuments()), PlaImportConstants.CAT_DOC_DATA_TYPE, PlaImportConstants.MEDIUM_PRIORITY, releaseName, version);
			addItems(PlaImportUtils.getOnlyDescriptors(catalog.getDocuments()), PlaImportConstants.CAT_DOC_DATA_TYPE, PlaImportConstants.LOW_PRIORITY, releaseName, version);
			addItems(catalog.getNotes(), PlaImportConstants.CAT_NOTE_DATA_TYPE, PlaImportConstants.MEDIUM_PRIORITY, releaseName, version);
			addItems(PlaImportUtils.getOnlyIndividualPostcards(catalog.getPostcards()),
					PlaImportConstants.CAT_SRC_POSTCARD_DATA_TYPE, PlaImportConstants.MEDIUM_PRIORITY, releaseName,
					version);
			addItems(PlaImportUtils.getOnlyTarPostcards(catalog.getPostcards()),
					PlaImportConstants.CAT_POSTCARDS_DATA_TYPE, PlaImportConstants.MEDIUM_PRIORITY,
					releaseName, version);
		}
	}

	/**
	 * The version comes from the section's version name; tables and documents are high priority,
	 * the descriptor medium.
	 */
	private void addPoshItems() throws Exception {
		if (this.xmlRequest.getPoshs().isEmpty()) {
			return;
		}
		for (PoshType poshType : this.xmlRequest.getPoshs()) {
			String releaseName = poshType.getRelease();
			String poshVersion = poshType.getVersionName();
			addItems(poshType.getDescriptor(), PlaImportConstants.POSH_DESCRIPTOR_DATA_TYPE, PlaImportConstants.MEDIUM_PRIORITY, releaseName, poshVersion);
			addItems(poshType.getTables(), PlaImportConstants.POSH_TABLE_DATA_TYPE, PlaImportConstants.HIGH_PRIORITY, releaseName, poshVersion);
			addItems(poshType.getDocuments(), PlaImportConstants.POSH_DOC_DATA_TYPE, PlaImportConstants.HIGH_PRIORITY, releaseName, poshVersion);
		}
	}

	/**
	 * Generic files are one optional element, hence the null check instead of an empty test. Files
	 * are grouped by type and each group gets PREFIX_GENERIC_FILE plus the lower-cased type, so
	 * type "PDF" ends in "pdf"; with no priority, release or version they default to high priority
	 * and any [release] or [version] in the template stays as written.
	 */
	private void addGenericFilesItems() throws Exception {
		if (this.xmlRequest.getGenericFiles() == null) {
			return;
		}
		Map<String, List<ItemType>> files = PlaImportUtils.groupFilesPerType(this.xmlRequest.getGenericFiles().getItem());
		for (String fileType : files.keySet()) {
			addItems(files.get(fileType), PlaImportConstants.PREFIX_GENERIC_FILE + fileType.toLowerCase(), null, null, null);
		}
	}

	/**
	 * Operational and ancillary files use the short overload, so they get high priority, no
	 * version and only the section's release name.
	 */
	private void addOpFilesItems() throws Exception {
		if (this.xmlRequest.getOperationalFiles().isEmpty()) {
			return;
		}
		for (OperationalFileType opFile : this.xmlRequest.getOperationalFiles()) {
			String releaseName = opFile.getRelease();
			addItems(opFile.getAhfs(), PlaImportConstants.OP_FILE_AHF_DATA_TYPE, releaseName);
			addItems(opFile.getApss(), PlaImportConstants.OP_FILE_APS_DATA_TYPE, releaseName);
			addItems(opFile.getDhfs(), PlaImportConstants.OP_FILE_DHF_DATA_TYPE, releaseName);
			addItems(opFile.getDqrhs(), PlaImportConstants.OP_FILE_DQRH_DATA_TYPE, releaseName);
			addItems(opFile.getDqrls(), PlaImportConstants.OP_FILE_DQRL_DATA_TYPE, releaseName);
			addItems(opFile.getFahfs(), PlaImportConstants.OP_FILE_FAHF_DATA_TYPE, releaseName);
			addItems(opFile.getGhfs(), PlaImportConstants.OP_FILE_GHF_DATA_TYPE, releaseName);
			addItems(opFile.getLevs(), PlaImportConstants.OP_FILE_LEV_DATA_TYPE, releaseName);
			addItems(opFile.getOrbs(), PlaImportConstants.OP_FILE_ORB_DATA_TYPE, releaseName);
			addItems(opFile.getPpls(), PlaImportConstants.OP_FILE_PPL_DATA_TYPE, releaseName);
			addItems(opFile.getSiams(), PlaImportConstants.OP_FILE_SIAM_DATA_TYPE, releaseName);
			addItems(opFile.getWhrhs(), PlaImportConstants.OP_FILE_WHRH_DATA_TYPE, releaseName);
			addItems(opFile.getWhrls(), PlaImportConstants.OP_FILE_WHRL_DATA_TYPE, releaseName);
		}
	}

	private void addAncillaryDataItems() throws Exception {
		if (this.xmlRequest.getAncillaryDatas().isEmpty()) {
			return;
		}
		for (AncillaryDataType ancData : this.xmlRequest.getAncillaryDatas()) {
			String releaseName = ancData.getRelease();
			addItems(ancData.getSrem(), PlaImportConstants.ANC_DATA_SREM_DATA_TYPE, releaseName);
			addItems(ancData.getFog(), PlaImportConstants.ANC_DATA_FOG_DATA_TYPE, releaseName);
		}
	}

	/**
	 * Data products use the short overload (high priority); documents and postcards pass explicit
	 * priorities as in the map section.
	 */
	private void addCosmologyItems() throws Exception {
		if (this.xmlRequest.getCosmologies().isEmpty()) {
			return;
		}
		for (CosmologyType cosmology : this.xmlRequest.getCosmologies()) {
			String releaseName = cosmology.getRelease();
			addItems(cosmology.getAngularPowerSpectra(), PlaImportConstants.COSMOLOGY_ANGULAR_POWER_SPECTRA_DATA_TYPE, releaseName);
			addItems(cosmology.getCosmologicalParameters(), PlaImportConstants.COSMOLOGY_COSM_PARAMS_DATA_TYPE, releaseName);
			addItems(cosmology.getSkyPowerSpectraAndCovMat(), PlaImportConstants.COSMOLOGY_SKY_POWER_SPECTRA_AND_COV_DATA_TYPE, releaseName);
			addItems(cosmology.getLikelihood(), PlaImportConstants.COSMOLOGY_LIKELIHOOD_DATA_TYPE, releaseName);
			addItems(PlaImportUtils.removeDescriptors(cosmology.getDocuments()), PlaImportConstants.COSMOLOGY_DOC_DATA_TYPE, PlaImportConstants.MEDIUM_PRIORITY, releaseName, null);
			addItems(PlaImportUtils.getOnlyDescriptors(cosmology.getDocuments()), PlaImportConstants.COSMOLOGY_DOC_DATA_TYPE, PlaImportConstants.LOW_PRIORITY, releaseName, null);
			addItems(cosmology.getPostcards(), PlaImportConstants.COSMOLOGY_POSTCARD_DATA_TYPE, PlaImportConstants.MEDIUM_PRIORITY, releaseName, null);
		}
	}

	/**
	 * Software items pass a null priority and therefore default to high priority.
	 */
	private void addSoftwareItems() throws Exception {
		if (this.xmlRequest.getSoftwares().isEmpty()) {
			return;
		}
		for (SoftwareType software : this.xmlRequest.getSoftwares()) {
			String releaseName = software.getRelease();
			addItems(software.getItem(), PlaImportConstants.SOFTWARE_DATA_TYPE, null, releaseName, null);
		}
	}

	/**
	 * Directories come from the configuration property "dataTypePath." plus the data type, a
	 * template where [version] and [release] are replaced only by non-blank values and [rep] is
	 * replaced by the stage, repository and distribution roots in turn. For a template
	 * "[rep]/maps/[release]" and release "R2", the stage directory is STAGE_ROOT followed by
	 * "/maps/R2", with the same tail under the other two roots. All items of one call share these
	 * directories and the priority.
	 */
	private void addItems(List<ItemType> items, String dataType, Integer inputPriority, String releaseName, String version)
			throws Exception {
		String dataTypeDir = ConfigProperties.getProperty("dataTypePath." + dataType);

		if (version != null && version.trim().length() > 0) {
			dataTypeDir = dataTypeDir.replace("[version]", version);
		}
		if (releaseName != null && releaseName.trim().length() > 0) {
			dataTypeDir = dataTypeDir.replace("[release]", releaseName);
		}

		String stageDir = dataTypeDir.replace("[rep]", PlaImportConstants.STAGE_ROOT);
		String repoDir = dataTypeDir.replace("[rep]", PlaImportConstants.REPOSITORY_ROOT);
		String distrDir = dataTypeDir.replace("[rep]", PlaImportConstants.DISTRIBUTION_ROOT);

		Integer priority = (inputPriority == null) ? PlaImportConstants.HIGH_PRIORITY : inputPriority;
		for(ItemType itemType : items) {

			// Validation runs before the item is built, so the first bad file throws and stops the
			// whole request along with the unfinished wrapper.
			validateItem(itemType, dataType, stageDir, repoDir);

			Item item = new Item(itemType.getFileName(), stageDir, repoDir, distrDir, getReleaseNoteFileName());
			item.setPriority(priority);
			item.setDataType(dataType);
			item.setReleaseName(releaseName);
			item.setVersion(version);
			setMetadataItem(itemType, item);
			addItemToList(item);
		}

	}

	/**
	 * Checks in order: a fileName attribute is present, the name passes the check for its data
	 * type, the file exists in the stage directory, and it is not already in the repository unless
	 * OVERWRITE_DATA allows replacing it.
	 */
	private void validateItem(ItemType itemType, String dataType, String stageDir, String repoDir) throws Exception {
		if (itemType.getFileName() == null) {
			throw new Exception("Invalid format: Not found fileName attribute in ItemType");
		}
		PlaImportUtils.checkFileName(dataType, itemType.getFileName());
		File stageFilePath = new File(stageDir, itemType.getFileName());
		if (!stageFilePath.exists()) {
			throw new Exception("The original file [" + stageFilePath.getAbsolutePath() + "] does not exist. Aborting process.");
		}
		if (new File(repoDir, itemType.getFileName()).exists() && !PlaImportConstants.OVERWRITE_DATA) {
			throw new Exception("The file [" + new File(repoDir, itemType.getFileName()).getAbsolutePath() + "] already exists. Aborting process.");
		}
	}

	/**
	 * Only metadata properties that are present are copied; absent ones leave the item's fields
	 * null. Integer.decode accepts decimal, hex with 0x or # and octal with a leading zero, so
	 * "010" becomes 8, and non-numeric text throws NumberFormatException. Boolean.valueOf yields
	 * true only for "true" in any letter case, so any other text means false.
	 */
	private void setMetadataItem(ItemType itemType, Item item) {
		String auth_group_level = PlaImportUtils.findPropInMetadata(PlaImportConstants.AUTH_GROUP_LEVEL, itemType.getMeta());
		if (auth_group_level != null) {
			item.setAuthGroupLevel(Integer.decode(auth_group_level));
		}
		String calibrated = PlaImportUtils.findPropInMetadata(PLAModel.getInstance().IMPORT_LOG.CALIBRATED.getAttributeName(), itemType.getMeta());
		if (calibrated != null) {
			item.setCalibrated(Boolean.valueOf(calibrated));
		}
		String provenance = PlaImportUtils.findPropInMetadata(PlaImportConstants.PROVENANCE, itemType.getMeta());
		if (provenance != null) {
			item.setProvenance(provenance);
		}
	}

	/**
	 * Missing or empty lists are skipped before any configuration lookup or path resolution.
	 */
	private void addItems(ItemsType itemsType, String dataType, Integer inputPriority, String releaseName, String version)
			throws Exception {

		if (itemsType == null || itemsType.getItem() == null || itemsType.getItem().isEmpty()) {
			return;
		}

		addItems(itemsType.getItem(), dataType, inputPriority, releaseName, version);
	}

	/**
	 * Shortcut for sections with no priority or version; the priority then falls back to high in
	 * addItems.
	 */
	private void addItems(ItemsType itemsType, String dataType, String releaseName) throws Exception {
		addItems(itemsType, dataType, null, releaseName, null);
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getOrigin() {
		return this.origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public List<Item> getItemList() {
		return this.itemList;
	}

	public void setItemList(List<Item> itemList) {
		this.itemList = itemList;
	}

	/**
	 * The two conditions are independent: an item is kept when its data type is enabled for
	 * import, and separately a map whose staged file is compressed gets a clone typed
	 * UNZIPPED_MAP_DATA_TYPE when that type is enabled, even if the map's own type is not. The
	 * clone shares file name and directories with the original.
	 */
	private void addItemToList(Item anItem) {
		if (PlaImportUtils.importDataType(anItem.getDataType())) {
			this.itemList.add(anItem);
		}

		if (PlaImportUtils.isMapType(anItem.getDataType())
				&& PlaImportUtils.importDataType(PlaImportConstants.UNZIPPED_MAP_DATA_TYPE)
				&& PlaImportUtils.isCompressed(anItem.getFile().getAbsolutePath())) {
			Item unzippedMapItem = anItem.createClone();
			unzippedMapItem.setDataType(PlaImportConstants.UNZIPPED_MAP_DATA_TYPE);
			this.itemList.add(unzippedMapItem);
		}
	}

	/**
	 * Only the name, not the directory, is stored on every item as its release note and ends up in
	 * the import log's parent request.
	 */
	public String getReleaseNoteFileName() {
		return this.xmlFilePath.getName();
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n-- Request-- ");
		buffer.append("\nOrigin: ").append(getOrigin());
		buffer.append("\nDate: ").append(getDate());
		buffer.append("\nItems number: ").append(getItemList().size());
		for (Item item : getItemList()) {
			buffer.append(item.toString());
		}

		return buffer.toString();
	}

	/**
	 * Delegates to the unmarshalled request's own toString, unlike toString here, which lists the
	 * derived items.
	 */
	public String doReport() {
		return this.xmlRequest.toString();
	}

}
