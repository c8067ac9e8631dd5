/*
 * Source-icon transfer object that keeps each value in its inherited ResultBeanItem store through
 * getAttribute and setAttribute, keyed by attribute descriptors from the PLAModel singleton; each
 * getter casts the stored value back to its declared type.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ESourceIcon;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class SourceIconTO extends ResultBeanItem implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across recompiles of this
	 * class.
	 */
	private static final long serialVersionUID = -4447411081632166564L;

	/**
	 * Entity metadata 
	 */
	private ESourceIcon sourceIcon = PLAModel.getInstance ().SOURCE_ICON;
	
	/**
	 * Entity attributes
	 */
	private final Attribute ICON_OID = sourceIcon.ICON_OID;
	/**
	 * Like ICON_OID, these initializers read sourceIcon, so its declaration must stay above them.
	 */
	private final Attribute ICON_ID = sourceIcon.ICON_ID;
	private final Attribute IMAGE = sourceIcon.IMAGE;
	private final Attribute SIZE = sourceIcon.SIZE;
	/**
	 * This key comes from the SOURCE entity, not the icon entity, linking the icon to its source.
	 */
	private final Attribute SOURCE_OID = PLAModel.getInstance().SOURCE.SOURCE_OID;

  /** Attribute ICON_OID accessor methods*/
	public Long getIconOid() {
		// The cast throws ClassCastException if a value of another type was stored under this key.
		return (Long) getAttribute(ICON_OID);
	}
	public void setIconOid(Long iconOid) {
		setAttribute(ICON_OID, iconOid);
	}

  /** Attribute ICON_ID accessor methods*/
	public String getIconId() {
		return (String) getAttribute(ICON_ID);
	}
	public void setIconId(String iconId) {
		setAttribute(ICON_ID, iconId);
	}

  /** Attribute IMAGE accessor methods*/
	public Byte[] getImage() {
		// The image is a boxed Byte array, not a primitive byte array.
		return (Byte[]) getAttribute(IMAGE);
	}
	public void setImage(Byte[] image) {
		setAttribute(IMAGE, image);
	}

  /** Attribute SIZE accessor methods*/
	public Long getSize() {
		return (Long) getAttribute(SIZE);
	}
	public void setSize(Long size) {
		setAttribute(SIZE, size);
	}

  /** Attribute SOURCE_OID accessor methods*/
	public Long getSourceOid() {
		return (Long) getAttribute(SOURCE_OID);
	}
	public void setSourceOid(Long sourceOid) {
		setAttribute(SOURCE_OID, sourceOid);
	}
}
