/*
 * Describes the ANALYSIS_PACKAGE entity as six Attribute fields on one instance shared through
 * getInstance. A private constructor keeps a second instance from being created.
 * ANALYSIS_PACKAGE_OID is the attribute reported as primary, and FILE_ID is the one reported for
 * ordering.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EAnalysisPackage  extends AbstractEntity {

	private static final long serialVersionUID = -1685109203650266758L;

	private static final EAnalysisPackage INSTANCE = new EAnalysisPackage("ANALYSIS_PACKAGE");

	public final esac.archive.absi.interfaces.common.entitymodel.Attribute ANALYSIS_PACKAGE_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("ANALYSIS_PACKAGE_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute FILE_ID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("FILE_ID",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute REPOSITORY = new esac.archive.absi.interfaces.common.entitymodel.Attribute("REPOSITORY",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DISTRIBUTION_PATH = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DISTRIBUTION_PATH",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute FILESIZE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("FILESIZE",this,LiteralType.LONG,"",true);
	/**
	 * TOPIC is the one attribute here that has no counterpart among EAnalysisObject's file
	 * attributes (FILE_ID, REPOSITORY, DISTRIBUTION_PATH, FILESIZE).
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute TOPIC = new esac.archive.absi.interfaces.common.entitymodel.Attribute("TOPIC",this,LiteralType.STRING,"",true);
	
	private EAnalysisPackage(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EAnalysisPackage instance.
	 */
	public static EAnalysisPackage getInstance()
	{
		return INSTANCE;
	}

	
	public Attribute getPrimaryAttribute() {
		return ANALYSIS_PACKAGE_OID;
	}

	/**
	 * Unlike EAnalysisObject, which orders by a DATE, this entity orders by the STRING FILE_ID.
	 */
	public Attribute getOrderByAttribute() {
		return FILE_ID;
	}
}
