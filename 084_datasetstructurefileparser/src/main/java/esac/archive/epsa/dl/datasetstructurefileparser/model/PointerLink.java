/*
 * Describes a link found inside a group of a dataset description. The constructor copies the
 * group's location and versioning context and reads the link's own type and name attributes.
 * updateName can then turn the relative name into a path prefixed with datastore, mission and
 * dataset. The group latest flag is exposed as a "1"/"0" string, like in the other model classes.
 */
package esac.archive.epsa.dl.datasetstructurefileparser.model;

import java.io.File;

import org.xml.sax.Attributes;

public class PointerLink {
	/**
	 * Leaves every field null except groupPath "", groupVersion -1 and groupLatest FALSE. Setters
	 * must supply datastore, mission and dataset before updateName builds a path from them.
	 */
	public PointerLink() {
	}
	
	/**
	 * Copies the group context first, then reads only the type and name attributes, matched
	 * case-insensitively. Other attributes are ignored, and if type or name is missing it stays
	 * null. version and groupVersion both come from group.getVersion(), so they start equal. The
	 * group's latest string counts as true only when it is exactly "1".
	 */
	public PointerLink(Group group, String linkType, Attributes atts) {
		datastore = group.getDatastore();
		missionId = group.getMissionId();
		directoryType = group.getDirectoryType();
		dataset = group.getDataset();
		groupName = group.getGroupName();
		groupId = group.getId();
		groupRelease = group.getReleaseId();
		groupRevision = group.getRevisionId();
		groupVersion = group.getVersion();
		if ("1".equals(group.getLatest())) {
			groupLatest = Boolean.TRUE;
		} else {
			groupLatest = Boolean.FALSE;
		}
		groupPath = group.getPath();
		version = group.getVersion();
		this.linkType = linkType;
		for (int i = 0; i < atts.getLength(); i++) {
			if (atts.getLocalName(i).equalsIgnoreCase("type")) {
				this.type = atts.getValue(i);
			} else if (atts.getLocalName(i).equalsIgnoreCase("name")) {
				this.name = atts.getValue(i);
			}
		}
	}
	
	private String missionId;
	private String datastore;
	private String directoryType;
	private String dataset;
	private String groupName;
	private String groupId;
	private Integer groupVersion = new Integer(-1);
	private Boolean groupLatest = Boolean.FALSE;
	private String groupPath = "";
	private String name;
	private String linkType;
	private String type;
	private Integer version;
	/**
	 * groupRelease and groupRevision are taken from the group's release and revision ids; no link
	 * attribute sets them.
	 */
	private Integer groupRelease;
	private Integer groupRevision;

	public final String getGroupName() {
		return groupName;
	}

	public final String getDataset() {
		return dataset;
	}

	public final void setDataset(String directoryDataset) {
		this.dataset = directoryDataset;
	}
	
	public final void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public final Integer getVersion() {
		return version;
	}

	public final void setVersion(Integer version) {
		this.version = version;
	}

	public final String getDirectoryType() {
		return directoryType;
	}

	public final void setDirectoryType(String datastore) {
		this.directoryType = datastore;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getLinkType() {
		return linkType;
	}

	public final void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getGroupId() {
		return groupId;
	}

	public final void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public final Integer getGroupVersion() {
		return groupVersion;
	}

	public final void setGroupVersion(Integer groupVersion) {
		this.groupVersion = groupVersion;
	}

	/**
	 * Returns "1" only when groupLatest is TRUE, and "0" when it is FALSE or null.
	 */
	public final String getGroupLatest() {
		if (groupLatest == null) {
			return "0";
		} else if (groupLatest) {
			return "1";
		}
		return "0";
	}

	public final void setGroupLatest(Boolean groupLatest) {
		this.groupLatest = groupLatest;
	}

	public final String getGroupPath() {
		return groupPath;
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

	public final void setGroupPath(String groupPath) {
		this.groupPath = groupPath;
	}

	public final Integer getGroupRelease() {
		return groupRelease;
	}

	public final void setGroupRelease(Integer groupRelease) {
		this.groupRelease = groupRelease;
	}

	public final Integer getGroupRevision() {
		return groupRevision;
	}

	public final void setGroupRevision(Integer groupRevision) {
		this.groupRevision = groupRevision;
	}

	/**
	 * Prefixes the current name with datastore, missionId and dataset, each followed by the
	 * separator. For example, with '/' as separator, datastore "store", mission "M", dataset "D"
	 * and name "x.lbl" give "store/M/D/x.lbl". The result replaces name, so a second call adds the
	 * prefix again. A null part is written as "null" by string concatenation.
	 */
	public final void updateName() {
		this.name = this.getDatastore() + File.separatorChar +
		this.getMissionId() + File.separatorChar +
		this.getDataset() + File.separatorChar + 
		this.name;
	}
	
	/**
	 * Dataset is printed twice, under Dataset and DirectoryDataset, both from getDataset, and the
	 * group latest flag appears as "1"/"0".
	 */
	public final String toString() {
		StringBuffer result = new StringBuffer();
		
		result.append("PointerLink ->");
		result.append(" MissionId[" + this.getMissionId() + "],");
		result.append(" Dataset[" + this.getDataset() + "],");
		result.append(" DirectoryType[" + this.getDirectoryType() + "],");
		result.append(" DirectoryDataset[" + this.getDataset() + "],");
		result.append(" GroupName[" + this.getGroupName() + "],");
		result.append(" GroupId[" + this.getGroupId() + "],");
		result.append(" GroupVersion[" + this.getGroupVersion() + "],");
		result.append(" GroupLatest[" + this.getGroupLatest() + "],");
		result.append(" GroupPath[" + this.getGroupPath() + "],");
		result.append(" GroupRelease[" + this.getGroupRelease() + "],");
		result.append(" GroupRevision[" + this.getGroupRevision() + "],");
		result.append(" name[" + this.getName() + "],");
		result.append(" linkType[" + this.getLinkType() + "],");
		result.append(" type[" + this.getType() + "],");
		result.append(" version[" + this.getVersion() + "]");
		
		return result.toString();
	}
}
