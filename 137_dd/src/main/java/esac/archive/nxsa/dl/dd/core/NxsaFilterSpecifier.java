/*
 * Turns the parameter table of a data download request into a HashSet of FilePath entries that
 * name the files to deliver. getPaths reads REQUESTOR_APP, RetrievalType and PRODUCT_TYPE to pick
 * one of four private builders: AIO, UI RADMON, UI product or UI postcard. Each builder picks a
 * branch from which identifiers are present. It then asks FilePathListGenerator or
 * SlewFilePathListGenerator for paths, usually through small static helpers that copy a returned
 * List into a new HashSet. There are no instance fields, so the static logger is the only shared
 * state and calls need no particular order. Bad or missing inputs mostly end in a thrown Exception
 * or IOException.
 */
package esac.archive.nxsa.dl.dd.core;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.nxsa.dl.dd.factory.FilePathListGenerator;
import esac.archive.nxsa.dl.dd.factory.SlewFilePathListGenerator;
import esac.archive.nxsa.dl.dd.util.Constants;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>
 * NxsaFilterSpecifier is the class 'responsible' to interpret the input search parameters for Data Download requests and
 * generate all the HashSets with the full path to the files to download.
 *           It implements the interface FilterSpecifierInterface.
 *           The method to be implemented is getPaths().
 *           </p>
 */
public class NxsaFilterSpecifier implements FilterSpecifierInterface {

    /**
     * Single class-wide log4j logger used by every method here, including the static helpers.
     * Request parameters go out at info level, and entry and exit of methods at debug level.
     */
    private static final Logger LOG = Logger.getLogger(NxsaFilterSpecifier.class);

    /**
     * This method takes the input parameters of a retrieval request and from them generates a HashSet of FilePaths. Each
     * filepath will contain the full path to one of the products to download for the requested product.
     * AIO requests and UI requests (products, RADMON files and postcards) are handled separately.
     */
    public final HashSet<FilePath> getPaths(final RetrievalElement retrievalElement, final UserTO inputUser)
        throws Exception {
        // Entry point of the interface. The blank line and the separator line mark the start of
        // each request in the info log. The inputUser argument is not read on any path here, so
        // the result depends only on retrievalElement.
        LOG.info("");
	    LOG.info("===============================================================================");
        LOG.debug("Into NxsaFilterSpecifer.getPaths()");
        // Dumps the whole parameter table at debug level, so every key consulted below can be
        // checked against what the caller actually sent.
        LOG.debug(retrievalElement.getHashtable());
        // Starting value only. Every branch below either replaces it with a builder's result or
        // throws, so it is never returned as is. The postcard builder can return null, and that
        // null is passed straight back to the caller.
        HashSet<FilePath> filePathSet = new HashSet<FilePath>();

        // REQUESTOR_APP decides the family of request. Only the exact, case-sensitive value AIO
        // selects the AIO builder; null or any other value, for example aio, is handled as a UI
        // request.
        String requestorApp = (String) retrievalElement.getValue("REQUESTOR_APP");
        LOG.info("Requestor app = [" + requestorApp + "]");

        if ((requestorApp != null) && (requestorApp.equals("AIO"))) {
            // -------------------------------------------------------
            // AIO Request
            // -------------------------------------------------------
            LOG.info("Processing AIO request");
            filePathSet = this.getAioRequestFilePathSet(retrievalElement);
        } else {
            // -------------------------------------------------------
            // UI Request
            // -------------------------------------------------------
            LOG.info("Processing UI request");
            // RetrievalType must be present for UI requests, because it is dereferenced directly.
            // A missing key raises NullPointerException before the UNKNOWN error message below can
            // be built.
            String retrievalType = (String) retrievalElement.getValue("RetrievalType");
            LOG.debug("Retrieval type [" + retrievalType + "]");

            // PRODUCT is compared case-sensitively, while POSTCARD below is compared ignoring
            // case. So product must be spelled exactly PRODUCT, but postcard or Postcard both
            // reach the postcard builder.
            if (retrievalType.equals("PRODUCT")) {
                // --------------------------
                // UI PRODUCT Request
                // --------------------------

                // Is this a RADMON request?
                String radmonType = (String) retrievalElement.getValue("PRODUCT_TYPE");

                // Within a PRODUCT request, a PRODUCT_TYPE of exactly RADMON diverts to the
                // revolution-range builder. Any other or absent PRODUCT_TYPE falls to the
                // observation, slew and catalogue product builder.
                if ((radmonType != null) && radmonType.equals("RADMON")) {
                    // --------------------------
                    // RADMON REQUEST
                    // --------------------------
                    LOG.info("PRODUCT_TYPE = " + radmonType);
                    filePathSet = this.getUiRadmonRequestFilePathSet(retrievalElement);
                } else {
                    // --------------------------
                    // PRODUCTS REQUEST
                    // --------------------------
                    filePathSet = this.getUiProductRequestFilePathSet(retrievalElement);
                }
            } else if (retrievalType.equalsIgnoreCase("POSTCARD")) {
                // --------------------------
                // UI POSTCARD Request
                // --------------------------
                filePathSet = this.getUiPostcardRequestFilePathSet(retrievalElement);
            } else {
                // Any other RetrievalType is rejected. The value is logged at error level before
                // the exception is thrown, so it appears in the log whatever the caller does with
                // the exception.
                String errMsg = "UNKNOWN Retrieval type [" + retrievalType + "] !!!!!";
                LOG.error(errMsg);
                throw new Exception(errMsg);
            }
        }

        LOG.debug("End of NxsaFilterSpecifer.getPaths()");
        // Returns whatever the chosen builder produced. This may be empty, for example a RADMON
        // range with no files on disk or a product request with no known identifier. It may also
        // be null, when a postcard request carries none of the known identifiers.
        return filePathSet;
    }


    // *****************************************************************************************
    // **                                                                                     **
    // **                                 PRIVATE METHODS                                     **
    // **                                                                                     **
    // *****************************************************************************************

