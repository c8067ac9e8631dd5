/*
 * Describes the DOCUMENT entity as eight Attribute fields on one instance shared through
 * getInstance. The private constructor prevents other instances from being made. DOCUMENT_OID is
 * reported as primary and TITLE as the ordering attribute.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDocument extends AbstractEntity {
	private static final long serialVersionUID = -7340472241604070946L;

	private static final EDocument INSTANCE = new EDocument("DOCUMENT");

	/**
	 * DOCUMENT_OID has the same name and LONG type as the DOCUMENT_OID attributes of
	 * EDocumentKeyword and EDocumentReference. Each of those is a distinct Attribute owned by its
	 * own entity.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DOCUMENT_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DOCUMENT_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute TITLE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("TITLE",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DOC_TYPE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DOC_TYPE",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute FILE_ID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("FILE_ID",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute REPOSITORY = new esac.archive.absi.interfaces.common.entitymodel.Attribute("REPOSITORY",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DISTRIBUTION_PATH = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DISTRIBUTION_PATH",this,LiteralType.STRING,"",true);
	/**
	 * DOY is the only DATE attribute of this entity.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DOY = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DOY",this,LiteralType.DATE,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute FILESIZE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("FILESIZE",this,LiteralType.LONG,"",true);

	private EDocument(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EDocument instance.
	 */
	public static EDocument getInstance()
	{
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return DOCUMENT_OID;
	}

	/**
	 * Ordering uses the STRING TITLE rather than the DATE DOY.
	 */
	public Attribute getOrderByAttribute() {
		return TITLE;
	}
}
