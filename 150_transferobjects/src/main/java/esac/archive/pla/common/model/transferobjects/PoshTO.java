/*
 * Holds one POSH file record as a result-bean item: oid, file id, file name, distribution path,
 * size, file type, version string and release date. Each accessor passes the matching descriptor
 * from the shared model's POSH entity to the inherited attribute store, and each getter casts on
 * read. Each getter's type must therefore match the value that was stored. Equality and hashing
 * use only the file id.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EPosh;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;
import java.util.Date;

public class PoshTO extends ResultBeanItem implements Serializable
{
   private static final long serialVersionUID = 7138067033734099927L;
   private EPosh posh = PLAModel.getInstance().POSH;
   private final Attribute POSH_OID = posh.POSH_OID;
   private final Attribute FILE_ID = posh.FILE_ID;
   private final Attribute FILE = posh.FILE;
   private final Attribute DISTRIBUTION_PATH = posh.DISTRIBUTION_PATH;
   private final Attribute SIZE = posh.SIZE;
   /**
    * Stored as a plain String; nothing here checks it against the file type strings carried by
    * POSHProductType.
    */
   private final Attribute FILE_TYPE = posh.FILE_TYPE;
   private final Attribute POSH_VERSION = posh.POSH_VERSION;
   private final Attribute RELEASE_DATE = posh.RELEASE_DATE;
   
   public Long getPoshOid()
   {
      return (Long)this.getAttribute(this.POSH_OID);
   }

   public void setPoshOid(
         Long poshOid)
   {
      this.setAttribute(this.POSH_OID, poshOid);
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
   
   public String getFileType()
   {
      return (String)this.getAttribute(this.FILE_TYPE);
   }
   
   public void setFileType(String fileType)
   {
      this.setAttribute(this.FILE_TYPE, fileType);
   }
   
   public String getPoshVersion()
   {
      return (String)this.getAttribute(this.POSH_VERSION);
   }
   
   public void setPoshVersion(String poshVersion)
   {
      this.setAttribute(this.POSH_VERSION, poshVersion);
   }
   
   /**
    * The release date is read back as a Date, so casting a value of another type stored here
    * throws ClassCastException.
    */
   public Date getReleaseDate()
   {
      return (Date)this.getAttribute(this.RELEASE_DATE);
   }
   
   public void setReleaseDate(Date releaseDate)
   {
      this.setAttribute(this.RELEASE_DATE, releaseDate);
   }
   
   @Override
   public boolean equals(Object o)
   {
      if(o==null)
      {
         return false;
      }
      // Equal when file ids match, whatever the version, type or release date; the other item's
      // file id is dereferenced, so it must be set.
      if(o instanceof PoshTO)
      {
         PoshTO map = (PoshTO) o;
         return map.getFileId().equals(this.getFileId());
      }
      return false;
   }

   @Override
   public int hashCode()
   {
      // Hashes the field that equals compares, so equal items share a hash code; the file id must
      // be set first.
      return this.getFileId().hashCode();
   }
}
