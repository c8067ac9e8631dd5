/*
 * Carries one analysis object record as a result bean item. Most values live in the inherited
 * attribute store, keyed by Attribute handles from the analysis object entity of the LPFModel
 * singleton, and each getter casts the stored value back to its Java type. Three entries under
 * plain string keys hold serialized investigations, authors and day data. Three ordinary list
 * fields hold the same kinds of data as lists, and nothing here converts between the two forms.
 * Equality and hashing rest on the object oid, and toString hands the item to LpfModelUtils.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EAnalysisObject;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AnalysisObjectTO extends ResultBeanItem implements
		Serializable {

	private static final long serialVersionUID = -3961906521141573609L;

	/**
	 * This must stay declared above the Attribute fields. Instance initializers run in textual
	 * order, so if it were moved below them every handle lookup would run against a null reference
	 * and construction would fail with a NullPointerException.
	 */
	private EAnalysisObject analysisObject = LPFModel.getInstance().ANALYSIS_OBJECT;

	/**
	 * Each handle is read once per instance at construction and then serves as the key for its
	 * getter and its setter, so each accessor pair addresses the same stored slot.
	 */
	private final Attribute ANALYSIS_OBJECT_OID = analysisObject.ANALYSIS_OBJECT_OID;
	private final Attribute FILE_ID = analysisObject.FILE_ID;
	private final Attribute REPOSITORY = analysisObject.REPOSITORY;
	private final Attribute DISTRIBUTION_PATH = analysisObject.DISTRIBUTION_PATH;
	private final Attribute OBJ_UUID = analysisObject.OBJ_UUID;
	private final Attribute MAIN_DOY = analysisObject.MAIN_DOY;
	private final Attribute OBJ_TYPE = analysisObject.OBJ_TYPE;
	private final Attribute NAME = analysisObject.NAME;
	private final Attribute ORIGIN = analysisObject.ORIGIN;
	private final Attribute CREATED = analysisObject.CREATED;
	private final Attribute VERSION = analysisObject.VERSION;
	private final Attribute SUBMITTED = analysisObject.SUBMITTED;
	private final Attribute ANALYSIS_DESC = analysisObject.ANALYSIS_DESC;
	private final Attribute QUANTITY = analysisObject.QUANTITY;
	private final Attribute ADD_COMMENTS = analysisObject.ADD_COMMENTS;
	private final Attribute KEYWORDS = analysisObject.KEYWORDS;
	private final Attribute REFERENCE_UUIDS = analysisObject.REFERENCE_UUIDS;
	private final Attribute VALIDATED = analysisObject.VALIDATED;
	private final Attribute VDATE = analysisObject.VDATE;
	private final Attribute PUBLIC_RELEASE_DATE = analysisObject.PUBLIC_RELEASE_DATE;
	private final Attribute FILESIZE = analysisObject.FILESIZE;
	
	/**
	 * These keys are plain strings, not entity attributes. The values stored under them sit in the
	 * same attribute store as the entity columns but are not described by the entity model.
	 */
	private final String SERIALIZED_INVESTIGATIONS = "SERIALIZED_INVESTIGATIONS";
	private final String SERIALIZED_AUTHORS = "SERIALIZED_AUTHORS";
	private final String SERIALIZED_DOYS = "SERIALIZED_DOYS";
	
	/**
	 * These lists are ordinary fields outside the attribute store, so getAttribute never reaches
	 * them; they are only set and read through their own accessors.
	 */
	private List<String> investigations;
	private List<String> authors;
	private List<Date> doys;

	/**
	 * The cast assumes the stored value is a Long. A value of another type under this key throws
	 * ClassCastException here, while a null passes through the cast as null.
	 */
	public Long getAnalysisObjectOid() {
		return (Long) this.getAttribute(ANALYSIS_OBJECT_OID);
	}

	public void setAnalysisObjectOid(Long analysisObjectOid) {
		this.setAttribute(ANALYSIS_OBJECT_OID, analysisObjectOid);
	}

	public String getFileId() {
		return (String) this.getAttribute(FILE_ID);
	}

	public void setFileId(String fileId) {
		this.setAttribute(FILE_ID, fileId);
	}

	public String getRepository() {
		return (String) this.getAttribute(REPOSITORY);
	}

	public void setRepository(String repository) {
		this.setAttribute(REPOSITORY, repository);
	}

	public String getObjUuid() {
		return (String) this.getAttribute(OBJ_UUID);
	}

	public void setObjUuid(String objUuid) {
		this.setAttribute(OBJ_UUID, objUuid);
	}

	public Date getMainDoy() {
		return (Date) this.getAttribute(MAIN_DOY);
	}

	public void setMainDoy(Date mainDoy) {
		this.setAttribute(MAIN_DOY, mainDoy);
	}

	public String getName() {
		return (String) this.getAttribute(NAME);
	}

	public void setName(String name) {
		this.setAttribute(NAME, name);
	}

	public String getOrigin() {
		return (String) this.getAttribute(ORIGIN);
	}

	public void setOrigin(String origin) {
		this.setAttribute(ORIGIN, origin);
	}

	public Date getCreated() {
		return (Date) this.getAttribute(CREATED);
	}

	public void setCreated(Date created) {
		this.setAttribute(CREATED, created);
	}

	public String getVersion() {
		return (String) this.getAttribute(VERSION);
	}

	public void setVersion(String version) {
		this.setAttribute(VERSION, version);
	}

	public Date getSubmitted() {
		return (Date) this.getAttribute(SUBMITTED);
	}

	public void setSubmitted(Date submitted) {
		this.setAttribute(SUBMITTED, submitted);
	}

	public String getAnalysisDesc() {
		return (String) this.getAttribute(ANALYSIS_DESC);
	}

	public void setAnalysisDesc(String analysisDesc) {
		this.setAttribute(ANALYSIS_DESC, analysisDesc);
	}

	public String getQuantity() {
		return (String) this.getAttribute(QUANTITY);
	}

	public void setQuantity(String quantity) {
		this.setAttribute(QUANTITY, quantity);
	}

	public String getAddComments() {
		return (String) this.getAttribute(ADD_COMMENTS);
	}

	public void setAddComments(String additionalComments) {
		this.setAttribute(ADD_COMMENTS, additionalComments);
	}

	public String getKeywords() {
		return (String) this.getAttribute(KEYWORDS);
	}

	public void setKeywords(String keywords) {
		this.setAttribute(KEYWORDS, keywords);
	}

	public String getReferenceUuids() {
		return (String) this.getAttribute(REFERENCE_UUIDS);
	}

	public void setReferenceUuids(String referenceUuids) {
		this.setAttribute(REFERENCE_UUIDS, referenceUuids);
	}

	public Boolean getValidated() {
		return (Boolean) this.getAttribute(VALIDATED);
	}

	public void setValidated(Boolean validated) {
		this.setAttribute(VALIDATED, validated);
	}

	public Date getVdate() {
		return (Date) this.getAttribute(VDATE);
	}

	public void setVdate(Date vdate) {
		this.setAttribute(VDATE, vdate);
	}

	public Date getPublicReleaseDate() {
		return (Date) this.getAttribute(PUBLIC_RELEASE_DATE);
	}

	public void setPublicReleaseDate(Date publicReleaseDate) {
		this.setAttribute(PUBLIC_RELEASE_DATE, publicReleaseDate);
	}

	/**
	 * This reads the OBJ_TYPE slot. The accessor pair keeps the underscore spelling, so JavaBeans
	 * introspection exposes the property as obj_type.
	 */
	public String getObj_type() {
		return (String) this.getAttribute(OBJ_TYPE);
	}

	public void setObj_type(String obj_type) {
		this.setAttribute(OBJ_TYPE, obj_type);
	}

	public String getDistributionPath() {
		return (String) this.getAttribute(DISTRIBUTION_PATH);
	}

	public void setDistributionPath(String distributionPath) {
		this.setAttribute(DISTRIBUTION_PATH, distributionPath);
	}

	public Long getFilesize() {
		return (Long) this.getAttribute(FILESIZE);
	}

	public void setFilesize(Long filesize) {
		this.setAttribute(FILESIZE, filesize);
	}
	
	/**
	 * The value is stored under a string key, so it travels with the other attributes of the
	 * result bean. It is independent of the investigations list field.
	 */
	public String getSerializedInvestigations() {
		return (String) this.getAttribute(SERIALIZED_INVESTIGATIONS);
	}
	
	public void setSerializedInvestigations(String serializedInvestigations) {
		this.setAttribute(SERIALIZED_INVESTIGATIONS, serializedInvestigations);
	}
	
	public String getSerializedAuthors() {
		return (String) this.getAttribute(SERIALIZED_AUTHORS);
	}
	
	public void setSerializedAuthors(String serializedAuthors) {
		this.setAttribute(SERIALIZED_AUTHORS, serializedAuthors);
	}	
	
	public String getSerializedDoys() {
		return (String) this.getAttribute(SERIALIZED_DOYS);
	}
	
	public void setSerializedDoys(String serializedDoys) {
		this.setAttribute(SERIALIZED_DOYS, serializedDoys);
	}

	public List<String> getInvestigations() {
		return investigations;
	}

	/**
	 * The setter keeps the caller's list reference rather than a copy, so later changes the caller
	 * makes to that list show through getInvestigations.
	 */
	public void setInvestigations(List<String> investigations) {
		this.investigations = investigations;
	}

	public List<String> getAuthors() {
		return authors;
	}

	public void setAuthors(List<String> authors) {
		this.authors = authors;
	}

	public List<Date> getDoys() {
		return doys;
	}

	public void setDoys(List<Date> doys) {
		this.doys = doys;
	}

	/**
	 * Identity is the object id alone, so two items with the same id are equal even if every other
	 * attribute differs. An unset id makes an item equal only to itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof AnalysisObjectTO) {
			AnalysisObjectTO ao = (AnalysisObjectTO) o;
			// Long.equals compares values, so two distinct instances that both carry oid 42L are
			// equal. If the other item has 42L and this one has no oid, 42L.equals(null) gives
			// false. Only when the other item's oid is null does the check fall back to reference
			// identity.
			return ao.getAnalysisObjectOid() == null ? this == ao : ao.getAnalysisObjectOid().equals(this.getAnalysisObjectOid());
		}
		return false;
	}

	/**
	 * This mirrors equals. With oid 42L the hash is Long.valueOf(42).hashCode(), which is 42, and
	 * without an oid the identity hash matches identity-only equality. Set the oid before using
	 * the item as a hash key, because setting it later changes the hash and the entry can no
	 * longer be found.
	 */
	@Override
	public int hashCode() {
		return getAnalysisObjectOid() == null ? System.identityHashCode(this) : getAnalysisObjectOid().hashCode();
	}

	@Override
	public String toString() {
		// The text format comes entirely from LpfModelUtils.doSerializeEntity, which each of these
		// transfer objects uses the same way.
		return LpfModelUtils.doSerializeEntity(this);
	}
}
