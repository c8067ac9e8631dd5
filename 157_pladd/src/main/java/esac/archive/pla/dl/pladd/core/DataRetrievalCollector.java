package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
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
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.AncDataProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.CatalogProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.DocProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.FileProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.IProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.MapProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.OpFileProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.PoshProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.ScienceTimelineProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.SourceProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.TimelineProductType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The main class for a retrieval manager
 * 
 */
public class DataRetrievalCollector {
	/**
	 * Logger shared by all instances of this collector.
	 */
	static Logger logger = Logger.getLogger(DataRetrievalCollector.class);

	/** The PlaQueryManager */
	private PlaQueryManagerWrapper plaQueryManagerWrapper;

	/** The PLA Model reference */
	private static final PLAModel PLAMODEL = PLAModel.getInstance();

	/** The Postcard reference file extension */
	public static final String POSTCARD_EXTENSION = "png";
	
	/**
	 * Upper bound on the number of cached retrieval elements.
	 */
	final int MAX_ENTRIES = 10;
	
	/** The Map that holds the possible retrieval paths for each RetrievalElement */
	private LinkedHashMap<RetrievalElement, RetrievedDataModel> dataMapCache = new LinkedHashMap<RetrievalElement, RetrievedDataModel>(
			MAX_ENTRIES + 1, .75F, true) {
		private static final long serialVersionUID = 4846154436403296509L;
		@Override
		public boolean removeEldestEntry(Map.Entry eldest) {
			// Checked after each put, so the size never stays above MAX_ENTRIES.
			return size() > MAX_ENTRIES;
		}
	};

	/**
	 * Constructor of the class with the given PlaQueryManager instance 
	 */
	public DataRetrievalCollector(
			PlaQueryManagerWrapper inputQueryManagerWrapper) {
		this.plaQueryManagerWrapper = inputQueryManagerWrapper;
	}

	/**
	 * Collects all possible paths for the given RetrievalElement taking
	 * into account its ProductType and depending if it is a PostCard or a 
	 * regular product.
	 * 
	 * @param retrievalElement
	 * @param user
	 * @return RetrievedDataModel
	 * @throws Exception
	 */
	public RetrievedDataModel collectData(RetrievalElement retrievalElement,
			UserTO user) throws Exception {
		logger.debug("Into DataRetrievalCollector.collectData(" + retrievalElement + "," + user + ")");
		
		// Get data from cache
		if (dataMapCache.containsKey(retrievalElement)) {
			logger.info("[collectData] Getting data from cache. Key: " + retrievalElement.hashCode());
			return dataMapCache.get(retrievalElement);
		} 
		
		RetrievedDataModel data = null;
		
		// Collect data from DDBB
		if (((String) retrievalElement.getValue("RetrievalType"))
				.equalsIgnoreCase("POSTCARD")) {
			data = getPostcardPaths(retrievalElement, user);
		} else {
			data = getProductPaths(retrievalElement, user);
		}
		
		// Put data in cache
		logger.info("Storing data in cache " + retrievalElement.hashCode() + " (Number of elements: " + 
				dataMapCache.size() + ")");
		// Null results are never cached, because both branches always return a model, possibly an
		// empty one.
		dataMapCache.put(retrievalElement, data);
		
		return data;
	}

	/**
	 * Retrieve if the data is private
	 * 
	 * @return Whether the data of this RetrievalElement is private
	 */
	public Boolean isPrivate(RetrievalElement retrievalElement,
			UserTO user) throws Exception {
		logger.debug("Into DataRetrievalCollector.isPrivate");
		RetrievedDataModel data = null;
		// Reuses the cached model when there is one; otherwise collecting it also fills the cache.
		data = dataMapCache.get(retrievalElement) == null ? collectData(retrievalElement, user) : dataMapCache.get(retrievalElement);
		// The authorization check runs on every call, even when the paths come from the cache.
		return plaQueryManagerWrapper.checkAuthorizationPolicy(user, data.getItems());	
	}
	
