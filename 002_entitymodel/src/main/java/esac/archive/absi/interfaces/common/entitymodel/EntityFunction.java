package esac.archive.absi.interfaces.common.entitymodel;

public class EntityFunction extends Function {

	private static final long serialVersionUID = 6324778598752826573L;

	public static final String UNDERSCORE_SEP = "_";

	private IEntity entity;

	public EntityFunction(String functionName, IEntity entity,
			LiteralType returnType, ValueExpression... operandTypes) {
		super(functionName, returnType, operandTypes);

		this.entity = entity;
	}

	/**
	 * Function of the entity known by its number of operands only.
	 */
	public EntityFunction(String functionName, IEntity entity,
			LiteralType returnType, int numberOfOperands) {
		super(functionName, returnType, Integer.valueOf(numberOfOperands));

		this.entity = entity;
	}

	/**
	 * @return the entity
	 */
	public IEntity getEntity() {
		return entity;
	}

	/**
	 * @param entity
	 *            the entity to set
	 */
	public void setEntity(IEntity entity) {
		this.entity = entity;
	}

	/**
	 * Lower-cases both parts and joins them with an underscore, for example entity "Obs" and
	 * function "Count" give "obs_count"; a null entity throws NullPointerException.
	 */
	public String getSqlFriendlyFunctionName() {
		return new StringBuffer().append(getEntity().getEntityName().toLowerCase()).append(UNDERSCORE_SEP)
			.append(getFunctionName().toLowerCase()).toString();
	}
	
	@Override
	public final int hashCode() {
		final int prime = 31;
		// The entity is left out, as equals accepts entities related by class.
		int hash = prime * super.hashCode();

		return hash;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (!(obj instanceof EntityFunction)) {
			return false;
		}

		
	    // Name and signature checks are left to the superclass; this part only compares the
	    // entities' classes.
	    if (!super.equals(obj)) {
	    	return false;
	    }
		
	    EntityFunction  other = (EntityFunction) obj;
		
	    try {
	    	// As in Attribute, entities related in either direction by class are accepted, so the
	    	// entity instances themselves are not compared here, and hashCode leaves the entity
	    	// out.
	    	if (Class.forName(other.getEntity().getClass().getName()).isInstance(getEntity()) ||
	    			Class.forName(getEntity().getClass().getName()).isInstance(other.getEntity())) {
	    		
	    		return true;
	    	} else {
	    		
	    		return false;
	    	}
	    	
	    } catch (ClassNotFoundException e) {
	    	return false;
	    }		
		
	}
	
	/**
	 * This method returns a textual representation of the EntityFunction.
	 * 
	 * @return String with a textual representation.
	 */
	public final String toString() {

		StringBuffer buffer = new StringBuffer();

		buffer.append(entity.getEntityName());
		buffer.append(".");
		buffer.append(super.toString());

		return buffer.toString();

	}

}
