/*
 * Declares a remote service contract, extending the general archive service, for logging in,
 * running extended queries, writing access and query logs, resolving target names to equatorial
 * coordinates and fetching files. Six of its seven operations take the caller's UserTO. All of
 * them can fail with RemoteServiceException, and three also declare AuthorizationException.
 */
package esac.archive.pla.ifcs.remoting;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.common.querybean.geometry.IShape;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates;
import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.common.model.utils.ExtendedQueryBean;
import esac.archive.pla.common.model.utils.IntegerRangeList;

import java.util.List;
import java.util.Map;

public interface IPLAService extends IArchiveService {
	/**
	 * Returns a UserTO rather than void, so callers should carry on with the returned object.
	 */
	public UserTO doAnonymousLogin(UserTO user) throws RemoteServiceException;

	public IResultBean doExecuteExtendedQuery(ExtendedQueryBean queryBean, UserTO user) throws RemoteServiceException, AuthorizationException;

	/**
	 * Same query as the plain variant, but the results come back as a map of result beans, with
	 * keys typed only as Object.
	 */
	public Map<Object , IResultBean> doExecuteGroupedExtendedQuery(ExtendedQueryBean queryBean, UserTO user, Attribute groupingAttribute) throws RemoteServiceException, AuthorizationException;
	
	public void doInsertAccessLog(UserTO user) throws RemoteServiceException;

	public void doInsertQueryLog(UserTO user) throws RemoteServiceException;

	public EquatorialCoordinates doResolveTarget(String targetName, String nameServer) throws RemoteServiceException;

	/**
	 * Answers with an IntegerRangeList, so matches come back as integer ranges rather than single
	 * values.
	 */
	public IntegerRangeList doGetIntersectingODs(IShape shape, List<FrequencyTO> freqList, UserTO user) throws RemoteServiceException, AuthorizationException;

	/**
	 * Takes a QueryLogTO alongside the user, and unlike the query methods declares no
	 * AuthorizationException.
	 */
	public List<FileTO> doGetAuthorizedFiles(UserTO user, QueryLogTO query)  throws RemoteServiceException;

}
