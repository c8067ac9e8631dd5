/*
 * Describes the REFERENCE entity as one eagerly built shared instance with two STRING attributes,
 * KEY and DESCRIPTION. The private constructor allows no other instance.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EReference extends AbstractEntity {

	private static final long serialVersionUID = 5938693968540242097L;
	
	private static final EReference INSTANCE = new EReference("REFERENCE");

	public final Attribute KEY = new Attribute("KEY", this, LiteralType.STRING, "", true);
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING, "", true);

	private EReference(String entityName) {
		super(entityName);
	}

	public static EReference getInstance() {
		return INSTANCE;
	}

	/**
	 * Unlike most entities here, there is no OID attribute. The STRING KEY serves as both the
	 * primary attribute and the ordering attribute.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return KEY;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return KEY;
	}

}
