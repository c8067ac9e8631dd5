/*
 * Turns a download request into the set of archive files to serve, keeping the last twenty answers
 * in a per-instance cache. collectData checks the cache and then picks postcard or product
 * retrieval; product retrieval dispatches on the request's product type to one routine per product
 * family. Most routines call retrieveProducts, which turns every serialized-attribute key of the
 * request into a query condition, runs the query through the query-manager wrapper and adds the
 * rows' file, identifier and distribution-path attributes to a RetrievedDataModel. The
 * reprojection and effective-beam routines also run commands that write new FITS and PNG files to
 * disk. isPrivate reuses the same cache before asking the wrapper for an authorization decision.
 */
package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Disjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.Like;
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
import esac.archive.pla.common.model.transferobjects.SciTimelineTO;
import esac.archive.pla.common.model.transferobjects.TimelineTO;
import esac.archive.pla.common.model.utils.EffectiveBeamsQueryBean;
import esac.archive.pla.common.model.utils.PlaGlobalConstants;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.PlaProductType;
import esac.archive.pla.common.model.utils.RepMapQueryBean;
import esac.archive.pla.dl.pladd.cmd.DoGetEffectiveBeamsCommand;
import esac.archive.pla.dl.pladd.cmd.DoMapReprojectionCommand;
import esac.archive.pla.dl.pladd.util.PladdConstants;
import esac.archive.pla.dl.pladd.util.PladdUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Each collector owns its cache, so two collectors built on the same wrapper do not share
 * retrieved results.
 */
public class DataRetrievalCollector {
	static Logger logger = Logger.getLogger(DataRetrievalCollector.class);
	// Class Members
	private PlaQueryManagerWrapper plaQueryManagerWrapper;
	
	//Serialized Entity Model built as an instance of Singleton object
    private static final PLAModel PLAMODEL = PLAModel.getInstance();
    
    /**
     * Upper bound on cached requests; the cache map's initial capacity is also derived from it.
     */
    final int MAX_ENTRIES = 20;
    
	// Access-ordered LRU cache of the retrieved data
	private LinkedHashMap<RetrievalElement, RetrievedDataModel> dataMapCache = new LinkedHashMap<RetrievalElement, RetrievedDataModel>(
			MAX_ENTRIES + 1, 0.75F, true) {
		private static final long serialVersionUID = 4846154436403296509L;
		// Called by put after each insertion: with 20 entries cached, storing a 21st makes size()
		// 21, so the least recently accessed entry is dropped and the size returns to 20.
		public boolean removeEldestEntry(@SuppressWarnings("rawtypes") Map.Entry eldest) {
	         return size() > MAX_ENTRIES;
	      }
	};

	/**
	 * Every query and the authorization check go through this wrapper; it is stored as given,
	 * without a null check.
	 */
	public DataRetrievalCollector(PlaQueryManagerWrapper inputQueryManagerWrapper) {
		this.plaQueryManagerWrapper = inputQueryManagerWrapper;
	}

	/**
	 * Returns the cached model for an equal request if there is one; otherwise builds it and
	 * caches it. Cache hits depend on RetrievalElement's equals and hashCode.
	 */
	public RetrievedDataModel collectData(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.debug("Into DataRetrievalCollector.collectData(" + retrievalElement + ")");
		
		// containsKey leaves the access order unchanged, but the following get marks the entry as
		// most recently used, which delays its eviction.
		if (dataMapCache.containsKey(retrievalElement)) {
			logger.info("[collectData] Getting data from cache. Key: " + retrievalElement.hashCode());
			return dataMapCache.get(retrievalElement);
		}

		RetrievedDataModel data = null;

		// The RetrievalType value must be present and must be a String; "POSTCARD" matches in any
		// letter case, and any other value goes to product retrieval.
		if (((String) retrievalElement.getValue("RetrievalType")).equalsIgnoreCase("POSTCARD")) {
			data = getPostcardPaths(retrievalElement, user);
		}
		else {
			data = getProductPaths(retrievalElement, user);
		}
        
		// Only successful retrievals reach this point, because exceptions from the retrieval
		// routines propagate before the put. An empty model, such as one for an unknown product
		// type, is still cached.
		logger.info("Storing data in cache " + retrievalElement.hashCode() + " (Number of elements: "+ dataMapCache.size() +")");
		dataMapCache.put(retrievalElement, data);

		return data;
	}
	
	/**
	 * Decides privacy from the items of the retrieved model, so the request is collected, and
	 * therefore cached, if it is not already in the cache.
	 */
	public Boolean isPrivate(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.debug("Into DataRetrievalCollector.isPrivate?");
		RetrievedDataModel data = (dataMapCache.get(retrievalElement) == null) ? collectData(retrievalElement, user) : dataMapCache.get(retrievalElement);
		
		return plaQueryManagerWrapper.checkAuthorizationPolicy(user, data.getItems());		
	}
	
