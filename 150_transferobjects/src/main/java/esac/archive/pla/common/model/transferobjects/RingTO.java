/*
 * Holds one ring record as a result-bean item. It combines the ring's own attributes with a survey
 * number and an od number, whose descriptors come from the model's survey and od entities. Each
 * accessor passes its descriptor to the inherited attribute store and casts on read, so one item
 * carries columns from three entities side by side. Equality and hashing use only pref.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EOD;
import esac.archive.pla.common.entitymodel.ERing;
import esac.archive.pla.common.entitymodel.ESurvey;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

public class RingTO extends ResultBeanItem implements Serializable
{
   private static final long serialVersionUID = -9031463862906567481L;
   /**
    * The survey and od descriptors are used here only to supply SURVEY_NUMBER and OD_NUMBER below.
    */
   private ESurvey survey = PLAModel.getInstance().SURVEY;
   private EOD od = PLAModel.getInstance().OD;
   private ERing ring = PLAModel.getInstance().RING;
   private final Attribute RING_OID = ring.RING_OID;
   private final Attribute PREF = ring.PREF;
   private final Attribute START_TIME = ring.START_TIME;
   private final Attribute END_TIME = ring.END_TIME;
   private final Attribute START_TIME_UTC = ring.START_TIME_UTC;
   private final Attribute END_TIME_UTC = ring.END_TIME_UTC;
   /**
    * Same descriptor that SurveyTO uses for its number, and it is read back with the same Integer
    * cast.
    */
   private final Attribute SURVEY_NUMBER = survey.NUMBER;
   /**
    * Read back as a Long, unlike the Integer survey number; storing another numeric type here
    * makes getOdNumber throw ClassCastException.
    */
   private final Attribute OD_NUMBER = od.OD_NUMBER;
   public Long getRingOid()
   {
      return (Long)this.getAttribute(this.RING_OID);
   }

   public void setRingOid(
         Long ringOid)
   {
      this.setAttribute(this.RING_OID, ringOid);
   }
   
   public String getPref()
   {
      return (String)this.getAttribute(this.PREF);
   }
   
   public void setPref(String pref)
   {
      this.setAttribute(this.PREF, pref);
   }
   
   public Long getStartTime()
   {
      return (Long)this.getAttribute(this.START_TIME);
   }

   public void setStartTime(
         Long startTime)
   {
      this.setAttribute(this.START_TIME, startTime);
   }
   
   public Long getEndTime()
   {
      return (Long)this.getAttribute(this.END_TIME);
   }

   
   public Date getStartTimeUtc()
   {
      return (Date)this.getAttribute(this.START_TIME_UTC);
   }

   public void setStartTimeUtc(
         Date startTimeUtc)
   {
      this.setAttribute(this.START_TIME_UTC, startTimeUtc);
   }
   
   public void setEndTime(
         Long endTime)
   {
      this.setAttribute(this.END_TIME, endTime);
   }
   
   public Date getEndTimeUtc()
   {
      return (Date)this.getAttribute(this.END_TIME_UTC);
   }

   public void setEndTimeUtc(
         Date endTimeUtc)
   {
      this.setAttribute(this.END_TIME_UTC, endTimeUtc);
   }
   
   public Integer getSurveyNumber()
   {
      return (Integer)this.getAttribute(this.SURVEY_NUMBER);
   }
   
   public void setSurveyNumber(Integer number)
   {
      this.setAttribute(this.SURVEY_NUMBER, number);
   }

   public Long getOdNumber()
   {
      return (Long)this.getAttribute(this.OD_NUMBER);
   }
   
   public void setOdNumber(Long number)
   {
      this.setAttribute(this.OD_NUMBER, number);
   }
   
   @Override
   public boolean equals(Object o)
   {
      if(o==null)
      {
         return false;
      }
      // Rings are equal when their pref strings match; the other ring's pref is dereferenced, so
      // it must be set.
      if(o instanceof RingTO)
      {
         RingTO other = (RingTO) o;
         return other.getPref().equals(this.getPref());
      }
      return false;
   }

   @Override
   public int hashCode()
   {
      // A missing pref hashes to 0 instead of being dereferenced.
      return this.getPref() == null ? 0 : this.getPref().hashCode();
   }
}
