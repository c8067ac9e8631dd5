/*
 * Wraps a datastore name that doubles as its folder path; createDatastoreFolder makes that folder
 * together with any missing parents.
 */
package esac.archive.epsa.dl.datasetstructurefileparser.model;

import java.io.File;

/**
 * Datastore class
 * 
 */
public class Datastore
{    
    private String name;

    /**
     * Datastore constructor
     * @param datastore
     */
    public Datastore(String datastore)
    {
    	name = datastore;
    }
	
    public String getName() 
    {
	return name;
    }
	
    public void setName(String datastore) 
    {
		name = datastore;
    }
		

    /**
     * The name is returned unchanged, so the Dataset, Directory and CompositeFile paths, which all
     * start with the datastore name, sit beneath this folder.
     */
    public String getFileSystemPath() 
    {
		return getName();
    }

    public void createDatastoreFolder()
    	throws
    		Exception
    {
    	File datastoreFolder = new File(getFileSystemPath());
    	
    	datastoreFolder.mkdirs();
    }
    
    public String toString()
    {
        StringBuffer result = new StringBuffer();

		result.append("Datastore ->");
		result.append(" name[" + getName() + "],");
		return result.toString();
    }
}