	/**
	 * The ProductType value must be a PlaProductType instance. A missing value raises
	 * IllegalArgumentException, and a value of another type fails on the cast.
	 */
	private PlaProductType getProductType(RetrievalElement retrievalElement) {
		Object productType = retrievalElement.getValue("ProductType");
		if (productType == null)
			throw new IllegalArgumentException("Invalid retrieval element:missing product type");
		
		return (PlaProductType) productType;
	}

	/**
	 * Looks up postcards for map, source and cosmology products. The FILE, POSTCARD_ID and
	 * DISTRIBUTION_PATH attributes are looked up by name on the chosen postcard entity.
	 */
	public RetrievedDataModel getPostcardPaths(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getPostcardPaths] Retrieving data [" + retrievalElement.toString() + "]");
		PlaProductType productType = getProductType(retrievalElement);

		RetrievedDataModel data = new RetrievedDataModel();

		IEntity postcardEntity = null;

		switch (productType) {
		case MAP:
			postcardEntity = PLAMODEL.POSTCARD_MAP;
			break;
		case SOURCE:
			postcardEntity = PLAMODEL.POSTCARD_SOURCE;
			break;
		case COSMO:
			postcardEntity = PLAMODEL.POSTCARD_COSMOLOGY;
			break;
			
		// Any other product type gets an empty model, and no query is run.
		default:
			return data;
		}
        
		ResultBean result = retrieveProducts(postcardEntity, retrievalElement, user);
		
		data.addProducts(result, postcardEntity.getAttribute("FILE"), postcardEntity.getAttribute("POSTCARD_ID"), postcardEntity.getAttribute("DISTRIBUTION_PATH"));
		// When no postcard row matches, the model still carries one path, the default postcard
		// file.
		if (result.size() == 0) {
			data.addPath(new FilePath(PladdConstants.DEFAULT_POSTCARD_PATH, FilePath.FILELOCATION));
		}
		
