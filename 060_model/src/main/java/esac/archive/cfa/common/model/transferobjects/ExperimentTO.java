/*
 * Holds one experiment record as a result item: its identifier, name and description are read and
 * written through the inherited attribute store, under keys taken from the experiment entity of
 * the model returned by CFAModel.getInstance().
 */
package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EExperiment;

import java.io.Serializable;

public class ExperimentTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = -1972364026473697458L;

    /**
     * Must stay above the key fields, since their initializers read it and Java forbids reading a
     * later-declared instance field by its simple name.
     */
    private EExperiment experiment = CFAModel.getInstance().EXPERIMENT;

    public final Attribute EXPERIMENT_OID = experiment.EXPERIMENT_OID;
    public final Attribute NAME = experiment.NAME;
    public final Attribute DESCRIPTION = experiment.DESCRIPTION;




    public Long getExperimentOid()
    {
        return (Long) getAttribute(EXPERIMENT_OID);
    }

    public void setExperimentOid(Long experimentOid)
    {
        setAttribute(EXPERIMENT_OID, experimentOid);
    }

    public String getName()
    {
        return (String) getAttribute(NAME);
    }

    public void setName(String experimentName)
    {
        setAttribute(NAME, experimentName);
    }

    public String getDescription()
    {
        return (String) getAttribute(DESCRIPTION);
    }

    public void setDescription(String description)
    {
        setAttribute(DESCRIPTION, description);
    }

}
