package esac.archive.absi.interfaces.common.umlmodel;

import java.io.Serializable;

/**
 *<p>
 * This Class defines an Attribute. This is represented by an <b>attributeName</b>
 * that refers to its Name and its parent {@link IEntity}, its
 * <b>literalType</b> indicating the Java API Class Type that represents it
 * and its <b>units</b>.
 *</p>
 */
public class Attribute
    implements Serializable {

    private static final long serialVersionUID = -6900427957874202132L;

    /** attribute Name. */
    private String attributeName;

    /** Attribute parent Entity. */
    private Entity entity;

    /** Attribute API Literal Type. */
    private LiteralType literalType;

    /** Attribute Units. */
    private String units;

    /** Indicates whether the Attribute is Public or not. */
    private boolean isPublic = true;

    /**
     * Attribute Constructor.
     * @param inputAttributeName attribute Name.
     * @param inputEntity parent Entity.
     * @param inputLiteralType Java Literal Type that represents it.
     * @param inputUnits units.
     * @param inputIsPublic true if the Attribute is public, false otherwise.
     */
    public Attribute (final String inputAttributeName,
                      final Entity inputEntity,
                      final LiteralType inputLiteralType,
                      final String inputUnits,
                      final boolean inputIsPublic) {
        super();
        setAttributeName (inputAttributeName);
        setEntity (inputEntity);
        setLiteralType (inputLiteralType);
        setUnits (inputUnits);
        // Every constructor delegates here; the shorter forms supply null for name, entity and
        // units, and true for the public flag.
        setPublic (inputIsPublic);
    }

    /**
     * Attribute Constructor.
     * @param inputAttributeName attribute Name.
     * @param inputEntity parent Entity.
     * @param inputLiteralType Java Literal Type that represents it.
     * @param inputIsPublic true if the Attribute is public, false otherwise.
     */
    public Attribute (final String inputAttributeName,
                      final Entity inputEntity,
                      final LiteralType inputLiteralType,
                      final boolean inputIsPublic) {
        this (inputAttributeName, inputEntity, inputLiteralType, null,
              inputIsPublic);
    }

    /**
     * Attribute Constructor.
     * @param inputLiteralType Java Literal Type that represents it.
     * @param inputIsPublic true if the Attribute is public, false otherwise.
     */
    public Attribute (final LiteralType inputLiteralType,
                      final boolean inputIsPublic) {
        this (null, null, inputLiteralType, null, inputIsPublic);
    }

    /**
     * Attribute Constructor.
     * @param inputAttributeName attribute Name.
     * @param inputEntity parent Entity.
     * @param inputLiteralType Java Literal Type that represents it.
     * @param inputUnits units.
     */
    public Attribute (final String inputAttributeName,
                      final Entity inputEntity,
                      final LiteralType inputLiteralType,
                      final String inputUnits) {
        this (inputAttributeName, inputEntity, inputLiteralType, inputUnits,
              true);
    }

    /**
     * Attribute Constructor.
     * @param inputAttributeName attribute Name.
     * @param inputEntity parent Entity.
     * @param inputLiteralType Java Literal Type that represents it.
     */
    public Attribute (final String inputAttributeName,
                      final Entity inputEntity,
                      final LiteralType inputLiteralType) {
        this (inputAttributeName, inputEntity, inputLiteralType, null, true);
    }

    /**
     * Attribute Constructor, without a Literal Type.
     * @param inputAttributeName attribute Name.
     * @param inputEntity parent Entity.
     */
    public Attribute (final String inputAttributeName,
                      final Entity inputEntity) {
        this (inputAttributeName, inputEntity, null, null, true);
    }

    /**
     * Attribute Constructor.
     * @param inputLiteralType Java Literal Type that represents it.
     */
    public Attribute (final LiteralType inputLiteralType) {
        this (null, null, inputLiteralType, null, true);
    }

    /**
     * Gets the Attribute Name.
     * @return Returns the Name of this Attribute.
     */
    public final String getAttributeName() {
        return this.attributeName;
    }

    /**
     * Sets the Attribute Name.
     * @param inputAttributeName The Name to set.
     */
    public final void setAttributeName (final String inputAttributeName) {
        this.attributeName = inputAttributeName;
    }

    /**
     * Gets the Attribute parent Entity.
     * @return Returns the Attribute parent Entity.
     */
    public final Entity getEntity() {
        return this.entity;
    }

    /**
     * Sets the Attribute parent Entity.
     * @param inputEntity The parent Entity to set.
     */
    public final void setEntity (final Entity inputEntity) {
        this.entity = inputEntity;
    }

    /**
     * Gets the Java Literal Type that represents the Attribute.
     * @return Returns the Java Literal Type that represents the Attribute.
     */
    public final LiteralType getLiteralType() {
        return this.literalType;
    }

    /**
     * Sets the Java Literal Type that represents the Attribute.
     * @param inputLiteralType The Java Literal Type to set.
     */
    public final void setLiteralType (final LiteralType inputLiteralType) {
        this.literalType = inputLiteralType;
    }

    /**
     * Gets the Attribute units.
     * @return Returns the Attribute units String, empty if not set.
     */
    public final String getUnits() {
        // A null unit is reported as an empty string, so callers cannot tell "not set" apart from
        // an explicit empty unit.
        if (this.units == null) {
            return "";
        }

        return this.units;
    }

    /**
     * Sets the Attribute units.
     * @param inputUnits The units to set.
     */
    public final void setUnits (final String inputUnits) {
        this.units = inputUnits;
    }

    /**
     * Gets the Attribute complete name.
     * This is the Attribute name concatenated to its parent Entity name
     * separated with a point. For example: <b>Observation.id</b>.
     * @return Returns the Attribute complete name String.
     */
    public final String getCompleteName() {
        // Returns an empty string unless both the entity and the name are set. For example, entity
        // "Observation" with name "id" gives "Observation.id". A null entity name still produces
        // "null.id".
        if ((getEntity() == null)
                || (getAttributeName() == null)) {
            return "";
        } else {
            return (getEntity().getEntityName()
                    + "." + getAttributeName());
        }
    }

    /**
     * Sets a Attribute as public or private.
     * @param inputIsPublic Indicates whether the Attribute is public or not.
     */
    public final void setPublic (final boolean inputIsPublic) {
        this.isPublic = inputIsPublic;
    }

    /**
     * Indicates whether the Attribute is public or not.
     * @return the isPublic.
     */
    public final boolean isPublic() {
        return this.isPublic;
    }

    /**
     * Check if two Attribute objects are the same.
     * These are the valid cases:
     * <br>1. The Attribute contains the same Name and both Entity are the same.
     * <br>2. The Attribute contains the same Name and one Entity is a
     * subclass of the other or they are the same class.
     * In both cases the public flag must also match.
     * @param object the Object to check equality against.
     * @return True if the Object represents this Attribute, false otherwise.
     */
    public final boolean equals (final Object object) {
        // An attribute with no name or no entity is never equal to anything, not even to itself,
        // so such attributes cannot be found again in equality-based collections.
        if ((object != null)
                && ((object instanceof Attribute))
                && (((Attribute) object).getAttributeName() != null)
                && (((Attribute) object).getEntity() != null)
                && (getAttributeName() != null)
                && (getEntity() != null)) {

            Attribute objectAttribute = (Attribute) object;

            if (!objectAttribute.getAttributeName().equals (getAttributeName())) {
                return false;
            }

            if (objectAttribute.isPublic() != isPublic()) {
                return false;
            }

            // Two attributes match when either entity is an instance of the other's class. An
            // attribute declared on a base entity therefore equals the same-named attribute on a
            // subclass entity, in both directions.
            try {
                // Class.forName of a class name taken from a live object normally resolves to that
                // same class; if it cannot be loaded, the pair is treated as unequal.
                if ((Class.forName (
                         objectAttribute.getEntity().getClass().getName()))
                        .isInstance (getEntity())) {
                    return true;
                }

                if ((Class.forName (getEntity().getClass().getName()))
                        .isInstance (objectAttribute.getEntity())) {
                    return true;
                }

                return false;
            } catch (ClassNotFoundException cnfe) {
                return false;
            }
        }

        return false;
    }

    /**
     * Gets a hashCode for the Attribute Object using its Name.
     * {@inheritDoc}
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        // The hash uses only the name, so attributes that are equal always share a hash code. When
        // the name is null the identity hash is used, which fits because such attributes are never
        // equal to anything.
        return (getAttributeName() == null)
               ? super.hashCode()
               : getAttributeName().hashCode();
    }

    /**
     * Convert the Object to String.
     * {@inheritDoc}
     * @see java.lang.Object#toString()
     */
    public final String toString() {
        // Attributes without an entity or name print as an empty string.
        return getCompleteName();
    }
}
