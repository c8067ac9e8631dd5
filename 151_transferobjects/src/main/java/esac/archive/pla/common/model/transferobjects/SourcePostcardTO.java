/*
 * Holds one source postcard as a result bean row: its oid and identifier, file name, image bytes,
 * size, distribution path and the oid of its source. Each value sits in the inherited attribute
 * store under an Attribute key from the shared PLAModel, and toString summarises them all.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ESourcePostcard;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class SourcePostcardTO extends ResultBeanItem implements Serializable {
	private static final long serialVersionUID = -1704069809892366028L;
	/**
	 * Must precede the attribute fields, which read from it during instance initialisation.
	 */
	private ESourcePostcard sourcePostcard = PLAModel.getInstance().SOURCE_POSTCARD;
    private final Attribute POSTCARD_OID = sourcePostcard.POSTCARD_OID;
    private final Attribute POSTCARD_ID = sourcePostcard.POSTCARD_ID;
    private final Attribute FILE = sourcePostcard.FILE;
    private final Attribute IMAGE = sourcePostcard.IMAGE;
    private final Attribute DISTRIBUTION_PATH = sourcePostcard.DISTRIBUTION_PATH;
    private final Attribute SIZE = sourcePostcard.SIZE;
    /**
     * Taken from the SOURCE entity, linking the postcard to its source.
     */
    private final Attribute SOURCE_OID = PLAModel.getInstance().SOURCE.SOURCE_OID;
    
    public Long getPostcardOid() {
        return (Long) getAttribute(POSTCARD_OID);
    }

    public void setPostcardOid(Long postcardOid) {
        setAttribute(POSTCARD_OID, postcardOid);
    }   
    
    public String getPostcardId() {
        return (String) getAttribute(POSTCARD_ID);
    }

    public void setPostcardId(String postcardId) {
        setAttribute(POSTCARD_ID, postcardId);
    }
    
  public String getFile() {
    return (String) getAttribute(FILE);
  }
    
  public void setFile(String file) {
    setAttribute(FILE, file);
  }
    
    /**
     * The cast fails with ClassCastException if anything other than a byte array was stored under
     * IMAGE.
     */
    public byte[] getImage() {
        return (byte[]) getAttribute(IMAGE);
    }

    public void setImage(byte[] image) {
        setAttribute(IMAGE, image);
    }

    public Long getSize() {
        return (Long) getAttribute(SIZE);
    }

    public void setSize(Long size) {
        setAttribute(SIZE, size);
    }
    
    public Long getSourceOid() {
        return (Long) getAttribute(SOURCE_OID);
    }

    public void setSourceOid(Long sourceOid) {
        setAttribute(SOURCE_OID, sourceOid);
    }
    
    public String getDistributionPath() {
        return (String) getAttribute(DISTRIBUTION_PATH);
    }

    public void setDistributionPath(String distributionPath) {
        setAttribute(DISTRIBUTION_PATH, distributionPath);
    }   
    

	@Override
	public String toString() {
		// Prints the image length rather than its bytes, and 0 when no image is held, so a
		// 2048-byte image shows as getImage().length=2048. getImage is called twice, once for the
		// null test and once for the length.
		return "SourcePostcardTO [getDistributionPath()="
				+ getDistributionPath() + ", getFile()=" + getFile()
				+ ", getImage().length="
				+ (this.getImage()==null?0:this.getImage().length) + ", getPostcardId()="
				+ getPostcardId() + ", getPostcardOid()=" + getPostcardOid()
				+ ", getSize()=" + getSize() + ", getSourceOid()="
				+ getSourceOid() + "]";
	}
}
