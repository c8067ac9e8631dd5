/*
 * Represents one observing mode row, with its key, name and search key, as values in the inherited
 * ResultBeanItem attribute storage. The constructor takes the three Attribute keys from the
 * OBSERVING_MODE entity of the EHSAModel singleton. Each getter and setter pair then reads and
 * writes under one of those keys.
 */
package esac.archive.ehsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehsa.common.entitymodel.EHSAModel;
import esac.archive.ehsa.common.entitymodel.EObservingMode;

import java.io.Serializable;

/**
 * Observing Mode Transfer Object.
 */
public class ObservingModeTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -8845176680516771727L;

	/**
	 * Source of the Attribute keys; it is read once, in the constructor.
	 */
	private EObservingMode observingMode = null;

	private final Attribute OBSERVING_MODE_OID;
	private final Attribute OBSERVING_MODE_NAME;
	private final Attribute SEARCH_KEY;

	public ObservingModeTO() {
		observingMode = EHSAModel.getInstance().OBSERVING_MODE;

		OBSERVING_MODE_OID = observingMode.OBSERVING_MODE_OID;
		OBSERVING_MODE_NAME = observingMode.OBSERVING_MODE_NAME;
		SEARCH_KEY = observingMode.SEARCH_KEY;
	}

	/**
	 * The primary key of the Observing Mode.
	 * 
	 * @return
	 */
	public Integer getOid() {
		return (Integer) super.getAttribute(OBSERVING_MODE_OID);
	}

	public void setOid(Integer oid) {
		super.setAttribute(OBSERVING_MODE_OID, oid);
	}

	/**
	 * The name of the Observing Mode.
	 * 
	 * @return
	 */
	public String getObservingModeName() {
		return (String) super.getAttribute(OBSERVING_MODE_NAME);
	}

	/**
	 * Stores under the same key that getObservingModeName reads, so the two form a pair even
	 * though their names differ.
	 */
	public void setObservingMode(String name) {
		super.setAttribute(OBSERVING_MODE_NAME, name);
	}

	/**
	 * The search key of the Observing Mode.
	 * 
	 * @return
	 */
	public String getSearchKey() {
		return (String) super.getAttribute(SEARCH_KEY);
	}

	public void setSearchKey(String searchKey) {
		super.setAttribute(SEARCH_KEY, searchKey);
	}
}
