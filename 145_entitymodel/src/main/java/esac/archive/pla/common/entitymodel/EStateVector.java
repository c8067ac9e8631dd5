/*
 * Describes the STATE_VECTOR table as one shared entity with an Attribute for each column: a LONG
 * key followed by DOUBLE measurements. Each measurement is created with this instance as owner, a
 * string naming its unit and the trailing flag false. Most measurements come in triples of
 * _AVERAGE, _RMS and _PEAK2PEAK attributes for the same quantity, and the three attributes of each
 * triple carry the same unit. getInstance() returns the single instance made at class
 * initialisation. getPrimaryAttribute() and getOrderByAttribute() both return STATE_VECTOR_OID, so
 * the key also fixes the sort order.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity data object for the State Vector table */
public class EStateVector extends AbstractEntity
{
	/**
	 * Fixed serialization version number. Java serialization checks it when reading an object
	 * back, so altering it stops earlier serialized forms from being read.
	 */
	private static final long serialVersionUID = -7711156354666517672L;

	/**
	 * Created during static initialisation. The Attribute fields below are instance fields
	 * assigned in declaration order after super(entityName) returns, so the superclass constructor
	 * runs before any of them exists.
	 */
	private static final EStateVector INSTANCE = new EStateVector("STATE_VECTOR");

