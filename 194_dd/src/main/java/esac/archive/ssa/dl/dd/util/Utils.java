/*
 * Static string helper that cannot be instantiated.
 */
package esac.archive.ssa.dl.dd.util;

public class Utils {

    protected Utils() {
        
        throw new UnsupportedOperationException();
    }
    
    public static boolean isEmpty(String object) {
        // Whitespace-only input such as "  " counts as empty.
        return object == null || object.trim().length() == 0;
    }
}
