/*
 * Requests data or postcard files from the server. The constructor fixes the compression, and
 * prepare turns the user, compression and input container into a RetrievalBean through
 * RetrievalBeanFactory. Execute runs prepare, passes that bean to the server, and keeps the
 * returned RetrievalResultbean for getRetrievalResultbean.
 */
package esac.archive.absi.modules.cl.aio.request;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.factory.RetrievalBeanFactory;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import org.apache.log4j.Logger;

public class DataRequest extends esac.archive.absi.modules.cl.aio.request.Request {
	static Logger logger = Logger.getLogger(DataRequest.class);
	
	private RetrievalBean retrievalBean;
	/**
	 * Defaults to TAR and is replaced only when the input container names a compression.
	 */
	private String compression = "TAR";
	private RetrievalResultbean retrievalResultbean;
		
	public DataRequest(DataContainer dataContainerInput, ProjectDetails projectDetails, UserTO userTOInput){
		super(dataContainerInput, projectDetails, userTOInput);
		
		if (dataContainerInput.getCompression() != null)
			compression = dataContainerInput.getCompression();
	}
	
	public void prepare() throws Exception{
		super.prepare();
		retrievalBean = RetrievalBeanFactory.getRetrievalBean(this.getUserTO(), compression, getDataContainerInput());
		logger.info(retrievalBean.toString());
	}
	
	public void execute() throws Exception{
		this.prepare();
		
		logger.info("getDataContainerInput().getRequestType()" + getDataContainerInput().getRequestType());
		retrievalResultbean = callServer(retrievalBean, this.getUserTO());
	}
	
	public RetrievalResultbean getRetrievalResultbean(){
		return retrievalResultbean;
	}
	
	public RetrievalResultbean callServer(RetrievalBean retrievalBean, UserTO userTO) throws Exception{
		return doAction(retrievalBean, userTO, getDataContainerInput().getRequestType());
	}
	
	/**
	 * The match is exact and case-sensitive, so only POSTCARD selects postcards while lowercase
	 * postcard or any other type goes to doRetrieveData. A null type throws before either call.
	 */
	public RetrievalResultbean doAction(RetrievalBean retrievalBean, UserTO userTO, String requestType) throws Exception{
		// The forms with the synchronous flag return the RetrievalResultbean with the data
		// locations that DataDisplay reads.
		if (requestType.equals("POSTCARD"))
			return (EnvironmentDefs.getProjectClassesFactory().getServer()).doRetrievePostcards(retrievalBean, userTO, true);
		else
			return (EnvironmentDefs.getProjectClassesFactory().getServer()).doRetrieveData(retrievalBean, userTO, true);
	}
}
