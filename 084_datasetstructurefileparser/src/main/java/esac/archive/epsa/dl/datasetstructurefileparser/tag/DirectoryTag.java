package esac.archive.epsa.dl.datasetstructurefileparser.tag;

/**
 * This Enum represents all the directory tags.
 * 
 */
public enum DirectoryTag {

	/** Dataset directory tag identifier */
	ROOT_DATASET_DIR("datasetDir"),
	/** Data directory tag identifier */
	DATA_DIR("dataDir"),
	/** Calibration directory tag identifier */
	CALIB_DIR("calibDir"),
	/** Extras directory tag identifier */
	EXTRAS_DIR("extrasDir"), 
	/** Document directory tag identifier */
	DOCUMENT_DIR("documentDir"),
	/** Quicklooks directory tag identifier */
	QUICK_LOOK_DIR("quickLookDir"),
	/** Gazetter directory tag identifier */
	GAZETTER_DIR("gazetterDir"),
	/** Geometry directory tag identifier */
	GEOMETRY_DIR("geometryDir"),
	/** Software directory tag identifier */
	SOFTWARE_DIR("softwareDir"), 
	/** Label directory tag identifier */
	LABEL_DIR("labelDir"),
	/** Index directory identifier */
	INDEX_DIR("indexDir"), 
	/** Catalog directory identifier */
	CATALOG_DIR("catalogDir");
	
    
    /** Internal directory tag file enum value */
	private final String tagName;
    
	private DirectoryTag( String tagName ) {
        
		this.tagName = tagName;
    }

	/**
	 * Returns the directory tag name
	 * 
	 * @return the tag name.
	 */
    public String tagName( ) {
    
		return tagName;
    }

    /**
     * Return true if the input parameter is a directory tag
     * 
	 * @return true if it is a directory tag
	 */
	public static boolean isDirectoryTag( String inputTag ) {

		// A null tag is reported as not a directory tag rather than failing.
		if ( inputTag == null ) {
			return false;
		}

		// The root "datasetDir" tag is never checked here, so it returns false for
		// ROOT_DATASET_DIR's own name; only the sub-directory tags count.
		if ( inputTag.equals( DATA_DIR.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( CALIB_DIR.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( EXTRAS_DIR.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( DOCUMENT_DIR.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( QUICK_LOOK_DIR.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( GAZETTER_DIR.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( GEOMETRY_DIR.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( SOFTWARE_DIR.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( LABEL_DIR.toString( ) ) ) {
			return true;
		}
		
		if ( inputTag.equals( INDEX_DIR.toString( )) ) {
			return true;
		}
		
		if ( inputTag.equals( CATALOG_DIR.toString( )) ) {
			return true;
		}
		
		return false;
	}

    /**
     * @see java.lang.Enum#toString()
     */
    @Override
	public String toString( ) {

        // Returns the tag name used in the structure file, which isDirectoryTag compares against,
        // so changing it changes which tags are recognised.
        return tagName;

    }
}
