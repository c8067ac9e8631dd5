/*
 * Decides whether a user may retrieve an element's observation with one query through the query
 * manager. The query selects the observation's proprietary end date together with the model's
 * access function evaluated for the user's name. An elapsed or missing end date gives 0 (public);
 * otherwise the access value gives 1 (proprietary) or 2 (not allowed). The shared helper that
 * reads the observation id from an element is also used by the filter specifier, so both reject
 * elements without one in the same way.
 */
package esac.archive.ehsa.dl.dd;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.AbstractTreeNode;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.cl.aio.exceptions.NoResultsException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.ehsa.common.entitymodel.EHSAModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/**
 * The proprietary state of an element's observation for the user, from its PROP_END and the
 * model's HAS_ACCESS function: public (0) once the proprietary period is over, proprietary (1)
 * before it for a user with access, not allowed (2) for any other user.
 */
public class EhsaProprietary implements ProprietaryInterface {

    private static final EHSAModel MODEL = EHSAModel.getInstance();

    private final QueryManagerInstance queryManager;

    public EhsaProprietary(QueryManagerInstance queryManager) {
        this.queryManager = queryManager;
    }

    public int getProprietary(RetrievalElement element, UserTO user) throws Exception {
        String observationId = observationId(element);
        // The same FunctionItem instance both selects the access value and serves as the key when
        // reading it from the row.
        FunctionItem hasAccess = new FunctionItem(MODEL.OBSERVATION.HAS_ACCESS, Collections.<ScalarItem>singletonList(
                new LiteralItem(String.valueOf(user.getUserName()), LiteralType.STRING)));
        QueryBean query = new QueryBean();
        query.setSelectionItems(Arrays.<SelectionItem>asList(new AttributeItem(MODEL.OBSERVATION.PROP_END), hasAccess));
        query.setSearchFilter(new Comparison(ComparisonType.EQ, new AttributeItem(MODEL.OBSERVATION.OBSERVATION_ID),
                new LiteralItem(observationId, LiteralType.STRING)));
        ResultBean result = queryManager.executeQuery(query, user);
        // An unknown observation throws NoResultsException, not a state code; when there are
        // several rows, only the first is used.
        if (result.size() == 0) {
            throw new NoResultsException("Observation [" + observationId + "] not found");
        }
        AbstractTreeNode observation = (AbstractTreeNode) result.getResultBeanItems().get(0);
        Date propEnd = (Date) observation.getAttribute(MODEL.OBSERVATION.PROP_END);
        // A missing end date, or one at or before now, counts as public; only an end date strictly
        // in the future reaches the access check.
        if (propEnd == null || !propEnd.after(new Date())) {
            return 0;
        }
        // Only a Boolean TRUE grants access; false, null or a value of any other type gives 2.
        return Boolean.TRUE.equals(observation.getAttribute(hasAccess)) ? 1 : 2;
    }

    /** The OBSERVATION_ID every EHSA retrieval element names. */
    static String observationId(RetrievalElement element) throws InvalidDataSDException {
        // Any non-null value is accepted and turned into text; a missing id throws
        // InvalidDataSDException, naming the element.
        Object observationId = element.getValue(MODEL.OBSERVATION.OBSERVATION_ID.getAttributeName());
        if (observationId == null) {
            throw new InvalidDataSDException("No " + MODEL.OBSERVATION.OBSERVATION_ID.getAttributeName() + " in " + element);
        }
        return observationId.toString();
    }
}
