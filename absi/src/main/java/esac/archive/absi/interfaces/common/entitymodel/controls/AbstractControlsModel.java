package esac.archive.absi.interfaces.common.entitymodel.controls;

import esac.archive.absi.interfaces.common.entitymodel.ProjectModel;

/**
 * Base of the models of the archives: holds the entities of the controls model (users, groups,
 * logs), which every archive shares; a subclass adds its own entities as public fields.
 */
public abstract class AbstractControlsModel extends ProjectModel 
{
	private static final long serialVersionUID = 5694841663818109246L;
	
	/**
	 * Each field points at the entity's singleton, so every model instance shares the same entity
	 * objects, and a change to one is seen through all models.
	 */
	public final EDataRetrievalLog DATA_RETRIEVAL_LOG = EDataRetrievalLog.getInstance();

	public final EQueryLog QUERY_LOG = EQueryLog.getInstance();

	public final EAccessLog ACCESS_LOG = EAccessLog.getInstance();

	public final EUser USER = EUser.getInstance();

	public final EGroupUser GROUP_USER = EGroupUser.getInstance();

	public final EGroup GROUP = EGroup.getInstance();
	
	public final EStatsGroup STATS_GROUP = EStatsGroup.getInstance();
	
	public final EStatus STATUS = EStatus.getInstance();
	
	public final EOrigin ORIGIN = EOrigin.getInstance();

	protected AbstractControlsModel() {
	}
}
