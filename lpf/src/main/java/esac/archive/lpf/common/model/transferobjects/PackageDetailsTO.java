package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;

/**
 * Transfer object passed to IQueryManagerLpf.doIngestPackageDetails; its values live in the inherited
 * attribute store (the LPF query manager refuses doIngestPackageDetails: no LPF program calls it).
 */
public class PackageDetailsTO extends ResultBeanItem implements Serializable {

    /**
     * Fixed value, so serialised instances stay compatible when this class is rebuilt.
     */
    private static final long serialVersionUID = 3392861716021937845L;
}
