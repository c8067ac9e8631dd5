/*
 * Describes the LEGACY_SZ_VALIDATION_SOURCE entity as one shared AbstractEntity with cross-match
 * columns: a FLOAT redshift and an INTEGER reference for it, an alternative name, MCXC coordinates
 * in degree, and FLOAT value groups with their error columns. Each group keeps one unit label for
 * the value and its errors. The private SOURCE_OID is the primary attribute, and ordering uses
 * PLAModel's SOURCE.SOURCE_OID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ELegacySZValidationSource extends AbstractEntity {
    private static final long serialVersionUID = 8150177652768246310L;

    private static final ELegacySZValidationSource INSTANCE = new ELegacySZValidationSource("LEGACY_SZ_VALIDATION_SOURCE");

    /**
     * Private, so this key is reachable only through getPrimaryAttribute.
     */
    private final Attribute SOURCE_OID     = new Attribute("SOURCE_OID"  , this, LiteralType.LONG , "", true );

    // meta
    //measured/estimated redshift
    public final Attribute REDSHIFT          = new Attribute("REDSHIFT"        ,this, LiteralType.FLOAT ,"", true);
    //reference for redshift
    public final Attribute REDSHIFT_SOURCE          = new Attribute("REDSHIFT_SOURCE"        ,this, LiteralType.INTEGER ,"", true);
    // alternative source name
    public final Attribute ALT_NAME           = new Attribute("ALT_NAME"        ,this, LiteralType.STRING ,"", true);
    // MCXC catalog coordinates
    public final Attribute RA_MCXC      = new Attribute("RA_MCXC"        ,this, LiteralType.FLOAT ,"degree", true);
    /**
     * DEC_MCXC pairs with RA_MCXC. Both are FLOAT with the degree label.
     */
    public final Attribute DEC_MCXC     = new Attribute("DEC_MCXC"        ,this, LiteralType.FLOAT ,"degree", true);
    // Compton-mass relation masses and uncertainties
    public final Attribute YZ_500           = new Attribute("YZ_500"        ,this, LiteralType.FLOAT ,"10^-4 arcmin^2", true);
    /**
     * YZ_500 and M_YZ_500 each have two error columns, ERRP_ and ERRM_. Both errors carry their
     * value's label: 10^-4 arcmin^2 for YZ_500 and 10^14 solar mass for M_YZ_500.
     */
    public final Attribute ERRP_YZ_500      = new Attribute("ERRP_YZ_500"        ,this, LiteralType.FLOAT ,"10^-4 arcmin^2", true);
    public final Attribute ERRM_YZ_500      = new Attribute("ERRM_YZ_500"        ,this, LiteralType.FLOAT ,"10^-4 arcmin^2", true);
    /**
     * The mass label includes its 10^14 scale, so a stored value of 5.0 stands for 5.0 × 10^14
     * solar mass.
     */
    public final Attribute M_YZ_500         = new Attribute("M_YZ_500"        ,this, LiteralType.FLOAT ,"10^14 solar mass", true);
    public final Attribute ERRP_M_YZ_500    = new Attribute("ERRP_M_YZ_500"        ,this, LiteralType.FLOAT ,"10^14 solar mass", true);
    public final Attribute ERRM_M_YZ_500    = new Attribute("ERRM_M_YZ_500"        ,this, LiteralType.FLOAT ,"10^14 solar mass", true);
    // X-Ray flux
    public final Attribute S_X    = new Attribute("S_X"        ,this, LiteralType.FLOAT ,"erg/s/cm2", true);
    /**
     * S_X has a single error column, not a pair like the YZ_500 group, and it shares the erg/s/cm2
     * label.
     */
    public final Attribute ERR_S_X    = new Attribute("ERR_S_X"        ,this, LiteralType.FLOAT ,"erg/s/cm2", true);
    // X-Ray Y_500
    public final Attribute Y_PSX_500    = new Attribute("Y_PSX_500"        ,this, LiteralType.FLOAT ,"10^-4 arcmin^2", true);
    // S/N from X-Ray
    public final Attribute SN_PSX    = new Attribute("SN_PSX"        ,this, LiteralType.FLOAT ,"", true);




    /**
     * Protected. getInstance is the access path callers use.
     */
    protected ELegacySZValidationSource(final String entityName) {
        super(entityName);
    }

    public static ELegacySZValidationSource getInstance() {
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute() {
        return SOURCE_OID;
    }

    /**
     * Orders by an attribute of the SOURCE entity reached through PLAModel, not by this class's
     * own key.
     */
    @Override
    public Attribute getOrderByAttribute() {
        return PLAModel.getInstance().SOURCE.SOURCE_OID;

    }

}
