package esac.archive.absi.modules.dl.dd.conf;

/**
 * Defines the types of delivery supported: FTP, CDROM, DIRECT and LOOSE.
 *
 */
public class Media
{   
	public static final int FTP    = 0;
	public static final int CDROM  = 1;
    public static final int DIRECT = 2;
	public static final int LOOSE  = 3;

	private Media()
	{
	}
	
	/**
	 * Matching is exact and case-sensitive, so "ftp" gives -1, as does any unknown name. A null
	 * argument throws NullPointerException.
	 */
	public static int getInt(String media)
	{
		if (media.equals("FTP"))          return FTP;
		else if (media.equals("CDROM"))   return CDROM;
		else if (media.equals("DIRECT"))  return DIRECT;
		else if (media.equals("LOOSE"))   return LOOSE;
		else return -1;

	}

}
