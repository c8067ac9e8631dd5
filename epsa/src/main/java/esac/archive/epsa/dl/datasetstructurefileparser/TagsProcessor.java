/*
 * Builds the file list of a dataset structure file while a parser walks it. startTag,
 * processTagText and endTag must be called in document order, and the fields pdsVolume, dataset,
 * directory, group and pdsFile hold the elements open at that point, so each new model object is
 * built on the one enclosing it. Composite files and pointer links are added as soon as their
 * start tag is read, but plain file tags are added only at their end tag, once their text has
 * given the name. Each added file becomes a FilesystemFileInfo that carries the volume's mission
 * and dataset ids, so the pdsVolume tag has to come before any file.
 */
package esac.archive.epsa.dl.datasetstructurefileparser;

import esac.archive.epsa.dl.datasetstructurefileparser.model.CompositeFile;
import esac.archive.epsa.dl.datasetstructurefileparser.model.Dataset;
import esac.archive.epsa.dl.datasetstructurefileparser.model.Directory;
import esac.archive.epsa.dl.datasetstructurefileparser.model.Group;
import esac.archive.epsa.dl.datasetstructurefileparser.model.PdsFile;
import esac.archive.epsa.dl.datasetstructurefileparser.model.PdsVolume;
import esac.archive.epsa.dl.datasetstructurefileparser.model.PointerLink;
import esac.archive.epsa.dl.datasetstructurefileparser.tag.CompositeFileTag;
import esac.archive.epsa.dl.datasetstructurefileparser.tag.DirectoryTag;
import esac.archive.epsa.dl.datasetstructurefileparser.tag.FileTag;
import esac.archive.epsa.dl.datasetstructurefileparser.tag.GlobalTag;
import esac.archive.epsa.dl.datasetstructurefileparser.tag.GroupTag;
import esac.archive.epsa.dl.datasetstructurefileparser.tag.PointerLinkTag;
import esac.archive.epsa.dl.datasetstructurefileparser.util.ConfigProperties;
import esac.archive.epsa.dl.datasetstructurefileparser.util.FileType;
import esac.archive.epsa.dl.datasetstructurefileparser.util.FilesystemFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * Turns the tags of a dataset structure file into the dataset's files: pdsVolume gives the
 * mission and dataset, a directory tag (or datasetDir for the top folder) the folder, a group tag
 * (pdsFileSet, mainIndex...) the sub-folder, release and revision of the files in it. Each file
 * tag, composite file and pointer link gives one file. Other tags are ignored.
 */
public class TagsProcessor {

    private Log log = LogFactory.getLog(TagsProcessor.class);

    /** Root of the archive store the destination paths are built under. */
    private static final String DATASTORE = ConfigProperties.getProperty("epsa.dl.datasetstructurefileparser.datastore");

    /**
     * The top folder tag is matched by this name as well as by isDirectoryTag, in startTag and
     * endTag alike, so it opens and closes a directory the same way.
     */
    private static final String ROOT_DATASET_DIR = DirectoryTag.ROOT_DATASET_DIR.toString();

    /**
     * Folder of the structure file; it is passed to every current (source) path lookup, while
     * destination paths come from the model objects.
     */
    private final String datasetFolder;
    private final Collection<FilesystemFileInfo> filesFound = new ArrayList<FilesystemFileInfo>();

    /**
     * The open elements: directory, group and pdsFile are cleared at their end tags, while
     * pdsVolume and dataset stay set until another pdsVolume tag replaces them.
     */
    private PdsVolume pdsVolume;
    private Dataset dataset;
    private Directory directory;
    private Group group;
    private PdsFile pdsFile;

    public TagsProcessor(String datasetFolder) {
        this.datasetFolder = datasetFolder;
    }