	/**
	 * Get the ProductType of the given RetrievalElement
	 * 
	 * @return The product type for this RetrievalElement
	 */
	private IProductType getProductType(RetrievalElement retrievalElement) {
		return (IProductType) retrievalElement.getValue("ProductType");
	}

	/**
	 * Obtain a RetrievedDataModel for the given RetrievalElement for PostCards
	 * 
	 * @param retrievalElement
	 * @return RetrievedDataModel
	 * @throws Exception
	 */
	public RetrievedDataModel getPostcardPaths(
			RetrievalElement retrievalElement, UserTO user) throws Exception {
		logger.info("[getPostcardPaths] Retrieving data ["
				+ retrievalElement.toString() + "]");

		IProductType productType = getProductType(retrievalElement);

		RetrievedDataModel data = new RetrievedDataModel();
		
		// Only map and source postcards are retrieved.
		if (!productType.equals(MapProductType.MAP)
				&& !productType.equals(SourceProductType.SOURCE)) {
			logger.error("[getPostcardPaths] Invalid RetrievalElement: "
					+ retrievalElement.toString());
			return data;
		}

		// Postcards are looked up by the owning map or source OID, depending on the product type.
		ResultBean result = productType.equals(MapProductType.MAP) ? executeQuery(
				PLAMODEL.POSTCARD, PLAMODEL.MAP.MAP_OID,
				retrievalElement.getValue(productType.getOidKey()), user)
				: executeQuery(PLAMODEL.POSTCARD, PLAMODEL.SOURCE.SOURCE_OID,
						retrievalElement.getValue(productType.getOidKey()),
						user);

		data.addResultBean(result, PLAMODEL.POSTCARD.FILE,
				PLAMODEL.POSTCARD.POSTCARD_ID,
				PLAMODEL.POSTCARD.DISTRIBUTION_PATH);
		
		return data;
	}

	/**
	 * Obtain a RetrievedDataModel for the given RetrievalElement for data
	 * 
	 * @param retrievalElement
	 * @return The RetrievedDataModel for this RetrievalElement
	 * @throws Exception
	 */
	public RetrievedDataModel getProductPaths(RetrievalElement retrievalElement, UserTO user) 
			throws Exception {
		
		IProductType productType = getProductType(retrievalElement);

		// Get product OID
		Long oidKey = (Long) retrievalElement.getValue(productType.getOidKey());

		// Order matters for overlapping types: the instanceof checks cover whole product families,
		// and the equals checks match only single constants.
		if (productType instanceof MapProductType) {
			// Check map products
			return getMapProducts(productType, oidKey, user);
		} else if (productType instanceof PoshProductType) {
			// Check Posh products
			return getPoshProducts(productType, oidKey, user);
		} else if (productType.equals(DocProductType.DOCUMENT)) {
			// Check documents
			return getDocumentProducts(oidKey, user);
		} else if (productType.equals(FileProductType.FILE)) {
			// Check files
			return getFileProducts(oidKey, user);
		} else if (productType instanceof CatalogProductType) {
			// Check catalogs/documents
			return getCatalogProducts(productType, oidKey, user);
		} else if (productType instanceof TimelineProductType
				|| productType instanceof ScienceTimelineProductType) {
			// Check timelines
			return getTimelineProducts(productType, oidKey, user);
		} else if (productType instanceof OpFileProductType) {
			// Check operational files / documents
			return getOpFileProducts(productType, oidKey, user);
		} else if (productType instanceof AncDataProductType) {
			// Check ancillary data products
			return getAncDataProducts(productType, oidKey, user);
		} else {
			logger.error("Invalid RetrievalElement identifier: "
					+ retrievalElement.toString());
			// Unknown product types give an empty model, so no paths are served.
			return new RetrievedDataModel();
		}
	}

