/*
 * Describes the observation table as an entity with a fixed set of typed attributes, each built
 * with this entity as its owner. A shared instance named HST_OBSERVATION is returned by
 * getInstance. The protected constructor lets subtypes reuse the same attribute set under their
 * own entity names. OBSERVATION_ID serves as both primary key and default sort column, and the
 * subtypes shown keep that choice.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EHstObservation extends AbstractEntity {
		
	private static final long serialVersionUID = 8824485157487196705L;
	/**
	 * This is built during class initialization, which completes before any subclass creates its
	 * own static INSTANCE.
	 */
	private static final EHstObservation INSTANCE = new EHstObservation("HST_OBSERVATION");
	
	/*attributes*/
	public final Attribute OBSERVATION_ID = new Attribute("OBSERVATION_ID",this,LiteralType.INTEGER, "", true,"meta.id",null);
	
	public final Attribute START_TIME = new Attribute("START_TIME",this,LiteralType.DOUBLE, "", true,"time.start",null);
	
	public final Attribute END_TIME = new Attribute("END_TIME",this,LiteralType.DOUBLE, "", true,"time.end",null);
	
	/**
	 * This is the only attribute given a unit, "second"; the others pass an empty unit string.
	 */
	public final Attribute EXPOSURE_DURATION = new Attribute("EXPOSURE_DURATION",this,LiteralType.DOUBLE, "second", true,"time.duration",null);
	
	public final Attribute RELEASE_DATE = new Attribute("RELEASE_DATE",this,LiteralType.DATE, "", true,"time.release",null);
	
	/**
	 * RUN_ID, PROGRAM_ID and SET_ID all carry the same descriptor, meta.id.part, unlike
	 * OBSERVATION_ID, which uses meta.id.
	 */
	public final Attribute RUN_ID = new Attribute("RUN_ID",this,LiteralType.STRING, "", true,"meta.id.part",null);
	
	public final Attribute PROGRAM_ID = new Attribute("PROGRAM_ID",this,LiteralType.STRING, "", true,"meta.id.part",null);
	
	public final Attribute SET_ID = new Attribute("SET_ID",this,LiteralType.STRING, "", true,"meta.id.part",null);
	
	/**
	 * COLLECTION and INTENT use the shorter constructor, which takes no descriptor string.
	 */
	public final Attribute COLLECTION = new Attribute("COLLECTION",this,LiteralType.STRING, "", true);
	
	public final Attribute INTENT = new Attribute("INTENT",this,LiteralType.STRING, "", true);
	
	@Override
	public Attribute getPrimaryAttribute() {
		return OBSERVATION_ID;
	}
	
	public static EHstObservation getInstance(){
		return INSTANCE;
	}
	
	protected EHstObservation(String entityName) {
		super(entityName);
	}

	@Override
	public Attribute getOrderByAttribute() {
		return OBSERVATION_ID;
	}
	
}
