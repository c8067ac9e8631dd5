/*
 * Holds one postcard row as a result bean item. Each getter and setter reads or writes the
 * inherited attribute store under the matching postcard entity attribute and casts the value to
 * Long or String. Values that a query handler fills in by attribute therefore come out through
 * these typed accessors, and the reverse holds too.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EAnalysisObjectPostcard;
import esac.archive.lpf.common.entitymodel.LPFModel;

import java.io.Serializable;

/**
 * Transfer object for the postcard of one analysis object; values live in the inherited attribute
 * store, keyed by the attributes of the ANALYSIS_OBJECT_POSTCARD entity.
 */
public class AnalysisObjectPostcardTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = 8104318894305126371L;

    /**
     * The postcard entity is taken from the LPFModel instance when the object is built; the
     * attribute fields below are read from it at that moment.
     */
    private EAnalysisObjectPostcard postcard = LPFModel.getInstance().ANALYSIS_OBJECT_POSTCARD;

    /**
     * The accessors depend on these being the same Attribute objects used when the store was
     * filled, since they act as the keys.
     */
    private final Attribute ANALYSIS_OBJECT_OID = postcard.ANALYSIS_OBJECT_OID;
    private final Attribute NAME = postcard.NAME;
    private final Attribute FILE_ID = postcard.FILE_ID;
    private final Attribute REPOSITORY = postcard.REPOSITORY;
    private final Attribute DISTRIBUTION_PATH = postcard.DISTRIBUTION_PATH;
    private final Attribute FILESIZE = postcard.FILESIZE;

    /**
     * The cast throws ClassCastException if the store holds something other than a Long here, for
     * example an Integer.
     */
    public Long getAnalysisObjectOid() {
        return (Long) getAttribute(ANALYSIS_OBJECT_OID);
    }

    public void setAnalysisObjectOid(Long analysisObjectOid) {
        setAttribute(ANALYSIS_OBJECT_OID, analysisObjectOid);
    }

    public String getName() {
        return (String) getAttribute(NAME);
    }

    public void setName(String name) {
        setAttribute(NAME, name);
    }

    public String getFileId() {
        return (String) getAttribute(FILE_ID);
    }

    public void setFileId(String fileId) {
        setAttribute(FILE_ID, fileId);
    }

    public String getRepository() {
        return (String) getAttribute(REPOSITORY);
    }

    public void setRepository(String repository) {
        setAttribute(REPOSITORY, repository);
    }

    public String getDistributionPath() {
        return (String) getAttribute(DISTRIBUTION_PATH);
    }

    public void setDistributionPath(String distributionPath) {
        setAttribute(DISTRIBUTION_PATH, distributionPath);
    }

    /**
     * Same cast rule as the oid: the stored value must be a Long.
     */
    public Long getFilesize() {
        return (Long) getAttribute(FILESIZE);
    }

    public void setFilesize(Long filesize) {
        setAttribute(FILESIZE, filesize);
    }
}
