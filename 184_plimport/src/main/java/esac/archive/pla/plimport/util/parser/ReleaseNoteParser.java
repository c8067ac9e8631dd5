/*
 * Validates a release-note XML file, records the map, document and miscellaneous-file entries it
 * lists, and then stages the referenced files into local folders. The LFI or HFI entry points call
 * parseReleaseNote on the configured note path. It parses the file twice: once with an error
 * handler only, then with this object as content handler, filling the releaseNote list. While
 * parsing, endElement checks that each referenced file exists below the FTP root of the release's
 * instrument, and aborts the parse if one is missing. After a successful parse, prepareStagingArea
 * copies or moves maps, writes map-ID lists, and copies documents, miscellaneous files and the
 * note itself. All paths come from configuration properties read once into static fields.
 */
package esac.archive.pla.plimport.util.parser;

import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Planck Release Notes XML Parser. Extract XML release notes information, checks file existence and processes XML
 * information.
 */
public class ReleaseNoteParser extends DefaultHandler {

    /**
     * Logger shared by every instance of the parser.
     */
    private Log log = LogFactory.getLog(ReleaseNoteParser.class);

    /**
     * Number of bytes copyFile reads and writes per loop pass.
     */
    private static final int COPY_FILE_BUFFER_SIZE = 1024;

    // Configuration parameters
    private static final String LFI_FTP_PATH = ConfigProperties.getProperty("planck.ftp.path.lfi");
    /**
     * FTP roots per instrument. Every path read from the XML is resolved below one of these roots
     * through resolveWithin, chosen by the release's instrument attribute.
     */
    private static final String HFI_FTP_PATH = ConfigProperties.getProperty("planck.ftp.path.hfi");

    /**
     * Release-note locations per instrument. Each is parsed as given, and is also the source that
     * releaseNoteHandler passes directly to fileMove.
     */
    private static final String LFI_RN_PATH = ConfigProperties.getProperty("planck.releaseNote.path.lfi");
    private static final String HFI_RN_PATH = ConfigProperties.getProperty("planck.releaseNote.path.hfi");

    /**
     * Destination for staged release notes of both instruments.
     */
    private static final String RN_STAGE_PATH = ConfigProperties.getProperty("planck.releaseNotes.stagingArea");
    /**
     * Folder that receives one .lst file per document, written by mapIdListHandler.
     */
    private static final String MAPIDLIST_PATH = ConfigProperties.getProperty("planck.mapIdLists.path");
    /**
     * Stage folders split by instrument for FREQ maps and documents; miscellaneous files share one
     * folder.
     */
    private static final String LFI_FREQ_MAP_STAGE_PATH = ConfigProperties.getProperty("planck.frequencyMap.stagingArea.lfi");
    private static final String HFI_FREQ_MAP_STAGE_PATH = ConfigProperties.getProperty("planck.frequencyMap.stagingArea.hfi");
    private static final String LFI_DOC_STAGE_PATH = ConfigProperties.getProperty("planck.documents.stagingArea.lfi");
    private static final String HFI_DOC_STAGE_PATH = ConfigProperties.getProperty("planck.documents.stagingArea.hfi");
    private static final String MISC_STAGE_PATH = ConfigProperties.getProperty("planck.misc.stagingArea");

    /**
     * Boolean.parseBoolean yields false for a missing property or any text other than "true" in
     * any case. Existing destinations are then refused rather than overwritten.
     */
    private static final Boolean OVERWRITE_FILES = Boolean.parseBoolean(ConfigProperties.getProperty("planck.overwriteFiles"));
    /**
     * When true, fileMove deletes each source after copying it; otherwise sources are left in
     * place.
     */
    private static final Boolean MOVE_FILES = Boolean.parseBoolean(ConfigProperties.getProperty("planck.moveFiles"));

    // Planck Objects
    List<Object> releaseNote = new ArrayList<Object>();

    /** Temporary variable to cache XML element string values */
    private String tempVal;

