/*
 * Describes the EXPERIMENT entity with four attributes on a shared instance: the LONG primary
 * EXPERIMENT_OID and the STRING attributes EXPERIMENT_ID, TITLE and COLOR_CODE.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EExperiment  extends AbstractEntity {
	private static final long serialVersionUID = 3589204620542741976L;

	private static final EExperiment INSTANCE = new EExperiment("EXPERIMENT");

	public final esac.archive.absi.interfaces.common.entitymodel.Attribute EXPERIMENT_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("EXPERIMENT_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute EXPERIMENT_ID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("EXPERIMENT_ID",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute TITLE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("TITLE",this,LiteralType.STRING,"",true);
	/**
	 * COLOR_CODE is a STRING attribute; its format is not checked by this class.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute COLOR_CODE = new esac.archive.absi.interfaces.common.entitymodel.Attribute("COLOR_CODE",this,LiteralType.STRING,"",true);
	private EExperiment(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EExperiment instance.
	 */
	public static EExperiment getInstance()
	{
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return EXPERIMENT_OID;
	}

	/**
	 * Orders by the STRING EXPERIMENT_ID, not by TITLE or by the numeric OID.
	 */
	public Attribute getOrderByAttribute() {
		return EXPERIMENT_ID;
	}
}
