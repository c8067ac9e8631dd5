/*
 * Checked exception that the file specifiers throw, wrapping the cause, when ingesting a file's
 * metadata fails.
 */
package esac.archive.pla.plimport.err;

public class IngestException extends Exception
{
	private static final long serialVersionUID = 67593645895059L;

	public IngestException ( String msg )
	{
		super(msg);
	}

	public IngestException ( Throwable cause )
	{
		super(cause);
	}

	public IngestException ( String msg, Throwable cause )
	{
		super(msg, cause);
	}

}
