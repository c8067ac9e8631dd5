package esac.archive.pla.common.model.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * List holding ranges of integer values.
 *
 */
public class IntegerRangeList implements Serializable {

	/** Serial id */
	private static final long serialVersionUID = -7998729503257987095L;
	
	/** Ranges */
	private List<int[]> ranges = new ArrayList<int[]>();
	
	/**
	 * Empty constructor.
	 */
	public IntegerRangeList() {
		
	}
	
	/**
	 * Appends a value.
	 * @param value
	 */
	public void append(int value) {
		for(int[] range : this.ranges) {
			if(range.length == 1 && range[0] == value) {
				throw new IllegalArgumentException("Value already exists.");
			}
		}
		this.ranges.add(new int[]{value});
	}	
	
	
	/**
	 * Appends a pair of values corresponding to a range.
	 * @param first First value.
	 * @param last Last value.
	 */
	public void appendRange(int first, int last) {
		// Equal bounds are allowed and give a one-value range.
		if(!(first <= last)) {
			throw new IllegalArgumentException("first > last");
		}
		this.ranges.add(new int[]{first, last});
	}
	
	/**
	 * Gets all the ranges in this list.
	 * @return All the ranges in this list.
	 */
	public List<int[]> getRanges() {
		// Returns the live list, so changes made by the caller alter this object.
		return ranges;
	}
	
	/**
	 * Gets the number of integer values contained in all the ranges.
	 * @return The number of integer values contained in all the ranges.
	 */
	public int getSize() {
		
		int cont = 0;
		
		for(int[] range : this.ranges) {
			// Overlapping entries are counted more than once, e.g. ranges 1->5 and 3->4 give 5 + 2
			// = 7, and large spans can overflow int.
			cont += (range.length == 1) ? 1 : range[1] - range[0] + 1; 
		}
		
		return cont;
	}

	/**
	 * toString implementation.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		for(int[] range : this.ranges) {
			// The header is written only before the first entry; an empty list gives an empty
			// string.
			buffer.append((buffer.length() > 0) ? "\n" : "IntegerRangeList:\n");
			buffer.append(range[0]).append((range.length > 1) ? "->" + range[1] : "");
		}
		
		return buffer.toString();
	}
	
}
