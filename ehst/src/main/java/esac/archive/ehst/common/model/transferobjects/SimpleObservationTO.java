package esac.archive.ehst.common.model.transferobjects;

import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.ESimpleObservation;

/**
 * A simple observation, the member of a composite observation. It adds no values of its own to
 * those of ObservationTO.
 */
public class SimpleObservationTO
			extends
				ObservationTO {

	/**
	 * Changing this value stops instances serialized with the old value from being read.
	 */
	private static final long serialVersionUID = -7530935077346695296L;

	private ESimpleObservation simpleObservation = EHSTModel.getInstance().SIMPLE_OBSERVATION;

}
