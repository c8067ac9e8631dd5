/*
 * Describes the AUTHOR entity with just two attributes, the LONG primary AUTHOR_OID and the STRING
 * NAME, on an instance shared through getInstance.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EAuthor extends AbstractEntity {

	private static final long serialVersionUID = 8906068678935139592L;

	private static final EAuthor INSTANCE = new EAuthor("AUTHOR");

	public final esac.archive.absi.interfaces.common.entitymodel.Attribute AUTHOR_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("AUTHOR_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute NAME = new esac.archive.absi.interfaces.common.entitymodel.Attribute("NAME",this,LiteralType.STRING,"",true);

	private EAuthor(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EAuthor instance.
	 */
	public static EAuthor getInstance()
	{
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return AUTHOR_OID;
	}

	/**
	 * Orders by NAME rather than by the OID, so ordering follows a STRING attribute.
	 */
	public Attribute getOrderByAttribute() {
		return NAME;
	}
}
