/*
 * Models one catalogue table as a single shared entity object. Each public final field is an
 * Attribute or a function built against this instance, with a column name, a literal type and,
 * where set, unit text. Callers get the one object through getInstance and reach columns as its
 * fields, for example getInstance().RA_OBJ. The private constructor hands the entity name to
 * AbstractEntity, and Java then runs the field initializers in declaration order, binding every
 * attribute to the same owner. EPIC_XMM_STACK_CAT_OID is both the primary attribute and the
 * ordering attribute.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * <p>
 * An entity built of the attributes and entity functions of the EPIC XMM stack
 * catalogue.
 * </p>
 * <p>
 * The entity is uniquely identified by a primary key, which is an attribute
 * itself. The same attribute is used as its order by attribute.
 * </p>
 */
public final class EEpicXmmStackCat extends AbstractEntity {

	/**
	 * Java serialization checks this value against the one recorded in a stream. Changing it makes
	 * instances serialized earlier fail to load with an InvalidClassException, so only alter it
	 * together with a deliberate break in serialized form.
	 */
	private static final long serialVersionUID = 2660781726667027369L;

// Singleton instance
	private static final EEpicXmmStackCat INSTANCE = new EEpicXmmStackCat("EPIC_XMM_STACK_CAT");

	/**
	 * Instance field initializers like this run only after super(entityName) returns, top to
	 * bottom, so while AbstractEntity's constructor runs this field and every one below is still
	 * null. The single construction happens when the class initializes INSTANCE, so anything
	 * obtained through getInstance sees all of them set. This INTEGER attribute is returned by
	 * both getPrimaryAttribute and getOrderByAttribute.
	 */
	public final Attribute EPIC_XMM_STACK_CAT_OID = new Attribute("EPIC_XMM_STACK_CAT_OID", this, LiteralType.INTEGER, "", true);

	/**
	 * SRCID is LONG rather than INTEGER, so values above 2147483647 (Integer.MAX_VALUE) fit;
	 * narrowing it to INTEGER would lose that range. The first constructor argument repeats the
	 * field identifier here and in every declaration of this class, so keep the two identical when
	 * renaming or adding attributes.
	 */
	public final Attribute SRCID = new Attribute("SRCID", this, LiteralType.LONG, "", true);

	/**
	 * OBS_ID is STRING while the identifiers around it are numeric, so its values are kept as text
	 * with their characters exactly as given, leading zeros included.
	 */
	public final Attribute OBS_ID = new Attribute("OBS_ID", this, LiteralType.STRING, "", true);

	/**
	 * N_OBS, N_CONTRIB and N_EXP are INTEGER with empty unit text. Whole numbers only, unlike the
	 * DOUBLE measurement columns that follow.
	 */
	public final Attribute N_OBS = new Attribute("N_OBS", this, LiteralType.INTEGER, "", true);

	public final Attribute N_CONTRIB = new Attribute("N_CONTRIB", this, LiteralType.INTEGER, "", true);

	public final Attribute N_EXP = new Attribute("N_EXP", this, LiteralType.INTEGER, "", true);

	/**
	 * The fourth constructor argument holds unit text. RA_OBJ, DEC_OBJ, LII and BII all carry
	 * decimal degree, while RADEC_ERR uses arcsec. Any code that combines a value with its error
	 * must scale by 3600, since one degree is 3600 arcsec.
	 */
	public final Attribute RA_OBJ = new Attribute("RA_OBJ", this, LiteralType.DOUBLE, "decimal degree", true);

	public final Attribute DEC_OBJ = new Attribute("DEC_OBJ", this, LiteralType.DOUBLE, "decimal degree", true);

	/**
	 * Worked example of the unit mismatch: an error of 1.8 arcsec equals 1.8 / 3600 = 0.0005
	 * decimal degree, the unit of RA_OBJ and DEC_OBJ.
	 */
	public final Attribute RADEC_ERR = new Attribute("RADEC_ERR", this, LiteralType.DOUBLE, "arcsec", true);

	/**
	 * LII and BII form a second coordinate pair with the same decimal degree unit as RA_OBJ and
	 * DEC_OBJ, so the same scaling rules apply to them.
	 */
	public final Attribute LII = new Attribute("LII", this, LiteralType.DOUBLE, "decimal degree", true);

	public final Attribute BII = new Attribute("BII", this, LiteralType.DOUBLE, "decimal degree", true);

	/**
	 * X_IMA, Y_IMA and their _ERR partners have empty unit text. So do most DOUBLE attributes from
	 * here on; the exceptions are the flux, rate and count blocks.
	 */
	public final Attribute X_IMA = new Attribute("X_IMA", this, LiteralType.DOUBLE, "", true);

