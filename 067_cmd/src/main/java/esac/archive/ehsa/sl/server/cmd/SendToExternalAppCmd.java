/*
 * Builds the URL that asks the archive's metadata page for the products of one observation,
 * returned as a VOTable. execute appends a fixed path and query string to the stored base URL, the
 * observation id and a filter chosen by product level.
 */
package esac.archive.ehsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;

import java.rmi.RemoteException;

public class SendToExternalAppCmd implements IRequestManagerCommand {
	
	protected String observationOid;
	protected String aioUrl;
	protected String productLevel;
	
	public SendToExternalAppCmd(String observationOid, String aioUrl, String productLevel){
		this.aioUrl = aioUrl;
		this.productLevel = productLevel;
		this.observationOid = observationOid;
		
	}
	
	public String execute() throws RemoteException, RemoteServiceException {
		// execute overwrites aioUrl with the result, so a second call appends the whole suffix
		// again. With the id 42 and the level "Level 1" the URL ends
		// "observation_oid=42&QUERY=DISTRIBUTION_PATH%3D%3D%27/level1%27", which decodes to
		// DISTRIBUTION_PATH=='/level1'.
		aioUrl = aioUrl + "jsp/metadata.jsp?RESOURCE_CLASS=product&RETURN_TYPE=VOTABLE&observation_oid="+observationOid+getQueryByProductLevel(productLevel);
		return aioUrl;
	}
	
	private String getQueryByProductLevel(String level){
		//For products belonging to a specific level
		String query = "&QUERY=";		
		// The match is exact and case-sensitive; a level that matches no branch leaves just
		// "&QUERY=", and a null level throws NullPointerException.
		if(level.equals("Auxiliary")){
			query += "DISTRIBUTION_PATH%3D%3D%27/auxiliary%27";
		}else if(level.equals("Calibration")){
			query += "DISTRIBUTION_PATH%3D%3D%27/calibration%27";
		}else if(level.equals("Level 1")){
			query += "DISTRIBUTION_PATH%3D%3D%27/level1%27";
		}else if(level.equals("Level 2")){
			query += "DISTRIBUTION_PATH%3D%3D%27/level2%27";
		}else if(level.equals("Level 0")){
			query += "DISTRIBUTION_PATH%3D%3D%27/level0%27";
		}else if(level.equals("Level 0.5")){
			query += "DISTRIBUTION_PATH%3D%3D%27/level0_5%27";
		}else if(level.equals("All")){
			query += "HCSS_CLASS_TYPE+like+%27%25ObservationContext%25%27";
		}
		return query;
	}
}
