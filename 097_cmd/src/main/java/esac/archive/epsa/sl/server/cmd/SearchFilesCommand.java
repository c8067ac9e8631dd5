/*
 * Defers a paged file search, choosing between catalog files and data-label files from the stored
 * FilesType at execution time. The query string and PaginationQB are handed unchanged to whichever
 * search is chosen.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.epsa.common.model.FilesType;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.rmi.RemoteException;

public class SearchFilesCommand	implements IRequestManagerCommand {
	
	protected IQueryManagerEpsa queryManager;
	protected UserTO user;
	protected String query;
	protected FilesType filesType;
	protected PaginationQB pagination;

	public SearchFilesCommand(IQueryManagerEpsa queryManager, String query, PaginationQB pagination, FilesType filesType, UserTO user) {
		
		this.queryManager = queryManager;
		this.query = query;
		this.pagination = pagination;
		this.filesType = filesType;
		this.user = user;
	}

	public Object execute() throws RemoteServiceException, RemoteException {
		
		// Calling equals on the constant keeps a null filesType from throwing. For example,
		// CATALOG goes to doSearchCatalogFiles, while null or any other FilesType falls through to
		// doSearchDataLabelFiles.
		return FilesType.CATALOG.equals(filesType) ? queryManager.doSearchCatalogFiles(query, pagination) : 
			queryManager.doSearchDataLabelFiles(query, pagination);	
	}


}
