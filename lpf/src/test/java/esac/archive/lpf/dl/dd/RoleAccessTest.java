/*
 * Checks that access to a product type follows the user's role id, through the proprietary
 * interface from LPFProjectClassesFactory and the permission list of LpfDataDistributionImpl. Each
 * test user carries only a role id.
 */
package esac.archive.lpf.dl.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.lpf.common.constants.client.LpfGeneralConstants.UserRole;
import esac.archive.lpf.common.constants.client.LpfRetrievalConstants.LpfProductType;
import esac.archive.lpf.common.model.transferobjects.controls.LpfUserTO;
import esac.archive.lpf.dl.dd.factory.LPFProjectClassesFactory;
import esac.archive.lpf.dl.dd.service.LpfDataDistributionImpl;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;

/**
 * Role access per product type, as RoleAccessProductTypes.properties gives it (MUST_PARAMS=2,12;
 * DOCUMENT=-1): a role must be listed as a whole id, so role 1 does not pass through "12".
 */
public class RoleAccessTest {

    private final ProprietaryInterface proprietary = new LPFProjectClassesFactory().getProprietaryInterface();

    private static LpfUserTO user(int roleId) {
        LpfUserTO user = new LpfUserTO(new UserTO());
        user.setRole(new UserRole(roleId));
        return user;
    }

    /**
     * Hashtable refuses null values with a NullPointerException, so a null product type fails here
     * before the code under test runs.
     */
    private static RetrievalElement element(LpfProductType type) {
        Hashtable<String, Object> table = new Hashtable<String, Object>();
        table.put("RetrievalType", "PRODUCT");
        table.put("ProductType", type);
        return new RetrievalElement(table);
    }

    @Test
    public void listedRoleGetsPrivateTypeAndRoleInsideAnotherIdDoesNot() throws Exception {
        // Role 12 is listed for MUST_PARAMS, so the private type is granted and the expected
        // result is 1.
        assertEquals(1, proprietary.getProprietary(element(LpfProductType.MUST_PARAMS), user(12)));
        try {
            // "1" is the first digit of the listed "12"; a match on part of an id would return
            // normally here and reach fail.
            proprietary.getProprietary(element(LpfProductType.MUST_PARAMS), user(1));
            fail("role 1 must not match the listed role 12");
        } catch (AuthorizationException expected) {
            // expected
        }
        // DOCUMENT is listed as -1, so even role 1 gets 0 and no exception.
        assertEquals(0, proprietary.getProprietary(element(LpfProductType.DOCUMENT), user(1)));
    }

    @Test
    public void permissionsListOnlyTypesOfTheRole() throws Exception {
        LpfDataDistributionImpl dataDistribution = new LpfDataDistributionImpl();

        // assertEquals on lists compares order too: role 1 gets these four types in this order,
        // and role 12 gets the same four followed by MUST_PARAMS and DDS.
        assertEquals(Arrays.asList("ANALYSIS_OBJECT", "DOCUMENT", "SERVICE_DOCUMENT", "ANALYSIS_PACKAGE"),
                dataDistribution.doGetPermission(user(1)));
        assertEquals(Arrays.asList("ANALYSIS_OBJECT", "DOCUMENT", "SERVICE_DOCUMENT", "ANALYSIS_PACKAGE", "MUST_PARAMS", "DDS"),
                dataDistribution.doGetPermission(user(12)));
    }
}
