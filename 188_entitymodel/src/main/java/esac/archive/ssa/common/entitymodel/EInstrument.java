package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Single entity in the entity model.
 */
public final class EInstrument extends AbstractEntity {

	// --------------------------- CONSTANTS --------------------------------

	/** This is a singleton class! */
	private static final EInstrument INSTANCE = new EInstrument("INSTRUMENT");
	
	/**
	 * Declared after INSTANCE, which is harmless because a long compile-time constant is inlined
	 * and never read during class initialisation.
	 */
	private static final long serialVersionUID = 6869363900171540278L;

	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute NAME;
	public final Attribute DESCRIPTION;

	// --------------------------- CONSTRUCTORS -------------------------------

	/**
	 * Constructor.
	 * NOTE: It is private, instantiated as a singleton in the static instance field.
	 */
	private EInstrument(final String entityName) {
		super(entityName);

		// The attributes are assigned here rather than at declaration. They still exist only after
		// super returns, and must be assigned exactly once because they are final.
		this.NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
		this.DESCRIPTION = new Attribute("DESCRIPTION", this,LiteralType.STRING, "", true);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static EInstrument getInstance() {
		return INSTANCE;
	}

	// ========================================================================
	// ABSTRACT ENTITY METHODS
	// ========================================================================

	/** {@inheritDoc} */
	@Override
	public Attribute getPrimaryAttribute() {
		// NAME is both key and sort column, so instrument names are treated as unique.
		return NAME;
	}

	/** {@inheritDoc} */
	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}

}
