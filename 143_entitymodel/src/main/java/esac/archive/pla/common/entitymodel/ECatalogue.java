/*
 * Describes the CATALOGUE entity as one shared instance whose public Attribute fields name its
 * columns, each typed with a LiteralType and tied back to this entity. Callers reach it through
 * getInstance. The two overrides tell the base class which attribute identifies a row and which
 * one orders results, and here both are CATALOGUE_OID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ECatalogue extends AbstractEntity {

	private static final long serialVersionUID = -4814725629955139407L;
	/**
	 * Built once when the class is initialized, so getInstance never returns null.
	 */
	private static final ECatalogue INSTANCE = new ECatalogue("CATALOGUE");

	public final Attribute CATALOGUE_OID = new Attribute("CATALOGUE_OID", this, LiteralType.LONG, "", true);
	public final Attribute NOTES_DATE = new Attribute("NOTES_DATE", this, LiteralType.DATE, "", true);
	public final Attribute SUP_DATA_DATE = new Attribute("SUP_DATA_DATE", this, LiteralType.DATE, "", true);
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);

	protected ECatalogue(String entityName) {
		super(entityName);
	}

	public static ECatalogue getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return CATALOGUE_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return CATALOGUE_OID;
	}
}
