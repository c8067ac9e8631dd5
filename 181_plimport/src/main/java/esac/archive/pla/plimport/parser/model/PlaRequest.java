/*
 * Extends Request with typed accessors that return the item list for one product group of one
 * release, creating what is missing on the way. Each accessor calls a private find method that
 * scans the matching inherited list for an entry with the same key: release alone, or release plus
 * name or version. If none exists, it appends a new keyed entry. The accessor then replaces a null
 * group with an empty ItemsType and stores it back before returning that group's items. Asking for
 * an absent release therefore adds an entry to the request.
 */
package esac.archive.pla.plimport.parser.model;

import java.util.List;

public class PlaRequest extends Request {
	
	//*****Operational Files*************
	
	public List<ItemType> getAhfOpFileItem(String release) {
		// Reuses the first entry whose release equals the argument, or appends a new one. For
		// example, on a request with no operational files, a call with "R1" adds an entry whose
		// release is "R1" and whose groups are all null.
		OperationalFileType opFileType = findOpFileByRelease(release);
		// Storing the result matters: the next line reads the group through getAhfs again, which
		// would still return null without this set.
		opFileType.setAhfs(initItemsTypeList(opFileType.getAhfs()));
		// The remaining operational-file accessors repeat these three steps, each for its own
		// group.
		return opFileType.getAhfs().getItem();
	}

