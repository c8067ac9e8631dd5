/*
 * Holds the metadata of one file entry read from an XML dataset structure description and turns it
 * into file system paths. A constructor first reads the element's SAX attributes. The Directory or
 * Group variants then copy location context from the enclosing element, so the instance carries
 * datastore, mission, dataset, directory type and, for groups, group data. getFileSystemPath
 * combines these into the target location, while the two getCurrentPath methods rebuild the file's
 * place under a given source dataset location. The two import methods compute both paths and log
 * the pair, and the boolean flags are exposed as "1"/"0" strings.
 */
package esac.archive.epsa.dl.datasetstructurefileparser.model;

import esac.archive.epsa.dl.datasetstructurefileparser.util.Utils;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

public class PdsFile {
	public PdsFile() {
	}
	
	/**
	 * Matches attribute local names case-insensitively, so "ReleaseID" and "release" both set
	 * releaseId, and unknown names are ignored. Numeric attributes go through Integer.valueOf, so
	 * a non-numeric value throws NumberFormatException out of the constructor. Field initializers
	 * have already run by the time the loop starts, because this() is called first, so absent
	 * attributes keep their defaults: for example releaseId 1 and revisionId 0.
	 */
	public PdsFile(String fileType, Attributes atts) {
		this();
		this.fileType = fileType;
		for (int i = 0; i < atts.getLength(); i++) {
			if (atts.getLocalName(i).equalsIgnoreCase("release") || atts.getLocalName(i).equalsIgnoreCase("releaseID")) {
				this.releaseId = Integer.valueOf(atts.getValue(i));
			} else if (atts.getLocalName(i).equalsIgnoreCase("revision") || atts.getLocalName(i).equalsIgnoreCase("revisionID")) {
				this.revisionId = Integer.valueOf(atts.getValue(i));
			} else if (atts.getLocalName(i).equalsIgnoreCase("latest")) {
				// Both "1" and "true" in any case parse as true.
				this.latest = Boolean.valueOf("1".equals(atts.getValue(i)) || Boolean.parseBoolean(atts.getValue(i)));
			} else if (atts.getLocalName(i).equalsIgnoreCase("version")) {
				this.version = Integer.valueOf(atts.getValue(i));
			} else if (atts.getLocalName(i).equalsIgnoreCase("path")) {
				this.path = atts.getValue(i);
			} else if (atts.getLocalName(i).equalsIgnoreCase("type")) {
				this.type = atts.getValue(i);
			} else if (atts.getLocalName(i).equalsIgnoreCase("ingest")) {
				// Only a case-insensitive "true" sets ingest; unlike latest, a value of "1" gives
				// false here.
				this.ingest = Boolean.valueOf(atts.getValue(i));
			} else if (atts.getLocalName(i).equalsIgnoreCase("instrumentID")) {
				this.instrumentId = atts.getValue(i);
			} else if (atts.getLocalName(i).equalsIgnoreCase("instrumentHostID")) {
				this.instrumentHostId = atts.getValue(i);
			}
		}
	}

	/**
	 * Takes location context from the directory after the attribute parse, so release and revision
	 * stay as parsed or defaulted.
	 */
	public PdsFile(Directory directory, String fileType, Attributes atts) {
		this(fileType, atts);
		this.directoryType = directory.getDirectoryType();
		this.dataset = directory.getDataset();
		this.missionId = directory.getMissionId();
		this.datastore = directory.getDatastore();
	}
	
	/**
	 * Runs after the attribute parse, so the group's releaseId and revisionId overwrite any
	 * release or revision attributes on the file element. The group's latest value is a string,
	 * and only exactly "1" counts as true, so "true" gives FALSE.
	 */
	public PdsFile(Group group, String fileType, Attributes atts) {
		this(fileType, atts);
		this.missionId = group.getMissionId();
		this.datastore = group.getDatastore();
		this.directoryType = group.getDirectoryType();
		this.dataset = group.getDataset();
		this.groupName = group.getGroupName();
		this.groupId = group.getId();
		this.groupVersion = group.getVersion();
		if ("1".equals(group.getLatest())) {
			this.groupLatest = Boolean.TRUE;
		} else {
			this.groupLatest = Boolean.FALSE;
		}
		this.groupPath = group.getPath();
		this.releaseId = group.getReleaseId();
		this.revisionId = group.getRevisionId();
	}
	