	// ======================== MAP RETRIEVAL METHODS =========================
	/**
	 * Collects the maps and/or map documents for the given map OID.
	 */
	public RetrievedDataModel getMapProducts(IProductType productType, Long oid, UserTO user)
			throws Exception {
		logger.info("[getMapProducts] retrieving...");

		final RetrievedDataModel data = new RetrievedDataModel();

		// Check map products
		if (productType.equals(MapProductType.MAP)
				|| productType.equals(MapProductType.ALL)) {
			data.addResultBean(executeQuery(PLAMODEL.MAP, PLAMODEL.MAP.MAP_OID, oid, user),
					PLAMODEL.MAP.FILE, PLAMODEL.MAP.MAP_ID, PLAMODEL.MAP.DISTRIBUTION_PATH);
		}

		// Check documents
		if (productType.equals(MapProductType.DOCUMENT)
				|| productType.equals(MapProductType.ALL)) {
			data.addResultBean(executeQuery(PLAMODEL.DOCUMENT, PLAMODEL.MAP.MAP_OID, oid, user),
					PLAMODEL.DOCUMENT.FILE, PLAMODEL.DOCUMENT.DOCUMENT_ID,
					PLAMODEL.DOCUMENT.DISTRIBUTION_PATH);
		}

		return data;
	}

	// ======================== POSH RETRIEVAL METHODS =========================
	/**
	 * Collects the catalog and/or document POSH files.
	 */
	public RetrievedDataModel getPoshProducts(IProductType productType, Long oid, UserTO user)
			throws Exception {
		logger.info("[getPoshProducts] retrieving...");

		final RetrievedDataModel data = new RetrievedDataModel();

		// Check catalog poshs
		if (productType.equals(PoshProductType.CATALOG)
				|| productType.equals(PoshProductType.ALL)) {
			// POSH files are selected by their file type, not by the given oid, which is ignored
			// here.
			data.addResultBean(executeQuery(PLAMODEL.POSH, PLAMODEL.POSH.FILE_TYPE,
					PoshProductType.CATALOG.getPoshType(), user), PLAMODEL.POSH.FILE,
					PLAMODEL.POSH.FILE_ID, PLAMODEL.POSH.DISTRIBUTION_PATH);
		}

		// Check document poshs
		if (productType.equals(PoshProductType.DOCUMENT)
				|| productType.equals(PoshProductType.ALL)) {
			data.addResultBean(executeQuery(PLAMODEL.POSH, PLAMODEL.POSH.FILE_TYPE,
					PoshProductType.DOCUMENT.getPoshType(), user), PLAMODEL.POSH.FILE,
					PLAMODEL.POSH.FILE_ID, PLAMODEL.POSH.DISTRIBUTION_PATH);
		}

		return data;
	}

	// ======================== DOCUMENT RETRIEVAL METHODS =========================
	/**
	 * Collects the document with the given OID.
	 */
	public RetrievedDataModel getDocumentProducts(Long oid, UserTO user)
			throws Exception {
		logger.info("[getDocuments] retrieving...");
		
		return new RetrievedDataModel(
				executeQuery(PLAMODEL.DOCUMENT, PLAMODEL.DOCUMENT.DOCUMENT_OID, oid, user),
				PLAMODEL.DOCUMENT.FILE, PLAMODEL.DOCUMENT.DOCUMENT_ID,
				PLAMODEL.DOCUMENT.DISTRIBUTION_PATH);
	}

	// ======================== FILE RETRIEVAL METHODS =========================
	/**
	 * Collects the file with the given OID.
	 */
	public RetrievedDataModel getFileProducts(Long oid, UserTO user)
			throws Exception {
		logger.info("[getFileProducts] retrieving...");

		return new RetrievedDataModel(
				executeQuery(PLAMODEL.FILE, PLAMODEL.FILE.FILE_OID, oid, user),
				PLAMODEL.FILE.FILE, PLAMODEL.FILE.FILE_ID,
				PLAMODEL.FILE.DISTRIBUTION_PATH);
	}

