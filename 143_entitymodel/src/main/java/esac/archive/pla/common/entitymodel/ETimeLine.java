/*
 * Describes the TIMELINE entity as one shared AbstractEntity built at class initialisation and
 * returned by getInstance(), with six columns from a LONG TIMELINE_OID to a STRING TYPE. Unlike
 * the other timeline entities, both key and ordering use the STRING TIMELINE_ID rather than the
 * LONG TIMELINE_OID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ETimeLine extends AbstractEntity {
	private static final long serialVersionUID = 2755865348840744979L;
	
	private static final ETimeLine INSTANCE = new ETimeLine("TIMELINE");
	
	public final Attribute TIMELINE_OID = new Attribute("TIMELINE_OID", this, LiteralType.LONG, "", true);
	
	/**
	 * TIMELINE_ID and FILE are the only attributes here built with the last constructor flag
	 * false.
	 */
	public final Attribute TIMELINE_ID = new Attribute("TIMELINE_ID", this, LiteralType.STRING, "", false);
	
	public final Attribute FILE = new Attribute("FILE", this, LiteralType.STRING, "", false);
	
	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
	
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG, "", true);
	
	public final Attribute TYPE = new Attribute("TYPE", this, LiteralType.STRING, "", true);
	
	
	protected ETimeLine(String entityName) {
		super(entityName);
	}
	
	public static ETimeLine getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return TIMELINE_ID;
	}
	
	@Override
	public Attribute getOrderByAttribute() {
		return TIMELINE_ID;
	}

}
