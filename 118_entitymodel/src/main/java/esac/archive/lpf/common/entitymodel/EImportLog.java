/*
 * Describes the IMPORT_LOG entity as nine Attribute fields on one instance shared through
 * getInstance. A private constructor allows no other instance. The LONG IMPORT_LOG_OID serves as
 * both the primary attribute and the ordering attribute.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EImportLog  extends AbstractEntity {

	private static final long serialVersionUID = 9460591196843027L;

	private static final EImportLog INSTANCE = new EImportLog("IMPORT_LOG");

	/**
	 * The IMPORT_LOG_OID attributes of EIngestLog and EIngestQueue use this same name and LONG
	 * type.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute IMPORT_LOG_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("IMPORT_LOG_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute FILE_NAME = new esac.archive.absi.interfaces.common.entitymodel.Attribute("FILE_NAME",this,LiteralType.STRING,"",true);
	/**
	 * Named FILE_SIZE with an underscore, whereas EAnalysisObject, EAnalysisPackage, EDocument and
	 * EServiceDocument use FILESIZE; code matching attributes by name must use each entity's own
	 * spelling.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute FILE_SIZE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("FILE_SIZE",this,LiteralType.LONG,"",true);
	/**
	 * REPOSITORY_PATH is a separate name from the REPOSITORY attribute that the document-like
	 * entities use.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute REPOSITORY_PATH = new esac.archive.absi.interfaces.common.entitymodel.Attribute("REPOSITORY_PATH",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DISTRIBUTION_PATH = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DISTRIBUTION_PATH",this,LiteralType.STRING,"",true);
	/**
	 * DATE_IMPORT_STARTED and DATE_IMPORT_FINISHED are two DATE attributes. Nothing in this class
	 * checks their order.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DATE_IMPORT_STARTED = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DATE_IMPORT_STARTED",this,LiteralType.DATE,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DATE_IMPORT_FINISHED = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DATE_IMPORT_FINISHED",this,LiteralType.DATE,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DATA_TYPE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DATA_TYPE",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute STATUS = new esac.archive.absi.interfaces.common.entitymodel.Attribute("STATUS",this,LiteralType.STRING,"",true);
	
	private EImportLog(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EImportLog instance.
	 */
	public static EImportLog getInstance()
	{
		return INSTANCE;
	}

	
	public Attribute getPrimaryAttribute() {
		return IMPORT_LOG_OID;
	}

	/**
	 * Returns the same attribute as getPrimaryAttribute, so ordering follows the LONG
	 * IMPORT_LOG_OID.
	 */
	public Attribute getOrderByAttribute() {
		return IMPORT_LOG_OID;
	}
}
