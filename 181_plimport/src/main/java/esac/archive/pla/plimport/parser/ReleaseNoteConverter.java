/*
 * Converts a release-note text file into a formatted XML request via JAXB, writing the result next
 * to the input. convert picks the output path, and populateRequestObject reads the origin and date
 * from the file name. It then splits the lines into blocks, each starting at a '#' heading.
 * processFileBlock maps a heading's directory to a data-type key through
 * PlaImportUtils.getDataTypePaths(), and from that key to a RequestPopulator constant. That
 * constant hands the block's product lines to populateItems, filling one item list of the single
 * PlaRequest that all blocks of a file share. Release and version strings are parsed from the same
 * directory with getRelease and getVersion.
 */
package esac.archive.pla.plimport.parser;

import esac.archive.pla.plimport.parser.model.GenericFilesType;
import esac.archive.pla.plimport.parser.model.ItemType;
import esac.archive.pla.plimport.parser.model.MetaType;
import esac.archive.pla.plimport.parser.model.PlaRequest;
import esac.archive.pla.plimport.parser.model.Request;
import esac.archive.pla.plimport.util.PlaImportConstants;
import esac.archive.pla.plimport.util.PlaImportUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no per-conversion fields, only the static logger, so each convert call builds its own
 * PlaRequest and one instance can convert several files in turn.
 */
public class ReleaseNoteConverter {

    private static Log log = LogFactory.getLog(ReleaseNoteConverter.class);

    /**
     * Returns the written XML file; a null or missing input gives an IOException before any JAXB
     * work.
     */
    public File convert(File textFilePath) throws Exception {

        if (textFilePath != null && textFilePath.exists()) {

            //Create marshal and set
            JAXBContext jaxbContext = JAXBContext.newInstance(Request.class);
            // A new context and marshaller are made on every call; formatted output indents the
            // XML.
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            //Create output file
            File xmlFilePath = new File(textFilePath.getParent(), textFilePath.getName().replace(".txt", ".xml"));
            //To XML
            jaxbMarshaller.marshal(populateRequestObject(textFilePath), xmlFilePath);

            // The output name is the input name with every ".txt" replaced by ".xml"; a name
            // without ".txt" (the name pattern also accepts .xml) yields the input's own path,
            // which populateRequestObject has finished reading before marshal writes it.
            return xmlFilePath;

        } else {
            throw new IOException("[ReleaseNoteConverter.convert] Input File is null or does not exist");
        }
    }

