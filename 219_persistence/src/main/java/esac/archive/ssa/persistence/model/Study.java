/*
 * Describes a study run on an instrument, with an optional campaign, a numeric studyId, a name, a
 * begin and end date, and the set of observations in it. The five-argument constructor leaves
 * campaign null and observations empty. The seven-argument one sets every field except studyOid.
 * Observation holds its own study reference, and neither side's setter updates the other.
 */
package esac.archive.ssa.persistence.model;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Study implements java.io.Serializable {

    /**
     * Internal identifier kept apart from studyId; no constructor sets it.
     */
    private Integer studyOid;
    private Instrument instrument;
    private Campaign campaign;
    private Integer studyId;
    private String name;
    /**
     * Both dates are stored by reference as mutable Date objects, and nothing checks that
     * beginDate falls before endDate.
     */
    private Date beginDate;
    private Date endDate;
    private Set observations = new HashSet(0);

    public Study() {
    }

	
    public Study(Instrument instrument, Integer studyId, String name, Date beginDate, Date endDate) {
        this.instrument = instrument;
        this.studyId = studyId;
        this.name = name;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }
    public Study(Instrument instrument, Campaign campaign, Integer studyId, String name, Date beginDate, Date endDate, Set observations) {
       this.instrument = instrument;
       this.campaign = campaign;
       this.studyId = studyId;
       this.name = name;
       this.beginDate = beginDate;
       this.endDate = endDate;
       // The observations set is stored as given, so a null argument makes getObservations return
       // null.
       this.observations = observations;
    }
   
    public Integer getStudyOid() {
        return this.studyOid;
    }
    
    public void setStudyOid(Integer studyOid) {
        this.studyOid = studyOid;
    }
    public Instrument getInstrument() {
        return this.instrument;
    }
    
    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
    }
    public Campaign getCampaign() {
        return this.campaign;
    }
    
    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }
    public Integer getStudyId() {
        return this.studyId;
    }
    
    public void setStudyId(Integer studyId) {
        this.studyId = studyId;
    }
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    public Date getBeginDate() {
        return this.beginDate;
    }
    
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }
    public Date getEndDate() {
        return this.endDate;
    }
    
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    /**
     * Returns the stored set itself, so additions made through it show up directly on this study.
     */
    public Set getObservations() {
        return this.observations;
    }
    
    public void setObservations(Set observations) {
        this.observations = observations;
    }




}
