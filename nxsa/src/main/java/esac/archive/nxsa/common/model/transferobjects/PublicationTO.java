/*
 * Holds one PUBLICATION row for transfer, together with the ids of the observations and slew
 * observations it is linked to. Column values go through the attribute store inherited from
 * ResultBeanItem under Attributes copied from the entity of the NXSAModel singleton, while the two
 * id lists are plain fields outside that store.
 */
package esac.archive.nxsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.nxsa.common.entitymodel.EPublication;
import esac.archive.nxsa.common.entitymodel.NXSAModel;

import java.io.Serializable;
import java.util.List;

/**
 * Transfer object for one PUBLICATION row and the ids of the observations and slew observations
 * it is linked to. The columns live in the inherited attribute store; the two id lists are plain
 * fields.
 */
public class PublicationTO extends ResultBeanItem implements Serializable {

	/**
	 * Serialisation id; changing it breaks reading instances serialised with the old one.
	 */
	private static final long serialVersionUID = -2310498726151390884L;

	/**
	 * Field initialisers run in the order written, so this stays above the Attribute fields that
	 * read it.
	 */
	private EPublication publication = NXSAModel.getInstance().PUBLICATION;

	private final Attribute BIB_CODE = this.publication.BIB_CODE;
	private final Attribute TITLE = this.publication.TITLE;
	private final Attribute AUTHORS = this.publication.AUTHORS;
	private final Attribute JOURNAL = this.publication.JOURNAL;
	private final Attribute VOLUME = this.publication.VOLUME;
	private final Attribute MONTH = this.publication.MONTH;
	private final Attribute YEAR = this.publication.YEAR;
	private final Attribute PAGE = this.publication.PAGE;
	private final Attribute ABSTRACT_URL = this.publication.ABSTRACT_URL;

	/**
	 * Outside the attribute store, so readers of the row by attribute do not see these lists; each
	 * is null until set.
	 */
	private List<String> observationIdList;
	private List<String> slewObservationIdList;

	public String getBibCode() {
		return (String) super.getAttribute(this.BIB_CODE);
	}

	/**
	 * Sets the bibcode that {@link #getBibCode()} returns.
	 */
	public void setBibCodeId(String bibCode) {
		super.setAttribute(this.BIB_CODE, bibCode);
	}

	public String getTitle() {
		return (String) super.getAttribute(this.TITLE);
	}

	public void setTitle(String title) {
		super.setAttribute(this.TITLE, title);
	}

	public String getAuthors() {
		return (String) super.getAttribute(this.AUTHORS);
	}

	public void setAuthors(String authors) {
		super.setAttribute(this.AUTHORS, authors);
	}

	public String getJournal() {
		return (String) super.getAttribute(this.JOURNAL);
	}

	public void setJournal(String journal) {
		super.setAttribute(this.JOURNAL, journal);
	}

	/**
	 * Volume, month, year and page are cast to Integer; a value stored under these keys as a
	 * String would throw ClassCastException.
	 */
	public Integer getVolume() {
		return (Integer) super.getAttribute(this.VOLUME);
	}

	public void setVolume(Integer volume) {
		super.setAttribute(this.VOLUME, volume);
	}

	public Integer getMonth() {
		return (Integer) super.getAttribute(this.MONTH);
	}

	public void setMonth(Integer month) {
		super.setAttribute(this.MONTH, month);
	}

	public Integer getYear() {
		return (Integer) super.getAttribute(this.YEAR);
	}

	public void setYear(Integer year) {
		super.setAttribute(this.YEAR, year);
	}

	public Integer getPage() {
		return (Integer) super.getAttribute(this.PAGE);
	}

	public void setPage(Integer page) {
		super.setAttribute(this.PAGE, page);
	}

	public String getAbstractUrl() {
		return (String) super.getAttribute(this.ABSTRACT_URL);
	}

	public void setAbstractUrl(String abstractUrl) {
		super.setAttribute(this.ABSTRACT_URL, abstractUrl);
	}

	/**
	 * Returns the list that was set last, not a copy, so a caller's changes reach this object.
	 */
	public List<String> getObservationIdList() {
		return observationIdList;
	}

	/**
	 * Keeps the caller's list itself; later changes the caller makes to it show here too.
	 */
	public void setObservationIdList(List<String> observationIdList) {
		this.observationIdList = observationIdList;
	}

	public List<String> getSlewObservationIdList() {
		return slewObservationIdList;
	}

	/**
	 * The slew list is shared in the same way as the observation list: it is kept, not copied.
	 */
	public void setSlewObservationIdList(List<String> slewObservationIdList) {
		this.slewObservationIdList = slewObservationIdList;
	}
}
