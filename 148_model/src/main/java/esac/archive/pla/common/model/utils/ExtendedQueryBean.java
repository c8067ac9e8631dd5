/*
 * Bundles a query bean with a key attribute, a list of extra data kinds and optional start and end
 * time attributes, so they can travel as one serializable object. The three-argument constructor
 * delegates to the five-argument one with both time attributes null. toString prints the query,
 * the key attribute's complete name and each extra data kind, and it prints the time attributes'
 * plain names only when they are set.
 */
package esac.archive.pla.common.model.utils;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.querybean.QueryBean;

import java.io.Serializable;
import java.util.List;

public class ExtendedQueryBean implements Serializable {

    private static final long serialVersionUID = 22927970013384429L;

    /**
     * Kinds of extra data that can be requested together with the query; toString writes them by
     * their constant names, separated by spaces.
     */
    public static enum ExtraDataType {
        DOCS,
        SOURCE_DOCS,
        THUMBNAILS,
        ODS
    }

    private QueryBean query;
    private Attribute keyAttr;
    private List<ExtraDataType> extraDataList;
    private Attribute startTimeAttr;
    private Attribute endTimeAttr;

    /**
     * For queries without a time range: both time attributes end up null, so toString omits them.
     */
    public ExtendedQueryBean(QueryBean query,
            Attribute keyAttr,
            List<ExtraDataType> extraDataList) {
        this(query, keyAttr, extraDataList, null, null);
    }

    public ExtendedQueryBean(QueryBean query,
            Attribute keyAttr,
            List<ExtraDataType> extraDataList,
            Attribute startTimeAttr,
            Attribute endTimeAttr) {
        this.query = query;
        this.keyAttr = keyAttr;
        this.extraDataList = extraDataList;
        this.startTimeAttr = startTimeAttr;
        this.endTimeAttr = endTimeAttr;
    }

    public QueryBean getQuery() {
        return query;
    }

    public void setQuery(QueryBean query) {
        this.query = query;
    }

    public Attribute getKeyAttr() {
        return keyAttr;
    }

    public void setKeyAttr(Attribute keyAttr) {
        this.keyAttr = keyAttr;
    }

    public Attribute getStartTimeAttr() {
        return startTimeAttr;
    }

    public void setStartTimeAttr(Attribute startTimeAttr) {
        this.startTimeAttr = startTimeAttr;
    }

    public Attribute getEndTimeAttr() {
        return endTimeAttr;
    }

    public void setEndTimeAttr(Attribute endTimeAttr) {
        this.endTimeAttr = endTimeAttr;
    }

    public List<ExtraDataType> getExtraDataList() {
        return extraDataList;
    }

    public void setExtraDataList(List<ExtraDataType> extraDataList) {
        this.extraDataList = extraDataList;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[ExtendedQueryBean]");
        buffer.append("\nQuery: ").append(getQuery());
        buffer.append("\nKeyAttr: ").append(
                getKeyAttr() == null ? null : getKeyAttr().getCompleteName());
        buffer.append("\nExtra Data: ");
        // The extra data list needs to be non-null here, because a null list throws
        // NullPointerException. An empty list leaves "Extra Data: " with nothing after it.
        for (ExtraDataType dataType : getExtraDataList()) {
            buffer.append(dataType.name()).append(" ");
        }
        if (getStartTimeAttr() != null) {
            // Prints only the attribute name, while the key attribute above is printed with its
            // complete name.
            buffer.append("\nStartTimeAttr: ")
                    .append(getStartTimeAttr().getAttributeName());
        }
        if (getEndTimeAttr() != null) {
            buffer.append("\nEndTimeAttr: ")
                    .append(getEndTimeAttr().getAttributeName());
        }
        return buffer.toString();
    }

}
