/*
 * Defines named download kinds as shared constants, each wrapping one text label; the constructor
 * is public, so callers can build further kinds, and equality and toString both work from the
 * label alone.
 */
package esac.archive.epsa.common.model;

import java.io.Serializable;

public class DownloadType implements Serializable
{
    private static final long serialVersionUID = -2034782102031451707L;

    public static final DownloadType DATASET = new DownloadType("DataSet");

    public static final DownloadType PRODUCT = new DownloadType("Product");

    public static final DownloadType DOCUMENTATION = new DownloadType("Documentation");

    public static final DownloadType SOFTWARE = new DownloadType("Software");
    public static final DownloadType POSTCARD = new DownloadType("Postcard");
    public static final DownloadType REPOSITORY_FILE = new DownloadType("RepositoryFile");
    public static final DownloadType ALL = new DownloadType("All");

    private String type;

    public DownloadType(String type)
    {
        this.setType(type);
    }

    public String getType()
    {
        return this.type;
    }

    /**
     * Private and called only from the constructor, so a label never changes after construction.
     */
    private void setType(String type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        return this.getType();
    }

    @Override
    public boolean equals(Object literalItem)
    {
        if (!(literalItem instanceof DownloadType))
        {
            return false;
        }

        // new DownloadType("Product") equals PRODUCT even though it is a different object.
        return this.getType().equals(((DownloadType) literalItem).getType());
    }

}
