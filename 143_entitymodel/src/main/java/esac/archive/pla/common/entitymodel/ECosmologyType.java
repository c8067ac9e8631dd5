/*
 * Describes the COSMOLOGY_TYPE entity as one shared instance with an id attribute and a NAME
 * attribute. getPrimaryAttribute reports the id for identifying rows, while getOrderByAttribute
 * reports NAME, so listings sort by name rather than by id.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ECosmologyType extends AbstractEntity {

	private static final long serialVersionUID = -8072342969672391695L;
	private static final ECosmologyType INSTANCE = new ECosmologyType("COSMOLOGY_TYPE");

	public final Attribute COSMOLOGY_TYPE_OID;
	public final Attribute NAME;

	protected ECosmologyType(String entityName) {
		super(entityName);
		COSMOLOGY_TYPE_OID = new Attribute("COSMOLOGY_TYPE_OID", this, LiteralType.LONG, "", true);
		NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
	}

	/**
	 * Returns only the instance built at class initialization; objects made through the protected
	 * constructor are never returned here.
	 */
	public static ECosmologyType getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return COSMOLOGY_TYPE_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}
}
