package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Comparison.Type;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.utils.EffectiveBeamsQueryBean;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.AncDataProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.CatalogProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.CosmoProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.DocProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.EffectiveBeamsProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.FileProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.IProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.MapProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.OpFileProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.PoshProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.RepMapProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.ScienceTimelineProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.SoftwareProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.SourceProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.TimelineProductType;
import esac.archive.pla.common.model.utils.RepMapQueryBean;
import esac.archive.pla.dl.pladd.cmd.DoGetEffectiveBeamsCommand;
import esac.archive.pla.dl.pladd.cmd.DoMapReprojectionCommand;
import esac.archive.pla.dl.pladd.util.PladdConstants;
import esac.archive.pla.dl.pladd.util.PladdUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Class to manage functions relative to the data retrieval
 */
public class DataRetrievalCollector {
    static Logger logger = Logger.getLogger (DataRetrievalCollector.class);

    private PlaQueryManagerWrapper plaQueryManagerWrapper;
    private final static PLAModel PLAMODEL = PLAModel.getInstance ();
    final int MAX_ENTRIES = 10;
    /**
     * Access-ordered LinkedHashMap (third argument true) used as an LRU cache: every get moves the
     * entry to the tail, so the eldest entry is the least recently used. The initial capacity of
     * MAX_ENTRIES + 1 with load factor 0.75 only sizes the table. The map is not synchronized, so
     * concurrent callers of one collector share it without locking.
     */
    private LinkedHashMap<RetrievalElement, RetrievedDataModel> dataMapCache = new LinkedHashMap<RetrievalElement, RetrievedDataModel> (MAX_ENTRIES + 1, 0.75F, true) {
        private static final long serialVersionUID = 4846154436403296509L;
        @Override
        public boolean removeEldestEntry (Map.Entry eldest) {
            // Evicts after each put once the map holds more than MAX_ENTRIES. With MAX_ENTRIES =
            // 10, the 11th distinct key drops the least recently used one, so the map never holds
            // more than 10 entries after a put returns.
            return this.size () > MAX_ENTRIES;
        }
    };

    public DataRetrievalCollector (PlaQueryManagerWrapper inputQueryManagerWrapper){
        this.plaQueryManagerWrapper = inputQueryManagerWrapper;
    }

    /**
     * Retrieves the data depending on the retrieval type (postcard or product) specified
     * @param retrievalElement
     *     A RetrievalElement that identifies a set of files to pack or retrieve
     * @param user
     *     A UserTo that is the user triggering the retrieval
     * @return RetrievedDataModel
     *     The collected data
     * @throws Exception
     */
    public RetrievedDataModel collectData (RetrievalElement retrievalElement, UserTO user) throws Exception{
        logger.debug ("Into DataRetrievalCollector.collectData(" + retrievalElement + "," + user + ")");

        // Cache hits rely on RetrievalElement equality and hashCode. Because the map is
        // access-ordered, containsKey does not refresh recency but the following get does. A
        // cached null value would also count as a hit and be returned as null.
        if (dataMapCache.containsKey (retrievalElement)){
            logger.info ("[collectData] Getting data from cache. Key: " + retrievalElement.hashCode ());

            return dataMapCache.get (retrievalElement);
        }
        RetrievedDataModel data = null;
        // The cast and equalsIgnoreCase throw if "RetrievalType" is missing or not a String. Any
        // value other than "POSTCARD" in any letter case, including an unknown one, falls through
        // to product retrieval.
        if (((String)retrievalElement.getValue ("RetrievalType")).equalsIgnoreCase ("POSTCARD")){
            data = getPostcardPaths (retrievalElement, user);
        } else{
            data = getProductPaths (retrievalElement, user);
        }
        // The logged size is the count before this put. Eviction happens inside put, so the map
        // may momentarily hold 11 entries before dropping back to 10.
        logger.info ("Storing data in cache " + retrievalElement.hashCode () + " (Number of elements: " + dataMapCache.size () + ")");
        // Results are cached per element regardless of user. A later call with the same element
        // but a different user gets the first user's data, so authorization has to be checked
        // separately, as isPrivate does.
        dataMapCache.put (retrievalElement, data);

        return data;
    }

