/*
 * Holds one operational file type, whose oid, name and description are read and written through
 * the inherited attribute store. The store is keyed by descriptors from the shared model's
 * file-type entity. It is the parent type that OperationalFileTO items accept, and equality and
 * hashing use only the name.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EOperationalFileType;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class OperationalFileTypeTO extends ResultBeanItem implements Serializable
{
   private static final long serialVersionUID = -9066399893931119767L;
   private EOperationalFileType operationalFileType = PLAModel.getInstance().OPERATIONAL_FILE_TYPE;
   private final Attribute OPERATIONAL_FILE_TYPE_OID = operationalFileType.OPERATIONAL_FILE_TYPE_OID;
   private final Attribute NAME = operationalFileType.NAME;
   private final Attribute DESCRIPTION = operationalFileType.DESCRIPTION;
   
   public Long getOperationalFileTypeOid()
   {
      return (Long)this.getAttribute(this.OPERATIONAL_FILE_TYPE_OID);
   }

   public void setOperationalFileTypeOid(
         Long operationalFileTypeOid)
   {
      this.setAttribute(this.OPERATIONAL_FILE_TYPE_OID, operationalFileTypeOid);
   }
   
   public String getName()
   {
      return (String)this.getAttribute(this.NAME);
   }
   
   public void setName(String name)
   {
      this.setAttribute(this.NAME, name);
   }

   public String getDescription()
   {
      return (String)this.getAttribute(this.DESCRIPTION);
   }
   
   public void setDescription(String description)
   {
      this.setAttribute(this.DESCRIPTION, description);
   }
   
   @Override
   public boolean equals(Object o)
   {
      if(o==null)
      {
         return false;
      }
      // Types are equal when their names match, whatever their oids or descriptions; the other
      // item's name is dereferenced, so it must be set.
      if(o instanceof OperationalFileTypeTO)
      {
         OperationalFileTypeTO other = (OperationalFileTypeTO) o;
         return other.getName().equals(this.getName());
      }
      return false;
   }

   @Override
   public int hashCode()
   {
      // Hashed by name to stay consistent with equals, so the name must be set before the item
      // goes into a hashed collection.
      return this.getName().hashCode();
   }
}
