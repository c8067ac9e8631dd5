package esac.archive.nxsa;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.nxsa.common.model.transferobjects.CoordinatedTO;
import esac.archive.nxsa.common.model.transferobjects.EpicSourceCatTO;
import esac.archive.nxsa.common.model.transferobjects.EpicXmmStackCatTO;
import esac.archive.nxsa.common.model.transferobjects.PublicationTO;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.remoting.rmi.RmiServiceExporter;

/**
 * The NXSA query manager of the tests (the real one is not in the code): its database is a list
 * of rows, each a map from model attribute to value. A query returns, with the selected
 * attributes, the rows that hold all of them and pass the bean's filter, an equality of an
 * attribute and a literal (the only filter the data distribution's look-ups use). It is served
 * where the programs look for it, rmi://127.0.0.1:2110/QueryManagerNxsa.
 */
public class InMemoryQueryManager implements IQueryManagerNxsa {

    private static InMemoryQueryManager instance;

    public final List<Map<Attribute, Object>> rows = new ArrayList<Map<Attribute, Object>>();
    /** "obsId/user" of the users that may read a proprietary observation. */
    public final Set<String> grants = new HashSet<String>();
    public final List<List<PublicationTO>> ingestedPublications = new ArrayList<List<PublicationTO>>();
    public final List<String> retrievalLogStatus = new ArrayList<String>();

    /** Serves the query manager once per test JVM and returns it. */
    public static synchronized InMemoryQueryManager start() throws Exception {
        if (instance == null) {
            System.setProperty("java.rmi.server.hostname", "127.0.0.1");
            instance = new InMemoryQueryManager();
            RmiServiceExporter exporter = new RmiServiceExporter();
            exporter.setServiceName("QueryManagerNxsa");
            exporter.setService(instance);
            exporter.setServiceInterface(IQueryManagerNxsa.class);
            exporter.setRegistryPort(2110);
            exporter.afterPropertiesSet();
        }
        return instance;
    }

    public void addRow(Object... attributesAndValues) {
        Map<Attribute, Object> row = new HashMap<Attribute, Object>();
        for (int i = 0; i < attributesAndValues.length; i += 2) {
            row.put((Attribute) attributesAndValues[i], attributesAndValues[i + 1]);
        }
        rows.add(row);
    }

    public ResultBean doExecuteQuery(QueryBean queryBean, UserTO user) {
        ResultBean resultBean = new ResultBean();
        rowLoop:
        for (Map<Attribute, Object> row : rows) {
            if (queryBean.getSearchFilter() != null) {
                Comparison filter = (Comparison) queryBean.getSearchFilter();
                Object value = row.get((Attribute) filter.getLeftOperand());
                if (value == null || !value.equals(((LiteralItem) filter.getRightOperand()).getValue())) {
                    continue;
                }
            }
            ResultBeanItem item = new ResultBeanItem();
            for (SelectionItem selected : queryBean.getSelectionItems()) {
                if (!row.containsKey((Attribute) selected)) {
                    continue rowLoop;
                }
                item.setAttribute(selected, row.get((Attribute) selected));
            }
            resultBean.addItem(item);
        }
        return resultBean;
    }

    public boolean checkUserHasAccessToObservation(String observationId, UserTO user) {
        return grants.contains(observationId + "/" + user.getUserName());
    }

    public void doInsertDataRetrievalLog(DataRetrievalLogTO log) {
        retrievalLogStatus.add(log.getStatus());
    }

    public void doUpdateDataRetrievalLog(DataRetrievalLogTO log) {
        retrievalLogStatus.add(log.getStatus());
    }

    public void doIngestPublications(List<PublicationTO> publications) {
        ingestedPublications.add(publications);
    }

    public Integer doGetRequestNumber() {
        return 1;
    }

    public ResultBean doExecuteTwoStepsQuery(QueryBean queryBean, IEntity productLevelEntity, UserTO user) {
        throw new UnsupportedOperationException();
    }

    public void doChangeLoggingLevelCommand(String command) {
        throw new UnsupportedOperationException();
    }

    public int doTestRmiConnection() {
        return 0;
    }

    public void doIngestCoordinatedObs(List<CoordinatedTO> coordinatedObservations) {
        throw new UnsupportedOperationException();
    }

    public EpicSourceCatTO doQueryEpicSourceCatByEpicSourceCatOid(Integer epicSourceCatOid) {
        throw new UnsupportedOperationException();
    }

    public void doUpdateEpicSourceCatEntry(EpicSourceCatTO epicSourceCat) {
        throw new UnsupportedOperationException();
    }

    public EpicXmmStackCatTO doQueryEpicXmmStackCatByEpicXmmStackCatOid(Integer epicXmmStackCatOid) {
        throw new UnsupportedOperationException();
    }

    public void doUpdateEpicXmmStackCatEntry(EpicXmmStackCatTO epicXmmStackCat) {
        throw new UnsupportedOperationException();
    }

    public void doUpdateDefaultEpicImages(String observationId) {
        throw new UnsupportedOperationException();
    }

    public void doUpdateDefaultOmImages(String observationIdPrefix) {
        throw new UnsupportedOperationException();
    }
}
