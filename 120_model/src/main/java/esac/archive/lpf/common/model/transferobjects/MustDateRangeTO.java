package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EMustDateRange;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

/**
 * Transfer object for one date range of a named database, keyed by an Integer id.
 */
public class MustDateRangeTO extends ResultBeanItem implements Serializable {

	/**
	 * Class EMustDateRange (to get the attributes name). 
	 */
	private EMustDateRange mustDateRange = LPFModel.getInstance().MUST_DATE_RANGE;
	
	private static final long serialVersionUID = -7317459285153532521L;
	
	/** constant with reference to the entity model field. */
	private final Attribute ID = mustDateRange.ID;
	/**
	 * These keys depend on the field above and must stay declared after it.
	 */
	private final Attribute MUST_DB = mustDateRange.MUST_DB;
	private final Attribute START = mustDateRange.START;
	private final Attribute END = mustDateRange.END;

	/**
	 * Constructor.
	 */
	public MustDateRangeTO() {
	}

	public Integer getId() {
		return (Integer) getAttribute(ID);
	}
	public void setId(Integer id) {
		setAttribute(ID, id);
	}
	
	public String getMustDb() {
		return (String) getAttribute(MUST_DB);
	}
	public void setMustDb(String mustDb) {
		setAttribute(MUST_DB, mustDb);
	}
	
	/**
	 * Start and end are held as Long values; nothing here checks that start is not after end.
	 */
	public Long getStart() {
		return (Long) getAttribute(START);
	}
	public void setStart(Long start) {
		setAttribute(START, start);
	}

	public Long getEnd() {
		return (Long) getAttribute(END);
	}
	public void setEnd(Long end) {
		setAttribute(END, end);
	}
	
	
	/**
	 * Overrides the equals method.
	 * @param o The object.
	 * @return The result.
	 */
	public boolean equals(final Object o) {
		if (o == null)
			return false;
		if (o instanceof MustDateRangeTO) {
			final MustDateRangeTO ao = (MustDateRangeTO) o;
			// Equality uses only the id, so two ranges with the same id but different bounds are
			// equal; an unset id is equal only to itself.
			return ao.getId() == null ? this == ao : ao.getId().equals(this.getId());
		}
		return false;
	}

	/**
	 * Overrides the hashCode method.
	 * @return the hashCode.
	 */
	public int hashCode() {
		// Consistent with equals.
		return this.getId() == null ? System.identityHashCode(this) : this.getId().hashCode();
	}
	
	public String toString () {
		return LpfModelUtils.doSerializeEntity(this);
	}
}
