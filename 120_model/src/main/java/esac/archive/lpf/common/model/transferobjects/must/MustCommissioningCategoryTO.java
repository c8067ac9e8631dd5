/*
 * Bean holding one commissioning category as id, code and name, each kept in the inherited
 * attribute store under an Attribute key from the LPF entity model, with toString delegating to
 * LpfModelUtils.
 */
package esac.archive.lpf.common.model.transferobjects.must;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.entitymodel.must.EMustCommissioningCategories;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

public class MustCommissioningCategoryTO extends ResultBeanItem implements Serializable {

	/**
	 * Class EMustCommissioningCategories (to get the attributes name). 
	 */
	private EMustCommissioningCategories mustComCategory = LPFModel.getInstance().MUST_COM_CATEGORIES;
	
	private static final long serialVersionUID = 5975821296543216540L;

	/** constant with the reference to the fields decelared in the entity model. */
	public final Attribute ID = mustComCategory.ID;
	/**
	 * Public so callers can pass these keys straight to getAttribute or setAttribute; they read
	 * mustComCategory, which must stay declared above them.
	 */
	public final Attribute CODE = mustComCategory.CODE;
	public final Attribute NAME = mustComCategory.NAME;
	
	/**
	 * Default constructor.
	 */
	public MustCommissioningCategoryTO() {		
	}

	/**
	 * Returns null when no id is set; a non-Integer value under ID would throw ClassCastException.
	 */
	public Integer getId() {
		return (Integer) getAttribute(ID);
	}
	
	public void setId(Integer id) {
		setAttribute(ID, id); 
	}

	public String getCode() {
		return (String) getAttribute(CODE);
	}
	
	public void setCode(String code) {
		setAttribute(CODE, code); 
	}

	public String getName() {
		return (String) getAttribute(NAME);
	}
	
	public void setName(String name) {
		setAttribute(NAME, name); 
	}
	
	/**
	 * Overrides the toString method.
	 */
	public String toString() {
		return LpfModelUtils.doSerializeEntity(this);
	}
}
