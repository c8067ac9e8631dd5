/*
 * Describes the DOCUMENT_REFERENCE entity with three attributes on a shared instance: the LONG
 * primary DOCUMENT_REFERENCE_OID, a LONG DOCUMENT_OID, and a STRING REFERENCE that
 * getOrderByAttribute returns.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDocumentReference    extends AbstractEntity {

	private static final long serialVersionUID = -1540002354353972347L;

	private static final EDocumentReference INSTANCE = new EDocumentReference("DOCUMENT_REFERENCE");

	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DOCUMENT_REFERENCE_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DOCUMENT_REFERENCE_OID",this,LiteralType.LONG,"",true);
	/**
	 * Same name and LONG type as EDocument's DOCUMENT_OID. Matching values across the two entities
	 * is left to callers.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DOCUMENT_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DOCUMENT_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute REFERENCE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("REFERENCE",this,LiteralType.STRING,"",true);

	private EDocumentReference(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EDocumentReference instance.
	 */
	public static EDocumentReference getInstance()
	{
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return DOCUMENT_REFERENCE_OID;
	}

	public Attribute getOrderByAttribute() {
		return REFERENCE;
	}
}
