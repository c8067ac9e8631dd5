/*
 * Defines the science-slit entity, reached through one instance created at class initialisation.
 * Its string SLITID is both primary and ordering attribute, while WIDTH is a float and LENGTH and
 * ROWORDER are integers.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EScienceSlit extends AbstractEntity  {
    
	private static final long serialVersionUID = -6527338303757614847L;

	private static final EScienceSlit INSTANCE = new EScienceSlit("SCIENCE_SLIT");

    public final Attribute SLITID = new Attribute("SLITID", this, LiteralType.STRING, "", true);
    
    public final Attribute WIDTH = new Attribute("WIDTH", this, LiteralType.FLOAT, "", true);
    
    public final Attribute LENGTH = new Attribute("LENGTH", this, LiteralType.INTEGER, "", true);
    
    /**
     * ROWORDER is a plain integer attribute; getOrderByAttribute below still returns SLITID, not
     * this one.
     */
    public final Attribute ROWORDER = new Attribute("ROWORDER", this, LiteralType.INTEGER, "", true);
	
    private EScienceSlit(String entityName) {
        super(entityName);
    }
    
    public static EScienceSlit getInstance() {

        return INSTANCE;
    }

	@Override
	public Attribute getPrimaryAttribute() {
		return SLITID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return SLITID;
	}
    
}
