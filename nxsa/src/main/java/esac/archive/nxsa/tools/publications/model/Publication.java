/*
 * Holds the bibliographic fields of one ADS record, set one by one by the code that parses the
 * record and read back through the getters. No field is checked or converted, so month, year,
 * volume and page stay as strings, and any field the record lacks stays null.
 */
package esac.archive.nxsa.tools.publications.model;

/**
 * Publication details as read from an ADS record; every field is kept as the text found there.
 */
public class Publication {

    /**
     * The bibcode is the record's identifier, and the ingestion test uses it to match and order
     * stored publications.
     */
    private String bibcode;
    private String title;
    private String authors;
    private String journal;
    /**
     * Month and year are text, so a value that is not a number is kept as it is and nothing can
     * compare it as a date.
     */
    private String month;
    private String year;
    private String volume;
    /**
     * The page is the raw text of the record, so a value such as L39 keeps its letter.
     */
    private String page;

    public String getBibcode() {
        return bibcode;
    }

    public void setBibcode(String bibcode) {
        this.bibcode = bibcode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getJournal() {
        return journal;
    }

    public void setJournal(String journal) {
        this.journal = journal;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public String toString() {
        // Lists every field, including null ones, so a partly filled record can be seen whole in a
        // log.
        return "Publication [bibcode=" + bibcode + ", title=" + title + ", authors=" + authors
                + ", journal=" + journal + ", month=" + month + ", year=" + year
                + ", volume=" + volume + ", page=" + page + "]";
    }
}
