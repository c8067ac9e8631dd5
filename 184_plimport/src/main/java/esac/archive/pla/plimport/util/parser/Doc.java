/*
 * A plain value holder for one document entry: an id, a map link, a name and a path. It is built
 * empty or with all four values at once, then read through getters and shown by toString.
 */
package esac.archive.pla.plimport.util.parser;

/**
 * Planck Document Details.
 */
public class Doc {

    private String docID;
    private String docMapLink;
    private String docName;
    private String docPath;

    /**
     * Constructor.
     */
    public Doc() {}

    /**
     * Constructor with parameters.
     */
    public Doc(String docID, String docMapLink, String docName, String docPath) {
        this.docID = docID;
        this.docMapLink = docMapLink;
        this.docName = docName;
        this.docPath = docPath;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getDocMapLink() {
        return docMapLink;
    }

    public void setDocMapLink(String docMapLink) {
        this.docMapLink = docMapLink;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocPath() {
        return docPath;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    /**
     * new Doc("1","L","n","p") prints "Document Details - Id:1, Map Link:L, Name:n, Path:p.";
     * unset fields print as null.
     */
    @Override
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("Document Details - ");
        sb.append("Id:"+this.getDocID());
        sb.append(", ");
        sb.append("Map Link:"+this.getDocMapLink());
        sb.append(", ");
        sb.append("Name:"+this.getDocName());
        sb.append(", ");
        sb.append("Path:"+this.getDocPath());
        sb.append(".");
        return sb.toString();
    }
}
