/*
 * Describes one optical element by name and nickname, with the instrument and detector it belongs
 * to, all kept in the superclass attribute store. The name and nickname keys come from the
 * OPTICAL_ELEMENT entity. Identity is the pair of name and detector name. Nickname and instrument
 * name take no part in equals or hashCode, so two elements differing only in those collapse to one
 * entry in a HashSet.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EOpticalElement;

import java.io.Serializable;

public class OpticalElementTO extends ResultBeanItem implements Serializable {

	// Serial Version ID
	private static final long serialVersionUID = -7530935077346695296L;
	
	/**
	 * No cast is needed, since OPTICAL_ELEMENT's declared type already assigns to EOpticalElement.
	 * It must stay above the keys that read from it.
	 */
	private EOpticalElement opticalElement = EHSTModel.getInstance().OPTICAL_ELEMENT;
	
	private final Attribute NAME = opticalElement.OPTICAL_ELEMENT_NAME;
	private final Attribute NICKNAME = opticalElement.OPTICAL_ELEMENT_NICKNAME;
	/**
	 * Detector and instrument names are keyed by their own model entities' name attributes.
	 */
	private final Attribute DETECTOR_NAME = EHSTModel.getInstance().DETECTOR.DETECTOR_NAME;
	private final Attribute INSTRUMENT_NAME = EHSTModel.getInstance().INSTRUMENT.INSTRUMENT_NAME;

	public final String getName() {
		return (String) super.getAttribute(NAME);
	}
	public final void setName(String name) {
		super.setAttribute(NAME, name);
	}
	public final String getNickname() {
		return (String) super.getAttribute(NICKNAME);
	}
	public final void setNickname(String nickname) {
		super.setAttribute(NICKNAME, nickname);
	}
	public final String getInstrumentName() {
		return (String) super.getAttribute(INSTRUMENT_NAME);
	}
	public final void setInstrumentName(String instrumentName) {
		super.setAttribute(INSTRUMENT_NAME, instrumentName);
	}
	public final String getDetectorName() {
		return (String) super.getAttribute(DETECTOR_NAME);
	}
	public final void setDetectorName(String detectorName) {
		super.setAttribute(DETECTOR_NAME, detectorName);
	}

	/**
	 * Hashes name then detector name, the same pair equals checks. For example, both null gives
	 * 31*(31*1+0)+0 = 961.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
		result = prime * result + ((getDetectorName() == null) ? 0 : getDetectorName().hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object inputObject) {
		// A null argument returns false before getClass is called on it, which would otherwise
		// throw NullPointerException.
		if (null == inputObject) {
			return false;
		}
		OpticalElementTO obj = null;
		// Requires an exact class match, so instances of a subclass are never equal to an
		// OpticalElementTO.
		if (getClass() != inputObject.getClass()) {
			return false;
		}
		obj = (OpticalElementTO) inputObject;
			// Comparing using the name and detector name
			if (getName() == null) {
				if (obj.getName() != null) {
					return false;
				}
			} else if (!getName().equals(obj.getName())) {
				return false;
			}
			if (getDetectorName() == null) {
				if (obj.getDetectorName() != null) {
					return false;
				}
			} else if (!getDetectorName().equals(obj.getDetectorName())) {
				return false;
			}
		return true;
	}

}
