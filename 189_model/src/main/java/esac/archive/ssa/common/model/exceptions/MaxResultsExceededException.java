/*
 * Exception type with no state or behaviour of its own; each constructor passes its message,
 * cause, or both unchanged to ArchiveNestedException.
 */
package esac.archive.ssa.common.model.exceptions;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;

public class MaxResultsExceededException extends ArchiveNestedException
{
	
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -7219921946555562884L;

	public MaxResultsExceededException() 
	{
        super();
    }

    public MaxResultsExceededException( String str ) 
    {
        super( str );
    }

    public MaxResultsExceededException( Throwable e ) 
    {
        super( e );
    }

    public MaxResultsExceededException( String str, Throwable e ) 
    {
        super( str, e );
    }
}
