/*
 * Records the import details of one file on disk. storeImportDetails fills the inherited import
 * log record from the file's name, size and extension, plus the dataset, mission and product
 * values set beforehand through the setters. It then builds the destination path under
 * PRODUCT_STORE_PATH and calls insertImportLog. The setters must therefore run before
 * storeImportDetails, or null values go into the record and the path. removeDatasetPath keeps only
 * the folders below the dataset folder, so the file's subfolder layout is repeated under the
 * destination dataset folder.
 */
package esac.archive.epsa.simport.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.epsa.simport.file.EpsaRepositoryFile;
import esac.archive.epsa.simport.file.IEpsaFile;
import esac.archive.epsa.simport.util.FileActions;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a physical file in a local system.
 */
public class DatasetFile extends EpsaRepositoryFile implements IEpsaFile {

    private static Log log = LogFactory.getLog(DatasetFile.class);

    /**
     * Drives both the destination folder name and the search inside the parent path.
     */
    private String datasetId;
    /**
     * Written only to the import log record, never used to build paths.
     */
    private String dirtyDatasetId;
    private Integer release;
    private Integer revision;
    private String missionName;
    /**
     * Forms the first folder below PRODUCT_STORE_PATH in the destination path.
     */
    private String missionId;
    private String productId;
    private String fileType;

    @Override
    public final void storeImportDetails() {

        try {
            getImportLogTO().setFileName(getFilesystemFile().getName());
            getImportLogTO().setFileSize(new Long(getFilesystemFile().length()).intValue());
            getImportLogTO().setPathOld(getPath());
            getImportLogTO().setDateImported(new Date());
            getImportLogTO().setMissionName(missionName);
            getImportLogTO().setDatasetId(dirtyDatasetId);
            getImportLogTO().setRelease(release);
            getImportLogTO().setRevision(revision);

            getImportLogTO().setFileFormat(FileActions.getFileExtension(getFilesystemFile()));
            getImportLogTO().setFileType(fileType);
            getImportLogTO().setProductId(productId);
            // Every record starts as PENDING_IMPORT, whatever state the file was in before.
            getImportLogTO().setStatus("PENDING_IMPORT");
            // Example: missionId M1, datasetId DS-1 and parent folder /in/DS_1/raw give
            // PRODUCT_STORE_PATH/M1/DS-1/raw.
            setFullDestinationPath(PRODUCT_STORE_PATH + "/" + missionId + "/" + datasetId + "/"
                    + removeDatasetPath(getFilesystemFile().getParent(), datasetId));
            getImportLogTO().setPathNew(getFullDestinationPath());

            log.debug("About to send ImportLogTO [" + getImportLogTO() + "]");
            insertImportLog();

        } catch (Exception e) {
            // Any failure, including a dataset id not found in the path, is rethrown unchecked
            // with the file named in the message.
            throw new RuntimeArchiveNestedException("ImportException in DatasetFile [" + getFilesystemFile() + "]", e);
        }
    }

    /**
     * Returns the part of the input path that follows the dataset folder.
     * Underscores in the path are treated as hyphens when looking for the
     * dataset id.
     * 
     * @param inputPath
     *            path to crop
     * @param inputDataset
     *            dataset id
     * @return the cropped path after the dataset folder, an empty string if the
     *         path ends with the dataset id, or null for a null input path.
     * @throws Exception
     *             if the path does not contain the dataset id
     */
    private String removeDatasetPath(final String inputPath, final String inputDataset) throws Exception {

        log.debug("Into DatasetFile.removeDatasetPath(" + inputPath + "," + inputDataset + ")");

        if (inputPath == null) {
            return null;
        }

        // Replacing one character with one keeps the string length, so indexes found here are
        // valid in the original inputPath, and the returned part keeps its underscores.
        String fullPath = inputPath.replaceAll("_", "-");

        if (fullPath.endsWith(inputDataset)) {
            return "";
        }

        // The last occurrence is used, so for /a/DS/b/DS/c with dataset DS the result is c.
        int lastIndex = fullPath.lastIndexOf(inputDataset);
        if (lastIndex == -1) {
            throw new Exception("Substring [" + inputDataset + "] not found inside [" + fullPath + "]");
        }

        // The +1 skips the separator after the dataset folder. For /data/MEX_X/sub with dataset
        // MEX-X, lastIndex is 6 and the position is 6 + 5 + 1 = 12, which gives sub.
        int rightmostPosition = lastIndex + inputDataset.length() + 1;

        log.debug("End of DatasetFile.removeDatasetPath()->[" + inputPath.substring(rightmostPosition) + "]");

        return inputPath.substring(rightmostPosition);

    }

    ///////////////////// SETTERS /////////////////////

    @Override
    public final void setDatasetId(final String inputDatasetId) {
        this.datasetId = inputDatasetId;
    }

    @Override
    public final void setDirtyDatasetId(final String inputDirtyDatasetId) {
        this.dirtyDatasetId = inputDirtyDatasetId;
    }

    @Override
    public final void setRelease(final Integer inputRelease) {
        this.release = inputRelease;
    }

    @Override
    public final void setRevision(final Integer inputRevision) {
        this.revision = inputRevision;
    }

    @Override
    public final void setMissionName(final String inputMissionName) {
        this.missionName = inputMissionName;
    }

    @Override
    public final void setMissionId(final String inputMissionId) {
        this.missionId = inputMissionId;
    }

    @Override
    public final void setProductId(final String inputProductId) {
        this.productId = inputProductId;
    }

    @Override
    public final void setFileType(final String inputFileType) {
        this.fileType = inputFileType;
    }

}
