package esac.archive.absi.interfaces.common.entitymodel;

import java.io.Serializable;

/**
 * This class represents the Attribute of an Entity, which is a Literal.
 * 
 */
public class Attribute implements Serializable {
    private static final long serialVersionUID = -6900427957874202132L;
    /**
     * String with the name of the Attribute.
     */
    private String attributeName;
    /**
     * Entity that contains this Attribute.
     */
    private IEntity entity;
    /**
     * Literal type of the Attribute.
     */
    private LiteralType literalType;
    /**
     * String with the Units of this Attribute.
     */
    private String units;
    
    /**
     * is this attribute public or internal to the model (helper)
     */
    private boolean isPublic = true;

    /**
     * UCD (Unified Content Descriptor) of the Attribute.
     */
    private String ucd;

    /**
     * UType of the Attribute.
     */
    private String uType;

    /**
     * Constructor with input parameters.
     * 
     * @param attributeName
     *            String with the name of the Attribute.
     * @param entity
     *            Entity that contains this Attribute.
     * @param literalType
     *            Literal type of the Attribute.
     * @param units
     *            String with the Units of this Attribute.
     * @param isPublic
     * 			  If this attribute is for public (non-helper)
     * 
     */
    public Attribute (String attributeName, IEntity entity, LiteralType literalType, String units, boolean isPublic) {
        this(attributeName, entity, literalType, units, isPublic, null, null);
    }

    /**
     * Constructor with input parameters.
     * 
     * @param attributeName
     *            String with the name of the Attribute.
     * @param entity
     *            Entity that contains this Attribute.
     * @param literalType
     *            Literal type of the Attribute.
     * @param units
     *            String with the Units of this Attribute.
     * @param isPublic
     * 			  If this attribute is for public (non-helper)
     * @param ucd
     *            UCD of this Attribute.
     * @param uType
     *            UType of this Attribute.
     */
    public Attribute (String attributeName, IEntity entity, LiteralType literalType, String units, boolean isPublic,
            String ucd, String uType) {
        setAttributeName(attributeName);
        setEntity(entity);
        setLiteralType(literalType);
        setUnits(units);
        setPublic(isPublic);
        setUcd(ucd);
        setuType(uType);
    }
    
    /**
     * Constructor with input parameters.
     * 
     * @param attributeName
     *            String with the name of the Attribute.
     * @param entity
     *            Entity that contains this Attribute.
     * @param literalType
     *            Literal type of the Attribute.
     * @param isPublic
     * 			  If this attribute is for public (non-helper)
     * 
     */
    public Attribute (String attributeName, IEntity entity, LiteralType literalType, boolean isPublic) {
        this(attributeName, entity, literalType, null, isPublic);
    }
    
    /**
     * Constructor with input parameters.
     * 
     * @param literalType
     *            Literal type of the Attribute.
     * @param isPublic
     * 			  If this attribute is for public (non-helper)
     * 
     */
    public Attribute (LiteralType literalType, boolean isPublic) {
        this(null, null, literalType, null, isPublic);
    }

    /**
     * Constructor with input parameters.
     * 
     * @param attributeName
     *            String with the name of the Attribute.
     * @param entity
     *            Entity that contains this Attribute.
     * @param literalType
     *            Literal type of the Attribute.
     * @param units
     *            String with the Units of this Attribute.
     * 
     */
    public Attribute (String attributeName, IEntity entity, LiteralType literalType, String units) {
        this(attributeName, entity, literalType, units, true);
    }

    /**
     * Constructor with input parameters.
     * 
     * @param attributeName
     *            String with the name of the Attribute.
     * @param entity
     *            Entity that contains this Attribute.
     * @param literalType
     *            Literal type of the Attribute.
     * 
     */
    public Attribute (String attributeName, IEntity entity, LiteralType literalType) {
        this(attributeName, entity, literalType, null, true);
    }

    /**
     * Constructor with input parameters.
     * 
     * @param literalType
     *            Literal type of the Attribute.
     * 
     */
    public Attribute (LiteralType literalType) {
        this(null, null, literalType, null, true);
    }

    /**
     * This method returns the String with the name of the Attribute.
     * 
     * @return String with the name of the Attribute.
     */
    public final String getAttributeName () {
        return attributeName;
    }

    /**
     * This method sets the String with the name of the Attribute.
     * 
     * @param attributeName
     *            String with the name of the Attribute.
     */
    public final void setAttributeName (String attributeName) {
        this.attributeName = attributeName;
    }

    /**
     * This method returns the Entity that contains this Attribute.
     * 
     * @return Entity that contains this Attribute.
     */
    public final IEntity getEntity () {
        return entity;
    }

