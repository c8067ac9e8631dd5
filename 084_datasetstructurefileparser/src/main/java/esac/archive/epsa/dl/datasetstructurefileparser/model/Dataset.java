/*
 * Holds the datastore, mission and name of one dataset and derives its folder as
 * datastore/mission/name, which createDatasetFolder makes on disk.
 */
package esac.archive.epsa.dl.datasetstructurefileparser.model;

import java.io.File;

/**
 * Dataset class
 * 
 */
public class Dataset
{    
    private String missionId;
    private String name;
	private String datastore;

    /**
     * Dataset constructor
     * @param datastore
     * @param mission
     * @param datasetName
     */
    public Dataset(String datastore, String mission, String datasetName)
    {
    	this.datastore = datastore;
    	missionId = mission;
	    name = datasetName;
    }
	
    public String getName() 
    {
	return name;
    }
	
    public void setName(String name) 
    {
	this.name = name;
    }
	
    public String getMissionId() 
    {
	return missionId;
    }
	
    public void setMissionId(String mission) 
    {
    	missionId = mission;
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
     * The parts are joined with the platform separator only, e.g. datastore "store", mission "M",
     * name "ds1" gives "store/M/ds1" on Unix; a relative datastore makes the path relative to the
     * working directory.
     */
    public String getFileSystemPath() 
    {
	return 
		getDatastore() + File.separatorChar + 
		getMissionId() + File.separatorChar + 
		getName();
    }
	
    public void createDatasetFolder()
    	throws
    		Exception
    {
    	File datasetFolder = new File(getFileSystemPath());

    	// mkdirs also creates any missing datastore and mission folders; an already existing
    	// folder causes no exception.
    	datasetFolder.mkdirs();
    }
    
    public String toString()
    {
        StringBuffer result = new StringBuffer();

	result.append("Dataset ->");
        result.append(" Datastore[" + getDatastore() + "],");
        result.append(" Mission[" + getMissionId() + "],");
	result.append(" DatasetName[" + getName() + "],");
				
	return result.toString();
    }
}
