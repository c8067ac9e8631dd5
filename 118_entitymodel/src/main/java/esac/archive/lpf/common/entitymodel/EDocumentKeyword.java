/*
 * Describes the DOCUMENT_KEYWORD entity with three attributes on a shared instance: the LONG
 * primary DOCUMENT_KEYWORD_OID, a LONG DOCUMENT_OID, and a STRING KEYWORD used for ordering.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDocumentKeyword extends AbstractEntity {

	private static final long serialVersionUID = -1540002354353972347L;

	private static final EDocumentKeyword INSTANCE = new EDocumentKeyword("DOCUMENT_KEYWORD");

	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DOCUMENT_KEYWORD_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DOCUMENT_KEYWORD_OID",this,LiteralType.LONG,"",true);
	/**
	 * Carries the same name and type as EDocument's DOCUMENT_OID, but it is a separate Attribute
	 * whose owner is this entity, not EDocument.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DOCUMENT_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DOCUMENT_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute KEYWORD = new esac.archive.absi.interfaces.common.entitymodel.Attribute("KEYWORD",this,LiteralType.STRING,"",true);

	private EDocumentKeyword(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EDocumentKeyword instance.
	 */
	public static EDocumentKeyword getInstance()
	{
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return DOCUMENT_KEYWORD_OID;
	}

	public Attribute getOrderByAttribute() {
		return KEYWORD;
	}
}
