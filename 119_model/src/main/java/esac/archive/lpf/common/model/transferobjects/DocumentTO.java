/*
 * Holds one document record as a result bean item. The entity columns, including title, type, size
 * and day, are stored in the inherited attribute store under attributes from the LPFModel document
 * entity and cast back on read. Three string-keyed entries carry serialized authors, references
 * and keywords beside them. Three list fields hold list forms kept apart from the store, and
 * nothing here converts one form into the other. Identity follows the document oid, and toString
 * delegates to LpfModelUtils.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EDocument;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DocumentTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = -4822868608673803723L;

	/**
	 * This must stay above the Attribute fields, whose initializers read from it.
	 */
	private EDocument document = LPFModel.getInstance().DOCUMENT;
	
	private final Attribute DOCUMENT_OID = document.DOCUMENT_OID;
	private final Attribute FILE_ID = document.FILE_ID;
	private final Attribute REPOSITORY = document.REPOSITORY;
	private final Attribute DISTRIBUTION_PATH = document.DISTRIBUTION_PATH;
	private final Attribute TITLE = document.TITLE;
	private final Attribute DOC_TYPE = document.DOC_TYPE;
	private final Attribute FILESIZE = document.FILESIZE;
	private final Attribute DOY = document.DOY;
	
	/**
	 * These keys are plain strings outside the entity description, stored alongside the entity
	 * columns in the same attribute store.
	 */
	private final String SERIALIZED_REFERENCES = "SERIALIZED_REFERENCES";
	private final String SERIALIZED_AUTHORS = "SERIALIZED_AUTHORS";
	private final String SERIALIZED_KEYWORDS = "SERIALIZED_KEYWORDS";
	
	/**
	 * These are plain fields, not attribute entries, so they are not seen through getAttribute.
	 */
	private List<String> authors;
	private List<String> keywords;
	private List<String> references;
	
	public Long getDocumentOid(){
		return (Long) this.getAttribute(DOCUMENT_OID);
	}
	
	public void setDocumentOid(Long serviceDocumentOid){
		this.setAttribute(DOCUMENT_OID, serviceDocumentOid);
	}
	
	public String getFileId(){
		return (String) this.getAttribute(FILE_ID);
	}
	
	public void setFileId(String fileId){
		this.setAttribute(FILE_ID, fileId);
	}
	
	public String getRepository(){
		return (String) this.getAttribute(REPOSITORY);
	}
	
	public void setRepository(String repository){
		this.setAttribute(REPOSITORY, repository);
	}

	public String getTitle(){
		return (String) this.getAttribute(TITLE);
	}
	
	public void setTitle(String title){
		this.setAttribute(TITLE, title);
	}

	public String getDocType(){
		return (String) this.getAttribute(DOC_TYPE);
	}
	
	public void setDocType(String docType){
		this.setAttribute(DOC_TYPE, docType);
	}

	public String getDistributionPath(){
		return (String) this.getAttribute(DISTRIBUTION_PATH);
	}
	
	public void setDistributionPath(String distributionPath){
		this.setAttribute(DISTRIBUTION_PATH, distributionPath);
	}

	public Long getFilesize(){
		return (Long) this.getAttribute(FILESIZE);
	}
	
	public void setFilesize(Long filesize){
		this.setAttribute(FILESIZE, filesize);
	}
	
	/**
	 * The cast assumes a java.util.Date is stored under the DOY attribute; any other type fails
	 * here with ClassCastException.
	 */
	public Date getDoy(){
		return (Date) this.getAttribute(DOY);
	}
	
	public void setDoy(Date doy){
		this.setAttribute(DOY, doy);
	}
	
	public String getSerializedAuthors() {
		return (String) this.getAttribute(SERIALIZED_AUTHORS);
	}
	
	public void setSerializedAuthors(String serializedAuthors) {
		this.setAttribute(SERIALIZED_AUTHORS, serializedAuthors);
	}
	
	public String getSerializedReferences() {
		return (String) this.getAttribute(SERIALIZED_REFERENCES);
	}
	
	public void setSerializedReferences(String serializedReferences) {
		this.setAttribute(SERIALIZED_REFERENCES, serializedReferences);
	}
	
	public String getSerializedKeywords() {
		return (String) this.getAttribute(SERIALIZED_KEYWORDS);
	}
	
	public void setSerializedKeywords(String serializedKeywords) {
		this.setAttribute(SERIALIZED_KEYWORDS, serializedKeywords);
	}

	public List<String> getAuthors() {
		return authors;
	}

	/**
	 * The setter keeps the caller's list itself, so later edits to that list are visible through
	 * getAuthors.
	 */
	public void setAuthors(List<String> authors) {
		this.authors = authors;
	}

	public List<String> getKeywords() {
		return keywords;
	}

	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}

	public List<String> getReferences() {
		return references;
	}

	public void setReferences(List<String> references) {
		this.references = references;
	}

	/**
	 * Equality and hash use only the document oid; without one a document is equal only to
	 * itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof DocumentTO) {
			DocumentTO ao = (DocumentTO) o;
			// Two documents with oid 12L are equal whatever their titles or types. A document with
			// oid 12L compared with this one while this one has no oid gives 12L.equals(null),
			// which is false.
			return ao.getDocumentOid() == null ? this == ao : ao.getDocumentOid().equals(getDocumentOid());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash follows equals: the oid's value hash when the oid is present, the identity hash
		// otherwise. Set the oid before using the document as a hash key.
		return getDocumentOid() == null ? System.identityHashCode(this) : getDocumentOid().hashCode();
	}

	@Override
	public String toString() {
		return LpfModelUtils.doSerializeEntity(this);
	}
}
