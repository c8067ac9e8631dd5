/*
 * Adds to the observation transfer object the id of its composite observation, stored under the
 * HST_COMPOSITE_OBSERVATION entity's OBSERVATION_ID key. Inherited equality and hashing use only
 * this observation's own id, never this composite id.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EHstSimpleObservation;

public class HstSimpleObservationTO extends HstObservationTO {

	private static final long serialVersionUID = -7530935077346695296L;
	
	private EHstSimpleObservation hstSimpleObservation = (EHstSimpleObservation) EHSTModel.getInstance().HST_SIMPLE_OBSERVATION;
	
	protected final Attribute HST_COMPOSITE_OBSERVATION_ID = EHSTModel.getInstance().HST_COMPOSITE_OBSERVATION.OBSERVATION_ID;

	public final String getHstCompositeObservationId() {
		return (String) super.getAttribute(HST_COMPOSITE_OBSERVATION_ID);
	}
	public final void setHstCompositeObservationId(String hstCompositeObservationId) {
		super.setAttribute(HST_COMPOSITE_OBSERVATION_ID, hstCompositeObservationId);
	}


}
