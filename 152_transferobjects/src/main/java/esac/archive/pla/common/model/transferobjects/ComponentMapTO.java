/*
 * Carries a component map record: a frequency map with added component, parameter and parameter
 * units values. Each accessor pair reads or writes one value in the inherited attribute store,
 * keyed by an Attribute from the model's component map descriptor, and each getter casts the
 * stored object to String.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.pla.common.umlmodel.EComponentMap;
import esac.archive.pla.common.umlmodel.PLAModel;

public class ComponentMapTO extends FrequencyMapTO {

	private static final long serialVersionUID = 3279163909657489635L;
	/**
	 * Must stay above the three Attribute fields, because their initializers read it in
	 * declaration order.
	 */
	private EComponentMap componentMap = PLAModel.getInstance().COMPONENT_MAP;
	private final Attribute COMPONENT  = componentMap.COMPONENT;
	private final Attribute PARAMETER  = componentMap.PARAMETER;
	private final Attribute PARAMETER_UNITS  = componentMap.PARAMETER_UNITS;

	public String getComponent() {
		return (String) super.getAttribute(this.COMPONENT);
	}
	public void setComponent(String component) {
		super.setAttribute(this.COMPONENT, component);
	}

	public String getParameter() {
		return (String) super.getAttribute(this.PARAMETER);
	}
	public void setParameter(String parameter) {
		super.setAttribute(this.PARAMETER, parameter);
	}

	public String getParameterUnits() {
		return (String) super.getAttribute(this.PARAMETER_UNITS);
	}
	public void setParameterUnits(String parameterUnits) {
		super.setAttribute(this.PARAMETER_UNITS, parameterUnits);
	}
}
