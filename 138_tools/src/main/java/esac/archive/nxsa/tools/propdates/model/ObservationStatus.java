/*
 * Records whether handling succeeded for one pair of proposal and OTAC identifiers; success is
 * false until setSuccess is called.
 */
package esac.archive.nxsa.tools.propdates.model;

public class ObservationStatus {
	
	private String propID;
	private String otacID;
	private boolean success;
	
	public String getOtacID() {
		return otacID;
	}
	public void setOtacID(String otacID) {
		this.otacID = otacID;
	}
	public boolean isSuccess() {
		return success;
	}
	public String getPropID() {
		return propID;
	}
	public void setPropID(String propID) {
		this.propID = propID;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	/**
	 * Produces, for example, OBS_STATUS --> [propID=P1], [OTAC_ID=O1], [Success=true]; a null
	 * field prints as null.
	 */
	@Override
	public String toString() {
		StringBuffer sb=new StringBuffer("OBS_STATUS --> ");
		sb.append("[propID=").append(propID).append("], ");
		sb.append("[OTAC_ID=").append(otacID).append("], ");
		sb.append("[Success=").append(success).append("]");		
		return sb.toString();
	}
	
}
