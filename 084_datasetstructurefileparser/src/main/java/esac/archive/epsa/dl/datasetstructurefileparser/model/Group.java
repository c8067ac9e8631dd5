package esac.archive.epsa.dl.datasetstructurefileparser.model;

import org.xml.sax.Attributes;

/**
 * Group class
 * 
 * <subsystem name="EUCLID">
 *     <category name="dataset">
 *       <group releaseID = "1" revisionID = "0" latest = "0" path="euclid_ec_level1_specific_thr1_200151015_100_grid_norm">
 *         <beam beam="A4D0">
 */

public class Group
{
	private String missionId;
	private String datastore;
    private String directoryType = "";
    private String dataset = "";
    private String groupName = "";
    /**
     * Defaults remain when an attribute is absent: release 1, revision 0, not latest, version -1,
     * and empty strings otherwise.
     */
    private Integer releaseId = new Integer(1);
    private Integer revisionId = new Integer(0);
    private Boolean latest = Boolean.FALSE;
    private Integer version = new Integer(-1);
    private String id = "";
    private String path = "";
    private String sid = "";
    
	public Group()
	{
    	
	}
	
	/**
	 * Mission, datastore, type and dataset are copied from the directory when the group is built,
	 * so later changes to the directory are not seen here.
	 */
	public Group(Directory directory, String groupName, Attributes atts)
	{
		this.missionId = directory.getMissionId();
		this.datastore = directory.getDatastore();
		this.directoryType = directory.getDirectoryType();
		this.dataset = directory.getDataset();
		this.groupName = groupName;

		for (int i = 0; i < atts.getLength(); i++)
		{
			// Both the short and the "ID"-suffixed attribute spellings are accepted,
			// case-insensitively; when both appear, the later one wins.
			if (atts.getLocalName(i).equalsIgnoreCase("release") || atts.getLocalName(i).equalsIgnoreCase("releaseID"))
			{
				// Non-numeric release, revision or version values make Integer.valueOf throw
				// NumberFormatException out of the constructor.
				releaseId = Integer.valueOf(atts.getValue(i));
			}
			else if (atts.getLocalName(i).equalsIgnoreCase("revision") || atts.getLocalName(i).equalsIgnoreCase("revisionID"))
			{
				revisionId = Integer.valueOf(atts.getValue(i));
			}
			else if (atts.getLocalName(i).equalsIgnoreCase("latest"))
			{
				// Both "1" and "true" in any case parse as true, matching getLatest,
				// which reports "1" only for true.
				latest = Boolean.valueOf("1".equals(atts.getValue(i)) || Boolean.parseBoolean(atts.getValue(i)));
			}
			else if (atts.getLocalName(i).equalsIgnoreCase("version"))
			{
				version = Integer.valueOf(atts.getValue(i));
			}
			else if (atts.getLocalName(i).equalsIgnoreCase("ID"))
			{
				id = atts.getValue(i);
			}
			else if (atts.getLocalName(i).equalsIgnoreCase("path"))
			{
				path = atts.getValue(i);
			}
			else if (atts.getLocalName(i).equalsIgnoreCase("SID"))
			{
				sid = atts.getValue(i);
			}
		}
	}

    /**
     * Gets the missionId.
     * @return the missionId.
     */
    public final String getMissionId() {
        return missionId;
    }

    /**
     * Sets the missionId.
     * @param missionId the missionId to set.
     */
    public final void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    /**
     * Gets the datastore.
     * @return the datastore.
     */
    public final String getDatastore() {
        return datastore;
    }

    /**
     * Sets the datastore.
     * @param datastore the datastore to set.
     */
    public final void setDatastore(String datastore) {
        this.datastore = datastore;
    }

    /**
     * Gets the dataset.
     * @return the dataset.
     */
    public final String getDataset() {
        return dataset;
    }

    /**
     * Sets the dataset.
     * @param dataset the dataset to set.
     */
    public final void setDataset(String dataset) {
        this.dataset = dataset;
    }

    /**
     * Gets the groupName.
     * @return the Group Name.
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * Sets the groupName.
     * @param name the name to set.
     */
    public void setGroupName(String name) {
        this.groupName= name;
    }

    /**
     * Gets the id.
     * @return the ID.
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the id.
     * @param id the id to set.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the latest.
     * @return the latest.
     */
    public String getLatest() {
        // A null, reachable through setLatest, is reported as "0" instead of throwing on unboxing.
        if (latest == null)
        {
            return "0";
        }
        else if (latest)
        {
            return "1";
        }
        else
        {
            return "0";
        }
    }

    /**
     * Sets the latest.
     * @param latest the latest to set.
     */
    public void setLatest(Boolean latest) {
        this.latest = latest;
    }

    /**
     * Gets the path.
     * @return the path.
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the path.
     * @param path the path to set.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Gets the release Id.
     * @return the release Id.
     */
    public Integer getReleaseId() {
        return releaseId;
    }

    /**
     * Sets the release Id.
     * @param releaseId the releaseId to set.
     */
    public void setReleaseId(Integer releaseId) {
        this.releaseId = releaseId;
    }

    /**
     * Gets the revisionId.
     * @return the revisionId.
     */
    public Integer getRevisionId() {
        return revisionId;
    }

    /**
     * Sets the revisionId.
     * @param revisionId the revisionId to set.
     */
    public void setRevisionId(Integer revisionId) {
        this.revisionId = revisionId;
    }

    /**
     * Gets the sid.
     * @return the sid.
     */
    public String getSid() {
        return sid;
    }

    /**
     * Sets the sid.
     * @param sid the sid to set.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Gets the version.
     * @return the version.
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * Sets the version.
     * @param version the version to set.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Get the type of directory.
     * @return the directory type.
     */
    public String getDirectoryType() {
        return directoryType;
    }

    /**
     * Set the type of directory.
     * @param datastore the directory type to set.
     */
    public void setDirectoryType(String datastore) {
        this.directoryType = datastore;
    }

    public String toString()
    {
        StringBuffer result = new StringBuffer();
					
        result.append("Group ->");
        result.append(" Dataset[" + getDataset() + "],");
        result.append(" DirectoryType[" + getDirectoryType() + "],");
        result.append(" GroupName[" + getGroupName()+ "],");
        result.append(" releaseID[" + getReleaseId() + "],");
        result.append(" revisionID[" + getRevisionId() + "],");
        result.append(" latest[" + getLatest() + "],");
        result.append(" version[" + getVersion() + "],");
        result.append(" id[" + getId() + "],");
        result.append(" path[" + getPath() + "],");
        result.append(" sid[" + getSid() + "],");
						
        return result.toString();
    }
}
