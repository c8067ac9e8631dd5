package esac.archive.absi.modules.common.querybean.geometry;

import java.io.Serializable;

/**
 * A basic implementation of a geometrical operator. A GeometricalOperator is
 * constant object (once it's created and initialized, it cannot be modified).
 */
public class GeometricalOperator implements Serializable {

	public static final GeometricalOperator CONTAINS = new GeometricalOperator(
			"CONTAINS");
	public static final GeometricalOperator OVERLAPS = new GeometricalOperator(
			"OVERLAPS");

	// Private, so only the constants above exist
	private GeometricalOperator(String opId) {
		// With the constructor private, CONTAINS and OVERLAPS are the only instances.
		this.setOperatorId(opId);
	}

	private String operatorId;

	public String getOperatorId() {
		return operatorId;
	}

	private void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	/**
	 * Compares by id, as hashCode does.
	 */
	public boolean equals(Object o) {
		if (o instanceof GeometricalOperator)
			return this.operatorId.equals(((GeometricalOperator) o)
					.getOperatorId());
		else
			return false;
	}

	public int hashCode() {
		return operatorId == null ? 0 : operatorId.hashCode();
	}

	public String toString() {
		return getOperatorId();
	}
}
