/*
 * Singleton definition of PIS with a LONG key and STRING contact columns. The framework reads
 * getPrimaryAttribute for identity and getOrderByAttribute to sort by PI_ID rather than by the
 * key.
 */
package esac.archive.isda.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity for the PIS table: the principal investigators of the proposals.
 */
public class EPis extends AbstractEntity {

	private static final long serialVersionUID = 4222768775966312870L;

	private static final EPis INSTANCE = new EPis("PIS");

	public final Attribute PI_OID = new Attribute("PI_OID", this, LiteralType.LONG, true);
	public final Attribute PI_ID = new Attribute("PI_ID", this, LiteralType.STRING);
	public final Attribute PI_NAME = new Attribute("PI_NAME", this, LiteralType.STRING);
	public final Attribute PI_ADDRESS = new Attribute("PI_ADDRESS", this, LiteralType.STRING);
	public final Attribute PI_FAX = new Attribute("PI_FAX", this, LiteralType.STRING);
	public final Attribute PI_PHONE = new Attribute("PI_PHONE", this, LiteralType.STRING);
	public final Attribute PI_EMAIL = new Attribute("PI_EMAIL", this, LiteralType.STRING);
	/**
	 * The field is spelled PI_COUTRY, while the name string carried by the Attribute is
	 * "PI_COUNTRY". Java code must use the field spelling, and the Attribute itself holds the name
	 * string.
	 */
	public final Attribute PI_COUTRY = new Attribute("PI_COUNTRY", this, LiteralType.STRING);

	protected EPis(String entityName) {
		super(entityName);
	}

	public static EPis getInstance() {
		return EPis.INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PI_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return PI_ID;
	}
}
