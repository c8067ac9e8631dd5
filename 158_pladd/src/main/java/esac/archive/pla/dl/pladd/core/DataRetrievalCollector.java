/*
 * Turns a retrieval request into a RetrievedDataModel that holds the product records and the file
 * paths to deliver, and caches each result by request. collectData is the entry point. It returns
 * a cached model when one exists; otherwise it takes the postcard route or getProductPaths, which
 * switches on the product type read from the element to a type-specific method. Most of those
 * methods turn the element's serialized-attribute keys into a conjunction of equality or LIKE
 * conditions through retrieveProducts, then add the query rows using the entity's file, id and
 * distribution-path attributes. The reprojection, effective-beam and TOI-cutting types instead run
 * commands and add the files those commands write. Across calls the instance keeps the LRU cache
 * and the query wrapper given to the constructor.
 */
package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Comparison.Type;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.util.ExportUtils;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.pla.common.constants.PlaRetrievalConstants.PlaProductType;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.fits2imageconverter.Fits2ImageConverter;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.transferobjects.ReleaseTO;
import esac.archive.pla.common.model.utils.EffectiveBeamsQueryBean;
import esac.archive.pla.common.model.utils.FrequencyReleaseTuple;
import esac.archive.pla.common.model.utils.RepMapQueryBean;
import esac.archive.pla.common.model.utils.ToiCuttingQueryBean;
import esac.archive.pla.dl.pladd.cmd.DoGetEffectiveBeamsCommand;
import esac.archive.pla.dl.pladd.cmd.DoMapReprojectionCommand;
import esac.archive.pla.dl.pladd.cmd.DoTimelineCuttingCommand;
import esac.archive.pla.dl.pladd.util.PladdConstants;
import esac.archive.pla.dl.pladd.util.PladdUtils;