    /**
     * Builds the file set for a UI Postcard Request
     *
     * @param retrievalElement The object with the retrieval param
     *
     * @return The HashSet with the full path for the requested files.
     *
     * @throws Exception In case there are exceptions.
     */
    private HashSet<FilePath> getUiPostcardRequestFilePathSet(final RetrievalElement retrievalElement)
        throws Exception {
        // All six identifiers are read and logged up front. The branches test them in a fixed
        // priority order: OBSERVATION_ID, SLEW_OBSERVATION_ID, EPIC_SOURCE_CAT_OID,
        // EPIC_XMM_STACK_CAT_OID, SLEW_SOURCE_CAT_OID, EPIC_SOURCE_OID. The first non-null one
        // wins, so a request with both an observation id and a catalogue oid is served as an
        // observation postcard. The empty set created here is always replaced by a branch result
        // or by null, or the method throws.
        HashSet<FilePath> filePathSet = new HashSet<FilePath>();

        String observationId = (String) retrievalElement.getValue("OBSERVATION_ID");
        LOG.info("ObsId = [" + observationId + "]");

        String slewObservationId = (String) retrievalElement.getValue("SLEW_OBSERVATION_ID");
        LOG.info("SlewObsId = [" + slewObservationId + "]");

        String epicSourceCatOid = (String) retrievalElement.getValue("EPIC_SOURCE_CAT_OID");
        LOG.info("epicSourceCatOid = [" + epicSourceCatOid + "]");

        String epicXmmStackCatOid = (String) retrievalElement.getValue("EPIC_XMM_STACK_CAT_OID");
        LOG.info("epicXmmStackCatOid = [" + epicXmmStackCatOid + "]");

        String slewSourceCatOid = (String) retrievalElement.getValue("SLEW_SOURCE_CAT_OID");
        LOG.info("slewSourceCatOid = [" + slewSourceCatOid + "]");

        String epicSourceOid = (String) retrievalElement.getValue("EPIC_SOURCE_OID");
        LOG.info("epicSourceOid = [" + epicSourceOid + "]");

        if (observationId != null) {
            // ----------------------------------------------------
            // IT'S AN OBSERVATION POSTCARD REQUEST
            // ----------------------------------------------------
            // The postcard request is either for an exposure or for an observation image

            String exposureId = (String) retrievalElement.getValue("EXPOSURE_ID");
            LOG.info("ExpId = [" + exposureId + "]");

            // With EXPOSURE_ID absent the request is for a whole-observation image. With it
            // present, INSTRUMENT and EXP_IMAGE_TYPE are read as well, and only in that case.
            if (exposureId == null) {
                // ----------------------------------------------------
                // IT'S AN OBSERVATION IMAGE POSTCARD REQUEST
                // ----------------------------------------------------
                String obsImageType = (String) retrievalElement.getValue("OBS_IMAGE_TYPE");

                // Without an exposure id, the image kind must come from OBS_IMAGE_TYPE. There is
                // no default, so leaving it out is an error rather than a fallback to the EPIC
                // image.
                if (obsImageType == null) {
                    throw new Exception(
                        "Obs Image type must be specified using param [OBS_IMAGE_TYPE] when requesting an Observation image"
                    );
                }

                // The first six kinds are matched with equals, so the value must be exactly the
                // token. They are tested before the OM kinds, which later in the chain are tested
                // with contains.
                if (obsImageType.equals("OBS_EPIC")) {
                    filePathSet = getObservationImageFilePath(
                            observationId,
                            Constants.FileType.POSTCARD,
                            Constants.ObsImageType.EPIC);
                } else if (obsImageType.equals("OBS_RGS_FLUXED")) {
                    filePathSet = getObservationImageFilePath(
                            observationId,
                            Constants.FileType.POSTCARD,
                            Constants.ObsImageType.RGS_FLUXED);
                } else if (obsImageType.equals("OBS_RGS_FLUXED_2")) {
                    filePathSet = getObservationImageFilePath(
                            observationId,
                            Constants.FileType.POSTCARD,
                            Constants.ObsImageType.RGS_FLUXED_2);
                } else if (obsImageType.equals("OBS_RGS_FLUXED_3")) {
                    filePathSet = getObservationImageFilePath(
                            observationId,
                            Constants.FileType.POSTCARD,
                            Constants.ObsImageType.RGS_FLUXED_3);
                } else if (obsImageType.equals("OBS_EPIC_MT")) {
                    filePathSet = getObservationImageFilePath(
                            observationId,
                            Constants.FileType.POSTCARD,
                            Constants.ObsImageType.EPIC_MT);
                } else if (obsImageType.equals("OBS_RGS_FLUXED_MT")) {
                    filePathSet = getObservationImageFilePath(
                            observationId,
                            Constants.FileType.POSTCARD,
                            Constants.ObsImageType.RGS_FLUXED_MT);
                } else if (obsImageType.contains("OBS_OM_V")) {
                    // The OM kinds are matched with contains rather than equals, so any value that
                    // holds the token is accepted; text before or after OBS_OM_V still selects
                    // OM_V. The tests run in the order V, B, L, U, M, S, W and the first hit wins.
                    filePathSet = getObservationImageFilePath(observationId, Constants.FileType.POSTCARD, Constants.ObsImageType.OM_V);
                } else if (obsImageType.contains("OBS_OM_B")) {
                    filePathSet = getObservationImageFilePath(observationId, Constants.FileType.POSTCARD, Constants.ObsImageType.OM_B);
                } else if (obsImageType.contains("OBS_OM_L")) {
                    filePathSet = getObservationImageFilePath(observationId, Constants.FileType.POSTCARD, Constants.ObsImageType.OM_L);
                } else if (obsImageType.contains("OBS_OM_U")) {
                    filePathSet = getObservationImageFilePath(observationId, Constants.FileType.POSTCARD, Constants.ObsImageType.OM_U);
                } else if (obsImageType.contains("OBS_OM_M")) {
                    filePathSet = getObservationImageFilePath(observationId, Constants.FileType.POSTCARD, Constants.ObsImageType.OM_M);
                } else if (obsImageType.contains("OBS_OM_S")) {
                    filePathSet = getObservationImageFilePath(observationId, Constants.FileType.POSTCARD, Constants.ObsImageType.OM_S);
                } else if (obsImageType.contains("OBS_OM_W")) {
                    filePathSet = getObservationImageFilePath(observationId, Constants.FileType.POSTCARD, Constants.ObsImageType.OM_W);
                } else {
                    // Reached for any value that matches none of the tokens. Unlike the other
                    // errors in this method, it is thrown without being logged first.
                    throw new Exception(
                        "Unknown value for Postcard type [" + obsImageType + "]"
                    );
                }
            } else {
                // ----------------------------------------------------
                // IT'S AN EXPOSURE POSTCARD REQUEST
                // ----------------------------------------------------
                String instrument = (String) retrievalElement.getValue("INSTRUMENT");
                LOG.info("Instr = [" + instrument + "]");
                String expImageType = (String) retrievalElement.getValue("EXP_IMAGE_TYPE");
                LOG.info("Type = [" + expImageType + "]");

                // Only the exact value EXP_EPIC_BKG selects the background image. An absent or any
                // other EXP_IMAGE_TYPE gives the standard exposure image, including
                // EXP_EPIC_EVENT, which the product builder treats separately. INSTRUMENT is
                // passed on even when null.
                if ((expImageType != null) && expImageType.equals("EXP_EPIC_BKG")) {
                    filePathSet = getExposureImageFilePath(observationId, exposureId, instrument, Constants.FileType.POSTCARD, Constants.ExpImageType.BKGD);
                } else {
                    filePathSet = getExposureImageFilePath(observationId, exposureId, instrument, Constants.FileType.POSTCARD, Constants.ExpImageType.IMG);
                }
            }
        } else if (slewObservationId != null) {
            // ----------------------------------------------------
            // IT'S A SLEW OBSERVATION POSTCARD REQUEST
            // ----------------------------------------------------

            // Get now the slew Exposure Id
            String slewExposureId = (String) retrievalElement.getValue("SLEW_EXPOSURE_ID");
            LOG.info("SlewExpId = [" + slewExposureId + "]");

            // Slew postcards exist only per exposure, so SLEW_EXPOSURE_ID is required and there is
            // no whole-slew postcard branch.
            if (slewExposureId == null) {
                // Exposure must be specified
                String errMsg = "Slew Exp ID not specified for Slew Obs ID [" + slewObservationId + "] !!!!!";
                LOG.error(errMsg);
                throw new Exception(errMsg);
            }

            // No image-type parameter is read for slew postcards; the observation id, exposure id
            // and POSTCARD file type are all the lookup receives.
            filePathSet = getSlewExposureImagePath(slewObservationId, slewExposureId, Constants.FileType.POSTCARD);
        } else if (epicSourceCatOid != null) {
            // ---------------------------------------------------
            // IT'S AN EPIC SOURCE CATALOGUE POSTCARD REQUEST
            // ---------------------------------------------------
            String epicSourceCatProductType = (String) retrievalElement.getValue("EPIC_SOURCE_CAT_PRODUCT_TYPE");
            LOG.info("epicSourceCatProductType = [" + epicSourceCatProductType + "]");

            if (epicSourceCatProductType == null) {
                // epicSourceCatProductType must be specified
                String errMsg = "epicSourceCatProductType not specified for epicSourceCatOid [" + epicSourceCatOid +
                                "] !!!!!";
                LOG.error(errMsg);
                throw new Exception(errMsg);
            }

            // The oid arrives as text and is converted with Integer.parseInt, so a non-numeric
            // value such as 12a ends in NumberFormatException. The three other catalogue and
            // source branches below follow the same pattern, and the product type is passed on
            // unchecked.
            filePathSet = getEpicSourceCatPostcardPath(Integer.parseInt(epicSourceCatOid), epicSourceCatProductType);
        } else if (epicXmmStackCatOid != null) {
            // ---------------------------------------------------
            // IT'S AN EPIC XMM STACK CATALOGUE POSTCARD REQUEST
            // ---------------------------------------------------
            String epicXmmStackCatProductType = (String) retrievalElement.getValue("EPIC_XMM_STACK_CAT_PRODUCT_TYPE");
            LOG.info("epicXmmStackCatProductType = [" + epicXmmStackCatProductType + "]");

            if (epicXmmStackCatProductType == null) {
                // epicXmmStackCatProductType must be specified
                String errMsg = "epicXmmStackCatProductType not specified for epicXmmStackCatOid [" +
                                epicXmmStackCatOid + "] !!!!!";
                LOG.error(errMsg);
                throw new Exception(errMsg);
            }

            filePathSet = getEpicXmmStackCatPostcardPath(
                Integer.parseInt(epicXmmStackCatOid), epicXmmStackCatProductType
            );
        } else if (slewSourceCatOid != null) {
            // ---------------------------------------------------
            // IT'S A SLEW SOURCE CATALOGUE POSTCARD REQUEST
            // ---------------------------------------------------
            String slewSourceCatProductType = (String) retrievalElement.getValue("SLEW_SOURCE_CAT_PRODUCT_TYPE");
            LOG.info("slewSourceCatProductType = [" + slewSourceCatProductType + "]");

            if (slewSourceCatProductType == null) {
                // slewSourceCatProductType must be specified
                String errMsg = "slewSourceCatProductType not specified for slewSourceCatOid [" + slewSourceCatOid +
                                "] !!!!!";
                LOG.error(errMsg);
                throw new Exception(errMsg);
            }

            filePathSet = getSlewSourceCatPostcardPath(
                Integer.parseInt(slewSourceCatOid), slewSourceCatProductType
            );
        } else if (epicSourceOid != null) {
            // ---------------------------------------------------
            // IT'S AN EPIC SOURCE POSTCARD REQUEST
            // ---------------------------------------------------
            String epicSourceProductType = (String) retrievalElement.getValue("EPIC_SOURCE_PRODUCT_TYPE");
            LOG.info("epicSourceCatProductType = [" + epicSourceProductType + "]");

            if (epicSourceProductType == null) {
                // epicSourceProductType must be specified
                String errMsg = "epicSourceProductType not specified for epicSourceOid [" + epicSourceOid + "] !!!!!";
                LOG.error(errMsg);
                throw new Exception(errMsg);
            }

            filePathSet = getEpicSourcePostcardPath(Integer.parseInt(epicSourceOid), epicSourceProductType);
        } else {
            // ----------------------------------------------------
            // NONE OF THE KNOWN IDENTIFIERS WAS SPECIFIED
            // ----------------------------------------------------
            filePathSet = null;
        }

        // Null here means that no known identifier was present, so callers must expect null as
        // well as an empty set from this builder.
        return filePathSet;
    }

