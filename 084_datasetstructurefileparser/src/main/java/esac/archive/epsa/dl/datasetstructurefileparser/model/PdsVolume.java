/*
 * Holds the volume-level attributes of a dataset description element. The constructor reads them
 * once from SAX attributes, and they are then available through getters and setters. The dataset
 * identifier is kept in two forms: as given in the attributes and after
 * Utils.cleanDatasetCharacters.
 */
package esac.archive.epsa.dl.datasetstructurefileparser.model;

import esac.archive.epsa.dl.datasetstructurefileparser.util.Utils;

import org.xml.sax.Attributes;

public class PdsVolume {
	/**
	 * Attribute names match case-insensitively and unknown ones are skipped. Fields whose
	 * attribute is missing stay null, apart from releaseId 1 and revisionId 0. A non-numeric
	 * release or revision makes Integer.valueOf throw NumberFormatException.
	 */
	public PdsVolume(Attributes atts) {
		for (int i = 0; i < atts.getLength(); i++) {
			if (atts.getLocalName(i).equalsIgnoreCase("missionName")) {
				this.missionName = atts.getValue(i);
			} else if (atts.getLocalName(i).equalsIgnoreCase("missionID")) {
				this.missionId = atts.getValue(i);
			} else if (atts.getLocalName(i).equalsIgnoreCase("datasetID")) {
				// Both forms are set together only here. Each setter changes only its own field,
				// so setDatasetId does not update the raw value and setDirtyDatasetId does not
				// re-clean.
				this.dirtyDatasetId = atts.getValue(i);
				this.datasetId = Utils.cleanDatasetCharacters(this.dirtyDatasetId);
			} else if (atts.getLocalName(i).equalsIgnoreCase("instrumentID")) {
				this.instrumentId = atts.getValue(i);
			} else if (atts.getLocalName(i).equalsIgnoreCase("release") || atts.getLocalName(i).equalsIgnoreCase("releaseID")) {
				this.releaseId = Integer.valueOf(atts.getValue(i));
			} else if (atts.getLocalName(i).equalsIgnoreCase("revision") || atts.getLocalName(i).equalsIgnoreCase("revisionID")) {
				this.revisionId = Integer.valueOf(atts.getValue(i));
			}
		}
	}
	
	private String missionName;
	private String missionId;
	private String datasetId;
	private String dirtyDatasetId;
	private String instrumentId;
	private Integer releaseId = new Integer(1);
	private Integer revisionId = new Integer(0);
	
	public final String getMissionName() {
		return missionName;
	}
	public final void setMissionName(String missionName) {
		this.missionName = missionName;
	}
	public final String getMissionId() {
		return missionId;
	}
	public final void setMissionId(String missionId) {
		this.missionId = missionId;
	}
	public final String getDatasetId() {
		return datasetId;
	}
	public final void setDatasetId(String datasetId) {
		this.datasetId = datasetId;
	}
	public final String getInstrumentId() {
		return instrumentId;
	}
	public final void setInstrumentId(String instrumentId) {
		this.instrumentId = instrumentId;
	}
	public final Integer getReleaseId() {
		return releaseId;
	}
	public final void setReleaseId(Integer releaseId) {
		this.releaseId = releaseId;
	}
	public final Integer getRevisionId() {
		return revisionId;
	}
	public final void setRevisionId(Integer revisionId) {
		this.revisionId = revisionId;
	}
	
	/**
	 * Lists the raw and cleaned dataset id side by side, which shows what the cleaning changed.
	 */
	public final String toString() {
		StringBuffer result = new StringBuffer();
		
		result.append("PdsVolume ->");
		result.append(" missionName[" + this.getMissionName() + "],");
		result.append(" missionId[" + this.getMissionId() + "],");
		result.append(" dirtyDatasetId[" + this.getDirtyDatasetId() + "],");
		result.append(" datasetId[" + this.getDatasetId() + "],");
		result.append(" instrumentId[" + this.getInstrumentId() + "],");
		result.append(" releaseId[" + this.getReleaseId() + "],");
		result.append(" revisionId[" + this.getRevisionId() + "],");
		
		return result.toString();
	}

	public final String getDirtyDatasetId() {
		return dirtyDatasetId;
	}

	public final void setDirtyDatasetId(String dirtyDatasetId) {
		this.dirtyDatasetId = dirtyDatasetId;
	}
}
