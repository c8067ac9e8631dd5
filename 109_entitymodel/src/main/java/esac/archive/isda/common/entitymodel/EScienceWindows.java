/*
 * Singleton definition of the SCIENCEWINDOW entity, the widest one in the model. Besides the LONG
 * key, the number and the version string, it declares ten DOUBLE columns tagged "degrees", start
 * and end counters, INTEGER *_MODE columns, DOUBLE GOOD_* columns, two DATE columns, start and end
 * exposure pairs, and file columns. Calling getInstance first runs class initialization, which
 * builds every Attribute against this one object. Lookup uses SCI_WIND_OID and ordering uses
 * SCW_NUMBER, so the two use different columns.
 */
package esac.archive.isda.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EScienceWindows extends AbstractEntity {

	private static final long serialVersionUID = -2859486077010195881L;

	/**
	 * The entity name string is "SCIENCEWINDOW", not the class name, and ISDAModel exposes this
	 * instance under a field with that same name.
	 */
	private static final EScienceWindows INSTANCE = new EScienceWindows("SCIENCEWINDOW");

	public final Attribute SCI_WIND_OID = new Attribute("SCI_WIND_OID", this, LiteralType.LONG, true);
	public final Attribute SCW_NUMBER = new Attribute("SCW_NUMBER", this, LiteralType.STRING);
	public final Attribute SCW_VER = new Attribute("SCW_VER", this, LiteralType.STRING);
	public final Attribute RBPROD_ID = new Attribute("RBPROD_ID", this, LiteralType.STRING);
	public final Attribute OBS_TYPE = new Attribute("OBS_TYPE", this, LiteralType.STRING);
	/**
	 * The ten attributes from RA_X to B2_Z use the five-argument constructor, each with the string
	 * "degrees" and the flag true. IJD_START and IJD_END below use the three-argument form.
	 */
	public final Attribute RA_X = new Attribute("RA_X", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute DEC_X = new Attribute("DEC_X", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute RA_Z = new Attribute("RA_Z", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute DEC_Z = new Attribute("DEC_Z", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute POS_ANGLE = new Attribute("POS_ANGLE", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute L2_X = new Attribute("L2_X", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute B2_X = new Attribute("B2_X", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute L2_Z = new Attribute("L2_Z", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute B2_Z = new Attribute("B2_Z", this, LiteralType.DOUBLE, "degrees", true);
	/**
	 * OBT_START and OBT_END are LONG and take the four-argument form with true, like SCI_WIND_OID.
	 * The IJD_ pair that follows is DOUBLE and has no flag.
	 */
	public final Attribute OBT_START = new Attribute("OBT_START", this, LiteralType.LONG, true);
	public final Attribute OBT_END = new Attribute("OBT_END", this, LiteralType.LONG, true);
	public final Attribute IJD_START = new Attribute("IJD_START", this, LiteralType.DOUBLE);
	public final Attribute IJD_END = new Attribute("IJD_END", this, LiteralType.DOUBLE);
	public final Attribute PSW_ID = new Attribute("PSW_ID", this, LiteralType.INTEGER);
	public final Attribute IBIS_MODE = new Attribute("IBIS_MODE", this, LiteralType.INTEGER);
	public final Attribute SPI_MODE = new Attribute("SPI_MODE", this, LiteralType.INTEGER);
	public final Attribute JMX1_MODE = new Attribute("JMX1_MODE", this, LiteralType.INTEGER);
	public final Attribute JMX1_BMODE = new Attribute("JMX1_BMODE", this, LiteralType.INTEGER);
	public final Attribute JMX2_MODE = new Attribute("JMX2_MODE", this, LiteralType.INTEGER);
	public final Attribute JMX2_BMODE = new Attribute("JMX2_BMODE", this, LiteralType.INTEGER);
	public final Attribute OMC_MODE = new Attribute("OMC_MODE", this, LiteralType.INTEGER);
	public final Attribute GOOD_SPI = new Attribute("GOOD_SPI", this, LiteralType.DOUBLE);
	public final Attribute GOOD_PICSIT = new Attribute("GOOD_PICSIT", this, LiteralType.DOUBLE);
	public final Attribute GOOD_ISGRI = new Attribute("GOOD_ISGRI", this, LiteralType.DOUBLE);
	public final Attribute GOOD_JEMX1 = new Attribute("GOOD_JEMX1", this, LiteralType.DOUBLE);
	public final Attribute GOOD_JEMX2 = new Attribute("GOOD_JEMX2", this, LiteralType.DOUBLE);
	public final Attribute GOOD_OMC = new Attribute("GOOD_OMC", this, LiteralType.DOUBLE);
	/**
	 * ING_DT and CREA_DT are the only DATE-typed attributes in this entity.
	 */
	public final Attribute ING_DT = new Attribute("ING_DT", this, LiteralType.DATE);
	public final Attribute CREA_DT = new Attribute("CREA_DT", this, LiteralType.DATE);
	/**
	 * EXP_ID/POD_VER and EXP_ID_END/POD_VER_END are matching LONG and INTEGER pairs for the start
	 * and the end. Changing the type on one side leaves the pairs inconsistent.
	 */
	public final Attribute EXP_ID = new Attribute("EXP_ID", this, LiteralType.LONG);
	public final Attribute POD_VER = new Attribute("POD_VER", this, LiteralType.INTEGER);
	public final Attribute EXP_ID_END = new Attribute("EXP_ID_END", this, LiteralType.LONG);
	public final Attribute POD_VER_END = new Attribute("POD_VER_END", this, LiteralType.INTEGER);
	public final Attribute FILEPATH = new Attribute("FILEPATH", this, LiteralType.STRING);
	/**
	 * FILESIZE is the only attribute here built with a four-argument form that takes a string,
	 * "byte", instead of a boolean.
	 */
	public final Attribute FILESIZE = new Attribute("FILESIZE", this, LiteralType.LONG, "byte");
	public final Attribute FILENAME = new Attribute("FILENAME", this, LiteralType.STRING);

	protected EScienceWindows(String entityName) {
		super(entityName);
	}

	public static EScienceWindows getInstance() {
		return EScienceWindows.INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return SCI_WIND_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return SCW_NUMBER;
	}

}
