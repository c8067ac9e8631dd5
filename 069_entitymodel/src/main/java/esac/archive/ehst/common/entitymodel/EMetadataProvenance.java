/*
 * Holds the one METADATA_PROVENANCE entity object, reached through getInstance, whose single
 * string attribute is both its primary attribute and the attribute used for ordering.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EMetadataProvenance extends AbstractEntity  {

	
	private static final long serialVersionUID = -3667551031127342840L;
	
	private static final EMetadataProvenance INSTANCE = new EMetadataProvenance("METADATA_PROVENANCE");
	
	private EMetadataProvenance(String entityName) {
		super(entityName);
	}
	
	public static EMetadataProvenance getInstance() {
		return INSTANCE;
	}

	/**
	 * Field initializers run after super(entityName), so this attribute is bound to the entity
	 * once the superclass part is built.
	 */
	public final Attribute METADATA_PROVENANCE = new Attribute("METADATA_PROVENANCE", this, LiteralType.STRING, "", true);  
	
	public Attribute getPrimaryAttribute() { return METADATA_PROVENANCE; }  
	
	public Attribute getOrderByAttribute() { return METADATA_PROVENANCE; }
	
}
