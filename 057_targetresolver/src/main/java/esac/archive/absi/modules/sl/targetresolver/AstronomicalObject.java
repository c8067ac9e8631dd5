/*
 * Holds one resolved target's name, right ascension and declination as the strings they arrived
 * in. They are turned into numbers only when the getRaInHours or getDecInDegrees converter is
 * called.
 */
package esac.archive.absi.modules.sl.targetresolver;

public class AstronomicalObject {
	
    protected String ra_;
    protected String dec_;
    protected String name_;
    

    public AstronomicalObject(String objectName, String ra, String dec) {
        name_ = objectName;
        ra_ = ra;
        dec_ = dec;
    }

    public void setRa(String ra) {
        ra_ = ra;
    }

    public String getRa() {
        return ra_;
    }

    public void setDec(String dec) {
        dec_ = dec;
    }

    public String getDec() {
        return dec_;
    }

    public void setName(String objectName) {
        name_ = objectName;
    }


    public String getName() {
        return name_;
    }
    
    
    /**
     * Reads RA as decimal degrees and divides by 15, since 24 hours span 360 degrees: "180.0"
     * gives 12.0. A null RA raises NullPointerException in Double.valueOf, which is rethrown as
     * NumberFormatException so callers handle one type.
     */
    public double getRaInHours() throws NumberFormatException {
        double r;
    	try {
            r = Double.valueOf(getRa()).doubleValue();
            return r/15.0;
        } catch (NullPointerException e) {
            throw new NumberFormatException(e.getMessage());
        }
    }

    public double getDecInDegrees() throws NumberFormatException {
        try {
            return Double.valueOf(getDec()).doubleValue();
        } catch (NullPointerException e) {
            throw new NumberFormatException(e.getMessage());
        }
    }
}
