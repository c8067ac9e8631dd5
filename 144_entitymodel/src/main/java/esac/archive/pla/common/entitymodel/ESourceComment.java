/*
 * Describes the SOURCE_COMMENT entity as one shared object with a numeric key and a string note.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESourceComment extends AbstractEntity {
	
	private static final long serialVersionUID = -5600144023305326739L;
	
	private static final ESourceComment INSTANCE = new ESourceComment("SOURCE_COMMENT");
	
	public final Attribute COMMENT_OID = new Attribute("COMMENT_OID", this, LiteralType.LONG, true);
	public final Attribute TEXT_NOTE = new Attribute("TEXT_NOTE", this, LiteralType.STRING, true);
		
	protected ESourceComment(String entityName) {
		super(entityName);
	}
	
    public static ESourceComment getInstance() {		
        return INSTANCE;
    }
	
	@Override
	public Attribute getPrimaryAttribute() {
		return COMMENT_OID;
	}

	/**
	 * Ordering reuses the primary key COMMENT_OID, so comments sort by key rather than by
	 * TEXT_NOTE. Among these entities it is the only one whose order attribute and primary
	 * attribute are the same object.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return COMMENT_OID;
	}

}
