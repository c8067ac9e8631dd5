/*
 * Holds one operational file row as a result-bean item, with a typed getter and setter for each
 * column. The attribute descriptors come from the shared model's operational-file entity and act
 * as keys into the inherited attribute store. Each accessor passes its descriptor to getAttribute
 * or setAttribute, and each getter casts the value it reads back. The item can sit under an
 * OperationalFileTypeTO parent, and equals and hashCode use only the file id.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EOperationalFile;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

public class OperationalFileTO extends ResultBeanItem implements Serializable
{
   private static final long serialVersionUID = -9073714530775486884L;
   /**
    * Looked up from the model singleton for each instance. Java runs field initializers in
    * declaration order, so this is set before the final attribute fields below read their
    * descriptors from it.
    */
   private EOperationalFile operationalFile = PLAModel.getInstance().OPERATIONAL_FILE;
   private final Attribute OPERATIONAL_FILE_OID = operationalFile.OPERATIONAL_FILE_OID;
   private final Attribute FILE_ID = operationalFile.FILE_ID;
   private final Attribute FILE = operationalFile.FILE;
   private final Attribute DISTRIBUTION_PATH = operationalFile.DISTRIBUTION_PATH;
   private final Attribute SIZE = operationalFile.SIZE;
   private final Attribute START_TIME = operationalFile.START_TIME;
   private final Attribute END_TIME = operationalFile.END_TIME;
   private final Attribute START_TIME_UTC = operationalFile.START_TIME_UTC;
   private final Attribute END_TIME_UTC = operationalFile.END_TIME_UTC;
   
   public Long getOperationalFileOid()
   {
      // Casts the stored value to Long, so any other type stored under this attribute throws
      // ClassCastException here.
      return (Long)this.getAttribute(this.OPERATIONAL_FILE_OID);
   }

   public void setOperationalFileOid(
         Long operationalFileOid)
   {
      this.setAttribute(this.OPERATIONAL_FILE_OID, operationalFileOid);
   }
   
   public String getFileId()
   {
      return (String)this.getAttribute(this.FILE_ID);
   }
   
   public void setFileId(String id)
   {
      this.setAttribute(this.FILE_ID, id);
   }     
   
   public String getFile()
   {
      return (String)this.getAttribute(this.FILE);
   }
   
   public void setFile(String file)
   {
      this.setAttribute(this.FILE, file);
   }
   
   public Long getSize()
   {
      return (Long)this.getAttribute(this.SIZE);
   }
   
   public void setSize(Long size)
   {
      this.setAttribute(this.SIZE, size);
   }
   
   public String getDistributionPath()
   {
      return (String)this.getAttribute(this.DISTRIBUTION_PATH);
   }
   
   public void setDistributionPath(String distributionPath)
   {
      this.setAttribute(this.DISTRIBUTION_PATH, distributionPath);
   }

   /**
    * Start time as a raw Long, separate from the Date-valued UTC attribute below; the two are set
    * independently and nothing here keeps them in step.
    */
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
   
   /**
    * Takes only a file type as parent, so getParent's cast to OperationalFileTypeTO succeeds for
    * parents set through this method.
    */
   public void setParent(OperationalFileTypeTO fileType)
   {
      super.setParent(fileType);
   }
   
   @Override
   public OperationalFileTypeTO getParent()
   {
      return (OperationalFileTypeTO)super.getParent();
   }
   
   @Override
   public boolean equals(Object o)
   {
      if(o==null)
      {
         return false;
      }
      // Equality compares only file ids: two items with the same id are equal even if their size,
      // path or times differ. The other item's id is dereferenced, so it must be set.
      if(o instanceof OperationalFileTO)
      {
         OperationalFileTO map = (OperationalFileTO) o;
         return map.getFileId().equals(this.getFileId());
      }
      return false;
   }

   @Override
   public int hashCode()
   {
      // Hashes the same field that equals compares, so equal items share a hash code; the file id
      // must be set before the item goes into a hashed collection.
      return this.getFileId().hashCode();
   }
}
