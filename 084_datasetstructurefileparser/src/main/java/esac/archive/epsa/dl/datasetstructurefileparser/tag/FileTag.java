package esac.archive.epsa.dl.datasetstructurefileparser.tag;

/**
 * This Enum represents all the File tags.
 * 
 */
public enum FileTag {

	/** File tag identifier */
	PDS_DATA_FILE("pdsDataFile"),
	/** File tag identifier */
	PDS_FILE("pdsFile"),
	/** File tag identifier */
	PDS_LABEL_FILE("pdsLabelFile"),
	/** File tag identifier */
	PDS_FORMAT_FILE("pdsFormatFile"),
	/** File tag identifier */
	PDS_MAP_PROJECTION_CATALOG("pdsMapProjectionCatalog"),
	/** File tag identifier */
	PDS_DESCRIPTION_FILE("pdsDescriptionFile"),
	/** File tag identifier */
	REFERENCE_CATALOG("referenceCatalog"),
	/** File tag identifier */
	TARGET_CATALOG("targetCatalog"),
	/** File tag identifier */
	PERSONNEL_CATALOG("personnelCatalog"),
	/** File tag identifier */
	MISSION_CATALOG("missionCatalog"),
	/** File tag identifier */
	INSTRUMENT_CATALOG("instrumentCatalog"),
	/** File tag identifier */
	INSTRUMENT_HOST_CATALOG("instrumentHostCatalog"),
	/** File tag identifier */
	DATASET_COLLECTION_CATALOG("datasetCollectionCatalog"),
	/** File tag identifier */
	DATASET_MAP_COLLECTION_CATALOG("dataSetMapCollectionCatalog"),
	/** File tag identifier */
	DATASET_MAP_PROJECTION_CATALOG("dataSetMapProjectionCatalog"),
	/** File tag identifier */
	SOFTWARE_CATALOG("softwareCatalog"),
	/** File tag identifier */
	DATASET_CATALOG("dataSetCatalog"),
	/** File tag identifier */
	RELEASE_CATALOG("releaseCatalog"),
	/** File tag identifier */
	VOLUME_FILE("volumeFile"),
	/** File tag identifier */
	PDS_INFO_FILE("pdsInfoFile"),
	/** File tag identifier */
	README_FILE("readmeFile"),
	/** File tag identifier */
	ERRATA_FILE("errataFile"),
	/** File tag identifier */
	CAT_INFO_FILE("catInfoFile"),
	/** File tag identifier */
	CAT_README_FILE("catReadmeFile"),
	/** File tag identifier */
	CAT_ERRATA_FILE("catErrataFile"),
	/** File tag identifier */
	MAIN_INDEX_LABEL_FILE("mainIndexLabelFile"),
	/** File tag identifier */
	MAIN_INDEX_TABLE_FILE("mainIndexTableFile"),
	/** File tag identifier */
	QUICK_LOOK_INDEX_LABEL_FILE("quickLookIndexLabelFile"),
	/** File tag identifier */
	QUICK_LOOK_INDEX_TABLE_FILE("quickLookIndexTableFile"),
	/** File tag identifier */
	DOCUMENT_INDEX_LABEL_FILE("documentIndexLabelFile"),
	/** File tag identifier */
	DOCUMENT_INDEX_TABLE_FILE("documentIndexTableFile"),
	/** File tag identifier */
	SOFTWARE_INDEX_LABEL_FILE("softwareIndexLabelFile"),
	/** File tag identifier */
	SOFTWARE_INDEX_TABLE_FILE("softwareIndexTableFile"),
	/** File tag identifier */
	GAZZETTER_INDEX_LABEL_FILE("gazzeterIndexLabelFile"),
	/** File tag identifier */
	GAZZETTER_INDEX_TABLE_FILE("gazzeterIndexTableFile"),
	/** File tag identifier */
	CALIB_INDEX_LABEL_FILE("calibIndexLabelFile"),
	/** File tag identifier */
	CALIB_INDEX_TABLE_FILE("calibIndexTableFile"),
	/** File tag identifier */
	INDEX_TABLE_FILE("indexTableFile"),
	/** File tag identifier */
	INDEX_LABEL_FILE("indexLabelFile"),
	/** File specific case of referred file */
	PDS_REFERRED_FILE("pdsReferredFile");
	
    /** Internal file tag enum value */
	private final String tagName;
    
	private FileTag( String tagName) {
        
		this.tagName = tagName;
    }
    
	/**
	 * Returns the tag name
	 * 
	 * @return the tag name.
	 */
    public String tagName( ) {
    
		return tagName;
    }
    
    /**
     * Return true if the input parameter is a file tag
     * 
	 * @return true if it is a file tag
	 */
	public static boolean isFileTag( String inputTag ) {

		// A null tag is reported as not a file tag rather than failing.
		if ( inputTag == null ) {
			return false;
		}

		// Each constant is checked one by one; a new constant that is not added to this chain is
		// not recognised as a file tag.
		if ( inputTag.equals( PDS_DATA_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( PDS_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( PDS_REFERRED_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( PDS_LABEL_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( PDS_FORMAT_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( PDS_MAP_PROJECTION_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( PDS_DESCRIPTION_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( REFERENCE_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( TARGET_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( PERSONNEL_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( MISSION_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( INSTRUMENT_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( INSTRUMENT_HOST_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( DATASET_COLLECTION_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( DATASET_MAP_COLLECTION_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( DATASET_MAP_PROJECTION_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( SOFTWARE_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( DATASET_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( RELEASE_CATALOG.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( VOLUME_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( PDS_INFO_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( README_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( ERRATA_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( CAT_INFO_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( CAT_README_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( CAT_ERRATA_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( MAIN_INDEX_LABEL_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( MAIN_INDEX_TABLE_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( QUICK_LOOK_INDEX_LABEL_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( QUICK_LOOK_INDEX_TABLE_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( DOCUMENT_INDEX_LABEL_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( DOCUMENT_INDEX_TABLE_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( SOFTWARE_INDEX_LABEL_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( SOFTWARE_INDEX_TABLE_FILE.toString( ) ) ) {
			return true;
		}
		
		// The tag names here keep the spelling "gazzeter", so input must use that exact spelling
		// to match.
		if ( inputTag.equals( GAZZETTER_INDEX_LABEL_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( GAZZETTER_INDEX_TABLE_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( CALIB_INDEX_LABEL_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( CALIB_INDEX_TABLE_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( INDEX_TABLE_FILE.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( INDEX_LABEL_FILE.toString( ) ) ) {
			return true;
		}
		
		return false;
	}
	
    /**
     * @see java.lang.Enum#toString()
     */
    @Override
	public String toString( ) {

        // Returns the tag name used in the structure file, which isFileTag compares against, so
        // changing it changes which tags are recognised.
        return tagName;

    }
}
