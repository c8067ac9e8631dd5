package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;

/**
 * Transfer object passed to IQueryManagerLpf.doIngestParameterDetails; its values live in the inherited
 * attribute store (the query manager that fills and reads it is not part of this code).
 */
public class ParameterDetailsTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = -5560389407214377409L;
}
