package esac.archive.epsa.dl.datasetstructurefileparser.tag;

/**
 * This Enum represents all the group tags.
 * 
 */
public enum GroupTag {

	/** Group identifier */
	PDS_VOLUME("pdsVolume"),
	/** Group identifier */
	PVV_STATUS("pvvStatus"),
	/** Group identifier */
	PDS_FILE_SET("pdsFileSet"),
	/** Group identifier */
	BROWSE_INDEX("browseIndex"),
	/** Group identifier */
	GEOMETRY_INDEX("geometryIndex"),
	/** Group identifier */
	MAIN_INDEX("mainIndex");

	/** Group tag enum value */
	private final String tagName;
    
	private GroupTag( String tagName ) {
        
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
     * Return true if the input parameter is a group tag
     * 
	 * @return true if it is a group tag
	 */
	public static boolean isGroupTag( String inputTag ) {

		// A null tag is reported as not a group tag rather than failing.
		if ( inputTag == null ) {
			return false;
		}

		// "pdsVolume" is also the GlobalTag name, and "pvvStatus" is also a UselessTag, so both
		// strings match more than one tag type.
		if ( inputTag.equals( PDS_VOLUME.toString( ) ) ) {
			return true;
		}

		if ( inputTag.equals( PVV_STATUS.toString( ) ) ) {
			return true;
		}

		if ( inputTag.equals( PDS_FILE_SET.toString( ) ) ) {
			return true;
		}

		if ( inputTag.equals( BROWSE_INDEX.toString( ) ) ) {
			return true;
		}

		if ( inputTag.equals( GEOMETRY_INDEX.toString( ) ) ) {
			return true;
		}

		if ( inputTag.equals( MAIN_INDEX.toString( ) ) ) {
			return true;
		}

		return false;
	}

    /**
     * @see java.lang.Enum#toString()
     */
    @Override
	public String toString( ) {

        return tagName;

    }
}
