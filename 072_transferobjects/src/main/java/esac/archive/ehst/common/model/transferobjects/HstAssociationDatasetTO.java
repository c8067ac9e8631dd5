/*
 * Extends the dataset result bean with the association's own OID and member count, both kept in
 * the inherited attribute store. The linked observation is kept as a plain field outside that
 * store, and toString reports only the association OID.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EHstAssociationDataset;

public class HstAssociationDatasetTO extends HstDatasetTO {

	private static final long serialVersionUID = -7530935077346695296L;

	/**
	 * This field must precede the two keys below, because field initialisers run in source order
	 * and those keys read from this entity.
	 */
	private EHstAssociationDataset hstAssociationDataset = (EHstAssociationDataset) EHSTModel.getInstance().HST_ASSOCIATION_DATASET;

	private final Attribute HST_ASSOCIATION_DATASET_OID = hstAssociationDataset.HST_ASSOCIATION_DATASET_OID;
	
	private final Attribute MEMBERS_NO = hstAssociationDataset.MEMBERS_NO;
	
	/**
	 * This is an ordinary reference rather than an attribute, so it is set separately from the
	 * attribute values.
	 */
	private ObservationTO observationTO;
	
	
	public Integer getHstAssociationDatasetOid() {
		return (Integer) super.getAttribute(HST_ASSOCIATION_DATASET_OID);
	}

	public void setHstAssociationDatasetOid(Integer hstAssociationDatasetOid) {
		super.setAttribute(HST_ASSOCIATION_DATASET_OID, hstAssociationDatasetOid);
	}
	
	
	public Integer getMembersNo() {
		return (Integer) super.getAttribute(MEMBERS_NO);
	}

	public void setMembersNo(Integer membersNo) {
		super.setAttribute(MEMBERS_NO, membersNo);
	}



	
	public ObservationTO getObservationTO() {
		return observationTO;
	}

	public void setObservationTO(ObservationTO observationTO) {
		this.observationTO = observationTO;
	}

	
	/**
	 * An OID of 7 prints as "ObservationTO ->  ASSOC_OID = [7]", and a null OID prints "null"
	 * inside the brackets.
	 */
	public String toString(){
		StringBuffer outputStringBuffer = new StringBuffer();
		
		outputStringBuffer.append("ObservationTO ->  ASSOC_OID = [").append(getHstAssociationDatasetOid());
		outputStringBuffer.append("]");
		return outputStringBuffer.toString();
	}

}
