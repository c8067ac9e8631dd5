package esac.archive.cfa.common.model.exceptions;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;

/**
 * Exception that is thrown if the number of results exceeds a certain limit.
 */
public class MaxResultsExceededException extends ArchiveNestedException
{
	/**
	 * Keep this value fixed while the serialized form is unchanged, so instances written before a
	 * rebuild can still be read back.
	 */
	private static final long serialVersionUID = -7219921946555562884L;

	/**
	 * Constructs an MaxResultsExceededException with no detail message.
	 */
	public MaxResultsExceededException()
	{
		// Callers that catch this type should not rely on getMessage() being set, since this
		// constructor leaves it empty.
		super();
	}

	/**
	 * Constructs an MaxResultsExceededException with the given detail message.
	 * 
	 * @param message
	 *            The exception message.
	 */
	public MaxResultsExceededException(String message)
	{
		super(message);
	}

	/**
	 * Constructs an MaxResultsExceededException given the specified cause e.
	 * 
	 * @param e
	 *            The exception cause.
	 */
	public MaxResultsExceededException(Throwable e)
	{
		super(e);
	}

	/**
	 * Constructs an MaxResultsExceededException with the given detail message
	 * and the given cause e.
	 * 
	 * @param message
	 *            The exception message.
	 * @param e
	 *            The exception cause.
	 */
	public MaxResultsExceededException(String message, Throwable e)
	{
		super(message, e);
	}
}
