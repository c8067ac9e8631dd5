package esac.archive.epsa.dl.datasetstructurefileparser.tag;

/**
 * This Enum represents all the composite file tags.
 * 
 */
public enum CompositeFileTag {

    /** Composite file tag identifier */
	PDS_COMPOSITE_FILE("pdsCompositeFile"),
	PDS_DATA_BLOCK("pdsDataBlock");
	
    /** Internal composite tag file enum value */
	private final String tagName;
    
	private CompositeFileTag( String tagName) {
        
		this.tagName = tagName;
    }
    
	/**
	 * Returns the composite tag name
	 * 
	 * @return the tag name.
	 */
    public String tagName( ) {
    
		return tagName;
    }
    
    /**
     * Return true if the input parameter is a composite file tag
     * 
	 * @return true if it is a composite file tag
	 */
	public static boolean isCompositeFileTag( String inputTag ) {

		// A null tag is reported as not a composite file tag rather than failing.
		if ( inputTag == null ) {
			return false;
		}

		// Matching is exact and case-sensitive against the tag name, not the enum constant name,
		// so "PDS_COMPOSITE_FILE" is not accepted.
		if ( inputTag.equals( PDS_COMPOSITE_FILE.toString( ) ) ) {
			return true;
		}

		if ( inputTag.equals( PDS_DATA_BLOCK.toString( ) ) ) {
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
