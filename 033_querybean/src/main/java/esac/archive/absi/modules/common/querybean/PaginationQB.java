/*
 * Holds a page number and page size that are fixed when the object is built, because both setters
 * are private, and renders them as two lines of text that QueryBean's description includes.
 */
package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;

/**
 * Page number and page size to apply to the results of a {@link QueryBean}.
 */
public class PaginationQB implements Serializable {
	
	private static final long serialVersionUID = 5228937842392863312L;
	
	private Integer page;
	private Integer pageSize;

	
	public PaginationQB(Integer page, Integer pageSize) {
		this.setPage(page);
		this.setPageSize(pageSize);
	}
	
	public Integer getPageSize() {
		return pageSize;
	}
	
	
	private void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	
	
	public Integer getPage() {
		return page;
	}
	
	
	private void setPage(Integer page) {
		this.page = page;
	}
	
	public String toString(){
		
		// If either value is missing, the result is an empty string rather than a half-filled text
		// such as "Page: null".
		if( getPage() == null || getPageSize() == null ){
			return "";
		}
		
		StringBuffer pagination = new StringBuffer();
		pagination.append("Page Size: ");
		pagination.append(getPageSize());
		pagination.append("\nPage: ");
		pagination.append(getPage());

		return pagination.toString();
	}
}
