/*
 * Holds one postcard's scalar values as attributes of the result bean, keyed by descriptors taken
 * from the postcard entity of the shared model. Its related sources, maps and cosmologies live in
 * plain list fields outside that attribute store. Equality and hashing use the postcard oid, and
 * toString appends the size of each related list. The authorization levels are gathered from those
 * related objects rather than from the postcard itself.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EPostcard;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * PLA PostcardTO class
 * Very small images of interesting sources and regions on the sky,
 * created by the Full Sky Pipeline.
 *
 */
public class PostcardTO extends ResultBeanItem implements Serializable, IProprietary {

	private static final long serialVersionUID = -1704069809892366028L;
	/**
	 * Each instance reads the postcard entity from the model singleton when it is constructed. It
	 * is declared before the attribute fields because field initializers run in textual order and
	 * those fields read it.
	 */
	private EPostcard postcard = PLAModel.getInstance().POSTCARD;
	
	private final Attribute POSTCARD_OID = postcard.POSTCARD_OID;
	private final Attribute POSTCARD_ID = postcard.POSTCARD_ID;
	private final Attribute FILE = postcard.FILE;
	private final Attribute IMAGE = postcard.IMAGE;
	private final Attribute DISTRIBUTION_PATH = postcard.DISTRIBUTION_PATH;
	private final Attribute SIZE = postcard.SIZE;
	private final Attribute CALIBRATED = postcard.CALIBRATED;
	
	/**
	 * Related objects are kept outside the attribute store. Each setter keeps the caller's list
	 * reference, so later changes to that list show through here.
	 */
	private List<SourceTO> sources;
	private List<MapTO> maps;
	private List<CosmologyTO> cosmologies;
	
	public Long getPostcardOid() {
		return (Long)getAttribute(POSTCARD_OID);
	}
	
	public void setPostcardOid(Long postcardOid) {
		setAttribute(POSTCARD_OID, postcardOid);
	}

	public String getPostcardId() {
		return (String)getAttribute(POSTCARD_ID);
	}
	
	public void setPostcardId(String postcardId) {
		setAttribute(POSTCARD_ID, postcardId);
	}
	
	public String getFile() {
		return (String)getAttribute(FILE);
	}
	
	public void setFile(String file) {
		setAttribute(FILE, file);
	}
	
    public byte[] getImage() {
        return (byte[])getAttribute(IMAGE);
    }
    
    public void setImage(byte[] image) {
        setAttribute(IMAGE, image);
    }
	
	public Long getSize() {
		return (Long)getAttribute(SIZE);
	}
	
	public void setSize(Long size) {
		setAttribute(SIZE, size);
	}
	
	public String getDistributionPath() {
		return (String)getAttribute(DISTRIBUTION_PATH);
	}
	
	public void setDistributionPath(String distributionPath) {
		setAttribute(DISTRIBUTION_PATH, distributionPath);
	}
	
	public Boolean getCalibrated() {
		return (Boolean)getAttribute(CALIBRATED);
	}
	
	public void setCalibrated(Boolean calibrated) {
		setAttribute(CALIBRATED, calibrated);
	}
	
	
	public List<SourceTO> getSources() {
		return sources;
	}
	
	public void setSources(List<SourceTO> sources) {
		this.sources = sources;
	}
	
	public List<CosmologyTO> getCosmologies() {
		return cosmologies;
	}
	
	public void setCosmologies(List<CosmologyTO> cosmologies) {
		this.cosmologies = cosmologies;
	}
	
	public List<MapTO> getMaps() {
		return maps;
	}
	
	public void setMaps(List<MapTO> maps) {
		this.maps = maps;
	}

	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		}
		if(o instanceof PostcardTO) {
			PostcardTO other = (PostcardTO)o;
			// Equality uses only the postcard oid; a postcard without one equals only itself.
			return other == this || (other.getPostcardOid() != null
					&& other.getPostcardOid().equals(this.getPostcardOid()));
		}
		return false;
	}
	
	/**
	 * Dereferences the oid, so the oid must be set before a postcard is hashed, for example when
	 * it is added to a HashSet.
	 */
	@Override
	public int hashCode() {
		return getPostcardOid().hashCode();
	}
		
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(PlaModelUtils.doSerializeEntity(this));
		// A null list counts as 0. The label and the count are joined with no separator, so two
		// maps print as "\nMaps2".
		buffer.append("\nCosmologies").append(getCosmologies() == null ? "0" : getCosmologies().size());
		buffer.append("\nMaps").append(getMaps() == null ? "0" : getMaps().size());
		buffer.append("\nSources").append(getSources() == null ? "0" : getSources().size());
		return buffer.toString();
	}

    /**
     * Collects the distinct auth group levels of all associated maps, sources and cosmologies
     */
    @Override
    public List<Integer> getAuthGroupLevels() {
        // A set merges repeated levels: maps yielding [1] and [1] and a source yielding [2] give a
        // two-element list holding 1 and 2, in no set order. A map without a release contributes
        // nothing, and with no related objects the result is empty.
        Set<Integer> authGroupLevels = new HashSet<Integer>();
        if(getMaps() != null) {
            for(MapTO map : getMaps()) {
                authGroupLevels.addAll(map.getAuthGroupLevels());
            }
        }
        if(getSources() != null) {
            for(SourceTO source : getSources()) {
                authGroupLevels.addAll(source.getAuthGroupLevels());
            }
        }
        if(getCosmologies() != null) {
            for(CosmologyTO cosmology : getCosmologies()) {
                authGroupLevels.addAll(cosmology.getAuthGroupLevels());
            }
        }
        return new ArrayList<Integer>(authGroupLevels);
    }

}
