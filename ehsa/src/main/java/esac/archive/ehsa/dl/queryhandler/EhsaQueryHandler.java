/*
 * Runs the framework's query handling against the ehsa schema and decides which EHSA transfer
 * object each result row becomes. The chain in the factory method compares the entity name with
 * six EHSA entity names and returns a fresh transfer object of the matching type. Every other
 * entity is passed to the base class.
 */
package esac.archive.ehsa.dl.queryhandler;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.ehsa.common.model.transferobjects.InstrumentTO;
import esac.archive.ehsa.common.model.transferobjects.ObservationProductTO;
import esac.archive.ehsa.common.model.transferobjects.ObservationTO;
import esac.archive.ehsa.common.model.transferobjects.ObservingModeTO;
import esac.archive.ehsa.common.model.transferobjects.ProductTO;
import esac.archive.ehsa.common.model.transferobjects.controls.OnDemandResultTO;
import esac.archive.ehsa.ifsd.model.actions.IQueryManagerEhsa;

/**
 * The EHSA query manager on PostgreSQL (schema ehsa, ehsa-schema.sql): the framework's queries and
 * the access, query and data-retrieval logs of the EHSA service and data distribution.
 */
public class EhsaQueryHandler extends AbstractQueryHandler implements IQueryManagerEhsa {

    public EhsaQueryHandler() {
        // The schema name is given to the base handler, which uses it for every query and log
        // statement.
        super("ehsa");
    }

    @Override
    protected ResultBeanItem createResultBeanItem(IEntity entity) {
        // A null entity becomes an empty name, which matches none of the six names, so null is
        // then passed on to the base class.
        String name = entity == null ? "" : entity.getEntityName();
        if (name.equals("OBSERVATION")) {
            return new ObservationTO();
        } else if (name.equals("INSTRUMENT")) {
            return new InstrumentTO();
        } else if (name.equals("OBSERVING_MODE")) {
            return new ObservingModeTO();
        } else if (name.equals("OBSERVATION_PRODUCT")) {
            return new ObservationProductTO();
        } else if (name.equals("PRODUCT")) {
            return new ProductTO();
        } else if (name.equals("ON_DEMAND_RESULT")) {
            return new OnDemandResultTO();
        }
        // Names are compared exactly, so any other name or a different letter case gets the base
        // class's default item.
        return super.createResultBeanItem(entity);
    }
}
