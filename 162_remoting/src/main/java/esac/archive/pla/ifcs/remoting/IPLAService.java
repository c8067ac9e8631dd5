/*
 * Declares the remote operations of the service as an extension of IArchiveService. Logins return
 * a UserTO. Query variants take a QueryBean with the caller's UserTO, and usually a QueryLogTO,
 * and return result beans. Access and query logs can be inserted. Retrievals return String
 * results, a target name can be resolved to equatorial coordinates, and ODs intersecting a shape
 * and a user's authorized files can be looked up. Every method declares RemoteServiceException.
 * AuthorizationException is declared by the query, retrieval and OD-intersection methods, and
 * QuotaExceededException only by the three retrieval methods.
 */
package esac.archive.pla.ifcs.remoting;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.geometry.EquatorialCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.IShape;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.common.model.utils.IntegerRangeList;

import java.util.List;
import java.util.Map;

public interface IPLAService extends IArchiveService {

    /**
     * The only login that declares UnknownUserException, so callers must handle an unrecognised
     * user apart from a remote failure.
     */
    public UserTO doLogin(UserTO user) throws UnknownUserException, RemoteServiceException;

    /**
     * Takes a UserTO for the anonymous caller and, unlike doLogin, declares no unknown-user case.
     */
    public UserTO doAnonymousLogin(UserTO anonymousUserTO) throws RemoteServiceException;

    public IResultBean doExecuteQuery(QueryBean query, UserTO user, QueryLogTO queryLog) throws RemoteServiceException, AuthorizationException;

    /**
     * Differs from doExecuteQuery only by the extra IEntity catalog argument.
     */
    public IResultBean doExecuteTwoStepsQuery(QueryBean query, IEntity catalog, UserTO user, QueryLogTO queryLog) throws RemoteServiceException, AuthorizationException;

    public IResultBean doGetSourcesPlusThumbnailsAndDocs(QueryBean query, UserTO user, QueryLogTO queryLog) throws RemoteServiceException, AuthorizationException;

    /**
     * Returns a map from String keys to result beans rather than a single bean, with attrGrouping
     * passed as the Attribute for the grouping.
     */
    public Map<String, IResultBean> doGetGroupedSourcesPlusThumbnailsAndDocs(QueryBean query, UserTO user, QueryLogTO queryLog, Attribute attrGrouping) throws RemoteServiceException, AuthorizationException;

    public IResultBean doExecuteQueryPlusOdsAndDocs(QueryBean query, UserTO user, QueryLogTO queryLog, Attribute attrTargetName, Attribute attrTargetType, Attribute attrResultType) throws RemoteServiceException, AuthorizationException;

    public IResultBean doExecuteQueryPlusDocs(QueryBean query, Attribute attributes, UserTO user, QueryLogTO queryLog) throws RemoteServiceException, AuthorizationException;

    /**
     * Both log inserts return nothing and declare no AuthorizationException.
     */
    public void doInsertAccessLog(AccessLogTO accessLog) throws RemoteServiceException;

    public void doInsertQueryLog(QueryLogTO queryLog) throws RemoteServiceException;

    /**
     * Overload of doExecuteQuery that takes no QueryLogTO argument.
     */
    public IResultBean doExecuteQuery(QueryBean query, UserTO user) throws RemoteServiceException, AuthorizationException;

    /**
     * These three retrieval methods are the only ones that declare QuotaExceededException.
     */
    public String doRetrieveData(RetrievalBean retrievalBean, UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException;

    public List<String> doRetrievePostcards(RetrievalBean queryRetrieval, UserTO userTO) throws RemoteServiceException, QuotaExceededException, AuthorizationException;

    public String doShoppingBasketCheckOut(RetrievalBean retrivalBean, UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException;

    /**
     * Needs no UserTO or QueryLogTO and declares only RemoteServiceException, returning
     * EquatorialCoordinates for the given name and resolver identifier.
     */
    public EquatorialCoordinates doResolveTarget(String targetName, String resolverID) throws RemoteServiceException;

    /**
     * The result is an IntegerRangeList rather than a result bean; it takes a shape, a list of
     * FrequencyTO and a query log, but no user.
     */
    public IntegerRangeList doGetIntersectingODs(IShape shape, List<FrequencyTO> targetFrequencies, QueryLogTO queryLog) throws RemoteServiceException, AuthorizationException;

    /**
     * Declares no AuthorizationException, unlike the query methods, even though it takes a user.
     */
    public List<FileTO> doGetAuthorizedFiles(UserTO user, QueryLogTO queryLog) throws RemoteServiceException;

}
