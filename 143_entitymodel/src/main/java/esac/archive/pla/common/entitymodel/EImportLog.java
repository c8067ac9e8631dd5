/*
 * Describes the IMPORT_LOG entity as one shared AbstractEntity instance. Each public final
 * Attribute field names a column and gives its LiteralType: the key and file size as LONG, names,
 * paths, status and labels as STRING, the start and finish times as DATE, priority and auth group
 * level as INTEGER, and the calibrated flag as BOOLEAN. Callers get the instance through
 * getInstance and read columns straight off its fields. IMPORT_LOG_OID serves as both the primary
 * attribute and the ordering attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EImportLog extends AbstractEntity {
  private static final long serialVersionUID = 9460591196843027L;

  /**
   * Built once during class initialization with the entity name IMPORT_LOG. The constructor is
   * private, so no other class can create an instance, and every getInstance caller shares this
   * one.
   */
  private static final EImportLog INSTANCE = new EImportLog("IMPORT_LOG");

  /**
   * Each Attribute receives this as its owning entity. The fourth argument is an empty string for
   * every column here, where other entities put labels such as mJy or arcmin.
   */
  public final Attribute IMPORT_LOG_OID            = new Attribute("IMPORT_LOG_OID"           , this, LiteralType.LONG   ,"", true );
  public final Attribute FILE_NAME                 = new Attribute("FILE_NAME"                , this, LiteralType.STRING ,"", true);
  public final Attribute FILE_SIZE                 = new Attribute("FILE_SIZE"                , this, LiteralType.LONG,"", true);
  public final Attribute REPOSITORY_PATH           = new Attribute("REPOSITORY_PATH"          , this, LiteralType.STRING      ,"", true);
  public final Attribute DISTRIBUTION_PATH         = new Attribute("DISTRIBUTION_PATH"        , this, LiteralType.STRING      ,"", true);
  public final Attribute DATE_IMPORT_STARTED       = new Attribute("DATE_IMPORT_STARTED"      , this, LiteralType.DATE   ,"", true );
  public final Attribute DATE_IMPORT_FINISHED      = new Attribute("DATE_IMPORT_FINISHED"     , this, LiteralType.DATE,"", true );
  public final Attribute PRIORITY                  = new Attribute("PRIORITY"                 , this, LiteralType.INTEGER ,"", true);
  public final Attribute DATA_TYPE                 = new Attribute("DATA_TYPE"                , this, LiteralType.STRING  ,"", true);
  public final Attribute STATUS                    = new Attribute("STATUS"                   , this, LiteralType.STRING      ,"", true);
  public final Attribute RELEASE_NAME                 = new Attribute("RELEASE_NAME"                , this, LiteralType.STRING      ,"", true);
  public final Attribute ORIGIN                 = new Attribute("ORIGIN"                , this, LiteralType.STRING      ,"", true);
  public final Attribute AUTH_GROUP_LEVEL       = new Attribute("AUTH_GROUP_LEVEL"      , this, LiteralType.INTEGER     ,"", true);
  public final Attribute CALIBRATED             = new Attribute("CALIBRATED"            , this, LiteralType.BOOLEAN     ,"", true);
  public final Attribute PROVENANCE             = new Attribute("PROVENANCE"            , this, LiteralType.STRING      ,"", true);
  public final Attribute VERSION_NAME           = new Attribute("VERSION_NAME"          , this, LiteralType.STRING      ,"", true);


  /**
   * super(entityName) runs before the field initializers, so AbstractEntity already has its name
   * when each Attribute is created with this.
   */
  private EImportLog(final String entityName) {
    super(entityName);
  }

  public static EImportLog getInstance() {
    return INSTANCE;
  }

  /**
   * The same IMPORT_LOG_OID object is returned here and by getOrderByAttribute, so ordering
   * follows the key column.
   */
  @Override
  public Attribute getPrimaryAttribute() {
    return IMPORT_LOG_OID;
  }

  @Override
  public Attribute getOrderByAttribute() {
    return IMPORT_LOG_OID;
  }

}
