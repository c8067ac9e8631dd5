/*
 * Holds one analysis package record as a result bean item. Entity columns are stored in the
 * inherited attribute store under Attribute handles from the LPFModel singleton and read back
 * through typed casts. Two string-keyed entries keep serialized experiment and day data beside the
 * columns. Two list fields hold list forms that nothing here derives from those entries. Identity
 * comes from the package oid, and the text form comes from LpfModelUtils.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EAnalysisPackage;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AnalysisPackageTO extends ResultBeanItem implements
		Serializable {

	private static final long serialVersionUID = -3961906521141573609L;

	/**
	 * This is declared ahead of the handles below because field initializers run top to bottom and
	 * the handles read from it.
	 */
	private EAnalysisPackage analysisPackage = LPFModel.getInstance().ANALYSIS_PACKAGE;

	private final Attribute ANALYSIS_PACKAGE_OID = analysisPackage.ANALYSIS_PACKAGE_OID;
	private final Attribute FILE_ID = analysisPackage.FILE_ID;
	private final Attribute REPOSITORY = analysisPackage.REPOSITORY;
	private final Attribute DISTRIBUTION_PATH = analysisPackage.DISTRIBUTION_PATH;
	private final Attribute TOPIC = analysisPackage.TOPIC;
	private final Attribute FILESIZE = analysisPackage.FILESIZE;

	/**
	 * These string keys live in the same store as the entity columns but are not part of the
	 * entity description.
	 */
	private final String SERIALIZED_EXPERIMENTS = "SERIALIZED_EXPERIMENTS";
	private final String SERIALIZED_DOYS = "SERIALIZED_DOYS";

	/**
	 * These fields sit outside the attribute store, so the serialized entries and these lists
	 * change independently.
	 */
	private List<String> experiments;
	private List<Date> doys;

	/**
	 * The cast expects a Long under this key; a null stays null.
	 */
	public Long getAnalysisPackageOid() {
		return (Long) this.getAttribute(ANALYSIS_PACKAGE_OID);
	}

	public void setAnalysisPackageOid(Long analysisPackageOid) {
		this.setAttribute(ANALYSIS_PACKAGE_OID, analysisPackageOid);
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

	public String getTopic() {
		return (String) this.getAttribute(TOPIC);
	}

	public void setTopic(String topic) {
		this.setAttribute(TOPIC, topic);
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

	public String getSerializedExperiments() {
		return (String) this.getAttribute(SERIALIZED_EXPERIMENTS);
	}

	public void setSerializedExperiments(String serializedExperiments) {
		this.setAttribute(SERIALIZED_EXPERIMENTS, serializedExperiments);
	}

	public String getSerializedDoys() {
		return (String) this.getAttribute(SERIALIZED_DOYS);
	}

	public void setSerializedDoys(String serializedDoys) {
		this.setAttribute(SERIALIZED_DOYS, serializedDoys);
	}

	public List<String> getExperiments() {
		return experiments;
	}

	/**
	 * The setter stores the given reference, so the caller and this item share one list.
	 */
	public void setExperiments(List<String> experiments) {
		this.experiments = experiments;
	}

	public List<Date> getDoys() {
		return doys;
	}

	public void setDoys(List<Date> doys) {
		this.doys = doys;
	}

	/**
	 * Equality and hash use only the package id; while the id is null an item is equal only to
	 * itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof AnalysisPackageTO) {
			AnalysisPackageTO ao = (AnalysisPackageTO) o;
			// The comparison is by Long value, not by reference, so two separately built items
			// with oid 5L are equal. If only this item lacks an oid, 5L.equals(null) yields false.
			return ao.getAnalysisPackageOid() == null ? this == ao : ao.getAnalysisPackageOid().equals(getAnalysisPackageOid());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// This must match equals: an oid gives a value-based hash, and no oid gives the identity
		// hash. Assign the oid before using the item as a hash key.
		return getAnalysisPackageOid() == null ? System.identityHashCode(this) : getAnalysisPackageOid().hashCode();
	}

	@Override
	public String toString() {
		return LpfModelUtils.doSerializeEntity(this);
	}

}
