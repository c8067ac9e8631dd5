/*
 * Bean describing one parameter as pid, name, units, description and database type, each kept in
 * the inherited attribute store under Attribute keys read from the parameters entity of the LPF
 * model; toString delegates to LpfModelUtils.
 */
package esac.archive.lpf.common.model.transferobjects.must;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.entitymodel.must.EMustParameters;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

public class MustParametersTO extends ResultBeanItem implements Serializable {
	
	/**
	 * Class EMustParameters (to get the attributes name). 
	 */
	private EMustParameters mustParams = LPFModel.getInstance().MUST_PARAMETERS;
	
	private static final long serialVersionUID = -8615241929147407391L;

	/** constant with the reference to the fields decelared in the entity model. */
	public final Attribute PID = mustParams.PID;
	public final Attribute PNAME = mustParams.PNAME;
	public final Attribute UNITS = mustParams.UNITS;
	public final Attribute PDESCR = mustParams.PDESCR;
	/**
	 * These read mustParams, so that field must stay declared above them or initialization would
	 * throw a NullPointerException.
	 */
	public final Attribute DBTYPE = mustParams.DBTYPE;
	
	/**
	 * Default constructor.
	 */
	public MustParametersTO() {		
	}

	/**
	 * Returns null when no pid is set; a non-Integer value under PID would throw
	 * ClassCastException.
	 */
	public Integer getPid() {
		return (Integer) getAttribute(PID);
	}
	
	public void setPid(Integer pid) {
		setAttribute(PID, pid); 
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
	
	public String getPdescr() {
		return (String) getAttribute(PDESCR);
	}
	
	public void setPdescr(String pdescr) {
		setAttribute(PDESCR, pdescr); 
	}
	
	/**
	 * The database type is returned as the stored String, with no check against any set of known
	 * types.
	 */
	public String getDbtype() {
		return (String) getAttribute(DBTYPE);
	}
	
	public void setDbtype(String dbtype) {
		setAttribute(DBTYPE, dbtype); 
	}

	/**
	 * Overrides the toString method.
	 */
	public String toString() {
		return LpfModelUtils.doSerializeEntity(this);
	}
}