    /**
     *  Checks if a product is private or not
     * @param retrievalElement
     *     A RetrievalElement that identifies a set of files to pack or retrieve
     * @param user
     *     A UserTo that is the user triggering the retrieval
     * @return A boolean that indicates if the product is private for the user
     */
    public Boolean isPrivate (RetrievalElement retrievalElement, UserTO user) throws Exception{
        logger.debug ("Into DataRetrievalCollector.isPrivate");
        // Reuses cached data when present, otherwise collectData fills the cache as a side effect.
        // The authorization check below therefore runs against whatever result was cached, even if
        // it was collected for another user.
        RetrievedDataModel data = dataMapCache.get (retrievalElement) == null ? collectData (retrievalElement, user) : dataMapCache.get (retrievalElement);

        // Decides privacy from the collected result items, not from the request. An empty result
        // still goes through the policy check.
        return plaQueryManagerWrapper.checkAuthorizationPolicy (user, data.getItems ());
    }


    /**
     * Returns the product type of a given RetrievalElement
     *
     * @param retrievalElement
     *     A RetrievalElement that identifies a set of files to pack or retrieve
     * @return IProductType
     *     The RetrievalElement's IProductType.
     */
    private IProductType getProductType (RetrievalElement retrievalElement){
        // Throws ClassCastException if "ProductType" holds something that is not an IProductType.
        // A missing key yields null, which the callers then dereference.
        return (IProductType) retrievalElement.getValue ("ProductType");
    }

    /**
     * Returns the set of products for a given RetrievalElement in case of postcard retrieval
     *
     * @param retrievalElement
     *     A RetrievalElement that identifies a set of files to pack or retrieve
     * @param user
     *     A UserTo that is the user triggering the retrieval
     * @return RetrievedDataModel
     *     A RetrievedDataModel grouping the query result for the postcards
     * @throws Exception
     */
    public RetrievedDataModel getPostcardPaths (RetrievalElement retrievalElement, UserTO user) throws Exception{
        logger.info ("[getPostcardPaths] Retrieving data [" + retrievalElement.toString () + "]");
        IProductType productType = getProductType (retrievalElement);
        RetrievedDataModel data = new RetrievedDataModel ();

        // Only map and source postcards exist. Any other type is logged and yields an empty model
        // rather than an exception, so callers cannot tell invalid input from no postcards.
        if (!productType.equals (MapProductType.MAP) && !productType.equals (SourceProductType.SOURCE)){
            logger.error ("[getPostcardPaths] Invalid RetrievalElement: " + retrievalElement.toString ());
            return data;
        }

        ResultBean result;
        if (productType.equals (MapProductType.MAP)){
            // The postcard entity is filtered by the owning product's oid attribute (MAP_OID or
            // SOURCE_OID). The oid value is read with the product type's own oid key.
            result = this.executeQuery (PLAMODEL.POSTCARD, PLAMODEL.MAP.MAP_OID, retrievalElement.getValue (productType.getOidKey ()), user);
        } else{
            result = this.executeQuery (PLAMODEL.POSTCARD, PLAMODEL.SOURCE.SOURCE_OID, retrievalElement.getValue (productType.getOidKey ()), user);
        }

        data.addResultBean (result, PLAMODEL.POSTCARD.FILE, PLAMODEL.POSTCARD.POSTCARD_ID, PLAMODEL.POSTCARD.DISTRIBUTION_PATH);

        return data;
    }

