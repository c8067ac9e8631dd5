package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EMap;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * PLA MapTO class
 * A map contains HEALPix all sky observations of a particular object or
 * location in the sky. In PLA, the most common map is a one based on image
 * data, e.g. a map displaying the intensity at 217 GHz within a particular
 * area on the sky.
 *
 */
public class MapTO extends ResultBeanItem implements Serializable, IProprietary {
	
	/**
	 * Attribute handles are copied from the shared PLAModel singleton on each instance, so every
	 * getter and setter keys the inherited attribute map by the same objects that the entity model
	 * and PlaModelUtils use.
	 */
	private static final long serialVersionUID = -679560965350304566L;
	private EMap map = PLAModel.getInstance().MAP;
	
	private final Attribute MAP_OID = map.MAP_OID;
	private final Attribute MAP_ID = map.MAP_ID;
	private final Attribute FILE = map.FILE;
	private final Attribute DISTRIBUTION_PATH = map.DISTRIBUTION_PATH;
	private final Attribute UNZIPPED_MAP_PATH = map.UNZIPPED_MAP_PATH;
	private final Attribute SIZE = map.SIZE;
	private final Attribute NSIDE = map.NSIDE;
	private final Attribute ORDERING = map.ORDERING;
	private final Attribute COORDSYS = map.COORDSYS;
	private final Attribute TYPE = map.TYPE;
	/**
	 * Provenance is read from the PROVENANCE entity's NAME attribute, not from the map entity, so
	 * it only holds a value when the loader stores that joined column on the map.
	 */
	private final Attribute PROVENANCE = PLAModel.getInstance().PROVENANCE.NAME;

	/**
	 * Returns the map oid
	 * @return
	 */
	public Long getMapOid() {
		return (Long)getAttribute(MAP_OID);
	}
	
	/**
	 * Sets the map oid
	 * @param MapOid
	 */
	public void setMapOid(Long MapOid) {
		setAttribute(MAP_OID, MapOid);
	}
	
	/**
	 * Returns the map id, e.g. "LFI_SkyMap_030-BPassCorrected-field_1024_R2.01_full"
	 * @return
	 */
	public String getMapId() {
		return (String)getAttribute(MAP_ID);
	}
	
	/**
	 * Sets the map id
	 * @param id
	 */
	public void setMapId(String id) {
		setAttribute(MAP_ID, id);
	}
	
	/**
	 * Return the map file name, e.g. "HFI_SkyMap_545_2048_R2.02_full-ringhalf-1.fits"
	 * @return
	 */
	public String getFile() {
		return (String)getAttribute(FILE);
	}
	
	/**
	 * Sets the map file path
	 * @param file
	 */
	public void setFile(String file) {
		setAttribute(FILE, file);
	}
	
	/**
	 * Returns the map size
	 * @return
	 */
	public Long getSize() {
		return (Long)getAttribute(SIZE);
	}
	
	/**
	 * sets the map size
	 * @param size
	 */
	public void setSize(Long size) {
		setAttribute(SIZE, size);
	}
	
	/**
	 * Returns the map directory on the distribution server (and on the processing hosts)
	 * @return
	 */
	public String getDistributionPath() {
		return (String)getAttribute(DISTRIBUTION_PATH);
	}
	
	/**
	 * Sets the path of the map on the distribution server
	 * @param distributionPath
	 */
	public void setDistributionPath(String distributionPath) {
		setAttribute(DISTRIBUTION_PATH, distributionPath);
	}
	
	/**
     * Returns the directory of the unzipped map
     * @return
     */
    public String getUnzippedMapPath() {
        return (String)getAttribute(UNZIPPED_MAP_PATH);
    }
    
    /**
     * Sets the path of the unzipped map
     * @param unzippedMapPath
     */
    public void setUnzippedMapPath(String unzippedMapPath) {
        setAttribute(UNZIPPED_MAP_PATH, unzippedMapPath);
    }

	/**
	 * HEALPix resolution parameter
	 * @return
	 */
	public Integer getNSide() {
		return (Integer)getAttribute(NSIDE);
	}
	
