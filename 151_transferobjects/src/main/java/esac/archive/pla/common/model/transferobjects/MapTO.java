/*
 * Holds one map product as a result bean row, storing each value in the inherited attribute store
 * under an Attribute key from the shared PLAModel. The number and date of the map's release are
 * kept alongside the map's own fields, keyed by the MAP_RELEASE entity's attributes. Equality and
 * hashing both rest on the map identifier alone, so oid, file, size and release play no part in
 * them.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EMap;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

public class MapTO extends ResultBeanItem implements Serializable {
	private static final long serialVersionUID = -679560965350304566L;
	/**
	 * Must stay above the attribute fields, since instance initialisers run in textual order and
	 * those fields read their keys from it.
	 */
	private EMap map = PLAModel.getInstance().MAP;
    private final Attribute MAP_OID = map.MAP_OID;
    private final Attribute MAP_ID = map.MAP_ID;
    private final Attribute FILE = map.FILE;
    private final Attribute DISTRIBUTION_PATH = map.DISTRIBUTION_PATH;
    private final Attribute SIZE = map.SIZE;
    /**
     * Keyed by the MAP_RELEASE entity rather than MAP, so the release number and date travel with
     * the map row.
     */
    private final Attribute MAP_RELEASE_NUMBER = PLAModel.getInstance().MAP_RELEASE.NUMBER;
    private final Attribute MAP_RELEASE_DATE = PLAModel.getInstance().MAP_RELEASE.DATE;
    
    public Long getMapOid() {
        return (Long) getAttribute(MAP_OID);
    }

    public void setMapOid(Long MapOid) {
        setAttribute(MAP_OID, MapOid);
    }   
    
    public String getMapId() {
        return (String) getAttribute(MAP_ID);
    }

    public void setMapId(String id) {
        setAttribute(MAP_ID, id);
    }
    
    public String getFile() {
        return (String) getAttribute(FILE);
    }

    public void setFile(String file) {
        setAttribute(FILE, file);
    }
     
    public Long getSize() {
        return (Long) getAttribute(SIZE);
    }

    public void setSize(Long size) {
        setAttribute(SIZE, size);
    }
    
    public String getMapReleaseNumber() {
        return (String) getAttribute(MAP_RELEASE_NUMBER);
    }

    public void setMapReleaseNumber(String mapReleaseNumber) {
        setAttribute(MAP_RELEASE_NUMBER, mapReleaseNumber);
    }
    
    public Date getMapReleaseDate() {
        return (Date) getAttribute(MAP_RELEASE_DATE);
    }

    public void setMapReleaseDate(Date mapReleaseDate) {
        setAttribute(MAP_RELEASE_DATE, mapReleaseDate);
    }
    
    public String getDistributionPath() {
        return (String) getAttribute(DISTRIBUTION_PATH);
    }

    public void setDistributionPath(String distributionPath) {
        setAttribute(DISTRIBUTION_PATH, distributionPath);
    }

	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		}
		if(o instanceof MapTO) {
			MapTO map = (MapTO)o;
			return map.getMapId().equals(this.getMapId());
		}
		
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same single value that equals compares, so equal maps land in the same hash
		// bucket.
		return this.getMapId().hashCode();
	}
}
