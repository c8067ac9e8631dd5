/*
 * Describes the TARGET entity as one shared object. getInstance hands out a static instance whose
 * public Attribute fields give each attribute's name and literal type. The two overrides tell the
 * AbstractEntity base class which attribute is primary and which one orders results.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ETarget extends AbstractEntity {
   private static final long serialVersionUID = 8824485157487196705L;

   /**
    * Built during class initialization. The instance field initializers below run inside this
    * constructor call, so all seven attributes exist before getInstance can return the object.
    */
   private static final ETarget INSTANCE = new ETarget("TARGET");
   
   public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING, "", true);
   public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
   public final Attribute ORBIT_DIRECTION = new Attribute("ORBIT_DIRECTION", this, LiteralType.STRING, "", true);
   public final Attribute PRIMARY_BODY_NAME = new Attribute("PRIMARY_BODY_NAME", this, LiteralType.STRING, "", true);
   public final Attribute ROTATION_DIRECTION = new Attribute("ROTATION_DIRECTION", this, LiteralType.STRING, "", true);
   public final Attribute TARGET_OID = new Attribute("TARGET_OID", this, LiteralType.INTEGER, "", true);
   public final Attribute TYPE = new Attribute("TYPE", this, LiteralType.STRING, "", true);
   
   private ETarget(String entityName) {
      super(entityName);
   }

   public static ETarget getInstance() {
      return INSTANCE;
   }

   @Override
   public Attribute getPrimaryAttribute() {

      return TARGET_OID;
   }

   @Override
   public Attribute getOrderByAttribute() {

      return NAME;
   }

}