    /**
     * Builds the file set for a UI Product Request
     *
     * @param retrievalElement The object with the retrieval param
     *
     * @return The HashSet with the full path for the requested files.
     *
     * @throws Exception In case there are exceptions.
     */
    private HashSet<FilePath> getUiProductRequestFilePathSet(final RetrievalElement retrievalElement)
        throws Exception {
        // All parameters are read once up front but logged only inside the branch that uses them.
        // The main split tests OBSERVATION_ID first, then SLEW_OBSERVATION_ID, then
        // EPIC_SOURCE_CAT_OID, and the first non-null one wins. Unlike the postcard builder, a
        // request with none of them is not an error: it is logged and the empty set created here
        // is returned.
        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
        String level = (String) retrievalElement.getValue("LEVEL");
        String observationId = (String) retrievalElement.getValue("OBSERVATION_ID");
        String exposureId = (String) retrievalElement.getValue("EXPOSURE_ID");
        String instrument = (String) retrievalElement.getValue("INSTRUMENT");
        String slewObservationId = (String) retrievalElement.getValue("SLEW_OBSERVATION_ID");
        String slewExposureId = (String) retrievalElement.getValue("SLEW_EXPOSURE_ID");
        String slewExpProductType = (String) retrievalElement.getValue("SLEW_EXP_PRODUCT_TYPE");
        String slewSourceCatOid = (String) retrievalElement.getValue("SLEW_SOURCE_CAT_OID");
        String slewSourceCatProductType = (String) retrievalElement.getValue(
            "SLEW_SOURCE_CAT_PRODUCT_TYPE"
        );

        String epicSourceCatOid = (String) retrievalElement.getValue("EPIC_SOURCE_CAT_OID");
        String obsImageType = (String) retrievalElement.getValue("OBS_IMAGE_TYPE");
        // SOURCE_NUMBER is used only by the two EPIC source levels, which pass it on unchecked, so
        // an absent value reaches the generator as null.
        String sourceNum = (String) retrievalElement.getValue("SOURCE_NUMBER");

        // Three sub-cases are chosen by presence, in this order. A set LEVEL means a bundled
        // product. Otherwise a set OBS_IMAGE_TYPE means a single observation image. Otherwise the
        // request is an exposure image, and EXPOSURE_ID becomes mandatory.
        if (observationId != null) {
            // ---------------------------------------------------
            // IT'S AN OBSERVATION PRODUCT REQUEST
            // ---------------------------------------------------
            LOG.info("ObsId = [" + observationId + "]");
            LOG.info("ExpId = [" + exposureId + "]");
            LOG.info("Instr = [" + instrument + "]");
            LOG.info("Level = [" + level + "]");
            LOG.info("SrcNm = [" + sourceNum + "]");

            // Levels are compared case-sensitively, and each maps to one FilePathListGenerator
            // call. The observation-wide levels use only the observation id. The EXP levels also
            // pass EXPOSURE_ID and INSTRUMENT exactly as received, null included.
            if (level != null) {
                // ---------------------------------------------------
                // IT'S A PRODUCT REQUEST
                // ---------------------------------------------------
                if (level.equals("ODF")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: ODF
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getObservationOdfFilePathSet(observationId);
                } else if (level.equals("PPS")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: PPS
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getObservationPpsFilePathSet(observationId);
                } else if (level.equals("MT_PPS")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: MOVING TARGET PPS
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getObservationMovingTargetPpsFilePathSet(observationId);
                } else if (level.equals("ODF_PPS")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: ODF AND PPS
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getObservationOdfAndPpsFilePathSet(observationId);
                } else if (level.equals("IMAGES")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: IMAGES
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getObservationImagesPathList(observationId);
                } else if (level.equals("SOURCES")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: SOURCES
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getObservationSourcesPathList(observationId);
                } else if (level.equals("SPECTRA")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: SPECTRA
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getObservationSpectraPathList(observationId);
                } else if (level.equals("LIGHT_CURVES")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: LIGHT CURVES
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getObservationLightCurvesPathList(observationId);
                } else if (level.equals("EPIC_EXP_PPS")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's PPS
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposurePpsPathSetByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("EPIC_EXP_IMAGES")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's IMAGES
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposureImagesPathSetByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("EPIC_EXP_SOURCES")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's SOURCES
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposureSourcesPathSetByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("EPIC_EXP_SPECTRA")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's SPECTRA
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposureSpectraPathListByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("EPIC_EXP_LIGHT_CURVES")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's LIGHT CURVES
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposureLightCurvesPathListByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("OM_EXP_PPS")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's PPS
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposurePpsPathSetByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("OM_EXP_IMAGES")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's IMAGES
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposureImagesPathSetByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("OM_EXP_SOURCES")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's SOURCES
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposureSourcesPathSetByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("OM_EXP_SPECTRA")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's SPECTRA
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposureSpectraPathListByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("OM_EXP_LIGHT_CURVES")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's LIGHT CURVES
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposureLightCurvesPathListByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("RGS_EXP_PPS")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's PPS
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposurePpsPathSetByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("RGS_EXP_IMAGES")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's IMAGES
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposureImagesPathSetByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("RGS_EXP_SPECTRA")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: EXPOSURE's SPECTRA
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getExposureSpectraPathListByInstrumentType(observationId, exposureId, instrument);
                } else if (level.equals("EPIC_PPS")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: ALL EPIC PPS for an Observation
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getEpicPpsPathList(observationId);
                } else if (level.equals("EPIC_SOURCE_SPECTRUM")) {
                    // ---------------------------------------------------
                    // REQUESTED PRODUCT: EPIC_SOURCE_SPECTRUM
                    // ---------------------------------------------------
                    // Get the EPIC source spectrum, but only from the specified source
                    filePathSet = FilePathListGenerator.getEpicSourceSpectrumPathListBySourceNum(observationId, sourceNum);
                } else if (level.equals("EPIC_SOURCE_LIGHT_CURVE")) {
                    // ---------------------------------------------------
                    // REQUESTED PRODUCT: EPIC_SOURCE_LIGHT_CURVE
                    // ---------------------------------------------------
                    // Get the EPIC source light curve, but only from the specified source
                    filePathSet = FilePathListGenerator.getEpicSourceLightCurvePathListBySourceNum(
                        observationId, sourceNum
                    );
                } else if (level.equals("OM_PPS")) {
                    // ----------------------------------------------
                    // REQUESTED PRODUCT: ALL OM PPS for an Observation
                    // ----------------------------------------------
                    filePathSet = FilePathListGenerator.getOmPpsPathList(observationId);
                } else {
                    // Any other LEVEL is rejected here, including prefix and suffix pairs that
                    // have no branch, such as RGS_EXP_SOURCES or RGS_EXP_LIGHT_CURVES. The EPIC_,
                    // OM_ and RGS_ exposure levels that share a suffix call the same generator
                    // method. So the prefix only selects the branch, and INSTRUMENT is what tells
                    // the instruments apart.
                    throw new Exception("Level [" + level + "] is not valid");
                }
            } else if (obsImageType != null) {
                // ---------------------------------------------------
                // IT'S AN OBSERVATION IMAGE PRODUCT REQUEST
                // ---------------------------------------------------
                LOG.info("obsImageType = [" + obsImageType + "]");

                // Same tokens as the postcard builder, but with FITS as the file type. Every kind,
                // the OM ones included, is matched exactly with equals, so a value the postcard
                // path accepts through contains may be rejected here.
                if (obsImageType.equals("OBS_EPIC")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.EPIC
                    );
                } else if (obsImageType.equals("OBS_RGS_FLUXED")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.RGS_FLUXED
                    );
                } else if (obsImageType.equals("OBS_RGS_FLUXED_2")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.RGS_FLUXED_2
                    );
                } else if (obsImageType.equals("OBS_RGS_FLUXED_3")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.RGS_FLUXED_3
                    );
                } else if (obsImageType.equals("OBS_EPIC_MT")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.EPIC_MT
                    );
                } else if (obsImageType.equals(
                    "OBS_RGS_FLUXED_MT"
                )) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.RGS_FLUXED_MT
                    );
                } else if (obsImageType.equals("OBS_OM_V")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.OM_V
                    );
                } else if (obsImageType.equals("OBS_OM_B")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.OM_B
                    );
                } else if (obsImageType.equals("OBS_OM_L")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.OM_L
                    );
                } else if (obsImageType.equals("OBS_OM_U")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.OM_U
                    );
                } else if (obsImageType.equals("OBS_OM_M")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.OM_M
                    );
                } else if (obsImageType.equals("OBS_OM_S")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.OM_S
                    );
                } else if (obsImageType.equals("OBS_OM_W")) {
                    filePathSet = getObservationImageFilePath(
                        observationId, Constants.FileType.FITS, Constants.ObsImageType.OM_W
                    );
                } else {
                    // Unknown image kinds throw without a log entry first.
                    throw new Exception(
                        "Unknown value for OBS_IMAGE_TYPE [" + obsImageType + "]"
                    );
                }
            } else {
                // ---------------------------------------------------
                // IT'S AN EXPOSURE IMAGE PRODUCT REQUEST
                // ---------------------------------------------------
                if (exposureId == null) {
                    // Reached when LEVEL and OBS_IMAGE_TYPE are both absent. An exposure id is
                    // then the last way left to name something, so without it the request names no
                    // product, and the message reports that as a missing LEVEL.
                    String errMsg = "Level keyword [LEVEL] not defined!!!";
                    throw new Exception(errMsg);
                }

                String expImageType = (String) retrievalElement.getValue("EXP_IMAGE_TYPE");
                LOG.info("Type = [" + expImageType + "]");

                // EXP_EPIC_BKG gives the background image and EXP_EPIC_EVENT the event file; every
                // other or absent value gives the standard exposure image. Both comparisons are
                // exact and case-sensitive.
                if ((expImageType != null) && expImageType.equals("EXP_EPIC_BKG")) {
                    filePathSet = getExposureImageFilePath(
                        observationId, exposureId, instrument, Constants.FileType.FITS, Constants.ExpImageType.BKGD
                    );
                } else if (
                    (expImageType != null) && expImageType.equals("EXP_EPIC_EVENT")) {
                    // Event files use the FromFolder generator variant. The image and background
                    // kinds use the plain exposure image lookup.
                    filePathSet = getExposureImageFilePathFromFolder(
                        observationId, exposureId, instrument, Constants.FileType.FITS, Constants.ExpImageType.EVENT
                    );
                } else {
                    filePathSet = getExposureImageFilePath(
                        observationId, exposureId, instrument, Constants.FileType.FITS, Constants.ExpImageType.IMG
                    );
                }
            }
        } else if (slewObservationId != null) {
            // ---------------------------------------------------
            // IT'S A SLEW OBSERVATION PRODUCT REQUEST
            // ---------------------------------------------------
            LOG.info("SlewObsId = [" + slewObservationId + "]");
            LOG.info("SlewExpId = [" + slewExposureId + "]");
            LOG.info("SlewExpProductType = [" + slewExpProductType + "]");
            LOG.info("SlewSourceCatOid = [" + slewSourceCatOid + "]");
            LOG.info("SlewSourceCatProductType = [" + slewSourceCatProductType + "]");
            LOG.info("Level = [" + level + "]");

            // For slew observations LEVEL is mandatory; unlike the observation branch, there is no
            // image-type or exposure fallback.
            if (level == null) {
                String errMsg = "Level keyword [LEVEL] not defined!!!";
                throw new Exception(errMsg);
            }

            // SDF and SLEW_PPS need only the slew observation id. The four exposure-based levels
            // below also require SLEW_EXPOSURE_ID and check it before calling the generator, so a
            // missing id is reported by name in the exception message.
            if (level.equals("SDF")) {
                // ----------------------------------------------
                // REQUESTED PRODUCT: SDF
                // ----------------------------------------------
                filePathSet = SlewFilePathListGenerator.getSlewObservationSdfFilePathSet(slewObservationId);
            } else if (level.equals("SLEW_PPS")) {
                // ----------------------------------------------
                // REQUESTED PRODUCT: PPS
                // ----------------------------------------------
                filePathSet = SlewFilePathListGenerator.getSlewObservationPpsFilePathSet(slewObservationId);
            } else if (level.equals("SLEW_EXP_PPS")) {
                // ---------------------------------------------------
                // REQUESTED PRODUCT: SLEW EXPOSURE PPS'S
                // ---------------------------------------------------
                if (slewExposureId == null) {
                    throw new Exception("slewExposureId cannot be null for level [" + level + "]");
                }

                filePathSet = SlewFilePathListGenerator.getSlewExposurePpsPathListBySlewExposureId(
                    slewObservationId, slewExposureId
                );
            } else if (level.equals("SLEW_EXP_IMAGES")) {
                // ---------------------------------------------------
                // REQUESTED PRODUCT: SLEW EXPOSURE IMAGES
                // ---------------------------------------------------
                if (slewExposureId == null) {
                    throw new Exception("slewExposureId cannot be null for level [" + level + "]");
                }

                filePathSet = SlewFilePathListGenerator.getSlewExposureImagesPathListBySlewExposureId(
                    slewObservationId, slewExposureId
                );
            } else if (level.equals("SLEW_SOURCES")) {
                // ---------------------------------------------------
                // REQUESTED PRODUCT: SLEW SOURCES
                // ---------------------------------------------------
                if (slewExposureId == null) {
                    throw new Exception("slewExposureId cannot be null for level [" + level + "]");
                }

                filePathSet = SlewFilePathListGenerator.getSlewExposureSourcesPathListBySlewExposureId(
                    slewObservationId, slewExposureId
                );
            } else if (level.equals("SLEW_EXP_SINGLE_PRODUCT")) {
                // ---------------------------------------------------
                // REQUESTED PRODUCT: SLEW EXPOSURE SINGLE PRODUCT
                // ---------------------------------------------------
                if (slewExposureId == null) {
                    throw new Exception("slewExposureId cannot be null for level [" + level + "]");
                }

                // The single-product level also needs SLEW_EXP_PRODUCT_TYPE to pick one product of
                // the exposure, and both checks run before the generator call.
                if (slewExpProductType == null) {
                    throw new Exception("slewExpProductType cannot be null for level [" + level + "]");
                }

                filePathSet = SlewFilePathListGenerator.getSlewExpProductByTypeFromSlewObsIdAndSlewExpId(
                    slewObservationId, slewExposureId, slewExpProductType
                );
            } else if (level.equals("SLEW_SOURCE_CAT_IMAGES")) {
                // ---------------------------------------------------
                // REQUESTED PRODUCT: SLEW SOURCE CAT IMAGES
                // ---------------------------------------------------
                filePathSet = SlewFilePathListGenerator.getSlewSourceCatImagesFilePathSet(
                    Integer.parseInt(slewSourceCatOid), slewSourceCatProductType
                );
            } else if (level.equals("SLEW_SOURCE_CAT_EXP_MAPS")) {
                // ---------------------------------------------------
                // REQUESTED PRODUCT: SLEW SOURCE CAT EXPOSURE MAPS
                // ---------------------------------------------------
                filePathSet = SlewFilePathListGenerator.getSlewSourceCatExpMapsFilePathSet(
                    Integer.parseInt(slewSourceCatOid)
                );
            } else {
                // Rejects every level not matched above. The two source-catalogue levels above are
                // reached only under a slew observation id. They convert SLEW_SOURCE_CAT_OID with
                // Integer.parseInt with no earlier check, so an absent or non-numeric oid ends in
                // NumberFormatException. The image level also passes SLEW_SOURCE_CAT_PRODUCT_TYPE
                // on as it is.
                throw new Exception("Level [" + level + "] is not valid");
            }
        } else if (epicSourceCatOid != null) {
            // ---------------------------------------------------
            // IT'S AN EPIC SOURCE CATALOGUE FITS PRODUCT REQUEST
            // ---------------------------------------------------
            String epicSourceCatProductType = (String) retrievalElement.getValue("EPIC_SOURCE_CAT_PRODUCT_TYPE");
            LOG.info("epicSourceCatProductType = [" + epicSourceCatProductType + "]");

            // The product type is required because it is part of the postcard lookup below, which
            // also needs the oid to parse as an int.
            if (epicSourceCatProductType == null) {
                // epicSourceCatProductType must be specified
                String errMsg = "epicSourceCatProductType not specified for epicSourceCatOid [" + epicSourceCatOid +
                                "] !!!!!";
                LOG.error(errMsg);
                throw new Exception(errMsg);
            }

            // Get the POSTCARD FilePathSet.
            // The files to download are the FITS products corresponding to the PNG postcards.
            HashSet<FilePath> filePostcardPathSet = new HashSet<FilePath>();
            // The FITS set is derived from the postcard set rather than looked up directly. So a
            // FITS path is produced only for each postcard path that the postcard lookup returns.
            filePostcardPathSet = getEpicSourceCatPostcardPath(Integer.parseInt(epicSourceCatOid), epicSourceCatProductType);

            // Convert the path names for the PNG postcard into the paths names for the FITS products

            Iterator it = filePostcardPathSet.iterator();

            while (it.hasNext()) {
                FilePath file = (FilePath) it.next();

                // Get the full path for the postcard
                String postcardPath = file.getPath();

                // Derive the full paths for the corresponding FITS product
                String productPath = postcardPath.replace("plots", "fits");
                // String.replace substitutes every occurrence, so both the directory name and the
                // extension change; for example a/plots/src.png becomes a/fits/src.fits. Any other
                // occurrence of plots or .png in the path changes too. The new FilePath receives
                // only the derived path and FILELOCATION.
                productPath = productPath.replace(".png", ".fits");
                FilePath filePath = new FilePath(productPath, FilePath.FILELOCATION);

                // Add the FITS product to the path set
                filePathSet.add(filePath);

                // Print the FITS path
                LOG.info("Added to filePathSet: [" + productPath + "]");
            }
        } else {
            // No recognised identifier: this is only logged, so the caller gets the empty set
            // rather than an exception.
            LOG.error(
                "Wrong PRODUCT request: neither OBSERVATION_ID nor SLEW_OBSERVATIONS_ID nor EPIC_SOURCE_CAT_ID specified"
            );
        }

        return filePathSet;
    }

    /**
     * Builds the file set for an AIO Request
     *
     * @param retrievalElement The object with the retrieval param
     *
     * @return The HashSet with the full path for the requested files.
     *
     * @throws Exception In case there are exceptions.
     */
    private HashSet<FilePath> getAioRequestFilePathSet(final RetrievalElement retrievalElement)
        throws IOException,
               Exception {
        // AIO requests name an observation or a slew observation. OBSERVATION_ID is tested first,
        // so when both are given the slew id is ignored. Text inputs are translated to Constants
        // enums here with case-insensitive matching. An unknown value throws IOException, while a
        // missing identifier or a malformed observation id throws a plain Exception.
        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
        String observationId = (String) retrievalElement.getValue("OBSERVATION_ID");
        String slewObservationId = (String) retrievalElement.getValue("SLEW_OBSERVATION_ID");
        String level = (String) retrievalElement.getValue("LEVEL");

        if (observationId != null) {
            // ---------------------------------------------------
            // OBSERVATION BASED REQUEST
            // ---------------------------------------------------
            LOG.info("ObsId = [" + observationId + "]");
            LOG.info("LEVEL = [" + level + "]");

            // The observation id must be exactly ten characters, all digits. For example
            // 0123456789 passes, while 123456789 (nine digits) or 012345678a fail. The pattern
            // alone accepts any number of digits, so the length test fixes the count at ten.
            if (!((observationId.length() == 10) && observationId.matches("[0-9]*"))) {
                throw new Exception("ObsId must be composed of 10 digits!!");
            }

            // The remaining selectors are taken as plain strings. Only INSTRUMENT, EXPOSURE_FLAG
            // and LEVEL are validated below; the rest, for example EXPOSURE_NUMBER or FILTER,
            // reach the generator unchanged, null included.
            String instrument = (String) retrievalElement.getValue("INSTRUMENT");
            LOG.info("Instrument = [" + instrument + "]");
            String instrumentMode = (String) retrievalElement.getValue("INSTRUMENT_MODE");
            LOG.info("Instrument Mode = [" + instrumentMode + "]");
            String filter = (String) retrievalElement.getValue("FILTER");
            LOG.info("Filter = [" + filter + "]");
            String extension = (String) retrievalElement.getValue("FILE_EXTENSION");
            LOG.info("Extension = [" + extension + "]");
            String exposureFlag = (String) retrievalElement.getValue("EXPOSURE_FLAG");
            LOG.info("Exposure flag = [" + exposureFlag + "]");
            String exposureNumber = (String) retrievalElement.getValue("EXPOSURE_NUMBER");
            LOG.info("Exposure number = [" + exposureNumber + "]");
            String productType = (String) retrievalElement.getValue("PRODUCT_TYPE");
            LOG.info("Product type = [" + productType + "]");
            String dataSubsetNumber = (String) retrievalElement.getValue("DATA_SUBSET_NUMBER");
            LOG.info("Data Subset number = [" + dataSubsetNumber + "]");
            String sourceNumber = (String) retrievalElement.getValue("SOURCE_NUMBER");
            LOG.info("Source number = [" + sourceNumber + "]");
            String fileExtension = (String) retrievalElement.getValue("FILE_EXTENSION");
            LOG.info("File extension = [" + fileExtension + "]");

            // Check the inputs
            Constants.Instrument instrumentEnum = null;

            // INSTRUMENT is optional: when absent, the enum stays null and is passed on as null. A
            // present value must be one of the listed codes in any letter case, so pn maps to PN,
            // while an unknown code such as M3 throws IOException.
            if (instrument != null) {
                if (instrument.equalsIgnoreCase("M1")) {
                    instrumentEnum = Constants.Instrument.M1;
                } else if (instrument.equalsIgnoreCase("M2")) {
                    instrumentEnum = Constants.Instrument.M2;
                } else if (instrument.equalsIgnoreCase("PN")) {
                    instrumentEnum = Constants.Instrument.PN;
                } else if (instrument.equalsIgnoreCase("R1")) {
                    instrumentEnum = Constants.Instrument.R1;
                } else if (instrument.equalsIgnoreCase("R2")) {
                    instrumentEnum = Constants.Instrument.R2;
                } else if (instrument.equalsIgnoreCase("OM")) {
                    instrumentEnum = Constants.Instrument.OM;
                } else {
                    throw new IOException("Error: unknown instrument [" + instrument + "]");
                }
            }

            Constants.ExposureFlag exposureFlagEnum = null;

            // EXPOSURE_FLAG follows the same rule: absent gives null, the codes S, U and X are
            // accepted in either case, and anything else throws IOException.
            if (exposureFlag != null) {
                if (exposureFlag.equalsIgnoreCase("S")) {
                    exposureFlagEnum = Constants.ExposureFlag.S;
                } else if (exposureFlag.equalsIgnoreCase("U")) {
                    exposureFlagEnum = Constants.ExposureFlag.U;
                } else if (exposureFlag.equalsIgnoreCase("X")) {
                    exposureFlagEnum = Constants.ExposureFlag.X;
                } else {
                    throw new IOException("Error: unknown Exp Flag [" + exposureFlag + "]");
                }
            }

            // -----------------------------------------------------------------
            // Analyze the download level (default = ODF_PPS)
            // -----------------------------------------------------------------
            Constants.DownloadLevel downloadlevelEnum = Constants.DownloadLevel.ODF_PPS;

            // LEVEL is optional, and absent means ODF_PPS. Accepted values, matched ignoring case,
            // are ODF, PPS, ODF_PPS, PPS_SRC and MT_PPS. UI-only levels such as IMAGES are not
            // accepted here and throw IOException.
            if (level != null) {
                if (level.equalsIgnoreCase("ODF")) {
                    downloadlevelEnum = Constants.DownloadLevel.ODF;
                } else if (level.equalsIgnoreCase("PPS")) {
                    downloadlevelEnum = Constants.DownloadLevel.PPS;
                } else if (level.equalsIgnoreCase("ODF_PPS")) {
                    downloadlevelEnum = Constants.DownloadLevel.ODF_PPS;
                } else if (level.equalsIgnoreCase("PPS_SRC")) {
                    downloadlevelEnum = Constants.DownloadLevel.PPS_SRC;
                } else if (level.equalsIgnoreCase("MT_PPS")) {
                    downloadlevelEnum = Constants.DownloadLevel.MT_PPS;
                } else {
                    throw new IOException("Error: unknown download level for Observation [" + level + "]");
                }
            }

            // Get the PathList with the info to access the files
            filePathSet = FilePathListGenerator.getAioRequestFilePathSetForObservation(
                downloadlevelEnum, observationId, instrumentEnum, exposureFlagEnum, exposureNumber, productType,
                dataSubsetNumber, sourceNumber, fileExtension, instrumentMode, filter
            );
        } else if (slewObservationId != null) {
            // ---------------------------------------------------
            // SLEW OBSERVATION BASED REQUEST
            // ---------------------------------------------------
            LOG.info("SlewObsId = [" + slewObservationId + "]");
            LOG.info("LEVEL = [" + level + "]");

            // There is only one input above the slew ObsId:
            // the value for the download level (default = SDF)
            Constants.DownloadLevel downloadlevelEnum = Constants.DownloadLevel.SDF;

            // For slew observations LEVEL defaults to SDF, and the observation level names are
            // accepted as aliases: ODF means SDF, PPS means SLEW_PPS, and ODF_PPS means
            // SDF_SLEW_PPS, all matched ignoring case. So the same LEVEL value works for both
            // kinds of AIO request. Other values, for example PPS_SRC, throw IOException.
            if (level != null) {
                if (level.equalsIgnoreCase("SDF") ||
                        level.equalsIgnoreCase("ODF")) {
                    downloadlevelEnum = Constants.DownloadLevel.SDF;
                } else if (
                    level.equalsIgnoreCase("SLEW_PPS") ||
                        level.equalsIgnoreCase("PPS")) {
                    downloadlevelEnum = Constants.DownloadLevel.SLEW_PPS;
                } else if (
                    level.equalsIgnoreCase(
                        "SDF_SLEW_PPS"
                    ) || level.equalsIgnoreCase(
                        "ODF_PPS"
                    )) {
                    downloadlevelEnum = Constants.DownloadLevel.SDF_SLEW_PPS;
                } else {
                    throw new IOException("Error: unknown download level for Slew Observation [" + level + "]");
                }
            }

            // Get the PathList with the info to access the files
            filePathSet = SlewFilePathListGenerator.getAioRequestFilePathSetForSlewObservation(
                downloadlevelEnum, slewObservationId
            );
        } else {
            // -------------------------------------------------------
            // NEITHER AN OBSERVATION BASED REQUEST NOR A SLEW REQUEST
            // -------------------------------------------------------
            throw new Exception("ObsId not specified. It's mandatory in AIO requests!!!!");
        }

        return filePathSet;
    }

    // ************************************************************
    // Methods to build file paths and file sets for UI requests
    // ************************************************************
    private static HashSet<FilePath> getObservationImageFilePath(
        final String observationId, final Constants.FileType fileType,
        final Constants.ObsImageType obsPostcardType
    ) throws Exception {
        // Shared by postcard and FITS observation images, with fileType choosing between them. The
        // generator returns a List, which is copied into a new HashSet, so entries that are equal
        // as FilePath objects collapse into one and list order is lost.
        LOG.debug(
            "Into NxsaFilterSpecifer.getPathsObservationPostcards(" + observationId + ")"
        );

        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
        List<FilePath> filePathList = FilePathListGenerator.getObsImageFilePathFromObsId(
            observationId, fileType, obsPostcardType
        );
        filePathSet.addAll(filePathList);

        LOG.debug("End of NxsaFilterSpecifer.getPathsObservationPostcards()");

        return filePathSet;
    }

    /**
     * Wraps the EPIC source catalogue postcard list in a set. The product builder also uses this
     * result to derive FITS paths, so a change to what it returns changes FITS downloads too.
     */
    private static HashSet<FilePath> getEpicSourceCatPostcardPath(
        final Integer epicSourceCatOid, final String epicSourceCatProductType
    ) throws Exception {
        LOG.debug(
            "Into NxsaFilterSpecifer.getEpicSourceCatPostcardPath(" + epicSourceCatOid + ", " +
            epicSourceCatProductType + ")"
        );

        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
        List<FilePath> filePathList = FilePathListGenerator.getEpicSourceCatPoscardFilePath(
            epicSourceCatOid, epicSourceCatProductType
        );
        filePathSet.addAll(filePathList);

        LOG.debug("End of NxsaFilterSpecifer.getEpicSourceCatPostcardPath()");

        return filePathSet;
    }

    /**
     * Same list-to-set wrapping for the stack catalogue postcards; only the postcard builder calls
     * it.
     */
    private static HashSet<FilePath> getEpicXmmStackCatPostcardPath(
        final Integer epicXmmStackCatOid,
        final String epicXmmStackCatProductType
    ) throws Exception {
        LOG.debug(
            "Into NxsaFilterSpecifer.getEpicXmmStackCatPostcardPath(" + epicXmmStackCatOid + ", " +
            epicXmmStackCatProductType + ")"
        );

        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
        List<FilePath> filePathList = FilePathListGenerator.getEpicXmmStackCatPoscardFilePath(
            epicXmmStackCatOid, epicXmmStackCatProductType
        );
        filePathSet.addAll(filePathList);

        LOG.debug("End of NxsaFilterSpecifer.getEpicXmmStackCatPostcardPath()");

        return filePathSet;
    }

    /**
     * Same list-to-set wrapping for single EPIC source postcards; only the postcard builder calls
     * it.
     */
    private static HashSet<FilePath> getEpicSourcePostcardPath(
        final Integer epicSourceOid, final String epicSourceProductType
    )
        throws Exception {
        LOG.debug(
            "Into NxsaFilterSpecifer.getEpicSourcePostcardPath(" + epicSourceOid + ", " +
            epicSourceProductType
            + ")"
        );

        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
        List<FilePath> filePathList = FilePathListGenerator.getEpicSourcePoscardFilePath(
            epicSourceOid, epicSourceProductType
        );
        filePathSet.addAll(filePathList);

        LOG.debug("End of NxsaFilterSpecifer.getEpicSourcePostcardPath()");

        return filePathSet;
    }

    /**
     * Slew source catalogue postcards come from SlewFilePathListGenerator, not
     * FilePathListGenerator; only the postcard builder calls this.
     */
    private static HashSet<FilePath> getSlewSourceCatPostcardPath(
        final Integer slewSourceCatOid, final String slewSourceCatProductType
    )
        throws Exception {
        LOG.debug(
            "Into NxsaFilterSpecifer.getSlewSourceCatPostcardPath(" + slewSourceCatOid + ", " +
            slewSourceCatProductType + ")"
        );

        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
        List<FilePath> filePathList = SlewFilePathListGenerator.getSlewSourceCatPoscardFilePath(
            slewSourceCatOid, slewSourceCatProductType
        );
        filePathSet.addAll(filePathList);

        LOG.debug("End of NxsaFilterSpecifer.getSlewSourceCatPostcardPath()");

        return filePathSet;
    }

    /**
     * Used for exposure postcards and for FITS exposure and background images. The instrument
     * string is passed on as received, possibly null.
     */
    private static HashSet<FilePath> getExposureImageFilePath(
        final String observationId, final String exposureId,
        final String instrument, final Constants.FileType fileType,
        final Constants.ExpImageType imageType
    )
        throws Exception {
        LOG.debug(
            "Into NxsaFilterSpecifer.getExposureImageFilePath(" + observationId + ", " + exposureId + ", " +
            instrument + ")"
        );

        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
        List<FilePath> filePathList = FilePathListGenerator.getExpImageFilePathFromObsIdAndExpId(
            observationId, exposureId, instrument, fileType, imageType
        );
        filePathSet.addAll(filePathList);

        LOG.debug("End of NxsaFilterSpecifer.getExposureImageFilePath()");

        return filePathSet;
    }

    /**
     * Called only for the EXP_EPIC_EVENT product. It differs from getExposureImageFilePath only in
     * calling the FromFolder generator method.
     */
    private static HashSet<FilePath> getExposureImageFilePathFromFolder(
        final String observationId, final String exposureId, final String instrument,
        final Constants.FileType fileType, final Constants.ExpImageType imageType
    ) throws Exception {
        LOG.debug(
            "Into NxsaFilterSpecifer.getExposureImageFilePathFromFolder(" + observationId + ", " + exposureId +
            ", " + instrument + ", " + imageType + ")"
        );

        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
        List<FilePath> filePathList = FilePathListGenerator.getExpImageFilePathFromObsIdAndExpIdFromFolder(
            observationId, exposureId, instrument, fileType, imageType
        );
        filePathSet.addAll(filePathList);

        LOG.debug("End of NxsaFilterSpecifer.getExposureImageFilePathFromFolder()");

        return filePathSet;
    }

    /**
     * Only called for slew exposure postcards, and its sole caller fixes fileType to POSTCARD.
     */
    private static HashSet<FilePath> getSlewExposureImagePath(
        final String slewObservationId,
        final String slewExposureId, final Constants.FileType fileType
    ) throws Exception {
        LOG.debug(
            "Into NxsaFilterSpecifer.getSlewExposureImagePath(" + slewObservationId + ", " + slewExposureId + ")"
        );

        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
        List<FilePath> filePathList = SlewFilePathListGenerator.getSlewExpImageFilePathFromSlewObsIdAndSlewExpId(
            slewObservationId, slewExposureId, fileType
        );
        filePathSet.addAll(filePathList);

        LOG.debug("End of NxsaFilterSpecifer.getSlewExposureImagePath()");

        return filePathSet;
    }

    /**
     * Builds the file set for a RADMON Request
     *
     * @param retrievalElement The object with the retrieval param
     *
     * @return The HashSet with the full path for the requested files.
     *
     * @throws Exception In case there are exceptions.
     */
    private HashSet<FilePath> getUiRadmonRequestFilePathSet(final RetrievalElement retrievalElement)
        throws Exception {
        // Builds the set by scanning a range of revolution numbers and keeping only files that
        // exist on disk, so the result can be empty without any error. MIN_REV defaults to 30 and
        // MAX_REV to 9999 when absent.
        HashSet<FilePath> filePathSet = new HashSet<FilePath>();

        // -------------------------------------------------------------
        // GET THE MIN AND MAX REVS SPECIFIED IN THE INPUTS
        // -------------------------------------------------------------
        String min = (String) retrievalElement.getValue("MIN_REV");

        if (min == null) {
            min = "30";
        }

        String max = (String) retrievalElement.getValue("MAX_REV");

        if (max == null) {
            max = "9999";
        }

        // Revolution numbers range from 0 to 9999 (four-digit rev numbers)
        int minInt = Math.max(Integer.parseInt(min), 0);
        // Bounds are clamped to 0..9999, so a MIN_REV of -5 becomes 0 and a MAX_REV of 20000
        // becomes 9999. A non-numeric bound throws NumberFormatException. A minimum above the
        // maximum skips the loop and returns an empty set.
        int maxInt = Math.min(Integer.parseInt(max), 9999);
        LOG.info("Min rev for radmon files: " + minInt);
        LOG.info("Max rev for radmon files: " + maxInt);

        // -------------------------------------------------------------
        // BUILD THE HashSet CONTAINING THE FILEPATHS SPECIFIED BY USER
        // -------------------------------------------------------------
        for (int i = minInt; i <= maxInt; i++) {
            // Build the rev number to query
            String location = String.format("%02d", (i / 100));
            // Files are grouped in folders of 100 revolutions. For revolution 1234, i/100 is 12,
            // giving folder 1200_1299 and file radmon_1234.tar.gz. Revolution 7 gives folder
            // 0000_0099 and radmon_0007.tar.gz. The %02d and %04d formats keep the zero padding in
            // both names.
            String folder = location + "00_" + location + "99";
            String revno = String.format("%04d", i);
            FilePath filePath = new FilePath(
                Constants.RADMON_DIR + '/' + folder + "/radmon_" + revno + ".tar.gz", FilePath.FILELOCATION
            );

            // Does this FilePath exist in the file system?
            File file = new File(filePath.getPath());

            // There is one File.exists call per revolution, so the default range 30..9999 makes
            // 9970 checks. Missing revolutions are skipped without a log entry.
            if (file.exists()) {
                // It exists, so add it to the HashSet

                // Set folder name (radmon_files) as the distribution path
                String distributionPath = "radmon_files";
                // The distribution_path property is set to radmon_files only after the existence
                // check, so every RADMON entry returned carries it.
                filePath.setProperty("distribution_path", distributionPath);

                filePathSet.add(filePath);
                LOG.info("Added: " + filePath.getPath());
            }
        }

        return filePathSet;
    }
}
