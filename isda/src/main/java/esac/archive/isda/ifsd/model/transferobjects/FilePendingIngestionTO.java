package esac.archive.isda.ifsd.model.transferobjects;

import java.io.Serializable;

/**
 * One file waiting in the ingest queue: the file, the folder it now stands in, and the request
 * file that brought it (moved to the processed or failed area once the file is ingested).
 */
public class FilePendingIngestionTO implements Serializable {

	/**
	 * This object crosses RMI, so both sides must have the same class shape for this
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	private String fileName;
	/**
	 * Folder only: the file is found at pathNew plus fileName, as the ingest test queues it.
	 */
	private String pathNew;
	private String reqFileName;

	public FilePendingIngestionTO() {
	}

	public FilePendingIngestionTO(String fileName, String pathNew, String reqFileName) {
		this.fileName = fileName;
		this.pathNew = pathNew;
		this.reqFileName = reqFileName;
	}

	public final String getFileName() {
		return fileName;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final String getPathNew() {
		return pathNew;
	}

	public final void setPathNew(String pathNew) {
		this.pathNew = pathNew;
	}

	public final String getReqFileName() {
		return reqFileName;
	}

	public final void setReqFileName(String reqFileName) {
		this.reqFileName = reqFileName;
	}
}
