package esac.archive.epsa.dl.datasetstructurefileparser.model;

import esac.archive.epsa.dl.datasetstructurefileparser.util.Utils;

import java.io.File;

/**
 * Directory class
 * 
 * <subsystem name="EUCLID">
 *     <category name="dataset">
 *       <group releaseID = "1" revisionID = "0" latest = "0" path="euclid_ec_level1_specific_thr1_200151015_100_grid_norm">
 *         <beam beam="A4D0">
 */

public class Directory
{
    private String missionId;
    private String datastore;
    private String dataset;
    private String directoryType;

    /**
     * Only the names are copied from the dataset, so later changes to it are not seen here.
     */
    public Directory(Dataset dataset, String directory_type)
    {
    	this.dataset = dataset.getName();
    	missionId = dataset.getMissionId();
    	datastore = dataset.getDatastore();
    	directoryType = directory_type;
    }
    
    /**
     * Gets the Dataset.
     * @return the name of the Dataset.
     */
    public String getDataset() {
        return dataset;
    }

    /**
     * Sets the Dataset.
     * @param dataset the Dataset to set.
     */
    public void setDataset(String dataset) {
        this.dataset = dataset;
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
     * @param directory_type the directory type to set.
     */
    public void setDirectoryType(String directory_type) {
        this.directoryType = directory_type;
    }
	
	public final String getMissionId()
	{
		return missionId;
	}
	
	public final void setMissionId(String missionId)
	{
		this.missionId = missionId;
	}
	
	public final String getDatastore()
	{
		return datastore;
	}
	
	public final void setDatastore(String datastore)
	{
		this.datastore = datastore;
	}

    /**
     * No separator is added before the solved directory type, so Utils.solveDirectoryPath must
     * return any leading separator itself; an empty result gives just datastore/mission/dataset.
     */
    public String getFileSystemPath()
    {
		return getDatastore() +
			File.separatorChar +
			getMissionId() +
			File.separatorChar +
			getDataset() +
			Utils.solveDirectoryPath(getDirectoryType());	
    }
    
    public void createDirectoryFolder()
    	throws
    		Exception
    {
    	File directoryFolder = new File(getFileSystemPath());
    	
    	// Silent on failure, since the result of mkdirs is discarded.
    	directoryFolder.mkdirs();
    }
	
    public String toString()
    {
        StringBuffer result = new StringBuffer();
					
	result.append("Directory ->");
        result.append(" Datastore[" + getDatastore() + "],");
        result.append(" Mission[" + getMissionId() + "],");
	result.append(" Dataset[" + getDataset() + "],");
	result.append(" DirectoryType[" + getDirectoryType() + "]");
					
	return result.toString();
    }
}
