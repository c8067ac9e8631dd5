package esac.archive.epsa.dl.datasetstructurefileparser.tag;

/**
 * This Enum represents all the global tags.
 * 
 */
public enum GlobalTag {

	/** Global tag identifier */
	PDSVOLUME("pdsVolume");
	
    /** Internal global tag enum value */
	private final String tagName;
    
	private GlobalTag( String tagName ) {
        
		this.tagName = tagName;
    }
    
	/**
	 * Returns the global tag name
	 * 
	 * @return the tag name.
	 */
    public String tagName( ) {
    
		return tagName;
    }

    /**
     * Return true if the input parameter is a global tag
     * 
	 * @return true if it is a global tag
	 */
	public static boolean isGlobalTag( String inputTag ) {

		// A null tag is reported as not a global tag rather than failing.
		if ( inputTag == null ) {
			return false;
		}

		// "pdsVolume" is also the name of GroupTag.PDS_VOLUME, so the same tag passes both
		// isGlobalTag and isGroupTag.
		if ( inputTag.equals( PDSVOLUME.toString( ) ) ) {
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
