/*
 * Describes the MUST_COM_CATEGORIES entity as one shared object with an INTEGER id and STRING code
 * and name attributes. The private constructor leaves getInstance as the only access. ID is the
 * key, and NAME, not CODE, is the ordering attribute.
 */
package esac.archive.lpf.common.entitymodel.must;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMustCommissioningCategories extends AbstractEntity{

	private static final long serialVersionUID = -8844553122374771028L;

	private static final EMustCommissioningCategories INSTANCE = new EMustCommissioningCategories("MUST_COM_CATEGORIES");
	
	/**
	 * These fields are built after super(entityName) returns, so passing this hands each attribute
	 * an entity whose base part is already set up.
	 */
	public final Attribute ID = new Attribute("ID", this, LiteralType.INTEGER, "", true);
	public final Attribute CODE = new Attribute("CODE", this, LiteralType.STRING, "", true);
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);

	private EMustCommissioningCategories(String entityName) {
		super(entityName);
	}
	
	public static EMustCommissioningCategories getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return ID;
	}
	
	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}
}
