package esac.archive.absi.modules.common.querybean.geometry;

/**
 * ICRS coordinates. This class is a container of the form
 * (RA,DEC)
 * where RA is right ascension and DEC is declination. Both are type Angle.
 * 
 */

public class IcrsCoordinates extends Coordinates2D
{

    private static final long serialVersionUID = -7978735664930760551L;



    /**
     * Creates new coordinates object. 
     * @param ra ra
	 * @param dec dec
     */
    public IcrsCoordinates(Angle ra, Angle dec)
    {
        // Right ascension is stored as the longitude and declination as the latitude of the base
        // class, so getRa and getDec read the same fields the base accessors use.
        super(ra, dec);
    }


    /**
     * @return the ra
     */
	public Angle getRa() {
		return super.getLongitude();
	}

    /**
     * @return the dec
     */
	public Angle getDec() {
		return super.getLatitude();
	}

    /**
     * @param ra the ra to set
     */
	public void setRa(Angle ra) {
		super.setLongitude(ra);
	}

    /**
     * @param dec the dec to set
     */
	public void setDec(Angle dec) {
		super.setLatitude(dec);
	}

    @Override
    public String toString()
    {
        // Each label begins with a newline and indentation, so the text always starts on a new
        // line and is meant to be nested inside an enclosing object's output.
        StringBuffer stringFinal = new StringBuffer();
    
        stringFinal.append("\n      ICRS Right Ascension: ");
        stringFinal.append(this.getRa());
        stringFinal.append("\n      ICRS Declination: ");
        stringFinal.append(this.getDec());
       

        return stringFinal.toString();
    }

}
