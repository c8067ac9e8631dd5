/*
 * Exposes one detector set row through typed getters and setters over the ResultBeanItem attribute
 * map. The attributes come from the DETECTOR_SET entity of the PLAModel singleton, plus the
 * frequency value from the FREQUENCY entity. Each getter casts the value stored under its
 * attribute, and each setter stores under the same attribute.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EDetectorSet;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

/**
 * Detector set (for example ds1) of a frequency map.
 */
public class DetectorSetTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 844099845948633740L;

	/**
	 * Must stay declared before the attribute fields. Instance fields initialise in textual order
	 * and those fields read from this entity, so if it were still null they would throw while the
	 * object is built.
	 */
	private EDetectorSet entity = PLAModel.getInstance().DETECTOR_SET;

	private final Attribute DETECTOR_SET_OID = entity.DETECTOR_SET_OID;
	private final Attribute NAME = entity.NAME;
	private final Attribute DESCRIPTION = entity.DESCRIPTION;
	/**
	 * Frequency of the detector set, read from the FREQUENCY entity as a joined column.
	 */
	private final Attribute FREQUENCY_VALUE = PLAModel.getInstance().FREQUENCY.VALUE;

	public Long getDetectorSetOid() {
		return (Long) getAttribute(DETECTOR_SET_OID);
	}

	public void setDetectorSetOid(Long value) {
		setAttribute(DETECTOR_SET_OID, value);
	}

	public String getName() {
		return (String) getAttribute(NAME);
	}

	public void setName(String value) {
		setAttribute(NAME, value);
	}

	public String getDescription() {
		return (String) getAttribute(DESCRIPTION);
	}

	public void setDescription(String value) {
		setAttribute(DESCRIPTION, value);
	}

	/**
	 * Cast to Integer, so a value of another numeric type stored under this attribute would throw
	 * ClassCastException here.
	 */
	public Integer getFrequencyValue() {
		return (Integer) getAttribute(FREQUENCY_VALUE);
	}

	public void setFrequencyValue(Integer value) {
		setAttribute(FREQUENCY_VALUE, value);
	}

	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}

}
