/*
 * Extends the observation transfer object with a member count, kept in the attribute store under
 * the HST_COMPOSITE_OBSERVATION entity's MEMBERS_NO key, and a list of simple observations held in
 * an ordinary field. Nothing ties the count to the list's size; each setter changes only its own
 * value.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EHstCompositeObservation;

import java.util.List;

public class HstCompositeObservationTO extends HstObservationTO {

	private static final long serialVersionUID = -7530935077346695296L;
	
	private EHstCompositeObservation hstCompositeObservation = (EHstCompositeObservation) EHSTModel.getInstance().HST_COMPOSITE_OBSERVATION;
	private final Attribute MEMBERS_NO = hstCompositeObservation.MEMBERS_NO;
	

	public final Integer getMembersNo() {
		return (Integer) super.getAttribute(MEMBERS_NO);
	}
	public final void setMembersNo(Integer membersNo) {
		super.setAttribute(MEMBERS_NO, membersNo);
	}
	
	protected List<HstSimpleObservationTO> hstSimpleObservationTOList;

	public List<HstSimpleObservationTO> getHstSimpleObservationTOList() {
		return hstSimpleObservationTOList;
	}
	/**
	 * Keeps the caller's list reference as is, so later changes to that list show through here.
	 */
	public void setHstSimpleObservationTOList(List<HstSimpleObservationTO> hstSimpleObservationList) {
		this.hstSimpleObservationTOList = hstSimpleObservationList;
	}

}
