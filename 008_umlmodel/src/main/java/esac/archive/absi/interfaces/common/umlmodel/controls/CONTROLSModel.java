/*
 * Gathers the control-area entity descriptors into one model object whose public fields each hold
 * the shared singleton of one entity class, so callers reach every entity through a single lazily
 * created instance.
 */
package esac.archive.absi.interfaces.common.umlmodel.controls;

import esac.archive.absi.interfaces.common.umlmodel.ProjectModel;

public final class CONTROLSModel extends ProjectModel 
{
	private static final long serialVersionUID = 5694841663818109246L;
	
	public final EDataRetrievalLog DATA_RETRIEVAL_LOG = EDataRetrievalLog.getInstance();

	public final EQueryLog QUERY_LOG = EQueryLog.getInstance();

	public final EAccessLog ACCESS_LOG = EAccessLog.getInstance();

	public final EUser USER = EUser.getInstance();

	public final EGroupUser GROUP_USER = EGroupUser.getInstance();

	public final EGroup GROUP = EGroup.getInstance();
	
	public final EStatsGroup STATS_GROUP = EStatsGroup.getInstance();
	
	public final EStatus STATUS = EStatus.getInstance();
	
	public final EOrigin ORIGIN = EOrigin.getInstance();
	
	/**
	 * Stays null until the first getInstance call creates the model.
	 */
	private static CONTROLSModel instance = null;
	
	
	private CONTROLSModel(){
	}
	
	/**
	 * Singleton instantiation.
	 * 
	 * @return CONTROLSModel
	 */
	public static CONTROLSModel getInstance() {
		// The first call creates the model, and later calls return that same object.
		if (instance == null) {
			instance = new CONTROLSModel();
		}
		return instance;
	}
}