	public final Attribute X_IMA_ERR = new Attribute("X_IMA_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute Y_IMA = new Attribute("Y_IMA", this, LiteralType.DOUBLE, "", true);

	public final Attribute Y_IMA_ERR = new Attribute("Y_IMA_ERR", this, LiteralType.DOUBLE, "", true);

	/**
	 * DIST_NN and N_BLEND stand alone, with no _ERR partner and no per-prefix variants. They are
	 * DOUBLE and INTEGER respectively.
	 */
	public final Attribute DIST_NN = new Attribute("DIST_NN", this, LiteralType.DOUBLE, "", true);

	public final Attribute N_BLEND = new Attribute("N_BLEND", this, LiteralType.INTEGER, "", true);

	/**
	 * IAUNAME is STRING with empty unit text. IAUNAME_4XMMDR9 below keeps the same type, so values
	 * in the two columns can be compared as text.
	 */
	public final Attribute IAUNAME = new Attribute("IAUNAME", this, LiteralType.STRING, "", true);

	/**
	 * The _4XMMDR9 group mirrors names already used above: IAUNAME, SRCID, RA and DEC.
	 * SRCID_4XMMDR9 and DETID_4XMMDR9 are LONG like SRCID. RA_4XMMDR9 and DEC_4XMMDR9 have empty
	 * unit text, unlike RA_OBJ and DEC_OBJ.
	 */
	public final Attribute IAUNAME_4XMMDR9 = new Attribute("IAUNAME_4XMMDR9", this, LiteralType.STRING, "", true);

	public final Attribute SRCID_4XMMDR9 = new Attribute("SRCID_4XMMDR9", this, LiteralType.LONG, "", true);

	public final Attribute DETID_4XMMDR9 = new Attribute("DETID_4XMMDR9", this, LiteralType.LONG, "", true);

	/**
	 * Because no unit text is given here, a consumer that labels values from the unit argument
	 * shows RA_4XMMDR9 and DEC_4XMMDR9 without one, even though RA_OBJ and DEC_OBJ carry decimal
	 * degree.
	 */
	public final Attribute RA_4XMMDR9 = new Attribute("RA_4XMMDR9", this, LiteralType.DOUBLE, "", true);

	public final Attribute DEC_4XMMDR9 = new Attribute("DEC_4XMMDR9", this, LiteralType.DOUBLE, "", true);

	public final Attribute POSERR_4XMMDR9 = new Attribute("POSERR_4XMMDR9", this, LiteralType.DOUBLE, "", true);

	public final Attribute DIST_4XMMDR9 = new Attribute("DIST_4XMMDR9", this, LiteralType.DOUBLE, "", true);

	public final Attribute NDETECT_4XMMDR9 = new Attribute("NDETECT_4XMMDR9", this, LiteralType.DOUBLE, "", true);

	/**
	 * Every flux attribute from EP_FLUX to M2_5_FLUX_ERR is DOUBLE with unit text erg cm-2 s-1.
	 * Each value field is followed directly by a matching _ERR field with the same unit. EP, PN,
	 * M1 and M2 each have an unnumbered field plus numbered 1 to 5 variants, giving 4 × 6 × 2 = 48
	 * flux attributes.
	 */
	public final Attribute EP_FLUX = new Attribute("EP_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_FLUX_ERR = new Attribute("EP_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	/**
	 * Numbered flux names put the number between prefix and quantity, as in EP_1_FLUX. Code that
	 * builds names programmatically must use that position, not a trailing suffix.
	 */
	public final Attribute EP_1_FLUX = new Attribute("EP_1_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_1_FLUX_ERR = new Attribute("EP_1_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_2_FLUX = new Attribute("EP_2_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_2_FLUX_ERR = new Attribute("EP_2_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_3_FLUX = new Attribute("EP_3_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_3_FLUX_ERR = new Attribute("EP_3_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_4_FLUX = new Attribute("EP_4_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_4_FLUX_ERR = new Attribute("EP_4_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_5_FLUX = new Attribute("EP_5_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_5_FLUX_ERR = new Attribute("EP_5_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	/**
	 * The PN flux block repeats the EP layout exactly: total, total error, then bands 1 to 5, each
	 * with its error.
	 */
	public final Attribute PN_FLUX = new Attribute("PN_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute PN_FLUX_ERR = new Attribute("PN_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute PN_1_FLUX = new Attribute("PN_1_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute PN_1_FLUX_ERR = new Attribute("PN_1_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute PN_2_FLUX = new Attribute("PN_2_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute PN_2_FLUX_ERR = new Attribute("PN_2_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute PN_3_FLUX = new Attribute("PN_3_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute PN_3_FLUX_ERR = new Attribute("PN_3_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute PN_4_FLUX = new Attribute("PN_4_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute PN_4_FLUX_ERR = new Attribute("PN_4_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute PN_5_FLUX = new Attribute("PN_5_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute PN_5_FLUX_ERR = new Attribute("PN_5_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	/**
	 * The M1 flux block follows the same twelve-field layout as EP and PN.
	 */
	public final Attribute M1_FLUX = new Attribute("M1_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M1_FLUX_ERR = new Attribute("M1_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M1_1_FLUX = new Attribute("M1_1_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M1_1_FLUX_ERR = new Attribute("M1_1_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M1_2_FLUX = new Attribute("M1_2_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M1_2_FLUX_ERR = new Attribute("M1_2_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M1_3_FLUX = new Attribute("M1_3_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M1_3_FLUX_ERR = new Attribute("M1_3_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M1_4_FLUX = new Attribute("M1_4_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M1_4_FLUX_ERR = new Attribute("M1_4_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M1_5_FLUX = new Attribute("M1_5_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M1_5_FLUX_ERR = new Attribute("M1_5_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	/**
	 * The M2 flux block is the last of the four and completes the 48 attributes that share the erg
	 * cm-2 s-1 unit.
	 */
	public final Attribute M2_FLUX = new Attribute("M2_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M2_FLUX_ERR = new Attribute("M2_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M2_1_FLUX = new Attribute("M2_1_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M2_1_FLUX_ERR = new Attribute("M2_1_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M2_2_FLUX = new Attribute("M2_2_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M2_2_FLUX_ERR = new Attribute("M2_2_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M2_3_FLUX = new Attribute("M2_3_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M2_3_FLUX_ERR = new Attribute("M2_3_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M2_4_FLUX = new Attribute("M2_4_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M2_4_FLUX_ERR = new Attribute("M2_4_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M2_5_FLUX = new Attribute("M2_5_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute M2_5_FLUX_ERR = new Attribute("M2_5_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	/**
	 * The rate block is shaped differently from the flux block. EP has only an unnumbered rate and
	 * its error, while PN, M1 and M2 each carry numbered 1 to 5 variants. That gives 2 + 3 × 12 =
	 * 38 rate attributes, all DOUBLE in counts/s.
	 */
	public final Attribute EP_RATE = new Attribute("EP_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute EP_RATE_ERR = new Attribute("EP_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_RATE = new Attribute("PN_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_RATE_ERR = new Attribute("PN_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	/**
	 * There are no EP_1_RATE to EP_5_RATE fields. Any loop that walks prefixes and band numbers to
	 * fetch rate attributes must treat EP separately or it will look up names that do not exist
	 * here.
	 */
	public final Attribute PN_1_RATE = new Attribute("PN_1_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_1_RATE_ERR = new Attribute("PN_1_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_2_RATE = new Attribute("PN_2_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_2_RATE_ERR = new Attribute("PN_2_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_3_RATE = new Attribute("PN_3_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_3_RATE_ERR = new Attribute("PN_3_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_4_RATE = new Attribute("PN_4_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_4_RATE_ERR = new Attribute("PN_4_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_5_RATE = new Attribute("PN_5_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_5_RATE_ERR = new Attribute("PN_5_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_RATE = new Attribute("M1_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_RATE_ERR = new Attribute("M1_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_1_RATE = new Attribute("M1_1_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_1_RATE_ERR = new Attribute("M1_1_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_2_RATE = new Attribute("M1_2_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_2_RATE_ERR = new Attribute("M1_2_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_3_RATE = new Attribute("M1_3_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_3_RATE_ERR = new Attribute("M1_3_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_4_RATE = new Attribute("M1_4_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_4_RATE_ERR = new Attribute("M1_4_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_5_RATE = new Attribute("M1_5_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_5_RATE_ERR = new Attribute("M1_5_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_RATE = new Attribute("M2_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_RATE_ERR = new Attribute("M2_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_1_RATE = new Attribute("M2_1_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_1_RATE_ERR = new Attribute("M2_1_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_2_RATE = new Attribute("M2_2_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_2_RATE_ERR = new Attribute("M2_2_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_3_RATE = new Attribute("M2_3_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_3_RATE_ERR = new Attribute("M2_3_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_4_RATE = new Attribute("M2_4_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_4_RATE_ERR = new Attribute("M2_4_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_5_RATE = new Attribute("M2_5_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_5_RATE_ERR = new Attribute("M2_5_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	/**
	 * The count block has only unnumbered totals with errors for EP, PN, M1 and M2, eight
	 * attributes in all. Their unit is counts rather than counts/s, so they cannot be mixed with
	 * the rate block.
	 */
	public final Attribute EP_CTS = new Attribute("EP_CTS", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute EP_CTS_ERR = new Attribute("EP_CTS_ERR", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute PN_CTS = new Attribute("PN_CTS", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute PN_CTS_ERR = new Attribute("PN_CTS_ERR", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute M1_CTS = new Attribute("M1_CTS", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute M1_CTS_ERR = new Attribute("M1_CTS_ERR", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute M2_CTS = new Attribute("M2_CTS", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute M2_CTS_ERR = new Attribute("M2_CTS_ERR", this, LiteralType.DOUBLE, "counts", true);

	/**
	 * DET_ML attributes have no _ERR partners and empty unit text. EP has only the unnumbered
	 * field, while PN, M1 and M2 each have a total plus 1 to 5, giving 1 + 3 × 6 = 19 attributes.
	 */
	public final Attribute EP_DET_ML = new Attribute("EP_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_DET_ML = new Attribute("PN_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_1_DET_ML = new Attribute("PN_1_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_2_DET_ML = new Attribute("PN_2_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_3_DET_ML = new Attribute("PN_3_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_4_DET_ML = new Attribute("PN_4_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_5_DET_ML = new Attribute("PN_5_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_DET_ML = new Attribute("M1_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_1_DET_ML = new Attribute("M1_1_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_2_DET_ML = new Attribute("M1_2_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_3_DET_ML = new Attribute("M1_3_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_4_DET_ML = new Attribute("M1_4_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_5_DET_ML = new Attribute("M1_5_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_DET_ML = new Attribute("M2_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_1_DET_ML = new Attribute("M2_1_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_2_DET_ML = new Attribute("M2_2_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_3_DET_ML = new Attribute("M2_3_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_4_DET_ML = new Attribute("M2_4_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_5_DET_ML = new Attribute("M2_5_DET_ML", this, LiteralType.DOUBLE, "", true);

	/**
	 * EXTENT, EXTENT_ERR and EXTENT_ML are single fields with no per-prefix variants, all DOUBLE
	 * with empty unit text.
	 */
	public final Attribute EXTENT = new Attribute("EXTENT", this, LiteralType.DOUBLE, "", true);

	public final Attribute EXTENT_ERR = new Attribute("EXTENT_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute EXTENT_ML = new Attribute("EXTENT_ML", this, LiteralType.DOUBLE, "", true);

	/**
	 * HR attributes are numbered 1 to 4, not 1 to 5 like the flux and rate bands. Each prefix EP,
	 * PN, M1 and M2 has four values with _ERR partners, giving 4 × 4 × 2 = 32 attributes.
	 */
	public final Attribute EP_HR1 = new Attribute("EP_HR1", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR1_ERR = new Attribute("EP_HR1_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR2 = new Attribute("EP_HR2", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR2_ERR = new Attribute("EP_HR2_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR3 = new Attribute("EP_HR3", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR3_ERR = new Attribute("EP_HR3_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR4 = new Attribute("EP_HR4", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR4_ERR = new Attribute("EP_HR4_ERR", this, LiteralType.DOUBLE, "", true);

	/**
	 * Same HR1 to HR4 pattern as the EP block, repeated for PN, M1 and M2 in that order.
	 */
	public final Attribute PN_HR1 = new Attribute("PN_HR1", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_HR1_ERR = new Attribute("PN_HR1_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_HR2 = new Attribute("PN_HR2", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_HR2_ERR = new Attribute("PN_HR2_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_HR3 = new Attribute("PN_HR3", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_HR3_ERR = new Attribute("PN_HR3_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_HR4 = new Attribute("PN_HR4", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_HR4_ERR = new Attribute("PN_HR4_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_HR1 = new Attribute("M1_HR1", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_HR1_ERR = new Attribute("M1_HR1_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_HR2 = new Attribute("M1_HR2", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_HR2_ERR = new Attribute("M1_HR2_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_HR3 = new Attribute("M1_HR3", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_HR3_ERR = new Attribute("M1_HR3_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_HR4 = new Attribute("M1_HR4", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_HR4_ERR = new Attribute("M1_HR4_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_HR1 = new Attribute("M2_HR1", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_HR1_ERR = new Attribute("M2_HR1_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_HR2 = new Attribute("M2_HR2", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_HR2_ERR = new Attribute("M2_HR2_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_HR3 = new Attribute("M2_HR3", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_HR3_ERR = new Attribute("M2_HR3_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_HR4 = new Attribute("M2_HR4", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_HR4_ERR = new Attribute("M2_HR4_ERR", this, LiteralType.DOUBLE, "", true);

	/**
	 * EXP attributes exist only for PN, M1 and M2, with no EP variant and no _ERR partners. Each
	 * has an unnumbered field plus 1 to 5, giving 18 fields with empty unit text.
	 */
	public final Attribute PN_EXP = new Attribute("PN_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_1_EXP = new Attribute("PN_1_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_2_EXP = new Attribute("PN_2_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_3_EXP = new Attribute("PN_3_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_4_EXP = new Attribute("PN_4_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_5_EXP = new Attribute("PN_5_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_EXP = new Attribute("M1_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_1_EXP = new Attribute("M1_1_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_2_EXP = new Attribute("M1_2_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_3_EXP = new Attribute("M1_3_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_4_EXP = new Attribute("M1_4_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_5_EXP = new Attribute("M1_5_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_EXP = new Attribute("M2_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_1_EXP = new Attribute("M2_1_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_2_EXP = new Attribute("M2_2_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_3_EXP = new Attribute("M2_3_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_4_EXP = new Attribute("M2_4_EXP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_5_EXP = new Attribute("M2_5_EXP", this, LiteralType.DOUBLE, "", true);

	/**
	 * BG follows the same 18-field shape as EXP: PN, M1 and M2, each unnumbered plus 1 to 5, with
	 * no EP and no errors.
	 */
	public final Attribute PN_BG = new Attribute("PN_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_1_BG = new Attribute("PN_1_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_2_BG = new Attribute("PN_2_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_3_BG = new Attribute("PN_3_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_4_BG = new Attribute("PN_4_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_5_BG = new Attribute("PN_5_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_BG = new Attribute("M1_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_1_BG = new Attribute("M1_1_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_2_BG = new Attribute("M1_2_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_3_BG = new Attribute("M1_3_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_4_BG = new Attribute("M1_4_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_5_BG = new Attribute("M1_5_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_BG = new Attribute("M2_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_1_BG = new Attribute("M2_1_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_2_BG = new Attribute("M2_2_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_3_BG = new Attribute("M2_3_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_4_BG = new Attribute("M2_4_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_5_BG = new Attribute("M2_5_BG", this, LiteralType.DOUBLE, "", true);

	/**
	 * ONTIME has one unnumbered field for each of EP, PN, M1 and M2.
	 */
	public final Attribute EP_ONTIME = new Attribute("EP_ONTIME", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_ONTIME = new Attribute("PN_ONTIME", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_ONTIME = new Attribute("M1_ONTIME", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_ONTIME = new Attribute("M2_ONTIME", this, LiteralType.DOUBLE, "", true);

	/**
	 * PILEUP, MASKFRAC and BKG_* exist only for PN, M1 and M2, never for EP. Code that iterates
	 * over all four prefixes must skip EP for these names.
	 */
	public final Attribute PN_PILEUP = new Attribute("PN_PILEUP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_PILEUP = new Attribute("M1_PILEUP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_PILEUP = new Attribute("M2_PILEUP", this, LiteralType.DOUBLE, "", true);

	/**
	 * MASKFRAC uses the same three prefixes as PILEUP above: DOUBLE values with empty unit text.
	 */
	public final Attribute PN_MASKFRAC = new Attribute("PN_MASKFRAC", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_MASKFRAC = new Attribute("M1_MASKFRAC", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_MASKFRAC = new Attribute("M2_MASKFRAC", this, LiteralType.DOUBLE, "", true);

	/**
	 * DIST_REF stands alone, with no per-prefix variants, and is DOUBLE.
	 */
	public final Attribute DIST_REF = new Attribute("DIST_REF", this, LiteralType.DOUBLE, "", true);

	/**
	 * OFFAX returns to all four prefixes, EP through M2, each unnumbered.
	 */
	public final Attribute EP_OFFAX = new Attribute("EP_OFFAX", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_OFFAX = new Attribute("PN_OFFAX", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_OFFAX = new Attribute("M1_OFFAX", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_OFFAX = new Attribute("M2_OFFAX", this, LiteralType.DOUBLE, "", true);

	/**
	 * VIG has only numbered 1 to 5 variants for PN, M1 and M2, with no unnumbered field and no EP,
	 * giving 15 attributes. A name such as PN_VIG is not declared here.
	 */
	public final Attribute PN_1_VIG = new Attribute("PN_1_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_2_VIG = new Attribute("PN_2_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_3_VIG = new Attribute("PN_3_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_4_VIG = new Attribute("PN_4_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_5_VIG = new Attribute("PN_5_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_1_VIG = new Attribute("M1_1_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_2_VIG = new Attribute("M1_2_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_3_VIG = new Attribute("M1_3_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_4_VIG = new Attribute("M1_4_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_5_VIG = new Attribute("M1_5_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_1_VIG = new Attribute("M2_1_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_2_VIG = new Attribute("M2_2_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_3_VIG = new Attribute("M2_3_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_4_VIG = new Attribute("M2_4_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_5_VIG = new Attribute("M2_5_VIG", this, LiteralType.DOUBLE, "", true);

	/**
	 * OVERLAP is BOOLEAN, one of the few two-valued attributes along with ASTCORR and
	 * VAR_FLAG_4XMMDR9.
	 */
	public final Attribute OVERLAP = new Attribute("OVERLAP", this, LiteralType.BOOLEAN, "", true);

	/**
	 * STACK_FLAG is INTEGER, while the per-prefix EP_FLAG, PN_FLAG, M1_FLAG and M2_FLAG below are
	 * STRING. Filters written for one kind of flag cannot be reused unchanged for the other.
	 */
	public final Attribute STACK_FLAG = new Attribute("STACK_FLAG", this, LiteralType.INTEGER, "", true);

	public final Attribute EP_FLAG = new Attribute("EP_FLAG", this, LiteralType.STRING, "", true);

	public final Attribute PN_FLAG = new Attribute("PN_FLAG", this, LiteralType.STRING, "", true);

	public final Attribute M1_FLAG = new Attribute("M1_FLAG", this, LiteralType.STRING, "", true);

	public final Attribute M2_FLAG = new Attribute("M2_FLAG", this, LiteralType.STRING, "", true);

	/**
	 * In the VAR_CHI2, VAR_PROB and FLUXVAR families the band number is a trailing suffix, as in
	 * VAR_CHI2_1. This differs from the PN_1_FLUX style used earlier. Each family has an
	 * unnumbered field plus 1 to 5.
	 */
	public final Attribute VAR_CHI2 = new Attribute("VAR_CHI2", this, LiteralType.DOUBLE, "", true);

	public final Attribute VAR_CHI2_1 = new Attribute("VAR_CHI2_1", this, LiteralType.DOUBLE, "", true);

	public final Attribute VAR_CHI2_2 = new Attribute("VAR_CHI2_2", this, LiteralType.DOUBLE, "", true);

	public final Attribute VAR_CHI2_3 = new Attribute("VAR_CHI2_3", this, LiteralType.DOUBLE, "", true);

	public final Attribute VAR_CHI2_4 = new Attribute("VAR_CHI2_4", this, LiteralType.DOUBLE, "", true);

	public final Attribute VAR_CHI2_5 = new Attribute("VAR_CHI2_5", this, LiteralType.DOUBLE, "", true);

	/**
	 * VAR_PROB repeats the VAR_CHI2 layout: one unnumbered field followed by _1 to _5, all DOUBLE.
	 */
	public final Attribute VAR_PROB = new Attribute("VAR_PROB", this, LiteralType.DOUBLE, "", true);

	public final Attribute VAR_PROB_1 = new Attribute("VAR_PROB_1", this, LiteralType.DOUBLE, "", true);

	public final Attribute VAR_PROB_2 = new Attribute("VAR_PROB_2", this, LiteralType.DOUBLE, "", true);

	public final Attribute VAR_PROB_3 = new Attribute("VAR_PROB_3", this, LiteralType.DOUBLE, "", true);

	public final Attribute VAR_PROB_4 = new Attribute("VAR_PROB_4", this, LiteralType.DOUBLE, "", true);

	public final Attribute VAR_PROB_5 = new Attribute("VAR_PROB_5", this, LiteralType.DOUBLE, "", true);

	/**
	 * FRATIO pairs each value with an error, but the suffix order is number then ERR, as in
	 * FRATIO_1_ERR. That gives six values and six errors, twelve attributes in all.
	 */
	public final Attribute FRATIO = new Attribute("FRATIO", this, LiteralType.DOUBLE, "", true);

	public final Attribute FRATIO_ERR = new Attribute("FRATIO_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute FRATIO_1 = new Attribute("FRATIO_1", this, LiteralType.DOUBLE, "", true);

	public final Attribute FRATIO_1_ERR = new Attribute("FRATIO_1_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute FRATIO_2 = new Attribute("FRATIO_2", this, LiteralType.DOUBLE, "", true);

	public final Attribute FRATIO_2_ERR = new Attribute("FRATIO_2_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute FRATIO_3 = new Attribute("FRATIO_3", this, LiteralType.DOUBLE, "", true);

	public final Attribute FRATIO_3_ERR = new Attribute("FRATIO_3_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute FRATIO_4 = new Attribute("FRATIO_4", this, LiteralType.DOUBLE, "", true);

	public final Attribute FRATIO_4_ERR = new Attribute("FRATIO_4_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute FRATIO_5 = new Attribute("FRATIO_5", this, LiteralType.DOUBLE, "", true);

	public final Attribute FRATIO_5_ERR = new Attribute("FRATIO_5_ERR", this, LiteralType.DOUBLE, "", true);

	/**
	 * FLUXVAR has an unnumbered field and _1 to _5 but no error partners, unlike FRATIO just
	 * above.
	 */
	public final Attribute FLUXVAR = new Attribute("FLUXVAR", this, LiteralType.DOUBLE, "", true);

	public final Attribute FLUXVAR_1 = new Attribute("FLUXVAR_1", this, LiteralType.DOUBLE, "", true);

	public final Attribute FLUXVAR_2 = new Attribute("FLUXVAR_2", this, LiteralType.DOUBLE, "", true);

	public final Attribute FLUXVAR_3 = new Attribute("FLUXVAR_3", this, LiteralType.DOUBLE, "", true);

	public final Attribute FLUXVAR_4 = new Attribute("FLUXVAR_4", this, LiteralType.DOUBLE, "", true);

	public final Attribute FLUXVAR_5 = new Attribute("FLUXVAR_5", this, LiteralType.DOUBLE, "", true);

	/**
	 * Variability attributes from the _4XMMDR9 group: three DOUBLE values, then a BOOLEAN VAR_FLAG
	 * and an INTEGER SUM_FLAG. The two flags therefore compare differently.
	 */
	public final Attribute CHI2PROB_4XMMDR9 = new Attribute("CHI2PROB_4XMMDR9", this, LiteralType.DOUBLE, "", true);

	public final Attribute FVAR_4XMMDR9 = new Attribute("FVAR_4XMMDR9", this, LiteralType.DOUBLE, "", true);

	public final Attribute FVARERR_4XMMDR9 = new Attribute("FVARERR_4XMMDR9", this, LiteralType.DOUBLE, "", true);

	public final Attribute VAR_FLAG_4XMMDR9 = new Attribute("VAR_FLAG_4XMMDR9", this, LiteralType.BOOLEAN, "", true);

	public final Attribute SUM_FLAG_4XMMDR9 = new Attribute("SUM_FLAG_4XMMDR9", this, LiteralType.INTEGER, "", true);

	/**
	 * MJD_FIRST and MJD_LAST are DOUBLE with empty unit text, so fractional values are kept.
	 * REVOLUT below is INTEGER.
	 */
	public final Attribute MJD_FIRST = new Attribute("MJD_FIRST", this, LiteralType.DOUBLE, "", true);

	public final Attribute MJD_LAST = new Attribute("MJD_LAST", this, LiteralType.DOUBLE, "", true);

	/**
	 * REVOLUT is INTEGER and PA_PNT is DOUBLE; neither has unit text.
	 */
	public final Attribute REVOLUT = new Attribute("REVOLUT", this, LiteralType.INTEGER, "", true);

	public final Attribute PA_PNT = new Attribute("PA_PNT", this, LiteralType.DOUBLE, "", true);

	/**
	 * SUBMODE and FILTER are STRING for PN, M1 and M2 only. They hold text values rather than
	 * numbers.
	 */
	public final Attribute PN_SUBMODE = new Attribute("PN_SUBMODE", this, LiteralType.STRING, "", true);

	public final Attribute M1_SUBMODE = new Attribute("M1_SUBMODE", this, LiteralType.STRING, "", true);

	public final Attribute M2_SUBMODE = new Attribute("M2_SUBMODE", this, LiteralType.STRING, "", true);

	public final Attribute PN_FILTER = new Attribute("PN_FILTER", this, LiteralType.STRING, "", true);

	public final Attribute M1_FILTER = new Attribute("M1_FILTER", this, LiteralType.STRING, "", true);

	public final Attribute M2_FILTER = new Attribute("M2_FILTER", this, LiteralType.STRING, "", true);

	/**
	 * ASTCORR is BOOLEAN. The CC_ attributes that follow are DOUBLE with empty unit text, except
	 * CC_REFCAT, which is STRING, and CC_NMATCHES, which is INTEGER.
	 */
	public final Attribute ASTCORR = new Attribute("ASTCORR", this, LiteralType.BOOLEAN, "", true);

	/**
	 * Each CC_ offset is paired with an error whose name is abbreviated rather than suffixed, as
	 * in CC_RAOFFSET and CC_RAOFFERR. Code that derives an error name by appending _ERR will not
	 * find these.
	 */
	public final Attribute CC_RAOFFSET = new Attribute("CC_RAOFFSET", this, LiteralType.DOUBLE, "", true);

	public final Attribute CC_RAOFFERR = new Attribute("CC_RAOFFERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute CC_DEOFFSET = new Attribute("CC_DEOFFSET", this, LiteralType.DOUBLE, "", true);

	public final Attribute CC_DEOFFERR = new Attribute("CC_DEOFFERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute CC_ROT_CORR = new Attribute("CC_ROT_CORR", this, LiteralType.DOUBLE, "", true);

	public final Attribute CC_ROT_ERR = new Attribute("CC_ROT_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute CC_POFFSET = new Attribute("CC_POFFSET", this, LiteralType.DOUBLE, "", true);

	public final Attribute CC_POFFERR = new Attribute("CC_POFFERR", this, LiteralType.DOUBLE, "", true);

	/**
	 * CC_REFCAT is the only STRING in the CC_ group. CC_NMATCHES is the only INTEGER in it.
	 */
	public final Attribute CC_REFCAT = new Attribute("CC_REFCAT", this, LiteralType.STRING, "", true);

	public final Attribute CC_NMATCHES = new Attribute("CC_NMATCHES", this, LiteralType.INTEGER, "", true);

	/**
	 * BKG_CRAREA and BKG_CPROB each exist for PN, M1 and M2 only, all DOUBLE with empty unit text.
	 */
	public final Attribute PN_BKG_CRAREA = new Attribute("PN_BKG_CRAREA", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_BKG_CRAREA = new Attribute("M1_BKG_CRAREA", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_BKG_CRAREA = new Attribute("M2_BKG_CRAREA", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_BKG_CPROB = new Attribute("PN_BKG_CPROB", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_BKG_CPROB = new Attribute("M1_BKG_CPROB", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_BKG_CPROB = new Attribute("M2_BKG_CPROB", this, LiteralType.DOUBLE, "", true);

	/**
	 * URL_4XMMDR9 and the twelve location attributes after it are all STRING with empty unit text.
	 */
	public final Attribute URL_4XMMDR9 = new Attribute("URL_4XMMDR9", this, LiteralType.STRING, "", true);
	
	/**
	 * Location attributes come in four families, FC, LC, XIMA and XRGB. Each has POSTCARD, ICON
	 * and ICON_PREVIEW variants, giving 4 × 3 = 12 fields in the same order within every family.
	 */
	public final Attribute FC_POSTCARD_LOCATION = new Attribute("FC_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);
	
	public final Attribute FC_ICON_LOCATION = new Attribute("FC_ICON_LOCATION", this, LiteralType.STRING, "", true);
	
	public final Attribute FC_ICON_PREVIEW_LOCATION = new Attribute("FC_ICON_PREVIEW_LOCATION", this, LiteralType.STRING, "", true);
	
	public final Attribute LC_POSTCARD_LOCATION = new Attribute("LC_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);
	
	public final Attribute LC_ICON_LOCATION = new Attribute("LC_ICON_LOCATION", this, LiteralType.STRING, "", true);
	
	public final Attribute LC_ICON_PREVIEW_LOCATION = new Attribute("LC_ICON_PREVIEW_LOCATION", this, LiteralType.STRING, "", true);
	
	/**
	 * XIMA and XRGB follow the FC and LC layout, so a name can be composed as family + "_" +
	 * variant + "_LOCATION".
	 */
	public final Attribute XIMA_POSTCARD_LOCATION = new Attribute("XIMA_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);
	
	public final Attribute XIMA_ICON_LOCATION = new Attribute("XIMA_ICON_LOCATION", this, LiteralType.STRING, "", true);
	
	public final Attribute XIMA_ICON_PREVIEW_LOCATION = new Attribute("XIMA_ICON_PREVIEW_LOCATION", this, LiteralType.STRING, "", true);
	
	public final Attribute XRGB_POSTCARD_LOCATION = new Attribute("XRGB_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);
	
	public final Attribute XRGB_ICON_LOCATION = new Attribute("XRGB_ICON_LOCATION", this, LiteralType.STRING, "", true);
	
	public final Attribute XRGB_ICON_PREVIEW_LOCATION = new Attribute("XRGB_ICON_PREVIEW_LOCATION", this, LiteralType.STRING, "", true);

	// Functions
	public final IFunction EPIC_XMM_STACK_CAT_DISTANCE_EQUATORIAL = new EntityFunction(
			"EPIC_XMM_STACK_CAT_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, 2);

	/**
	 * Unlike the attributes, the two functions are typed by the IFunction interface and built as
	 * EntityFunction with this entity as owner. The distance function just above returns DOUBLE
	 * and this one BOOLEAN. Their last integer arguments, 2 and 3, are passed to EntityFunction as
	 * given.
	 */
	public final IFunction IS_IN_EPIC_XMM_STACK_CAT_FOV = new EntityFunction("IS_IN_EPIC_XMM_STACK_CAT_FOV", this,
			LiteralType.BOOLEAN, 3);

	// Private Constructor (being a Singleton)
	private EEpicXmmStackCat(final String entityName) {
		// Runs before any field initializer of this class, so AbstractEntity receives only the
		// name at this point. The only call in this class is the INSTANCE declaration, which
		// passes "EPIC_XMM_STACK_CAT".
		super(entityName);
	}

	/**
	 * Returns the only instance of this class.
	 * 
	 * @return The only instance of this class.
	 */
	public static EEpicXmmStackCat getInstance() {
		// INSTANCE is built eagerly during class initialization, which the JVM performs once under
		// its own lock. Concurrent first calls therefore all get the same fully constructed object
		// without any synchronization here.
		return INSTANCE;
	}

	/**
	 * Returns the instance field, so every call on the singleton yields the same Attribute object,
	 * and reference comparisons with EPIC_XMM_STACK_CAT_OID hold. If reached from AbstractEntity's
	 * constructor, it would return null, because the field is assigned only after super returns.
	 */
	public Attribute getPrimaryAttribute() {
		return EPIC_XMM_STACK_CAT_OID;
	}

	/**
	 * Returns the same object as getPrimaryAttribute. Changing either method separates row
	 * identity from result ordering, so edit both together if the two should stay the same
	 * attribute.
	 */
	public Attribute getOrderByAttribute() {
		return EPIC_XMM_STACK_CAT_OID;
	}
}
