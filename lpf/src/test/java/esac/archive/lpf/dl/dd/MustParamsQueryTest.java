/*
 * Builds a MUST parameter request naming two categories and no parameter ids, turns it into a
 * query with LpfddUtils, and checks that the category condition sits second in the top conjunction
 * and lists both categories.
 */
package esac.archive.lpf.dl.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Inclusion;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.lpf.common.model.utils.MustParamsQueryBean;
import esac.archive.lpf.dl.dd.util.LpfddUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

/**
 * The query of the MUST parameters to dump, when the request names categories and no parameter ids.
 */
public class MustParamsQueryTest {

    @Test
    public void categoriesSelectParametersByCategory() throws Exception {
        MustParamsQueryBean request = new MustParamsQueryBean(null);
        request.setMustcategories(Arrays.asList("3", "7"));
        // The id list is empty rather than null, so the request names only categories, which is
        // the case under test.
        request.setMustParamPids(Collections.<String>emptyList());
        request.setStart(new Date(0));
        // The window spans one day: 86400000 ms is 24 × 3600 × 1000 after the epoch start.
        request.setEnd(new Date(86400000L));

        QueryBean query = LpfddUtils.createQueryBeanForMustRequest(request, "db1");

        // db name, the category condition, and the two window limits
        Conjunction all = (Conjunction) query.getSearchFilter();
        assertEquals(4, all.getOperands().size());
        // The second operand is itself a conjunction whose first operand holds the category
        // inclusion.
        Inclusion byCategory = (Inclusion) ((Conjunction) all.getOperands().get(1)).getOperands().get(0);
        assertTrue(byCategory.getItem().toString().contains("CATEGORY_ID"));
        // There are two allowed values, one for each of the categories "3" and "7".
        assertEquals(2, byCategory.getAllowedValues().size());
    }
}
