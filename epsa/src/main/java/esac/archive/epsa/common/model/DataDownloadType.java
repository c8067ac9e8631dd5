package esac.archive.epsa.common.model;

import java.io.Serializable;

/**
 * What a retrieval element asks for, by the key under which it carries the oid of the thing to
 * download (ENTITY.OID_ATTRIBUTE, e.g. "DATASET.DATASET_OID" as TestRMI sends): a whole dataset,
 * one product or one repository file.
 */
public class DataDownloadType implements Serializable
{
    private static final long serialVersionUID = 4405215627451393306L;

    /**
     * Equality and hash go by the key string alone, so new DataDownloadType("PRODUCT.PRODUCT_OID")
     * equals PRODUCT; compare with equals, never with ==.
     */
    public static final DataDownloadType DATASET = new DataDownloadType("DATASET.DATASET_OID");
    public static final DataDownloadType PRODUCT = new DataDownloadType("PRODUCT.PRODUCT_OID");
    public static final DataDownloadType REPOSITORY_FILE = new DataDownloadType("REPOSITORY_FILE.REPOSITORY_FILE_OID");

    private final String type;

    /**
     * A null type is accepted here, but equals and hashCode on such an instance then throw
     * NullPointerException.
     */
    public DataDownloadType(String type)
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
        // Through instanceof, a null argument gives false rather than an exception.
        return (other instanceof DataDownloadType) && this.type.equals(((DataDownloadType) other).type);
    }

    @Override
    public int hashCode()
    {
        return this.type.hashCode();
    }
}
