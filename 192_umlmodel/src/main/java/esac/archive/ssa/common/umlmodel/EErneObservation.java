/*
 * Defines the ErneObservation entity as a singleton subclass of EObservation with two STRING
 * attributes, DataDimensions and Units. The one instance is built at class initialization, named
 * "ErneObservation" by the private constructor, and returned by getInstance.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class EErneObservation extends EObservation
{
	 private static final long serialVersionUID = 8855155394270188315L;
	 

		// ---------------------------------------------------------------------------
		// Construction

		private static final EErneObservation INSTANCE = new EErneObservation(
				"ErneObservation");

		private EErneObservation(final String entityName) {
			this.setEntityName(entityName);
		}

		/**
		 * Typed as EObservation, so DATA_DIMENSIONS and UNITS declared here are reached only after
		 * casting to EErneObservation.
		 */
		public static EObservation getInstance() {
			return INSTANCE;
		}

		// ---------------------------------------------------------------------------
		// Entity Interface

		public final Attribute DATA_DIMENSIONS = new Attribute("DataDimensions",
				this, LiteralType.STRING);
		public final Attribute UNITS = new Attribute("Units", this,
				LiteralType.STRING);

		public List getAttributes() {
			return null;
		}

		// -----------------------------------

		private String entityName;

		public String getEntityName() {
			return this.entityName;
		}

		/**
		 * Any call after construction renames the single shared instance.
		 */
		public void setEntityName(final String name) {
			this.entityName = name;
			;
		}
    
}
