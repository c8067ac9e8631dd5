/*
 * Describes the ANALYSIS_OBJECT entity as a fixed set of typed Attribute objects, each held in a
 * public final field and built with the entity itself as owner. One instance is created when the
 * class initializes and is handed out by getInstance. The private constructor stops any other
 * instance from being made, so every caller shares the same Attribute objects. The two accessor
 * methods give callers the attribute to use as primary, the LONG ANALYSIS_OBJECT_OID, and the one
 * to order by, the DATE MAIN_DOY.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EAnalysisObject  extends AbstractEntity {

	private static final long serialVersionUID = -1685109203650266758L;

	/**
	 * Built during class initialization, so the first use of EAnalysisObject constructs it; being
	 * static final, it is the only value getInstance ever returns.
	 */
	private static final EAnalysisObject INSTANCE = new EAnalysisObject("ANALYSIS_OBJECT");

	/**
	 * Each Attribute gets its name string, the owning entity through this, its LiteralType, a
	 * string argument and true. These are instance fields, so they are reached through the shared
	 * instance, as in getInstance().ANALYSIS_OBJECT_OID.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute ANALYSIS_OBJECT_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("ANALYSIS_OBJECT_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute OBJ_UUID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("OBJ_UUID",this,LiteralType.STRING,"",true);
	/**
	 * Returned by getOrderByAttribute; it is one of five DATE attributes here, alongside CREATED,
	 * SUBMITTED, VDATE and PUBLIC_RELEASE_DATE.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute MAIN_DOY = new esac.archive.absi.interfaces.common.entitymodel.Attribute("MAIN_DOY",this,LiteralType.DATE,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute OBJ_TYPE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("OBJ_TYPE",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute NAME = new esac.archive.absi.interfaces.common.entitymodel.Attribute("NAME",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute ORIGIN = new esac.archive.absi.interfaces.common.entitymodel.Attribute("ORIGIN",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute CREATED = new esac.archive.absi.interfaces.common.entitymodel.Attribute("CREATED",this,LiteralType.DATE,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute VERSION = new esac.archive.absi.interfaces.common.entitymodel.Attribute("VERSION",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute SUBMITTED = new esac.archive.absi.interfaces.common.entitymodel.Attribute("SUBMITTED",this,LiteralType.DATE,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute ANALYSIS_DESC = new esac.archive.absi.interfaces.common.entitymodel.Attribute("ANALYSIS_DESC",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute QUANTITY = new esac.archive.absi.interfaces.common.entitymodel.Attribute("QUANTITY",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute ADD_COMMENTS = new esac.archive.absi.interfaces.common.entitymodel.Attribute("ADD_COMMENTS",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute KEYWORDS = new esac.archive.absi.interfaces.common.entitymodel.Attribute("KEYWORDS",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute REFERENCE_UUIDS = new esac.archive.absi.interfaces.common.entitymodel.Attribute("REFERENCE_UUIDS",this,LiteralType.STRING,"",true);
	/**
	 * VALIDATED is the only BOOLEAN attribute of this entity.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute VALIDATED = new esac.archive.absi.interfaces.common.entitymodel.Attribute("VALIDATED",this,LiteralType.BOOLEAN,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute VDATE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("VDATE",this,LiteralType.DATE,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute PUBLIC_RELEASE_DATE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("PUBLIC_RELEASE_DATE",this,LiteralType.DATE,"",true);
	/**
	 * FILE_ID, REPOSITORY, DISTRIBUTION_PATH and FILESIZE reuse the names and types of the
	 * matching attributes in EAnalysisPackage, EDocument and EServiceDocument. Each still belongs
	 * to its own entity, because it is built with that entity's this.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute FILE_ID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("FILE_ID",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute REPOSITORY = new esac.archive.absi.interfaces.common.entitymodel.Attribute("REPOSITORY",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DISTRIBUTION_PATH = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DISTRIBUTION_PATH",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute FILESIZE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("FILESIZE",this,LiteralType.LONG,"",true);

	/**
	 * The Attribute fields above are initialized after super(entityName) returns and before this
	 * constructor finishes, in declaration order, so the entity name is passed up before any
	 * attribute receives this.
	 */
	private EAnalysisObject(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EAnalysisObject instance.
	 */
	public static EAnalysisObject getInstance()
	{
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return ANALYSIS_OBJECT_OID;
	}

	public Attribute getOrderByAttribute() {
		return MAIN_DOY;
	}
}
