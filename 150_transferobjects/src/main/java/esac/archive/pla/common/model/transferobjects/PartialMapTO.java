/*
 * Holds one partial map record as a result-bean item, mapping oid, map id, file name, distribution
 * path and size onto descriptors from the shared model's partial-map entity. Each accessor passes
 * its descriptor to the inherited getAttribute or setAttribute, and each getter casts on read.
 * Equality and hashing use only the map id.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EPartialMap;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class PartialMapTO extends ResultBeanItem implements Serializable
{
   private static final long serialVersionUID = -2655692634846119166L;
   /**
    * Looked up from the model singleton for each instance; the final attribute fields below are
    * initialized from it afterwards, in declaration order.
    */
   private EPartialMap map = PLAModel.getInstance().PARTIAL_MAP;
   private final Attribute PARTIAL_MAP_OID = map.PARTIAL_MAP_OID;
   private final Attribute MAP_ID = map.MAP_ID;
   private final Attribute FILE = map.FILE;
   private final Attribute DISTRIBUTION_PATH = map.DISTRIBUTION_PATH;
   private final Attribute SIZE = map.SIZE;
   
   public Long getPartialMapOid()
   {
      return (Long)this.getAttribute(this.PARTIAL_MAP_OID);
   }

   public void setPartialMapOid(
         Long MapOid)
   {
      this.setAttribute(this.PARTIAL_MAP_OID, MapOid);
   }
   
   public String getMapId()
   {
      return (String)this.getAttribute(this.MAP_ID);
   }
   
   public void setMapId(String id)
   {
      this.setAttribute(this.MAP_ID, id);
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
      // Casts the stored size to Long, so a value of another numeric type stored here throws
      // ClassCastException.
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
   
   @Override
   public boolean equals(Object o)
   {
      if(o==null)
      {
         return false;
      }
      // Two partial maps with the same map id are equal regardless of file, path or size; the
      // other item's map id is dereferenced, so it must be set.
      if(o instanceof PartialMapTO)
      {
         PartialMapTO map = (PartialMapTO) o;
         return map.getMapId().equals(this.getMapId());
      }
      return false;
   }

   @Override
   public int hashCode()
   {
      // Hashes the map id, matching equals, so the id must be set before the item goes into a
      // hashed collection.
      return this.getMapId().hashCode();
   }
}
