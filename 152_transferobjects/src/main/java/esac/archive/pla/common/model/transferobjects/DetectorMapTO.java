/*
 * A frequency map record type that adds no attributes of its own.
 */
package esac.archive.pla.common.model.transferobjects;

public class DetectorMapTO extends FrequencyMapTO {
	private static final long serialVersionUID = 6069586396554934762L;
}
