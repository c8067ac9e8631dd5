/*
 * Represents one reference string attached to a document. It holds the document oid, the entry oid
 * and the reference text in the inherited attribute store, under attributes from the LPFModel
 * reference entity. Identity rests on the entry oid, and the text form comes from LpfModelUtils.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EDocumentReference;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

public class DocumentReferenceTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = -357884855261021881L;

	/**
	 * This is declared before the handles because their initializers read from it in textual
	 * order.
	 */
	private EDocumentReference document = LPFModel.getInstance().DOCUMENT_REFERENCE;
	
	private final Attribute DOCUMENT_OID = document.DOCUMENT_OID;
	private final Attribute DOCUMENT_REFERENCE_OID = document.DOCUMENT_REFERENCE_OID;
	private final Attribute REFERENCE = document.REFERENCE;
	
	public Long getDocumentOid(){
		return (Long) this.getAttribute(DOCUMENT_OID);
	}
	
	/**
	 * This ties the entry to its parent document and is ignored by equals and hashCode.
	 */
	public void setDocumentOid(Long serviceDocumentOid){
		this.setAttribute(DOCUMENT_OID, serviceDocumentOid);
	}
	
	public Long getDocumentReferenceOid(){
		return (Long) this.getAttribute(DOCUMENT_REFERENCE_OID);
	}
	
	public void setDocumentReferenceOid(Long documentReferenceOid){
		this.setAttribute(DOCUMENT_REFERENCE_OID, documentReferenceOid);
	}
	
	public String getReference(){
		return (String) this.getAttribute(REFERENCE);
	}
	
	public void setReference(String reference){
		this.setAttribute(REFERENCE, reference);
	}

	/**
	 * Identity is the reference oid, not the document oid, so entries of different documents never
	 * compare equal. A null oid makes an entry equal only to itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof DocumentReferenceTO) {
			DocumentReferenceTO ao = (DocumentReferenceTO) o;
			// For example, two entries with reference oid 3L compare equal even if their reference
			// text differs. If the other entry's oid is null, only the same instance matches.
			return ao.getDocumentReferenceOid() == null ? this == ao : ao.getDocumentReferenceOid().equals(getDocumentReferenceOid());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// This is kept in step with equals: the oid's value hash when the oid is set, the identity
		// hash otherwise. Changing the oid after the entry has been hashed moves its bucket.
		return getDocumentReferenceOid() == null ? System.identityHashCode(this) : getDocumentReferenceOid().hashCode();
	}

	@Override
	public String toString() {
		return LpfModelUtils.doSerializeEntity(this);
	}
}
