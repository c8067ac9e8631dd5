package esac.archive.epsa.dl.datasetstructurefileparser.tag;

/**
 * This Enum represents all the useless tags to be ignored while parsing.
 */
public enum UselessTag {

	/** Useless identifier tag */
	PPS("PPS"),
	/** Useless identifier tag */
	RELEASE("release"),
	/** Useless identifier tag */
	REVISION("revision"),
	/** Useless identifier tag */
	PVV_STATUS("pvvStatus"),
	/** Useless identifier tag */
	PI_DEFINED_INDEXES("PIDefinedIndexes");
	
	/** Useless enum value */
	private final String tagName;

	private UselessTag( String tagName ) {

		this.tagName = tagName;

	}

	/**
	 * Returns the useless tag name
	 * 
	 * @return the tag name.
	 */
	public String tagName( ) {

		return tagName;
	}

	/**
	 * Returns true if the input tag is useless.
	 * 
	 * @return true if it is useless.
	 */
	public static boolean isUselessTag( String inputTag ) {

		// A null tag is reported as not useless rather than failing.
		if ( inputTag == null ) {
			return false;
		}

		// "PPS" and "PIDefinedIndexes" start with a capital and match only that exact case.
		if ( inputTag.equals( PPS.toString( ) ) ) {
			return true;
		}

		if ( inputTag.equals( RELEASE.toString( ) ) ) {
			return true;
		}

		if ( inputTag.equals( REVISION.toString( ) ) ) {
			return true;
		}

		// "pvvStatus" is also GroupTag.PVV_STATUS, so this tag passes both isUselessTag and
		// isGroupTag.
		if ( inputTag.equals( PVV_STATUS.toString( ) ) ) {
			return true;
		}

		if ( inputTag.equals( PI_DEFINED_INDEXES.toString( ) ) ) {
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
