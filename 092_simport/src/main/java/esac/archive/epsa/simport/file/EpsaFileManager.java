/*
 * Turns a parsed filesystem file description into an IEpsaFile by creating a DatasetFile and
 * copying the nine descriptive fields across. The singleton holds no state, and getEpsaFile is
 * static, so callers can use it without calling getInstance.
 */
package esac.archive.epsa.simport.file;

import esac.archive.epsa.dl.datasetstructurefileparser.util.FilesystemFileInfo;
import esac.archive.epsa.simport.file.impl.DatasetFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class EpsaFileManager
{
    private static Log log = LogFactory.getLog(EpsaFileManager.class);

    private static final EpsaFileManager INSTANCE = new EpsaFileManager();
    
    private EpsaFileManager()
    {

    }

    public static EpsaFileManager getInstance()
    {
        return INSTANCE;
    }
    
    public static IEpsaFile getEpsaFile(FilesystemFileInfo fileInfo)
    {
        // A null fileInfo still logs as "null" here, then fails with a NullPointerException at the
        // first getter below.
        log.debug("Input File [" + fileInfo + "]");
        IEpsaFile epsaFile = new DatasetFile();
        epsaFile.setFilesystemFile(fileInfo.getFilesystemFile());
        epsaFile.setMissionName(fileInfo.getMissionName());
        epsaFile.setMissionId(fileInfo.getMissionId());
        epsaFile.setDatasetId(fileInfo.getDatasetId());
        epsaFile.setDirtyDatasetId(fileInfo.getDirtyDatasetId());
        epsaFile.setRelease(fileInfo.getRelease());
        epsaFile.setRevision(fileInfo.getRevision());
        epsaFile.setProductId(fileInfo.getProductId());
        epsaFile.setFileType(fileInfo.getFileType());
        return epsaFile;
    }
}