    /** Objects */
    private Release release;
    /**
     * Map entry under construction between the mapFile start and end tags; its child elements fill
     * it in.
     */
    private Map map;
    /**
     * Document entry under construction between the docFile start and end tags.
     */
    private Doc document;
    /**
     * Miscellaneous entry under construction between the miscFile start and end tags.
     */
    private Misc miscFile;

    /**
     * Parse Release Note with SAX Parser
     * 
     * @param xmlFilePath
     *            String absolute path.
     * @return boolean.
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     * @throws Exception
     */
    private boolean parseReleaseNote(String xmlFilePath) throws IOException, SAXException, ParserConfigurationException, Exception {

        // A null path is an error, while a path to a file that does not exist only returns false,
        // so callers can treat an absent note as nothing to import.
        log.debug("In ReleaseNoteParser.parseReleaseNote()");

        if (xmlFilePath == null) {
            throw new IOException("xmlFilePath cannot be null");
        }

        File xmlFile = new File(xmlFilePath);
        // No parsing or staging happens when the note file is absent.
        if (!xmlFile.exists()) {
            return false;
        }

        SAXParserFactory spf = SAXParserFactory.newInstance();
        try {
            log.info("Validating/Parsing: [" + xmlFilePath + "]");

            // Turns on validation against the document's declared grammar for the reader created
            // below.
            spf.setValidating(true);
            // Do not resolve external general entities
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // The factory settings apply both to this parser and to the reader taken from it.
            SAXParser sp = spf.newSAXParser();
            XMLReader reader = sp.getXMLReader();
            // During the first pass, errors go to ReleaseNoteErrorHandler. The second pass reports
            // them to this handler instead.
            reader.setErrorHandler(new ReleaseNoteErrorHandler());

            // First pass. No content handler is set on the reader, so it only validates the file
            // and no entries are collected.
            reader.parse(new InputSource(xmlFilePath));
            // Clearing here keeps entries from an earlier note out of this run, because the same
            // instance may parse the LFI and HFI notes in turn.
            releaseNote.clear();
            // Second pass. The callbacks below build releaseNote and check every referenced file.
            // A missing file surfaces here as a SAXException.
            sp.parse(xmlFile, this);
            log.info("Validation successful: [" + xmlFilePath + "]");

            // Statistics
            log.debug("Release Note contains [" + releaseNote.size() + "] elements");

            // Staging starts only after the whole document has parsed and every file check has
            // passed, so a missing file stops the run before anything is copied.
            prepareStagingArea(xmlFile.getName());

            return true;
        }

        catch (SAXException se) {
            // Each handler logs the file, prints the trace and throws a new exception of the same
            // type. Callers can still tell the failure kind apart.
            log.error("SAXException in : " + xmlFile);
            se.printStackTrace();
            throw new SAXException();
        }
        catch (ParserConfigurationException pce) {
            log.error("ParserConfigurationException in : " + xmlFile);
            pce.printStackTrace();
            throw new ParserConfigurationException();
        }
        catch (IOException ie) {
            log.error("IOException when parsing : " + xmlFile);
            ie.printStackTrace();
            throw new IOException();
        }
        catch (Exception e) {
            log.error("Exception in ReleaseNoteParser.parseReleaseNote()");
            e.printStackTrace();
            throw new Exception();
        }
    }

