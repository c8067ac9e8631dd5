package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;

/**
 * Transfer object passed to IQueryManagerLpf.doIngestParameterDetails; its values live in the inherited
 * attribute store (the LPF query manager refuses doIngestParameterDetails: no LPF program calls it).
 */
public class ParameterDetailsTO extends ResultBeanItem implements Serializable {

    /**
     * Fixed value, so serialised instances stay compatible when this class is rebuilt.
     */
    private static final long serialVersionUID = -5560389407214377409L;
}
