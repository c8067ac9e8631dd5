/*
 * Describes the EPIC_SOURCE_CAT entity as one shared object whose public final Attribute fields
 * name its columns, each with a LiteralType, a unit text and a boolean flag, plus two
 * EntityFunction declarations tied to the same entity. Loading the class builds INSTANCE once. Its
 * private constructor hands the entity name to AbstractEntity, and only after that super call
 * returns does Java run the field initializers in source order. That order is why every Attribute
 * and function receives the finished singleton as its owner. Callers reach the object through
 * getInstance and read fields such as RA_OBJ directly. The key column EPIC_SOURCE_CAT_OID is
 * reported both as the primary attribute and as the ordering attribute.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity EPIC_SOURCE_CAT.
 * 
 * This class is singleton wherein getInstance allows us to access to its unique
 * instance.
 * 
 * @see Attribute
 */
public final class EEpicSourceCat extends AbstractEntity {


	/**
	 * Java serialization looks this field up by name when the class is serializable through its
	 * supertype; altering the value makes previously serialized instances fail to load with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2660781726667027369L;
	/**
	 * Created during class initialization, which the JVM performs once and under its own lock, so
	 * every getInstance call returns this one object with no further synchronization; the literal
	 * here is the only place the entity name is supplied.
	 */
	private static final EEpicSourceCat INSTANCE = new EEpicSourceCat("EPIC_SOURCE_CAT"); ;

	// Attributes

	public final Attribute EPIC_SOURCE_CAT_OID = new Attribute("EPIC_SOURCE_CAT_OID", this, LiteralType.INTEGER, "", true);

	/**
	 * Each Attribute passes this as its owner, and every one passes true as its final argument.
	 * Because instance field initializers run after super(entityName), any code running inside the
	 * AbstractEntity constructor still sees all of these fields as null. The first string always
	 * repeats the field name, so a rename must change both or the field and its name text will
	 * disagree.
	 */
	public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID", this, LiteralType.INTEGER, "", true);

	/**
	 * Held as STRING, unlike the INTEGER OBSERVATION_OID above, so the two observation columns are
	 * not interchangeable where a typed comparison is built.
	 */
	public final Attribute OBSERVATION_ID = new Attribute("OBSERVATION_ID", this, LiteralType.STRING, "", true);

	/**
	 * SRCID and DETID use LONG while the key, OBSERVATION_OID and SRC_NUM use INTEGER; keep that
	 * distinction when mapping these columns to Java or database types.
	 */
	public final Attribute SRCID = new Attribute("SRCID", this, LiteralType.LONG, "", true);

	public final Attribute DETID = new Attribute("DETID", this, LiteralType.LONG, "", true);

	public final Attribute IAUNAME = new Attribute("IAUNAME", this, LiteralType.STRING, "", true);

	public final Attribute SRC_NUM = new Attribute("SRC_NUM", this, LiteralType.INTEGER, "", true);

	/**
	 * REVOLUTION is declared STRING, not a numeric type, so filters on it have to be built as
	 * text.
	 */
	public final Attribute REVOLUTION = new Attribute("REVOLUTION", this, LiteralType.STRING, "", true);

	/**
	 * DATE_OBS and DATE_END are the only DATE columns in the entity; the MJD_START and MJD_STOP
	 * pair below is declared DOUBLE instead.
	 */
	public final Attribute DATE_OBS = new Attribute("DATE_OBS", this, LiteralType.DATE, "", true);

	public final Attribute DATE_END = new Attribute("DATE_END", this, LiteralType.DATE, "", true);

	/**
	 * DURATION is the one LONG column with a unit text, "second"; the MJD_ columns that follow
	 * carry an empty unit text.
	 */
	public final Attribute DURATION = new Attribute("DURATION", this, LiteralType.LONG, "second", true);

	public final Attribute MJD_START = new Attribute("MJD_START", this, LiteralType.DOUBLE, "", true);

	public final Attribute MJD_STOP = new Attribute("MJD_STOP", this, LiteralType.DOUBLE, "", true);

