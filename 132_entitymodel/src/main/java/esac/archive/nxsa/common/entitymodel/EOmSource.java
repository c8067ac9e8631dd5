/*
 * Defines the source entity OM_SOURCE. It holds an integer key and a source number, and position
 * columns with an error in arcsec. Then come five measurement kinds for each of six bands (V, B,
 * U, UVW1, UVM2, UVW2), followed by two integer flag columns. Two EntityFunctions are attached to
 * the same instance. The instance is created at class initialisation and shared through
 * getInstance, and its key is both the primary and the order-by attribute.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EOmSource extends AbstractEntity {

	private static final long serialVersionUID = -4143618260138230723L;

	/**
	 * This is built in the static initialiser. The constructor is protected, so subclasses or
	 * classes in this package can still create further instances, each with its own attribute
	 * objects.
	 */
	private static final EOmSource INSTANCE = new EOmSource( "OM_SOURCE" );
	
	/**
	 * Both getPrimaryAttribute and getOrderByAttribute return this key. SRC_NUM is a separate
	 * integer and is not used as the key.
	 */
	public final Attribute    OM_SOURCE_OID			= new Attribute( "OM_SOURCE_OID", 		this, LiteralType.INTEGER, "",					  true );
	public final Attribute    SRC_NUM				= new Attribute( "SRC_NUM", 			this, LiteralType.INTEGER, "",					  true );
	/**
	 * RA_OBJ carries the unit text degree, while DEC_OBJ, LII_OBJ and BII_OBJ carry decimal
	 * degree. Each unit is stored per attribute, so each string stands as written.
	 */
	public final Attribute    RA_OBJ				= new Attribute( "RA_OBJ", 				this, LiteralType.DOUBLE,  "degree", 			  true );
	public final Attribute    DEC_OBJ				= new Attribute( "DEC_OBJ", 			this, LiteralType.DOUBLE,  "decimal degree", 	  true );
	public final Attribute    LII_OBJ				= new Attribute( "LII_OBJ", 			this, LiteralType.DOUBLE,  "decimal degree",	  true );
	public final Attribute    BII_OBJ				= new Attribute( "BII_OBJ", 			this, LiteralType.DOUBLE,  "decimal degree",	  true );
	/**
	 * POSERR is the only column whose unit is arcsec.
	 */
	public final Attribute    POSERR				= new Attribute( "POSERR", 				this, LiteralType.DOUBLE,  "arcsec", 			  true );
	/**
	 * The magnitude, magnitude error and significance columns all pass an empty unit string. For
	 * each band there is a name_AB_MAG, a name_AB_MAG_ERR and a name_SIGNIF column, where name is
	 * V, B, U, UVW1, UVM2 or UVW2.
	 */
	public final Attribute    V_AB_MAG				= new Attribute( "V_AB_MAG", 			this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute 	  B_AB_MAG				= new Attribute( "B_AB_MAG", 			this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    U_AB_MAG				= new Attribute( "U_AB_MAG", 			this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    UVW1_AB_MAG			= new Attribute( "UVW1_AB_MAG", 		this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    UVM2_AB_MAG			= new Attribute( "UVM2_AB_MAG", 		this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    UVW2_AB_MAG			= new Attribute( "UVW2_AB_MAG", 		this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    V_AB_MAG_ERR			= new Attribute( "V_AB_MAG_ERR", 		this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    B_AB_MAG_ERR			= new Attribute( "B_AB_MAG_ERR", 		this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    U_AB_MAG_ERR			= new Attribute( "U_AB_MAG_ERR", 		this, LiteralType.DOUBLE,  "",					  true );
 	public final Attribute    UVW1_AB_MAG_ERR		= new Attribute( "UVW1_AB_MAG_ERR", 	this, LiteralType.DOUBLE,  "",					  true );
 	public final Attribute    UVM2_AB_MAG_ERR		= new Attribute( "UVM2_AB_MAG_ERR", 	this, LiteralType.DOUBLE,  "",					  true );
 	public final Attribute    UVW2_AB_MAG_ERR		= new Attribute( "UVW2_AB_MAG_ERR", 	this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    V_SIGNIF				= new Attribute( "V_SIGNIF", 			this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    B_SIGNIF				= new Attribute( "B_SIGNIF", 			this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    U_SIGNIF				= new Attribute( "U_SIGNIF", 			this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    UVW1_SIGNIF			= new Attribute( "UVW1_SIGNIF", 		this, LiteralType.DOUBLE,  "",				      true );
 	public final Attribute    UVM2_SIGNIF			= new Attribute( "UVM2_SIGNIF", 		this, LiteralType.DOUBLE,  "",					  true );
	public final Attribute    UVW2_SIGNIF			= new Attribute( "UVW2_SIGNIF", 		this, LiteralType.DOUBLE,  "",					  true );
	/**
	 * The flux and flux error columns share the unit text erg cm-2 s-1 A-1. Together with the
	 * blocks above, this gives each of the six bands five DOUBLE attributes.
	 */
	public final Attribute    V_FLUX				= new Attribute( "V_FLUX", 				this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",	  true );
	public final Attribute    B_FLUX				= new Attribute( "B_FLUX", 				this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",    true );
	public final Attribute    U_FLUX				= new Attribute( "U_FLUX", 				this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",    true );
	public final Attribute    UVW1_FLUX				= new Attribute( "UVW1_FLUX", 			this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",    true );
	public final Attribute    UVM2_FLUX				= new Attribute( "UVM2_FLUX", 			this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",    true );
	public final Attribute    UVW2_FLUX				= new Attribute( "UVW2_FLUX", 			this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",    true );
	public final Attribute    V_FLUX_ERR			= new Attribute( "V_FLUX_ERR", 			this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",    true );
	public final Attribute    B_FLUX_ERR			= new Attribute( "B_FLUX_ERR", 			this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",    true ); 
	public final Attribute    U_FLUX_ERR			= new Attribute( "U_FLUX_ERR", 			this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",    true );	
	public final Attribute    UVW1_FLUX_ERR			= new Attribute( "UVW1_FLUX_ERR", 		this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",    true );
	public final Attribute    UVM2_FLUX_ERR			= new Attribute( "UVM2_FLUX_ERR", 		this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",    true );
	public final Attribute    UVW2_FLUX_ERR			= new Attribute( "UVW2_FLUX_ERR", 		this, LiteralType.DOUBLE,  "erg cm-2 s-1 A-1",    true );
	/**
	 * The two flag columns are INTEGER, unlike the DOUBLE measurement columns before them, and
	 * they carry no unit text.
	 */
	public final Attribute    QFLAG_COMB			= new Attribute( "QFLAG_COMB", 			this, LiteralType.INTEGER, "",      			  true );
	public final Attribute    EFLAG_MAX				= new Attribute( "EFLAG_MAX", 			this, LiteralType.INTEGER, "",  				  true );
	
	/**
	 * These follow the first two functions of EObservation: one DOUBLE-typed function with
	 * trailing integer 2 and one BOOLEAN-typed function with 3. No third function is declared
	 * here.
	 */
	public final IFunction    OM_SOURCE_DISTANCE_EQUATORIAL = new EntityFunction("OM_SOURCE_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, 2);
	public final IFunction    IS_IN_OM_SOURCE_FOV = new EntityFunction("IS_IN_OM_SOURCE_FOV", this, LiteralType.BOOLEAN, 3);
	
	/**
	 * super(name) runs before the field initialisers, so each Attribute and EntityFunction
	 * receives an entity whose superclass part is already constructed.
	 */
	protected EOmSource(final String name) {
		super(name);
	}
	
	public static EOmSource getInstance() {
		return INSTANCE;
	}
	
@Override
	public Attribute getPrimaryAttribute() {
		return OM_SOURCE_OID;
	}

@Override
	public Attribute getOrderByAttribute() {
		return OM_SOURCE_OID;	}
}
