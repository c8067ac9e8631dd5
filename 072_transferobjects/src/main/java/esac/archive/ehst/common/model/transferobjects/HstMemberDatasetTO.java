/*
 * Adds a member-dataset OID to the inherited dataset properties, stored in the same attribute
 * store, and toString prints only that OID.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EHstMemberDataset;

public class HstMemberDatasetTO extends HstDatasetTO {

	private static final long serialVersionUID = -7530935077346695296L;

	private EHstMemberDataset hstMemberDataset = (EHstMemberDataset) EHSTModel.getInstance().HST_MEMBER_DATASET;

	private final Attribute HST_MEMBER_DATASET_OID = hstMemberDataset.HST_MEMBER_DATASET_OID;
	
	
	/**
	 * The constructor does nothing beyond the field initialisers, which set up the entity and its
	 * OID key before any setter can run.
	 */
	public  HstMemberDatasetTO(){
		
	}
	
	
	public Integer getHstMemberDatasetOid() {
		return (Integer) super.getAttribute(HST_MEMBER_DATASET_OID);
	}

	public void setHstMemberDatasetOid(Integer hstMemberDatasetOid) {
		super.setAttribute(HST_MEMBER_DATASET_OID, hstMemberDatasetOid);
	}

	

	
	/**
	 * An OID of 12 prints as "getHstMemberDatasetOid() = [12]".
	 */
	public String toString(){
		StringBuffer outputStringBuffer = new StringBuffer();
		
		outputStringBuffer.append("getHstMemberDatasetOid() = [").append(getHstMemberDatasetOid());
		outputStringBuffer.append("]");
		return outputStringBuffer.toString();
	}

}