import java.io.File;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DataRetrievalCollector {

    static Logger logger = Logger.getLogger(DataRetrievalCollector.class);
    /**
     * Every query, authorization check and query-manager-service lookup made by this class goes
     * through this wrapper.
     */
    private PlaQueryManagerWrapper plaQueryManagerWrapper;
    /**
     * The shared model's entity constants (MAP, POSH, DOCUMENT_MAP and the rest) provide both the
     * entity each query targets and the attributes used to pull file, id and distribution path out
     * of the result rows.
     */
    private static final PLAModel PLAMODEL = PLAModel.getInstance();

    // We need to limit LinkedHashMap to prevent memory leaks
    final int MAX_ENTRIES = 20;

    //  cache <=> LinkedHashMap in order to implement LRU cache
    private LinkedHashMap<RetrievalElement, RetrievedDataModel> dataMapCache =
            new LinkedHashMap<RetrievalElement, RetrievedDataModel>(MAX_ENTRIES+1, .75F, true) {
        private static final long serialVersionUID = 4846154436403296509L;

        // This method is called just after a new entry has been added
        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            // The map is built in access order (third constructor argument true), so the eldest
            // entry is the one least recently read or written, not the first inserted. Once a put
            // makes the size 21, that entry is dropped, so at most 20 results stay cached.
            return size() > MAX_ENTRIES;
        }
    };

    /**
     * Constructor
     * @param inputQueryManagerWrapper
     */
    public DataRetrievalCollector(PlaQueryManagerWrapper inputQueryManagerWrapper) {
        // No null check is done here; a null wrapper only shows up when the first query,
        // authorization check or service lookup dereferences it.
        this.plaQueryManagerWrapper = inputQueryManagerWrapper;
    }

    /**
     * Computes all the paths associated to an input retrieval element
     * @param retrievalElement
     * @param user
     * @return data
     */
    public RetrievedDataModel collectData(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.debug("Into DataRetrievalCollector.collectData(" + retrievalElement + ")");

        // initialization
        RetrievedDataModel data = null;

        // Keys match through RetrievalElement's equals and hashCode. The get that follows also
        // moves the entry to the most-recent end of the access order, which delays its eviction.
        if (this.dataMapCache.containsKey(retrievalElement)) {
            logger.info("[collectData] Getting data from cache. Key: " + retrievalElement.hashCode());
            // The stored model instance itself is returned, so a caller that changes it also
            // changes what later equal requests receive.
            return this.dataMapCache.get(retrievalElement); // retrieving data from cache
        }

        // Postcard requests are resolved by their own method; every other request goes through the
        // product-type switch.
        if (PladdUtils.isPostcardRetrievalType(retrievalElement)) {
            data = getPostcardPaths(retrievalElement, user);
        } else {
            data = getProductPaths(retrievalElement, user);
        }

        // The size is logged before the put, so it shows the count without the new entry.
        logger.info("Storing data in cache " + retrievalElement.hashCode() + " (Number of elements: " + this.dataMapCache.size() + ")");
        // Caching only happens after a model was built without an exception, so a failed request
        // is simply retried next time. Empty models and default-postcard models are cached like
        // any other result.
        this.dataMapCache.put(retrievalElement, data);
        return data;
    }

    /**
     * Checks whether the collected data are private or not
     * @param retrievalElement
     * @param user
     * @return the result of the authorization policy check
     */
    public Boolean isPrivate(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.debug("Into DataRetrievalCollector.isPrivate?");
        // On a miss, collectData builds the model and caches it as a side effect. On a hit, get
        // runs twice and returns the cached model both times.
        RetrievedDataModel data = (this.dataMapCache.get(retrievalElement) == null) ? collectData(retrievalElement, user) : this.dataMapCache.get(retrievalElement);
        // The items checked are whatever the builder stored: query rows, the original maps for
        // reprojection, the releases for effective beams, or the original TOIs for cutting.
        return this.plaQueryManagerWrapper.checkAuthorizationPolicy(user, data.getItems());
    }

    /**
     * Retrieve the paths of a postcard
     * @param retrievalElement
     * @param user
     * @return data
     */
    public RetrievedDataModel getPostcardPaths(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getPostcardPaths] Retrieving data [" + retrievalElement.toString() +"]");

        // The product type selects the postcard entity to query; only MAP, SOURCE and COSMO have
        // one.
        PlaProductType productType = PladdUtils.getProductType(retrievalElement);
        RetrievedDataModel data = new RetrievedDataModel();
        IEntity postcardEntity = null;

        switch(productType) {
            case MAP:
                // Each entity chosen here is read later by attribute name, so it must define FILE,
                // POSTCARD_ID and DISTRIBUTION_PATH.
                postcardEntity = PLAMODEL.POSTCARD_MAP;
                break;
            case SOURCE:
                postcardEntity = PLAMODEL.POSTCARD_SOURCE;
                break;
            case COSMO:
                postcardEntity = PLAMODEL.POSTCARD_COSMOLOGY;
                break;
            default:
                // The empty model returned here also goes into the cache through collectData.
                return data; // No new keys is added when unexpected product type
        }

        // collecting products
        ResultBean result = retrieveProducts(postcardEntity, retrievalElement, user);

        // storing data
        data.addProducts(result, postcardEntity.getAttribute("FILE"), postcardEntity.getAttribute("POSTCARD_ID"), postcardEntity.getAttribute("DISTRIBUTION_PATH"));

        // if no data found by querying ABSI --> we send always the same data
        if (result.size() == 0) {
            // This covers only a query that ran and matched nothing. retrieveProducts throws
            // earlier when the element yields no conditions at all, so a request without
            // identifiers never reaches this default.
            data.addPath(new FilePath(PladdConstants.DEFAULT_POSTCARD_PATH, FilePath.FILELOCATION));
        }
        return data;
    }

    /**
     * Retrieve the product paths of a given product type
     * @param retrievalElement
     * @param user
     * @return
     * @throws Exception
     */
    public RetrievedDataModel getProductPaths(RetrievalElement retrievalElement, UserTO user) throws Exception {

        // Each target method reads the product type from the element again to decide which
        // variants (plain, document, preview image, ALL) to include.
        PlaProductType productType = PladdUtils.getProductType(retrievalElement);
        logger.info("[getProductPaths] Serving product type: " + productType);

        // Related variants share one method: for example MAP, MAP_DOCUMENT and MAP_ALL all go to
        // getMapProducts, which branches on the exact type.
        switch (productType) {
            case MAP :
            case MAP_DOCUMENT :
            case MAP_ALL :
                return getMapProducts(retrievalElement, user);
            case COSMO :
            case COSMO_DOCUMENT :
            case COSMO_ALL:
                return getCosmoProducts(retrievalElement, user);
            case SIMULATED_MAP :
                return getSimulatedMapsProducts(retrievalElement, user);
            case REP_MAP :
            case REP_MAP_PREV_IMG :
            case REP_MAP_ALL:
                return getRepMapProduct(retrievalElement, user);
            case BEAM :
            case REP_BEAM :
            case REP_BEAM_PREV_IMG :
            case REP_BEAM_ALL:
                // Effective beams need no user because their paths come from a command, not from a
                // catalogue query.
                return getEffectiveBeamsProduct(retrievalElement);
            case POSH_CATALOG :
            case POSH_DOCUMENT :
            case POSH_ALL :
            case POSH :
                return getPoshProducts(retrievalElement, user);
            case DOCUMENT_COSMOLOGY :
            case DOCUMENT_MAP :
            case DOCUMENT_SOURCE_LIST :
                return getDocumentProducts(retrievalElement, user);
            case GENERIC_FILE :
                return getFileProducts(retrievalElement, user);
            case SOURCE_LIST :
            case SOURCE_LIST_DOCUMENT :
            case SOURCE_LIST_ALL:
                return getSourceListProducts(retrievalElement, user);
            case OP_FILE :
                return getOpFileProducts(retrievalElement, user);
            case ANC_DATA :
                return getAncDataProducts(retrievalElement, user);
            case SW_FILE :
                return getSoftwareProducts(retrievalElement, user);
            case SCANNING_BEAM :
                return getScanningBeamsProducts(retrievalElement, user);
            case TOI :
            case TOI_HK :
            case TOI_SCI :
            case TOI_SCI_AND_PTG:
                return getTimelineProducts(retrievalElement, user);
            case TOI_CUTTING :
                return getCutToiProduct(retrievalElement, user);
            default :
                // The empty model returned here is cached by collectData like a real result.
                logger.error("Unexpected product type: " + productType.name());
                return new RetrievedDataModel();
        }
    }

    /**
     * Retrieve all the paths associated to the map product type
     * @param retrievalElement
     * @param user
     * @return data
     * @throws Exception
     */
    public  RetrievedDataModel getMapProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getMapProducts] retrieving...");
        PlaProductType productType = PladdUtils.getProductType(retrievalElement);
        RetrievedDataModel data = new RetrievedDataModel();

        // MAP and MAP_ALL query map rows; MAP_DOCUMENT skips this block and returns documents
        // only.
        if (productType.equals(PlaProductType.MAP) ||
            productType.equals(PlaProductType.MAP_ALL)) {
            IEntity mapEntity = PLAMODEL.MAP;
            // An optional MAP.TYPE value is a serialized entity name that replaces the default MAP
            // entity as the query target.
            Object mapType = PladdUtils.findKeyInRetrievalElement(retrievalElement, "MAP.TYPE");
            RetrievalElement retElement = retrievalElement; // by default we keep the original

            if (mapType != null) {
                mapEntity = PladdUtils.deserializeEntity(mapType.toString());
                if (mapEntity == null) {
                    // A MAP.TYPE value that does not deserialize to an entity fails the whole
                    // request rather than falling back to MAP.
                    throw new IllegalStateException("Invalid map.type parameter. Entity not found!");
                }
                // The query then runs on an element without MAP.TYPE, while retrievalElement
                // itself is still used for the document query below.
                retElement = PladdUtils.removeKeyInRetrievalElement(retrievalElement, "MAP.TYPE");
            }

            ResultBean maps = retrieveProducts(mapEntity, retElement, user);
            // Rows are read with PLAMODEL.MAP's file, id and path attributes even when another
            // entity was queried through MAP.TYPE.
            data.addProducts(maps, PLAMODEL.MAP.FILE, PLAMODEL.MAP.MAP_ID, PLAMODEL.MAP.DISTRIBUTION_PATH);


            // For MAP_ALL, one extra query per returned map fetches its scanning beams. The cast
            // requires every map row to be a MapTO.
            if (productType.equals(PlaProductType.MAP_ALL)) {
                // Getting scanning beams associated to the collected maps
                for (IResultBeanItem item : maps.getResultBeanItems()) {
                    ResultBean scanBeams = PladdUtils.getScanBeamsAssociatedToMap( (MapTO)item, user,
                            this.plaQueryManagerWrapper.getQueryManagerService() );
                    // A map with no scanning beams, or a null result, adds nothing; the other maps
                    // are still processed.
                    if (scanBeams != null && !scanBeams.getResultBeanItems().isEmpty()) {
                        data.addProducts(scanBeams, PLAMODEL.SCANNING_BEAM.FILE, PLAMODEL.SCANNING_BEAM.FILE_ID, PLAMODEL.SCANNING_BEAM.DISTRIBUTION_PATH);
                    }
                }
            }
        }
        if (productType.equals(PlaProductType.MAP_DOCUMENT) ||
            productType.equals(PlaProductType.MAP_ALL)) {
            // Documents are queried with the original element, without MAP.TYPE if it was given.
            data.addProducts(retrieveProducts(PLAMODEL.DOCUMENT_MAP, PladdUtils.removeKeyInRetrievalElement(retrievalElement, "MAP.TYPE"), user), PLAMODEL.DOCUMENT_MAP.FILE, PLAMODEL.DOCUMENT_MAP.DOCUMENT_ID, PLAMODEL.DOCUMENT_MAP.DISTRIBUTION_PATH);
        }

        return data;
    }

    /**
     * Retrieve the paths associated to repmap product
     * @param retrievalElement
     * @param user
     * @return data
     * @throws Exception
     */
    public  RetrievedDataModel getRepMapProduct(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getRepMapProduct] About to perform sub-map reprojection...");

        PlaProductType productType = PladdUtils.getProductType(retrievalElement);

        // The cast throws ClassCastException if another type is stored under this key; a missing
        // key is rejected right below.
        RepMapQueryBean repMapQueryBean = (RepMapQueryBean) retrievalElement.getValue("REP_MAP_QUERY_BEAN");
        if (repMapQueryBean == null) {
            throw new IllegalArgumentException("Input RepMapQueryBean is null");
        }

        RetrievedDataModel data = new RetrievedDataModel();
        // Each original map is collected here and becomes the model's items, so isPrivate checks
        // the maps that were reprojected.
        List<Serializable> maps = new ArrayList<Serializable>();

        // Oids are processed in list order. A missing map throws, which discards the whole
        // request, including maps already reprojected, and nothing is cached.
        for (String mapOid : repMapQueryBean.getMapList()) {

            MapTO originalMap = PladdUtils.getMapByOid(mapOid, user, this.plaQueryManagerWrapper.getQueryManagerService());
            if (originalMap == null) {
                throw new IllegalArgumentException("[getRepMapProduct] Original map not found");
            }
            maps.add(originalMap);

            // reprojecting map (subset)
            DoMapReprojectionCommand mapCutCmd = getRepMapFits(originalMap, repMapQueryBean);
            // The command has already executed, so its output path points to the written
            // reprojected FITS file.
            File reprojectedFits = mapCutCmd.getOuputMapPath();

            // Map FITS file
            if (productType.equals(PlaProductType.REP_MAP) ||
                productType.equals(PlaProductType.REP_MAP_ALL)) {
                // The reprojected file is delivered under the original map's distribution path, so
                // the copy sits where the source map would.
                data.addPath(PladdUtils.createFilePathObject(reprojectedFits.getAbsolutePath(), originalMap.getDistributionPath()));
            }
            // Map preview image
            if (productType.equals(PlaProductType.REP_MAP_PREV_IMG) ||
                productType.equals(PlaProductType.REP_MAP_ALL)) {
                logger.info("[getRepMapProduct] About to create the preview image(s) of " + reprojectedFits.getAbsolutePath());

                // Maps a column index to a column name; each entry produces one PNG named from the
                // FITS path with a png extension and "_Col_" plus the column name as suffix.
                Map<Integer, String> cutColumns = mapCutCmd.getColumnsToCut();
                // The extension counter starts at 1 and rises once per column in keySet iteration
                // order. For keys {0:A, 1:B}, extension 1 becomes the "_Col_A" image and extension
                // 2 the "_Col_B" image, so the pairing depends on that order matching the
                // extensions in the file.
                int extension_number = 1;
                for (Integer columnIdx : cutColumns.keySet()) {
                    String outputImage = PladdUtils.replaceFileExtension(reprojectedFits.getAbsolutePath(), "png", "_Col_" + cutColumns.get(columnIdx));
                    new Fits2ImageConverter().doConvertSingleImage(reprojectedFits.getAbsolutePath(), outputImage, extension_number++, new Float(1));
                    logger.info("[getRepMapProduct] Preview image created: " + outputImage);
                    data.addPath(PladdUtils.createFilePathObject(outputImage, originalMap.getDistributionPath()));
                }
            }
        }
        // Items are set once, after the loop, so they list every original map in request order.
        data.setItems(maps);
        return data;
    }

    /**
     * Reprojecting the map
     * @param originalMap
     * @param repMapQueryBean
     * @return the executed reprojection command
     * @throws Exception
     */
    private DoMapReprojectionCommand getRepMapFits(MapTO originalMap, RepMapQueryBean repMapQueryBean) throws Exception {

        logger.info("[getRepMapFits] about to reproject the map: " + originalMap.getMapOid());
        // The reprojection reads the map's unzipped copy in the repository, not the distributed
        // file.
        File inputMapFile = PladdUtils.getUnzippedMapRepositoryPath(originalMap);

        // creating the output map directory
        String outputMapDir = PladdUtils.createTemporaryDir(new String(inputMapFile.getParent()).replaceAll(PladdConstants.UNZIPPED_MAPS_DIR,
                PladdConstants.REP_MAPS_DIR).replaceAll(PladdConstants.MAPS_DIR, PladdConstants.REP_MAPS_DIR));

        // The output directory came from the input map's parent path, with the unzipped-maps and
        // then the maps directory names swapped for the reprojected-maps one (replaceAll treats
        // those constants as regular expressions). Outside the operational environment "/tmp/" is
        // prepended by plain concatenation.
        if (!PladdUtils.isOperEnvironment()) {
            outputMapDir = "/tmp/" + outputMapDir;
        }
        // creating the output map file
        File outputMapFile = new File(outputMapDir, PladdUtils.createRepMapName(repMapQueryBean, inputMapFile.getName()));

        logger.info("[getRepMapFits] About to reproject :" + inputMapFile + " to " + outputMapFile);

        // calling the reprojection command
        DoMapReprojectionCommand mapRepCmd = new DoMapReprojectionCommand(inputMapFile, outputMapFile, repMapQueryBean);
        // The command object is returned after execute so the caller can read both its output path
        // and its cut columns.
        mapRepCmd.execute();

        logger.info("[getRepMapFits] Map reprojection done!");
        return mapRepCmd;
    }

    /**
     * Reprojection of the beams
     * @param extractedBeamPath
     * @param repMapQueryBean
     * @return  outputMapFile
     * @throws Exception
     */
    private File getRepBeamFits(File extractedBeamPath, RepMapQueryBean repMapQueryBean) throws Exception {

        logger.info("[getRepBeamFits] about to reproject beam: " + extractedBeamPath);

        // creating the output map file
        File outputMapFile = new File(extractedBeamPath.getParent(), PladdUtils.createRepMapName(repMapQueryBean, extractedBeamPath.getName()));

        // The reprojected beam is written next to the extracted beam, in the same directory, with
        // a name built from the query bean and the beam's file name; unlike maps, there is no /tmp
        // redirection.
        logger.info("[getRepBeamFits] About to reproject :" + extractedBeamPath + " to " + outputMapFile);

        // calling the reprojection command
        DoMapReprojectionCommand mapRepCmd = new DoMapReprojectionCommand(extractedBeamPath, outputMapFile, repMapQueryBean);
        mapRepCmd.execute();

        logger.info("[getRepBeamFits] Beam reprojection done!");
        // Only the output file is returned, because beam previews always use extension 1 and need
        // no column list.
        return outputMapFile;
    }

    /**
     * Building paths to download effective beams
     * @param retrievalElement
     * @return data
     * @throws Exception
     */
    public RetrievedDataModel getEffectiveBeamsProduct(RetrievalElement retrievalElement) throws Exception {

        logger.info("[getEffectiveBeamsProduct] about to get effective beams ...");
        PlaProductType productType = PladdUtils.getProductType(retrievalElement);

        // Unlike the repmap bean further down, this bean is not checked for null, so it must be
        // present for every beam type.
        EffectiveBeamsQueryBean effBeamQB = (EffectiveBeamsQueryBean) retrievalElement.getValue("EFFECTIVE_BEAMS_QUERY_BEAN");
        ResultBean releaseResultBean = new ResultBean();
        // The release bean is handed to the model first and filled in the loop below.
        RetrievedDataModel data = new RetrievedDataModel(null, releaseResultBean);

        // One effective-beam command runs for each frequency and release pair, in list order.
        for (FrequencyReleaseTuple tuple : effBeamQB.getFreqAndReleaseList()) {
            ReleaseTO releaseItem = tuple.getReleaseObject();
            Integer freqItem = tuple.getFrequencyValue();

            // getting effective beams
            DoGetEffectiveBeamsCommand effBeamsCmd = new DoGetEffectiveBeamsCommand(effBeamQB,
                    !productType.equals(PlaProductType.BEAM),
                    releaseItem.getName(),
                    freqItem);
            // The boolean flag passed to the command is false only for BEAM and true for every
            // reprojected variant.
            String effBeamPath = effBeamsCmd.execute();

            logger.info("[getEffectiveBeamsProduct] Effective beams extracted : " + effBeamPath);
            // The distribution path is a MessageFormat pattern with the release name as argument
            // {0}, so beams from the same release share one path.
            String beamsDistrPath = MessageFormat.format(PladdConstants.EFFECTIVE_BEAMS_DISTR_PATH, new Object[] {releaseItem.getName()});
            FilePath effBeamFilePath = new FilePath(effBeamPath, FilePath.FILELOCATION);
            effBeamFilePath.setProperty("distribution_path", beamsDistrPath);

            // The release is recorded before the BEAM short-cut, so every pair adds its release to
            // the items whatever the type.
            releaseResultBean.addItem(releaseItem);

            // storing effective beams path within retrievedDataModel and continue
            if (productType.equals(PlaProductType.BEAM)) {
                // Plain BEAM delivers the extracted beam as is and skips the reprojection steps
                // below.
                data.addPath(effBeamFilePath);
                continue;
            }

            // getting repmap query bean
            RepMapQueryBean repMapQueryBean = (RepMapQueryBean) retrievalElement.getValue("REP_MAP_QUERY_BEAN");
            if (repMapQueryBean == null) {
                throw new IllegalArgumentException("Input RepMapQueryBean is null");
            }

            // reproject the beam using the given coordinates and size of the original map
            File reprojectedBeamFits = getRepBeamFits(new File(effBeamPath), repMapQueryBean);

            // REP_BEAM_ALL passes all three following branches and delivers the reprojected FITS,
            // its preview and a compressed raw beam.
            if (productType.equals(PlaProductType.REP_BEAM) ||
                productType.equals(PlaProductType.REP_BEAM_ALL)) {
                // storing reprojected beam
                data.addPath(PladdUtils.createFilePathObject(reprojectedBeamFits.getAbsolutePath(), beamsDistrPath));
            }
            if (productType.equals(PlaProductType.REP_BEAM_PREV_IMG) ||
                productType.equals(PlaProductType.REP_BEAM_ALL)) {
                logger.info("[getEffectiveBeamsProduct] About to create the preview image of re-projected sub-beam " + reprojectedBeamFits.getAbsolutePath());

                // creating preview image
                String outputImage = PladdUtils.replaceFileExtension(reprojectedBeamFits.getAbsolutePath(), "png", null);
                // A beam preview always comes from extension 1, and a null suffix means the image
                // name only swaps the extension to png.
                Integer extensionNumber = 1;
                new Fits2ImageConverter().doConvertSingleImage(reprojectedBeamFits.getAbsolutePath(), outputImage, extensionNumber, new Float(1));
                logger.info("[getEffectiveBeamsProduct] Preview image created: " + outputImage);

                // storing reprojected beam preview image
                data.addPath(PladdUtils.createFilePathObject(outputImage, beamsDistrPath));
            }
            if (productType.equals(PlaProductType.REP_BEAM_ALL)) {
                // The compressed file is made from the extracted beam before reprojection, not
                // from the reprojected output.
                String compressEffBeamPath = ExportUtils.createGZFile(effBeamPath);
                data.addPath(PladdUtils.createFilePathObject(compressEffBeamPath, beamsDistrPath));
            }
        }
        return data;
    }

    /**
     * Cutting TOIs
     * @param retrievalElement
     * @param user
     * @return data with the path of each cutted TOI
     * @throws Exception
     */
    public RetrievedDataModel getCutToiProduct(RetrievalElement retrievalElement, UserTO user) throws Exception {

        logger.info("[getCutToiProduct] About to perform toi cutting...");
        // The cast fails on a value of another type; a missing bean is rejected right below.
        ToiCuttingQueryBean toiCuttingBean = (ToiCuttingQueryBean) retrievalElement.getValue("TOI_CUTTING_QUERY_BEAN");
        if (toiCuttingBean == null) {
            throw new IllegalArgumentException("Input ToiCuttingQueryBean is null");
        }

        // cutting the input TOI
        DoTimelineCuttingCommand toiCuttingCmd = new DoTimelineCuttingCommand(toiCuttingBean, this.plaQueryManagerWrapper.getQueryManagerService(), user);
        // execute returns the path of a tar holding the cut TOIs, or null when there is nothing to
        // cut.
        String tarResultFile = toiCuttingCmd.execute();

        logger.info("[getCutToiProduct] Toi cutting done!" + ((tarResultFile == null) ? "(Nothing to cut)" : ""));

        if (tarResultFile != null) {
            FilePath cutToisFilePath = new FilePath(tarResultFile, FilePath.FILELOCATION);
            // The original TOIs become the items, so the authorization check runs against the
            // source timelines.
            return new RetrievedDataModel(cutToisFilePath, toiCuttingCmd.getOriginalTois());
        } else {
            // The empty model returned when nothing was cut is still cached by collectData.
            return new RetrievedDataModel();
        }
    }

    /**
     * Retrieve posh product paths
     * @param retrievalElement
     * @param user
     * @return data
     * @throws Exception
     */
    public RetrievedDataModel getPoshProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {

        logger.info("[getPoshProducts] retrieving...");
        PlaProductType productType = PladdUtils.getProductType(retrievalElement);
        // Holds the effective POSH variant: taken from posh.type for generic POSH, otherwise the
        // product type itself.
        PlaProductType copyProductType = null;
        RetrievalElement retElement = retrievalElement;

        // parsing retrieval element to check whether an additional constraint is needed or not
        if (productType.equals(PlaProductType.POSH)) {

            // Generic POSH requests must name their variant under the POSH.TYPE attribute's
            // complete name.
            Object posh_type = PladdUtils.findKeyInRetrievalElement(retrievalElement, PLAMODEL.POSH.TYPE.getCompleteName());
            if (posh_type == null) {
                throw new IllegalArgumentException("Invalid retrieval element: missing posh.type");
            }

            // The value is compared ignoring case with each enum constant's toString; anything
            // else, including a blank value, is rejected below.
            if (PlaProductType.POSH_CATALOG.toString().equalsIgnoreCase(posh_type.toString())) {
                copyProductType = PlaProductType.POSH_CATALOG;
            } else if (PlaProductType.POSH_DOCUMENT.toString().equalsIgnoreCase(posh_type.toString())) {
                copyProductType = PlaProductType.POSH_DOCUMENT;
            } else if (PlaProductType.POSH_ALL.toString().equalsIgnoreCase(posh_type.toString())) {
                copyProductType = PlaProductType.POSH_ALL;
            }
            else {
                throw new IllegalArgumentException("Invalid retrieval element: invalid posh.type; the allowed values are (" +
                         PlaProductType.POSH_CATALOG.toString() + ", " + PlaProductType.POSH_DOCUMENT.toString() + ", " + PlaProductType.POSH_ALL.toString());
            }
            // The query runs without the posh.type key; the variant is applied instead as an
            // explicit Comparison on POSH.TYPE below.
            retElement = PladdUtils.removeKeyInRetrievalElement(retrievalElement, PLAMODEL.POSH.TYPE.getCompleteName());
        } else {
            copyProductType = productType;
        }

        // retrieving products
        RetrievedDataModel data = new RetrievedDataModel();
        // POSH_ALL runs two queries, catalog first and then documents, and appends both result
        // sets to one model.
        if (copyProductType.equals(PlaProductType.POSH_CATALOG) ||
            copyProductType.equals(PlaProductType.POSH_ALL)) {
            // The constraint literal is the enum's toString, so stored POSH.TYPE values must match
            // those strings exactly under EQ.
            Condition poshCatConstraint = createPoshTypeConstraint(PlaProductType.POSH_CATALOG.toString());
            data.addProducts(retrieveProducts(PLAMODEL.POSH, retElement, Arrays.asList(poshCatConstraint), user), PLAMODEL.POSH.FILE, PLAMODEL.POSH.FILE_ID, PLAMODEL.POSH.DISTRIBUTION_PATH);
        }
        if (copyProductType.equals(PlaProductType.POSH_DOCUMENT) ||
            copyProductType.equals(PlaProductType.POSH_ALL)) {
            Condition poshDocConstraint = createPoshTypeConstraint(PlaProductType.POSH_DOCUMENT.toString());
            data.addProducts(retrieveProducts(PLAMODEL.POSH, retElement, Arrays.asList(poshDocConstraint), user), PLAMODEL.POSH.FILE, PLAMODEL.POSH.FILE_ID, PLAMODEL.POSH.DISTRIBUTION_PATH);
        }

        return data;
    }

    /**
     * Retrieve document product paths
     * @param retrievalElement
     * @param user
     * @return the document product path
     * @throws Exception
     */
    public RetrievedDataModel getDocumentProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {

        logger.info("[getDocuments] retrieving...");
        PlaProductType productType = PladdUtils.getProductType(retrievalElement);
        IEntity docEntity = null;

        // Comparing from the constant side keeps a null product type out of equals and leads it to
        // the exception below.
        if (PlaProductType.DOCUMENT_COSMOLOGY.equals(productType)) {
            docEntity = PLAMODEL.DOCUMENT_COSMOLOGY;
        } else if (PlaProductType.DOCUMENT_MAP.equals(productType)) {
            docEntity = PLAMODEL.DOCUMENT_MAP;
        } else if (PlaProductType.DOCUMENT_SOURCE_LIST.equals(productType)) {
            docEntity = PLAMODEL.DOCUMENT_SOURCE_LIST;
        } else {
            // getProductPaths routes only the three document types here, so this branch is reached
            // only by direct callers.
            throw new IllegalStateException("Unexpected DocProductType: " + productType);
        }
        // Attributes are looked up by name, so each document entity must define FILE, DOCUMENT_ID
        // and DISTRIBUTION_PATH.
        return new RetrievedDataModel(retrieveProducts(docEntity, retrievalElement, user), docEntity.getAttribute("FILE"), docEntity.getAttribute("DOCUMENT_ID"), docEntity.getAttribute("DISTRIBUTION_PATH"));
    }

    /**
     * Retrieve file product paths
     * @param retrievalElement
     * @param user
     * @return the file product path
     * @throws Exception
     */
    public RetrievedDataModel getFileProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getFileProducts] retrieving...");
        // A single query on the FILE entity, built straight into a new model through the
        // constructor form.
        return new RetrievedDataModel(retrieveProducts(PLAMODEL.FILE, retrievalElement, user), PLAMODEL.FILE.FILE, PLAMODEL.FILE.FILE_ID, PLAMODEL.FILE.DISTRIBUTION_PATH);
    }

    /**
     * Retrieve software product paths
     * @param retrievalElement
     * @param user
     * @return the software products
     * @throws Exception
     */
    public RetrievedDataModel getSoftwareProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getSoftwareProducts] retrieving...");
        // A single query on the SOFTWARE entity, in the same constructor form.
        return new RetrievedDataModel(retrieveProducts(PLAMODEL.SOFTWARE, retrievalElement, user), PLAMODEL.SOFTWARE.FILE, PLAMODEL.SOFTWARE.FILE_ID, PLAMODEL.SOFTWARE.DISTRIBUTION_PATH);
    }

    /**
     * Retrieving scanning_beam product paths
     * @param retrievalElement
     * @param user
     * @return the scanning beam products
     * @throws Exception
     */
    public RetrievedDataModel getScanningBeamsProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getScanningBeamsProducts] retrieving...");
        // Also used by getMapProducts for MAP_ALL, but there the beams come from a per-map lookup,
        // not from this query.
        return new RetrievedDataModel(retrieveProducts(PLAMODEL.SCANNING_BEAM, retrievalElement, user), PLAMODEL.SCANNING_BEAM.FILE, PLAMODEL.SCANNING_BEAM.FILE_ID, PLAMODEL.SCANNING_BEAM.DISTRIBUTION_PATH);
    }

    /**
     * Retrieve source list product paths
     * @param retrievalElement
     * @param user
     * @return the source list product paths
     * @throws Exception
     */
    public RetrievedDataModel getSourceListProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getCatalogProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();
        PlaProductType productType = PladdUtils.getProductType(retrievalElement);

        // Source lists use NAME as the identifier attribute, unlike the FILE_ID or DOCUMENT_ID
        // used by the other entities.
        if (productType.equals(PlaProductType.SOURCE_LIST) ||
            productType.equals(PlaProductType.SOURCE_LIST_ALL)) {
            data.addProducts(retrieveProducts(PLAMODEL.SOURCE_LIST, retrievalElement, user),
                    PLAMODEL.SOURCE_LIST.FILE, PLAMODEL.SOURCE_LIST.NAME, PLAMODEL.SOURCE_LIST.DISTRIBUTION_PATH);
        }
        if (productType.equals(PlaProductType.SOURCE_LIST_DOCUMENT) ||
            productType.equals(PlaProductType.SOURCE_LIST_ALL)) {
            // The same request keys are applied to the source-list document entity, narrowed to
            // GENERAL documents.
            Condition docConstraint = createSourceListDocTypeConstraint("GENERAL");
            data.addProducts(retrieveProducts(PLAMODEL.DOCUMENT_SOURCE_LIST, retrievalElement, Arrays.asList(docConstraint), user), PLAMODEL.DOCUMENT_SOURCE_LIST.FILE, PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_ID, PLAMODEL.DOCUMENT_SOURCE_LIST.DISTRIBUTION_PATH);
        }
        // SOURCE_LIST_ALL also adds NOTES documents and at most one POSTCARDS archive.
        if (productType.equals(PlaProductType.SOURCE_LIST_ALL)) {
            Condition docConstraint = createSourceListDocTypeConstraint("NOTES");
            data.addProducts(retrieveProducts(PLAMODEL.DOCUMENT_SOURCE_LIST, retrievalElement, Arrays.asList(docConstraint), user), PLAMODEL.DOCUMENT_SOURCE_LIST.FILE, PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_ID, PLAMODEL.DOCUMENT_SOURCE_LIST.DISTRIBUTION_PATH);
            Condition pstConstraint = createSourceListDocTypeConstraint("POSTCARDS");
            ResultBean catalogPostcardsTar = retrieveProducts(PLAMODEL.DOCUMENT_SOURCE_LIST, retrievalElement, Arrays.asList(pstConstraint), user);
            if (catalogPostcardsTar != null && catalogPostcardsTar.size() > 0) {
                // only the first tar file
                ResultBean auxResult = new ResultBean();
                // Only the first postcard row is delivered; for example, three matching tar rows
                // yield one path.
                auxResult.addItem(catalogPostcardsTar.getResultBeanItems().get(0));
                data.addProducts(auxResult, PLAMODEL.DOCUMENT_SOURCE_LIST.FILE, PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_ID, PLAMODEL.DOCUMENT_SOURCE_LIST.DISTRIBUTION_PATH);
            }
        }
        return data;
    }

    /**
     * Retrieve operational file product paths
     * @param retrievalElement
     * @param user
     * @return the op file product paths
     * @throws Exception
     */
    public RetrievedDataModel getOpFileProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getOpFileProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();
        // A single query on the operational-file entity, added to an empty model.
        data.addProducts(retrieveProducts(PLAMODEL.OPERATIONAL_FILE, retrievalElement, user), PLAMODEL.OPERATIONAL_FILE.FILE, PLAMODEL.OPERATIONAL_FILE.FILE_ID, PLAMODEL.OPERATIONAL_FILE.DISTRIBUTION_PATH);
        return data;
    }

    /**
     * Retrieve ancillary data product paths
     * @param retrievalElement
     * @param user
     * @return the anc data product paths
     * @throws Exception
     */
    public RetrievedDataModel getAncDataProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getAncDataProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();
        // A single query on the ancillary-data entity, added to an empty model.
        data.addProducts(retrieveProducts(PLAMODEL.ANCILLARY_DATA, retrievalElement, user), PLAMODEL.ANCILLARY_DATA.FILE, PLAMODEL.ANCILLARY_DATA.FILE_ID, PLAMODEL.ANCILLARY_DATA.DISTRIBUTION_PATH);
        return data;
    }

    /**
     * Retrieve cosmology product paths
     * @param retrievalElement
     * @param user
     * @return the cosmology product paths
     * @throws Exception
     */
    public RetrievedDataModel getCosmoProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getCosmoProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();
        PlaProductType productType = PladdUtils.getProductType(retrievalElement);

        // COSMO_ALL runs both queries and appends data rows before document rows.
        if (productType.equals(PlaProductType.COSMO) ||
            productType.equals(PlaProductType.COSMO_ALL)) {
            data.addProducts(retrieveProducts(PLAMODEL.COSMOLOGY, retrievalElement, user), PLAMODEL.COSMOLOGY.FILE, PLAMODEL.COSMOLOGY.FILE_ID, PLAMODEL.COSMOLOGY.DISTRIBUTION_PATH);
        }
        if (productType.equals(PlaProductType.COSMO_DOCUMENT) ||
            productType.equals(PlaProductType.COSMO_ALL)) {
            data.addProducts(retrieveProducts(PLAMODEL.DOCUMENT_COSMOLOGY, retrievalElement, user), PLAMODEL.DOCUMENT_COSMOLOGY.FILE, PLAMODEL.DOCUMENT_COSMOLOGY.DOCUMENT_ID, PLAMODEL.DOCUMENT_COSMOLOGY.DISTRIBUTION_PATH);
        }
        return data;
    }

    /**
     * Retrieve simulated_map product paths
     * @param retrievalElement
     * @param user
     * @return the simulated maps product path
     * @throws Exception
     */
    public RetrievedDataModel getSimulatedMapsProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getSimulatedMapsProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();
        PlaProductType productType = PladdUtils.getProductType(retrievalElement);

        // getProductPaths routes only SIMULATED_MAP here; a direct caller with another type gets
        // an empty model.
        if (productType.equals(PlaProductType.SIMULATED_MAP)) {
            data.addProducts(retrieveProducts(PLAMODEL.SIMULATED_MAP, retrievalElement, user), PLAMODEL.SIMULATED_MAP.FILE, PLAMODEL.SIMULATED_MAP.FILE_ID, PLAMODEL.SIMULATED_MAP.DISTRIBUTION_PATH);
        }
        return data;
    }

    /**
     * Retrieve timeline product paths
     * @param retrievalElement
     * @param user
     * @return the timeline product paths
     * @throws Exception
     */
    public RetrievedDataModel getTimelineProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {
        logger.info("[getTimelineProducts] retrieving...");
        RetrievedDataModel data = new RetrievedDataModel();

        // All four TOI variants query the same entity, so the variant changes the result only
        // through the element's keys.
        ResultBean timelines = retrieveProducts(PLAMODEL.TIMELINE, retrievalElement, user);
        data.addProducts(timelines, PLAMODEL.TIMELINE.FILE, PLAMODEL.TIMELINE.TIMELINE_ID, PLAMODEL.TIMELINE.DISTRIBUTION_PATH);

        return data;
    }

    /**
     * Generic method to retrieve the products for a specific entity together with some extra contraints
     * @param entity
     * @param retrievalElement
     * @param extraConditions
     * @param user
     * @return result the result bean
     */
    private ResultBean retrieveProducts(IEntity entity, RetrievalElement retrievalElement, List<Condition> extraConditions, UserTO user) throws Exception {

        @SuppressWarnings("unchecked")
        Hashtable<String, ?> table = retrievalElement.getHashtable();
        List<Condition> conditions = new ArrayList<Condition>();

        // The conditions come only from the element's keys; the product type itself plays no part
        // in the query.
        for(Iterator<String> it = table.keySet().iterator(); it.hasNext();) {
            String key = it.next();

            // retrieving only serialized attributes
            if (!PladdConstants.SERIALIZED_ATTR_PATTERN.matcher(key).find()) {
                // Keys with no match for the serialized-attribute pattern anywhere in them (find,
                // not a full match) add no condition.
                continue;
            }

            // deserialize the attribute
            Attribute idAttribute = PladdUtils.deserializeAttribute(key);
            // A key that looks serialized but does not map to an attribute is skipped, not treated
            // as an error.
            if (idAttribute == null) {
                logger.info("Unable to deserialize the attribute "+ key + "; skiping element.");
                continue;
            }

            // building queryBean for each product identifier
            Object value = table.get(key);
            // After trimming, a null value, "*" or "%" puts no constraint on that attribute; for
            // example " * " adds nothing.
            if (value != null && !value.toString().trim().equals("*") && !value.toString().trim().equals("%")) {
                // Only String values containing a wildcard become LIKE conditions; a non-String
                // value whose text has '*' is still compared for equality.
                if (value instanceof String && (value.toString().contains("*") || value.toString().contains("%"))) {
                    if (!(new AttributeItem(idAttribute)).getLiteralType().equals(LiteralType.STRING)) {
                        // A wildcard on an attribute whose literal type is not STRING aborts the
                        // whole query.
                        throw new IllegalStateException("Wildcard * or % not allowed for Non String Attributes");
                    }
                    // '*' is rewritten to the SQL-style '%', so "abc*" becomes the pattern "abc%".
                    conditions.add(new Like(new AttributeItem(idAttribute), new LiteralItem(value.toString().replace('*', '%'), idAttribute.getLiteralType())));
                } else {
                    // The value is compared by its string form, typed with the attribute's literal
                    // type.
                    conditions.add(new Comparison(Type.EQ, new AttributeItem(idAttribute), new LiteralItem(value.toString(), idAttribute.getLiteralType())));
                }
            }
        }

        if (extraConditions != null && !extraConditions.isEmpty()) {
            // Extra conditions are appended after the key-derived ones; both lists are combined by
            // AND.
            conditions.addAll(extraConditions);
        }

        if (conditions.isEmpty()) {
            // This blocks an unconstrained query. A single extra condition is enough, so a POSH
            // type constraint alone makes a valid query.
            throw new IllegalStateException("Invalid retrieval element: no product identifier found!");
        }

        // All conditions are ANDed into one query bean on the entity, which runs under the given
        // user.
        return executeQuery(PladdUtils.createQueryBean(entity, new Conjunction(conditions)), user);
    }

    /**
     * Retrieve products using the default constraint from the input retrieval element
     * @param entity
     * @param retrievalElement
     * @param user
     * @return result
     */
    private ResultBean retrieveProducts(IEntity entity, RetrievalElement retrievalElement, UserTO user) throws Exception {
        // Same as the full form with no extra conditions, so the element must supply at least one
        // usable key.
        return retrieveProducts(entity, retrievalElement, null, user);
    }

    /**
     * Execution of the generic query
     * @param queryBean
     * @param user
     * @return
     */
    private ResultBean executeQuery(QueryBean queryBean, UserTO user) throws Exception {
        ResultBean resultBean = this.plaQueryManagerWrapper.executeQuery(queryBean, user);
        // The logged count is the size of the result the wrapper returned for this user.
        logger.info("[DataretrievalCollector] Number of Results [" + resultBean.size() + "]");
        return resultBean;
    }

    /**
     * This method is used to create an additional constraint for the document_doctype field used by the source_list entity used to retrieved the available docs
     * @param documentType : GENERAL, NOTES or POSTCARDS
     * @return
     */
    private Condition createSourceListDocTypeConstraint(String documentType) throws Exception {
        // An equality on DOCUMENT_TYPE, typed with that attribute's literal type; callers pass
        // GENERAL, NOTES or POSTCARDS.
        return new Comparison(Type.EQ, new AttributeItem(PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_TYPE), new LiteralItem(documentType, PLAMODEL.DOCUMENT_SOURCE_LIST.DOCUMENT_TYPE.getLiteralType()));
    }

   /**
    * This method is used to create an additional constraint for the posh_type field used by the POSH entity used to retrieved a POSH Catalog or a POSH Doc
    * @param fileType : POSH_CATALOG or POSH_DOCUMENT
    * @return
    */
   private Condition createPoshTypeConstraint(String fileType) throws Exception {
       // An equality on POSH.TYPE, typed with that attribute's literal type; callers pass the
       // enum's toString.
       return new Comparison(Type.EQ, new AttributeItem(PLAMODEL.POSH.TYPE), new LiteralItem(fileType, PLAMODEL.POSH.TYPE.getLiteralType()));
   }
}
