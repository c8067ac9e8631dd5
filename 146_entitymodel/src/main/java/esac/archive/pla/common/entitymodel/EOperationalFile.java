/*
 * Describes the OPERATIONAL_FILE entity as one shared instance listing a file's identifier, stored
 * name, distribution path and size. Its time span is given twice: as LONG values with unit Seconds
 * and as DATE values tagged UTC. Rows are keyed by OPERATIONAL_FILE_OID and sorted by FILE_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class EOperationalFile extends AbstractEntity {

	private static final long serialVersionUID = 80457896806759889L;
	private static final EOperationalFile INSTANCE = new EOperationalFile(
			"OPERATIONAL_FILE");

	protected EOperationalFile(String name) {
		super(name);
	}

	public static EOperationalFile getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return OPERATIONAL_FILE_OID;
	}

	public final Attribute OPERATIONAL_FILE_OID = new Attribute(
			"OPERATIONAL_FILE_OID", this, LiteralType.LONG, "", true);

	public final Attribute FILE_ID = new Attribute("FILE_ID",
			this, LiteralType.STRING, "", true);
	
	public final Attribute FILE = new Attribute("FILE",
			this, LiteralType.STRING, "", true);
	
	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH",
			this, LiteralType.STRING, "", true);	
	
	public final Attribute SIZE = new Attribute("SIZE",
			this, LiteralType.LONG, "", true);
	
	/**
	 * Nothing in this class links START_TIME and END_TIME to the UTC pair below, so any
	 * consistency between the two pairs rests with the code that fills them.
	 */
	public final Attribute START_TIME = new Attribute("START_TIME",
			this, LiteralType.LONG, "Seconds", true);;

	public final Attribute END_TIME = new Attribute("END_TIME",
			this, LiteralType.LONG, "Seconds", true);
	
	public final Attribute START_TIME_UTC = new Attribute("START_TIME_UTC",
			this, LiteralType.DATE, "UTC", true);;

	public final Attribute END_TIME_UTC = new Attribute("END_TIME_UTC",
			this, LiteralType.DATE, "UTC", true);	
	
	@Override
	public Attribute getOrderByAttribute() {
		return FILE_ID;
	}

}
