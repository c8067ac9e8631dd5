/*
 * Picks which file handler should ingest a pending repository file, based on the file's recorded
 * type and its new path. Pointer files are recognised first, by type; other files are split by
 * whether their path passes through the dataset's DATA folder.
 */
package esac.archive.epsa.ingest.file;

import esac.archive.epsa.ifsd.model.tranferobjects.RepositoryFilePendingIngestionTO;
import esac.archive.epsa.ingest.file.impl.PsaDataFile;
import esac.archive.epsa.ingest.file.impl.PsaNonDataFile;
import esac.archive.epsa.ingest.file.impl.PsaPointerFile;
import esac.archive.epsa.ingest.util.Utils;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class PsaFileManager {
    private static Log log = LogFactory.getLog(PsaFileManager.class);


    private PsaFileManager() {
    }

    private static final PsaFileManager _instance = new PsaFileManager();

    public static PsaFileManager getInstance() {
        return _instance;
    }

    public static PsaFile getPsaFile(
            RepositoryFilePendingIngestionTO repositoryFilePendingIngestionTO)
            throws Exception {
        // The file type is compared by calling equals on it, so a null type throws before any path
        // test; a pointer file is chosen even if its path lies under DATA.
        log.debug("Input File [" + repositoryFilePendingIngestionTO + "]");
        
        //Check if POINTER_FILE
        if (repositoryFilePendingIngestionTO.getFileType().equals("POINTER_FILE")) {
            return new PsaPointerFile(repositoryFilePendingIngestionTO);
        }
        
        //Look for data folder
        String datasetFolderName = Utils.cleanDatasetCharacters(repositoryFilePendingIngestionTO.getDatasetId());
        // For a cleaned dataset id such as ABC on a system whose separator is a slash, this builds
        // ABC/DATA, which is matched as a substring anywhere in the new path.
        String dataFolderString = datasetFolderName + File.separatorChar + "DATA";       
        

        
        if (repositoryFilePendingIngestionTO.getPathNew().contains(dataFolderString)) {
            return new PsaDataFile(repositoryFilePendingIngestionTO);
        } else {
            return new PsaNonDataFile(repositoryFilePendingIngestionTO);
        }
    }

}
