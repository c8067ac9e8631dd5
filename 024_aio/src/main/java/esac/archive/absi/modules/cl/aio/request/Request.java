/*
 * Base for client requests: it holds the input and output DataContainers, project details, the
 * user and a result bean, and offers prepare and execute as empty hooks. CredentialsRequest,
 * DataRequest and MetadataRequest override both, calling super.prepare first and running prepare
 * from execute before contacting the server.
 */
package esac.archive.absi.modules.cl.aio.request;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Request implements Serializable {
	private static final long serialVersionUID = 4991142584697710869L;
	
	static Logger logger = Logger.getLogger(Request.class);

	private DataContainer dataContainerInput;
	private DataContainer dataContainerOutput;
	private ProjectDetails projectDetails;
	private UserTO userTO;
	private IResultBean resultBean;

	public Request(DataContainer dataContainerInput, ProjectDetails projectDetails, UserTO userTOInput) {
		this.dataContainerInput = dataContainerInput;
		this.projectDetails = projectDetails;
		
		// The flag must not be null or the constructor throws. The check ignores case, so true and
		// True both match. The user object passed in is kept by reference.
		String isPasswordCrypted = EnvironmentDefs.getIS_PASSWORD_CRYPTED();
		if (isPasswordCrypted.toUpperCase().equals("TRUE")){
			userTOInput.setPassword(userTOInput.getPassword());
		}
		
		this.userTO = userTOInput;
	}

	public DataContainer getDataContainerInput() {
		return dataContainerInput;
	}

	public void setDataContainerInput(DataContainer dataContainerInput) {
		this.dataContainerInput = dataContainerInput;
	}

	public DataContainer getDataContainerOutput() {
		return dataContainerOutput;
	}

	public void setDataContainerOutput(DataContainer dataContainerOutpu) {
		this.dataContainerOutput = dataContainerOutpu;
	}

	public void setProjectDetails(ProjectDetails projectDetails) {
		this.projectDetails = projectDetails;
	}

	public ProjectDetails getProjectDetails() {
		return projectDetails;
	}

	public UserTO getUserTO() {
		return userTO;
	}

	public void setUserTO(UserTO userTO) {
		this.userTO = userTO;
	}

	/**
	 * This is empty so subclasses can call it first without effect; execute below likewise does
	 * nothing for a plain Request.
	 */
	public void prepare() throws Exception{
		
	}
	
	public void execute() throws Exception{
		
	}
	
	public IResultBean getResultBean() {
		return resultBean;
	}

	public void setResultBean(IResultBean resultBean) {
		this.resultBean = resultBean;
	}
}