    /**
     * Returns a PlaRequest typed as Request, so the marshaller built for Request is given the
     * populated subtype.
     */
    private Request populateRequestObject(File textFilePath) throws Exception {
        PlaRequest request = new PlaRequest();
        // Elements 0 and 1 are the origin and eight-digit date groups, e.g.
        // "hfiReleaseNote20150201_v2.txt" gives origin "hfi" and date "20150201"; the optional
        // suffix group is not used.
        List<String> groupsRequest = PlaImportUtils.performMatch("^(lfi|hfi|pso)ReleaseNote(\\d{8})(\\_.+)?.(xml|txt)$", textFilePath.getName());
        request.setOrigin(groupsRequest.get(0));
        request.setDate(groupsRequest.get(1));

        //Open file
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(textFilePath)));
        // The reader uses the platform default charset, and the finally block closes it even when
        // a block fails to convert.
        try {
            String line;

            //Holder for block of commands
            List<String> paragraph = new ArrayList<String>();

            // Groups non-blank lines into blocks that each begin at a heading, e.g. "# hfi/maps",
            // "a.fits", "", "# lfi/x", "b.fits" become [# hfi/maps, a.fits] and [# lfi/x, b.fits];
            // lines before the first heading form a block of their own whose first line is taken
            // as the directory.
            while ((line = reader.readLine()) != null) {

                //If is empty line do nothing
                if (line.trim().length() == 0) {
                    continue;
                }

                //If is directory line and aggregate is not empty this is a paragraph
                if (isDirectory(line) && !paragraph.isEmpty()) {
                    // The pending block is flushed before the new heading is added, so each block
                    // holds exactly one heading, at index 0.
                    processFileBlock(paragraph, request);
                    // Clearing must follow processFileBlock because the populator receives a
                    // subList view of this list, which is only valid until it is cleared.
                    paragraph.clear();
                }

                //Add line to the buffer
                paragraph.add(line.trim());
            }

            // Flushes the final block; for an empty or all-blank file the list is empty and
            // processFileBlock only logs.
            processFileBlock(paragraph, request);
        } finally {
            //close
            reader.close();
        }

        return request;
    }

    /**
     * Throws IllegalStateException when the heading's directory matches no data-type pattern or no
     * populator accepts the data type, which aborts the whole file.
     */
    private void processFileBlock(List<String> paragraph, PlaRequest request) throws Exception {

        // A heading with no product lines (size 1) or the empty trailing block (size 0) is skipped
        // with a log line, not treated as an error.
        if (paragraph != null && paragraph.size() >= 2) {
            //Now get the mission stage dir
            String dataType = null;
            //First element is the path
            String stageDir = getTrimedDirectory(paragraph.get(0));

            // String.matches needs the whole directory to match a pattern; if several patterns
            // match, the one taken depends on the map's iteration order.
            Map<String, String> dataTypePaths = PlaImportUtils.getDataTypePaths();
            for (String type : dataTypePaths.keySet()) {
                if (stageDir.matches(dataTypePaths.get(type))) {
                    dataType = type;
                    break;
                }
            }

            if (dataType == null) {
                throw new IllegalStateException("Invalid stageDir: " + stageDir + ". Not found dataType.");
            }

            RequestPopulator populator = null;
            // Two lookups: directory to data-type key here, and data-type key to enum constant
            // through a linear scan.
            if ((populator = RequestPopulator.getPopulatorFromStageDir(dataType)) == null) {
                throw new IllegalStateException("Populator not found for " + dataType);
            }

            // The heading is dropped, so products start at the block's second line.
            populator.populate(paragraph.subList(1, paragraph.size()), request, stageDir);

        } else {
            log.info("[processFileBlock] Paragraph null or without products");
        }
    }

    private boolean isDirectory(String line) {
        // A heading is '#' with optional surrounding whitespace, then a first segment free of '/',
        // '|' and '#', then optional "/segment" and "/rest"; "# hfi/maps/R2.00" is one, while "##
        // freq=100" is not, because its first segment would start with '#'.
        return PlaImportUtils.match("^\\s*\\#\\s*((?:[^\\/|\\#]+)(?:\\/([^\\/]+)(?:\\/(.*))?)?)$", line);
    }

    private String getTrimedDirectory(String line) throws Exception {
        // Uses the same pattern as isDirectory; group 0 is the whole path after '#', so "#
        // hfi/maps/R2.00" becomes "hfi/maps/R2.00".
        if (PlaImportUtils.match("^\\s*\\#\\s*((?:[^\\/|\\#]+)(?:\\/([^\\/]+)(?:\\/(.*))?)?)$", line)) {
            return PlaImportUtils.performMatch("^\\s*\\#\\s*((?:[^\\/|\\#]+)(?:\\/([^\\/]+)(?:\\/(.*))?)?)$", line).get(0);
        }

        // Non-heading lines come back unchanged, which only happens for a block made of lines
        // before the first heading.
        return line;
    }

    /**
     * One constant per data type: match says whether it accepts a data-type key, and populate
     * appends a block's products to the PlaRequest list for that type, chosen by the release and,
     * for catalogue and POSH types, also the version parsed from the stage directory.
     */
    public enum RequestPopulator {
        GENERIC_FILES {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.GEN_FILE_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                // The generic container is created by the first generic block and reused by later
                // ones, so several generic blocks append to one item list.
                if (request.getGenericFiles() == null) {
                    request.setGenericFiles(new GenericFilesType());
                }

                populateItems(products, request.getGenericFiles().getItem());
            }
        },
        SOFTWARE_FILES {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.SOFTWARE_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getSoftwaresItem(getRelease(stageDir, PlaImportConstants.SOFTWARE_DATA_TYPE)));
            }
        },
        OP_FILE_AHF {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_AHF_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getAhfOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_AHF_DATA_TYPE)));
            }
        },
        OP_FILE_APS {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_APS_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getApsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_APS_DATA_TYPE)));
            }
        },
        OP_FILE_DHF {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_DHF_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getDhfsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_DHF_DATA_TYPE)));
            }
        },
        OP_FILE_DQRH {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_DQRH_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getDqrhsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_DQRH_DATA_TYPE)));
            }
        },
        OP_FILE_DQRL {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_DQRL_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getDqrlsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_DQRL_DATA_TYPE)));
            }
        },
        OP_FILE_FAHF {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_FAHF_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getFahfsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_FAHF_DATA_TYPE)));
            }
        },
        OP_FILE_GHF {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_GHF_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getGhfsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_GHF_DATA_TYPE)));
            }
        },
        OP_FILE_LEV {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_LEV_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getLevsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_LEV_DATA_TYPE)));
            }
        },
        OP_FILE_ORB {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_ORB_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getOrbsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_ORB_DATA_TYPE)));
            }
        },
        OP_FILE_PPL {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_PPL_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getPplsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_PPL_DATA_TYPE)));
            }
        },
        OP_FILE_SIAM {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_SIAM_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getSiamsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_SIAM_DATA_TYPE)));
            }
        },
        OP_FILE_WHRH {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_WHRH_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getWhrhsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_WHRH_DATA_TYPE)));
            }
        },
        OP_FILE_WHRL {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.OP_FILE_WHRL_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getWhrlsOpFileItem(getRelease(stageDir, PlaImportConstants.OP_FILE_WHRL_DATA_TYPE)));
            }
        },
        ANC_DATA_SREM {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.ANC_DATA_SREM_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getSremAncDataItem(getRelease(stageDir, PlaImportConstants.ANC_DATA_SREM_DATA_TYPE)));
            }
        },
        ANC_DATA_FOG {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.ANC_DATA_FOG_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getFogAncDataItem(getRelease(stageDir, PlaImportConstants.ANC_DATA_FOG_DATA_TYPE)));
            }
        },
        CATALOG_DOCS {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.CAT_DOC_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getCatalogueDocsItem(getRelease(stageDir, PlaImportConstants.CAT_DOC_DATA_TYPE), getVersion(stageDir, PlaImportConstants.CAT_DOC_DATA_TYPE)));
            }
        },
        CATALOG_NOTES {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.CAT_NOTE_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getCatalogueNotesItem(getRelease(stageDir, PlaImportConstants.CAT_NOTE_DATA_TYPE), getVersion(stageDir, PlaImportConstants.CAT_NOTE_DATA_TYPE)));
            }
        },
        CATALOG_POSCARDS {
            @Override
            boolean match(String dataType) {
                // Accepts two data types, but release and version are always read through the
                // CAT_POSTCARDS_DATA_TYPE pattern, so the directory must also match that pattern
                // or getRelease throws.
                return dataType.equals(PlaImportConstants.CAT_POSTCARDS_DATA_TYPE) || dataType.equals(PlaImportConstants.CAT_SRC_POSTCARD_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getCataloguePostcardsItem(getRelease(stageDir, PlaImportConstants.CAT_POSTCARDS_DATA_TYPE), getVersion(stageDir, PlaImportConstants.CAT_POSTCARDS_DATA_TYPE)));
            }
        },
        CATALOG_SOURCE_LIST {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.CAT_SOURCE_LIST_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                // Products is never empty here, because processFileBlock only calls populate for
                // blocks with at least one product line.
                List<String> finalProductList = products;

                // A leading metadata-only line applies to every following product
                if (isOnlyMetadata(products.get(0))) {
                    List<String> newProductList = new ArrayList<String>();
                    for (int i = 1; i < products.size(); i++) {
                        // Appends the shared line to each product, e.g. "a.fits" becomes "a.fits##
                        // freq=100", which the metadata pattern splits into file "a.fits" and pair
                        // freq=100; a product that already has "##" gets ";" first, so the shared
                        // text joins its own pair list.
                        newProductList.add(products.get(i) + (containsMetadata(products.get(i)) ? ";" : "") + products.get(0));
                    }
                    // The shared line itself is not kept; when the first line is not metadata-only
                    // the list passes through unchanged, and populateItems skips any metadata-only
                    // lines.
                    finalProductList = newProductList;
                }

                populateItems(finalProductList, request.getCatalogueSourceListsItem(getRelease(stageDir, PlaImportConstants.CAT_SOURCE_LIST_DATA_TYPE), getVersion(stageDir, PlaImportConstants.CAT_SOURCE_LIST_DATA_TYPE)));
            }
        },
        MAP_DOCUMENTATION {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.MAP_DOC_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getMapDocsItem(getRelease(stageDir, PlaImportConstants.MAP_DOC_DATA_TYPE)));
            }
        },
        MAP_POSTCARDS {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.MAP_POSTCARD_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getMapPostcardsItem(getRelease(stageDir, PlaImportConstants.MAP_POSTCARD_DATA_TYPE)));
            }
        },
        MAP_FREQ_MAPS {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.MAP_FREQ_MAP_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getMapFreqMapsItem(getRelease(stageDir, PlaImportConstants.MAP_FREQ_MAP_DATA_TYPE)));
            }
        },
        MAP_COMP_MAPS {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.MAP_COMP_MAP_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getMapCompMapsItem(getRelease(stageDir, PlaImportConstants.MAP_COMP_MAP_DATA_TYPE)));
            }
        },
        MAP_ANC_MAPS {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.MAP_ANC_MAP_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getMapAncMapsItem(getRelease(stageDir, PlaImportConstants.MAP_ANC_MAP_DATA_TYPE)));
            }
        },
        POSH_TABLES{
          @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.POSH_TABLE_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getPoshTablesItem(getRelease(stageDir, PlaImportConstants.POSH_TABLE_DATA_TYPE), getVersion(stageDir, PlaImportConstants.POSH_TABLE_DATA_TYPE)));
            }
        },
        POSH_DOCS{
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.POSH_DOC_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getPoshDocsItem(getRelease(stageDir, PlaImportConstants.POSH_DOC_DATA_TYPE), getVersion(stageDir, PlaImportConstants.POSH_DOC_DATA_TYPE)));
            }
        },
        POSH_DESCRIPTOR{
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.POSH_DESCRIPTOR_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getPoshDescriptorItem(getRelease(stageDir, PlaImportConstants.POSH_DESCRIPTOR_DATA_TYPE), getVersion(stageDir, PlaImportConstants.POSH_DESCRIPTOR_DATA_TYPE)));
            }
        },
        COSMOLOGY_ANGULAR_POWER_SPECTRA {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.COSMOLOGY_ANGULAR_POWER_SPECTRA_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getCosmoAngPowerSpectraItem(getRelease(stageDir, PlaImportConstants.COSMOLOGY_ANGULAR_POWER_SPECTRA_DATA_TYPE)));
            }
        },
        COSMOLOGY_COSMOLOGICAL_PARAMETERS {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.COSMOLOGY_COSM_PARAMS_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getCosmoCosmParamsItem(getRelease(stageDir, PlaImportConstants.COSMOLOGY_COSM_PARAMS_DATA_TYPE)));
            }
        },
        COSMOLOGY_LIKELIHOOD {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.COSMOLOGY_LIKELIHOOD_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getCosmoLikelihoodItem(getRelease(stageDir, PlaImportConstants.COSMOLOGY_LIKELIHOOD_DATA_TYPE)));
            }
        },
        COSMOLOGY_SKY_POWER {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.COSMOLOGY_SKY_POWER_SPECTRA_AND_COV_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getCosmoSkyPowerItem(getRelease(stageDir, PlaImportConstants.COSMOLOGY_SKY_POWER_SPECTRA_AND_COV_DATA_TYPE)));
            }
        },
        COSMOLOGY_DOCS {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.COSMOLOGY_DOC_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getCosmoDocsItem(getRelease(stageDir, PlaImportConstants.COSMOLOGY_DOC_DATA_TYPE)));
            }
        },
        COSMOLOGY_POSTCARDS {
            @Override
            boolean match(String dataType) {
                return dataType.equals(PlaImportConstants.COSMOLOGY_POSTCARD_DATA_TYPE);
            }

            @Override
            void populate(List<String> products, PlaRequest request, String stageDir) throws Exception {
                populateItems(products, request.getCosmoPostcardsItem(getRelease(stageDir, PlaImportConstants.COSMOLOGY_POSTCARD_DATA_TYPE)));
            }
        };

        /**
         * Scans constants in declaration order and returns the first whose match accepts the
         * data-type key; null means no constant does, which processFileBlock turns into an
         * IllegalStateException.
         */
        public static RequestPopulator getPopulatorFromStageDir(String dataType) {
            for (RequestPopulator c : RequestPopulator.values()) {
                if (c.match(dataType)) {
                    return c;
                }
            }
            return null;
        }

        /**
         * Each implementation calls equals on the argument, so the key must be non-null;
         * processFileBlock checks this before the lookup.
         */
        abstract boolean match(String dataType);

        /**
         * Receives a subList view of the caller's block, which must be consumed before populate
         * returns.
         */
        abstract void populate(List<String> products, PlaRequest request, String stageDir) throws Exception;
    }

    /**
     * Turns each product line into one ItemType appended to the given list, in line order.
     */
    private static void populateItems(List<String> products, List<ItemType> items) throws Exception {
        for (String product : products) {

            // A line with nothing before "##" names no file, so it cannot become an item.
            if (isOnlyMetadata(product)) {
                log.info("[populateItems] Skiping metadata line.No makes sense: " + product);
                continue;
            }

            ItemType item = new ItemType();

            Map<String, String> metadata;
            // The order of MetaType entries follows HashMap iteration, not the order of the pairs
            // in the line.
            if (!(metadata = parseMetadata(product)).isEmpty()) {
                // Add the metadata
                for (String key : metadata.keySet()) {
                    MetaType meta = new MetaType();
                    meta.setId(key);
                    meta.setValue(metadata.get(key));
                    item.getMeta().add(meta);
                }

                // Set the filename(the 1st group in the ReGEXP)
                List<String> groupMetadata = PlaImportUtils.performMatch("^([^\\#|\\s]*)\\s*\\#\\s*\\#\\s*(.*)$", product);
                // Group 0 is the text before "##", so "a.fits ## freq=100" gets the file name
                // "a.fits".
                item.setFileName(groupMetadata.get(0));

            } else {
                //No metadata, attach the filename
                item.setFileName(product);
            }

            // When no pair parses, the whole line, including any "##" part, is kept as the file
            // name.
            items.add(item);
        }
    }

    /**
     * Returns the duplas <key,value> if exists else returns an empty Map.
     *
     * @param line
     * @return the duplas <key,value> if exists else returns an empty Map.
     */
    private static Map<String, String> parseMetadata(String line) {
        // A HashMap, so a key repeated on one line keeps only its last value.
        Map<String, String> duplas = new HashMap<String, String>();

        // A ParseException from performMatch, for the whole line or for any pair, ends parsing;
        // pairs read before it stay in the map and later ones are dropped.
        try {
            //get the all the metadata
            List<String> groupMetadata = PlaImportUtils.performMatch("^([^\\#|\\s]*)\\s*\\#\\s*\\#\\s*(.*)$", line);

            // Get the portion after ## for metadata processing
            String metadata = groupMetadata.get(1);

            // Split in a string array with each dupla key=value
            String[] tokens = metadata.split(";");

            //For each dupla key=value
            for (String token : tokens) {
                //Process and add to duplas
                List<String> groupMetadataDupla = PlaImportUtils.performMatch("^\\s*([^\\=]+)\\s*\\=\\s*\"?([^\"]*)\"?$", token);
                // Values may be wrapped in double quotes, which are stripped, e.g. `a.fits ##
                // freq="100";unit=GHz` gives freq=100 and unit=GHz; a value cannot contain a quote
                // itself.
                duplas.put(groupMetadataDupla.get(0), groupMetadataDupla.get(1));
            }

        } catch (ParseException e) {
            // Lines without "##" reach here and return an empty map, which populateItems treats as
            // a plain file name.
            log.debug("Product " + line + " does not contain metadata. Go on.");
        }

        return duplas;
    }

    /**
     * True for a line such as "## freq=100" that has "##" but no file name before it; false for
     * any line the pattern does not match.
     */
    private static boolean isOnlyMetadata(String line) {
        //Metadata starts immediately with keyword
        try {
            List<String> groupMetadata = PlaImportUtils.performMatch("^([^\\#|\\s]*)\\s*\\#\\s*\\#\\s*(.*)$", line);

            // The file-name group excludes whitespace, '#' and '|', so an empty or blank group
            // means the line only carries metadata.
            return (groupMetadata.get(0) == null) || groupMetadata.get(0).trim().length() == 0;
        } catch (ParseException e) {
            return false;
        }
    }

    private static boolean containsMetadata(String line) {
        // Same pattern as the metadata split but without anchors; used only to decide whether a
        // ';' separator is needed when joining the shared metadata.
        return PlaImportUtils.match("([^\\#|\\s]*)\\s*\\#\\s*\\#\\s*(.*)", line);
    }

    /**
     * Returns the second group of the data type's directory pattern applied to the stage
     * directory; throws IllegalStateException when the key has no pattern or the directory does
     * not match it.
     */
    private static String getVersion(String stageDir, String dataType) throws Exception {
        String dataTypePath = PlaImportUtils.getDataTypePaths().get(dataType);
        if (dataTypePath != null && PlaImportUtils.match(dataTypePath, stageDir)) {
            return PlaImportUtils.performMatch(dataTypePath, stageDir).get(1);
        }

        throw new IllegalStateException("[getVersion] Invalid data type " + dataType);
    }

    /**
     * Like getVersion but returns the first group, which every populator passes as the release.
     */
    private static String getRelease(String stageDir, String dataType) throws Exception {
        String dataTypePath = PlaImportUtils.getDataTypePaths().get(dataType);
        if (dataTypePath != null && PlaImportUtils.match(dataTypePath, stageDir)) {
            return PlaImportUtils.performMatch(dataTypePath, stageDir).get(0);
        }

        throw new IllegalStateException("[getVersion] Invalid data type " + dataType);
    }

    /**
     * Converts each release note named (e.g. hfiReleaseNote20150201.txt) into its XML request,
     * written next to it, and prints the XML file's path.
     */
    public static void main(String[] args) throws Exception {
        // Exits with status 1 after printing usage when no file is given.
        if (args.length == 0) {
            System.err.println("Usage: ReleaseNoteConverter <(lfi|hfi|pso)ReleaseNote<yyyyMMdd>[_<text>].txt>...");
            System.exit(1);
        }
        // Files are converted in argument order, each by a new converter; an exception on one file
        // stops the remaining ones.
        for (String arg : args) {
            System.out.println(new ReleaseNoteConverter().convert(new File(arg)).getPath());
        }
    }
}