    /**
     * Called on beginning of elements
     * 
     * @param uri
     * @param localName
     * @param qName
     * @param attributes
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Resetting at every start tag makes tempVal hold only the text after the most recent
        // start tag. For a leaf such as <mapName>a.fits</mapName>, that is "a.fits".
        tempVal = "";

        // The instrument attribute decides every later LFI/HFI branch. Any other value skips all
        // file checks and all staging.
        if (qName.equalsIgnoreCase("release")) {
            release = new Release();
            release.setReleaseID(attributes.getValue("releaseID"));
            release.setReleaseDate(attributes.getValue("releaseDate"));
            release.setInstrument(attributes.getValue("instrument"));
        }

        // A new Map is created per mapFile element and added to the list only when that element
        // closes.
        if (qName.equalsIgnoreCase("mapFile")) {
            map = new Map();
            map.setMapID(attributes.getValue("mapID"));
            map.setMapType(attributes.getValue("mapType"));
        }

        // The docMapLink attribute holds the map IDs that mapIdListHandler later splits on
        // whitespace.
        if (qName.equalsIgnoreCase("docFile")) {
            document = new Doc();
            document.setDocID(attributes.getValue("docID"));
            document.setDocMapLink(attributes.getValue("docMapLink"));
        }

        // Miscellaneous entries take no attributes; name and path come from child elements.
        if (qName.equalsIgnoreCase("miscFile")) {
            miscFile = new Misc();
        }
    }

    /**
     * Called to get tag characters ()
     * 
     * @param ch
     * @param start
     * @param length
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text from successive callbacks is appended. endElement reads it for the element that
        // is closing.
        tempVal = tempVal + new String(ch, start, length);
    }

    /**
     * Called on end of elements
     * 
     * @param uri
     * @param localName
     * @param qName
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        // Closing the release element needs no action, because its data was read from attributes
        // at the start tag.
        if (qName.equalsIgnoreCase("release")) {
        }

        // Map Block

        if (qName.equalsIgnoreCase("mapFile")) {
            // The Map is added once, when mapFile closes, after all its children have set its
            // fields.
            releaseNote.add(map);
        }
        else
            if (qName.equalsIgnoreCase("mapName")) {
                // Each of the three chains matches at most one element name, so for a given tag
                // only one branch in each block runs.
                map.setMapName(tempVal);

            }
            else
                if (qName.equalsIgnoreCase("mapPath")) {
                    map.setMapPath(tempVal);
                }
                else
                    if (qName.equalsIgnoreCase("stokes")) {
                        // The existence check fires on stokes. It therefore relies on mapName and
                        // mapPath appearing before stokes inside each mapFile element.
                        map.setStokes(tempVal);

                        // Instrument values are compared exactly and case-sensitively, unlike
                        // element names, which are matched ignoring case.
                        if (release.getInstrument().equals("LFI")) {
                            try {
                                lfiMapFileCheck();
                            }
                            catch (IOException ie) {
                                log.error("IOException when locating : " + map.getMapName());
                                // The IOException is wrapped because a SAX callback may only throw
                                // SAXException. Throwing ends the parse at this element.
                                throw new SAXException(ie);
                            }
                        }

                        if (release.getInstrument().equals("HFI")) {
                            try {
                                hfiMapFileCheck();
                            }
                            catch (IOException ie) {
                                log.error("IOException when locating : " + map.getMapName());
                                throw new SAXException(ie);
                            }
                        }

                    }

        // Document Block

        if (qName.equalsIgnoreCase("docFile")) {
            // The document entry joins the list when docFile closes.
            releaseNote.add(document);
        }
        else
            if (qName.equalsIgnoreCase("docName")) {
                document.setDocName(tempVal);

            }
            else
                if (qName.equalsIgnoreCase("docPath")) {
                    // The check fires on docPath, so docName must appear earlier in the docFile
                    // element.
                    document.setDocPath(tempVal);

                    if (release.getInstrument().equals("LFI")) {
                        try {
                            lfiDocFileCheck();
                        }
                        catch (IOException ie) {
                            log.error("IOException when locating : " + document.getDocName());
                            throw new SAXException(ie);
                        }
                    }

                    if (release.getInstrument().equals("HFI")) {
                        try {
                            hfiDocFileCheck();
                        }
                        catch (IOException ie) {
                            log.error("IOException when locating : " + document.getDocName());
                            throw new SAXException(ie);
                        }
                    }

                }

        // Miscellaneous File Block

        if (qName.equalsIgnoreCase("miscFile")) {
            // The miscellaneous entry joins the list when miscFile closes.
            releaseNote.add(miscFile);
        }
        else
            if (qName.equalsIgnoreCase("miscName")) {
                miscFile.setMiscName(tempVal);

            }
            else
                if (qName.equalsIgnoreCase("miscPath")) {
                    // The check fires on miscPath, so miscName must appear earlier in the miscFile
                    // element.
                    miscFile.setMiscPath(tempVal);

                    if (release.getInstrument().equals("LFI")) {
                        try {
                            lfiMiscFileCheck();
                        }
                        catch (IOException ie) {
                            log.error("IOException when locating : " + miscFile.getMiscName());
                            throw new SAXException(ie);
                        }
                    }

                    if (release.getInstrument().equals("HFI")) {
                        try {
                            hfiMiscFileCheck();
                        }
                        catch (IOException ie) {
                            log.error("IOException when locating : " + miscFile.getMiscName());
                            throw new SAXException(ie);
                        }
                    }

                }

    }

    /**
     * Parses LFI release note
     * 
     * @return boolean
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     * @throws Exception
     */
    public boolean lfiRelease() throws IOException, SAXException, ParserConfigurationException, Exception {
        log.debug("In ReleaseNoteParser.lfiRelease()");

        // Returns false only when the note file is missing. Parse or staging failures propagate as
        // exceptions.
        if (!parseReleaseNote(LFI_RN_PATH))
            return false;

        return true;
    }

