package esac.archive.pla.common.model.transferobjects;

import java.util.List;

/**
 * A product whose access is restricted to the authorisation group levels of the releases it
 * belongs to.
 */
public interface IProprietary {

	/**
	 * Returns the auth group levels that grant access to this product; empty when none is known.
	 */
	public List<Integer> getAuthGroupLevels();

}
