/*
 * Entry point that only constructs a JLogTailerFrame, passing JLogTailer, 640 and 480, and keeps
 * no reference to it.
 */
package esac.archive.ssa.dl.console.logtailer;

public class JLogTailerMain 
{
    public static void main(String args[])
    {
        JLogTailerFrame logTailerFrame = new JLogTailerFrame("JLogTailer", 640, 480);
    }
}