    /**
     * Parses HFI release note
     * 
     * @return boolean
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     * @throws Exception
     */
    public boolean hfiRelease() throws IOException, SAXException, ParserConfigurationException, Exception {
        log.debug("In ReleaseNoteParser.hfiRelease()");

        // Same flow as lfiRelease, using the HFI note path.
        if (!parseReleaseNote(HFI_RN_PATH))
            return false;

        return true;
    }

    /**
     * Checks LFI Map file existence
     * 
     * @throws IOException
     */
    public void lfiMapFileCheck() throws IOException {
        // Example: with FTP root /ftp/lfi, mapPath "maps" and mapName "m.fits", the checked file
        // is /ftp/lfi/maps/m.fits. A mapPath such as "../x" that leaves the root is rejected by
        // resolveWithin.
        String lfiMapFilePath = resolveWithin(LFI_FTP_PATH, map.getMapPath() + File.separatorChar + map.getMapName());
        log.debug("Looking for [" + map.getMapName() + "] in LFI FTP area...");
        File lfiMapFile = new File(lfiMapFilePath);
        if (!lfiMapFile.exists()) {
            throw new IOException("   File [" + lfiMapFilePath + "] not found..!");
        }
        log.debug("   File [" + lfiMapFilePath + "] found...");
    }

    /**
     * Checks HFI Map file existence
     * 
     * @throws IOException
     */
    public void hfiMapFileCheck() throws IOException {
        // Same check as for LFI maps, resolved below the HFI FTP root.
        String hfiMapFilePath = resolveWithin(HFI_FTP_PATH, map.getMapPath() + File.separatorChar + map.getMapName());
        log.debug("Looking for [" + map.getMapName() + "] in HFI FTP area...");
        File hfiMapFile = new File(hfiMapFilePath);
        if (!hfiMapFile.exists()) {
            throw new IOException("   File [" + hfiMapFilePath + "] not found..!");
        }
        log.debug("   File [" + hfiMapFilePath + "] found...");
    }

    /**
     * Checks LFI Document file existence
     * 
     * @throws IOException
     */
    public void lfiDocFileCheck() throws IOException {
        // The document file is looked up at docPath/docName below the LFI FTP root.
        String lfiDocFilePath = resolveWithin(LFI_FTP_PATH, document.getDocPath() + File.separatorChar
                + document.getDocName());
        log.debug("Looking for [" + document.getDocName() + "] in LFI FTP area...");
        File lfiDocFile = new File(lfiDocFilePath);
        if (!lfiDocFile.exists()) {
            throw new IOException("   File [" + lfiDocFilePath + "] not found..!");
        }
        log.debug("   File [" + lfiDocFilePath + "] found...");

    }