    /**
     * The first matching branch wins. Group and file tags count only inside a directory, composite
     * files and pointer links only inside a group, and any other tag, or one outside its parent,
     * is ignored.
     */
    public void startTag(String tagName, Attributes atts) {
        if (GlobalTag.isGlobalTag(tagName)) {
            pdsVolume = new PdsVolume(atts);
            dataset = new Dataset(DATASTORE, pdsVolume.getMissionId(), pdsVolume.getDatasetId());
        } else if (DirectoryTag.isDirectoryTag(tagName) || ROOT_DATASET_DIR.equals(tagName)) {
            directory = new Directory(dataset, tagName);
        } else if (GroupTag.isGroupTag(tagName) && directory != null) {
            group = new Group(directory, tagName, atts);
        } else if (FileTag.isFileTag(tagName) && directory != null) {
            pdsFile = group != null ? new PdsFile(group, tagName, atts) : new PdsFile(directory, tagName, atts);
        } else if (CompositeFileTag.PDS_COMPOSITE_FILE.toString().equals(tagName) && group != null) {
            // A composite file has no text content, so it is added here at its start tag with the
            // release and revision of its group.
            CompositeFile composite = new CompositeFile(group, atts);
            File file = new File(currentPath(composite));
            addFile(file, composite.getFileSystemPath(), group.getReleaseId(), group.getRevisionId(), FileType.COMPOSITE_FILE);
        } else if (PointerLinkTag.isPointerLinkTag(tagName) && group != null) {
            PointerLink link = new PointerLink(group, tagName, atts);
            // The source File is built from the name as the tag gives it, before updateName
            // changes it; the destination then uses the updated name.
            File file = new File(datasetFolder, link.getName());
            link.updateName();
            addFile(file, link.getName(), group.getReleaseId(), group.getRevisionId(), FileType.POINTER_FILE);
        }
    }

    public void processTagText(String text) {
        // Text read while no file tag is open is dropped; inside one, it sets the file name that
        // endTag uses.
        if (pdsFile != null) {
            pdsFile.setFileName(text);
        }
    }

    public void endTag(String tagName) {
        if (FileTag.isFileTag(tagName) && pdsFile != null) {
            try {
                // The path is built on the group when one is open, else on the directory, the same
                // way startTag built the PdsFile.
                String current = group != null ? pdsFile.getCurrentPathForGroupFile(datasetFolder)
                        : pdsFile.getCurrentPathForDirectoryFile(datasetFolder);
                File file = new File(current);
                // Only a referred file is checked on disk, and a missing one is left out with a
                // warning. Other file tags are added whether or not their file exists.
                if (FileTag.PDS_REFERRED_FILE.toString().equals(tagName) && !file.exists()) {
                    log.warn("Referred file [" + file + "] not found; left out");
                } else {
                    addFile(file, pdsFile.getFileSystemPath(), pdsFile.getReleaseId(), pdsFile.getRevisionId(), tagName);
                }
            } catch (Exception e) {
                // A failure while building the path or the entry leaves out only this file, and
                // parsing goes on with the next tag.
                log.error("File [" + pdsFile + "] left out", e);
            }
            // Cleared so that text read after this end tag is not written into a closed file.
            pdsFile = null;
        } else if (GroupTag.isGroupTag(tagName)) {
            group = null;
        } else if (DirectoryTag.isDirectoryTag(tagName) || ROOT_DATASET_DIR.equals(tagName)) {
            directory = null;
        }
    }

    /**
     * When the composite cannot give its current path, this falls back to its name directly in the
     * dataset folder, so the file is still listed.
     */
    private String currentPath(CompositeFile composite) {
        try {
            return composite.getCurrentPath(datasetFolder);
        } catch (Exception e) {
            return datasetFolder + File.separatorChar + composite.getName();
        }
    }

    /**
     * Entries are only appended, never merged, so a file named twice in the structure file is
     * listed twice.
     */
    private void addFile(File file, String destination, Integer release, Integer revision, String fileType) {
        FilesystemFileInfo info = new FilesystemFileInfo();
        info.setMissionName(pdsVolume.getMissionName());
        info.setMissionId(pdsVolume.getMissionId());
        info.setDatasetId(pdsVolume.getDatasetId());
        info.setDirtyDatasetId(pdsVolume.getDirtyDatasetId());
        // The product id comes from the open group, and an empty id gives null; a file outside any
        // group has no product id.
        info.setProductId(group != null && group.getId().length() > 0 ? group.getId() : null);
        info.setRelease(release);
        info.setRevision(revision);
        info.setFilesystemFile(file);
        info.setDestinationFilePath(destination);
        info.setFileType(fileType);
        filesFound.add(info);
        log.debug("File found: " + info);
    }

    public String getDirtyDatasetName() {
        return pdsVolume == null ? null : pdsVolume.getDirtyDatasetId();
    }

    public Collection<FilesystemFileInfo> getFilesFound() {
        return filesFound;
    }
}
