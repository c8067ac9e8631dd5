/*
 * Carries one map record as attribute values keyed by the MAP entity. It also holds the number and
 * date of the map's release, taken from the MAP_RELEASE entity, so one object spans two entities.
 * Accessors go through ResultBeanItem's getAttribute/setAttribute. createClone copies every value
 * into a fresh instance through those accessors, and equals/hashCode identify a map by its OID
 * alone.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EMap;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unchecked")
public class MapTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -679560965350304566L;
	
	/**
	 * Read by the Attribute initializers below, so it has to stay declared before them.
	 */
	private EMap map = PLAModel.getInstance().MAP;	
	
	private final Attribute MAP_OID = map.MAP_OID;
	private final Attribute MAP_ID = map.MAP_ID;
	private final Attribute FILE = map.FILE;
	private final Attribute DISTRIBUTION_PATH = map.DISTRIBUTION_PATH;
	private final Attribute SIZE = map.SIZE;
	
	private final Attribute NSIDE = map.NSIDE;	
	private final Attribute ORDERING = map.ORDERING;
	private final Attribute COORDSYS = map.COORDSYS;

	/**
	 * These two keys come from the release entity rather than from map, and each one calls
	 * PLAModel.getInstance() again.
	 */
	private final Attribute MAP_RELEASE_NUMBER = PLAModel.getInstance().MAP_RELEASE.NUMBER;
	private final Attribute MAP_RELEASE_DATE = PLAModel.getInstance().MAP_RELEASE.DATE;
	
	public MapTO() {
	}
	
	
	public Long getMapOid() {
		return (Long) this.getAttribute(MAP_OID);
	}
	
	public void setMapOid(Long MapOid) {
		this.setAttribute(MAP_OID, MapOid);
	}

	public String getMapId() {
		return (String) this.getAttribute(MAP_ID);
	}
	
	public void setMapId(String MapId) {
		this.setAttribute(MAP_ID, MapId);
	}
	
	public String getFile() {
		return (String) this.getAttribute(FILE);
	}
	
	public void setFile(String file) {
		this.setAttribute(FILE, file);
	}
	
	public Long getSize() {
		return (Long) this.getAttribute(SIZE);
	}
	
	public void setSize(Long size) {
		this.setAttribute(SIZE, size);
	}
	
	public String getMapReleaseNumber() {
		return (String) this.getAttribute(MAP_RELEASE_NUMBER);
	}
	
	public void setMapReleaseNumber(String mapReleaseNumber) {
		this.setAttribute(MAP_RELEASE_NUMBER, mapReleaseNumber);
	}
	
	public Date getMapReleaseDate() {
		return (Date) this.getAttribute(MAP_RELEASE_DATE);
	}
	
	public void setMapReleaseDate(Date mapReleaseDate) {
		this.setAttribute(MAP_RELEASE_DATE, mapReleaseDate);
	}
	
	public String getDistributionPath() {
		return (String) this.getAttribute(DISTRIBUTION_PATH);
	}
	
	public void setDistributionPath(String distributionPath) {
		this.setAttribute(DISTRIBUTION_PATH, distributionPath);
	}
		
	public Integer getNSide() {
		return (Integer) this.getAttribute(NSIDE);
	}
	
	public void setNSide(Integer nside) {
		this.setAttribute(NSIDE, nside);
	}
	
	public String getOrdering() {
		return (String) this.getAttribute(ORDERING);
	}
	
	public void setOrdering(String ordering) {
		this.setAttribute(ORDERING, ordering);
	}
	
	public String getCoordSys() {
		return (String) this.getAttribute(COORDSYS);
	}
	
	public void setCoordSys(String coordSys) {
		this.setAttribute(COORDSYS, coordSys);
	}

	/**
	 * Copies the ten accessor-backed values one by one. A key added to this class is therefore
	 * left out of the clone until a matching line is added here. The clone gets the same OID, so
	 * it equals the original.
	 */
	public MapTO createClone() {
		MapTO clonedMap = new MapTO();
        
		clonedMap.setCoordSys(this.getCoordSys());
		clonedMap.setDistributionPath(this.getDistributionPath());
		clonedMap.setFile(this.getFile());
		clonedMap.setMapId(this.getMapId());
		clonedMap.setMapOid(this.getMapOid());
		clonedMap.setMapReleaseDate(this.getMapReleaseDate());
		clonedMap.setMapReleaseNumber(this.getMapReleaseNumber());
		clonedMap.setNSide(this.getNSide());
		clonedMap.setOrdering(this.getOrdering());
		clonedMap.setSize(this.getSize());

		return clonedMap;
	}


	/**
	 * Two MapTO objects are equal when their OIDs are equal, whatever their other values. The
	 * argument's OID must be set, since equals is called on it.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof MapTO) {
			MapTO map = (MapTO) o;
			return map.getMapOid().equals(this.getMapOid());
		} else {
			return false;
		}
	}

	/**
	 * Hashes the same OID that equals compares, so equal maps land in the same bucket. The OID
	 * must be set before the object goes into a hash-based collection.
	 */
	public int hashCode() {
		return this.getMapOid().hashCode();
	}

}
