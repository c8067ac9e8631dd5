/*
 * Holds one configuration record as a result-bean item whose OID, name and family are read and
 * written through the inherited attribute store, under keys taken from the shared LPF model
 * entity. Equality and hashing depend only on the OID, and toString is delegated to LpfModelUtils.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EConfiguration;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

public class ConfigurationTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = 5076700771413815053L;

    /**
     * Must stay declared above the three Attribute fields, because instance initializers run in
     * textual order and those fields read their keys from it.
     */
    private EConfiguration configuration = LPFModel.getInstance().CONFIGURATION;

    private final Attribute CONFIGURATION_OID = configuration.CONFIGURATION_OID;
    private final Attribute NAME = configuration.NAME;
    private final Attribute FAMILY = configuration.FAMILY;

    // -------------------------- ATTRIBUTES -----------------------------------------------------

    public Long getConfigurationOid() {
        return (Long) this.getAttribute(CONFIGURATION_OID);
    }

    public void setConfigurationOid(Long configurationOid) {
        this.setAttribute(CONFIGURATION_OID, configurationOid);
    }

    public String getName() {
        return (String) this.getAttribute(NAME);
    }

    public void setName(String name) {
        this.setAttribute(NAME, name);
    }

    public String getFamily() {
        return (String) this.getAttribute(FAMILY);
    }

    public void setFamily(String family) {
        this.setAttribute(FAMILY, family);
    }

    // ========================== OVERRIDE METHODS =================================================

    @Override
    public boolean equals(Object o) {
        if (o == null) { return false; }

        if (o instanceof ConfigurationTO) {
            ConfigurationTO ao = (ConfigurationTO) o;
            // Equality depends only on the configuration OID; an unset OID is equal only to itself.
            return ao.getConfigurationOid() == null ? this == ao : ao.getConfigurationOid().equals(this.getConfigurationOid());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null OID falls back to the identity hash, so the hash changes once an OID is set, and
        // an item already placed in a hash set or used as a map key would then no longer be found
        // there.
        return getConfigurationOid() == null ? System.identityHashCode(this) : getConfigurationOid().hashCode();
    }

    @Override
    public String toString() {
        return LpfModelUtils.doSerializeEntity(this);
    }

}
