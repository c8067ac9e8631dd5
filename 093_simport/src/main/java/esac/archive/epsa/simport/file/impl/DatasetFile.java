package esac.archive.epsa.simport.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.epsa.simport.file.EpsaRepositoryFile;
import esac.archive.epsa.simport.file.IEpsaFile;
import esac.archive.epsa.simport.helper.ServiceHelper;
import esac.archive.epsa.simport.util.FileActions;

import java.rmi.RemoteException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents files that have to be registered under a specific dataset.
 *
 */
public class DatasetFile extends EpsaRepositoryFile implements IEpsaFile {

	/**
	 * Logger for this class
	 */
	private static Log log = LogFactory.getLog(DatasetFile.class);

	/**
	 * Holds the dataset id that this file is associated with. It is used to build
	 * the destination path.
	 */
	private String datasetId;

	/**
	 * Holds the original dataset id that this file is associated with, as stored
	 * in the database.
	 */
	private String dirtyDatasetId;

    /**
	 * Holds the release that this file is associated with
	 */
	private Integer release;

	/**
	 * Holds the revision that this file is associated with
	 */
	private Integer revision;

	/**
	 * Name of the mission to which this file is associated.
	 */
	private String missionName;

	/**
	 * Id of the mission to which this file is associated.
	 */
	private String missionId;

    /**
     * Product produced by the file.
     */
    private String productId;

	/**
	 * Stores the type of file this is (product file, pointer or xml metadata)
	 */
	private String fileType;

	/**
	 * Stores the import details/results in the database.
	 */
	@Override
  public final void storeImportDetails() {
		try {
			getImportLogTO().setFileName(getFilesystemFile().getName());
			// The file length is cut to an int. Sizes above Integer.MAX_VALUE, about 2 GiB, wrap
			// around to a wrong value.
			getImportLogTO().setFileSize(new Long(getFilesystemFile().length()).intValue());
			getImportLogTO().setPathOld(getPath());
			getImportLogTO().setDateImported(new Date());
			getImportLogTO().setMissionName(this.missionName);
			// The log record stores the dirty dataset id. The cleaned datasetId is used only to
			// build the destination path.
			getImportLogTO().setDatasetId(this.dirtyDatasetId);
			getImportLogTO().setRelease(this.release);
			getImportLogTO().setRevision(this.revision);
			getImportLogTO().setFileFormat(FileActions.getFileExtension(getFilesystemFile()));
			getImportLogTO().setFileType(this.fileType);
			getImportLogTO().setProductId(this.productId);
			getImportLogTO().setStatus("PENDING_IMPORT");
			// The destination path is PRODUCT_STORE_PATH/missionId/datasetId/<subpath after the
			// dataset folder>. For a file in /in/ds-1/a/b with store /store, mission m and dataset
			// ds-1, this gives /store/m/ds-1/a/b. If the file sits directly in the dataset folder,
			// the path ends with a trailing slash.
			setFullDestinationPath(PRODUCT_STORE_PATH + "/" + this.missionId + "/" +
					this.datasetId + "/" + removeDatasetPath(getFilesystemFile().getParent(), this.datasetId));
			getImportLogTO().setPathNew(getFullDestinationPath());
			log.debug("About to send ImportLogTO [" + getImportLogTO() + "]");
			// The insert happens last, so the record includes pathNew. The destination path set
			// just above is also what importFile later requires.
			insertImportLog();
		} catch (final Exception e) {
			throw new RuntimeArchiveNestedException("ImportException in DatasetFile [" +
					getFilesystemFile() + "]", e);
		}
	}

	/**
	 * Takes the path belonging to this file on the filesystem and removes everything
	 * up to and including the dataset folder.
	 * Example: /files/dataset/aaa/bbb => aaa/bbb
	 *
	 * @return the input string without everything up to dataset
	 *
	 * @param inputPath
	 * @throws Exception
	 */
	private String removeDatasetPath(final String inputPath, final String inputDataset)
			throws Exception {

		log.debug("Into DatasetFile.removeDatasetPath(" + inputPath +
					"," + inputDataset + ")");

		// No parent folder, nothing to strip
		if (inputPath == null) {
			return null;
		}

		// Underscores in the path are converted to dashes before looking for
		// the dataset name
		final String fullPath = inputPath.replaceAll("_", "-");

		// The match runs on the dash-converted copy of the path. The dataset id is expected in
		// dashed form. A plain suffix match also succeeds when the last folder merely ends with
		// the dataset id, for example xds-1 for ds-1.
		if (fullPath.endsWith(inputDataset)) {
			return "";
		} else {
			// Finds the location of the dataset name inside the path
			final int lastIndex = fullPath.lastIndexOf(inputDataset);
			if (lastIndex == -1) {
				// A file outside any folder named after the dataset cannot be placed, so
				// storeImportDetails fails and nothing is inserted.
				throw new Exception("Substring [" + inputDataset + "] not found inside [" + fullPath + "]");
			}

			// Removes path up to dataset name. Length is increased by one to skip
			// the separator after the dataset name
			final int rightmostPosition = lastIndex + inputDataset.length() + 1;
			// The index found in the converted copy is applied to the original path. This works
			// because replacing "_" with "-" keeps the length. So the sub-folders keep their
			// original underscores.
			log.debug("End of DatasetFile.removeDatasetPath()->[" + inputPath.substring(rightmostPosition) + "]");
			return (inputPath.substring(rightmostPosition));
		}
	}

    @Override
    public int doGetDatasetMaximumRelease(final String datasetId) {
        log.debug("Into DatasetFile.doGetDatasetMaximumRelease(" + datasetId + ")");

        try {

            // This queries the service and ignores the datasetId field of this object.
            return ServiceHelper.getQueryManagerService().doGetDatasetMaximumRelease(datasetId);

        } catch (final RemoteException sde) {

            // Remote failures are logged and turned into 0. Callers cannot tell "no releases"
            // apart from "service unreachable".
            log.error("RemoteException in ImportManagementServiceImpl.doGetDatasetMaximumRelease", sde);

            // sets the return value to zero since the method can't return null
            // (it's defined to return an int)
            return 0;
        } catch (final RemoteServiceException sde) {

            log.error("RemoteServiceException in ImportManagementServiceImpl.doGetDatasetMaximumRelease", sde);

            // sets the return value to zero since the method can't return null
            // (it's defined to return an int)
            return 0;
        }

    }

	/**
	 * Sets the dataset id for this dataset
	 */
	@Override
  public final void setDatasetId(final String inputDatasetId) {
		this.datasetId = inputDatasetId;
	}

	/**
	 * Sets the dirty dataset id for this dataset
	 */
	@Override
  public final void setDirtyDatasetId(final String inputDirtyDatasetId) {
		this.dirtyDatasetId = inputDirtyDatasetId;
	}

	/**
	 * Sets the dataset release for this dataset
	 */
	@Override
  public final void setRelease(final Integer inputRelease) {
		this.release = inputRelease;
	}

	/**
	 * Sets the dataset revision for this dataset
	 */
	@Override
  public final void setRevision(final Integer inputRevision) {
		this.revision = inputRevision;
	}

	/**
	 * @param inputMissionName the missionName to set
	 */
	@Override
  public final void setMissionName(final String inputMissionName) {
		this.missionName = inputMissionName;
	}

	/**
	 * @param inputMissionId the missionId to set
	 */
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
