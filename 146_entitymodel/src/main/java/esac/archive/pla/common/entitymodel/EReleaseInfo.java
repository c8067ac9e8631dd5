/*
 * Describes the RELEASE_INFO entity as one shared instance with a version name, three DATE
 * attributes and an INTEGER AUTH_GROUP_LEVEL. RELEASE_INFO_OID serves as both the key and the sort
 * order.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class EReleaseInfo extends AbstractEntity {

	private static final long serialVersionUID = 9460591196843027L;
	private static final EReleaseInfo INSTANCE = new EReleaseInfo(
			"RELEASE_INFO");

	protected EReleaseInfo(String name) {
		super(name);
	}

	public static EReleaseInfo getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return RELEASE_INFO_OID;
	}

	public final Attribute RELEASE_INFO_OID = new Attribute("RELEASE_INFO_OID",
			this, LiteralType.LONG, "", true);

	public final Attribute VERSION_NAME = new Attribute("VERSION_NAME",
			this, LiteralType.STRING, "", true);
	
	public final Attribute RELEASE_DATE = new Attribute("RELEASE_DATE",
			this, LiteralType.DATE, "", true);
	
	/**
	 * AUTH_GROUP_LEVEL is the only INTEGER here. This class does not check its allowed values;
	 * that rests with whatever reads or writes it.
	 */
	public final Attribute AUTH_GROUP_LEVEL = new Attribute("AUTH_GROUP_LEVEL",
			this, LiteralType.INTEGER, "", true);
	
	public final Attribute NOTES_DATE = new Attribute("NOTES_DATE",
			this, LiteralType.DATE, "", true);
	
	public final Attribute SUP_DATA_DATE = new Attribute("SUP_DATA_DATE",
			this, LiteralType.DATE, "", true);
	
	/**
	 * Sorting by the numeric key rather than by RELEASE_DATE means the listed order follows key
	 * values, not release dates.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return RELEASE_INFO_OID;
	}

}