	/**
	 * Per-instrument columns come in PN_, M1_ and M2_ triples throughout the entity, and each
	 * triple shares one LiteralType; the three filter columns here and the submode columns below
	 * are all STRING.
	 */
	public final Attribute PN_FILTER = new Attribute("PN_FILTER", this, LiteralType.STRING, "", true);

	public final Attribute M1_FILTER = new Attribute("M1_FILTER", this, LiteralType.STRING, "", true);

	public final Attribute M2_FILTER = new Attribute("M2_FILTER", this, LiteralType.STRING, "", true);

	public final Attribute PN_SUBMODE = new Attribute("PN_SUBMODE", this, LiteralType.STRING, "", true);

	/**
	 * Each SUBMODE column is followed by a FRIENDLY_NAME column of the same STRING type; the two
	 * are declared independently, so nothing in this class links one value to the other.
	 */
	public final Attribute PN_SUBMODE_FRIENDLY_NAME = new Attribute("PN_SUBMODE_FRIENDLY_NAME", this, LiteralType.STRING, "", true);

	public final Attribute M1_SUBMODE = new Attribute("M1_SUBMODE", this, LiteralType.STRING, "", true);

	public final Attribute M1_SUBMODE_FRIENDLY_NAME = new Attribute("M1_SUBMODE_FRIENDLY_NAME", this, LiteralType.STRING, "", true);

	public final Attribute M2_SUBMODE = new Attribute("M2_SUBMODE", this, LiteralType.STRING, "", true);

	public final Attribute M2_SUBMODE_FRIENDLY_NAME = new Attribute("M2_SUBMODE_FRIENDLY_NAME", this, LiteralType.STRING, "", true);

	/**
	 * RA_OBJ, DEC_OBJ, LII and BII are DOUBLE with unit text "decimal degree", while POSERR and
	 * RADEC_ERR use "arcsec". A caller comparing a coordinate with an error column must convert
	 * first: 1 degree is 3600 arcsec, so an error of 1.8 arcsec is 0.0005 degree.
	 */
	public final Attribute RA_OBJ = new Attribute("RA_OBJ", this, LiteralType.DOUBLE, "decimal degree", true);

	public final Attribute DEC_OBJ = new Attribute("DEC_OBJ", this, LiteralType.DOUBLE, "decimal degree", true);

	public final Attribute POSERR = new Attribute("POSERR", this, LiteralType.DOUBLE, "arcsec", true);

	public final Attribute LII = new Attribute("LII", this, LiteralType.DOUBLE, "decimal degree", true);

	public final Attribute BII = new Attribute("BII", this, LiteralType.DOUBLE, "decimal degree", true);

	public final Attribute RADEC_ERR = new Attribute("RADEC_ERR", this, LiteralType.DOUBLE, "arcsec", true);

