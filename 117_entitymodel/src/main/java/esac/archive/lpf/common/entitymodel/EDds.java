/*
 * Describes the DDS entity as a single shared object with nine typed attributes: a key, name, file
 * and repository identifiers, a path, three DATE columns and a LONG size. The private constructor
 * and the static INSTANCE leave getInstance as the only way to reach it. The key serves as the
 * primary attribute and NAME as the ordering one.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDds extends AbstractEntity {

    private static final long serialVersionUID = -7340472241604070946L;

    private static final EDds INSTANCE = new EDds("DDS");

    /**
     * The attribute is built with the name DOCUMENT_OID, not DDS_OID, so that string, rather than
     * the field name, is what it carries.
     */
    public final Attribute DDS_OID = new Attribute("DOCUMENT_OID", this, LiteralType.LONG, "", true);
    public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
    public final Attribute FILE_ID = new Attribute("FILE_ID", this, LiteralType.STRING, "", true);
    public final Attribute REPOSITORY = new Attribute("REPOSITORY", this, LiteralType.STRING, "", true);
    public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
    public final Attribute CREATION_DATE = new Attribute("CREATION_DATE", this, LiteralType.DATE, "", true);
    public final Attribute INIT_DATE = new Attribute("INIT_DATE", this, LiteralType.DATE, "", true);
    public final Attribute END_DATE = new Attribute("END_DATE", this, LiteralType.DATE, "", true);
    public final Attribute FILESIZE = new Attribute("FILESIZE", this, LiteralType.LONG, "", true);

    private EDds(final String entityName) {
        super(entityName);
    }

    public static EDds getInstance(){
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute() {
        return DDS_OID;
    }

    @Override
    public Attribute getOrderByAttribute() {
        return NAME;
    }

}
