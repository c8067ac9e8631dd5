/*
 * Defines a one-entity project model as a shared singleton: the OBSERVATION entity with a string
 * key attribute, an integer revolution attribute used for ordering, and a distance function
 * returning a double.
 */
package esac.archive.absi.modules.common.adqltoquerybean;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.entitymodel.ProjectModel;

/**
 * Small data model for the ADQL tests: one entity OBSERVATION, laid out as the archives' models
 * are (entities and attributes as public fields, a static getInstance).
 */
public class ObservationModel extends ProjectModel {

    private static final long serialVersionUID = 1L;

    /**
     * Created once when the class loads; getInstance returns this same object to every test.
     */
    private static final ObservationModel INSTANCE = new ObservationModel();

    public final EObservation OBSERVATION = new EObservation();

    public static ObservationModel getInstance() {
        return INSTANCE;
    }

    public static class EObservation extends AbstractEntity {

        private static final long serialVersionUID = 1L;

        /**
         * Each attribute passes this entity to its constructor, so it knows which table it belongs
         * to.
         */
        public final Attribute OBSERVATION_ID = new Attribute("observation_id", this, LiteralType.STRING);
        public final Attribute REVOLUTION = new Attribute("revolution", this, LiteralType.INTEGER);
        /**
         * When the query translator renders this function, the primary attribute's column comes
         * first among its arguments.
         */
        public final EntityFunction DISTANCE = new EntityFunction("distance", this, LiteralType.DOUBLE, 2);

        EObservation() {
            super("observation");
        }

        /**
         * The primary attribute is the entity's key, used when the entity itself stands as an
         * operand.
         */
        public Attribute getPrimaryAttribute() {
            return OBSERVATION_ID;
        }

        /**
         * The ordering attribute is the integer revolution, not the key.
         */
        public Attribute getOrderByAttribute() {
            return REVOLUTION;
        }
    }
}
