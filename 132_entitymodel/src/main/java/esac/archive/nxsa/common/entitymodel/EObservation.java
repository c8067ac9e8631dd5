/*
 * Describes the observation record as one entity named OBSERVATION, made of 25 typed attributes
 * and three named functions. The static instance is built when the class initialises. Its field
 * initialisers then run in declaration order, and each one hands the entity under construction to
 * an Attribute or EntityFunction. Callers reach the entity through getInstance, and the two
 * overrides tell them which attribute is the key and which one orders results.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservation extends AbstractEntity {

	/**
	 * This only matters to Java serialization: a changed value makes streams written with the old
	 * value unreadable by this class.
	 */
	private static final long serialVersionUID = 8824485157487196705L;
	
	/**
	 * This is created during static initialisation, before any call to getInstance can run. The
	 * private constructor stops other classes from making further instances with new.
	 */
	private static final EObservation INSTANCE = new EObservation( "OBSERVATION" );
	
	/**
	 * Each attribute passes this, which binds it to the entity being built. The string after the
	 * literal type holds unit text, and it is empty when there is no unit, as for this integer
	 * key.
	 */
	public final Attribute OBSERVATION_OID			= new Attribute( "OBSERVATION_OID",		this, LiteralType.INTEGER,	"", 			true	);
	public final Attribute OBSERVATION_ID			= new Attribute( "OBSERVATION_ID",		this, LiteralType.STRING,	"", 			true	);
	public final Attribute REVOLUTION				= new Attribute( "REVOLUTION",			this, LiteralType.INTEGER,  "",		     true	);
	public final Attribute MODE						= new Attribute( "MODE",				this, LiteralType.INTEGER,  "",		     true	);
	public final Attribute PROPRIETARY_END_DATE		= new Attribute( "PROPRIETARY_END_DATE",this, LiteralType.DATE,     "",		     true 	);
	/**
	 * The unit text here is decimal hours, while DEC_NOM, LII and BII carry decimal degree. Each
	 * unit is stored per attribute, so every string stands as written.
	 */
	public final Attribute RA_NOM					= new Attribute( "RA_NOM",				this, LiteralType.DOUBLE,   "decimal hours", true 	);
	public final Attribute DEC_NOM					= new Attribute( "DEC_NOM",				this, LiteralType.DOUBLE,   "decimal degree", true 	);
	public final Attribute POSITION_ANGLE			= new Attribute( "POSITION_ANGLE",		this, LiteralType.DOUBLE,   "degree",	 true 	);
	public final Attribute START_UTC				= new Attribute( "START_UTC",			this, LiteralType.DATE,		"", 		 true 	);
	public final Attribute END_UTC					= new Attribute( "END_UTC",				this, LiteralType.DATE,		"", 		 true 	);
	public final Attribute DURATION					= new Attribute( "DURATION",			this, LiteralType.LONG,		"second",	 true 	);
	public final Attribute TARGET					= new Attribute( "TARGET",				this, LiteralType.STRING,   "",		     true	);
	public final Attribute LII						= new Attribute( "LII",					this, LiteralType.DOUBLE,   "decimal degree",true  );
	public final Attribute BII						= new Attribute( "BII",					this, LiteralType.DOUBLE,   "decimal degree",true  );
	public final Attribute ODF_VERSION				= new Attribute( "ODF_VERSION", 		this, LiteralType.STRING,   "",		     true  );
	public final Attribute PPS_VERSION				= new Attribute( "PPS_VERSION",			this, LiteralType.STRING,   "",		     true  );
	public final Attribute PPS_PROC_DATE 			= new Attribute( "PPS_PROC_DATE", 		this, LiteralType.DATE,     "",		     true  );
	public final Attribute SAS_VERSION 				= new Attribute( "SAS_VERSION",			this, LiteralType.STRING,   "",		     true  	);
	public final Attribute ODF_PROC_DATE			= new Attribute( "ODF_PROC_DATE",		this, LiteralType.DATE,     "",		     true  );
	public final Attribute COORD_OBS				= new Attribute( "COORD_OBS",			this, LiteralType.STRING,   "",		     true  );
	public final Attribute COORD_TYPE				= new Attribute( "COORD_TYPE",			this, LiteralType.STRING,   "",		     true  );
	public final Attribute MOVING_TARGET 			= new Attribute( "MOVING_TARGET", 		this, LiteralType.BOOLEAN,  "",		     true  );
	public final Attribute WITH_SCIENCE				= new Attribute( "WITH_SCIENCE", 		this, LiteralType.BOOLEAN,  "",		     true  );
	public final Attribute MOSAIC_PARENT			= new Attribute( "MOSAIC_PARENT", 		this, LiteralType.BOOLEAN,  "",		     true  );
	public final Attribute STC_S					= new Attribute( "STC_S",				this, LiteralType.STRING,   "",			 true   );
	
	/**
	 * Each function receives its own trailing integer (2, 3 and 1) and its own result type, and
	 * the integer is passed to EntityFunction unchanged.
	 */
	public final IFunction OBSERVATION_DISTANCE_EQUATORIAL = new EntityFunction("OBSERVATION_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, 2);
	public final IFunction IS_IN_OBSERVATION_FOV = new EntityFunction("IS_IN_OBSERVATION_FOV", this, LiteralType.BOOLEAN, 3);
	public final IFunction HAS_USER_ACCESS_TO_OBSERVATION = new EntityFunction("HAS_USER_ACCESS_TO_OBSERVATION", this, LiteralType.BOOLEAN, 1);
	
	/**
	 * super(name) runs before any field initialiser, so the Attribute and EntityFunction
	 * constructors receive an entity whose superclass part is already constructed.
	 */
	private EObservation(final String name) {
		super(name);
	}
	
	public static EObservation getInstance() {
		return INSTANCE;
	}
	
@Override
	public Attribute getPrimaryAttribute() {
		return OBSERVATION_OID;
	}

/**
 * This is the only entity shown whose order-by attribute differs from its primary one: it is the
 * STRING identifier rather than the INTEGER key.
 */
@Override
	public Attribute getOrderByAttribute() {
		return OBSERVATION_ID;	}
}
