/*
 * Defines the ESZ_SOURCE entity as one shared instance: a signal-to-noise ratio, a string ID, a
 * redshift, positions and a size marked with an _X suffix, and Y and THETA values with errors. The
 * _X positions are DOUBLE and labelled degrees, while the other measurements are FLOAT. Rows are
 * keyed by the private SOURCE_OID and ordered by PLAModel's SOURCE.SOURCE_OID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EESZSource extends AbstractEntity {

	//==========================================//
	//               Attributes                 //
	//==========================================//
	private static final long serialVersionUID = 5867360767651597474L;
	private static final EESZSource INSTANCE = new EESZSource( "ESZ_SOURCE" );

	// Attributes
	private final Attribute SOURCE_OID     = new Attribute("SOURCE_OID", this, LiteralType.LONG, "", true);
	public final Attribute SNR             = new Attribute("SNR", this, LiteralType.FLOAT, "", true);
	/**
	 * ID is a STRING attribute, separate from the numeric SOURCE_OID used as primary key.
	 */
	public final Attribute ID              = new Attribute("ID", this, LiteralType.STRING, "", true);
	public final Attribute REDSHIFT        = new Attribute("REDSHIFT", this, LiteralType.FLOAT, "", true);
	/**
	 * The four _X coordinates are DOUBLE rather than FLOAT, the only DOUBLE attributes in this
	 * class.
	 */
	public final Attribute GLON_X          = new Attribute("GLON_X", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute GLAT_X          = new Attribute("GLAT_X", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute RA_X            = new Attribute("RA_X", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute DEC_X           = new Attribute("DEC_X", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute THETA_X         = new Attribute("THETA_X", this, LiteralType.FLOAT, "arcmin", true);
	/**
	 * Y_PSX and Y are labelled arcmin^2 and THETA_X and THETA arcmin, and each error attribute
	 * shares the unit of its value.
	 */
	public final Attribute Y_PSX           = new Attribute("Y_PSX", this, LiteralType.FLOAT, "arcmin^2", true);
	public final Attribute Y_PSX_ERR       = new Attribute("Y_PSX_ERR", this, LiteralType.FLOAT, "arcmin^2", true);
	public final Attribute THETA           = new Attribute("THETA", this, LiteralType.FLOAT, "arcmin", true);
	public final Attribute THETA_ERR       = new Attribute("THETA_ERR", this, LiteralType.FLOAT, "arcmin", true);
	public final Attribute Y               = new Attribute("Y", this, LiteralType.FLOAT, "arcmin^2", true);
	public final Attribute Y_ERR           = new Attribute("Y_ERR", this, LiteralType.FLOAT, "arcmin^2", true);

 
	protected EESZSource( String name ) {
		super( name );
	}

	/**
	 * @returns the singleton instance for the entity
	 */
	public static EESZSource getInstance() {
		return INSTANCE;
	}

	
	@Override
	public Attribute getPrimaryAttribute() {
		return SOURCE_OID;
	}
	/**
	 * Resolved through PLAModel on each call rather than stored.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return PLAModel.getInstance().SOURCE.SOURCE_OID;
	}
	

	
}
