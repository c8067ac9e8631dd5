/*
 * Turns a retrieval request into a RetrievedDataModel that lists the archive files to deliver, and
 * keeps the last ten results in an access-ordered cache. collectData checks the cache first, then
 * sends postcard requests to getPostcardPaths and all other requests to getProductPaths, which
 * picks a per-product method by the class or value of the element's ProductType entry. Most of
 * those methods build a one-entity QueryBean through createQueryBean and run it through the shared
 * PlaQueryManagerWrapper with the caller's user. They then add the result bean together with the
 * entity's file, identifier and distribution-path attributes. Reprojected map and beam requests
 * instead run reprojection commands that write FITS files, may convert them to PNG previews, and
 * add those files as paths. isPrivate reuses the same collected data to ask the wrapper for an
 * authorization verdict.
 */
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
import esac.archive.absi.modules.dl.dd.util.ExportUtils;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.fits2imageconverter.Fits2ImageConverter;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.utils.EffectiveBeamsQueryBean;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.AncDataProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.CatalogProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.CosmoProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.DocProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.EffectiveBeamsProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.IProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.MapProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.OpFileProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.PoshProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.RepMapProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.ScienceTimelineProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.TimelineProductType;
import esac.archive.pla.common.model.utils.RepMapQueryBean;
import esac.archive.pla.dl.pladd.cmd.DoGetEffectiveBeamsCommand;
import esac.archive.pla.dl.pladd.cmd.DoMapReprojectionCommand;
import esac.archive.pla.dl.pladd.util.PladdConstants;
import esac.archive.pla.dl.pladd.util.PladdUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The cache belongs to each instance, so two collectors built on the same wrapper never see each
 * other's cached results.
 */
public class DataRetrievalCollector {

	
	static Logger logger = Logger.getLogger(DataRetrievalCollector.class);
	
	/**
	 * Every query and the authorization check in isPrivate go through this one wrapper, always
	 * together with the UserTO handed to the public method.
	 */
	private PlaQueryManagerWrapper plaQueryManagerWrapper;

	/**
	 * Shared singleton entity model; every entity and attribute used to build queries and to read
	 * result columns comes from here.
	 */
	private static final PLAModel PLAMODEL = PLAModel.getInstance();

	/**
	 * Upper bound on cached retrieval results; removeEldestEntry compares the map size against it
	 * after each insertion.
	 */
	final int MAX_ENTRIES = 10;
	// The dataMap will work as a simple LRU cache mechanism to get the data previously retrieved
	private LinkedHashMap<RetrievalElement, RetrievedDataModel> dataMapCache = new LinkedHashMap<RetrievalElement, RetrievedDataModel>(MAX_ENTRIES+1, .75F, true) {
			
		    private static final long serialVersionUID = 4846154436403296509L;
			// LinkedHashMap calls this after each put. Because the map was built with accessOrder
			// true, each get moves its entry to the tail, so the head is the least recently read
			// entry. Example: with ten entries cached, an eleventh distinct put makes size() 11,
			// which is greater than 10, so the head entry is evicted and ten remain. containsKey
			// does not change the order; only get and put do. Cache hits depend on
			// RetrievalElement's equals and hashCode.
			@Override
		    public boolean removeEldestEntry(Map.Entry eldest) {
		         return size() > MAX_ENTRIES;
		    }
		};
	
	/**
	 * Stores the wrapper used for every later query; the cache starts empty.
	 */
	public DataRetrievalCollector(PlaQueryManagerWrapper inputQueryManagerWrapper) 
	{
		
		this.plaQueryManagerWrapper = inputQueryManagerWrapper;
		
	}

	/**
	 * Returns the cached model when one exists for an equal element. Otherwise it builds a new
	 * model and caches it. The element's "RetrievalType" entry must be a String; a missing entry
	 * makes the comparison below throw a NullPointerException, and a non-String value throws a
	 * ClassCastException.
	 */
	public RetrievedDataModel collectData(RetrievalElement retrievalElement, UserTO user) throws Exception{
		logger.debug("Into DataRetrievalCollector.collectData("+retrievalElement+","+user+")");
		
		if(dataMapCache.containsKey(retrievalElement))
		{
			logger.info("[collectData] Getting data from cache. Key: " + retrievalElement.hashCode());
			// The get here also marks the entry as most recently used, which keeps frequently
			// requested elements from being evicted.
			return dataMapCache.get(retrievalElement);
		}
		
		RetrievedDataModel data = null;
		// The match ignores case, so "postcard" or "Postcard" also take the postcard path; any
		// other value, including unknown ones, goes to getProductPaths.
		if(((String)retrievalElement.getValue("RetrievalType")).equalsIgnoreCase("POSTCARD")){
			data = getPostcardPaths(retrievalElement, user);
		}else{
			data = getProductPaths(retrievalElement, user);
		}
		
		logger.info("Storing data in cache " + retrievalElement.hashCode() + " (Number of elements: " + this.dataMapCache.size() + ")");
		// The put happens only after retrieval has returned, so an exception thrown while querying
		// or reprojecting leaves nothing cached. An empty model returned for an invalid element is
		// cached like any other result.
		this.dataMapCache.put(retrievalElement, data);

		return data;
	}

