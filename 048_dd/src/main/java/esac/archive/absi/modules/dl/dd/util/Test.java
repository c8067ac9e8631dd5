/*
 * Logs a long value and its Double conversion at debug level, with fields holding a sample pair.
 */
package esac.archive.absi.modules.dl.dd.util;

import org.apache.log4j.Logger;

public class Test {


    static Logger logger = Logger.getLogger(Test.class);
    
    public long x1 = 109;
    
    /**
     * Field initialisers run in declaration order, so x1 is already 109 here and this holds 109.0.
     */
    public Double x2 = new Double(x1);
    

    public void testValues(long x) {
        
        Double y = new Double(x);
        
        logger.debug("LONG   = " + x);
        logger.debug("DOUBLE = " + y);
         
    }
    

}
