/*
 * Carries one timeline row as a result item. The oid, id, file, distribution path, size and type
 * live in the inherited attribute store, under keys taken from the shared model's timeline entity.
 * The OD object, the OD number and the frequency string are plain fields that are set from
 * outside. Identity rests on the oid alone: equals and hashCode both read it, so a timeline needs
 * its oid set before it is compared or hashed. createClone copies only the attribute store.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ETimeLine;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class TimelineTO extends ResultBeanItem implements Serializable  {

    /**	serial id. */
	private static final long serialVersionUID = -964950054627916007L;

    /**
     * Read from the model singleton when each instance is built; the attribute keys below are
     * taken from it.
     */
    private ETimeLine timeLine = PLAModel.getInstance().TIMELINE;

    /**
     * Keys into the inherited attribute store; every attribute getter and setter below reads or
     * writes through one of them.
     */
    private final Attribute TIMELINE_OID = timeLine.TIMELINE_OID;
    private final Attribute TIMELINE_ID = timeLine.TIMELINE_ID;
    private final Attribute FILE = timeLine.FILE;
    private final Attribute DISTRIBUTION_PATH = timeLine.DISTRIBUTION_PATH;
    private final Attribute SIZE = timeLine.SIZE;
    private final Attribute TYPE = timeLine.TYPE;
    
    private ODTO od = null;

    /**
     * OD of the timeline and the '|'-separated frequencies of its detectors, filled by the query
     * manager.
     */
    private Integer odRange;
    private String serializedFreqs;

    /**
     * Constructor
     */
    public TimelineTO() {
        super();
    }

    public Long getTimelineOid() {
        // Casts whatever object is held under the oid key to Long.
        return (Long) getAttribute(TIMELINE_OID);
    }

    public void setTimelineOid(Long timelineOid) {
        setAttribute(TIMELINE_OID, timelineOid);
    }

    public String getTimelineId() {
        return (String) getAttribute(TIMELINE_ID);
    }
	
    public void setTimelineId(String timelineId){
		setAttribute(TIMELINE_ID, timelineId);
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
	
	public String getDistributionPath() {
		return (String) getAttribute(DISTRIBUTION_PATH);
	}

	public void setDistributionPath(String distributionPath) {
		setAttribute(DISTRIBUTION_PATH, distributionPath);
	}
	
	public ODTO getOd() {
		return od;
	}

	public void setOd(ODTO od) {
		this.od = od;
	}
	
	/**
	 * Builds a new instance and copies each attribute key and value into it. od, odRange and
	 * serializedFreqs are fields outside that store, so they stay unset in the copy.
	 */
	public TimelineTO createClone(){
        TimelineTO clonedTimeline = new TimelineTO();
        for (Object key : getAttributes().keySet()) {
            clonedTimeline.setAttribute(key, getAttribute(key));
        }
        return clonedTimeline;
    }
	
	@Override
    public boolean equals(Object o){
        if ( o == null ){
            return false;
        }
        if ( o instanceof TimelineTO){
            TimelineTO timeline = (TimelineTO) o;
            // Returns false if the other object has no oid set, unless it is this same object.
            return timeline == this || (timeline.getTimelineOid() != null
                    && timeline.getTimelineOid().equals(this.getTimelineOid()));
        }else{
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        // Hashes by oid only, which matches equals: two objects with the same oid get the same
        // hash.
        return this.getTimelineOid().hashCode();
    }

    /**
     * Returns the timeline type, e.g. SCI, PTG, HK, TAI or OFF.
     */
    public String getType() {
        return (String) getAttribute(TYPE);
    }

    public void setType(String type) {
        setAttribute(TYPE, type);
    }

    public Integer getOdRange() {
        return odRange;
    }

    public void setOdRange(Integer odRange) {
        this.odRange = odRange;
    }

    public String getSerializedFreqs() {
        return serializedFreqs;
    }

    public void setSerializedFreqs(String serializedFreqs) {
        this.serializedFreqs = serializedFreqs;
    }
}