	// ======================== CATALOG RETRIEVAL METHODS =========================
	/**
	 * Collects the catalog and/or its related documents for the given catalog OID.
	 */
	public RetrievedDataModel getCatalogProducts(IProductType productType, Long oid, UserTO user)
			throws Exception {
		logger.info("[getCatalogProducts] retrieving...");

		RetrievedDataModel data = new RetrievedDataModel();

		// Check catalogs
		if (productType.equals(CatalogProductType.CATALOG)
				|| productType.equals(CatalogProductType.ALL)) {
			data.addResultBean(executeQuery(PLAMODEL.CATALOG, 
					PLAMODEL.CATALOG.CATALOG_OID, oid, user),
					PLAMODEL.CATALOG.FILE, PLAMODEL.CATALOG.CATALOG_ID,
					PLAMODEL.CATALOG.DISTRIBUTION_PATH);
		}

		// Check catalog documents
		if (productType.equals(CatalogProductType.DOCUMENT)
				|| productType.equals(CatalogProductType.ALL)) {
			// A DOCUMENT request gets only the "GENERAL" documents; the notes and postcards
			// tarball are added only for ALL.
			data.addResultBean(executeQuery(PLAMODEL.DOCUMENT, 
					getCatalogRelatedDocumentConstraint("GENERAL", oid), user),
					PLAMODEL.DOCUMENT.FILE, PLAMODEL.DOCUMENT.DOCUMENT_ID,
					PLAMODEL.DOCUMENT.DISTRIBUTION_PATH);
		}

		// Check all catalog documents
		if (productType.equals(CatalogProductType.ALL)) {
			// NOTES
			data.addResultBean(executeQuery(PLAMODEL.DOCUMENT, 
					getCatalogRelatedDocumentConstraint("NOTES", oid), user),
					PLAMODEL.DOCUMENT.FILE, PLAMODEL.DOCUMENT.DOCUMENT_ID,
					PLAMODEL.DOCUMENT.DISTRIBUTION_PATH);

			// POSTCARDS
			ResultBean catalogPostcardsTar = executeQuery(PLAMODEL.DOCUMENT, 
					getCatalogRelatedDocumentConstraint("POSTCARDS", oid), user);
			// Only the first matching postcards document is added, even when the query returns
			// several.
			if (catalogPostcardsTar != null && catalogPostcardsTar.size() > 0) {
				ResultBean auxResult = new ResultBean();
				auxResult.addItem((IResultBeanItem) catalogPostcardsTar.getResultBeanItems().get(0));
				data.addResultBean(auxResult,
						PLAMODEL.DOCUMENT.FILE, PLAMODEL.DOCUMENT.DOCUMENT_ID,
						PLAMODEL.DOCUMENT.DISTRIBUTION_PATH);
			}
		}

		return data;
	}

	// ======================== TIMELINE RETRIEVAL METHODS =========================
	/**
	 * Collects the timelines and/or pointing timelines for the given timeline OID.
	 */
	public RetrievedDataModel getTimelineProducts(IProductType productType, Long oid, UserTO user)
			throws Exception {
		logger.info("[getTimelineProducts] retrieving...");

		RetrievedDataModel data = new RetrievedDataModel();

		// Check timelines
		if (productType.equals(TimelineProductType.TIMELINE)
				|| productType.equals(ScienceTimelineProductType.TIMELINE)
				|| productType.equals(ScienceTimelineProductType.ALL)) {
			data.addResultBean(executeQuery(PLAMODEL.TIMELINE, 
					PLAMODEL.TIMELINE.TIMELINE_OID, oid, user),
					PLAMODEL.TIMELINE.FILE, PLAMODEL.TIMELINE.TIMELINE_ID,
					PLAMODEL.TIMELINE.DISTRIBUTION_PATH);
		}

		// Check pointing timelines
		if (productType.equals(ScienceTimelineProductType.POINTING)
				|| productType.equals(ScienceTimelineProductType.ALL)) {
			// Pointing rows are mapped with the TIMELINE file, id and path attributes.
			data.addResultBean(executeQuery(PLAMODEL.POINTING_TIMELINE, 
					getPointingTimelineConstraint(oid), user),
					PLAMODEL.TIMELINE.FILE, PLAMODEL.TIMELINE.TIMELINE_ID,
					PLAMODEL.TIMELINE.DISTRIBUTION_PATH);
		}

		return data;
	}

