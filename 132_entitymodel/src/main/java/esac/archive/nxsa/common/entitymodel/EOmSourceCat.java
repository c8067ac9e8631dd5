/*
 * Describes the OM_SOURCE_CAT entity as one shared, read-only schema object: a single instance is
 * built when the class loads, and each public Attribute field names a column with its literal type
 * and unit text. Two EntityFunction fields name calls on this entity and give their result types.
 * Callers get the object from getInstance() and read fields off it, so every reference to a column
 * is the same Attribute object. The primary-key and default-ordering hooks both return
 * OM_SOURCE_CAT_OID.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EOmSourceCat extends AbstractEntity{
    
	/**
	 * The serial version id is fixed by hand. Without it the JVM would derive one from the class
	 * shape, so adding or removing any attribute field would change it.
	 */
	private static final long serialVersionUID = 483781715723893565L;
	
	// = = = Singleton Pattern  = = = = = = =  = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
	private static final EOmSourceCat INSTANCE = new EOmSourceCat("OM_SOURCE_CAT");
	
    
	// = = = Entity Attributes = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
	public final Attribute OM_SOURCE_CAT_OID = new Attribute("OM_SOURCE_CAT_OID", this, LiteralType.INTEGER, "", true);
	/**
	 * Each Attribute is given this entity as its owner. Instance initializers like this one run
	 * after super(entityName) returns, so the base constructor can never see these fields set.
	 */
	public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute OBSERVATION_ID = new Attribute("OBSERVATION_ID", this, LiteralType.STRING, "", true);
	public final Attribute SRC_NUM = new Attribute("SRC_NUM", this, LiteralType.INTEGER, "", true);
	public final Attribute SRC_ID = new Attribute("SRC_ID", this, LiteralType.INTEGER, "", true);	
	public final Attribute IAUNAME = new Attribute("IAUNAME", this, LiteralType.STRING, "", true);
	/**
	 * Both positions are DOUBLE in decimal degrees. Numeric range or cone filters belong on RA_OBJ
	 * and DEC_OBJ, not on RA_HMS and DEC_DMS.
	 */
	public final Attribute RA_OBJ = new Attribute("RA_OBJ", this, LiteralType.DOUBLE, "decimal degree", true);
	public final Attribute DEC_OBJ = new Attribute("DEC_OBJ", this, LiteralType.DOUBLE, "decimal degree", true);
	/**
	 * RA_HMS and DEC_DMS are typed STRING. Comparisons on them follow text rules, not numeric
	 * order.
	 */
	public final Attribute RA_HMS = new Attribute("RA_HMS", this, LiteralType.STRING, "", true);
	public final Attribute DEC_DMS = new Attribute("DEC_DMS", this, LiteralType.STRING, "", true);
	/**
	 * LII and BII are DOUBLE in decimal degrees, the same unit text used for RA_OBJ and DEC_OBJ.
	 */
	public final Attribute LII = new Attribute("LII", this, LiteralType.DOUBLE, "decimal degree", true);
	public final Attribute BII = new Attribute("BII", this, LiteralType.DOUBLE, "decimal degree", true);
	/**
	 * POSERR is the only field in arcseconds, while the positions are in degrees. Mixing them
	 * needs a factor of 3600: for example, 1.8 arcsec is 0.0005 degree.
	 */
	public final Attribute POSERR = new Attribute("POSERR", this, LiteralType.FLOAT, "arcsec", true);
	/**
	 * DATE_OBS and DATE_END use LiteralType.DATE. DURATION is a whole number of seconds.
	 */
	public final Attribute DATE_OBS = new Attribute("DATE_OBS", this, LiteralType.DATE, "", true);
	public final Attribute DATE_END = new Attribute("DATE_END", this, LiteralType.DATE, "", true);
	public final Attribute DURATION = new Attribute("DURATION", this, LiteralType.INTEGER, "second", true);
	/**
	 * The magnitude fields carry an empty unit string. Each value has a matching _ERR field
	 * declared right after it.
	 */
	public final Attribute U_AB_MAG = new Attribute("U_AB_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute U_AB_MAG_ERR = new Attribute("U_AB_MAG_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute B_AB_MAG = new Attribute("B_AB_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute B_AB_MAG_ERR = new Attribute("B_AB_MAG_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute V_AB_MAG = new Attribute("V_AB_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute V_AB_MAG_ERR = new Attribute("V_AB_MAG_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute UVW1_AB_MAG = new Attribute("UVW1_AB_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute UVW1_AB_MAG_ERR = new Attribute("UVW1_AB_MAG_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute UVM2_AB_MAG = new Attribute("UVM2_AB_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute UVM2_AB_MAG_ERR = new Attribute("UVM2_AB_MAG_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute UVW2_AB_MAG = new Attribute("UVW2_AB_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute UVW2_AB_MAG_ERR = new Attribute("UVW2_AB_MAG_ERR", this, LiteralType.FLOAT, "", true);
	/**
	 * The Vega group lists the same six bands in another sequence from the AB group, so refer to
	 * fields by name and never by position.
	 */
	public final Attribute UVW1_VEGA_MAG = new Attribute("UVW1_VEGA_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute UVW1_VEGA_MAG_ERR = new Attribute("UVW1_VEGA_MAG_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute UVM2_VEGA_MAG = new Attribute("UVM2_VEGA_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute UVM2_VEGA_MAG_ERR = new Attribute("UVM2_VEGA_MAG_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute UVW2_VEGA_MAG = new Attribute("UVW2_VEGA_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute UVW2_VEGA_MAG_ERR = new Attribute("UVW2_VEGA_MAG_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute V_VEGA_MAG = new Attribute("V_VEGA_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute V_VEGA_MAG_ERR = new Attribute("V_VEGA_MAG_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute B_VEGA_MAG = new Attribute("B_VEGA_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute B_VEGA_MAG_ERR = new Attribute("B_VEGA_MAG_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute U_VEGA_MAG = new Attribute("U_VEGA_MAG", this, LiteralType.FLOAT, "", true);
	public final Attribute U_VEGA_MAG_ERR = new Attribute("U_VEGA_MAG_ERR", this, LiteralType.FLOAT, "", true);
	/**
	 * The six SIGNIF fields, one per band, are FLOAT with no unit text.
	 */
	public final Attribute UVW2_SIGNIF = new Attribute("UVW2_SIGNIF", this, LiteralType.FLOAT, "", true);
	public final Attribute UVM2_SIGNIF = new Attribute("UVM2_SIGNIF", this, LiteralType.FLOAT, "", true);
	public final Attribute UVW1_SIGNIF = new Attribute("UVW1_SIGNIF", this, LiteralType.FLOAT, "", true);
	public final Attribute U_SIGNIF = new Attribute("U_SIGNIF", this, LiteralType.FLOAT, "", true);
	public final Attribute B_SIGNIF = new Attribute("B_SIGNIF", this, LiteralType.FLOAT, "", true);
	public final Attribute V_SIGNIF = new Attribute("V_SIGNIF", this, LiteralType.FLOAT, "", true);
	/**
	 * Unlike the magnitudes, the rate values are declared as one block, and their _ERR partners
	 * follow as a separate block.
	 */
	public final Attribute UVW2_RATE = new Attribute("UVW2_RATE", this, LiteralType.FLOAT, "", true);
	public final Attribute UVM2_RATE = new Attribute("UVM2_RATE", this, LiteralType.FLOAT, "", true);
	public final Attribute UVW1_RATE = new Attribute("UVW1_RATE", this, LiteralType.FLOAT, "", true);
	public final Attribute U_RATE = new Attribute("U_RATE", this, LiteralType.FLOAT, "", true);
	public final Attribute B_RATE = new Attribute("B_RATE", this, LiteralType.FLOAT, "", true);
	public final Attribute V_RATE = new Attribute("V_RATE", this, LiteralType.FLOAT, "", true);
	public final Attribute UVW2_RATE_ERR = new Attribute("UVW2_RATE_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute UVM2_RATE_ERR = new Attribute("UVM2_RATE_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute UVW1_RATE_ERR = new Attribute("UVW1_RATE_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute U_RATE_ERR = new Attribute("U_RATE_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute B_RATE_ERR = new Attribute("B_RATE_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute V_RATE_ERR = new Attribute("V_RATE_ERR", this, LiteralType.FLOAT, "", true);
	/**
	 * The flux fields are the only ones with the composite unit "erg cm-2 s-1 A-1". It applies to
	 * both the values and their errors.
	 */
	public final Attribute UVW1_AB_FLUX = new Attribute("UVW1_AB_FLUX", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	public final Attribute UVW1_AB_FLUX_ERR = new Attribute("UVW1_AB_FLUX_ERR", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	public final Attribute UVM2_AB_FLUX = new Attribute("UVM2_AB_FLUX", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	public final Attribute UVM2_AB_FLUX_ERR = new Attribute("UVM2_AB_FLUX_ERR", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	public final Attribute UVW2_AB_FLUX = new Attribute("UVW2_AB_FLUX", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	public final Attribute UVW2_AB_FLUX_ERR = new Attribute("UVW2_AB_FLUX_ERR", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	public final Attribute U_AB_FLUX = new Attribute("U_AB_FLUX", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	public final Attribute U_AB_FLUX_ERR = new Attribute("U_AB_FLUX_ERR", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	public final Attribute B_AB_FLUX = new Attribute("B_AB_FLUX", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	public final Attribute B_AB_FLUX_ERR = new Attribute("B_AB_FLUX_ERR", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	public final Attribute V_AB_FLUX = new Attribute("V_AB_FLUX", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	public final Attribute V_AB_FLUX_ERR = new Attribute("V_AB_FLUX_ERR", this, LiteralType.FLOAT, "erg cm-2 s-1 A-1", true);
	/**
	 * The quality flags are INTEGER. Each one has a STRING counterpart with the _STR suffix,
	 * declared below.
	 */
	public final Attribute UVW1_QUALITY_FLAG = new Attribute("UVW1_QUALITY_FLAG", this, LiteralType.INTEGER, "", true);
	public final Attribute UVM2_QUALITY_FLAG = new Attribute("UVM2_QUALITY_FLAG", this, LiteralType.INTEGER, "", true);
	public final Attribute UVW2_QUALITY_FLAG = new Attribute("UVW2_QUALITY_FLAG", this, LiteralType.INTEGER, "", true);
	public final Attribute V_QUALITY_FLAG = new Attribute("V_QUALITY_FLAG", this, LiteralType.INTEGER, "", true);
	public final Attribute B_QUALITY_FLAG = new Attribute("B_QUALITY_FLAG", this, LiteralType.INTEGER, "", true);
	public final Attribute U_QUALITY_FLAG = new Attribute("U_QUALITY_FLAG", this, LiteralType.INTEGER, "", true);
	public final Attribute UVW1_QUALITY_FLAG_STR = new Attribute("UVW1_QUALITY_FLAG_STR", this, LiteralType.STRING, "", true);
	public final Attribute UVM2_QUALITY_FLAG_STR = new Attribute("UVM2_QUALITY_FLAG_STR", this, LiteralType.STRING, "", true);
	public final Attribute UVW2_QUALITY_FLAG_STR = new Attribute("UVW2_QUALITY_FLAG_STR", this, LiteralType.STRING, "", true);
	public final Attribute V_QUALITY_FLAG_STR = new Attribute("V_QUALITY_FLAG_STR", this, LiteralType.STRING, "", true);
	public final Attribute B_QUALITY_FLAG_STR = new Attribute("B_QUALITY_FLAG_STR", this, LiteralType.STRING, "", true);
	public final Attribute U_QUALITY_FLAG_STR = new Attribute("U_QUALITY_FLAG_STR", this, LiteralType.STRING, "", true);
	/**
	 * The extended flags are INTEGER, one per band. They have no string counterpart.
	 */
	public final Attribute UVW1_EXTENDED_FLAG = new Attribute("UVW1_EXTENDED_FLAG", this, LiteralType.INTEGER, "", true);
	public final Attribute UVM2_EXTENDED_FLAG = new Attribute("UVM2_EXTENDED_FLAG", this, LiteralType.INTEGER, "", true);
	public final Attribute UVW2_EXTENDED_FLAG = new Attribute("UVW2_EXTENDED_FLAG", this, LiteralType.INTEGER, "", true);
	public final Attribute V_EXTENDED_FLAG = new Attribute("V_EXTENDED_FLAG", this, LiteralType.INTEGER, "", true);
	public final Attribute B_EXTENDED_FLAG = new Attribute("B_EXTENDED_FLAG", this, LiteralType.INTEGER, "", true);
	public final Attribute U_EXTENDED_FLAG = new Attribute("U_EXTENDED_FLAG", this, LiteralType.INTEGER, "", true);
	/**
	 * The sky-image fields are STRING, one per band, with no unit.
	 */
	public final Attribute UVW1_SKY_IMAGE = new Attribute("UVW1_SKY_IMAGE", this, LiteralType.STRING, "", true);
	public final Attribute UVM2_SKY_IMAGE = new Attribute("UVM2_SKY_IMAGE", this, LiteralType.STRING, "", true);
	public final Attribute UVW2_SKY_IMAGE = new Attribute("UVW2_SKY_IMAGE", this, LiteralType.STRING, "", true);
	public final Attribute V_SKY_IMAGE = new Attribute("V_SKY_IMAGE", this, LiteralType.STRING, "", true);
	public final Attribute B_SKY_IMAGE = new Attribute("B_SKY_IMAGE", this, LiteralType.STRING, "", true);
	public final Attribute U_SKY_IMAGE = new Attribute("U_SKY_IMAGE", this, LiteralType.STRING, "", true);
	
	// = = = Entity Functions = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
	public final IFunction OM_SOURCE_CAT_DISTANCE_EQUATORIAL = new EntityFunction("OM_SOURCE_CAT_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, 2);
	
	/**
	 * The two functions are exposed through the IFunction interface and differ in result type: the
	 * distance returns DOUBLE and the field-of-view test returns BOOLEAN.
	 */
	public final IFunction IS_IN_OM_SOURCE_CAT_FOV = new EntityFunction("IS_IN_OM_SOURCE_CAT_FOV", this, LiteralType.BOOLEAN, 3);

	
	
	// = = = Constructor = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
    private EOmSourceCat(String entityName)
	{
    	
		// The entity name reaches the base class here, before any Attribute field above is
		// initialized.
		super(entityName);
	}
	
	
	/**
	 * Returns the one object built during class initialization. JVM class-loading rules make that
	 * creation happen once, without any locking here.
	 */
	public static EOmSourceCat getInstance(){
		return INSTANCE;
	}
	
	
	/**
	 * Returns the integer OID as this entity's key.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		
		return this.OM_SOURCE_CAT_OID;		
	}
	
	
	/**
	 * The default order uses the same OID as the key, so rows come back in key order.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		
		return this.OM_SOURCE_CAT_OID;
	}


}
