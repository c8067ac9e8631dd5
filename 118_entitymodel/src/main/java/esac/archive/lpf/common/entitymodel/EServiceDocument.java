/*
 * Describes the SERVICE_DOCUMENT entity as seven Attribute fields on one instance shared through
 * getInstance. The private constructor keeps a second instance from existing. SERVICE_DOCUMENT_OID
 * is reported as primary, and the DATE DOY is reported for ordering.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EServiceDocument  extends AbstractEntity {

	private static final long serialVersionUID = -8180711841162904259L;


	private static final EServiceDocument INSTANCE = new EServiceDocument("SERVICE_DOCUMENT");

	public final esac.archive.absi.interfaces.common.entitymodel.Attribute SERVICE_DOCUMENT_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("SERVICE_DOCUMENT_OID",this,LiteralType.LONG,"",true);
	/**
	 * DOY is the only DATE attribute here, and it is the one getOrderByAttribute returns.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DOY = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DOY",this,LiteralType.DATE,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute NAME = new esac.archive.absi.interfaces.common.entitymodel.Attribute("NAME",this,LiteralType.STRING,"",true);
	/**
	 * FILE_ID, REPOSITORY, DISTRIBUTION_PATH and FILESIZE repeat the names and types used in
	 * EDocument and EAnalysisPackage. Each is still owned by this entity, because it is built with
	 * this.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute FILE_ID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("FILE_ID",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute REPOSITORY = new esac.archive.absi.interfaces.common.entitymodel.Attribute("REPOSITORY",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DISTRIBUTION_PATH = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DISTRIBUTION_PATH",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute FILESIZE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("FILESIZE",this,LiteralType.LONG,"",true);
	
	private EServiceDocument(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EServiceDocument instance.
	 */
	public static EServiceDocument getInstance()
	{
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return SERVICE_DOCUMENT_OID;
	}

	/**
	 * Unlike EDocument, which orders by TITLE, this entity orders by the DATE DOY.
	 */
	public Attribute getOrderByAttribute() {
		return DOY;
	}
}
