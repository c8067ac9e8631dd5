/*
 * Carries one OD record: its OID, its number, and its start and end times, each time held both as
 * a Long and as a UTC Date. Accessors go through ResultBeanItem's getAttribute/setAttribute.
 * equals/hashCode identify a record by its OD number, not its OID.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EOD;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unchecked")
public class ODTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = -6118563639288321439L;
	/**
	 * Read by the Attribute initializers that follow, so it has to stay first.
	 */
	private EOD od = PLAModel.getInstance().OD;
	
	private final Attribute OD_OID = od.OD_OID;
    private final Attribute OD_NUMBER = od.OD_NUMBER;
    private final Attribute START_TIME = od.START_TIME;
    private final Attribute END_TIME = od.END_TIME;
    private final Attribute START_TIME_UTC = od.START_TIME_UTC;
    private final Attribute END_TIME_UTC = od.END_TIME_UTC;


    
    public Long getODOid() {
        return (Long) this.getAttribute(OD_OID);
    }

    public void setODOid(Long surveyOid) {
        this.setAttribute(OD_OID, surveyOid);
    }

    public Long getOdNumber() {
        return (Long) this.getAttribute(OD_NUMBER);
    }

    public void setOdNumber(Long odNumber) {
        this.setAttribute(OD_NUMBER, odNumber);
    }

    /**
     * The Long and Date forms of each time are separate keys. No setter derives one from the
     * other, so each form has to be set on its own.
     */
    public Long getStartTime() {
        return (Long) this.getAttribute(START_TIME);
    }

    public void setStartTime(Long startTime) {
        this.setAttribute(START_TIME, startTime);
    }

    public Long getEndTime() {
        return (Long) this.getAttribute(END_TIME);
    }

    public void setEndTime(Long endTime) {
        this.setAttribute(END_TIME, endTime);
    }

    public Date getStartTimeUtc() {
        return (Date) this.getAttribute(START_TIME_UTC);
    }

    public void setStartTimeUtc(Date startTimeUtc) {
        this.setAttribute(START_TIME_UTC, startTimeUtc);
    }

    public Date getEndTimeUtc() {
        return (Date) this.getAttribute(END_TIME_UTC);
    }

    public void setEndTimeUtc(Date endTimeUtc) {
        this.setAttribute(END_TIME_UTC, endTimeUtc);
    }

    
    /**
     * Compares OD numbers only. The argument's number must be set, while a null number on this
     * object just makes the result false.
     */
    public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof ODTO) {
			ODTO other = (ODTO) o;
			return other.getOdNumber().equals(this.getOdNumber());
		} else {
			return false;
		}
	}

	/**
	 * Hashes on OD_NUMBER, the field equals compares.
	 */
	public int hashCode() {
		// An unset number hashes to 0, so every record without a number shares one bucket.
		Long odNumber = this.getOdNumber();
		return odNumber == null ? 0 : odNumber.hashCode();
	}

}
