/*
 * Holds the values of one parsed XML element, together with the mission, datastore, directory type
 * and dataset of the Directory it sits under. The three-argument constructor copies those four
 * values from the directory first. It then replaces the field defaults with any recognised
 * attributes the SAX element carries. The remaining members are plain get/set access and a text
 * dump in toString.
 */
package esac.archive.epsa.dl.datasetstructurefileparser.tag;

import esac.archive.epsa.dl.datasetstructurefileparser.model.Directory;

import org.xml.sax.Attributes;

public class Group {

	private String missionId;
	private String datastore;
	private String directoryType = "";
	private String dataset = "";
	
	private String groupName = "";
	/**
	 * Defaults apply whenever an attribute is absent: release 1, revision 0, not latest, version
	 * -1, and empty strings for id, path and sid.
	 */
	private Integer releaseId = new Integer( 1 );
	private Integer revisionId = new Integer( 0 );
	private Boolean latest = Boolean.FALSE;
	private Integer version = new Integer( -1 );

	private String id = "";
	private String path = "";
	private String sid = "";
	
	/**
	 * With this constructor missionId and datastore stay null until set, while the other strings
	 * start empty.
	 */
	public Group() {
		
	}
		
	public Group( final Directory directory, final String groupName, Attributes atts ) {
	
		this.missionId = directory.getMissionId();
		this.datastore = directory.getDatastore();

		this.directoryType = directory.getDirectoryType();
		this.dataset = directory.getDataset();
		
		this.groupName = groupName;
		
		// Attributes are matched by local name, ignoring case, and unknown names are skipped. If
		// two aliases both appear, such as "release" and "releaseID", the one later in the
		// attribute list overwrites the earlier.
		for ( int i = 0; i < atts.getLength( ); i++ ) {
			
			if ( atts.getLocalName( i ).equalsIgnoreCase( "release" ) ||
				 atts.getLocalName( i ).equalsIgnoreCase( "releaseID" ) ) {
				
				// Integer.valueOf throws NumberFormatException on a non-numeric value such as
				// "1a", so one bad release, revision or version attribute makes the whole
				// constructor fail.
				this.releaseId = Integer.valueOf( atts.getValue( i ) );
				
			} else if ( atts.getLocalName( i ).equalsIgnoreCase( "revision" ) ||
				        atts.getLocalName( i ).equalsIgnoreCase( "revisionID" ) ) {
				
				this.revisionId = Integer.valueOf( atts.getValue( i ) );
				
			} else if ( atts.getLocalName( i ).equalsIgnoreCase( "latest" ) ) {
				// Both "1" and "true" in any case parse as true.
				this.latest = Boolean.valueOf( "1".equals( atts.getValue( i ) ) || Boolean.parseBoolean( atts.getValue( i ) ) );
				
			} else if ( atts.getLocalName( i ).equalsIgnoreCase( "version" ) ) {
				this.version = Integer.valueOf( atts.getValue( i ) );
			
			} else if ( atts.getLocalName( i ).equalsIgnoreCase( "ID" ) ) {
				this.id = atts.getValue( i );
				
			} else if ( atts.getLocalName( i ).equalsIgnoreCase( "path" ) ) {
				this.path = atts.getValue( i );
				
			} else if ( atts.getLocalName( i ).equalsIgnoreCase( "SID" ) ) {
				this.sid = atts.getValue( i );
			}
		}
	}

	
	public final String getMissionId( ) {
		return missionId;
	}

	public final void setMissionId( String missionId ) {
		this.missionId = missionId;
	}
	
	public final String getDatastore( ) {
		return datastore;
	}

	public final void setDatastore( String datastore ) {
		this.datastore = datastore;
	}
	
	public final String getDataset( ) {
		return dataset;
	}

	public final void setDataset( String dataset ) {
		this.dataset = dataset;
	}

	public String getGroupName( ) {
		return groupName;
	}

	public void setGroupName( String groupName ) {
		this.groupName = groupName;
	}

	public String getId( ) {
		return id;
	}

	public void setId( String id ) {
		this.id = id;
	}

	/**
	 * Reports the flag as "1" or "0" rather than a boolean, and treats a null set through
	 * setLatest as "0".
	 */
	public String getLatest() {
		if ( this.latest == null )
			return "0";
		else if ( this.latest )
			return "1";
		else
			return "0";
	}

	public void setLatest( Boolean latest ) {
		this.latest = latest;
	}

	public String getPath( ) {
		return path;
	}

	public void setPath( String path ) {
		this.path = path;
	}
	
	public Integer getReleaseId( ) {
		return releaseId;
	}

	public void setReleaseId( Integer releaseId ) {
		this.releaseId = releaseId;
	}

	public Integer getRevisionId( ) {
		return revisionId;
	}

	public void setRevisionId( Integer revisionId ) {
		this.revisionId = revisionId;
	}

	public String getSid( ) {
		return sid;
	}

	public void setSid( String sid ) {
		this.sid = sid;
	}
	
	public Integer getVersion( ) {
		return version;
	}

	public void setVersion( Integer version ) {
		this.version = version;
	}
	
	public String getDirectoryType() {
		return directoryType;
	}

	public void setDirectoryType( String datastore ) {
		this.directoryType = datastore;
	}
	
	
	/**
	 * Leaves out missionId and datastore, and ends with a trailing comma, e.g. "... sid[],".
	 */
	@Override
	public String toString() {
		
		StringBuffer result = new StringBuffer();
		
		result.append( "Group ->" );
		result.append( " Dataset[" + this.getDataset( ) + "]," );
        result.append( " DirectoryType[" + this.getDirectoryType( ) + "]," );

        result.append( " GroupName[" + this.getGroupName( ) + "]," );
        
		result.append( " releaseID[" + this.getReleaseId() + "]," );
		result.append( " revisionID[" + this.getRevisionId() + "]," );
		result.append( " latest[" + this.getLatest() + "]," );
		result.append( " version[" + this.getVersion() + "]," );
		result.append( " id[" + this.getId() + "]," );
		result.append( " path[" + this.getPath() + "]," );
		result.append( " sid[" + this.getSid() + "]," );
		
		return result.toString();
	}
}