	// ======================== OPERATIONAL FILE RETRIEVAL METHODS =========================
	/**
	 * Collects the operational files and/or their documents for the given OID.
	 */
	public RetrievedDataModel getOpFileProducts(IProductType productType, 
			Long oid, UserTO user) throws Exception {
		logger.info("[getOpFileProducts] retrieving...");
		RetrievedDataModel data = new RetrievedDataModel();
		
		// Check operational file
		if (productType.equals(PlaRetrievalConstants.OpFileProductType.FILE)
				|| productType.equals(PlaRetrievalConstants.OpFileProductType.ALL)) {
			data.addResultBean(executeQuery(PLAMODEL.OPERATIONAL_FILE, 
					PLAMODEL.OPERATIONAL_FILE.OPERATIONAL_FILE_OID, oid, user),
					PLAMODEL.OPERATIONAL_FILE.FILE, PLAMODEL.OPERATIONAL_FILE.FILE_ID,
					PLAMODEL.OPERATIONAL_FILE.DISTRIBUTION_PATH);
		}
		
		// Check op-file documents
		if (productType.equals(PlaRetrievalConstants.OpFileProductType.DOCUMENT)
				|| productType.equals(PlaRetrievalConstants.OpFileProductType.ALL)) {
			// Documents are filtered on the operational file OID attribute, and their paths are
			// read with the document's distribution path attribute.
			data.addResultBean(executeQuery(PLAMODEL.DOCUMENT, 
					PLAMODEL.OPERATIONAL_FILE.OPERATIONAL_FILE_OID, oid, user),
					PLAMODEL.DOCUMENT.FILE, PLAMODEL.DOCUMENT.DOCUMENT_ID,
					PLAMODEL.DOCUMENT.DISTRIBUTION_PATH);
		}
		
		return data;
	}
	
	// ======================== ANCILLARY DATA RETRIEVAL METHODS =========================
	/**
	 * Collects the ancillary data for the given OID.
	 */
	public RetrievedDataModel getAncDataProducts(IProductType productType, 
			Long oid, UserTO user) throws Exception {
		logger.info("[getAncDataProducts] retrieving...");
		RetrievedDataModel data = new RetrievedDataModel();

		// Check ancillary data
		data.addResultBean(executeQuery(PLAMODEL.ANCILLARY_DATA, 
				PLAMODEL.ANCILLARY_DATA.ANCILLARY_DATA_OID, oid, user),
				PLAMODEL.ANCILLARY_DATA.FILE, PLAMODEL.ANCILLARY_DATA.FILE_ID,
				PLAMODEL.ANCILLARY_DATA.DISTRIBUTION_PATH);
		
		return data;
	}
	
	// ======================== UTILITY METHODS =========================
	/**
	 * Creates a queryBean for the given entity with the given key attribute on the given oid. 
	 * 
	 * @param entity
	 * @param keyAttribute
	 * @param oid
	 * @return The QueryBean with the given filter on the key attribute.
	 */
	private QueryBean createQueryBean(IEntity entity, Attribute keyAttribute, 
			Object oid) throws InvalidLiteralItemException {
		// Create query bean
		Condition constraint = new Comparison(Comparison.Type.EQ, 
				new AttributeItem(keyAttribute), 
				new LiteralItem(oid, keyAttribute.getLiteralType()));

		return createQueryBean(entity, constraint);
	}