	/**
	 * Gets the element's data from the cache, or collects it (which also caches it), and returns
	 * whatever the wrapper's authorization policy check reports for the collected items.
	 */
	public Boolean isPrivate(RetrievalElement retrievalElement, UserTO user) throws Exception{
		logger.debug("Into DataRetrievalCollector.isPrivate");
		
		RetrievedDataModel data = dataMapCache.get(retrievalElement) == null ? collectData(retrievalElement, user) : dataMapCache.get(retrievalElement);
		
		return plaQueryManagerWrapper.checkAuthorizationPolicy(user, data.getItems());
	}
	
	/**
	 * Reads the "ProductType" entry; a value that is not an IProductType throws a
	 * ClassCastException here.
	 */
	private IProductType getProductType(RetrievalElement retrievalElement) {
		
		return (IProductType)retrievalElement.getValue("ProductType");
	}

	
	/**
	 * Only MAP and SOURCE product types have postcards. Any other type is logged and answered with
	 * an empty model instead of an exception. The element's identifier is read under the key named
	 * by productType.getOidKey() and passed on uncast.
	 */
	public RetrievedDataModel getPostcardPaths(RetrievalElement retrievalElement, UserTO user) throws Exception {
		
		logger.info("[getPostcardPaths] Retrieving data [" + retrievalElement.toString() + "]");
		
		final IProductType productType = getProductType(retrievalElement);		
		RetrievedDataModel data = new RetrievedDataModel();
		if( !productType.equals(PlaRetrievalConstants.MapProductType.MAP) && 
			!productType.equals(PlaRetrievalConstants.SourceProductType.SOURCE)) {
			logger.error("[getPostcardPaths] Invalid RetrievalElement: " + retrievalElement.toString());
			return data;
		}
		
		// Map postcards are filtered on the map's MAP_OID and source postcards on the source's
		// SOURCE_OID, in both cases over the postcard entity chosen here.
		IEntity postcardEntity = productType.equals(PlaRetrievalConstants.MapProductType.MAP) ? PLAMODEL.POSTCARD_MAP : PLAMODEL.POSTCARD_SOURCE;
		
		ResultBean result = productType.equals(PlaRetrievalConstants.MapProductType.MAP) ?
		        executeQuery(
				postcardEntity,
				PLAMODEL.MAP.MAP_OID,
				retrievalElement.getValue(productType.getOidKey()),
                user) :
                executeQuery(
                postcardEntity,
                PLAMODEL.SOURCE.SOURCE_OID,
                retrievalElement.getValue(productType.getOidKey()),
                user);
		

		// The three attributes are looked up by name on the chosen postcard entity, so both
		// postcard entities must define FILE, POSTCARD_ID and DISTRIBUTION_PATH.
		data.addResultBean(result,
				postcardEntity.getAttribute("FILE"),
				postcardEntity.getAttribute("POSTCARD_ID"),
				postcardEntity.getAttribute("DISTRIBUTION_PATH"));
		
		return data;
	}
	
	/**
	 * Dispatches on the product type: most families are matched with instanceof, while the plain
	 * file and software types are matched by equals against a single constant. Types that match no
	 * branch are logged and yield an empty model.
	 */
	public RetrievedDataModel getProductPaths(RetrievalElement retrievalElement, UserTO user) throws Exception{

		
		final IProductType productType = getProductType(retrievalElement);
		// Product types whose getOidKey() is null get a null oid. Otherwise the element's value
		// under that key must be a Long, or this cast throws a ClassCastException.
		final Long oidKey = productType.getOidKey() == null ? null : (Long) retrievalElement.getValue(productType.getOidKey());
		if(productType instanceof MapProductType) {
			return getMapProducts(productType, oidKey, user);
		} else if(productType instanceof RepMapProductType) {
			return getRepMapProduct(oidKey, retrievalElement, (RepMapProductType) productType, user);
		} else if(productType instanceof EffectiveBeamsProductType) {
			// Effective beams take their parameters from the element's query beans rather than
			// from an oid, so the oid read above is not passed on.
			return getEffectiveBeamsProduct(retrievalElement, (EffectiveBeamsProductType)productType, user);
		} else if(productType instanceof PoshProductType) {
			return getPoshProducts(productType, oidKey, user);
		} else if(productType instanceof DocProductType) {
			return getDocumentProducts((DocProductType) productType, oidKey, user);
		} else if(productType.equals(PlaRetrievalConstants.FileProductType.FILE)) {
			return getFileProducts(oidKey, user);
        } else if(productType instanceof CatalogProductType) {
            return getCatalogProducts(productType, oidKey, user);
        } else if(productType instanceof TimelineProductType ||
               productType instanceof ScienceTimelineProductType) {
            return getTimelineProducts(productType, oidKey, user);
        } else if( productType instanceof OpFileProductType) {
            return getOpFileProducts(productType, oidKey, user);
        } else if( productType instanceof AncDataProductType) {
            return getAncDataProducts(productType, oidKey, user);
        } else if(productType instanceof CosmoProductType) {
            return getCosmoProducts(productType, oidKey, user);
        }else if(productType.equals(PlaRetrievalConstants.SoftwareProductType.FILE)) {
            return getSoftwareProducts(oidKey, user);
        } else {
			logger.error("Invalid RetrievalElement identifier: "
					+ retrievalElement.toString());
		}

		return new RetrievedDataModel();
	}
	
