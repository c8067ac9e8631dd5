/*
 * Bean for one parameter reading: pid, value and datetime keyed by attributes of the
 * parameter-value entity, plus name and units keyed by attributes of the parameters entity, all
 * held in the inherited attribute store. Both descriptor fields come from the LPF model singleton
 * and are declared before the Attribute fields that read them, which Java's textual initializer
 * order needs.
 */
package esac.archive.lpf.common.model.transferobjects.must;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.entitymodel.must.EMustParameterValue;
import esac.archive.lpf.common.entitymodel.must.EMustParameters;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

public class MustParameterValueTO extends ResultBeanItem implements Serializable {
	
	/**
	 * Classes EMustParameterValue and EMustParameters (to get the attributes name). 
	 */
	private EMustParameterValue mustParam = LPFModel.getInstance().MUST_PARAMETER_VALUE;
	private EMustParameters mustParams = LPFModel.getInstance().MUST_PARAMETERS;
	
	private static final long serialVersionUID = 3683745229518157537L;

	/** constant with the reference to the fields decelared in the entity model. */
	public final Attribute PID = mustParam.PID;
	public final Attribute VALUE = mustParam.VALUE;
	public final Attribute DATETIME = mustParam.DATETIME;
	/**
	 * Taken from the same parameters descriptor MustParametersTO uses, letting a single value bean
	 * also carry the parameter's name and units.
	 */
	public final Attribute PNAME = mustParams.PNAME;
	public final Attribute UNITS = mustParams.UNITS;
	
	/**
	 * Default constructor.
	 */
	public MustParameterValueTO() {		
	}

	public Integer getPid() {
		return (Integer) getAttribute(PID);
	}
	
	public void setPid(Integer pid) {
		setAttribute(PID, pid); 
	}

	/**
	 * The value is held as a String whatever the parameter's type; callers convert it themselves.
	 */
	public String getValue() {
		return (String) getAttribute(VALUE);
	}
	
	public void setValue(String value) {
		setAttribute(VALUE, value); 
	}
	
	/**
	 * Returns null when unset; a non-Long value under DATETIME would throw ClassCastException.
	 */
	public Long getDateTime() {
		return (Long) getAttribute(DATETIME);
	}	
	public void setDateTime(Long dateTime) {
		setAttribute(DATETIME, dateTime);
	}

	public String getPname() {
		return (String) getAttribute(PNAME);
	}
	
	public void setPname(String pname) {
		setAttribute(PNAME, pname); 
	}
	
	public String getUnits() {
		return (String) getAttribute(UNITS);
	}
	
	public void setUnits(String units) {
		setAttribute(UNITS, units); 
	}

	/**
	 * Overrides the toString method.
	 */
	public String toString() {
		return LpfModelUtils.doSerializeEntity(this);
	}
}
