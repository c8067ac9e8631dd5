/*
 * Extends ESource into the ESZ_SOURCE entity. It adds a STRING ID, FLOAT measurements and a group
 * of _X-suffixed attributes in degrees and arcmin.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EESZSource extends ESource {

	private static final long serialVersionUID = 5867360767651597474L;

	private static final EESZSource INSTANCE = new EESZSource("ESZ_SOURCE");
	
	/**
	 * A separate SNR from the one in EECCSource: both classes extend ESource, but each declares
	 * its own field bound to its own entity.
	 */
	public final Attribute SNR = new Attribute("SNR", this,
			LiteralType.FLOAT, "", true);
	
	public final Attribute ID =  new Attribute("ID", this, 
			LiteralType.STRING, "", true);
	
	public final Attribute REDSHIFT = new Attribute("REDSHIFT", this, 
			LiteralType.FLOAT, "", true);
	
	/**
	 * GLON_X, GLAT_X, RA_X and DEC_X are the only DOUBLE attributes in this class; every other
	 * numeric one is FLOAT.
	 */
	public final Attribute GLON_X = new Attribute("GLON_X", this, 
			LiteralType.DOUBLE, "degrees", true);
	
	public final Attribute GLAT_X = new Attribute("GLAT_X", this, 
			LiteralType.DOUBLE, "degrees", true);
	
	public final Attribute RA_X = new Attribute("RA_X", this, 
			LiteralType.DOUBLE, "degrees", true);	
	
	public final Attribute DEC_X = new Attribute("DEC_X", this, 
			LiteralType.DOUBLE, "degrees", true);
	
	public final Attribute THETA_X = new Attribute("THETA_X", this, 
			LiteralType.FLOAT, "arcmin", true);
	
	/**
	 * Y_PSX, Y and their _ERR partners use arcmin^2, while THETA_X, THETA and THETA_ERR use
	 * arcmin.
	 */
	public final Attribute Y_PSX = new Attribute("Y_PSX", this, 
			LiteralType.FLOAT, "arcmin^2", true);	
	
	public final Attribute Y_PSX_ERR = new Attribute("Y_PSX_ERR", this, 
			LiteralType.FLOAT, "arcmin^2", true);
	
	public final Attribute THETA = new Attribute("THETA", this, 
			LiteralType.FLOAT, "arcmin", true);
	
	public final Attribute THETA_ERR = new Attribute("THETA_ERR", this, 
			LiteralType.FLOAT, "arcmin", true);	
	
	public final Attribute Y = new Attribute("Y", this, 
			LiteralType.FLOAT, "arcmin^2", true);
	
	public final Attribute Y_ERR = new Attribute("Y_ERR", this, 
			LiteralType.FLOAT, "arcmin^2", true);	
	
	/**
	 * Attribute fields are initialized after super(entityName) returns.
	 */
	protected EESZSource(String entityName) {
		super(entityName);
	}

	public static EESZSource getInstance() {
		return INSTANCE;
	}

}
