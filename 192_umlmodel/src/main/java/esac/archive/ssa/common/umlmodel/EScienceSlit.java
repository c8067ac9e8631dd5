/*
 * Describes the ScienceSlit entity with one shared instance named "ScienceSlit", returned by
 * getInstance, which owns attributes of mixed LiteralTypes: string, FLOAT and INTEGER.
 * getPrimaryAttribute returns the string "SlitId" attribute, and getAttributes always returns
 * null.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class EScienceSlit implements Entity {

   private static final long serialVersionUID = -6527338303757614847L;

   private EScienceSlit(String entityName) {
      this.setEntityName(entityName);
   }

   /**
    * Unlike the private constructor, this one sets no name, so getEntityName returns null on such
    * an instance until a name is set.
    */
   protected EScienceSlit() {};
   
   private final static EScienceSlit INSTANCE = new EScienceSlit("ScienceSlit");

   public final Attribute SLITID = new Attribute("SlitId", this, LiteralType.STRING);
   /**
    * Width is typed FLOAT, while Length and RowOrder below are INTEGER.
    */
   public final Attribute WIDTH = new Attribute("Width", this, LiteralType.FLOAT);
   public final Attribute LENGTH = new Attribute("Length", this, LiteralType.INTEGER);
   public final Attribute ROWORDER = new Attribute("RowOrder", this, LiteralType.INTEGER);   

   private String entityName;

   public static EScienceSlit getInstance() {
      return INSTANCE;
   }

   public List getAttributes() {
      return null;
   }

   public String getEntityName() {
      return entityName;
   }

   public void setEntityName(String entityName) {
      this.entityName = entityName;
   }

   public Attribute getPrimaryAttribute() {
      return SLITID;
   }

}
