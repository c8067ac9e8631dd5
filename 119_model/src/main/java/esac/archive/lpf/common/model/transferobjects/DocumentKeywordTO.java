/*
 * Represents one keyword attached to a document. It keeps the parent document oid, the entry's own
 * oid and the keyword text in the inherited attribute store, under attributes from the LPFModel
 * keyword entity. Equality and hashing follow the entry oid, and toString delegates to
 * LpfModelUtils.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EDocumentKeyword;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

public class DocumentKeywordTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = -6420620535712629654L;

	/**
	 * This must precede the handles, whose initializers read from it.
	 */
	private EDocumentKeyword document = LPFModel.getInstance().DOCUMENT_KEYWORD;
	
	private final Attribute DOCUMENT_OID = document.DOCUMENT_OID;
	private final Attribute DOCUMENT_KEYWORD_OID = document.DOCUMENT_KEYWORD_OID;
	private final Attribute KEYWORD = document.KEYWORD;
	
	public Long getDocumentOid(){
		return (Long) this.getAttribute(DOCUMENT_OID);
	}
	
	/**
	 * This links the entry to its document. The value takes no part in equals or hashCode.
	 */
	public void setDocumentOid(Long serviceDocumentOid){
		this.setAttribute(DOCUMENT_OID, serviceDocumentOid);
	}
	
	public Long getDocumentKeywordOid(){
		return (Long) this.getAttribute(DOCUMENT_KEYWORD_OID);
	}
	
	public void setDocumentKeywordOid(Long documentKeywordOid){
		this.setAttribute(DOCUMENT_KEYWORD_OID, documentKeywordOid);
	}
	
	public String getKeyword(){
		return (String) this.getAttribute(KEYWORD);
	}
	
	public void setKeyword(String keyword){
		this.setAttribute(KEYWORD, keyword);
	}

	/**
	 * Identity is the keyword oid only: two entries for the same document and keyword text with
	 * different oids are unequal. A null oid makes an entry equal only to itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof DocumentKeywordTO) {
			DocumentKeywordTO ao = (DocumentKeywordTO) o;
			// For example, oids 9L and 9L give true whatever the keyword text. An oid of 9L on the
			// other item against a null oid on this one gives false.
			return ao.getDocumentKeywordOid() == null ? this == ao : ao.getDocumentKeywordOid().equals(getDocumentKeywordOid());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Without an oid the identity hash is used, in step with equals. Assign the oid before
		// using the entry as a hash key, or its hash will shift.
		return getDocumentKeywordOid() == null ? System.identityHashCode(this) : getDocumentKeywordOid().hashCode();
	}

	@Override
	public String toString() {
		return LpfModelUtils.doSerializeEntity(this);
	}
}