	/**
	 * The key uses the three-argument constructor with no unit string or flag, unlike every
	 * measurement column below, and it is also what getOrderByAttribute() returns.
	 */
	public final Attribute STATE_VECTOR_OID = new Attribute(
			"STATE_VECTOR_OID", this, LiteralType.LONG);
	/**
	 * DWELL_DURATION, in "Seconds", opens the pointing block. The attributes from here to
	 * AXISTILT2 are single values, not AVERAGE/RMS/PEAK2PEAK triples.
	 */
	public final Attribute DWELL_DURATION = new Attribute(
			"DWELL_DURATION", this, LiteralType.DOUBLE, "Seconds", false);
	/**
	 * EXECUTEDLONGITUDE, EXECUTEDLATITUDE and the two POINTINGERROR attributes share the label
	 * "Degrees", so values from the four can be combined without converting between units.
	 */
	public final Attribute EXECUTEDLONGITUDE = new Attribute(
			"EXECUTEDLONGITUDE", this, LiteralType.DOUBLE, "Degrees", false);
	public final Attribute EXECUTEDLATITUDE = new Attribute(
			"EXECUTEDLATITUDE", this, LiteralType.DOUBLE, "Degrees", false);
	public final Attribute POINTINGERRORLONG = new Attribute(
			"POINTINGERRORLONG", this, LiteralType.DOUBLE, "Degrees", false);
	public final Attribute POINTINGERRORLAT = new Attribute(
			"POINTINGERRORLAT", this, LiteralType.DOUBLE, "Degrees", false);
	/**
	 * The only attribute labelled "Arcsec/Hour". It is per hour, so comparing it with the angle
	 * columns needs both a time span and a conversion from arcseconds.
	 */
	public final Attribute AVGDRIFTRATE = new Attribute(
			"AVGDRIFTRATE", this, LiteralType.DOUBLE, "Arcsec/Hour", false);
	/**
	 * DISTANCEFROMSUN uses the same "Kilometres" label as the three position components that
	 * follow.
	 */
	public final Attribute DISTANCEFROMSUN = new Attribute(
			"DISTANCEFROMSUN", this, LiteralType.DOUBLE, "Kilometres", false);
	/**
	 * Nothing in this class combines POSFROMEARTHX, Y and Z into a length. A caller that wants one
	 * computes the square root of x²+y²+z², so components of 3, 4 and 0 km give 5 km.
	 */
	public final Attribute POSFROMEARTHX = new Attribute(
			"POSFROMEARTHX", this, LiteralType.DOUBLE, "Kilometres", false);
	public final Attribute POSFROMEARTHY = new Attribute(
			"POSFROMEARTHY", this, LiteralType.DOUBLE, "Kilometres", false);
	public final Attribute POSFROMEARTHZ = new Attribute(
			"POSFROMEARTHZ", this, LiteralType.DOUBLE, "Kilometres", false);
	/**
	 * The three ANTI angles are in "Degrees", while NUTATIONANGLE and the AXISTILT pair use
	 * "Arcmin". Mixing them needs a factor of 60; for example, 30 arcmin is 0.5 degrees.
	 */
	public final Attribute ANTISUNANGLE = new Attribute(
			"ANTISUNANGLE", this, LiteralType.DOUBLE, "Degrees", false);
	public final Attribute ANTIEARTHANGLE = new Attribute(
			"ANTIEARTHANGLE", this, LiteralType.DOUBLE, "Degrees", false);
	public final Attribute ANTIMOONANGLE = new Attribute(
			"ANTIMOONANGLE", this, LiteralType.DOUBLE, "Degrees", false);
	public final Attribute NUTATIONANGLE = new Attribute(
			"NUTATIONANGLE", this, LiteralType.DOUBLE, "Arcmin", false);
	/**
	 * SPINRATE is the only "Degrees/Second" column. A value of 6 means one full 360-degree turn
	 * every 60 seconds.
	 */
	public final Attribute SPINRATE = new Attribute(
			"SPINRATE", this, LiteralType.DOUBLE, "Degrees/Second", false);
	/**
	 * Last of the single-value pointing attributes; every later attribute belongs to a triple.
	 */
	public final Attribute AXISTILT1 = new Attribute(
			"AXISTILT1", this, LiteralType.DOUBLE, "Arcmin", false);
	public final Attribute AXISTILT2 = new Attribute(
			"AXISTILT2", this, LiteralType.DOUBLE, "Arcmin", false);
	/**
	 * The temperature triples start here. For each quantity, the _AVERAGE, _RMS and _PEAK2PEAK
	 * attributes are declared together in that order and labelled "Kelvin", a pattern kept through
	 * VG3_PC3C.
	 */
	public final Attribute HFI90_AVERAGE = new Attribute(
			"HFI90_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute HFI90_RMS = new Attribute(
			"HFI90_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute HFI90_PEAK2PEAK = new Attribute(
			"HFI90_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute HFIA2_AVERAGE = new Attribute(
			"HFIA2_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute HFIA2_RMS = new Attribute(
			"HFIA2_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute HFIA2_PEAK2PEAK = new Attribute(
			"HFIA2_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute HFI94_AVERAGE = new Attribute(
			"HFI94_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute HFI94_RMS = new Attribute(
			"HFI94_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute HFI94_PEAK2PEAK = new Attribute(
			"HFI94_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	/**
	 * BOX_4K breaks the HFI-prefixed run but keeps the same triple order and unit. A quantity
	 * added to this block should follow the same three-suffix pattern so it matches its
	 * neighbours.
	 */
	public final Attribute BOX_4K_AVERAGE = new Attribute(
			"BOX_4K_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute BOX_4K_RMS = new Attribute(
			"BOX_4K_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute BOX_4K_PEAK2PEAK = new Attribute(
			"BOX_4K_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	/**
	 * The TS triples are declared in the order TS5L, TS2R, TS6L, TS1R, not numerically.
	 * Declaration order is also the order in which the instance fields are initialised.
	 */
	public final Attribute TS5L_AVERAGE = new Attribute(
			"TS5L_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TS5L_RMS = new Attribute(
			"TS5L_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TS5L_PEAK2PEAK = new Attribute(
			"TS5L_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TS2R_AVERAGE = new Attribute(
			"TS2R_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TS2R_RMS = new Attribute(
			"TS2R_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TS2R_PEAK2PEAK = new Attribute(
			"TS2R_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TS6L_AVERAGE = new Attribute(
			"TS6L_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TS6L_RMS = new Attribute(
			"TS6L_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TS6L_PEAK2PEAK = new Attribute(
			"TS6L_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TS1R_AVERAGE = new Attribute(
			"TS1R_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TS1R_RMS = new Attribute(
			"TS1R_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TS1R_PEAK2PEAK = new Attribute(
			"TS1R_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute HFI_JFET_AVERAGE = new Attribute(
			"HFI_JFET_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute HFI_JFET_RMS = new Attribute(
			"HFI_JFET_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute HFI_JFET_PEAK2PEAK = new Attribute(
			"HFI_JFET_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute PR_AVERAGE = new Attribute(
			"PR_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute PR_RMS = new Attribute(
			"PR_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute PR_PEAK2PEAK = new Attribute(
			"PR_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute SR_AVERAGE = new Attribute(
			"SR_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute SR_RMS = new Attribute(
			"SR_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute SR_PEAK2PEAK = new Attribute(
			"SR_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute LVHX1_AVERAGE = new Attribute(
			"LVHX1_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute LVHX1_RMS = new Attribute(
			"LVHX1_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute LVHX1_PEAK2PEAK = new Attribute(
			"LVHX1_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute LVHX2_AVERAGE = new Attribute(
			"LVHX2_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute LVHX2_RMS = new Attribute(
			"LVHX2_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute LVHX2_PEAK2PEAK = new Attribute(
			"LVHX2_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	/**
	 * The four triples H1_4K, H2_4K, L1_4K and L2_4K continue the Kelvin block in the same
	 * AVERAGE, RMS, PEAK2PEAK order.
	 */
	public final Attribute H1_4K_AVERAGE = new Attribute(
			"H1_4K_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute H1_4K_RMS = new Attribute(
			"H1_4K_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute H1_4K_PEAK2PEAK = new Attribute(
			"H1_4K_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute H2_4K_AVERAGE = new Attribute(
			"H2_4K_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute H2_4K_RMS = new Attribute(
			"H2_4K_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute H2_4K_PEAK2PEAK = new Attribute(
			"H2_4K_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute L1_4K_AVERAGE = new Attribute(
			"L1_4K_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute L1_4K_RMS = new Attribute(
			"L1_4K_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute L1_4K_PEAK2PEAK = new Attribute(
			"L1_4K_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute L2_4K_AVERAGE = new Attribute(
			"L2_4K_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute L2_4K_RMS = new Attribute(
			"L2_4K_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute L2_4K_PEAK2PEAK = new Attribute(
			"L2_4K_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	/**
	 * PID4N_4K and PID4R_4K are kept as separate triples, so each has its own three columns rather
	 * than sharing any.
	 */
	public final Attribute PID4N_4K_AVERAGE = new Attribute(
			"PID4N_4K_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute PID4N_4K_RMS = new Attribute(
			"PID4N_4K_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute PID4N_4K_PEAK2PEAK = new Attribute(
			"PID4N_4K_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute PID4R_4K_AVERAGE = new Attribute(
			"PID4R_4K_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute PID4R_4K_RMS = new Attribute(
			"PID4R_4K_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute PID4R_4K_PEAK2PEAK = new Attribute(
			"PID4R_4K_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	/**
	 * CERNOX_4K is the last 4K-suffixed triple before TSA and VG3_PC3C close the Kelvin block.
	 */
	public final Attribute CERNOX_4K_AVERAGE = new Attribute(
			"CERNOX_4K_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute CERNOX_4K_RMS = new Attribute(
			"CERNOX_4K_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute CERNOX_4K_PEAK2PEAK = new Attribute(
			"CERNOX_4K_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TSA_AVERAGE = new Attribute(
			"TSA_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TSA_RMS = new Attribute(
			"TSA_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute TSA_PEAK2PEAK = new Attribute(
			"TSA_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute VG3_PC3C_AVERAGE = new Attribute(
			"VG3_PC3C_AVERAGE", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute VG3_PC3C_RMS = new Attribute(
			"VG3_PC3C_RMS", this, LiteralType.DOUBLE, "Kelvin", false);
	public final Attribute VG3_PC3C_PEAK2PEAK = new Attribute(
			"VG3_PC3C_PEAK2PEAK", this, LiteralType.DOUBLE, "Kelvin", false);
	/**
	 * The unit changes here: the D1D2 and D3 triples carry "Degrees Celsius" instead of "Kelvin".
	 * Comparing them with the triples above needs an offset of 273.15; for example, 20 degrees
	 * Celsius is 293.15 kelvin.
	 */
	public final Attribute D1D2_AVERAGE = new Attribute(
			"D1D2_AVERAGE", this, LiteralType.DOUBLE, "Degrees Celsius", false);
	public final Attribute D1D2_RMS = new Attribute(
			"D1D2_RMS", this, LiteralType.DOUBLE, "Degrees Celsius", false);
	public final Attribute D1D2_PEAK2PEAK = new Attribute(
			"D1D2_PEAK2PEAK", this, LiteralType.DOUBLE, "Degrees Celsius", false);
	public final Attribute D3_AVERAGE = new Attribute(
			"D3_AVERAGE", this, LiteralType.DOUBLE, "Degrees Celsius", false);
	public final Attribute D3_RMS = new Attribute(
			"D3_RMS", this, LiteralType.DOUBLE, "Degrees Celsius", false);
	public final Attribute D3_PEAK2PEAK = new Attribute(
			"D3_PEAK2PEAK", this, LiteralType.DOUBLE, "Degrees Celsius", false);
	/**
	 * TC1 and TC3 close the list with "MeV" labels. These are not temperatures, so they should not
	 * be compared with the Kelvin or Celsius triples.
	 */
	public final Attribute TC1_AVERAGE = new Attribute(
			"TC1_AVERAGE", this, LiteralType.DOUBLE, "MeV", false);
	public final Attribute TC1_RMS = new Attribute(
			"TC1_RMS", this, LiteralType.DOUBLE, "MeV", false);
	public final Attribute TC1_PEAK2PEAK = new Attribute(
			"TC1_PEAK2PEAK", this, LiteralType.DOUBLE, "MeV", false);
	public final Attribute TC3_AVERAGE = new Attribute(
			"TC3_AVERAGE", this, LiteralType.DOUBLE, "MeV", false);
	public final Attribute TC3_RMS = new Attribute(
			"TC3_RMS", this, LiteralType.DOUBLE, "MeV", false);
	public final Attribute TC3_PEAK2PEAK = new Attribute(
			"TC3_PEAK2PEAK", this, LiteralType.DOUBLE, "MeV", false);

    /**
     * Class constructor.
     * 
     * @param entityName
     *            entity name.
     */
    protected EStateVector(final String entityName)
    {

        // Protected, so code outside this package can make further instances only through a
        // subclass; getInstance() always returns the one built at class initialisation.
        super(entityName);
    }

    /**
     * Get the singleton instance of the State Vector Entity.
     * 
     * @return StateVector entity.
     */
    public static EStateVector getInstance()
    {

        // Returns the instance built during static initialisation, so every caller shares the same
        // Attribute objects and can compare them by reference.
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute()
    {

        // STATE_VECTOR_OID is both the key and the sort column, so a caller asking for either gets
        // the same Attribute object.
        return this.STATE_VECTOR_OID;
    }

    @Override
    public Attribute getOrderByAttribute()
    {

        // Returns the key again; unlike ERing, which sorts by START_TIME, this entity has no time
        // column to order by.
        return this.STATE_VECTOR_OID;
    }
}