    /**
     * Returns the set of products for a given RetrievalElement depending on the type (e.g. Map, catalog...)
     *
     * @param retrievalElement
     *     A RetrievalElement that identifies a set of files to pack or retrieve
     * @param user
     *     A UserTo that is the user triggering the retrieval
     * @return RetrievedDataModel
     *     A RetrievedDataModel grouping the query result
     * @throws Exception
     */
    public RetrievedDataModel getProductPaths (RetrievalElement retrievalElement, UserTO user) throws Exception{
        // There're specific cases where no oid key can be specified
        // because the query consists of the oid of another entity.

        IProductType productType = getProductType (retrievalElement);
        // Types with no oid key get a null oid, which the type-specific methods then pass into
        // literals. The cast throws if the stored value under the key is not a Long.
        Long oidKey = (productType.getOidKey () == null ? null : (Long) retrievalElement.getValue (productType.getOidKey ()));

        // Order matters: the instanceof and equals checks are tested top to bottom, and the first
        // match wins. A type that satisfies more than one branch is handled only by the earliest.
        // DocProductType, FileProductType and SoftwareProductType are matched on a single
        // constant, so their other constants reach the error branch.
        if (productType instanceof MapProductType){
            return getMapProducts (productType, oidKey, user);
        } else if (productType instanceof RepMapProductType){
            // The reprojection parameters travel inside the element under "REP_MAP_QUERY_BEAN" and
            // are cast unchecked.
            RepMapQueryBean repMapQB = (RepMapQueryBean) retrievalElement.getValue ("REP_MAP_QUERY_BEAN");
            return getRepMapProduct (oidKey, repMapQB, user);
        } else if (productType instanceof EffectiveBeamsProductType){
            EffectiveBeamsQueryBean effBeamQB = (EffectiveBeamsQueryBean) retrievalElement.getValue ("EFFECTIVE_BEAMS_QUERY_BEAN");
            return getEffectiveBeamsProduct (effBeamQB, user);
        } else if (productType instanceof PoshProductType){
            return getPoshProducts (productType, oidKey, user);
        } else if (productType.equals (DocProductType.DOCUMENT)){
            return getDocumentProducts (oidKey, user);
        } else if (productType.equals (FileProductType.FILE)){
            return getFileProducts (oidKey, user);
        } else if (productType instanceof CatalogProductType){
            return getCatalogProducts (productType, oidKey, user);
        } else if (productType instanceof TimelineProductType || productType instanceof ScienceTimelineProductType){
            return getTimelineProducts (productType, oidKey, user);
        } else if (productType instanceof OpFileProductType){
            return getOpFileProducts (productType, oidKey, user);
        } else if (productType instanceof AncDataProductType){
            return getAncDataProducts (productType, oidKey, user);
        } else if (productType instanceof CosmoProductType){
            return getCosmoProducts (productType, oidKey, user);
        } else if (productType.equals (SoftwareProductType.FILE)){
            return getSoftwareProducts (oidKey, user);
        } else{
            // Unknown product types produce an empty model instead of failing. Because collectData
            // caches whatever is returned, this empty result is cached too.
            logger.error ("Invalid RetrievalElement identifier: " + retrievalElement.toString ());

            return new RetrievedDataModel ();
        }
    }

