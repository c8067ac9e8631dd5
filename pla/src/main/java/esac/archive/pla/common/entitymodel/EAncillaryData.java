/*
 * Describes the ANCILLARY_DATA table as one shared entity instance. Each public final field is an
 * Attribute that names a column, gives its literal type and passes this entity as owner. The two
 * overrides give ANCILLARY_DATA_OID as the key and FILE_ID as the sort attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Singleton descriptor of the ANCILLARY_DATA entity (ancillary data files such as SREM or FOG).
 */
public class EAncillaryData extends AbstractEntity {

	private static final long serialVersionUID = 199095434782513347L;

	/**
	 * Created once, when the class loads. The attribute fields below are initialised during this
	 * constructor, after the super call, so the instance is complete before getInstance can return
	 * it.
	 */
	private static final EAncillaryData INSTANCE = new EAncillaryData("ANCILLARY_DATA");

	public final Attribute ANCILLARY_DATA_OID = new Attribute("ANCILLARY_DATA_OID", this, LiteralType.LONG, "", true);
	public final Attribute FILE_ID            = new Attribute("FILE_ID", this, LiteralType.STRING, "", true);
	public final Attribute FILE               = new Attribute("FILE", this, LiteralType.STRING, "", true);
	public final Attribute DISTRIBUTION_PATH  = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
	public final Attribute SIZE               = new Attribute("SIZE", this, LiteralType.LONG, "", true);
	public final Attribute START_TIME_UTC     = new Attribute("START_TIME_UTC", this, LiteralType.DATE, "", true);
	public final Attribute END_TIME_UTC       = new Attribute("END_TIME_UTC", this, LiteralType.DATE, "", true);
	public final Attribute DATA_TYPE          = new Attribute("DATA_TYPE", this, LiteralType.STRING, "", true);

	protected EAncillaryData(final String entityName) {
		super(entityName);
	}

	public static EAncillaryData getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return ANCILLARY_DATA_OID;
	}

	/**
	 * Sorts by FILE_ID rather than by the OID.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return FILE_ID;
	}

}
