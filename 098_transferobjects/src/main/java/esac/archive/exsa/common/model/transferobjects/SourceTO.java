/*
 * Exposes the name, coordinates, offset, quality and type of a source as typed getters and setters
 * over the attribute store inherited from ResultBeanItem. Each key is an attribute name read from
 * the shared EXSAModel source entity when the object is built, so the stored keys follow the
 * model's naming.
 */
package esac.archive.exsa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.exsa.common.umlmodel.ESource;
import esac.archive.exsa.common.umlmodel.EXSAModel;

import java.io.Serializable;

public class SourceTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = -2310433620868663328L;
	/**
	 * Must stay above the key fields, because instance initializers run in textual order and each
	 * key below reads its name from this entity.
	 */
	private ESource source = EXSAModel.getInstance().SOURCE;;
	
	/** Name.*/
	private final String NAME = source.NAME.getAttributeName(); 
	/** RA.*/
	private final String RA = source.RA.getAttributeName();
	/** DEC.*/
	private final String DEC= source.DEC.getAttributeName();
	/** Offset.*/
	private final String OFFSET= source.OFFSET.getAttributeName();
	/** Quality.*/
	private final String QUALITY = source.QUALITY.getAttributeName();
	/** Type.*/
	private final String TYPE = source.TYPE.getAttributeName();

	public SourceTO(){} 
	
	//
	// Getters and Setters
	//
	
	public String getName() {
		// Each getter casts the stored value, so a value of another type under the same key throws
		// ClassCastException, while an unset key gives null.
		return (String) super.getAttribute(NAME);
	}
	public void setName(String name) {
		super.setAttribute(NAME, name);
	}
	public String getRa() {
		return (String) super.getAttribute(RA);
	}
	public void setRa(String ra) {
		super.setAttribute(RA, ra);
	}
	public String getDec() {
		return (String) super.getAttribute(DEC);
	}
	public void setDec(String dec) {
		super.setAttribute(DEC, dec);
	}
	public Double getOffset() {
		return (Double) super.getAttribute(OFFSET);
	}
	public void setOffset(Double offset) {
		super.setAttribute(OFFSET, offset);
	}
	public Integer getQuality() {
		return (Integer) super.getAttribute(QUALITY);
	}
	public void setQuality(Integer quality) {
		super.setAttribute(QUALITY, quality);
	}
	public String getType() {
		return (String) super.getAttribute(TYPE);
	}
	public void setType(String type) {
		super.setAttribute(TYPE, type);
	}	
}