	/**
	 * Flux columns exist for bands 1 to 5, 8 and 9, with no 6 or 7, and each is paired with an
	 * _ERR column of the same DOUBLE type and unit text "erg cm-2 s-1". Code that builds names
	 * like EP_n_FLUX in a loop must skip the missing band numbers.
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
	 * Bands 8 and 9 also get EP_ rate and DET_ML columns below, but EP_ counts exist only for band
	 * 8.
	 */
	public final Attribute EP_8_FLUX = new Attribute("EP_8_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_8_FLUX_ERR = new Attribute("EP_8_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_9_FLUX = new Attribute("EP_9_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute EP_9_FLUX_ERR = new Attribute("EP_9_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	/**
	 * Rate columns use unit text "counts/s" and, unlike flux, cover different band sets per
	 * prefix: EP_ has only 8 and 9, while PN_, M1_ and M2_ each have 1 to 5 and 8 but no 9.
	 */
	public final Attribute EP_8_RATE = new Attribute("EP_8_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute EP_8_RATE_ERR = new Attribute("EP_8_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute EP_9_RATE = new Attribute("EP_9_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute EP_9_RATE_ERR = new Attribute("EP_9_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	/**
	 * PN_ declares 6 bands, each as a value plus an _ERR twin, giving 12 rate columns; the M1_ and
	 * M2_ blocks below repeat exactly that shape.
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

	public final Attribute PN_8_RATE = new Attribute("PN_8_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute PN_8_RATE_ERR = new Attribute("PN_8_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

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

	public final Attribute M1_8_RATE = new Attribute("M1_8_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M1_8_RATE_ERR = new Attribute("M1_8_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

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

	public final Attribute M2_8_RATE = new Attribute("M2_8_RATE", this, LiteralType.DOUBLE, "counts/s", true);

	public final Attribute M2_8_RATE_ERR = new Attribute("M2_8_RATE_ERR", this, LiteralType.DOUBLE, "counts/s", true);

	/**
	 * Count columns exist only for band 8, under EP_, PN_, M1_ and M2_, each with an _ERR twin;
	 * their unit text "counts" differs from the "counts/s" of the rates above by the per-second
	 * factor.
	 */
	public final Attribute EP_8_CTS = new Attribute("EP_8_CTS", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute EP_8_CTS_ERR = new Attribute("EP_8_CTS_ERR", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute PN_8_CTS = new Attribute("PN_8_CTS", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute PN_8_CTS_ERR = new Attribute("PN_8_CTS_ERR", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute M1_8_CTS = new Attribute("M1_8_CTS", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute M1_8_CTS_ERR = new Attribute("M1_8_CTS_ERR", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute M2_8_CTS = new Attribute("M2_8_CTS", this, LiteralType.DOUBLE, "counts", true);

	public final Attribute M2_8_CTS_ERR = new Attribute("M2_8_CTS_ERR", this, LiteralType.DOUBLE, "counts", true);

	/**
	 * DET_ML columns follow the rate band sets exactly, EP_ 8 and 9 and PN_, M1_, M2_ 1 to 5 and
	 * 8, but have no _ERR partners and an empty unit text.
	 */
	public final Attribute EP_8_DET_ML = new Attribute("EP_8_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_9_DET_ML = new Attribute("EP_9_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_1_DET_ML = new Attribute("PN_1_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_2_DET_ML = new Attribute("PN_2_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_3_DET_ML = new Attribute("PN_3_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_4_DET_ML = new Attribute("PN_4_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_5_DET_ML = new Attribute("PN_5_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_8_DET_ML = new Attribute("PN_8_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_1_DET_ML = new Attribute("M1_1_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_2_DET_ML = new Attribute("M1_2_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_3_DET_ML = new Attribute("M1_3_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_4_DET_ML = new Attribute("M1_4_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_5_DET_ML = new Attribute("M1_5_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_8_DET_ML = new Attribute("M1_8_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_1_DET_ML = new Attribute("M2_1_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_2_DET_ML = new Attribute("M2_2_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_3_DET_ML = new Attribute("M2_3_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_4_DET_ML = new Attribute("M2_4_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_5_DET_ML = new Attribute("M2_5_DET_ML", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_8_DET_ML = new Attribute("M2_8_DET_ML", this, LiteralType.DOUBLE, "", true);

	/**
	 * EP_EXTENT has an _ERR partner and an _ML column; the SC_EXTENT group further down repeats
	 * the same three-column shape one for one.
	 */
	public final Attribute EP_EXTENT = new Attribute("EP_EXTENT", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_EXTENT_ERR = new Attribute("EP_EXTENT_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_EXTENT_ML = new Attribute("EP_EXTENT_ML", this, LiteralType.DOUBLE, "", true);

	/**
	 * HR1 to HR4 columns exist for EP_, PN_, M1_, M2_ and, further down, SC_. Each has an _ERR
	 * twin, and all are DOUBLE with an empty unit text, giving five prefixes times four times two,
	 * 40 columns in all.
	 */
	public final Attribute EP_HR1 = new Attribute("EP_HR1", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR1_ERR = new Attribute("EP_HR1_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR2 = new Attribute("EP_HR2", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR2_ERR = new Attribute("EP_HR2_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR3 = new Attribute("EP_HR3", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR3_ERR = new Attribute("EP_HR3_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR4 = new Attribute("EP_HR4", this, LiteralType.DOUBLE, "", true);

	public final Attribute EP_HR4_ERR = new Attribute("EP_HR4_ERR", this, LiteralType.DOUBLE, "", true);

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
	 * BG columns cover bands 1 to 5 only, for PN_, M1_ and M2_, with no band 8, no EP_ entry and
	 * no _ERR partner; the 15 declarations are 3 prefixes times 5 bands.
	 */
	public final Attribute PN_1_BG = new Attribute("PN_1_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_2_BG = new Attribute("PN_2_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_3_BG = new Attribute("PN_3_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_4_BG = new Attribute("PN_4_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_5_BG = new Attribute("PN_5_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_1_BG = new Attribute("M1_1_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_2_BG = new Attribute("M1_2_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_3_BG = new Attribute("M1_3_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_4_BG = new Attribute("M1_4_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_5_BG = new Attribute("M1_5_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_1_BG = new Attribute("M2_1_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_2_BG = new Attribute("M2_2_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_3_BG = new Attribute("M2_3_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_4_BG = new Attribute("M2_4_BG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_5_BG = new Attribute("M2_5_BG", this, LiteralType.DOUBLE, "", true);

	/**
	 * EP_ONTIME is DOUBLE with an empty unit text, unlike DURATION, which is LONG with "second".
	 */
	public final Attribute EP_ONTIME = new Attribute("EP_ONTIME", this, LiteralType.DOUBLE, "", true);

	/**
	 * PILEUP, VIG and OFFAX are single per-instrument DOUBLE columns with no EP_ version, and VIG
	 * exists only for band 1.
	 */
	public final Attribute PN_PILEUP = new Attribute("PN_PILEUP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_PILEUP = new Attribute("M1_PILEUP", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_PILEUP = new Attribute("M2_PILEUP", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_1_VIG = new Attribute("PN_1_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_1_VIG = new Attribute("M1_1_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_1_VIG = new Attribute("M2_1_VIG", this, LiteralType.DOUBLE, "", true);

	public final Attribute PN_OFFAX = new Attribute("PN_OFFAX", this, LiteralType.DOUBLE, "", true);

	public final Attribute M1_OFFAX = new Attribute("M1_OFFAX", this, LiteralType.DOUBLE, "", true);

	public final Attribute M2_OFFAX = new Attribute("M2_OFFAX", this, LiteralType.DOUBLE, "", true);

	/**
	 * DIST_NN stands alone, with no instrument prefix and an empty unit text.
	 */
	public final Attribute DIST_NN = new Attribute("DIST_NN", this, LiteralType.DOUBLE, "", true);

	/**
	 * SUM_FLAG is INTEGER while PN_FLAG, M1_FLAG and M2_FLAG are STRING, so the summary flag and
	 * the per-instrument flags need different literal handling.
	 */
	public final Attribute SUM_FLAG = new Attribute("SUM_FLAG", this, LiteralType.INTEGER, "", true);

	public final Attribute PN_FLAG = new Attribute("PN_FLAG", this, LiteralType.STRING, "", true);

	public final Attribute M1_FLAG = new Attribute("M1_FLAG", this, LiteralType.STRING, "", true);

	public final Attribute M2_FLAG = new Attribute("M2_FLAG", this, LiteralType.STRING, "", true);

	/**
	 * The SC_ group adds flux, HR, extent and flag columns, but has a single SC_DET_ML rather than
	 * the per-band detection columns used for EP_ and the instruments.
	 */
	public final Attribute SC_DET_ML = new Attribute("SC_DET_ML", this, LiteralType.DOUBLE, "", true);

	/**
	 * SC_ flux columns reuse exactly the EP_ band numbers 1 to 5, 8 and 9 and the same unit text,
	 * giving 14 declarations with their _ERR twins.
	 */
	public final Attribute SC_EP_1_FLUX = new Attribute("SC_EP_1_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_1_FLUX_ERR = new Attribute("SC_EP_1_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_2_FLUX = new Attribute("SC_EP_2_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_2_FLUX_ERR = new Attribute("SC_EP_2_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_3_FLUX = new Attribute("SC_EP_3_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_3_FLUX_ERR = new Attribute("SC_EP_3_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_4_FLUX = new Attribute("SC_EP_4_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_4_FLUX_ERR = new Attribute("SC_EP_4_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_5_FLUX = new Attribute("SC_EP_5_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_5_FLUX_ERR = new Attribute("SC_EP_5_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_8_FLUX = new Attribute("SC_EP_8_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_8_FLUX_ERR = new Attribute("SC_EP_8_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_9_FLUX = new Attribute("SC_EP_9_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_9_FLUX_ERR = new Attribute("SC_EP_9_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_HR1 = new Attribute("SC_HR1", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_HR1_ERR = new Attribute("SC_HR1_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_HR2 = new Attribute("SC_HR2", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_HR2_ERR = new Attribute("SC_HR2_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_HR3 = new Attribute("SC_HR3", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_HR3_ERR = new Attribute("SC_HR3_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_HR4 = new Attribute("SC_HR4", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_HR4_ERR = new Attribute("SC_HR4_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_EXTENT = new Attribute("SC_EXTENT", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_EXTENT_ERR = new Attribute("SC_EXTENT_ERR", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_EXTENT_ML = new Attribute("SC_EXTENT_ML", this, LiteralType.DOUBLE, "", true);

	/**
	 * SC_CHI2PROB, SC_FVAR and SC_FVAR_ERR have no EP_ or per-instrument counterpart anywhere in
	 * this entity.
	 */
	public final Attribute SC_CHI2PROB = new Attribute("SC_CHI2PROB", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_FVAR = new Attribute("SC_FVAR", this, LiteralType.DOUBLE, "", true);

	public final Attribute SC_FVAR_ERR = new Attribute("SC_FVAR_ERR", this, LiteralType.DOUBLE, "", true);

	/**
	 * SC_VAR_FLAG is STRING and SC_SUM_FLAG INTEGER, mirroring the split between the PN_FLAG group
	 * and SUM_FLAG above.
	 */
	public final Attribute SC_VAR_FLAG = new Attribute("SC_VAR_FLAG", this, LiteralType.STRING, "", true);

	public final Attribute SC_SUM_FLAG = new Attribute("SC_SUM_FLAG", this, LiteralType.INTEGER, "", true);

	/**
	 * FMIN and FMAX exist only for SC_ band 8, each with an _ERR twin in unit text "erg cm-2 s-1",
	 * the same as the flux columns.
	 */
	public final Attribute SC_EP_8_FMIN = new Attribute("SC_EP_8_FMIN", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_8_FMIN_ERR = new Attribute("SC_EP_8_FMIN_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_8_FMAX = new Attribute("SC_EP_8_FMAX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	public final Attribute SC_EP_8_FMAX_ERR = new Attribute("SC_EP_8_FMAX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);

	/**
	 * N_DETECTIONS is INTEGER, while CONFUSED next to it is STRING rather than BOOLEAN, so
	 * CONFUSED is compared as text.
	 */
	public final Attribute N_DETECTIONS = new Attribute("N_DETECTIONS", this, LiteralType.INTEGER, "", true);

	public final Attribute CONFUSED = new Attribute("CONFUSED", this, LiteralType.STRING, "", true);

	/**
	 * The LOCATION columns are all STRING. For FINDING_CHART, IMAGE, LIGHT_CURVE, SPECTRUM and
	 * THUMBNAIL they come as POSTCARD, ICON and ICON_PREVIEW triples, giving 15 declarations.
	 */
	public final Attribute FINDING_CHART_POSTCARD_LOCATION = new Attribute("FINDING_CHART_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute FINDING_CHART_ICON_LOCATION = new Attribute("FINDING_CHART_ICON_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute FINDING_CHART_ICON_PREVIEW_LOCATION = new Attribute("FINDING_CHART_ICON_PREVIEW_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute IMAGE_POSTCARD_LOCATION = new Attribute("IMAGE_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute IMAGE_ICON_LOCATION = new Attribute("IMAGE_ICON_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute IMAGE_ICON_PREVIEW_LOCATION = new Attribute("IMAGE_ICON_PREVIEW_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute LIGHT_CURVE_POSTCARD_LOCATION = new Attribute("LIGHT_CURVE_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute LIGHT_CURVE_ICON_LOCATION = new Attribute("LIGHT_CURVE_ICON_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute LIGHT_CURVE_ICON_PREVIEW_LOCATION = new Attribute("LIGHT_CURVE_ICON_PREVIEW_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute SPECTRUM_POSTCARD_LOCATION = new Attribute("SPECTRUM_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute SPECTRUM_ICON_LOCATION = new Attribute("SPECTRUM_ICON_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute SPECTRUM_ICON_PREVIEW_LOCATION = new Attribute("SPECTRUM_ICON_PREVIEW_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute THUMBNAIL_POSTCARD_LOCATION = new Attribute("THUMBNAIL_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute THUMBNAIL_ICON_LOCATION = new Attribute("THUMBNAIL_ICON_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute THUMBNAIL_ICON_PREVIEW_LOCATION = new Attribute("THUMBNAIL_ICON_PREVIEW_LOCATION", this, LiteralType.STRING, "", true);

	/**
	 * SED_ columns break that pattern: they are POSTCARD locations only, numbered 0 to 2, with no
	 * ICON or ICON_PREVIEW versions.
	 */
	public final Attribute SED_0_POSTCARD_LOCATION = new Attribute("SED_0_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute SED_1_POSTCARD_LOCATION = new Attribute("SED_1_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);

	public final Attribute SED_2_POSTCARD_LOCATION = new Attribute("SED_2_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);

	// IFunctions
	public final IFunction EPIC_SOURCE_CAT_DISTANCE_EQUATORIAL = new EntityFunction("EPIC_SOURCE_CAT_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, 2);

	/**
	 * Both entity functions are declared like the attributes, with this as owner and a name equal
	 * to the field name. EPIC_SOURCE_CAT_DISTANCE_EQUATORIAL uses LiteralType DOUBLE and this one
	 * BOOLEAN. Their trailing integers, 2 and 3, are passed to EntityFunction as given. The fields
	 * are typed as IFunction, so callers see only that interface.
	 */
	public final IFunction IS_IN_EPIC_SOURCE_CAT_FOV = new EntityFunction("IS_IN_EPIC_SOURCE_CAT_FOV", this, LiteralType.BOOLEAN, 3);

	/**
	 * Entity constructor.
	 * 
	 * This constructor is private to only allow instances of its type created
	 * by the class itself. In particular, only one instance. For that reason we
	 * only allow to get access to this unique instance by means 'getInstance'.
	 * 
	 * @param entityName
	 *            name of the entity
	 * @see EEpicSourceCat#getInstance
	 */
	private EEpicSourceCat(String entityName) {
		// AbstractEntity receives only the name here, and the Attribute fields are assigned after
		// this call returns. Nothing reachable from the superclass constructor may rely on them. A
		// second construction would create a second full set of Attribute objects owned by a
		// different entity; keeping this constructor private leaves INSTANCE as their only owner.
		super(entityName);
	}

	/**
	 * Gets the unique instance of the entity EPIC_SOURCE_CAT.
	 * 
	 * @return EPIC_SOURCE_CAT
	 */
	public static EEpicSourceCat getInstance() {
		// Returns the object created in the static initializer; because INSTANCE is final and
		// assigned there, any call that runs after class initialization succeeds sees that same
		// non-null object.
		return INSTANCE;
	}

	/**
	 * Reports the key column; it returns the very Attribute object declared as
	 * EPIC_SOURCE_CAT_OID, not a new one, so it can be matched against that field.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return EPIC_SOURCE_CAT_OID;
	}

	/**
	 * Ordering reuses the key column, so default ordering follows EPIC_SOURCE_CAT_OID values. The
	 * two overrides are independent, and changing the primary attribute leaves ordering on the key
	 * unless this method is edited too.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return EPIC_SOURCE_CAT_OID;
	}

}