    /**
     * This method sets the Entity that contains this Attribute.
     * 
     * @param entity
     *            Entity that contains this Attribute.
     */
    public final void setEntity (IEntity entity) {
        this.entity = entity;
    }

    /**
     * This method returns the LiteralType of this Attribute.
     * 
     * @return LiteralType of this Attribute.
     */
    public final LiteralType getLiteralType () {
        return literalType;
    }

    /**
     * This method set the LiteralType of this Attribute.
     * 
     * @param literalType
     *            LiteralType of this Attribute.
     */
    public final void setLiteralType (LiteralType literalType) {
        this.literalType = literalType;
    }

    /**
     * This method returns the String with the Units of this Attribute.
     * 
     * @return String with the Units of this Attribute.
     */
    public final String getUnits () {

        // Null units are reported as the empty string, so callers never see null here.
        if (units == null) {
            return "";
        }

        return units;
    }

    /**
     * This method sets the String with the Units of this Attribute.
     * 
     * @param units
     *            String with the Units of this Attribute.
     */
    public final void setUnits (String units) {
        this.units = units;
    }

    /**
     * This method returns a String with the name of the Entity and the name of the Attribute.
     * 
     * @return String with the name of the Entity.Name of the Attribute.
     */
    public final String getCompleteName () {
        // Without both an entity and a name there is no dotted form, so the empty string is
        // returned rather than a partial one.
        if (getEntity() == null || getAttributeName() == null) {
            return "";
        }

        return new StringBuffer().append(getEntity().getEntityName()).append(".").append(getAttributeName()).toString();
    }

    /**
     * Set if the attribute is 'public', i.e. visible by client applications or if it is an 'internal' (algorithm)
     * helper. 
     * @param isPublic true, if is public, false otherwise
     */
    public final void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

    /**
     * Is this attribute 'public', i.e. visible by client applications or if it is an 'internal' (algorithm)
     * helper. 
     * @return isPublic true, if is public, false otherwise
     */
	public final boolean isPublic() {
		return isPublic;
	}

    /**
     * @return the UCD of this Attribute.
     */
    public final String getUcd () {
        return ucd;
    }

    /**
     * @param ucd the UCD of this Attribute.
     */
    public final void setUcd (String ucd) {
        this.ucd = ucd;
    }

    /**
     * @return the UType of this Attribute.
     */
    public final String getuType () {
        return uType;
    }

    /**
     * @param uType the UType of this Attribute.
     */
    public final void setuType (String uType) {
        this.uType = uType;
    }

	/**
     * Compares two Attributes to see if they are equals.
     * 
     * @return a boolean value indicating if both Attributes are equal or not.
     */	
	public final boolean equals(Object o) {
		// Attributes missing a name or an entity are never equal to anything, not even to
		// themselves.
		if (o == null || !(o instanceof Attribute)) {
			return false;
		}
		
		if (((Attribute) o).getAttributeName() == null || ((Attribute) o).getEntity() == null || this.getAttributeName() == null || this.getEntity() == null) {
			return false;
		}
				
		if (!((Attribute) o).getAttributeName().equals(this.getAttributeName())) {
			return false;
		}
		
	    // A public attribute and a helper attribute with the same name are never equal.
	    if (((Attribute) o).isPublic() != this.isPublic()) {
    		return false;
    	}

	    
	    try {
	    	// The entity classes must be related in either direction, so an attribute of a
	    	// subclass entity equals one of its superclass. Class.forName resolves by name through
	    	// this class's loader, so an entity class it cannot see makes the result false.
	    	if (Class.forName(((Attribute) o).getEntity().getClass().getName()).isInstance(getEntity()) ||
	    			Class.forName(getEntity().getClass().getName()).isInstance(((Attribute) o).getEntity())) {
	    		
	    		return true;
	    	} else {
	    		
	    		return false;
	    	}
	    	
	    } catch (ClassNotFoundException e) {
	    	return false;
	    }
	}
	
	/**
	 * Hashes only the name, which every equal pair shares; unnamed attributes fall back to
	 * identity hashing, matching the rule that they equal nothing.
	 */
	public final int hashCode() {
		if (getAttributeName() != null) {
			return getAttributeName().hashCode();
		} else {
			return super.hashCode();
		}

	}

	/**
	 * This method returns a textual representation of the Attribute.
	 * 
	 * @return String with a textual representation.
	 */
	public final String toString() {
		// Prints "Entity.attribute", or the empty string when the name or entity is missing.
		return getCompleteName();
	}

}