    /**
     * Checks HFI Document file existence
     * 
     * @throws IOException
     */
    public void hfiDocFileCheck() throws IOException {
        // The document file is looked up at docPath/docName below the HFI FTP root.
        String hfiDocFilePath = resolveWithin(HFI_FTP_PATH, document.getDocPath() + File.separatorChar
                + document.getDocName());
        log.debug("Looking for [" + document.getDocName() + "] in HFI FTP area...");
        File hfiDocFile = new File(hfiDocFilePath);
        if (!hfiDocFile.exists()) {
            throw new IOException("   File [" + hfiDocFilePath + "] not found..!");
        }
        log.debug("   File [" + hfiDocFilePath + "] found...");

    }

    /**
     * Checks LFI Miscellaneous file existence
     * 
     * @throws IOException
     */
    public void lfiMiscFileCheck() throws IOException {
        // The miscellaneous file is looked up at miscPath/miscName below the LFI FTP root.
        String lfiMiscFilePath = resolveWithin(LFI_FTP_PATH, miscFile.getMiscPath() + File.separatorChar
                + miscFile.getMiscName());
        log.debug("Looking for [" + miscFile.getMiscName() + "] in LFI FTP area...");
        File lfiMiscFile = new File(lfiMiscFilePath);
        if (!lfiMiscFile.exists()) {
            throw new IOException("   File [" + lfiMiscFilePath + "] not found..!");
        }
        log.debug("   File [" + lfiMiscFilePath + "] found...");
    }

    /**
     * Checks HFI Miscellaneous file existence
     * 
     * @throws IOException
     */
    public void hfiMiscFileCheck() throws IOException {
        // The miscellaneous file is looked up at miscPath/miscName below the HFI FTP root.
        String hfiMiscFilePath = resolveWithin(HFI_FTP_PATH, miscFile.getMiscPath() + File.separatorChar
                + miscFile.getMiscName());
        log.debug("Looking for [" + miscFile.getMiscName() + "] in HFI FTP area...");
        File hfiMiscFile = new File(hfiMiscFilePath);
        if (!hfiMiscFile.exists()) {
            throw new IOException("   File [" + hfiMiscFilePath + "] not found..!");
        }
        log.debug("   File [" + hfiMiscFilePath + "] found...");
    }

    /**
     * Repackages release note file information
     * 
     * @param releaseNoteName
     * @throws FileNotFoundException
     * @throws IOException
     * @throws Exception
     */
    public void prepareStagingArea(String releaseNoteName) throws FileNotFoundException, IOException, Exception {
        // Runs in a fixed order: maps, map-ID lists, documents, miscellaneous files, then the note
        // itself. A failure stops the remaining steps. Files already moved or copied by earlier
        // steps stay where they are.
        try {
            mapFileHandler();
            mapIdListHandler();
            docFileHandler();
            miscFileHandler();
            releaseNoteHandler(releaseNoteName);

        }
        catch (FileNotFoundException fnf) {
            log.error("FileNotFoundException in ReleaseNoteParser.prepareStagingArea");
            fnf.printStackTrace();
            throw new FileNotFoundException();
        }
        catch (IOException io) {
            log.error("IOException in ReleaseNoteParser.prepareStagingArea");
            io.printStackTrace();
            throw new IOException();
        }
        catch (Exception e) {
            log.error("Exception in ReleaseNoteParser.prepareStagingArea");
            e.printStackTrace();
            throw new Exception();
        }
    }

