package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;

/**
 * PaginationQB class to represent pagination of the results.
 */
public class PaginationQB implements Serializable {

	private static final long serialVersionUID = 5228937842392863312L;

	/**
	 * {@link Integer} with the desired size results from the query (in case of pagination).
	 */
	private Integer pageSize;

	/**
	 * Selects the page of results retrieved as a number.
	 */
	private Integer page;

	/**
	 * Initializes a new instance of the class specifying the {@code page} of results and the {@code pageSize} limit for the returning size of results.
	 *
	 * @param page selected page
	 * @param pageSize size limit of the resulting query
	 */
	public PaginationQB(Integer page, Integer pageSize) {
		// Neither value is checked, so null, zero or negative pages and sizes are all kept as
		// given.
		setPage(page);
		setPageSize(pageSize);
	}

	/**
	 * Gets the size limit of the query results.
	 *
	 * @return {@code pageSize}
	 */
	public Integer getPageSize() {
		return pageSize;
	}

	/**
	 * Sets the size limit of the query results.
	 *
	 * @param pageSize size limit of the query results
	 */
	private void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Gets the single page (from the pagination model) present in the query results, this is, the result set selected by size limiting the query.
	 *
	 * @return result set selected by size limiting the query
	 */
	public Integer getPage() {
		return page;
	}

	/**
	 * Sets the single page (from the pagination model) to be retrieved as result, this is, the page selected by size limiting the query.
	 *
	 * @param page selected as result set of the query
	 */
	private void setPage(Integer page) {
		this.page = page;
	}

	// *********************** HELPER METHODS *********************** //

	@Override
	public String toString() {
		// If either value is null, the whole pagination prints as an empty string rather than
		// showing a partial result.
		if ((getPage() != null) && (getPageSize() != null)) {
			StringBuffer pagination = new StringBuffer();
			pagination.append("Page Size: ");
			pagination.append(getPageSize());
			pagination.append(". Page Number: ");
			pagination.append(getPage());

			return pagination.toString();
		} else {
			return "";
		}
	}

}
