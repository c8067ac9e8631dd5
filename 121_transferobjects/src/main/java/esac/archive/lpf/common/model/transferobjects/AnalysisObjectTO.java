/*
 * Holds one analysis-object record as a result-bean item. Each typed getter and setter maps onto
 * the inherited attribute store, keyed by the Attribute constants taken from the shared LPF model
 * entity. Four more values sit in that same store under plain string keys for serialized text
 * forms, while four Java lists hold parsed collections outside the store, and nothing here keeps
 * the two forms in step. Equality and hashing come from the object OID alone, falling back to
 * instance identity while it is unset, and toString hands the whole item to
 * LpfModelUtils.doSerializeEntity.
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

/**
 * Typed values live in the superclass attribute store rather than in fields of this class, so each
 * getter casts whatever was stored under its key; a value of another type placed there through the
 * superclass methods would fail at that cast with ClassCastException.
 */
public class AnalysisObjectTO extends ResultBeanItem implements Serializable {
    private static final long serialVersionUID = -3961906521141573609L;

    /**
     * Must stay declared above the Attribute fields: instance initializers run in textual order,
     * so moving it below them would make every one of those initializers dereference null while
     * the object is being constructed.
     */
    private EAnalysisObject analysisObject = LPFModel.getInstance().ANALYSIS_OBJECT;

    /**
     * Each key is read from the model entity once per instance and held as final, so a getter and
     * its setter for the same column always use the same Attribute object.
     */
    private final Attribute ANALYSIS_OBJECT_OID    = analysisObject.ANALYSIS_OBJECT_OID;
    private final Attribute FILE_ID                = analysisObject.FILE_ID;
    private final Attribute REPOSITORY             = analysisObject.REPOSITORY;
    private final Attribute DISTRIBUTION_PATH      = analysisObject.DISTRIBUTION_PATH;
    private final Attribute OBJ_UUID               = analysisObject.OBJ_UUID;
    private final Attribute MAIN_DOY               = analysisObject.MAIN_DOY;
    private final Attribute OBJ_TYPE               = analysisObject.OBJ_TYPE;
    private final Attribute NAME                   = analysisObject.NAME;
    private final Attribute ORIGIN                 = analysisObject.ORIGIN;
    private final Attribute CREATED                = analysisObject.CREATED;
    private final Attribute VERSION                = analysisObject.VERSION;
    private final Attribute SUBMITTED              = analysisObject.SUBMITTED;
    private final Attribute ANALYSIS_DESC          = analysisObject.ANALYSIS_DESC;
    private final Attribute QUANTITY               = analysisObject.QUANTITY;
    private final Attribute ADD_COMMENTS           = analysisObject.ADD_COMMENTS;
    private final Attribute KEYWORDS               = analysisObject.KEYWORDS;
    private final Attribute REFERENCE_UUIDS        = analysisObject.REFERENCE_UUIDS;
    private final Attribute VALIDATED              = analysisObject.VALIDATED;
    private final Attribute VDATE                  = analysisObject.VDATE;
    private final Attribute PUBLIC_RELEASE_DATE    = analysisObject.PUBLIC_RELEASE_DATE;
    private final Attribute FILESIZE               = analysisObject.FILESIZE;

    /** Special columns that are not mapped directly into an object database column. */
    private final String SERIALIZED_INVESTIGATIONS = "SERIALIZED_INVESTIGATIONS";
    /**
     * These keys go through the String-keyed form of getAttribute and setAttribute rather than an
     * Attribute constant, so the compiler cannot catch a getter and setter whose literals differ.
     */
    private final String SERIALIZED_AUTHORS        = "SERIALIZED_AUTHORS";
    private final String SERIALIZED_DOYS           = "SERIALIZED_DOYS";
    private final String SERIALIZED_CONFIGURATIONS = "SERIALIZED_CONFIGURATIONS";

    /**
     * Parsed list forms are ordinary fields, not entries in the attribute store, so setting a list
     * leaves its SERIALIZED_ string unchanged and setting the string leaves the list unchanged.
     */
    private List<String> investigations;
    private List<String> authors;
    private List<Date> doys;
    private List<String> configurations;

    // -------------------------- ATTRIBUTES -----------------------------------------------------

    public Long getAnalysisObjectOid() {
        // A null result here is what equals and hashCode treat as an item with no OID yet.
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

    public String getSerializedConfigurations() {
        return (String) this.getAttribute(SERIALIZED_CONFIGURATIONS);
    }

    public void setSerializedConfigurations(String serializedConfigurations) {
        this.setAttribute(SERIALIZED_CONFIGURATIONS, serializedConfigurations);
    }

    /**
     * Returns the held reference itself, so changes the caller makes to the returned list show up
     * in this object; the other list getters below behave the same way.
     */
    public List<String> getInvestigations() {
        return investigations;
    }

    /**
     * Stores the caller's list reference as given, including null, without copying it; the other
     * list setters below do the same.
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

    public List<String> getConfigurations() {
        return configurations;
    }

    public void setConfigurations(List<String> configurations) {
        this.configurations = configurations;
    }

    // ========================== OVERRIDE METHODS =================================================

    @Override
    public boolean equals(Object o) {
        if (o == null) { return false; }

        // instanceof also accepts subclasses, so a subclass instance carrying the same OID
        // compares equal to this one.
        if (o instanceof AnalysisObjectTO) {
            // Example: two items both carrying OID 42L are equal whatever their other attributes
            // hold; if only this item has an OID, the other's is null and the this == ao check
            // gives false, and if only the other has one, Long.equals(null) gives false.
            AnalysisObjectTO ao = (AnalysisObjectTO) o;
            // An object whose OID is not set yet is only equal to itself.
            return ao.getAnalysisObjectOid() == null ? this == ao
                    : ao.getAnalysisObjectOid().equals(this.getAnalysisObjectOid());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // While the OID is unset the identity hash is used, so set the OID before putting the
        // object in a hash set or map key.
        Long oid = getAnalysisObjectOid();
        // With OID 42L this yields Long.hashCode, which is 42, the same value every item equal to
        // it returns.
        return oid == null ? System.identityHashCode(this) : oid.hashCode();
    }

    @Override
    public String toString() {
        // The text form, and so any log or debug output of this item, is whatever
        // LpfModelUtils.doSerializeEntity builds from it.
        return LpfModelUtils.doSerializeEntity(this);
    }

}