	public List<ItemType> getApsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setApss(initItemsTypeList(opFileType.getApss()));
		return opFileType.getApss().getItem();
	}

	public List<ItemType> getDhfsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setDhfs(initItemsTypeList(opFileType.getDhfs()));
		return opFileType.getDhfs().getItem();
	}

	public List<ItemType> getDqrhsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setDqrhs(initItemsTypeList(opFileType.getDqrhs()));
		return opFileType.getDqrhs().getItem();
	}

	public List<ItemType> getDqrlsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setDqrls(initItemsTypeList(opFileType.getDqrls()));
		return opFileType.getDqrls().getItem();
	}

	public List<ItemType> getFahfsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setFahfs(initItemsTypeList(opFileType.getFahfs()));
		return opFileType.getFahfs().getItem();
	}

	public List<ItemType> getGhfsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setGhfs(initItemsTypeList(opFileType.getGhfs()));
		return opFileType.getGhfs().getItem();
	}

	public List<ItemType> getLevsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setLevs(initItemsTypeList(opFileType.getLevs()));
		return opFileType.getLevs().getItem();
	}

	public List<ItemType> getOrbsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setOrbs(initItemsTypeList(opFileType.getOrbs()));
		return opFileType.getOrbs().getItem();
	}

	public List<ItemType> getPplsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setPpls(initItemsTypeList(opFileType.getPpls()));
		return opFileType.getPpls().getItem();
	}

	public List<ItemType> getSiamsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setSiams(initItemsTypeList(opFileType.getSiams()));
		return opFileType.getSiams().getItem();
	}

	public List<ItemType> getWhrlsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setWhrls(initItemsTypeList(opFileType.getWhrls()));
		return opFileType.getWhrls().getItem();
	}

	public List<ItemType> getWhrhsOpFileItem(String release) {
		OperationalFileType opFileType = findOpFileByRelease(release);
		opFileType.setWhrhs(initItemsTypeList(opFileType.getWhrhs()));
		return opFileType.getWhrhs().getItem();
	}
	
	
	//*******Ancillary data ****************

	public List<ItemType> getSremAncDataItem(String release) {
		// Same find-or-create and null-to-empty steps, against the ancillary data list keyed only
		// by release.
		AncillaryDataType ancDataType = findAncDataByRelease(release);
		ancDataType.setSrem(initItemsTypeList(ancDataType.getSrem()));
		return ancDataType.getSrem().getItem();
	}

	public List<ItemType> getFogAncDataItem(String release) {
		AncillaryDataType ancDataType = findAncDataByRelease(release);
		ancDataType.setFog(initItemsTypeList(ancDataType.getFog()));
		return ancDataType.getFog().getItem();
	}
	
	//*******Cosmology data ****************
	public List<ItemType> getCosmoAngPowerSpectraItem(String release) {
		// Cosmology accessors look up by release alone, so all six groups of a release share one
		// CosmologyType entry.
		CosmologyType cosmoType = findCosmoByRelease(release);
		cosmoType.setAngularPowerSpectra(initItemsTypeList(cosmoType.getAngularPowerSpectra()));
		return cosmoType.getAngularPowerSpectra().getItem();
	}

	public List<ItemType> getCosmoCosmParamsItem(String release) {
		CosmologyType cosmoType = findCosmoByRelease(release);
		cosmoType.setCosmologicalParameters(initItemsTypeList(cosmoType.getCosmologicalParameters()));
		return cosmoType.getCosmologicalParameters().getItem();
	}

	public List<ItemType> getCosmoSkyPowerItem(String release) {
		CosmologyType cosmoType = findCosmoByRelease(release);
		cosmoType.setSkyPowerSpectraAndCovMat(initItemsTypeList(cosmoType.getSkyPowerSpectraAndCovMat()));
		return cosmoType.getSkyPowerSpectraAndCovMat().getItem();
	}

	public List<ItemType> getCosmoLikelihoodItem(String release) {
		CosmologyType cosmoType = findCosmoByRelease(release);
		cosmoType.setLikelihood(initItemsTypeList(cosmoType.getLikelihood()));
		return cosmoType.getLikelihood().getItem();
	}

	public List<ItemType> getCosmoDocsItem(String release) {
		CosmologyType cosmoType = findCosmoByRelease(release);
		cosmoType.setDocuments(initItemsTypeList(cosmoType.getDocuments()));
		return cosmoType.getDocuments().getItem();
	}

	public List<ItemType> getCosmoPostcardsItem(String release) {
		CosmologyType cosmoType = findCosmoByRelease(release);
		cosmoType.setPostcards(initItemsTypeList(cosmoType.getPostcards()));
		return cosmoType.getPostcards().getItem();
	}
	
	//*******Software data ****************
	public List<ItemType> getSoftwaresItem(String release) {
		// Unlike the other accessors, no null check is applied here; the item list comes straight
		// from SoftwareType.getItem.
		SoftwareType softwareType = findSoftwareByRelease(release);
		return softwareType.getItem();
	}
	
	//*******Catalogue data ****************
	public List<ItemType> getCatalogueDocsItem(String release, String catalogueName) {
		// Catalogues are keyed by release and name together, so a call with a known release but a
		// new name creates a second CatalogType for that release.
		CatalogType catType = findCatalogByReleaseAndName(release, catalogueName);
		catType.setDocuments(initItemsTypeList(catType.getDocuments()));
		return catType.getDocuments().getItem();
	}

	public List<ItemType> getCatalogueNotesItem(String release, String catalogueName) {
		CatalogType catType = findCatalogByReleaseAndName(release, catalogueName);
		catType.setNotes(initItemsTypeList(catType.getNotes()));
		return catType.getNotes().getItem();
	}

	public List<ItemType> getCataloguePostcardsItem(String release, String catalogueName) {
		CatalogType catType = findCatalogByReleaseAndName(release, catalogueName);
		catType.setPostcards(initItemsTypeList(catType.getPostcards()));
		return catType.getPostcards().getItem();
	}

	public List<ItemType> getCatalogueSourceListsItem(String release, String catalogueName) {
		CatalogType catType = findCatalogByReleaseAndName(release, catalogueName);
		catType.setSourceLists(initItemsTypeList(catType.getSourceLists()));
		return catType.getSourceLists().getItem();
	}
	
	//***********MAPS *********************************
	
	public List<ItemType> getMapDocsItem(String release) {
		// Maps use the release-only key; the five map accessors differ only in which MapType group
		// they fill and return.
		MapType mapType = findMapByRelease(release);
		mapType.setDocuments(initItemsTypeList(mapType.getDocuments()));
		return mapType.getDocuments().getItem();
	}

	public List<ItemType> getMapPostcardsItem(String release) {
		MapType mapType = findMapByRelease(release);
		mapType.setPostcards(initItemsTypeList(mapType.getPostcards()));
		return mapType.getPostcards().getItem();
	}
	
	public List<ItemType> getMapFreqMapsItem(String release) {
		MapType mapType = findMapByRelease(release);
		mapType.setFrequencyMaps(initItemsTypeList(mapType.getFrequencyMaps()));
		return mapType.getFrequencyMaps().getItem();
	}
	
	public List<ItemType> getMapCompMapsItem(String release) {
		MapType mapType = findMapByRelease(release);
		mapType.setComponentMaps(initItemsTypeList(mapType.getComponentMaps()));
		return mapType.getComponentMaps().getItem();
	}

	public List<ItemType> getMapAncMapsItem(String release) {
		MapType mapType = findMapByRelease(release);
		mapType.setAncillaryMaps(initItemsTypeList(mapType.getAncillaryMaps()));
		return mapType.getAncillaryMaps().getItem();
	}
	
	//******POSH******************
	public List<ItemType> getPoshTablesItem(String release, String version) {
		// The version argument is matched against versionName; release and version must both match
		// for an existing PoshType to be reused.
		PoshType poshType = findPoshByReleaseAndName(release, version);
		poshType.setTables(initItemsTypeList(poshType.getTables()));
		return poshType.getTables().getItem();
	}
	
	public List<ItemType> getPoshDocsItem(String release, String version) {
		PoshType poshType = findPoshByReleaseAndName(release, version);
		poshType.setDocuments(initItemsTypeList(poshType.getDocuments()));
		return poshType.getDocuments().getItem();
	}
	
	public List<ItemType> getPoshDescriptorItem(String release, String version) {
		PoshType poshType = findPoshByReleaseAndName(release, version);
		poshType.setDescriptor(initItemsTypeList(poshType.getDescriptor()));
		return poshType.getDescriptor().getItem();
	}
	
	/**
	 * Keeps an existing group untouched, including one that already has items, and creates an
	 * empty ItemsType only when the field is null.
	 */
	private ItemsType initItemsTypeList(ItemsType itemsType) {
		return itemsType == null ? new ItemsType() : itemsType;
	}
	
	//Find Data
	private OperationalFileType findOpFileByRelease(String release) {
		// Linear scan in list order, so if the parsed XML repeats a release, the first entry wins
		// and later duplicates are never returned.
		for (OperationalFileType opFileType : getOperationalFiles()) {
			// Matching is exact and case-sensitive. Each stored entry needs a non-null release,
			// because equals is called on it.
			if (opFileType.getRelease().equals(release))
				return opFileType; // means the file has been found
		}
		// Reached only when no entry matches; the new entry carries just the key, with every group
		// null.
		OperationalFileType newOpFilType = new OperationalFileType();
		newOpFilType.setRelease(release);
		// Appends through the same getter the loop reads. The entry becomes findable by the next
		// lookup as long as that getter returns the request's stored list.
		getOperationalFiles().add(newOpFilType);
		return newOpFilType;
	}
	
	/**
	 * Same find-or-create logic for ancillary data; the other release-only finders below repeat it
	 * for their own lists.
	 */
	private AncillaryDataType findAncDataByRelease(String release) {
		for (AncillaryDataType ancDataType : getAncillaryDatas()) {
			if (ancDataType.getRelease().equals(release))
				return ancDataType; // means the file has been found
		}
		AncillaryDataType newAncDataType = new AncillaryDataType();
		newAncDataType.setRelease(release);
		getAncillaryDatas().add(newAncDataType);
		return newAncDataType;
	}
	
	private CosmologyType findCosmoByRelease(String release) {
		for (CosmologyType cosmoType : getCosmologies()) {
			if (cosmoType.getRelease().equals(release))
				return cosmoType; // means the file has been found
		}
		CosmologyType newCosmo = new CosmologyType();
		newCosmo.setRelease(release);
		getCosmologies().add(newCosmo);
		return newCosmo;
	}
	
	private MapType findMapByRelease(String release) {
		for (MapType mapType : getMaps()) {
			if (mapType.getRelease().equals(release))
				return mapType; // means the file has been found
		}
		MapType map = new MapType();
		map.setRelease(release);
		getMaps().add(map);
		return map;
	}
	
	/**
	 * Also used for software, where a new SoftwareType gets only its release set.
	 */
	private SoftwareType findSoftwareByRelease(String release) {
		for (SoftwareType softwareType : getSoftwares()) {
			if (softwareType.getRelease().equals(release))
				return softwareType; // means the file has been found
		}
		SoftwareType software = new SoftwareType();
		software.setRelease(release);
		getSoftwares().add(software);
		return software;
	}
	
	private CatalogType findCatalogByReleaseAndName(String release, String catalogName) {
		for (CatalogType catalogType : getCatalogs()) {
			// Both conditions must hold. Name is compared with equals too, so stored catalogues
			// need a non-null name as well as a release.
			if (catalogType.getRelease().equals(release) && catalogType.getName().equals(catalogName))
				return catalogType; // means the file has been found
		}
		CatalogType newCatType = new CatalogType();
		newCatType.setRelease(release);
		// The new catalogue carries both key parts, so a later call with the same pair matches it.
		newCatType.setName(catalogName);
		getCatalogs().add(newCatType);
		return newCatType;
	}
	
	private PoshType findPoshByReleaseAndName(String release, String version) {
		for (PoshType poshType : getPoshs()) {
			// Matches on release and versionName; the parameter is called version but is stored as
			// versionName below.
			if (poshType.getRelease().equals(release) && poshType.getVersionName().equals(version))
				return poshType; // means the file has been found
		}
		PoshType newPoshType = new PoshType();
		newPoshType.setRelease(release);
		// Setting versionName here keeps the new entry consistent with the match condition above.
		newPoshType.setVersionName(version);
		getPoshs().add(newPoshType);
		return newPoshType;
	}
	
}
