/*
 * Holds paging settings for a result list: a page size, a page number that counts from 1, and an
 * optional total item count. firstElement and lastElement turn the page into zero-based item
 * positions, and equals compares all three values, treating two nulls in the same field as equal.
 * Both constructors only call the setters, so no value is checked and any field may stay null.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;

public class PaginationRB implements IPaginationRB {

    private static final long serialVersionUID = -4461063028978194815L;
    private Integer pageSize;
    private Integer page;
    private Integer countItems;

    public PaginationRB(final Integer pPageSize, final Integer page) {
        this.setPage(page);
        this.setPageSize(pPageSize);
    }

    public PaginationRB(final Integer pPageSize, final Integer page, final Integer pCountItems) {
        this.setPage(page);
        this.setPageSize(pPageSize);
        this.setCountItems(pCountItems);
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPage() {
        return this.page;
    }

    public void setPage(final Integer page) {
        this.page = page;
    }

    public Integer getCountItems() {
        return this.countItems;
    }

    public void setCountItems(final Integer countItems) {
        this.countItems = countItems;
    }

    /**
     * Gives the zero-based index of the page's first item as (page - 1) * pageSize; for page 3 and
     * size 10 that is 30 - 10 = 20. A null page or size throws NullPointerException on unboxing.
     */
    public Integer firstElement() {
        return this.getPage().intValue() * this.getPageSize().intValue() - this.getPageSize().intValue();
    }

    /**
     * Gives the zero-based index of the page's last item, page * pageSize - 1; for page 3 and size
     * 10 that is 29. countItems is not read, so on a short last page the result can pass the real
     * item count.
     */
    public Integer lastElement() {
        return this.getPage().intValue() * this.getPageSize().intValue() - 1;
    }

    public boolean equals(final Object o) {
        if (!(o instanceof PaginationRB)) {
            return false;
        }
        final PaginationRB pagination = (PaginationRB) o;
        return (pagination.getPage() == null ? this.getPage() == null : pagination.getPage().equals(this.getPage()))
                && (pagination.getPageSize() == null ? this.getPageSize() == null : pagination.getPageSize().equals(
                        this.getPageSize()))
                && (pagination.getCountItems() == null ? this.getCountItems() == null : pagination.getCountItems()
                        .equals(this.getCountItems()));
    }

    @Override
    public String toString() {
        // Without both page and page size the text is empty; a null countItems still prints as
        // "null".
        if (this.getPage() != null && this.getPageSize() != null) {
            final StringBuffer s_buff = new StringBuffer();
            s_buff.append("Page Size: ");
            s_buff.append(this.getPageSize());
            s_buff.append("\nPage: ");
            s_buff.append(this.getPage());
            s_buff.append("\nTotal Elements: ");
            s_buff.append(this.getCountItems());
            return s_buff.toString();
        } else {
            return "";
        }
    }

}
