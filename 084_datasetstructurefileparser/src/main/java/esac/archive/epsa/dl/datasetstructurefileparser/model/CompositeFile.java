/*
 * Describes one composite file declared inside a group of the dataset structure file and works out
 * where that file lives. The Group-based constructor copies the enclosing group's mission,
 * datastore, dataset, directory type, name, id, version, release, revision, latest flag and path,
 * then reads the element's own version and name attributes. getFileSystemPath and getCurrentPath
 * join the same directory-type, group-path and name tail onto two roots: the
 * datastore/mission/dataset tree, or a caller-given original dataset location.
 */
package esac.archive.epsa.dl.datasetstructurefileparser.model;

import esac.archive.epsa.dl.datasetstructurefileparser.util.Utils;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * CompositeFile class
 * 
 * <subsystem name="EUCLID">
 *     <category name="dataset">
 *       <group groupName="L4">
 *            <beam beam="A4D0">
 *                 <composite version="1.0" name="composite.png" />
 * 
 */

public class CompositeFile
{
    // Commons logging
    private Log log = LogFactory.getLog(CompositeFile.class);
    
    /**
     * Fields start as empty strings so that an instance made with the no-argument constructor
     * yields empty segments rather than "null" in paths and toString until setters fill them.
     */
    private String missionId = "";
    private String datastore = "";
    private String directoryType = "";
    private String dataset = "";
    private String groupName = "";
    private String groupId = "";
    /**
     * -1 marks a version that was never set, e.g. an element without a version attribute; release
     * 1 and revision 0 match the defaults Group itself starts with.
     */
    private Integer groupVersion = new Integer(-1);
    private Boolean groupLatest = Boolean.FALSE;
    private String groupPath = "";
    private String name = "";
    private Integer version = new Integer(-1);
    private Integer groupReleaseId = new Integer(1);
    private Integer groupRevisionId = new Integer(0);

    public CompositeFile()
    {
    	
    }
    
    /**
     * Both group and atts are dereferenced unconditionally, so neither may be null.
     */
    public CompositeFile(Group group, Attributes atts)
    {    	
    	//Keep group relationship
    	missionId = group.getMissionId();
    	datastore = group.getDatastore();
    	directoryType = group.getDirectoryType();
    	dataset = group.getDataset();
    	groupName = group.getGroupName();
    	groupId = group.getId();
    	groupVersion = group.getVersion();
    	groupReleaseId = group.getReleaseId();
    	groupRevisionId = group.getRevisionId();
    	
    	// Group exposes its latest flag only as the string "1" or "0", so it is turned back into a
    	// Boolean here; getGroupLatest converts it to that same string form again.
    	if ("1".equals(group.getLatest()))
    	{
    		groupLatest = Boolean.TRUE;
    	}
    	else
    	{
    		groupLatest = Boolean.FALSE;
    	}
    	
    	groupPath = group.getPath();
    	
    	//CompositeFile attributes
    	for (int i = 0; i < atts.getLength(); i++)
    	{
    		// Attribute names are matched ignoring case and any other attribute is ignored; a
    		// non-numeric version makes Integer.valueOf throw NumberFormatException out of the
    		// constructor, leaving no object.
    		if (atts.getLocalName(i).equalsIgnoreCase("version"))
    		{
    			version = Integer.valueOf(atts.getValue(i));
    		}
    		else if (atts.getLocalName(i).equalsIgnoreCase("name"))
    		{
    			name = atts.getValue(i);
    		}
    	}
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

    public final String getGroupName()
    {
	return groupName;
    }

    public final String getDataset()
    {
	return dataset;
    }

    public final void setDataset(String directoryDataset)
    {
	this.dataset = directoryDataset;
    }

    public final void setGroupName(String groupName)
    {
	this.groupName = groupName;
    }

    public final String getGroupPath()
    {
	return groupPath;
    }

    public final void setGroupPath(String groupPath)
    {
	this.groupPath = groupPath;
    }
	
    public final Integer getVersion()
    {
	return version;
    }
	
    public final void setVersion(Integer version)
    {
	this.version = version;
    }

    public final String getDirectoryType()
    {
	return directoryType;
    }
	
    public final void setDirectoryType(String datastore)
    {
	this.directoryType = datastore;
    }
	
    public final String getName()
    {
	return name;
    }
	
    public final void setName(String name)
    {
	this.name = name;
    }

    public final String getGroupId()
    {           
        return groupId;
    }
    
    public final void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }
    
