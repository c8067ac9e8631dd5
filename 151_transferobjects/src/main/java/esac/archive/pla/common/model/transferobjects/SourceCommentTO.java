/*
 * Holds one comment on a source as a result bean row. It stores the comment's oid and text and the
 * oid of the source it belongs to, each in the inherited attribute store under a PLAModel
 * Attribute key.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ESourceComment;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class SourceCommentTO extends ResultBeanItem implements Serializable {
	private static final long serialVersionUID = -3452776735516836617L;
	/**
	 * Initialised before the attribute fields that read from it, as instance initialisers run in
	 * textual order.
	 */
	private ESourceComment sourceComment = PLAModel.getInstance().SOURCE_COMMENT;
    private final Attribute COMMENT_OID = sourceComment.COMMENT_OID;
    private final Attribute TEXT_NOTE = sourceComment.TEXT_NOTE;
    /**
     * Keyed by the SOURCE entity's oid rather than by a comment attribute.
     */
    private final Attribute SOURCE_OID = PLAModel.getInstance().SOURCE.SOURCE_OID;

    
    public Long getCommentOid() {
        return (Long) getAttribute(COMMENT_OID);
    }

    public void setCommentOid(Long commentOid) {
        setAttribute(COMMENT_OID, commentOid);
    }   
    
    public String getTextNote() {
        return (String) getAttribute(TEXT_NOTE);
    }

    public void setTextNote(String textNote) {
        setAttribute(TEXT_NOTE, textNote);
    }
    
    public Long getSourceOid() {
        return (Long) getAttribute(SOURCE_OID);
    }

    public void setSourceOid(Long sourceOid) {
        setAttribute(SOURCE_OID, sourceOid);
    }
}
