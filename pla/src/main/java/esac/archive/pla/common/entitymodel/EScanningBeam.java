/*
 * Describes the SCANNING_BEAM table as one shared entity: key, file identifier, file name,
 * distribution path and size. SCANNING_BEAM_OID is the key and FILE_ID the sort attribute.
 * ScanningBeamTO copies these attributes into its own fields.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Singleton descriptor of the SCANNING_BEAM entity (scanning beam files).
 */
public class EScanningBeam extends AbstractEntity {

	private static final long serialVersionUID = 729205154245729113L;

	/**
	 * Built once, when the class loads; getInstance returns this same object on every call.
	 */
	private static final EScanningBeam INSTANCE = new EScanningBeam("SCANNING_BEAM");

	public final Attribute SCANNING_BEAM_OID = new Attribute("SCANNING_BEAM_OID", this, LiteralType.LONG, "", true);
	public final Attribute FILE_ID           = new Attribute("FILE_ID", this, LiteralType.STRING, "", true);
	public final Attribute FILE              = new Attribute("FILE", this, LiteralType.STRING, "", true);
	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
	public final Attribute SIZE              = new Attribute("SIZE", this, LiteralType.LONG, "", true);

	protected EScanningBeam(final String entityName) {
		super(entityName);
	}

	public static EScanningBeam getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return SCANNING_BEAM_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// Sorts by FILE_ID rather than by the OID.
		return FILE_ID;
	}

}