    /**
     * MAP adds the map rows, DOCUMENT adds the documents linked to the map, and ALL adds both to
     * the same model in that order. Any other MapProductType constant returns an empty model.
     */
    public RetrievedDataModel getMapProducts(IProductType productType, Long oid, UserTO user) throws Exception
    {

        logger.info("[getMapProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();

        if(productType.equals(PlaRetrievalConstants.MapProductType.MAP) || productType.equals(PlaRetrievalConstants.MapProductType.ALL)) {

            data.addResultBean(
                    executeQuery(PLAMODEL.MAP, PLAMODEL.MAP.MAP_OID,
                            oid, user),
                            PLAMODEL.MAP.FILE,
                            PLAMODEL.MAP.MAP_ID,
                            PLAMODEL.MAP.DISTRIBUTION_PATH);
        }

        if(productType.equals(PlaRetrievalConstants.MapProductType.DOCUMENT) || productType.equals(PlaRetrievalConstants.MapProductType.ALL)) {

            // The document query runs over DOCUMENT_MAP but filters on the MAP entity's MAP_OID,
            // so documents are selected by the map they belong to.
            data.addResultBean(executeQuery(
                    PLAMODEL.DOCUMENT_MAP,
                    PLAMODEL.MAP.MAP_OID,
                    oid,
                    user),
                    PLAMODEL.DOCUMENT_MAP.FILE,
                    PLAMODEL.DOCUMENT_MAP.DOCUMENT_ID,
                    PLAMODEL.DOCUMENT_MAP.DISTRIBUTION_PATH);
        }

        return data;
    }

    /**
     * Requires the element's "REP_MAP_QUERY_BEAN" entry and a map whose first result item is a
     * MapTO; otherwise it throws IllegalArgumentException. The reprojection runs before the
     * product type is inspected, so it happens for every RepMapProductType, including PREVIEW_IMG.
     */
    public RetrievedDataModel getRepMapProduct(Long oid, RetrievalElement retrievalElement, RepMapProductType productType, UserTO user) throws Exception
    {

        logger.info("[getRepMapProduct] About to perform sub-map reprojection...");

        RepMapQueryBean repMapQueryBean = (RepMapQueryBean) retrievalElement.getValue("REP_MAP_QUERY_BEAN");

        if(repMapQueryBean == null){
            throw new IllegalArgumentException("Input RepMapQueryBean is null");
        }

        ResultBean map = executeQuery(PLAMODEL.MAP,
                PLAMODEL.MAP.MAP_OID,
                oid,
                user);

        // A null or empty result and a first item of another type are all reported as "Map not
        // found" for this oid.
        if(map == null || map.size() == 0 || ! (map.getResultBeanItems().get(0) instanceof MapTO))
            throw new IllegalArgumentException("Map not found for map_oid = " + oid);

        MapTO originalMap = (MapTO) map.getResultBeanItems().get(0);

        // The reprojected FITS must exist before the preview branch below, because the PNG is
        // converted from this file.
        File reprojectedFits = getRepMapFits(originalMap, repMapQueryBean);

        // The map ResultBean is handed to the model directly. The delivered files are then added
        // as paths, each under the original map's distribution path.
        RetrievedDataModel data = new RetrievedDataModel(null, map);

        if(productType.equals(RepMapProductType.REP_MAP) ||
                productType.equals(RepMapProductType.ALL)){
            // Re-projected Map requested
            data.addPath(
                    PladdUtils.createFilePathObject(
                            reprojectedFits.getAbsolutePath(),
                            originalMap.getDistributionPath())
            );
        }

        // For ALL, both branches run, so the model holds two paths: the reprojected FITS first,
        // then its PNG preview.
        if(productType.equals(RepMapProductType.PREVIEW_IMG) ||
                productType.equals(RepMapProductType.ALL)){
            logger.info("[getRepMapProduct] About to create the preview image of " + reprojectedFits.getAbsolutePath());
            // The preview is written next to the reprojected FITS, at the path
            // replaceFileExtension gives for a "png" extension.
            String outputImage = PladdUtils.replaceFileExtension(reprojectedFits.getAbsolutePath(), "png");
            new Fits2ImageConverter().doConvertSingleImage(reprojectedFits.getAbsolutePath(), outputImage);
            logger.info("[getRepMapProduct] Preview image created: " + outputImage);

            data.addPath(
                    PladdUtils.createFilePathObject(
                            outputImage,
                            originalMap.getDistributionPath())
            );
        }

        return data;
    }

    /**
     * Reprojects the unzipped copy of the map into a temporary directory and returns the output
     * file the command was asked to write.
     */
    private File getRepMapFits(MapTO originalMap,
            RepMapQueryBean repMapQueryBean) throws Exception
    {
        logger.info("[getRepMapFits] about to reproject the map: " + originalMap.getMapOid());

        File inputMapFile = PladdUtils.getUnzippedMapRepositoryPath(originalMap);

        // replaceAll treats both constants as regular expressions. The unzipped-maps segment is
        // replaced first and the maps segment second, and both map to the REP_MAPS_DIR tree.
        // createTemporaryDir returns the directory path used as the parent below.
        String outputMapDir = PladdUtils.createTemporaryDir(
                new String(inputMapFile.getParent()).
                replaceAll(PladdConstants.UNZIPPED_MAPS_DIR, PladdConstants.REP_MAPS_DIR).
                replaceAll(PladdConstants.MAPS_DIR, PladdConstants.REP_MAPS_DIR));

        // The output name is derived from the reprojection parameters and the input file name, so
        // different reprojections of the same map get distinct files.
        File outputMapFile = new File(outputMapDir, PladdUtils.createRepMapName(repMapQueryBean, inputMapFile.getName()));

        logger.info("[getRepMapFits] About to reproject :"
                + inputMapFile + " to " + outputMapFile);

        DoMapReprojectionCommand
            mapRepCmd = new DoMapReprojectionCommand(inputMapFile, outputMapFile, repMapQueryBean);

        mapRepCmd.execute();

        logger.info("[getRepMapFits] Map reprojection done!");

        return outputMapFile;
    }

    /**
     * Unlike getRepMapFits, the reprojected beam is written into the same directory as the
     * extracted beam file rather than into a separate tree.
     */
    private File getRepBeamFits(File extractedBeamPath,
            RepMapQueryBean repMapQueryBean) throws Exception
    {
        logger.info("[getRepBeamFits] about to reproject beam: " + extractedBeamPath);

        File outputMapFile = new File(extractedBeamPath.getParent(),
                PladdUtils.createRepMapName(repMapQueryBean, extractedBeamPath.getName()));

        logger.info("[getRepBeamFits] About to reproject :"
                + extractedBeamPath + " to " + outputMapFile);

        DoMapReprojectionCommand
        mapRepCmd = new DoMapReprojectionCommand(extractedBeamPath, outputMapFile, repMapQueryBean);

        mapRepCmd.execute();

        logger.info("[getRepBeamFits] Beam reprojection done!");

        return outputMapFile;
    }


    /**
     * BEAM delivers only the extracted beam file, and the rep-map bean is not needed. REP_BEAM
     * adds the reprojected beam, PREVIEW_IMG_REP_BEAM adds only its PNG preview, and REP_BEAM_ALL
     * adds the reprojected beam, its preview and a gzipped copy of the extracted beam.
     */
    public RetrievedDataModel getEffectiveBeamsProduct(RetrievalElement retrievalElement, EffectiveBeamsProductType productType, UserTO user) throws Exception
    {
        logger.info("[getEffectiveBeamsProduct] about to get effective beams ...");

        EffectiveBeamsQueryBean effBeamQB = (EffectiveBeamsQueryBean)
                retrievalElement.getValue("EFFECTIVE_BEAMS_QUERY_BEAN");

        // The boolean is true for every type except BEAM, that is, whenever a reprojection will
        // follow.
        DoGetEffectiveBeamsCommand effBeamsCmd = new DoGetEffectiveBeamsCommand(
                effBeamQB, ! productType.equals(EffectiveBeamsProductType.BEAM));

        // Extraction runs before the rep-map bean is checked, so a missing bean for a reprojection
        // type throws only after the beam file has been produced.
        String effBeamPath = effBeamsCmd.execute();

        logger.info("[getEffectiveBeamsProduct] Effective beams extracted : " + effBeamPath);

        // This FilePath is added only in the BEAM branch; the reprojection branches build their
        // paths with createFilePathObject instead. All of these paths use the effective-beams
        // distribution path.
        FilePath effBeamFilePath = new FilePath(effBeamPath, FilePath.FILELOCATION);
        effBeamFilePath.setProperty("distribution_path", PladdConstants.EFFECTIVE_BEAMS_DISTR_PATH);

        // Beams come from the query bean rather than from a database query, so the release object
        // from the query bean stands in as the model's result item.
        ResultBean releaseResultBean = new ResultBean();
        releaseResultBean.addItem(effBeamQB.getReleaseTO());

        RetrievedDataModel data = new RetrievedDataModel(null, releaseResultBean);

        if(productType.equals(EffectiveBeamsProductType.BEAM)){
            data.addPath(effBeamFilePath);
            return data;
        }

        RepMapQueryBean repMapQueryBean = (RepMapQueryBean) retrievalElement.getValue("REP_MAP_QUERY_BEAN");

        if(repMapQueryBean == null){
            throw new IllegalArgumentException("Input RepMapQueryBean is null");
        }

        // Shared by all three reprojection types; the preview is converted from this reprojected
        // file, never from the extracted beam.
        File reprojectedBeamFits = getRepBeamFits(new File(effBeamPath), repMapQueryBean);

        if(productType.equals(EffectiveBeamsProductType.REP_BEAM) ||
                productType.equals(EffectiveBeamsProductType.REP_BEAM_ALL)){
            // Re-projected beam requested
            data.addPath(
                    PladdUtils.createFilePathObject(
                            reprojectedBeamFits.getAbsolutePath(),
                            PladdConstants.EFFECTIVE_BEAMS_DISTR_PATH));
        }

        if(productType.equals(EffectiveBeamsProductType.PREVIEW_IMG_REP_BEAM) ||
                productType.equals(EffectiveBeamsProductType.REP_BEAM_ALL)){
            logger.info("[getEffectiveBeamsProduct] About to create the preview image of re-projected sub-beam " + reprojectedBeamFits.getAbsolutePath());
            String outputImage = PladdUtils.replaceFileExtension(reprojectedBeamFits.getAbsolutePath(), "png");
            new Fits2ImageConverter().doConvertSingleImage(reprojectedBeamFits.getAbsolutePath(), outputImage);
            logger.info("[getEffectiveBeamsProduct] Preview image created: " + outputImage);

            data.addPath(
                    PladdUtils.createFilePathObject(
                            outputImage,
                            PladdConstants.EFFECTIVE_BEAMS_DISTR_PATH));
        }

        if(productType.equals(EffectiveBeamsProductType.REP_BEAM_ALL)){
            // Gzip the extracted beam file and bundle it
            String compressEffBeamPath = ExportUtils.createGZFile(effBeamPath);
            data.addPath(PladdUtils.createFilePathObject(compressEffBeamPath, PladdConstants.EFFECTIVE_BEAMS_DISTR_PATH));
        }

        return data;
    }

    /**
     * CATALOG, DOCUMENT and ALL select POSH rows by FILE_TYPE, using the posh type of the matching
     * constant rather than the oid. ALL runs both queries into one model.
     */
    public RetrievedDataModel getPoshProducts(IProductType productType, Long oid, UserTO user) throws Exception
    {

        logger.info("[getPoshProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();

        if(productType.equals(PlaRetrievalConstants.PoshProductType.CATALOG) ||
           productType.equals(PlaRetrievalConstants.PoshProductType.ALL)) {

            data.addResultBean(
                    executeQuery(PLAMODEL.POSH,
                            PLAMODEL.POSH.FILE_TYPE,
                            PoshProductType.CATALOG.getPoshType(),
                            user),
                            PLAMODEL.POSH.FILE,
                            PLAMODEL.POSH.FILE_ID,
                            PLAMODEL.POSH.DISTRIBUTION_PATH);
        }

        if(productType.equals(PlaRetrievalConstants.PoshProductType.DOCUMENT) ||
           productType.equals(PlaRetrievalConstants.PoshProductType.ALL)) {

            data.addResultBean(executeQuery(
                        PLAMODEL.POSH,
                        PLAMODEL.POSH.FILE_TYPE,
                        PoshProductType.DOCUMENT.getPoshType(),
                        user),
                        PLAMODEL.POSH.FILE,
                        PLAMODEL.POSH.FILE_ID,
                        PLAMODEL.POSH.DISTRIBUTION_PATH);
        }

        return data;
    }

    /**
     * Only the three document types listed below are accepted; any other throws
     * IllegalStateException. All three entities are read through attributes looked up by name, so
     * each must define DOCUMENT_OID, FILE, DOCUMENT_ID and DISTRIBUTION_PATH.
     */
    public RetrievedDataModel getDocumentProducts(DocProductType productType, Long oid, UserTO user) throws Exception
    {
        logger.info("[getDocuments] retrieving...");

        IEntity docEntity = null;

        if(DocProductType.DOCUMENT_COSMOLOGY.equals(productType)) {
            docEntity = PLAMODEL.DOCUMENT_COSMOLOGY;
        } else if(DocProductType.DOCUMENT_MAP.equals(productType)) {
            docEntity = PLAMODEL.DOCUMENT_MAP;
        } else if(DocProductType.DOCUMENT_SOURCE_LIST.equals(productType)) {
            docEntity = PLAMODEL.DOCUMENT_SOURCE_LIST;
        } else {
            throw new IllegalStateException("Unexpected DocProductType: " + productType);
        }

        return new RetrievedDataModel(
                executeQuery(
                        docEntity,
                        docEntity.getAttribute("DOCUMENT_OID"),
                        oid,
                        user),
                        docEntity.getAttribute("FILE"),
                        docEntity.getAttribute("DOCUMENT_ID"),
                        docEntity.getAttribute("DISTRIBUTION_PATH"));
    }

    /**
     * Single query on FILE_OID; the model is built in one step with the file, identifier and
     * distribution-path attributes.
     */
    public RetrievedDataModel getFileProducts(Long oid, UserTO user) throws Exception
    {

        logger.info("[getFileProducts] retrieving...");

        return new RetrievedDataModel(
                executeQuery(
                PLAMODEL.FILE,
                PLAMODEL.FILE.FILE_OID,
                oid,
                user),
                PLAMODEL.FILE.FILE,
                PLAMODEL.FILE.FILE_ID,
                PLAMODEL.FILE.DISTRIBUTION_PATH);
    }

    /**
     * Same pattern as getFileProducts, over the software entity keyed by SOFTWARE_OID.
     */
    public RetrievedDataModel getSoftwareProducts(Long oid, UserTO user) throws Exception
    {

        logger.info("[getSoftwareProducts] retrieving...");

        return new RetrievedDataModel(
                executeQuery(
                        PLAMODEL.SOFTWARE,
                        PLAMODEL.SOFTWARE.SOFTWARE_OID,
                        oid,
                        user),
                PLAMODEL.SOFTWARE.FILE,
                PLAMODEL.SOFTWARE.FILE_ID,
                PLAMODEL.SOFTWARE.DISTRIBUTION_PATH);
    }

    /**
     * SOURCE_LIST adds the source list itself, using NAME as its identifier attribute, and
     * DOCUMENT adds its GENERAL documents. ALL adds, in order, the source list, its GENERAL
     * documents, its NOTES documents and at most one POSTCARDS document, which makes up to four
     * result beans.
     */
    public RetrievedDataModel getCatalogProducts(IProductType productType, Long oid, UserTO user) throws Exception
    {

        logger.info("[getCatalogProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();

        if(productType.equals(PlaRetrievalConstants.CatalogProductType.SOURCE_LIST) ||
           productType.equals(PlaRetrievalConstants.CatalogProductType.ALL)) {

            data.addResultBean(
                executeQuery(
                        PLAMODEL.SOURCE_LIST,
                        PLAMODEL.SOURCE_LIST.SOURCE_LIST_OID,
                        oid,
                        user),
                        PLAMODEL.SOURCE_LIST.FILE,
                        PLAMODEL.SOURCE_LIST.NAME,
                        PLAMODEL.SOURCE_LIST.DISTRIBUTION_PATH
            );
        }

        if(productType.equals(PlaRetrievalConstants.CatalogProductType.DOCUMENT) ||
           productType.equals(PlaRetrievalConstants.CatalogProductType.ALL)) {

            // Documents are matched by source-list oid and document type together; see
            // getSourceListRelatedDocumentConstraint.
            data.addResultBean(
            executeQuery(
                    PLAMODEL.DOCUMENT_SOURCE_LIST,
                    getSourceListRelatedDocumentConstraint("GENERAL", oid),
                    user),
                    PLAMODEL.DOCUMENT_SOURCE_LIST.FILE,
                    PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_ID,
                    PLAMODEL.DOCUMENT_SOURCE_LIST.DISTRIBUTION_PATH
          );
        }

        if(productType.equals(PlaRetrievalConstants.CatalogProductType.ALL)) {

            data.addResultBean(
                executeQuery(
                        PLAMODEL.DOCUMENT_SOURCE_LIST,
                        getSourceListRelatedDocumentConstraint("NOTES", oid),
                        user),
                        PLAMODEL.DOCUMENT_SOURCE_LIST.FILE,
                        PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_ID,
                        PLAMODEL.DOCUMENT_SOURCE_LIST.DISTRIBUTION_PATH
            );

            // Only the first POSTCARDS document found is bundled
            ResultBean catalogPostcardsTar = executeQuery(
                        PLAMODEL.DOCUMENT_SOURCE_LIST,
                        getSourceListRelatedDocumentConstraint("POSTCARDS", oid),
                        user);

            // When no POSTCARDS document exists, nothing is added. Otherwise only the item that
            // sorts first under the entity's order-by attribute, as applied in createQueryBean, is
            // copied into a new one-item ResultBean.
            if(catalogPostcardsTar != null && catalogPostcardsTar.size() > 0){
                ResultBean auxResult = new ResultBean();

                auxResult.addItem((IResultBeanItem) catalogPostcardsTar.getResultBeanItems().get(0));

                data.addResultBean(
                    auxResult,
                            PLAMODEL.DOCUMENT_SOURCE_LIST.FILE,
                            PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_ID,
                            PLAMODEL.DOCUMENT_SOURCE_LIST.DISTRIBUTION_PATH
                );
            }

        }

        return data;
    }

    /**
     * TimelineProductType.TIMELINE, ScienceTimelineProductType.TIMELINE and ALL add the timeline
     * row by TIMELINE_OID. POINTING and ALL add the pointing timeline, so ALL yields two result
     * beans.
     */
    public RetrievedDataModel getTimelineProducts(IProductType productType, Long oid, UserTO user) throws Exception
    {

        logger.info("[getTimelineProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();

        if(productType.equals(PlaRetrievalConstants.TimelineProductType.TIMELINE) ||
           productType.equals(PlaRetrievalConstants.ScienceTimelineProductType.TIMELINE) ||
           productType.equals(PlaRetrievalConstants.ScienceTimelineProductType.ALL)) {

            data.addResultBean(
                executeQuery(
                        PLAMODEL.TIMELINE,
                        PLAMODEL.TIMELINE.TIMELINE_OID,
                        oid,
                        user),
                        PLAMODEL.TIMELINE.FILE,
                        PLAMODEL.TIMELINE.TIMELINE_ID,
                        PLAMODEL.TIMELINE.DISTRIBUTION_PATH
            );
        }

        if(productType.equals(PlaRetrievalConstants.ScienceTimelineProductType.POINTING) ||
           productType.equals(PlaRetrievalConstants.ScienceTimelineProductType.ALL)) {
            // The pointing query runs over POINTING_TIMELINE, filtered on the science-data
            // timeline's TIMELINE_OID through getPointingTimelineConstraint.
            data.addResultBean(
                    executeQuery(
                            PLAMODEL.POINTING_TIMELINE,
                            getPointingTimelineConstraint(oid),
                            user),
                            PLAMODEL.TIMELINE.FILE,
                            PLAMODEL.TIMELINE.TIMELINE_ID,
                            PLAMODEL.TIMELINE.DISTRIBUTION_PATH
            );
        }

        return data;
    }

    /**
     * Only FILE and ALL run the operational-file query; any other OpFileProductType constant
     * returns an empty model.
     */
    public RetrievedDataModel getOpFileProducts(IProductType productType, Long oid, UserTO user) throws Exception
    {

        logger.info("[getOpFileProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();

        if(productType.equals(PlaRetrievalConstants.OpFileProductType.FILE) ||
           productType.equals(PlaRetrievalConstants.OpFileProductType.ALL)) {

            data.addResultBean(
                    executeQuery(
                            PLAMODEL.OPERATIONAL_FILE,
                            PLAMODEL.OPERATIONAL_FILE.OPERATIONAL_FILE_OID,
                            oid,
                            user),
                            PLAMODEL.OPERATIONAL_FILE.FILE,
                            PLAMODEL.OPERATIONAL_FILE.FILE_ID,
                            PLAMODEL.OPERATIONAL_FILE.DISTRIBUTION_PATH
            );
        }

        return data;
    }
	
    /**
     * The ancillary-data query runs for every product type passed in, always as a single query on
     * ANCILLARY_DATA_OID.
     */
    public RetrievedDataModel getAncDataProducts(IProductType productType, Long oid, UserTO user) throws Exception
    {

        logger.info("[getAncDataProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();

        data.addResultBean(
                executeQuery(
                        PLAMODEL.ANCILLARY_DATA,
                        PLAMODEL.ANCILLARY_DATA.ANCILLARY_DATA_OID,
                        oid,
                        user),
              		PLAMODEL.ANCILLARY_DATA.FILE,
                    PLAMODEL.ANCILLARY_DATA.FILE_ID,
                    PLAMODEL.ANCILLARY_DATA.DISTRIBUTION_PATH
        );
        return data;
    }

    /**
     * FILE and ALL add the cosmology file rows, DOCUMENT and ALL add the related documents, so ALL
     * yields two result beans in that order.
     */
    public RetrievedDataModel getCosmoProducts(IProductType productType, Long oid, UserTO user) throws Exception
    {

        logger.info("[getCosmoProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();

        if(productType.equals(PlaRetrievalConstants.CosmoProductType.FILE) ||
           productType.equals(PlaRetrievalConstants.CosmoProductType.ALL)) {

            data.addResultBean(
                    executeQuery(
                            PLAMODEL.COSMOLOGY,
                            PLAMODEL.COSMOLOGY.COSMOLOGY_OID,
                            oid,
                            user),
                    		PLAMODEL.COSMOLOGY.FILE,
                    		PLAMODEL.COSMOLOGY.FILE_ID,
                    		PLAMODEL.COSMOLOGY.DISTRIBUTION_PATH
            );
        }

        if(productType.equals(PlaRetrievalConstants.CosmoProductType.DOCUMENT) ||
           productType.equals(PlaRetrievalConstants.CosmoProductType.ALL)) {

            // This document query filters on COSMOLOGY_OID.
            data.addResultBean(
                    executeQuery(
                            PLAMODEL.DOCUMENT_COSMOLOGY,
                            PLAMODEL.COSMOLOGY.COSMOLOGY_OID,
                            oid,
                            user),
                            PLAMODEL.DOCUMENT_COSMOLOGY.FILE,
                            PLAMODEL.DOCUMENT_COSMOLOGY.DOCUMENT_ID,
                            PLAMODEL.DOCUMENT_COSMOLOGY.DISTRIBUTION_PATH
            );
        }

        return data;
    }
    
	//------------------------------------------------------------------
	// private methods
	//------------------------------------------------------------------
    private QueryBean createQueryBean(IEntity entity, 
                                         Attribute keyAttribute, 
                                         Object oid) throws InvalidLiteralItemException 
    {
        // Builds "keyAttribute = oid", with the literal typed by the attribute's own literal type.
        // An oid that cannot be expressed in that type raises InvalidLiteralItemException.
        Condition constraint = new Comparison(Type.EQ, 
                                              new AttributeItem(keyAttribute), 
                                              new LiteralItem(oid, keyAttribute.getLiteralType()));
        
        return createQueryBean(entity, constraint);
    }
    
    private QueryBean createQueryBean(IEntity entity, 
            Condition constraint) throws InvalidLiteralItemException 
    {
        // Every query selects the whole entity, applies the given filter and sorts by the entity's
        // order-by attribute. The sorting keeps result order stable, which decides which item
        // callers that take the first result actually receive.
        QueryBean queryBean = new QueryBean();
        
        queryBean.setSelectionItems(Arrays.asList( new SelectionItem[] { new EntityItem(entity) } ));
        queryBean.setSearchFilter(constraint);
        queryBean.setOrderByList(Arrays.asList( new OrderBy[] { new OrderBy(new AttributeItem(entity.getOrderByAttribute()) ) } ));

        return queryBean;
    }
	
    /**
     * Convenience overload for the common single-equality filter.
     */
    private ResultBean executeQuery(IEntity entity, 
                                    Attribute keyAttr,
                                    Object oid, 
                                    UserTO user) throws Exception
    {
        return executeQuery(createQueryBean(entity, keyAttr, oid), user);
    }
    
    /**
     * Overload for callers that build a compound or cross-entity condition themselves.
     */
    private ResultBean executeQuery(IEntity entity, 
            Condition constraint,  
            UserTO user) throws Exception
    {
        return executeQuery(createQueryBean(entity, constraint), user);
    }
    
    private ResultBean executeQuery(QueryBean queryBean, UserTO user) throws Exception {

        // size() is called on the wrapper's result for logging, so a null result fails here with a
        // NullPointerException before any caller's own null check runs.
        ResultBean resultBean =plaQueryManagerWrapper.executeQuery(queryBean, user);
        logger.info("[DataretrievalCollector] Number of Results [" + resultBean.size() + "]");

        return resultBean;
    }

    /**
     * Returns the AND of two equalities. Example: ("NOTES", 42) gives SOURCE_LIST_OID = 42 AND
     * DOCUMENT_TYPE = "NOTES", each literal typed by its attribute.
     */
    private Condition getSourceListRelatedDocumentConstraint(String documentType, Long sourceListOid) throws Exception {

        List<Condition> conditions = new ArrayList<>();
        
        conditions.add(new Comparison(Type.EQ, 
                                      new AttributeItem(PLAMODEL.SOURCE_LIST.SOURCE_LIST_OID), 
                                      new LiteralItem(sourceListOid, PLAMODEL.SOURCE_LIST.SOURCE_LIST_OID.getLiteralType())));
        
        conditions.add(new Comparison(Type.EQ, 
                                      new AttributeItem(PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_TYPE), 
                                      new LiteralItem(documentType, PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_TYPE.getLiteralType())));
        
        return new Conjunction(conditions);
    }
    
    
    /**
     * Single equality on the science-data timeline's TIMELINE_OID; used only for the
     * pointing-timeline query.
     */
    private Condition getPointingTimelineConstraint(Long oid) throws Exception {
        
        return new Comparison(Type.EQ, 
                              new AttributeItem(PLAMODEL.SCIENCE_DATA_TIMELINE.TIMELINE_OID), 
                              new LiteralItem(oid, PLAMODEL.SCIENCE_DATA_TIMELINE.TIMELINE_OID.getLiteralType()));
    }
    
    
    
}
