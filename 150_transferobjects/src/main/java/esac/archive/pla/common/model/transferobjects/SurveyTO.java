package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ESurvey;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds one survey record as a result-bean item: oid, an Integer number, a description, and start
 * and end times both as raw Long values and as UTC Dates. Each accessor passes a descriptor from
 * the shared model's survey entity to the inherited attribute store, and each getter casts on
 * read. Equality and hashing use only the survey number.
 */
public class SurveyTO extends ResultBeanItem implements Serializable
{
   private static final long serialVersionUID = 3949590123239712568L;
   private ESurvey survey = PLAModel.getInstance().SURVEY;
   private final Attribute SURVEY_OID = survey.SURVEY_OID;
   private final Attribute NUMBER = survey.NUMBER;
   private final Attribute DESCRIPTION = survey.DESCRIPTION;
   /**
    * The raw Long times and the Date UTC times below are separate attributes; setting one does not
    * update the other.
    */
   private final Attribute START_TIME = survey.START_TIME;
   private final Attribute END_TIME = survey.END_TIME;
   private final Attribute START_TIME_UTC = survey.START_TIME_UTC;
   private final Attribute END_TIME_UTC = survey.END_TIME_UTC;
   
   public Long getSurveyOid()
   {
      return (Long)this.getAttribute(this.SURVEY_OID);
   }

   public void setSurveyOid(
         Long surveyOid)
   {
      this.setAttribute(this.SURVEY_OID, surveyOid);
   }

   /**
    * Kept as an Integer; RingTO reads the same descriptor with the same cast.
    */
   public Integer getNumber()
   {
      return (Integer)this.getAttribute(this.NUMBER);
   }
   
   public void setNumber(Integer number)
   {
      this.setAttribute(this.NUMBER, number);
   }    

   public String getDescription()
   {
      return (String)this.getAttribute(this.DESCRIPTION);
   }
   
   public void setDescription(String description)
   {
      this.setAttribute(this.DESCRIPTION, description);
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

   public void setEndTime(
         Long endTime)
   {
      this.setAttribute(this.END_TIME, endTime);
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
   
   public Date getEndTimeUtc()
   {
      return (Date)this.getAttribute(this.END_TIME_UTC);
   }

   public void setEndTimeUtc(
         Date endTimeUtc)
   {
      this.setAttribute(this.END_TIME_UTC, endTimeUtc);
   }    
   
   @Override
   public boolean equals(Object o)
   {
      if(o==null)
      {
         return false;
      }
      // Surveys with the same number are equal whatever their description or times. Integer.equals
      // compares values, so 3 equals 3 even across different boxed objects. The other survey's
      // number is dereferenced, so it must be set.
      if(o instanceof SurveyTO)
      {
         SurveyTO other = (SurveyTO) o;
         return other.getNumber().equals(this.getNumber());
      }
      return false;
   }

   @Override
   public int hashCode()
   {
      // Reads the number once; a missing number hashes to 0.
      Integer number = this.getNumber();
      return number == null ? 0 : number.hashCode();
   }
}
