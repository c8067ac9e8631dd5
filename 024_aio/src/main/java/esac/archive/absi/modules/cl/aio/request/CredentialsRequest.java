/*
 * Performs a login round trip: execute sends the captured user to the server's doLogin, stamps the
 * returned user with origin AIO, and stores it back as the request's user, also readable through
 * getUserTOOutput.
 */
package esac.archive.absi.modules.cl.aio.request;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;

import org.apache.log4j.Logger;

public class CredentialsRequest extends Request {
	private static final long serialVersionUID = 2222472295622776147L;

	static Logger logger = Logger.getLogger(CredentialsRequest.class);
	
	private UserTO userTOInput;
	private UserTO userTOOutput;
	
	public CredentialsRequest (DataContainer dataContainerInput, ProjectDetails projectDetails, UserTO userTOInput){
		super(dataContainerInput, projectDetails, userTOInput);
		// The user is captured once here, so a setUserTO call made before execute does not change
		// what is sent to the server.
		this.userTOInput = getUserTO();
	}
	
	public void prepare() throws Exception{
		super.prepare();
	}
	
	public void execute() throws Exception{
		prepare();
		userTOOutput = doAction(userTOInput);
		userTOOutput.setOrigin("AIO");
		setUserTO(userTOOutput);
	}
	
	public UserTO getUserTOOutput(){
		return userTOOutput;
	}
	
	public UserTO doAction(UserTO userTO) throws Exception{
		return ((EnvironmentDefs.getProjectClassesFactory().getServer()).doLogin(userTO));
	}
}
