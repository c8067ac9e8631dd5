/*
 * Holds one map release as a result bean row. Each typed getter and setter reads or writes a
 * single value in the inherited attribute store, keyed by an Attribute taken from the shared
 * PLAModel instance. Besides the release's own oid, number and date, it carries the group level of
 * the authorization group.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EMapRelease;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

public class MapReleaseTO extends ResultBeanItem implements Serializable  {
    private static final long serialVersionUID = -1295499036042100712L;

    /**
     * Must be declared before the attribute fields below, since instance initialisers run in
     * textual order and they read their keys from it.
     */
    private EMapRelease mapRelease = PLAModel.getInstance().MAP_RELEASE;
    
    private final Attribute MAP_RELEASE_OID = mapRelease.MAP_RELEASE_OID;
    private final Attribute NUMBER = mapRelease.NUMBER;
    private final Attribute DATE = mapRelease.DATE;
	/**
	 * Joined from the AUTHORIZATION_GROUP entity, as ReleaseTO does.
	 */
	private final Attribute AUTH_GROUP_LEVEL = PLAModel.getInstance().AUTHORIZATION_GROUP.GROUP_LEVEL;
    
    public Long getMapReleaseOid() {
        return (Long) getAttribute(MAP_RELEASE_OID);
    }

    public void setMapReleaseOid(Long mapReleaseOid) {
        setAttribute(MAP_RELEASE_OID, mapReleaseOid);
    }

    public String getNumber() {
        return (String) getAttribute(NUMBER);
    }

    public void setNumber(String number) {
        setAttribute(NUMBER, number);
    }

    public Date getDate() {
        return (Date) getAttribute(DATE);
    }

    public void setDate(Date date) {
        setAttribute(DATE, date);
    }

	/**
	 * The cast fails with ClassCastException if anything other than an Integer was stored under
	 * this key.
	 */
	public Integer getAuthGroupLevel() {
		return (Integer) getAttribute(AUTH_GROUP_LEVEL);
	}

	/**
	 * Writes the same attribute that getAuthGroupLevel reads.
	 */
	public void setGroupLevel(Integer groupLevel) {
		setAttribute(AUTH_GROUP_LEVEL, groupLevel);
	}
}