	/**
	 * Creates a queryBean for the given entity with the given constraint
	 * 
	 * @param entity
	 * @param constraint
	 * @return The QueryBean with the constraint.
	 */
	private QueryBean createQueryBean(IEntity entity, Condition constraint) 
			throws InvalidLiteralItemException {
		// Create query bean
		QueryBean queryBean = new QueryBean();

		// with select
		queryBean.setSelectionItems(Arrays
				.asList(new SelectionItem[] { new EntityItem(entity) }));

		// with conditions
		queryBean.setSearchFilter(constraint);

		// with order by
		queryBean.setOrderByList(Arrays.asList(new OrderBy(new AttributeItem(
				entity.getOrderByAttribute()))));

		return queryBean;
	}

	/**
	 * Executes the query using the PlaQueryManagerWrapper.
	 * 
	 * @param entity
	 * @param keyAttr
	 * @param oid
	 * @param user
	 * @return ResultBean
	 * @throws Exception
	 */
	private ResultBean executeQuery(IEntity entity, Attribute keyAttr, Object oid, UserTO user)
			throws Exception {
		return executeQuery(createQueryBean(entity, keyAttr, oid), user);
	}
	
	/**
	 * Executes the query using the PlaQueryManagerWrapper.
	 * 
	 * @param entity
	 * @param constraint
	 * @param user
	 * @return ResultBean
	 * @throws Exception
	 */
	private ResultBean executeQuery(IEntity entity, Condition constraint, UserTO user) throws Exception {
		return executeQuery(createQueryBean(entity, constraint), user);
	}

	/**
	 * Executes the query using the PlaQueryManagerWrapper.
	 * 
	 * @param queryBean
	 * @param user
	 * @return ResultBean
	 * @throws Exception
	 */
	private ResultBean executeQuery(QueryBean queryBean, UserTO user)
			throws Exception {
		// Authorization is applied by the wrapper with the given user; a null result would throw
		// on size().
		ResultBean resultBean = plaQueryManagerWrapper.executeQuery(queryBean, user);
		logger.info("[DataretrievalCollector] Number of Results ["
				+ resultBean.size() + "]");
		return resultBean;
	}
	
	/**
	 * Get the constraint to retrieve the document/s related with the given catalog
	 * 
	 * @param documentType
	 * @param catalogOid
	 * @return Condition
	 * @throws Exception
	 */
	private Condition getCatalogRelatedDocumentConstraint(
			String documentType, Long catalogOid) throws Exception {
		// Both conditions must hold: the catalog OID and the document type.
		List<Condition> conditions = new ArrayList<Condition>();
		conditions.add(new Comparison(Comparison.Type.EQ, new AttributeItem(
				PLAMODEL.CATALOG.CATALOG_OID), new LiteralItem(catalogOid, 
						PLAMODEL.CATALOG.CATALOG_OID.getLiteralType())));
		conditions.add(new Comparison(Comparison.Type.EQ, new AttributeItem(
				PLAMODEL.DOCUMENT.DOCUMENT_TYPE), new LiteralItem(documentType, 
						PLAMODEL.DOCUMENT.DOCUMENT_TYPE.getLiteralType())));
		return new Conjunction(conditions);
	}
	
	/**
	 * Get the constraint to retrieve the pointings for the given timeline
	 * 
	 * @param oid
	 * @return Condition
	 * @throws Exception
	 */
	private Condition getPointingTimelineConstraint(
			Long oid) throws Exception {
		// Matches on the science data timeline OID attribute, although the selected entity is
		// POINTING_TIMELINE.
		return new Comparison(Comparison.Type.EQ, 
				new AttributeItem(PLAMODEL.SCIENCE_DATA_TIMELINE.TIMELINE_OID), 
				new LiteralItem(oid, PLAMODEL.SCIENCE_DATA_TIMELINE.TIMELINE_OID.getLiteralType()));
	}
}