    /**
     * Retrieves the map, map document or all
     * @param productType
     *     The product to retrieve
     * @param oid
     *     The oid key to query for related products
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getMapProducts (IProductType productType, Long oid, UserTO user) throws Exception{
        logger.info ("[getMapProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel ();

        // ALL adds both the map files and the map documents. Documents are filtered by MAP_OID, so
        // only documents linked to this map are returned.
        if (productType.equals (MapProductType.MAP) || productType.equals (MapProductType.ALL)){
            data.addResultBean (this.executeQuery (PLAMODEL.MAP, PLAMODEL.MAP.MAP_OID, oid, user), PLAMODEL.MAP.FILE, PLAMODEL.MAP.MAP_ID, PLAMODEL.MAP.DISTRIBUTION_PATH);
        }
        if (productType.equals (MapProductType.DOCUMENT) || productType.equals (MapProductType.ALL)){
            data.addResultBean (this.executeQuery (PLAMODEL.DOCUMENT, PLAMODEL.MAP.MAP_OID, oid, user), PLAMODEL.DOCUMENT.FILE, PLAMODEL.DOCUMENT.DOCUMENT_ID, PLAMODEL.DOCUMENT.DISTRIBUTION_PATH);
        }

        return data;
    }

    /**
     * Retrieves the reprojected map based on original map
     * @param oid
     *     The map oid
     * @param repMapQueryBean
     *     The query bean grouping all the required information for reprojection
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getRepMapProduct (Long oid, RepMapQueryBean repMapQueryBean, UserTO user) throws Exception{
        logger.info ("[getRepMapProduct] about to reproject map: " + oid);

        ResultBean map = this.executeQuery (PLAMODEL.MAP, PLAMODEL.MAP.MAP_OID, oid, user);
        // Only the first row is used and it must be a MapTO. An empty or differently typed result
        // fails fast before any file work.
        if (map == null || map.size () == 0 || !(map.getResultBeanItems ().get (0) instanceof MapTO)){
            throw new IllegalArgumentException ("Original map not found for map_oid=" + oid);
        }

        MapTO originalMap = (MapTO) map.getResultBeanItems ().get (0);
        File inputMapFile = null;
        File outputMapFile = null;
        String dir = null;

        // Prefers the pre-unzipped copy. The output directory is derived by regex-replacing the
        // unzipped-maps directory name with the reprojection directory name in the parent path.
        // replaceAll treats the constant as a regular expression and replaces every occurrence in
        // the path.
        if (originalMap.getUnzippedMapPath () != null && originalMap.getUnzippedMapPath ().length () > 0){
            inputMapFile = new File (originalMap.getUnzippedMapPath ());
            dir = inputMapFile.getParent ().replaceAll (PladdConstants.UNZIPPED_MAPS_DIR, PladdConstants.REP_MAPS_DIR);
        } else{
            logger.info ("[getRepMapProduct] UnzippedMapPath attribute is null,using the original file");
            inputMapFile = new File (originalMap.getFile (), originalMap.getMapId ());
            // Without an unzipped copy, the original file is used only if it is not compressed.
            // Reprojecting a compressed input is rejected here.
            if (PladdUtils.isCompressed (inputMapFile.getAbsolutePath ())){
                throw new IllegalArgumentException ("Original map is compressed; system may crash");
            }
            dir = inputMapFile.getParent ().replaceAll (PladdConstants.MAPS_DIR, PladdConstants.REP_MAPS_DIR);
        }
        // The output name is the timestamp-prefixed input name. For example, input "m.fits"
        // becomes "Rep_<formatted date>_m.fits", so repeated requests for the same map write
        // separate files unless the formatter repeats a value.
        outputMapFile =
                new File (dir, MessageFormat.format ("Rep_{0}_{1}", PladdConstants.DATE_REP_MAP_FORMATTER.format (new Date ()), inputMapFile.getName ()));

        logger.info ("[getRepMapProduct] About to reproject :" + inputMapFile + " to " + outputMapFile);

        DoMapReprojectionCommand mapRepCmd = new DoMapReprojectionCommand (inputMapFile, outputMapFile, repMapQueryBean);
        // Runs synchronously. Its result is not checked, so any failure has to surface as an
        // exception.
        mapRepCmd.execute ();

        logger.info ("[getRepMapProduct] Map reprojection done!");
        FilePath outpuMapFilePath = new FilePath (outputMapFile.getAbsolutePath (), FilePath.FILELOCATION);
        // The reprojected file inherits the original map's distribution path so it is packed under
        // the same location.
        outpuMapFilePath.setProperty ("distribution_path", originalMap.getDistributionPath ());

        // Returns the generated file path together with the original map result, so authorization
        // is checked against the original map item.
        return new RetrievedDataModel (outpuMapFilePath, map);
    }

    /**
     * Retrieves the effective beams for the given release
     * @param effBeamQB
     *     The query bean grouping all the required information for effective beams extraction
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getEffectiveBeamsProduct (EffectiveBeamsQueryBean effBeamQB, UserTO user) throws Exception{
        logger.info ("[getEffectiveBeamsProduct] about to get effective beams: " + effBeamQB.toString ());

        DoGetEffectiveBeamsCommand effBeamsCmd = new DoGetEffectiveBeamsCommand (effBeamQB);

        // Path to the extracted effective beams
        String effBeamPath = effBeamsCmd.execute ();

        logger.info ("[getEffectiveBeamsProduct] Effective beams extracted : " + effBeamPath);

        FilePath effBeamFilePath = new FilePath (effBeamPath, FilePath.FILELOCATION);
        effBeamFilePath.setProperty ("distribution_path", PladdConstants.EFFECTIVE_BEAMS_DISTR_PATH);

        // Dummy RESULT BEAN
        ResultBean releaseResultBean = new ResultBean ();
        releaseResultBean.addItem (effBeamQB.getReleaseTO ());

        return new RetrievedDataModel (effBeamFilePath, releaseResultBean);
    }

    /**
     * Retrieves the POSH catalog, the POSH document or both
     * @param productType
     *     The product to retrieve
     * @param oid
     *     The oid key to query for related products
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getPoshProducts (IProductType productType, Long oid, UserTO user) throws Exception{
        logger.info ("[getPoshProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel ();
        // POSH retrieval ignores the oid and selects by file type alone. Every POSH file of the
        // chosen type is returned.
        if (productType.equals (PoshProductType.CATALOG) || productType.equals (PoshProductType.ALL)){
            data.addResultBean (
                this.executeQuery (
                    PLAMODEL.POSH, PLAMODEL.POSH.FILE_TYPE, PlaRetrievalConstants.PoshProductType.CATALOG
                        .getPoshType (), user), PLAMODEL.POSH.FILE, PLAMODEL.POSH.FILE_ID, PLAMODEL.POSH.DISTRIBUTION_PATH);
        }
        if (productType.equals (PoshProductType.DOCUMENT) || productType.equals (PoshProductType.ALL)){
            data.addResultBean (
                this.executeQuery (
                    PLAMODEL.POSH, PLAMODEL.POSH.FILE_TYPE, PlaRetrievalConstants.PoshProductType.DOCUMENT.getPoshType (), user), PLAMODEL.POSH.FILE,
                    PLAMODEL.POSH.FILE_ID, PLAMODEL.POSH.DISTRIBUTION_PATH);

        }

        return data;
    }

    /**
     * Retrieves the documents based on document oid
     * @param oid
     *     The document oid
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getDocumentProducts (Long oid, UserTO user) throws Exception{
        logger.info ("[getDocuments] retrieving...");

        return new RetrievedDataModel (
            this.executeQuery (PLAMODEL.DOCUMENT, PLAMODEL.DOCUMENT.DOCUMENT_OID, oid, user), PLAMODEL.DOCUMENT.FILE, PLAMODEL.DOCUMENT.DOCUMENT_ID,
                PLAMODEL.DOCUMENT.DISTRIBUTION_PATH);
    }

    /**
     * Retrieves the file based on file oid
     * @param oid
     *     The file oid
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getFileProducts (Long oid, UserTO user) throws Exception{
        logger.info ("[getFileProducts] retrieving...");

        return new RetrievedDataModel (this.executeQuery (PLAMODEL.FILE, PLAMODEL.FILE.FILE_OID, oid, user), PLAMODEL.FILE.FILE, PLAMODEL.FILE.FILE_ID,
            PLAMODEL.FILE.DISTRIBUTION_PATH);
    }

    /**
     * Retrieves the software files based on software oid
     * @param oid
     *     The software oid
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getSoftwareProducts (Long oid, UserTO user) throws Exception{
        logger.info ("[getSoftwareProducts] retrieving...");

        return new RetrievedDataModel (
            this.executeQuery (PLAMODEL.SOFTWARE, PLAMODEL.SOFTWARE.SOFTWARE_OID, oid, user), PLAMODEL.SOFTWARE.FILE, PLAMODEL.SOFTWARE.FILE_ID,
                PLAMODEL.SOFTWARE.DISTRIBUTION_PATH);
    }


    /**
     * Retrieves the source list, general documentation, notes and postcards for a given catalog or gathers all
     * @param productType
     *     The product to retrieve
     * @param oid
     *     The oid key to query for related products
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getCatalogProducts (IProductType productType, Long oid, UserTO user) throws Exception{
        logger.info ("[getCatalogProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel ();
        if (productType.equals (CatalogProductType.SOURCE_LIST) || productType.equals (CatalogProductType.ALL)){
            data
                    .addResultBean (
                        this.executeQuery (PLAMODEL.SOURCE_LIST, PLAMODEL.SOURCE_LIST.SOURCE_LIST_OID, oid, user), PLAMODEL.SOURCE_LIST.FILE,
                        PLAMODEL.SOURCE_LIST.NAME, PLAMODEL.SOURCE_LIST.DISTRIBUTION_PATH);
        }
        if (productType.equals (CatalogProductType.DOCUMENT) || productType.equals (CatalogProductType.ALL)){
            // Catalog documents are not joined by oid attribute. The combined condition matches
            // the source list oid together with document type "GENERAL".
            data.addResultBean (
                this.executeQuery (PLAMODEL.DOCUMENT, this.getSourceListRelatedDocumentConstraint ("GENERAL", oid), user), PLAMODEL.DOCUMENT.FILE,
                    PLAMODEL.DOCUMENT.DOCUMENT_ID, PLAMODEL.DOCUMENT.DISTRIBUTION_PATH);
        }
        if (productType.equals (CatalogProductType.ALL)){
            // source list related notes
            data.addResultBean (
                this.executeQuery (PLAMODEL.DOCUMENT, this.getSourceListRelatedDocumentConstraint ("NOTES", oid), user), PLAMODEL.DOCUMENT.FILE,
                    PLAMODEL.DOCUMENT.DOCUMENT_ID, PLAMODEL.DOCUMENT.DISTRIBUTION_PATH);
            // source list related postcards (Tar file)
            ResultBean catalogPostcardsTar =
                    this.executeQuery (PLAMODEL.DOCUMENT, this.getSourceListRelatedDocumentConstraint ("POSTCARDS", oid),
                        user);
            // Only the first postcards document is kept, in the entity's order-by order. Any
            // further matching tar documents are dropped, and an empty result adds nothing.
            if (catalogPostcardsTar != null && catalogPostcardsTar.size () > 0){
                ResultBean auxResult = new ResultBean ();
                auxResult.addItem ((IResultBeanItem) catalogPostcardsTar.getResultBeanItems ().get (0));
                data.addResultBean (auxResult, PLAMODEL.DOCUMENT.FILE, PLAMODEL.DOCUMENT.DOCUMENT_ID, PLAMODEL.DOCUMENT.DISTRIBUTION_PATH);
            }
        }

        return data;
    }

    /**
     * Retrieves the timeline and pointing timeline for a given timeline product or gathers all
     * @param productType
     *     The product to retrieve
     * @param oid
     *     The oid key to query for related products
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getTimelineProducts (IProductType productType, Long oid, UserTO user) throws Exception{
        logger.info ("[getTimelineProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel ();
        // Both plain and science TIMELINE constants, and the science ALL constant, fetch the
        // timeline itself. The plain timeline type has no pointing branch.
        if (productType.equals (TimelineProductType.TIMELINE) || productType.equals (ScienceTimelineProductType.TIMELINE)
                || productType.equals (ScienceTimelineProductType.ALL)){
            data.addResultBean (this.executeQuery (PLAMODEL.TIMELINE, PLAMODEL.TIMELINE.TIMELINE_OID, oid, user), PLAMODEL.TIMELINE.FILE,
                PLAMODEL.TIMELINE.TIMELINE_ID, PLAMODEL.TIMELINE.DISTRIBUTION_PATH);
        }
        if (productType.equals (ScienceTimelineProductType.POINTING) || productType.equals (ScienceTimelineProductType.ALL)){
            // Pointing rows are queried from POINTING_TIMELINE but filtered on the science data
            // timeline oid attribute, and read with the TIMELINE column names.
            data.addResultBean (
                this.executeQuery (PLAMODEL.POINTING_TIMELINE, this.getPointingTimelineConstraint (oid), user), PLAMODEL.TIMELINE.FILE,
                    PLAMODEL.TIMELINE.TIMELINE_ID, PLAMODEL.TIMELINE.DISTRIBUTION_PATH);
        }

        return data;
    }

    /**
     * Retrieves the operational files and related documentation based on file oid
     * @param oid
     *     The file oid
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getOpFileProducts (IProductType productType, Long oid, UserTO user) throws Exception{
        logger.info ("[getOpFileProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel ();
        if (productType.equals (OpFileProductType.FILE) || productType.equals (OpFileProductType.ALL)){
            data.addResultBean (
                this.executeQuery (PLAMODEL.OPERATIONAL_FILE, PLAMODEL.OPERATIONAL_FILE.OPERATIONAL_FILE_OID, oid, user), PLAMODEL.OPERATIONAL_FILE.FILE,
                    PLAMODEL.OPERATIONAL_FILE.FILE_ID, PLAMODEL.OPERATIONAL_FILE.DISTRIBUTION_PATH);
        }
        if (productType.equals (OpFileProductType.DOCUMENT) || productType.equals (OpFileProductType.ALL)){
            // Documents are filtered by the operational file oid. They take the operational file's
            // distribution path, not the document's own, so they are placed alongside the files.
            // The cosmology branch below follows the same pattern.
            data.addResultBean (
                this.executeQuery (PLAMODEL.DOCUMENT, PLAMODEL.OPERATIONAL_FILE.OPERATIONAL_FILE_OID, oid, user), PLAMODEL.DOCUMENT.FILE,
                    PLAMODEL.DOCUMENT.DOCUMENT_ID, PLAMODEL.OPERATIONAL_FILE.DISTRIBUTION_PATH);
        }

        return data;
    }

    /**
     * Retrieves the ancillary data based on ancdata oid
     * @param oid
     *     The ancdata oid
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getAncDataProducts (IProductType productType, Long oid, UserTO user) throws Exception{
        logger.info ("[getAncDataProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel ();
        // The product type is ignored here, so every ancillary data type returns the same file
        // query.
        data.addResultBean (
            this.executeQuery (PLAMODEL.ANCILLARY_DATA, PLAMODEL.ANCILLARY_DATA.ANCILLARY_DATA_OID, oid, user), PLAMODEL.ANCILLARY_DATA.FILE,
                PLAMODEL.ANCILLARY_DATA.FILE_ID, PLAMODEL.ANCILLARY_DATA.DISTRIBUTION_PATH);

        return data;
    }

    /**
     * Retrieves the cosmological product and related documentation based on cosmology oid
     * @param oid
     *     The file oid
     * @param user
     *     The requesting user
     * @return RetrievedDataModel
     *     The model grouping all the retrieved products
     * @throws Exception
     */
    public RetrievedDataModel getCosmoProducts (IProductType productType, Long oid, UserTO user) throws Exception{
        logger.info ("[getCosmoProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel ();
        if (productType.equals (CosmoProductType.FILE) || productType.equals (CosmoProductType.ALL)){
            data.addResultBean (this.executeQuery (PLAMODEL.COSMOLOGY, PLAMODEL.COSMOLOGY.COSMOLOGY_OID, oid, user), PLAMODEL.COSMOLOGY.FILE,
                PLAMODEL.COSMOLOGY.FILE_ID, PLAMODEL.COSMOLOGY.DISTRIBUTION_PATH);
        }
        if (productType.equals (CosmoProductType.DOCUMENT) || productType.equals (CosmoProductType.ALL)){
            data.addResultBean (this.executeQuery (PLAMODEL.DOCUMENT, PLAMODEL.COSMOLOGY.COSMOLOGY_OID, oid, user), PLAMODEL.DOCUMENT.FILE,
                PLAMODEL.DOCUMENT.DOCUMENT_ID, PLAMODEL.COSMOLOGY.DISTRIBUTION_PATH);
        }

        return data;
    }

    /**
     * Gets the query to retrieve documents for a specific catalog
     * @param documentType
     *     A document type
     * @param sourceListOid
     *     The catalog oid
     * @return Condition
     *     The generated condition composed in this way: SOURCE_LIST.OID==sourceListOid "CONJ" DOCUMENT.TYPE == documentType
     * @throws Exception
     */
    private Condition getSourceListRelatedDocumentConstraint (String documentType, Long sourceListOid) throws Exception{
        List<Condition> conditions = new ArrayList<Condition> ();
        conditions.add (
            new Comparison (Type.EQ, new AttributeItem (PLAMODEL.SOURCE_LIST.SOURCE_LIST_OID), new LiteralItem (
                sourceListOid, PLAMODEL.SOURCE_LIST.SOURCE_LIST_OID.getLiteralType ())));
        conditions.add (
            new Comparison (Type.EQ, new AttributeItem (PLAMODEL.DOCUMENT.DOCUMENT_TYPE), new LiteralItem (
                documentType, PLAMODEL.DOCUMENT.DOCUMENT_TYPE.getLiteralType ())));
        // Both comparisons must hold. The result is equivalent to SOURCE_LIST.OID = sourceListOid
        // AND DOCUMENT.TYPE = documentType.
        Conjunction conjunction = new Conjunction (conditions);

        return conjunction;
    }

    /**
     * Builds the condition to retrieve the pointing timeline for a given timeline product
     *
     * @param oid
     *     The timeline oid
     * @return Condition
     *     The generated condition Pointing Timeline.oid==oid
     * @throws Exception
     */
    private Condition getPointingTimelineConstraint (Long oid) throws Exception{
        return new Comparison (Type.EQ, new AttributeItem (PLAMODEL.SCIENCE_DATA_TIMELINE.TIMELINE_OID), new LiteralItem (oid,
            PLAMODEL.SCIENCE_DATA_TIMELINE.TIMELINE_OID.getLiteralType ()));
    }

    /*
     * Some facility functions to create simple queries, wrap query execution and generate conditions
     */
    /**
     * Creates a basic query
     *
     * @param entity
     *     An entiy whose table will be queried
     * @param keyAttribute
     *     an attribute that will be used as selection criteria
     * @param oid
     *     A oid to identify the attribute (used as constraints)
     * @return QueryBean
     * @throws InvalidLiteralItemException
     */
    private QueryBean createQueryBean (IEntity entity, Attribute keyAttribute, Object oid) throws InvalidLiteralItemException{
        // The literal is typed from the key attribute itself, so the oid value must match that
        // attribute's literal type or LiteralItem may reject it.
        Condition constraint =
                new Comparison (Type.EQ, new AttributeItem (keyAttribute), new LiteralItem (oid, keyAttribute.getLiteralType ()));

        return createQueryBean (entity, constraint);
    }

    /**
     * Creates a basic query
     *
     * @param entity
     *     An entiy whose table will be queried
     * @param constraint
     *     search filter conditions
     * @return QueryBean
     * @throws InvalidLiteralItemException
     */
    private QueryBean createQueryBean (IEntity entity, Condition constraint) throws InvalidLiteralItemException{
        QueryBean queryBean = new QueryBean ();
        queryBean.setSelectionItems (Arrays.asList (new SelectionItem[]{new EntityItem (entity)}));
        queryBean.setSearchFilter (constraint);
        // Every query is ordered by the entity's order-by attribute. This is what makes "first
        // item" choices elsewhere repeatable.
        queryBean.setOrderByList (Arrays.asList (new OrderBy[]{new OrderBy (new AttributeItem (entity.getOrderByAttribute ()))}));

        return queryBean;
    }

    /**
     * Executes a basic query (uses createQueryBean)
     *
     * @param entity
     *     An entiy whose table will be queried
     * @param keyAttr
     *     an attribute that will be used as selection criteria
     * @param oid
     *     A oid to identify the attribute (used as constraints)
     * @return ResultBean
     * @throws Exception
     */
    private ResultBean executeQuery (IEntity entity, Attribute keyAttr, Object oid, UserTO user) throws Exception{

        return executeQuery (this.createQueryBean (entity, keyAttr, oid), user);
    }

    /**
     * Executes a basic query (uses createQueryBean)
     *
     * @param entity
     *     An entiy whose table will be queried
     * @param constraint
     *     search filter conditions
     * @return ResultBean
     * @throws Exception
     */
    private ResultBean executeQuery (IEntity entity, Condition constraint, UserTO user) throws Exception{
        return this.executeQuery (this.createQueryBean (entity, constraint), user);
    }

    /**
     * Executes a query bean without any transformation
     *
     * @param queryBean
     *     The query to execute
     * @return ResultBean
     * @throws Exception
     */
    private ResultBean executeQuery (QueryBean queryBean, UserTO user) throws Exception{
        ResultBean resultBean = this.plaQueryManagerWrapper.executeQuery (queryBean, user);
        // Dereferences the result, so a null from the wrapper throws here. Callers that test for
        // null never see it.
        logger.info ("[DataretrievalCollector] Number of Results [" + resultBean.size () + "]");
        return resultBean;
    }

}