    /**
     * Builds a path below a base folder and checks that it does not leave that folder
     * 
     * @param base
     *            base folder
     * @param relativePath
     *            path relative to the base folder
     * @return the combined path
     * @throws IOException
     */
    private String resolveWithin(String base, String relativePath) throws IOException {
        // The returned path is the plain joined string; canonical forms are used only for the
        // containment test.
        String path = base + File.separatorChar + relativePath;
        // getCanonicalPath resolves "..", "." and links, and normally drops a trailing separator.
        String basePath = new File(base + File.separatorChar).getCanonicalPath();
        // Re-adding the separator makes the test respect folder boundaries. With base /data/ftp,
        // the prefix is "/data/ftp/", so /data/ftpx/a is rejected. A relative path that resolves
        // to the base folder itself is rejected as well.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!new File(path).getCanonicalPath().startsWith(prefix)) {
            throw new IOException("   Path [" + path + "] is outside of [" + base + "]");
        }
        return path;
    }

    /**
     * Performs file move operation
     * 
     * @param origin
     *            Origin file
     * @param destination
     *            Destination file
     * @throws IOException
     */
    private void fileMove(String origin, String destination) throws IOException {
        log.debug("In ReleaseNoteParser.fileMove...");
        try {
            File originFolder = new File(origin);
            File destinationFolder = new File(destination);

            // With overwriting off, an existing destination fails the whole staging run instead of
            // being skipped.
            if (destinationFolder.exists() && OVERWRITE_FILES == false) {
                throw new IOException("   File [" + destinationFolder + "] already exists!");
            }
            if (destinationFolder.exists() && OVERWRITE_FILES == true) {
                log.warn("   File [" + destinationFolder + "] already exists, it will be overwritten.");
            }

            // Checks and creates parent folders if necessary
            createParentFolders(destinationFolder);

            // A move is a copy followed by a delete, not a rename. If the delete fails, the copy
            // remains at the destination and an IOException is still raised.
            if (MOVE_FILES == true) {
                log.debug("      Moving [" + originFolder + "] to [" + destinationFolder + "]");
                copyFile(originFolder, destinationFolder);
                deleteFile(originFolder);

            }
            else {
                log.debug("      Copying [" + originFolder + "] to [" + destinationFolder + "]");
                copyFile(originFolder, destinationFolder);
            }
        }
        catch (Exception e) {
            // The error is logged here and rethrown, so staging stops.
            log.error("Exception while moving : " + origin);
            // Any failure, including from createParentFolders, is rethrown as an IOException
            // carrying the original cause.
            throw new IOException(e);
        }
    }

    /**
     * Copy a File
     * 
     * @param src
     *            source file
     * @param dst
     *            destination file
     * @throws IOException
     */
    private void copyFile(File src, File dst) throws IOException {

        try {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);

            // read returns -1 at end of file, which ends the loop. Example: a 2500-byte file is
            // copied in chunks of 1024, 1024 and 452 bytes.
            byte[] buf = new byte[COPY_FILE_BUFFER_SIZE];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            in.close();
            out.close();
        }
        catch (IOException ioe) {
            // The rethrown exception names both paths, so the log shows which copy failed.
            throw new IOException("IOException while copying file [" + src + "] to [" + dst + "]");
        }
    }

    /**
     * Deletes a file
     * 
     * @param file
     *            to be deleted
     * @throws IOException
     */
    private void deleteFile(File file) throws IOException {
        // File.delete reports failure by returning false, so that result is turned into an
        // exception here.
        boolean success = file.delete();
        if (!success) {
            throw new IOException("Exception while deleting file [" + file + "]");
        }
    }

    /**
     * Create destination folders necessary
     * 
     * @param file
     * @throws Exception
     */
    private void createParentFolders(File file) throws Exception {
        try {
            File parentFolder = file.getParentFile();
            // The parent is null when the destination is a bare file name with no folder part, and
            // nothing needs creating.
            if (parentFolder == null) {
                return;
            }
            if (parentFolder.exists()) {
                return;
            }

            log.debug("   Creating directory [" + parentFolder.toString() + "]");
            // mkdirs creates every missing ancestor folder, not just the immediate parent.
            parentFolder.mkdirs();
        }
        catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * Copies map file to local repository
     * 
     * @throws IOException
     */
    private void mapFileHandler() throws IOException {
        log.debug("In ReleaseNoteParser.mapFileHandler...");
        Map maps;

        for (int index = 0; index < releaseNote.size(); index++) {

            // Entries are selected by their class's simple name, since the list holds Map, Doc and
            // Misc objects together.
            if (releaseNote.get(index).getClass().getSimpleName().equals("Map")) {
                maps = (Map) releaseNote.get(index);

                // Only FREQ maps are staged; other map types are checked during parsing but not
                // copied. The destination uses the map name alone, so the FTP subfolder is
                // dropped. Two maps sharing a name land on the same file, where OVERWRITE_FILES
                // decides.
                if (release.getInstrument().equals("LFI") && maps.getMapType().equals("FREQ")) {
                    fileMove(resolveWithin(LFI_FTP_PATH, maps.getMapPath() + File.separatorChar + maps.getMapName()),
                            resolveWithin(LFI_FREQ_MAP_STAGE_PATH, maps.getMapName()));
                }
                if (release.getInstrument().equals("HFI") && maps.getMapType().equals("FREQ")) {
                    fileMove(resolveWithin(HFI_FTP_PATH, maps.getMapPath() + File.separatorChar + maps.getMapName()),
                            resolveWithin(HFI_FREQ_MAP_STAGE_PATH, maps.getMapName()));
                }

            }
        }
    }

    /**
     * Creates a Map ID list associated to each document
     * 
     * @throws IOException
     * @throws FileNotFoundException
     */
    private void mapIdListHandler() throws FileNotFoundException, IOException {
        log.debug("In ReleaseNoteParser.mapIdListHandler...");
        Map maps;
        Doc docs;

        // The maps are counted first so the lookup table can be sized exactly.
        int mapCount = 0;
        for (int index = 0; index < releaseNote.size(); index++) {
            if (releaseNote.get(index).getClass().getSimpleName().equals("Map")) {
                mapCount++;
            }
        }

        log.debug("   Number of maps in release: [" + mapCount + "]");

        // {MapID, MapName}
        int ROWS = mapCount;
        int COLS = 2;
        int ID = 0;
        int NAME = 1;

        // Each row pairs a map ID with its file name, in the same order as the maps appear in the
        // note.
        String mapNames[][] = new String[ROWS][COLS];

        int mapIndex = 0;
        for (int index = 0; index < releaseNote.size(); index++) {
            if (releaseNote.get(index).getClass().getSimpleName().equals("Map")) {
                maps = (Map) releaseNote.get(index);
                mapNames[mapIndex][ID] = maps.getMapID();
                mapNames[mapIndex][NAME] = maps.getMapName();
                mapIndex++;
            }
        }

        BufferedWriter bufferedWriter = null;
        for (int i = 0; i < releaseNote.size(); i++) {
            if (releaseNote.get(i).getClass().getSimpleName().equals("Doc")) {
                docs = (Doc) releaseNote.get(i);
                log.debug("      Creating MapIdList for Document [" + docs.getDocName() + "]");
                // StringTokenizer's default delimiters are space, tab, newline, carriage return
                // and form feed. For example, docMapLink "M1 M3" yields the tokens M1 and M3.
                StringTokenizer st = new StringTokenizer(docs.getDocMapLink());
                try {
                    // The list is named after the document with ".lst" added, and must stay inside
                    // MAPIDLIST_PATH.
                    String mapIdListFile = resolveWithin(MAPIDLIST_PATH, docs.getDocName() + ".lst");
                    log.debug("         Creating or Overwriting [" + MAPIDLIST_PATH + File.separatorChar + docs.getDocName()
                            + ".lst" + "]");
                    // FileWriter truncates an existing list, so each run rewrites it from scratch.
                    bufferedWriter = new BufferedWriter(new FileWriter(mapIdListFile));

                }
                catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    throw new FileNotFoundException();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                    throw new IOException();
                }

                // Newlines go only between names, so the file has no trailing newline. For
                // example, M1 mapped to a.fits and M3 to c.fits give "a.fits", a newline, then
                // "c.fits".
                boolean firstLine = true;
                while (st.hasMoreTokens()) {

                    String mapIdLink = st.nextToken();

                    // Each token is compared against every map ID. A token with no match writes
                    // nothing, and a repeated token writes its name again.
                    for (int row = 0; row < ROWS; row++) {

                        if (mapNames[row][ID].equals(mapIdLink)) {
                            log.debug("            Adding line [" + mapNames[row][NAME] + "]");
                            if (!firstLine)
                                bufferedWriter.newLine();
                            bufferedWriter.write(mapNames[row][NAME]);
                            firstLine = false;
                        }

                    }

                }
                log.debug("         Finished writing to [" + MAPIDLIST_PATH + File.separatorChar + docs.getDocName() + ".lst"
                        + "]");
                // Flushing and closing finish each document's list before the next document opens
                // a new writer.
                bufferedWriter.flush();
                bufferedWriter.close();

            }
        }
    }

    /**
     * Copies document file to local repository
     * 
     * @throws IOException
     */
    private void docFileHandler() throws IOException {
        log.debug("In ReleaseNoteParser.docFileHandler...");
        Doc docs;

        for (int index = 0; index < releaseNote.size(); index++) {

            if (releaseNote.get(index).getClass().getSimpleName().equals("Doc")) {
                docs = (Doc) releaseNote.get(index);

                // Every document is staged whatever its type, flattened into the instrument's
                // document folder under its own name.
                if (release.getInstrument().equals("LFI")) {
                    fileMove(resolveWithin(LFI_FTP_PATH, docs.getDocPath() + File.separatorChar + docs.getDocName()),
                            resolveWithin(LFI_DOC_STAGE_PATH, docs.getDocName()));
                }
                if (release.getInstrument().equals("HFI")) {
                    fileMove(resolveWithin(HFI_FTP_PATH, docs.getDocPath() + File.separatorChar + docs.getDocName()),
                            resolveWithin(HFI_DOC_STAGE_PATH, docs.getDocName()));
                }
            }
        }
    }

    /**
     * Copies miscellaneous file to local repository
     * 
     * @throws IOException
     */
    private void miscFileHandler() throws IOException {
        log.debug("In ReleaseNoteParser.miscFileHandler...");
        Misc misc;

        for (int index = 0; index < releaseNote.size(); index++) {

            if (releaseNote.get(index).getClass().getSimpleName().equals("Misc")) {
                misc = (Misc) releaseNote.get(index);

                // Miscellaneous files from both instruments go into the one shared folder, named
                // by file name alone.
                if (release.getInstrument().equals("LFI")) {
                    fileMove(resolveWithin(LFI_FTP_PATH, misc.getMiscPath() + File.separatorChar + misc.getMiscName()),
                            resolveWithin(MISC_STAGE_PATH, misc.getMiscName()));
                }
                if (release.getInstrument().equals("HFI")) {
                    fileMove(resolveWithin(HFI_FTP_PATH, misc.getMiscPath() + File.separatorChar + misc.getMiscName()),
                            resolveWithin(MISC_STAGE_PATH, misc.getMiscName()));
                }
            }
        }
    }

    /**
     * Copies release note to local repository
     * 
     * @param releaseNoteName
     * @throws IOException
     */
    private void releaseNoteHandler(String releaseNoteName) throws IOException {
        log.debug("In ReleaseNoteParser.copyReleaseNote...");

        if (release.getInstrument().equals("LFI")) {
            // The source is the configured note path itself. The staged name is the releaseDate
            // attribute, an underscore, then the note's file name, so D and rn.xml give D_rn.xml.
            // With MOVE_FILES on, the note leaves its configured place, and a later lfiRelease
            // call returns false.
            fileMove(LFI_RN_PATH, resolveWithin(RN_STAGE_PATH, release.getReleaseDate() + "_" + releaseNoteName));
        }
        if (release.getInstrument().equals("HFI")) {
            fileMove(HFI_RN_PATH, resolveWithin(RN_STAGE_PATH, release.getReleaseDate() + "_" + releaseNoteName));
        }
    }

}
