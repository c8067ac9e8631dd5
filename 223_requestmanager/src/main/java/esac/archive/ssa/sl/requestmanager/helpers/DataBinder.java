package esac.archive.ssa.sl.requestmanager.helpers;

import esac.archive.absi.interfaces.ifcs.model.exceptions.ConnectionCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.DataBaseCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidPasswordCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MaxResultsExceededCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MissingDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnknownUserCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UserAlreadyExistsCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;

/**
 * This is a helper class to translate exceptions from
 * "esac.archive.absi.interfaces.ifsd" namespace to
 * "esac.archive.absi.interfaces.ifcs" namespace.
 * 
 *
 */

public class DataBinder {

	/**
	 * This function receives a ConnectionSDException exception and 
	 * converts it in a ConnectionCSException exception.
	 * 
	 * 
	 * @param exc the exception to be converted
	 * 
	 * @return the converted exception
	 */ 
	public static ConnectionCSException convertSDToCSException(
            ConnectionSDException exc) {
		// Every overload follows the same rule: only the message is carried over; the cause and
		// stack trace of the original exception are dropped, and a null message stays null.
		return
		    new ConnectionCSException(
				exc.getMessage());
	}
	
	/**
	 * This function receives a InvalidDataSDException exception and 
	 * converts it in a InvalidDataCSException exception.
	 * 
	 * 
	 * @param exc the exception to be converted
	 * 
	 * @return the converted exception
	 */
	public static InvalidDataCSException convertSDToCSException(
            InvalidDataSDException exc) {
		return
		    new InvalidDataCSException(
				exc.getMessage());
	}
	
	/**
	 * This function receives a MissingDataSDException exception and 
	 * converts it in a MissingDataCSException exception.
	 * 
	 * 
	 * @param exc the exception to be converted
	 * 
	 * @return the converted exception
	 */
	public static MissingDataCSException convertSDToCSException(
			MissingDataSDException exc) {
		return
		    new MissingDataCSException(exc.
			    getMessage());
	}
	
	/**
	 * This function receives a InvalidPasswordSDException exception and 
	 * converts it in a InvalidPasswordCSException exception.
	 * 
	 * 
	 * @param exc the exception to be converted
	 * 
	 * @return the converted exception
	 */
	public static InvalidPasswordCSException convertSDToCSException(
            InvalidPasswordSDException exc) {
		return
		    new InvalidPasswordCSException(exc.
			    getMessage());
	}
	
	/**
	 * This function receives a UnknownUserSDException exception and 
	 * converts it in a UnknownUserCSException exception.
	 * 
	 * 
	 * @param exc the exception to be converted
	 * 
	 * @return the converted exception
	 */
	public static UnknownUserCSException convertSDToCSException(
			UnknownUserSDException exc) {
		return
		    new UnknownUserCSException(exc.
			    getMessage());
	}
	
	/**
	 * This function receives a UserAlreadyExistsSDException exception and 
	 * converts it in a UserAlreadyExistsCSException exception.
	 * 
	 * 
	 * @param exc the exception to be converted
	 * 
	 * @return the converted exception
	 */
	public static UserAlreadyExistsCSException convertSDToCSException(
            UserAlreadyExistsSDException exc) {
		return
		    new UserAlreadyExistsCSException(
				exc.getMessage());
	}
	
	/**
	 * This function receives a DataBaseSDException exception and 
	 * converts it in a DataBaseCSException exception.
	 * 
	 * 
	 * @param exc the exception to be converted
	 * 
	 * @return the converted exception
	 */
	public static DataBaseCSException convertSDToCSException(
            DataBaseSDException exc) {
		// DataBaseSDException, EmptyResultSDException and MaxResultsExceededSDException are not
		// caught by the login or register commands, so these three overloads serve other callers.
		return
		    new DataBaseCSException(
				exc.getMessage());
	}
	
	/**
	 * This function receives a EmptyResultSDException exception and 
	 * converts it in a EmptyResultCSException exception.
	 * 
	 * 
	 * @param exc the exception to be converted
	 * 
	 * @return the converted exception
	 */
	public static EmptyResultCSException convertSDToCSException(
            EmptyResultSDException exc) {
		return
		    new EmptyResultCSException(
				exc.getMessage());
	}
    
	/**
	 * This function receives a MaxResultsExceededSDException exception and 
	 * converts it in a MaxResultsExceededCSException exception.
	 * 
	 * 
	 * @param exc the exception to be converted
	 * 
	 * @return the converted exception
	 */
	public static MaxResultsExceededCSException convertSDToCSException(
            MaxResultsExceededSDException exc) {
		return
		    new MaxResultsExceededCSException(exc.
			    getMessage());
	}
}
