/*
 * Describes the PUBLICATION entity as one shared descriptor object. Callers reach it through
 * getInstance and read its public Attribute fields, each giving a column name, its literal type
 * and, for most bibliographic fields, a semantic descriptor such as meta.bib.bibcode. BIB_CODE
 * serves as both the key and the sort column.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EPublication extends AbstractEntity {
    
    private static final long serialVersionUID = 7101087998327437836L;
    
    //Constructors
    //Constructor should be private because nobody should be able to create a "new Entity" 
    //except for the Data Model itself (since, probably, only one instance will 
    //exist throughout the application life cycle)
    private EPublication (final String entityName) {
        // The entity name is set here first; the Attribute fields below are initialised after this
        // call returns, each receiving this instance as its owner.
        super (entityName);
    }

    //Singleton
    private static final EPublication INSTANCE = new  EPublication ("PUBLICATION");

    public static EPublication getInstance() {
        return INSTANCE;
    }

    //Attributes
    public final Attribute BIB_CODE = new Attribute("BIB_CODE", this, LiteralType.STRING,"", true, "meta.bib.bibcode",  null);
    public final Attribute PUBLICATION_TITLE = new Attribute("PUBLICATION_TITLE", this, LiteralType.STRING, "", true, "meta.title",  null);
    public final Attribute AUTHORS = new Attribute("AUTHORS", this, LiteralType.STRING, "", true, "meta.bib.author",  null);
    public final Attribute ABSTRACT = new Attribute("ABSTRACT", this, LiteralType.STRING, "", true, "meta.abstract",  null);
    public final Attribute JOURNAL = new Attribute("JOURNAL", this, LiteralType.STRING, "", true, "meta.bib.journal",  null);
    public final Attribute VOLUME_NUMBER = new Attribute("VOLUME_NUMBER", this, LiteralType.INTEGER, "", true, "meta.bib.volume",  null);
    public final Attribute YEAR = new Attribute("YEAR", this, LiteralType.INTEGER,"", true);
    public final Attribute PAGE_NUMBER = new Attribute("PAGE_NUMBER", this, LiteralType.INTEGER, "", true, "meta.bib.page", null);
    public final Attribute NUMBER_OF_OBSERVATIONS = new Attribute("NUMBER_OF_OBSERVATIONS", this, LiteralType.STRING,"", true);
    public final Attribute NUMBER_OF_PROPOSALS = new Attribute("NUMBER_OF_PROPOSALS", this, LiteralType.STRING, "", true);
    
    public Attribute getPrimaryAttribute() {
        return BIB_CODE;
    }

    public Attribute getOrderByAttribute() {
        return BIB_CODE;
    }

}
