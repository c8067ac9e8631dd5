/*
 * Describes one entity named "PRODUCT_METADATA" as a fixed set of typed attributes. Each public
 * field is an Attribute built from a name string equal to the field's own name, a reference to the
 * owning entity, and a LiteralType taken from INTEGER, LONG, DOUBLE, STRING and BOOLEAN. The
 * constructor is private and one instance is built when the class is initialized, so callers reach
 * every attribute through getInstance() and then read the field, for example getInstance().OBSID.
 * The two overridden accessors point the inherited AbstractEntity logic at PRODUCT_METADATA_OID as
 * both the key and the sort column.
 */
package esac.archive.ehsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EProductMetadata extends AbstractEntity {

	// ////////////////////////////////////////////////////////////////////////////////////////////
	// Variables and Members
	private static final long serialVersionUID = -3884075221014014723L;
	/**
	 * Built once during class initialization, after serialVersionUID and before any caller can use
	 * the class; because the constructor is private, this is the only instance the class itself
	 * creates. The entity name passed here is the one handed to the AbstractEntity constructor.
	 */
	private final static EProductMetadata INSTANCE = new EProductMetadata("PRODUCT_METADATA"); // PRODUCT_METADATA
	
	/**
	 * Integer key of the entity; getPrimaryAttribute() and getOrderByAttribute() both return this
	 * same field. Like every attribute below, it is an instance field, so it is assigned only
	 * after super(entityName) has returned, and its constructor receives this entity before
	 * construction has finished.
	 */
	public final Attribute PRODUCT_METADATA_OID	= new Attribute("PRODUCT_METADATA_OID", this, LiteralType.INTEGER);
	/**
	 * From here through ZEROPOINTOFFSET the attributes run in alphabetical order by name; the
	 * entries after that line are appended out of order. Every name string is spelled exactly like
	 * its field.
	 */
	public final Attribute ACMSMODE	= new Attribute("ACMSMODE", this, LiteralType.STRING);
	public final Attribute ACTIVESTRID	= new Attribute("ACTIVESTRID", this, LiteralType.STRING);
	public final Attribute AORLABEL	= new Attribute("AORLABEL", this, LiteralType.STRING);
	public final Attribute AOT	= new Attribute("AOT", this, LiteralType.STRING);
	public final Attribute APERTURE	= new Attribute("APERTURE", this, LiteralType.STRING);
	/**
	 * Typed INTEGER while the other identifiers nearby, such as ACTIVESTRID, are STRING; the
	 * LiteralType, not the name, sets how each value is typed.
	 */
	public final Attribute APID	= new Attribute("APID", this, LiteralType.INTEGER);
	public final Attribute ARRAYNAME	= new Attribute("ARRAYNAME", this, LiteralType.STRING);
	public final Attribute AUTHOR	= new Attribute("AUTHOR", this, LiteralType.STRING);
	public final Attribute AVERAGING	= new Attribute("AVERAGING", this, LiteralType.STRING);
	public final Attribute BAND	= new Attribute("BAND", this, LiteralType.STRING);
	public final Attribute BASELINEMODEL	= new Attribute("BASELINEMODEL", this, LiteralType.STRING);
	public final Attribute BASELINEPARAMS	= new Attribute("BASELINEPARAMS", this, LiteralType.STRING);
	public final Attribute BBCOUNT	= new Attribute("BBCOUNT", this, LiteralType.INTEGER);
	/**
	 * BBID is LONG while its neighbours BBCOUNT and BBTYPE are INTEGER, so values of this
	 * attribute are 64-bit rather than 32-bit whole numbers.
	 */
	public final Attribute BBID	= new Attribute("BBID", this, LiteralType.LONG);
	public final Attribute BBTYPE	= new Attribute("BBTYPE", this, LiteralType.INTEGER);
	public final Attribute BIASVOLTAGE	= new Attribute("BIASVOLTAGE", this, LiteralType.DOUBLE);
	public final Attribute BITPOS	= new Attribute("BITPOS", this, LiteralType.INTEGER);
	/**
	 * The ID is a STRING, while the matching CALFILEVERSION further down is an INTEGER, so the two
	 * are typed differently.
	 */
	public final Attribute CALFILEID	= new Attribute("CALFILEID", this, LiteralType.STRING);
	public final Attribute CALTHRESHOLD	= new Attribute("CALTHRESHOLD", this, LiteralType.DOUBLE);
	public final Attribute CAMERA	= new Attribute("CAMERA", this, LiteralType.STRING);
	public final Attribute CAMERAMODEL	= new Attribute("CAMERAMODEL", this, LiteralType.STRING);
	/**
	 * Only four cells of the 3x3 CD grid are declared here (11, 12, 21, 22); CD13, CD23, CD31,
	 * CD32 and CD33 are in the appended block near the end, so all nine exist but in two places.
	 */
	public final Attribute CD11	= new Attribute("CD11", this, LiteralType.DOUBLE);
	public final Attribute CD12	= new Attribute("CD12", this, LiteralType.DOUBLE);
	public final Attribute CD21	= new Attribute("CD21", this, LiteralType.DOUBLE);
	public final Attribute CD22	= new Attribute("CD22", this, LiteralType.DOUBLE);
	/**
	 * CDELT, CRPIX, CRVAL and CTYPE each come as a pair with suffixes 1 and 2; the first three
	 * pairs are DOUBLE and the CTYPE pair is STRING.
	 */
	public final Attribute CDELT1	= new Attribute("CDELT1", this, LiteralType.DOUBLE);
	public final Attribute CDELT2	= new Attribute("CDELT2", this, LiteralType.DOUBLE);
	public final Attribute CHANGELOG	= new Attribute("CHANGELOG", this, LiteralType.STRING);
	public final Attribute CHOPPERPLATEAU	= new Attribute("CHOPPERPLATEAU", this, LiteralType.INTEGER);
	/**
	 * One of the BOOLEAN attributes; the others are OFFPOSFLAG, ONTARGETFLAG, OUTOFFIELDFLAG,
	 * SERENDIPITYFLAG, SLEWFLAG and STRINTERLACINGSTATUS.
	 */
	public final Attribute CONSTVELFLAG	= new Attribute("CONSTVELFLAG", this, LiteralType.BOOLEAN);
	public final Attribute CONVERSIONFACTOR	= new Attribute("CONVERSIONFACTOR", this, LiteralType.DOUBLE);
	/**
	 * Date and time values here (CREATIONDATE, STARTDATE, ENDDATE, FINETIME) are typed LONG, so
	 * they are carried as whole numbers rather than as a date type.
	 */
	public final Attribute CREATIONDATE	= new Attribute("CREATIONDATE", this, LiteralType.LONG);
	public final Attribute CREATOR	= new Attribute("CREATOR", this, LiteralType.STRING);
	public final Attribute CROTA2	= new Attribute("CROTA2", this, LiteralType.DOUBLE);
	public final Attribute CRPIX1	= new Attribute("CRPIX1", this, LiteralType.DOUBLE);
	public final Attribute CRPIX2	= new Attribute("CRPIX2", this, LiteralType.DOUBLE);
	public final Attribute CRVAL1	= new Attribute("CRVAL1", this, LiteralType.DOUBLE);
	public final Attribute CRVAL2	= new Attribute("CRVAL2", this, LiteralType.DOUBLE);
	public final Attribute CTYPE1	= new Attribute("CTYPE1", this, LiteralType.STRING);
	public final Attribute CTYPE2	= new Attribute("CTYPE2", this, LiteralType.STRING);
	public final Attribute CUSMODE	= new Attribute("CUSMODE", this, LiteralType.STRING);
	public final Attribute DATAANALYST	= new Attribute("DATAANALYST", this, LiteralType.STRING);
	/**
	 * DEC, DECNOMINAL and DECOBJECT are DOUBLE, matching RA, RANOMINAL and RAOBJECT below, while
	 * RAERR is the only separate error attribute of the group.
	 */
	public final Attribute DEC	= new Attribute("DEC", this, LiteralType.DOUBLE);
	public final Attribute DECNOMINAL	= new Attribute("DECNOMINAL", this, LiteralType.DOUBLE);
	public final Attribute DECOBJECT	= new Attribute("DECOBJECT", this, LiteralType.DOUBLE);
	public final Attribute DELTAPIX	= new Attribute("DELTAPIX", this, LiteralType.DOUBLE);
	public final Attribute DESCRIPTION	= new Attribute("DESCRIPTION", this, LiteralType.STRING);
	public final Attribute ENDDATE	= new Attribute("ENDDATE", this, LiteralType.LONG);
	public final Attribute ENDWAVELENGTH	= new Attribute("ENDWAVELENGTH", this, LiteralType.DOUBLE);
	public final Attribute EPOCH	= new Attribute("EPOCH", this, LiteralType.DOUBLE);
	public final Attribute EQUINOX	= new Attribute("EQUINOX", this, LiteralType.DOUBLE);
	/**
	 * Named ERROR, like other attributes named after common words (TYPE, STATUS, VERSION, SOURCE);
	 * these are only field names on this class, and each field is referred to through the entity
	 * instance.
	 */
	public final Attribute ERROR	= new Attribute("ERROR", this, LiteralType.DOUBLE);
	public final Attribute EXPLANATORYTEXT	= new Attribute("EXPLANATORYTEXT", this, LiteralType.STRING);
	public final Attribute FILENAME	= new Attribute("FILENAME", this, LiteralType.STRING);
	public final Attribute FILTER	= new Attribute("FILTER", this, LiteralType.STRING);
	public final Attribute FINETIME	= new Attribute("FINETIME", this, LiteralType.LONG);
	/**
	 * FORMATVERSION, SEDVERSION and VERSION are all STRING, while CALFILEVERSION is INTEGER.
	 */
	public final Attribute FORMATVERSION	= new Attribute("FORMATVERSION", this, LiteralType.STRING);
	public final Attribute GYROPROPQUALIDX	= new Attribute("GYROPROPQUALIDX", this, LiteralType.DOUBLE);
	public final Attribute INSTRUMENT	= new Attribute("INSTRUMENT", this, LiteralType.STRING);
	public final Attribute INTERPMETHOD	= new Attribute("INTERPMETHOD", this, LiteralType.STRING);
	public final Attribute JIGGLEID	= new Attribute("JIGGLEID", this, LiteralType.INTEGER);
	public final Attribute KEYWAVELENGTH	= new Attribute("KEYWAVELENGTH", this, LiteralType.DOUBLE);
	public final Attribute MAXWAVELENGTH	= new Attribute("MAXWAVELENGTH", this, LiteralType.DOUBLE);
	public final Attribute MINWAVELENGTH	= new Attribute("MINWAVELENGTH", this, LiteralType.DOUBLE);
	public final Attribute MISSIONCONFIG	= new Attribute("MISSIONCONFIG", this, LiteralType.STRING);
	public final Attribute MODELNAME	= new Attribute("MODELNAME", this, LiteralType.STRING);
	/**
	 * Typed STRING although its name ends in ID like the INTEGER and LONG identifiers; the
	 * declared LiteralType is what counts.
	 */
	public final Attribute NAIFID	= new Attribute("NAIFID", this, LiteralType.STRING);
	/**
	 * The NUM... attributes from here through NUMSPIRESAA are all INTEGER.
	 */
	public final Attribute NODCYCLENUM	= new Attribute("NODCYCLENUM", this, LiteralType.INTEGER);
	public final Attribute NUMCHOPCYC	= new Attribute("NUMCHOPCYC", this, LiteralType.INTEGER);
	public final Attribute NUMHIFISAA	= new Attribute("NUMHIFISAA", this, LiteralType.INTEGER);
	public final Attribute NUMJIGGLEPOS	= new Attribute("NUMJIGGLEPOS", this, LiteralType.INTEGER);
	public final Attribute NUMNODCYC	= new Attribute("NUMNODCYC", this, LiteralType.INTEGER);
	public final Attribute NUMPACSSAA	= new Attribute("NUMPACSSAA", this, LiteralType.INTEGER);
	public final Attribute NUMRASTERCOL	= new Attribute("NUMRASTERCOL", this, LiteralType.INTEGER);
	public final Attribute NUMRASTERLINES	= new Attribute("NUMRASTERLINES", this, LiteralType.INTEGER);
	public final Attribute NUMSCANLINES	= new Attribute("NUMSCANLINES", this, LiteralType.INTEGER);
	public final Attribute NUMSPECTRA	= new Attribute("NUMSPECTRA", this, LiteralType.INTEGER);
	public final Attribute NUMSPIRESAA	= new Attribute("NUMSPIRESAA", this, LiteralType.INTEGER);
	public final Attribute OBJECT	= new Attribute("OBJECT", this, LiteralType.STRING);
	public final Attribute OBJECTTYPE	= new Attribute("OBJECTTYPE", this, LiteralType.STRING);
	public final Attribute OBSERVER	= new Attribute("OBSERVER", this, LiteralType.STRING);
	/**
	 * OBSID is LONG, not INTEGER, so values beyond the 32-bit range fit in this attribute.
	 */
	public final Attribute OBSID	= new Attribute("OBSID", this, LiteralType.LONG);
	public final Attribute OBSMODE	= new Attribute("OBSMODE", this, LiteralType.STRING);
	public final Attribute ODNUMBER	= new Attribute("ODNUMBER", this, LiteralType.INTEGER);
	public final Attribute OFFPOSFLAG	= new Attribute("OFFPOSFLAG", this, LiteralType.BOOLEAN);
	public final Attribute ONTARGETFLAG	= new Attribute("ONTARGETFLAG", this, LiteralType.BOOLEAN);
	public final Attribute ORIGIN	= new Attribute("ORIGIN", this, LiteralType.STRING);
	public final Attribute OUTOFFIELDFLAG	= new Attribute("OUTOFFIELDFLAG", this, LiteralType.BOOLEAN);
	public final Attribute PIXELROW	= new Attribute("PIXELROW", this, LiteralType.INTEGER);
	public final Attribute POINTINGMODE	= new Attribute("POINTINGMODE", this, LiteralType.STRING);
	public final Attribute POSANGLE	= new Attribute("POSANGLE", this, LiteralType.DOUBLE);
	public final Attribute PROPOSAL	= new Attribute("PROPOSAL", this, LiteralType.STRING);
	/**
	 * Despite its name, QUALITYFLAG is INTEGER, not BOOLEAN like the other ...FLAG attributes, so
	 * it can hold more than two values.
	 */
	public final Attribute QUALITYFLAG	= new Attribute("QUALITYFLAG", this, LiteralType.INTEGER);
	public final Attribute RA	= new Attribute("RA", this, LiteralType.DOUBLE);
	public final Attribute RADESYS	= new Attribute("RADESYS", this, LiteralType.STRING);
	public final Attribute RAERR	= new Attribute("RAERR", this, LiteralType.DOUBLE);
	public final Attribute RANOMINAL	= new Attribute("RANOMINAL", this, LiteralType.DOUBLE);
	public final Attribute RAOBJECT	= new Attribute("RAOBJECT", this, LiteralType.DOUBLE);
	public final Attribute RASTERCOLUMNNUM	= new Attribute("RASTERCOLUMNNUM", this, LiteralType.INTEGER);
	public final Attribute RASTERLINENUM	= new Attribute("RASTERLINENUM", this, LiteralType.INTEGER);
	/**
	 * READOUTS is declared DOUBLE, so its values are not limited to whole numbers.
	 */
	public final Attribute READOUTS	= new Attribute("READOUTS", this, LiteralType.DOUBLE);
	public final Attribute REFPIXEL	= new Attribute("REFPIXEL", this, LiteralType.INTEGER);
	public final Attribute ROLL	= new Attribute("ROLL", this, LiteralType.DOUBLE);
	public final Attribute SAA	= new Attribute("SAA", this, LiteralType.DOUBLE);
	public final Attribute SATURATION	= new Attribute("SATURATION", this, LiteralType.DOUBLE);
	/**
	 * Signed and unsigned variants are two separate INTEGER attributes, not one attribute with a
	 * mode.
	 */
	public final Attribute SATVALUESSIGNED	= new Attribute("SATVALUESSIGNED", this, LiteralType.INTEGER);
	public final Attribute SATVALUESUNSIGNED	= new Attribute("SATVALUESUNSIGNED", this, LiteralType.INTEGER);
	public final Attribute SCANLINENUM	= new Attribute("SCANLINENUM", this, LiteralType.INTEGER);
	public final Attribute SEDVERSION	= new Attribute("SEDVERSION", this, LiteralType.STRING);
	public final Attribute SERENDIPITYFLAG	= new Attribute("SERENDIPITYFLAG", this, LiteralType.BOOLEAN);
	public final Attribute SIAMID	= new Attribute("SIAMID", this, LiteralType.STRING);
	public final Attribute SKYRESOLUTION	= new Attribute("SKYRESOLUTION", this, LiteralType.DOUBLE);
	public final Attribute SLEWFLAG	= new Attribute("SLEWFLAG", this, LiteralType.BOOLEAN);
	public final Attribute SOURCE	= new Attribute("SOURCE", this, LiteralType.STRING);
	public final Attribute SOURCEDETECTOR	= new Attribute("SOURCEDETECTOR", this, LiteralType.STRING);
	public final Attribute SOURCESMEC	= new Attribute("SOURCESMEC", this, LiteralType.STRING);
	public final Attribute SPECNUM	= new Attribute("SPECNUM", this, LiteralType.INTEGER);
	public final Attribute SPECTRALRESOLUTION	= new Attribute("SPECTRALRESOLUTION", this, LiteralType.DOUBLE);
	public final Attribute STARTDATE	= new Attribute("STARTDATE", this, LiteralType.LONG);
	public final Attribute STARTWAVELENGTH	= new Attribute("STARTWAVELENGTH", this, LiteralType.DOUBLE);
	public final Attribute STATUS	= new Attribute("STATUS", this, LiteralType.STRING);
	/**
	 * The only BOOLEAN attribute whose name does not end in FLAG.
	 */
	public final Attribute STRINTERLACINGSTATUS	= new Attribute("STRINTERLACINGSTATUS", this, LiteralType.BOOLEAN);
	public final Attribute STRQUALIDX	= new Attribute("STRQUALIDX", this, LiteralType.DOUBLE);
	public final Attribute SUBINSTRUMENTID	= new Attribute("SUBINSTRUMENTID", this, LiteralType.STRING);
	public final Attribute SUBSYSTEM	= new Attribute("SUBSYSTEM", this, LiteralType.STRING);
	public final Attribute TELESCOPE	= new Attribute("TELESCOPE", this, LiteralType.STRING);
	public final Attribute TEMPERATURE	= new Attribute("TEMPERATURE", this, LiteralType.DOUBLE);
	public final Attribute TYPE	= new Attribute("TYPE", this, LiteralType.STRING);
	public final Attribute VARIABILITY	= new Attribute("VARIABILITY", this, LiteralType.STRING);
	public final Attribute VERSION	= new Attribute("VERSION", this, LiteralType.STRING);
	public final Attribute WAVELENGTHID	= new Attribute("WAVELENGTHID", this, LiteralType.INTEGER);
	public final Attribute WCSREFERENCE	= new Attribute("WCSREFERENCE", this, LiteralType.STRING);
	public final Attribute WCSTYPE	= new Attribute("WCSTYPE", this, LiteralType.STRING);
	public final Attribute WHEELPOS	= new Attribute("WHEELPOS", this, LiteralType.INTEGER);
	public final Attribute ZEROPOINTOFFSET	= new Attribute("ZEROPOINTOFFSET", this, LiteralType.DOUBLE);
	/**
	 * The alphabetical run ends above; from here to the end the attributes are in declaration
	 * order, not sorted, starting with SCOPE.
	 */
	public final Attribute SCOPE	= new Attribute("SCOPE", this, LiteralType.STRING);
	/**
	 * INTEGER counterpart of the STRING CALFILEID declared in the alphabetical block.
	 */
	public final Attribute CALFILEVERSION	= new Attribute("CALFILEVERSION", this, LiteralType.INTEGER);
	/**
	 * Completes the CD grid begun at CD11..CD22: with these five, all nine combinations of row
	 * 1..3 and column 1..3 are present.
	 */
	public final Attribute CD13	= new Attribute("CD13", this, LiteralType.DOUBLE);
	public final Attribute CD23	= new Attribute("CD23", this, LiteralType.DOUBLE);
	public final Attribute CD31	= new Attribute("CD31", this, LiteralType.DOUBLE);
	public final Attribute CD32	= new Attribute("CD32", this, LiteralType.DOUBLE);
	public final Attribute CD33	= new Attribute("CD33", this, LiteralType.DOUBLE);
	/**
	 * Nine PC attributes, PC11 through PC33, cover every row and column from 1 to 3 in one
	 * contiguous run, unlike the CD grid.
	 */
	public final Attribute PC11	= new Attribute("PC11", this, LiteralType.DOUBLE);
	public final Attribute PC12	= new Attribute("PC12", this, LiteralType.DOUBLE);
	public final Attribute PC13	= new Attribute("PC13", this, LiteralType.DOUBLE);
	public final Attribute PC21	= new Attribute("PC21", this, LiteralType.DOUBLE);
	public final Attribute PC22	= new Attribute("PC22", this, LiteralType.DOUBLE);
	public final Attribute PC23	= new Attribute("PC23", this, LiteralType.DOUBLE);
	public final Attribute PC31	= new Attribute("PC31", this, LiteralType.DOUBLE);
	public final Attribute PC32	= new Attribute("PC32", this, LiteralType.DOUBLE);
	public final Attribute PC33	= new Attribute("PC33", this, LiteralType.DOUBLE);
	public final Attribute LEVEL	= new Attribute("LEVEL", this, LiteralType.STRING);
	public final Attribute BBTYPENAME	= new Attribute("BBTYPENAME", this, LiteralType.STRING);
	public final Attribute INSTMODE	= new Attribute("INSTMODE", this, LiteralType.STRING);
	/**
	 * BIASFREQ is DOUBLE and BIASMODE is STRING, while the earlier BIASVOLTAGE is also DOUBLE; the
	 * amplitude attributes that follow are all DOUBLE.
	 */
	public final Attribute BIASFREQ	= new Attribute("BIASFREQ", this, LiteralType.DOUBLE);
	public final Attribute BIASMODE	= new Attribute("BIASMODE", this, LiteralType.STRING);
	/**
	 * Six bias amplitude attributes follow, from PSWBIASAMPL to SLWBIASAMPL, each with the same
	 * DOUBLE type; only the name prefix tells them apart.
	 */
	public final Attribute PSWBIASAMPL	= new Attribute("PSWBIASAMPL", this, LiteralType.DOUBLE);
	public final Attribute PMWBIASAMPL	= new Attribute("PMWBIASAMPL", this, LiteralType.DOUBLE);
	public final Attribute PLWBIASAMPL	= new Attribute("PLWBIASAMPL", this, LiteralType.DOUBLE);
	public final Attribute PTCBIASAMPL	= new Attribute("PTCBIASAMPL", this, LiteralType.DOUBLE);
	public final Attribute SSWBIASAMPL	= new Attribute("SSWBIASAMPL", this, LiteralType.DOUBLE);
	public final Attribute SLWBIASAMPL	= new Attribute("SLWBIASAMPL", this, LiteralType.DOUBLE);
	
	// ////////////////////////////////////////////////////////////////////////////////////////////
	// Constructors	
	private EProductMetadata(String entityName) {
		// Runs before any Attribute field above is assigned, so code run from the superclass
		// constructor that reads those fields would see null; the fields are filled in declaration
		// order right after this call returns.
		super(entityName);
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////
	// Public Methods	
	public static EProductMetadata getInstance() {
		// No lazy creation or null check is needed because INSTANCE was built during class
		// initialization; every call returns the same object, so attributes taken from it can be
		// compared by reference.
		return INSTANCE;
	}	
	
	// ////////////////////////////////////////////////////////////////////////////////////////////
	// Access Methods	
	@Override
	public Attribute getPrimaryAttribute() {
		// The entity's key is the INTEGER attribute PRODUCT_METADATA_OID; returning the field of
		// this instance ties the key to this entity.
		return this.PRODUCT_METADATA_OID;
	}	
	
	/**
	 * Returns the same attribute as the primary key, so results ordered by this entity are ordered
	 * by PRODUCT_METADATA_OID; changing one method does not change the other.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return this.PRODUCT_METADATA_OID;
	}		
}
