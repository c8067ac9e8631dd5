/*
 * Adds to the observation transfer object a list of simple-observation objects kept in a plain
 * field; the inherited hashCode and equals use only the observation id, so the list never affects
 * identity.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.ehst.common.entitymodel.ECompositeObservation;
import esac.archive.ehst.common.entitymodel.EHSTModel;

import java.util.List;

public class CompositeObservationTO
			extends
				ObservationTO {

	private static final long serialVersionUID = -7530935077346695296L;

	private ECompositeObservation compositeObservation = EHSTModel.getInstance().COMPOSITE_OBSERVATION;

	protected List<SimpleObservationTO> simpleObservationTOList;


	//==[GETTERS and SETTERS]==========================================

	public List<SimpleObservationTO> getSimpleObservationTOList() {
		return simpleObservationTOList;
	}

	/**
	 * Stores the caller's list reference as given, so later changes to that list show through the
	 * getter.
	 */
	public void setSimpleObservationTOList(List<SimpleObservationTO> simpleObservationList) {
		this.simpleObservationTOList = simpleObservationList;
	}	
}