		return data;
	}

	/**
	 * Each product type maps to exactly one routine, and the three variants of a family (main
	 * product, documents, or both) share that routine, which branches again on the type.
	 */
	public RetrievedDataModel getProductPaths(RetrievalElement retrievalElement, UserTO user) throws Exception {
		//Product type can be a map, catalog, cosmology, source list
		PlaProductType productType = getProductType(retrievalElement);
		
        logger.info("[getProductPaths] Serving product type: "+productType);
		
		switch (productType) {
		case MAP:
		case MAP_DOCUMENT:
		case MAP_ALL:
			return getMapProducts(retrievalElement, user);
		case COSMO:
		case COSMO_DOCUMENT:
		case COSMO_ALL:
			return getCosmoProducts(retrievalElement, user);
		case REP_MAP:
		case REP_MAP_PREV_IMG:
		case REP_MAP_ALL:
			return getRepMapProduct(retrievalElement, user);
		case BEAM:
		case REP_BEAM:
		case REP_BEAM_PREV_IMG:
		case REP_BEAM_ALL:
			return getEffectiveBeamsProduct(retrievalElement, user);
		case POSH_CATALOG:
		case POSH_DOCUMENT:
		case POSH_ALL:
		case POSH:
			return getPoshProducts(retrievalElement, user);
		case DOCUMENT_COSMOLOGY:
		case DOCUMENT_MAP:
		case DOCUMENT_SOURCE_LIST:
			return getDocumentProducts(retrievalElement, user);
		case GENERIC_FILE:
			return getFileProducts(retrievalElement, user);
		case SOURCE_LIST:
		case SOURCE_LIST_DOCUMENT:
		case SOURCE_LIST_ALL:
			return getSourceListProducts(retrievalElement, user);
		case OP_FILE:
			return getOpFileProducts(retrievalElement, user);
		case ANC_DATA:
			return getAncDataProducts(retrievalElement, user);
		case SW_FILE:
			return getSoftwareProducts(retrievalElement, user);
		case TOI:
		case TOI_HK:
		case TOI_SCI:
		case TOI_SCI_AND_PTG:
			return getTimelineProducts(retrievalElement, user);
		// An unknown type produces an empty model instead of an exception, and collectData caches
		// that empty model.
		default:
			logger.error("Unexpected product type: " + productType.name());
			return new RetrievedDataModel();
		}
	}

	/**
	 * MAP queries maps, MAP_DOCUMENT queries map documents, and MAP_ALL runs both queries, maps
	 * first.
	 */
	public RetrievedDataModel getMapProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getMapProducts] retrieving...");
		PlaProductType productType = getProductType(retrievalElement);

		RetrievedDataModel data = new RetrievedDataModel();

		if (productType.equals(PlaProductType.MAP) || productType.equals(PlaProductType.MAP_ALL)) {
			//Default map Entity
			IEntity mapEntity = PLAMODEL.MAP;
			//MAP.TYPE keyword
			Object mapType = PladdUtils.findKeyInRetrievalElement(retrievalElement, "MAP.TYPE");
			RetrievalElement retElement = retrievalElement;
			
            // When MAP.TYPE is present, its value names the entity to query in place of the
            // default map entity. The key is then removed so that retrieveProducts does not also
            // turn it into an equality condition.
            if (mapType != null) {
            	//Map Entity with a specific Map Type
            	mapEntity = PladdUtils.deserializeEntity(mapType.toString());
            	if (mapEntity == null)
            		throw new IllegalStateException("Invalid map.type parameter. Entity not found!");

            	retElement = PladdUtils.removeKeyInRetrievalElement(retrievalElement, "MAP.TYPE");
            }
            
			// The FILE, MAP_ID and DISTRIBUTION_PATH attributes given here are always those of
			// PLAMODEL.MAP, whichever map entity was queried.
			data.addProducts(retrieveProducts(mapEntity, retElement, user), PLAMODEL.MAP.FILE, PLAMODEL.MAP.MAP_ID, PLAMODEL.MAP.DISTRIBUTION_PATH);
		}
		if (productType.equals(PlaProductType.MAP_DOCUMENT) || productType.equals(PlaProductType.MAP_ALL)) {
			// MAP.TYPE names a map entity, so it is no condition on the documents either.
			data.addProducts(retrieveProducts(PLAMODEL.DOCUMENT_MAP, PladdUtils.removeKeyInRetrievalElement(retrievalElement, "MAP.TYPE"), user), PLAMODEL.DOCUMENT_MAP.FILE,
					PLAMODEL.DOCUMENT_MAP.DOCUMENT_ID, PLAMODEL.DOCUMENT_MAP.DISTRIBUTION_PATH);
		}

		return data;
	}

	/**
	 * Requires a RepMapQueryBean under REP_MAP_QUERY_BEAN and a map query whose first row is a
	 * MapTO; otherwise it throws IllegalArgumentException. Only that first row is reprojected.
	 */
	public RetrievedDataModel getRepMapProduct(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getRepMapProduct] About to perform sub-map reprojection...");
		PlaProductType productType = getProductType(retrievalElement);
		
		RepMapQueryBean repMapQueryBean = (RepMapQueryBean) retrievalElement.getValue("REP_MAP_QUERY_BEAN");
		if (repMapQueryBean == null)
			throw new IllegalArgumentException("Input RepMapQueryBean is null");
		
		ResultBean map = retrieveProducts(PLAMODEL.MAP, retrievalElement, user);
		
		if (map == null || map.size() == 0 || !(map.getResultBeanItems().get(0) instanceof MapTO))
			throw new IllegalArgumentException("[getRepMapProduct] Original map not found");

		MapTO originalMap = (MapTO) map.getResultBeanItems().get(0);
		
		// Reprojection runs for every subtype, REP_MAP_PREV_IMG included, because the preview
		// image is made from the reprojected FITS.
		File reprojectedFits = getRepMapFits(originalMap, repMapQueryBean);
		
		// The model carries the queried map rows as its items, with no file attribute mapping, so
		// its paths come only from the addPath calls below.
		RetrievedDataModel data = new RetrievedDataModel(null, map);
		
		// For example, REP_MAP yields the reprojected FITS, REP_MAP_PREV_IMG yields only the PNG,
		// and REP_MAP_ALL yields the FITS followed by the PNG, both under the original map's
		// distribution path.
		if (productType.equals(PlaProductType.REP_MAP) || productType.equals(PlaProductType.REP_MAP_ALL)) {
			data.addPath(PladdUtils.createFilePathObject(reprojectedFits.getAbsolutePath(), originalMap.getDistributionPath()));
		}
		
		if (productType.equals(PlaProductType.REP_MAP_PREV_IMG) || productType.equals(PlaProductType.REP_MAP_ALL)) {
			logger.info("[getRepMapProduct] About to create the preview image of " + reprojectedFits.getAbsolutePath());
			String outputImage = PladdUtils.replaceFileExtension(reprojectedFits.getAbsolutePath(), "png");
			new Fits2ImageConverter().doConvertSingleImage(reprojectedFits.getAbsolutePath(), outputImage);
			logger.info("[getRepMapProduct] Preview image created: " + outputImage);
			data.addPath(PladdUtils.createFilePathObject(outputImage, originalMap.getDistributionPath()));
		}
		
		return data;
	}
	
	/**
	 * Reprojects the map file returned for the original map into a directory whose path is derived
	 * from that file's parent directory. replaceAll reads the directory-name constants as regular
	 * expressions.
	 */
	private File getRepMapFits(MapTO originalMap, RepMapQueryBean repMapQueryBean) throws Exception {
		
		logger.info("[getRepMapFits] about to reproject the map: " + originalMap.getMapOid());
					
		//Compute the unzipped original map path
		File inputMapFile = PladdUtils.getUnzippedMapRepositoryPath(originalMap);

		//Compute output dir
		String outputMapDir = PladdUtils.createTemporaryDir(new String(inputMapFile.getParent()).replaceAll(PladdConstants.UNZIPPED_MAPS_DIR, PladdConstants.REP_MAPS_DIR).replaceAll(PladdConstants.MAPS_DIR, PladdConstants.REP_MAPS_DIR));
		
		// Outside the operational environment, the returned directory path is placed under /tmp/.
		if (!PladdUtils.isOperEnvironment()){
			outputMapDir = "/tmp/" + outputMapDir;
		}

		//Compute output file name
		File outputMapFile = new File(outputMapDir, PladdUtils.createRepMapName(repMapQueryBean, inputMapFile.getName()));

        //Perform Reprojection
		logger.info("[getRepMapFits] About to reproject :" + inputMapFile + " to " + outputMapFile);

		// The output file exists only after execute returns, and the caller relies on that for the
		// preview conversion.
		DoMapReprojectionCommand mapRepCmd = new DoMapReprojectionCommand(inputMapFile, outputMapFile, repMapQueryBean);
		mapRepCmd.execute();

		logger.info("[getRepMapFits] Map reprojection done!");
		return outputMapFile;
	}


	/**
	 * Unlike maps, the reprojected beam is written into the directory of the extracted beam file,
	 * under the name built from the query bean.
	 */
	private File getRepBeamFits(File extractedBeamPath, RepMapQueryBean repMapQueryBean) throws Exception {
		logger.info("[getRepBeamFits] about to reproject beam: "+extractedBeamPath);
		//Compute output file name
		File outputMapFile = new File(extractedBeamPath.getParent(), PladdUtils.createRepMapName(repMapQueryBean, extractedBeamPath.getName()));

        //Perform Reprojection
		logger.info("[getRepBeamFits] About to reproject :" + extractedBeamPath + " to " + outputMapFile);
		DoMapReprojectionCommand mapRepCmd = new DoMapReprojectionCommand(extractedBeamPath, outputMapFile, repMapQueryBean);
		mapRepCmd.execute();

		logger.info("[getRepBeamFits] Beam reprojection done!");
		return outputMapFile;
	}
	
	/**
	 * Extracts effective beams for the release in the EFFECTIVE_BEAMS_QUERY_BEAN value. BEAM
	 * returns the extracted file; the REP_BEAM types reproject it and then add the FITS, the PNG
	 * or both.
	 */
	public RetrievedDataModel getEffectiveBeamsProduct(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getEffectiveBeamsProduct] about to get effective beams ...");
		PlaProductType productType = getProductType(retrievalElement);

		EffectiveBeamsQueryBean effBeamQB = (EffectiveBeamsQueryBean) retrievalElement.getValue("EFFECTIVE_BEAMS_QUERY_BEAN");
		// The second argument is true for every type except plain BEAM, that is, whenever a
		// reprojection will follow.
		DoGetEffectiveBeamsCommand effBeamsCmd = new DoGetEffectiveBeamsCommand(effBeamQB, !productType.equals(PlaProductType.BEAM));
		String effBeamPath = effBeamsCmd.execute();

		logger.info("[getEffectiveBeamsProduct] Effective beams extracted : " + effBeamPath);
		FilePath effBeamFilePath = new FilePath(effBeamPath, FilePath.FILELOCATION);
		// Every beam path in this method is published under the same effective-beams distribution
		// path.
		effBeamFilePath.setProperty("distribution_path", PladdConstants.EFFECTIVE_BEAMS_DISTR_PATH);
		
		// The model's single item is the query bean's release object, so isPrivate decides beam
		// access from that release.
		ResultBean releaseResultBean = new ResultBean();
		releaseResultBean.addItem(effBeamQB.getReleaseTO());
		
		RetrievedDataModel data = new RetrievedDataModel(null, releaseResultBean);
		
		// Plain BEAM needs no RepMapQueryBean and returns here with only the extracted file.
		if (productType.equals(PlaProductType.BEAM)) {
			data.addPath(effBeamFilePath);
			//Finished
			return data;
		}
		
		RepMapQueryBean repMapQueryBean = (RepMapQueryBean) retrievalElement.getValue("REP_MAP_QUERY_BEAN");
		
		if (repMapQueryBean == null)
			throw new IllegalArgumentException("Input RepMapQueryBean is null");
		
		File reprojectedBeamFits = getRepBeamFits(new File(effBeamPath), repMapQueryBean);
		
		if (productType.equals(PlaProductType.REP_BEAM) || productType.equals(PlaProductType.REP_BEAM_ALL)) {
			data.addPath(PladdUtils.createFilePathObject(reprojectedBeamFits.getAbsolutePath(), PladdConstants.EFFECTIVE_BEAMS_DISTR_PATH));
		}

		if (productType.equals(PlaProductType.REP_BEAM_PREV_IMG) || productType.equals(PlaProductType.REP_BEAM_ALL)) {
			logger.info("[getEffectiveBeamsProduct] About to create the preview image of re-projected sub-beam "  + reprojectedBeamFits.getAbsolutePath());
			String outputImage = PladdUtils.replaceFileExtension(reprojectedBeamFits.getAbsolutePath(), "png");
			new Fits2ImageConverter().doConvertSingleImage(reprojectedBeamFits.getAbsolutePath(), outputImage);
			logger.info("[getEffectiveBeamsProduct] Preview image created: " + outputImage);
			data.addPath(PladdUtils.createFilePathObject(outputImage, PladdConstants.EFFECTIVE_BEAMS_DISTR_PATH));
		}
		
		// REP_BEAM_ALL adds three paths in order: the reprojected FITS, its PNG preview, and a
		// gzip copy of the unreprojected extracted beam.
		if (productType.equals(PlaProductType.REP_BEAM_ALL)) {
			String compressEffBeamPath = ExportUtils.createGZFile(effBeamPath);
			data.addPath(PladdUtils.createFilePathObject(compressEffBeamPath, PladdConstants.EFFECTIVE_BEAMS_DISTR_PATH));
		}
		
		return data; 
	}

	/**
	 * Resolves the requested subset and queries the POSH entity once per subset, adding an
	 * explicit equality condition on POSH.TYPE.
	 */
	public RetrievedDataModel getPoshProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getPoshProducts] retrieving...");
		PlaProductType productType = getProductType(retrievalElement);
		PlaProductType copyProductType = null;

		RetrievalElement retElement = retrievalElement;
		
		// Plain POSH takes its subset from the POSH.TYPE key, whose value must equal the toString
		// of POSH_CATALOG, POSH_DOCUMENT or POSH_ALL, ignoring case. Any other value throws.
		if (productType.equals(PlaProductType.POSH)) {
			//Compute POSH type
			Object posh_type = PladdUtils.findKeyInRetrievalElement(retrievalElement, PLAMODEL.POSH.TYPE.getCompleteName());
			if (posh_type == null) throw new IllegalArgumentException("Invalid retrieval element: missing posh.type");
			
			if (PlaProductType.POSH_CATALOG.toString().equalsIgnoreCase( posh_type.toString() )){
				copyProductType = PlaProductType.POSH_CATALOG;
			}
			else if (PlaProductType.POSH_DOCUMENT.toString().equalsIgnoreCase( posh_type.toString() )){
				copyProductType = PlaProductType.POSH_DOCUMENT;
			}
			else if (PlaProductType.POSH_ALL.toString().equalsIgnoreCase( posh_type.toString() )){
				copyProductType = PlaProductType.POSH_ALL;
			}
			else
				throw new IllegalArgumentException("Invalid retrieval element: invalid posh.type; the allowed values are ("+PlaProductType.POSH_CATALOG.toString() + ", " 
			                                       + PlaProductType.POSH_DOCUMENT.toString()+ ", " + PlaProductType.POSH_ALL.toString());
			
			// The key is removed because its value is a product-type name and not an attribute
			// value; the explicit type constraint below takes its place.
			retElement = PladdUtils.removeKeyInRetrievalElement(retrievalElement, PLAMODEL.POSH.TYPE.getCompleteName());
		}
		else
		    copyProductType = productType;
		
		
		RetrievedDataModel data = new RetrievedDataModel();

		// For POSH_ALL, both blocks run: the catalog query first and then the document query, each
		// with its own type constraint.
		if (copyProductType.equals(PlaProductType.POSH_CATALOG) || copyProductType.equals(PlaProductType.POSH_ALL)) {
			Condition poshCatConstraint = createPoshTypeConstraint(PlaProductType.POSH_CATALOG.toString());
			data.addProducts(retrieveProducts(PLAMODEL.POSH, retElement, Arrays.asList(poshCatConstraint), user), PLAMODEL.POSH.FILE, PLAMODEL.POSH.FILE_ID,
					PLAMODEL.POSH.DISTRIBUTION_PATH);
		}

		if (copyProductType.equals(PlaProductType.POSH_DOCUMENT) || copyProductType.equals(PlaProductType.POSH_ALL)) {
			Condition poshDocConstraint = createPoshTypeConstraint(PlaProductType.POSH_DOCUMENT.toString());
			data.addProducts(retrieveProducts(PLAMODEL.POSH, retElement, Arrays.asList(poshDocConstraint), user), PLAMODEL.POSH.FILE, PLAMODEL.POSH.FILE_ID,
					PLAMODEL.POSH.DISTRIBUTION_PATH);
		}
		return data;
	}

	/**
	 * Only the three DOCUMENT_* types are accepted; any other type throws IllegalStateException.
	 * The FILE, DOCUMENT_ID and DISTRIBUTION_PATH attributes are looked up by name on the chosen
	 * entity.
	 */
	public RetrievedDataModel getDocumentProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getDocuments] retrieving...");
		PlaProductType productType = getProductType(retrievalElement);//assume it is a document Product

		IEntity docEntity = null;

		if (PlaProductType.DOCUMENT_COSMOLOGY.equals(productType)) {
			docEntity = PLAMODEL.DOCUMENT_COSMOLOGY;
		} else if (PlaProductType.DOCUMENT_MAP.equals(productType)) {
			docEntity = PLAMODEL.DOCUMENT_MAP;
		} else if (PlaProductType.DOCUMENT_SOURCE_LIST.equals(productType)) {
			docEntity = PLAMODEL.DOCUMENT_SOURCE_LIST;
		} else {
			throw new IllegalStateException("Unexpected DocProductType: " + productType);
		}

		return new RetrievedDataModel(retrieveProducts(docEntity, retrievalElement, user), docEntity.getAttribute("FILE"), docEntity.getAttribute("DOCUMENT_ID"),
				docEntity.getAttribute("DISTRIBUTION_PATH"));
	}

	/**
	 * Queries the generic file entity with conditions taken only from the request's attribute
	 * keys.
	 */
	public RetrievedDataModel getFileProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getFileProducts] retrieving...");
		return new RetrievedDataModel(retrieveProducts(PLAMODEL.FILE, retrievalElement, user), PLAMODEL.FILE.FILE, PLAMODEL.FILE.FILE_ID,
				PLAMODEL.FILE.DISTRIBUTION_PATH);
	}

	/**
	 * Same single-query pattern as getFileProducts, applied to the software entity.
	 */
	public RetrievedDataModel getSoftwareProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getSoftwareProducts] retrieving...");
		return new RetrievedDataModel(retrieveProducts(PLAMODEL.SOFTWARE, retrievalElement, user), PLAMODEL.SOFTWARE.FILE,
				PLAMODEL.SOFTWARE.FILE_ID, PLAMODEL.SOFTWARE.DISTRIBUTION_PATH);
	}

	/**
	 * SOURCE_LIST returns the lists, SOURCE_LIST_DOCUMENT returns the GENERAL documents, and
	 * SOURCE_LIST_ALL returns the lists, the GENERAL and NOTES documents, and at most one
	 * POSTCARDS document.
	 */
	public RetrievedDataModel getSourceListProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getCatalogProducts] retrieving...");
		RetrievedDataModel data = new RetrievedDataModel();
		PlaProductType productType = getProductType(retrievalElement);

		if (productType.equals(PlaProductType.SOURCE_LIST)
				|| productType.equals(PlaProductType.SOURCE_LIST_ALL)) {
			// Source lists use NAME as the identifier attribute given to the model, where the
			// other entities use an ID attribute.
			data.addProducts(retrieveProducts(PLAMODEL.SOURCE_LIST, retrievalElement, user), PLAMODEL.SOURCE_LIST.FILE,
					PLAMODEL.SOURCE_LIST.NAME, PLAMODEL.SOURCE_LIST.DISTRIBUTION_PATH);
		}

		if (productType.equals(PlaProductType.SOURCE_LIST_DOCUMENT)
				|| productType.equals(PlaProductType.SOURCE_LIST_ALL)) {
			// The same request conditions apply to the document query, together with an equality
			// condition on DOCUMENT_TYPE.
			Condition docConstraint = createSourceListDocTypeConstraint("GENERAL");
			data.addProducts(retrieveProducts(PLAMODEL.DOCUMENT_SOURCE_LIST, retrievalElement, Arrays.asList(docConstraint), user),
					PLAMODEL.DOCUMENT_SOURCE_LIST.FILE, PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_ID,
					PLAMODEL.DOCUMENT_SOURCE_LIST.DISTRIBUTION_PATH);
		}

		if (productType.equals(PlaProductType.SOURCE_LIST_ALL)) {

			Condition docConstraint = createSourceListDocTypeConstraint("NOTES");
			data.addProducts(retrieveProducts(PLAMODEL.DOCUMENT_SOURCE_LIST, retrievalElement, Arrays.asList(docConstraint), user),
					PLAMODEL.DOCUMENT_SOURCE_LIST.FILE, PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_ID,
					PLAMODEL.DOCUMENT_SOURCE_LIST.DISTRIBUTION_PATH);
			
			//Creating a new ResultBean because we should only expect to retrieve a single  TAR.GZ
            Condition pstConstraint = createSourceListDocTypeConstraint("POSTCARDS");
			ResultBean catalogPostcardsTar = retrieveProducts(PLAMODEL.DOCUMENT_SOURCE_LIST, retrievalElement, Arrays.asList(pstConstraint), user);
			// If several POSTCARDS rows match, only the first row in the query's order-by order is
			// kept.
			if (catalogPostcardsTar != null && catalogPostcardsTar.size() > 0) {
	            ResultBean auxResult = new ResultBean();
		        auxResult.addItem(catalogPostcardsTar.getResultBeanItems().get(0));
		        
				data.addProducts(auxResult, PLAMODEL.DOCUMENT_SOURCE_LIST.FILE, PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_ID,
						PLAMODEL.DOCUMENT_SOURCE_LIST.DISTRIBUTION_PATH);
			}
		}

		return data;
	}

	/**
	 * Single query on the operational-file entity, built from the request's attribute keys only.
	 */
	public RetrievedDataModel getOpFileProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getOpFileProducts] retrieving...");
		RetrievedDataModel data = new RetrievedDataModel();

		data.addProducts(retrieveProducts(PLAMODEL.OPERATIONAL_FILE, retrievalElement, user), PLAMODEL.OPERATIONAL_FILE.FILE,
				PLAMODEL.OPERATIONAL_FILE.FILE_ID, PLAMODEL.OPERATIONAL_FILE.DISTRIBUTION_PATH);

		return data;
	}

	/**
	 * Single query on the ancillary-data entity, following the same pattern as getOpFileProducts.
	 */
	public RetrievedDataModel getAncDataProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getAncDataProducts] retrieving...");
		RetrievedDataModel data = new RetrievedDataModel();

		data.addProducts(retrieveProducts(PLAMODEL.ANCILLARY_DATA, retrievalElement, user), PLAMODEL.ANCILLARY_DATA.FILE,
				PLAMODEL.ANCILLARY_DATA.FILE_ID, PLAMODEL.ANCILLARY_DATA.DISTRIBUTION_PATH);

		return data;
	}

	/**
	 * COSMO, COSMO_DOCUMENT and COSMO_ALL select the cosmology query, the document query or both,
	 * both using the unchanged request.
	 */
	public RetrievedDataModel getCosmoProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getCosmoProducts] retrieving...");
		RetrievedDataModel data = new RetrievedDataModel();
		PlaProductType productType = getProductType(retrievalElement);

		if (productType.equals(PlaProductType.COSMO) || productType.equals(PlaProductType.COSMO_ALL)) {
			data.addProducts(retrieveProducts(PLAMODEL.COSMOLOGY, retrievalElement, user), PLAMODEL.COSMOLOGY.FILE, PLAMODEL.COSMOLOGY.FILE_ID,
					PLAMODEL.COSMOLOGY.DISTRIBUTION_PATH);
		}
		if (productType.equals(PlaProductType.COSMO_DOCUMENT) || productType.equals(PlaProductType.COSMO_ALL)) {
			data.addProducts(retrieveProducts(PLAMODEL.DOCUMENT_COSMOLOGY, retrievalElement, user), PLAMODEL.DOCUMENT_COSMOLOGY.FILE,
					PLAMODEL.DOCUMENT_COSMOLOGY.DOCUMENT_ID, PLAMODEL.DOCUMENT_COSMOLOGY.DISTRIBUTION_PATH);
		}

		return data;
	}

	/**
	 * Always adds the matching timelines. TOI and TOI_SCI_AND_PTG also add the pointing timelines
	 * of the SCI timelines, found with a second query on the SCI_TIMELINE entity.
	 */
	public RetrievedDataModel getTimelineProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getTimelineProducts] retrieving...");
		RetrievedDataModel data = new RetrievedDataModel();
		PlaProductType productType = getProductType(retrievalElement);
		
		ResultBean timelines = retrieveProducts(PLAMODEL.TIMELINE, retrievalElement, user);
		data.addProducts(timelines, PLAMODEL.TIMELINE.FILE, PLAMODEL.TIMELINE.TIMELINE_ID, PLAMODEL.TIMELINE.DISTRIBUTION_PATH);
		
		// If not asked for pointing timelines, it returns only TAR of SCI and HK:
		if ( !productType.equals(PlaProductType.TOI_SCI_AND_PTG) && !productType.equals(PlaProductType.TOI) ) {
			return data;
		}
		
		// If a sciTimeline is requested, or TOIs, the process the sciTOI(s) and retrieve their Ptg TOI:
		if ( timelines.getResultBeanItems().isEmpty() ) { // no sciTOI
			return data;
		}
		
		final List<Condition> conditions = new ArrayList<>();
		// Every item of the timeline query is cast to TimelineTO.
		for (final IResultBeanItem sciToi : timelines.getResultBeanItems() ) {
			final TimelineTO timeline = (TimelineTO)sciToi;
			// The SCI match ignores case, and each matching timeline adds one OID equality
			// condition.
			if (timeline.getType().equalsIgnoreCase(PlaGlobalConstants.Toi_Type.SCI.name())) {
				final Attribute attr = PLAMODEL.TIMELINE.TIMELINE_OID; // OID of the sciTOI
				conditions.add(new Comparison(Comparison.Type.EQ, new AttributeItem(attr), new LiteralItem(timeline.getTimelineOid(), attr.getLiteralType())));
			}
		}
		
		if (conditions.isEmpty()) { // some problem here: there should be at least one sciTOI
			return data;
		}
		
		// For example, if three timelines came back and two are SCI, the disjunction holds two OID
		// conditions, and both SCI rows can contribute a pointing timeline.
		final ResultBean completeSciTois = executeQuery(createQueryBean(PLAMODEL.SCI_TIMELINE, new Disjunction(conditions)), user);
		final ResultBean ptgTois = new ResultBean();
		for (final IResultBeanItem item : completeSciTois.getResultBeanItems()) {
			final SciTimelineTO sciToi = (SciTimelineTO)item;
			// Science timelines without a pointing timeline are skipped, so ptgTois may end up
			// empty.
			if (sciToi.getPointing() != null) {
				ptgTois.addItem(sciToi.getPointing());
			}
		}
		
		data.addProducts(ptgTois, PLAMODEL.TIMELINE.FILE, PLAMODEL.TIMELINE.TIMELINE_ID, PLAMODEL.TIMELINE.DISTRIBUTION_PATH);
		
		return data;
	}
	
	/**
	 * Selects whole rows of the entity, filtered by the constraint when it is non-null, ordered by
	 * the entity's own order-by attribute.
	 */
	private QueryBean createQueryBean(final IEntity entity, final Condition constraint) throws InvalidLiteralItemException {
		
		final QueryBean queryBean = new QueryBean();
		queryBean.setSelectionItems(Arrays.asList(new SelectionItem[] { new EntityItem(entity) }));
		if (constraint != null) {
			queryBean.setSearchFilter(constraint);
		}
		queryBean.setOrderByList(Arrays.asList(new OrderBy(new AttributeItem(entity.getOrderByAttribute()))));

		return queryBean;
	}
	
	/**
	 * Builds the AND of one condition per usable attribute key plus any extra conditions, and runs
	 * it. Keys that are not serialized attributes, such as ProductType, are ignored.
	 */
	private ResultBean retrieveProducts(IEntity entity, RetrievalElement retrievalElement, final List<Condition> extraConditions, UserTO user) throws Exception {

		Hashtable< String, ?> table = retrievalElement.getHashtable();
		List<Condition> conditions = new ArrayList<>();

		Iterator<String> it = table.keySet().iterator();

		while (it.hasNext()) {
			String key = (String) it.next();
			// find() accepts a key that contains a match anywhere in it, not only one that matches
			// as a whole.
			if (PladdConstants.SERIALIZED_ATTR_PATTERN.matcher(key).find()) {
				Attribute idAttribute = PladdUtils.deserializeAttribute(key);
				if (idAttribute == null) {
					logger.info("Unable to deserialize the attribute "+ key +"; skiping element.");
					continue;
				}
				Object value = table.get(key);
				// A null value, or a value that is "*" after trimming, adds no condition, so such
				// a key does not restrict the query.
				if ((value != null) && !value.toString().trim().equals("*")) {
					//Support for * wildcard
					if (value instanceof String && value.toString().contains("*")) {
						if (!(new AttributeItem(idAttribute).getLiteralType()).equals(LiteralType.STRING))
							throw new IllegalStateException("Wildcard * not allowed for Non String Attributes");
						
						// Each * becomes the SQL LIKE wildcard %, so "abc*" becomes LIKE "abc%".
						// This is allowed only on string attributes; other attributes throw
						// IllegalStateException.
						conditions.add(new Like(new AttributeItem(idAttribute) , new LiteralItem(value.toString().replace('*', '%'), idAttribute.getLiteralType()) ));
					}
					else {
					   // Non-String values are compared through their toString form, even when
					   // that form contains *.
					   conditions.add(new Comparison(Comparison.Type.EQ, new AttributeItem(idAttribute), new LiteralItem(value.toString(), idAttribute.getLiteralType())));
					}
				}
			}
		}
		
		if (extraConditions != null && !extraConditions.isEmpty()) {
			conditions.addAll(extraConditions);
		}
		
		// A query with no condition at all is refused, so a request made only of "*" values with
		// no extra conditions throws here instead of selecting every row.
		if (conditions.isEmpty()) {
			throw new IllegalStateException("Invalid retrieval element: no product identifier found!");
		}
		return executeQuery(createQueryBean(entity, new Conjunction(conditions)), user);
	}

	private ResultBean retrieveProducts(IEntity entity, RetrievalElement retrievalElement, UserTO user) throws Exception {
		return retrieveProducts(entity, retrievalElement, null, user);
	}

    /**
     * Runs the query as the given user through the wrapper and logs the row count.
     */
    private ResultBean executeQuery(QueryBean queryBean, UserTO user) throws Exception {
        ResultBean resultBean = plaQueryManagerWrapper.executeQuery(queryBean, user);
        logger.info("[DataretrievalCollector] Number of Results [" + resultBean.size() + "]");
        return resultBean;
    }

	/**
	 * Equality on the document-type attribute of source-list documents, used to pick the GENERAL,
	 * NOTES or POSTCARDS subsets.
	 */
	private Condition createSourceListDocTypeConstraint(String documentType) throws Exception {
		return new Comparison(Comparison.Type.EQ, new AttributeItem(PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_TYPE),
				new LiteralItem(documentType, PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_TYPE.getLiteralType()));
	}
	
	/**
	 * Equality on POSH.TYPE; callers pass the toString of POSH_CATALOG or POSH_DOCUMENT.
	 */
	private Condition createPoshTypeConstraint(String fileType) throws Exception{
		return new Comparison(Comparison.Type.EQ, new AttributeItem(PLAMODEL.POSH.TYPE),
				new LiteralItem(fileType, PLAMODEL.POSH.TYPE.getLiteralType()));
	}

}
