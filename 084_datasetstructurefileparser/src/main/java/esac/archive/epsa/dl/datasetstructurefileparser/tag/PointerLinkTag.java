package esac.archive.epsa.dl.datasetstructurefileparser.tag;

public enum PointerLinkTag {

	/** Pointer link identifier */
	PDS_FORMAT("pdsFormatPointerLink"),
	/** Pointer link identifier */
	PDS_DESCRIPTION("pdsDescriptionPointerLink"),
	/** Pointer link identifier */
	PDS_MAP_PROJECTION("pdsMapProjectionPointerLink");
	                
    /** Pointer link enum value */
	private final String tagName;
    
	private PointerLinkTag( String tagName ) {
        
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
     * Return true if the input parameter is a pointer link tag
     * 
	 * @return true if it is a pointer link tag
	 */
	public static boolean isPointerLinkTag( String inputTag ) {

		// A null tag is reported as not a pointer link tag rather than failing.
		if ( inputTag == null ) {
			return false;
		}

		// Matching is exact and case-sensitive against the pointer link tag names.
		if ( inputTag.equals( PDS_FORMAT.toString( ) ) ) {
			return true;
		}

		if ( inputTag.equals( PDS_DESCRIPTION.toString( ) ) ) {
			return true;
		}

		if ( inputTag.equals( PDS_MAP_PROJECTION.toString( ) ) ) {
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
