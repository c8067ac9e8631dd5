/*
 * Maps delivery medium names to integer codes 0 to 4, held as public constants and looked up by
 * name.
 */
package esac.archive.absi.modules.dl.dd.conf;

public class Media
{
    public static final int FTP     = 0;
    public static final int CDROM     = 1;
    public static final int DIRECT=2;
    public static final int LOOSE=3;
    public static final int BATCH=4;
    

    private Media()
    {
    }

    /**
     * Matching is exact and case-sensitive, so "ftp" or any unknown name gives -1.
     */
    public static int getInt(String media)
    {
        if(media.equals("FTP")) return FTP;
        if(media.equals("CDROM")) return CDROM;
        if(media.equals("DIRECT")) return DIRECT;
        if(media.equals("LOOSE")) return LOOSE;
        if(media.equals("BATCH")) return BATCH;
        return  -1;
    }
}
