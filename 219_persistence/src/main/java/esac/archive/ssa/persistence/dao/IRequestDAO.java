package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.Request;

/**
 * Data access interface for Requests.
 */
public interface IRequestDAO {

	/**
	 * Create an empty request object.
	 */
	Request getEmptyRequest();
	
	/**
	 * Insert a request to the SSA database.
     * @param request
     *            the object to save.
     */
	void insertRequest(Request request);


	/**
	 * Queries the next free request number.
	 * 
	 * @return next free request number in the SSAAPI
	 */
	Integer queryNextFreeRequestNumber();
	

	/**
	 * Delete the specified model.
	 * 
	 * @param request model to be removed
	 */
	void deleteRequest(Request request);
}