    public final Integer getGroupVersion()
    {
        return groupVersion;
    }

    public final void setGroupVersion(Integer groupVersion)
    {
        this.groupVersion = groupVersion;
    }    
    
    /**
     * A null flag, possible through setGroupLatest, reports "0" like false, so callers always get
     * "1" or "0".
     */
    public final String getGroupLatest()
    {
    	if (groupLatest == null)
        {
    		return "0";
        }
    	else if (groupLatest)
        {
            return "1";
        }
        else
        {
            return "0";
        } 
    }

    public final void setGroupLatest(Boolean groupLatest)
    {
        this.groupLatest = groupLatest;
    }
    
    public final Integer getGroupReleaseId()
    {
        return groupReleaseId;
    }

    public final void setGroupReleaseId(Integer groupReleaseId)
    {
        this.groupReleaseId = groupReleaseId;
    }
    
    public final Integer getGroupRevisionId()
    {
        return groupRevisionId;
    }

    public final void setGroupRevisionId(Integer groupRevisionId)
    {
        this.groupRevisionId = groupRevisionId;
    }    
    
    /**
     * Joins datastore, mission and dataset with the separator, appends whatever
     * Utils.solveDirectoryPath returns for the directory type with no separator before it, then
     * the group path and the name; e.g. datastore "ds", mission "m", dataset "d", group path "g",
     * name "composite.png" gives "ds/m/d" + that result + "/g/composite.png" on a '/' platform.
     */
    public final String getFileSystemPath()
    {
	String fileSystemPath = 
	    getDatastore() + File.separatorChar + 
	    getMissionId() + File.separatorChar +
	    getDataset() + Utils.solveDirectoryPath(getDirectoryType()) + File.separatorChar; 
	
	// A null or whitespace-only group path adds no segment, so the name follows the directory part
	// directly and no empty "//" segment appears.
	if ( ( getGroupPath() != null ) && ( !getGroupPath().trim().equals("") ))
	{						
	    fileSystemPath += getGroupPath() + File.separatorChar;
	}
	
	fileSystemPath += this.getName();
	
	return fileSystemPath;
    }
    
    /**
     * Builds the same tail as getFileSystemPath but rooted at originalDatasetLocation; e.g.
     * location "/in/d" with the fields above gives "/in/d" + directory part + "/g/composite.png".
     */
    public final String getCurrentPath(String originalDatasetLocation)
    	throws
    		Exception
    {
	String currentPath = 
	    originalDatasetLocation + Utils.solveDirectoryPath(getDirectoryType()) + File.separatorChar; 
	
	if ( ( getGroupPath() != null ) && ( !getGroupPath().trim().equals("") ))
	{						
	    currentPath += getGroupPath() + File.separatorChar;
	}
	
	currentPath += this.getName();
	
	return currentPath;
    }
    
    public final void importCompositeFile(String originalDatasetLocation)
    	throws
	    Exception
    {
	File newFile = new File(getFileSystemPath());
	String oldPath = getCurrentPath(originalDatasetLocation);
	File oldFile = new File(oldPath);
			
	log.info("OldFile[" + oldFile + "] -> NewFile[" + newFile + "]");		
	// TODO: here the oldFile has to be copied to the newFile
    }
	
    public final String toString()
    {
        StringBuffer result = new StringBuffer();

        result.append("CompositeFile ->");
        result.append(" Dataset[" + getDataset() + "],");
        result.append(" DirectoryType[" + getDirectoryType() + "],");
        result.append(" GroupName[" + getGroupName()+ "],");
        result.append(" GroupId[" + getGroupId() + "],");
        result.append(" GroupVersion[" + getGroupVersion() + "],");
        result.append(" GroupLatest[" + getGroupLatest() + "],");
        result.append(" GroupPath[" + getGroupPath() + "],");
        result.append(" Name[" + getName() + "],");
        result.append(" Version[" + getVersion() + "],");
					
	return result.toString();
    }
}