	/**
	 * Sets the HEALPix resolution parameter.
	 * @param nside
	 */
	public void setNSide(Integer nside) {
		setAttribute(NSIDE, nside);
	}
	
	/**
	 * Returns the healpix ordering type of information, e.g. RING, NESTED
	 * @return
	 */
	public String getOrdering() {
		return (String)getAttribute(ORDERING);
	}
	
	/**
	 * Sets the ordering
	 * @param ordering
	 */
	public void setOrdering(String ordering) {
		setAttribute(ORDERING, ordering);
	}

	/**
	 * Returns the coordinate system information, e.g. G, E.
	 * @return
	 */
	public String getCoordSys() {
		return (String) getAttribute(COORDSYS);
	}
	
	/**
	 * Sets the coordinate system value
	 * @param coordSys
	 */
	public void setCoordSys(String coordSys) {
		setAttribute(COORDSYS, coordSys);
	}
	
	/**
	 * Returns the associated release object to which this map is part of.
	 * @return
	 */
	public ReleaseTO getRelease() {
		// The parent can be any result bean item; only a ReleaseTO counts as the release,
		// otherwise null is returned.
		if(this.getParent() instanceof ReleaseTO) {
			return (ReleaseTO)this.getParent();
		}
		return null;
	}
	
	public void setRelease(ReleaseTO release) {
		this.setParent(release);
	}

	/**
	 * Name of the release the map is part of; null without one.
	 */
	public String getReleaseName() {
		return getRelease() == null ? null : getRelease().getName();
	}

	/**
	 * Returns the map type, the name of a PlaProductType, e.g. FREQUENCY_MAP
	 */
	public String getType() {
		return (String)getAttribute(TYPE);
	}

	public void setType(String type) {
		setAttribute(TYPE, type);
	}
	
	/**
	 * Returns the provenance name
	 * @return
	 */
	public String getProvenance() {
		return (String)getAttribute(PROVENANCE);
	}
	
	/**
	 * Sets the provenance
	 * @param provenance
	 */
	public void setProvenance(String provenance) {
		setAttribute(PROVENANCE, provenance);
	}
	
	/**
	 * Sets the provenance from a provenance object: only its name is kept
	 * @param provenance
	 */
	public void setProvenance(ProvenanceTO provenance) {
		setProvenance(provenance.getName());
	}
	
	/**
	 * Creates a copy of this map with all its attributes and a clone of its release
	 * @return
	 */
	public MapTO createClone() {
		// Attribute values are shared between the copy and this map, not deep copied, while the
		// release parent is cloned so the copy does not hang off this map's release.
		MapTO clonedMap = new MapTO();
		for(Object key : getAttributes().keySet()) {
			clonedMap.setAttribute(key, getAttribute(key));			
		}
		// A parent that is not a ReleaseTO is not carried over, since getRelease returns null for
		// it.
		if(getRelease() != null) {
			clonedMap.setParent(getRelease().createClone());
		}
		return clonedMap;
	}
	
	/**
	 * Checks if the given Object equals this Object
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		}
		if(o instanceof MapTO) {
			MapTO map = (MapTO)o;
			// Equality rests only on the map oid; two maps with the same oid are equal even if
			// every other attribute differs, and a map whose oid is unset equals only itself.
			return map == this || (map.getMapOid() != null && map.getMapOid().equals(this.getMapOid()));
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Must stay consistent with equals; an unset oid makes hashing throw, so an unsaved map
		// cannot be put into a HashSet or used as a HashMap key.
		return getMapOid().hashCode();
	}
		
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(PlaModelUtils.doSerializeEntity(this));
		// The release is printed in full after the map's own attributes, so the output grows with
		// the release's toString.
		buffer.append("Release-->").append(getRelease() == null ? "" : getRelease().toString());
		return buffer.toString();
	}
	
	@Override
    public List<Integer> getAuthGroupLevels() {
        // Access is decided by the parent release's single auth group level; a map without a
        // release yields an empty list.
        return getRelease() == null ? new ArrayList<Integer>() : Arrays.asList(getRelease().getAuthGroupLevel());
    }

}
