/*
 * Type-safe constant for the kind of file a free-text search covers. Equality and hashing go by
 * the type string, so an instance built through the public constructor or by deserialisation
 * equals CATALOG or DATA_LABEL but is not the same object; a null type makes equals and hashCode
 * throw.
 */
package esac.archive.epsa.common.model;

import java.io.Serializable;

/**
 * Kind of files a free-text file search looks in: catalog files or data label files.
 */
public class FilesType implements Serializable
{
    private static final long serialVersionUID = -3305920474386131453L;

    public static final FilesType CATALOG = new FilesType("Catalog");
    public static final FilesType DATA_LABEL = new FilesType("DataLabel");

    private final String type;

    public FilesType(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return this.type;
    }

    @Override
    public String toString()
    {
        return this.type;
    }

    @Override
    public boolean equals(Object other)
    {
        return (other instanceof FilesType) && this.type.equals(((FilesType) other).type);
    }

    @Override
    public int hashCode()
    {
        return this.type.hashCode();
    }
}
