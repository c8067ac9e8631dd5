/*
 * Runs a metadata query against the server and turns the answer into an output DataContainer.
 * Prepare builds a QueryBean from the input container, either from its ADQL text or from its
 * separate select parts. Execute runs prepare, marks the user with origin AIO, sends the query
 * through doAction, and stores the translated result as the request's output container.
 */
package esac.archive.absi.modules.cl.aio.request;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.Translator;
import esac.archive.absi.modules.common.adqltoquerybean.QueryBeanFactory;
import esac.archive.absi.modules.common.querybean.QueryBean;

import org.apache.log4j.Logger;

public class MetadataRequest extends Request {
	private static final long serialVersionUID = 1111472295622776147L;

	static Logger logger = Logger.getLogger(MetadataRequest.class);
	
	private QueryBean queryBean;
	/**
	 * This is its own field, separate from the one in Request; the accessors below override the
	 * base ones, so for this class the base field stays unset.
	 */
	private IResultBean resultBean;
	
	public MetadataRequest (DataContainer dataContainerInput, ProjectDetails projectDetails, UserTO userTOInput){
		super(dataContainerInput, projectDetails, userTOInput);
	}
	
	public void prepare() throws Exception{
		super.prepare();
		QueryBeanFactory queryBeanFactory = new QueryBeanFactory();
		String adqlQuery = getDataContainerInput().getAdqlQuery();
		
		// Any non-empty ADQL text wins and the distinct, fields, where and order settings are
		// ignored; an empty string falls back to them, and a null query throws.
		if (!adqlQuery.equals(""))
			queryBean = queryBeanFactory.getQueryBean(getDataContainerInput().getAdqlQuery(), 
														getDataContainerInput().getPaginationQB(), 
														getDataContainerInput().getResourceClass()
														);					
		else
			queryBean = queryBeanFactory.getQueryBean(getDataContainerInput().getDistinct(),
														getDataContainerInput().getFields(),
														getDataContainerInput().getWhereQuery(),
														getDataContainerInput().getOrderByList(),
														getDataContainerInput().getOrderCriteria(), 
														getDataContainerInput().getResourceClass(),
														getDataContainerInput().getPaginationQB()
														);
	}
	
	public void execute() throws Exception{
		prepare();
		
		UserTO userTO = this.getUserTO();
		// This changes the request's own UserTO object, since getUserTO returns the stored
		// reference.
		userTO.setOrigin("AIO");
		resultBean = doAction(queryBean, userTO);
		this.setDataContainerOutput(Translator.translateResultBean(getDataContainerInput(), resultBean));
	}
	
	public QueryBean getQueryBean() {
		return queryBean;
	}

	public void setQueryBean(QueryBean queryBean) {
		this.queryBean = queryBean;
	}
	

	public IResultBean getResultBean() {
		return resultBean;
	}

	public void setResultBean(IResultBean resultBean) {
		this.resultBean = resultBean;
	}

	public IResultBean doAction(QueryBean queryBean, UserTO userTO) throws Exception{
		return (EnvironmentDefs.getProjectClassesFactory().getServer()).doExecuteQuery(queryBean, userTO);
	}
}