	private Log log = LogFactory.getLog(PdsFile.class);
	/**
	 * missionId and datastore have no default and stay null unless a Directory, a Group or a
	 * setter supplies them; the other strings start empty so the path builders can test and append
	 * them.
	 */
	private String missionId;
	private String datastore;
	private String directoryType = "";
	private String dataset = "";
	private String groupName = "";
	private String groupId = "";
	private Integer groupVersion = new Integer(-1);
	private Boolean groupLatest = Boolean.FALSE;
	private String groupPath = "";
	private String fileType = "";
	private String fileName = "";
	private Integer releaseId = new Integer(1);
	private Integer revisionId = new Integer(0);
	private Boolean latest = Boolean.FALSE;
	private Integer version = new Integer(-1);
	private String path = "";
	private String type = "";
	private Boolean ingest = Boolean.FALSE;
	private String instrumentId = "";
	private String instrumentHostId = "";

	public final String getDataset() {
		return dataset;
	}

	public final void setDataset(String directoryDataset) {
		this.dataset = directoryDataset;
	}

	public final String getDirectoryType() {
		return directoryType;
	}

	public final void setDirectoryType(String directoryType) {
		this.directoryType = directoryType;
	}

	public final String getFileName() {
		return fileName;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final String getFileType() {
		return fileType;
	}

	public final void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public final String getGroupName() {
		return groupName;
	}

	public final void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Maps the flag to "1" when TRUE and to "0" when FALSE or null, the same form used by
	 * getLatest and getGroupLatest.
	 */
	public final String getIngest() {
		if (ingest == null) {
			return "0";
		} else if (ingest) {
			return "1";
		}
		return "0";
	}

	public final void setIngest(Boolean ingest) {
		this.ingest = ingest;
	}

	public final String getInstrumentHostId() {
		return instrumentHostId;
	}

	public final void setInstrumentHostId(String instrumentHostId) {
		this.instrumentHostId = instrumentHostId;
	}

	public final String getInstrumentId() {
		return instrumentId;
	}

	public final void setInstrumentId(String instrumentId) {
		this.instrumentId = instrumentId;
	}

	public String getLatest() {
		if (latest == null) {
			return "0";
		} else if (latest) {
			return "1";
		}
		return "0";
	}

	public void setLatest(Boolean latest) {
		this.latest = latest;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Integer getReleaseId() {
		return releaseId;
	}

	public void setReleaseId(Integer releaseId) {
		this.releaseId = releaseId;
	}

	public Integer getRevisionId() {
		return revisionId;
	}

	public void setRevisionId(Integer revisionId) {
		this.revisionId = revisionId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Integer getGroupVersion() {
		return groupVersion;
	}

	public void setGroupVersion(Integer groupVersion) {
		this.groupVersion = groupVersion;
	}
	
	public String getGroupLatest() {
		if (groupLatest == null) {
			return "0";
		} else if (groupLatest) {
			return "1";
		}
		return "0";
	}

	public void setGroupLatest(Boolean groupLatest) {
		this.groupLatest = groupLatest;
	}
	
	public String getGroupPath() {
		return groupPath;
	}

	public void setGroupPath(String groupPath) {
		this.groupPath = groupPath;
	}

	public final String getMissionId() {
		return missionId;
	}

	public final void setMissionId(String missionId) {
		this.missionId = missionId;
	}

	public final String getDatastore() {
		return datastore;
	}

	public final void setDatastore(String datastore) {
		this.datastore = datastore;
	}

	/**
	 * Builds datastore/missionId/dataset, then the directory part from Utils.solveDirectoryPath,
	 * then groupPath and path each only when non-null and not blank after trimming, then fileName.
	 * For example, with '/' as separator, datastore "store", mission "M", dataset "D", groupPath
	 * "g", a blank path and fileName "a.lbl" give "store/M/D" + solveDirectoryPath(directoryType)
	 * + "/g/a.lbl".
	 */
	public String getFileSystemPath() {
		String fileSystemPath = getDatastore() + File.separatorChar +
							  getMissionId() + File.separatorChar +
							  getDataset() + Utils.solveDirectoryPath(getDirectoryType()) + File.separatorChar;
		if (getGroupPath() != null && !getGroupPath().trim().equals("")) {
			fileSystemPath += getGroupPath() + File.separatorChar;
		}
		if (getPath() != null && !getPath().trim().equals("")) {
			fileSystemPath += getPath() + File.separatorChar;
		}
		fileSystemPath += getFileName();
		return fileSystemPath;
	}

	/**
	 * Rebuilds the file's place under originalDatasetLocation with no datastore or mission prefix,
	 * using groupPath but not path; a null or blank groupPath leaves just the directory part and
	 * fileName.
	 */
	public String getCurrentPathForGroupFile(String originalDatasetLocation) throws Exception {
		String currentPath = originalDatasetLocation +
		  					 Utils.solveDirectoryPath(getDirectoryType()) + File.separatorChar;
		if (getGroupPath() != null && !getGroupPath().trim().equals("")) {
			currentPath += getGroupPath() + File.separatorChar;
		}
		currentPath += getFileName();
		return currentPath;
	}
	
	/**
	 * Computes the target path and the source path and only logs the pair; no file is read, copied
	 * or moved here.
	 */
	public void importGroupFile(String originalDatasetLocation) throws Exception {
		File newFile = new File(getFileSystemPath());

		String oldPath = getCurrentPathForGroupFile(originalDatasetLocation);
		File oldFile = new File(oldPath);
		
		log.info("OldFile[" + oldFile + "] -> NewFile[" + newFile + "]");
	}
	
	/**
	 * Counterpart of getCurrentPathForGroupFile for files listed in a directory: it appends the
	 * file's own path instead of groupPath.
	 */
	public String getCurrentPathForDirectoryFile(String originalDatasetLocation) throws Exception {
		String currentPath = originalDatasetLocation +
  					 		 Utils.solveDirectoryPath(getDirectoryType()) + File.separatorChar;
			if (getPath() != null && !getPath().trim().equals("")) {
				currentPath += getPath() + File.separatorChar;
			}
			currentPath += getFileName();
		return currentPath;
	}
	
	/**
	 * Same as importGroupFile, but the source path comes from getCurrentPathForDirectoryFile; it
	 * also only logs.
	 */
	public void importDirectoryFile(String originalDatasetLocation) throws Exception {
		File newFile = new File(getFileSystemPath());

		String oldPath = getCurrentPathForDirectoryFile(originalDatasetLocation);
		File oldFile = new File(oldPath);
		
		log.info("OldFile[" + oldFile + "] -> NewFile[" + newFile + "]");
	}
	
	/**
	 * Flags appear as "1"/"0" through their getters, and missionId and datastore are not included.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		
		result.append("PdsFile ->");
		result.append(" Dataset[" + this.getDataset() + "],");
		result.append(" DirectoryType[" + this.getDirectoryType() + "],");
		result.append(" GroupName[" + this.getGroupName() + "],");
		result.append(" GroupId[" + this.getGroupId() + "],");
		result.append(" GroupVersion[" + this.getGroupVersion() + "],");
		result.append(" GroupLatest[" + this.getGroupLatest() + "],");
		result.append(" GroupPath[" + this.getGroupPath() + "],");
		result.append(" fileType[" + this.getFileType() + "],");
		result.append(" fileName[" + this.getFileName() + "],");
		result.append(" releaseId[" + this.getReleaseId() + "],");
		result.append(" revisionId[" + this.getRevisionId() + "],");
		result.append(" latest[" + this.getLatest() + "],");
		result.append(" version[" + this.getVersion() + "],");
		result.append(" path[" + this.getPath() + "],");
		result.append(" type[" + this.getType() + "],");
		result.append(" ingest[" + this.getIngest() + "],");
		result.append(" instrumentId[" + this.getInstrumentId() + "],");
		result.append(" instrumentHostId[" + this.getInstrumentHostId() + "],");
		
		return result.toString();
	}
}
