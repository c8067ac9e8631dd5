package esac.archive.nxsa.dl.queryhandler;

import static org.junit.Assert.assertEquals;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.nxsa.QueryManagerForTests;
import esac.archive.nxsa.dl.dd.service.ServiceClientHelper;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;

import org.junit.Test;

/**
 * The access rule of the NXSA query manager, asked over RMI as the data distribution asks it: a
 * proprietary observation is open to its proposal's PI only (by e-mail, or by first name and
 * surname in any case), a public one to everybody, an unknown one to nobody.
 */
public class NxsaQueryHandlerTest {

    @Test
    public void proprietaryObservationIsOpenToItsPiOnly() throws Exception {
        QueryManagerForTests.start();
        IQueryManagerNxsa queryManager = ServiceClientHelper.getQueryManagerService();

        StringBuilder access = new StringBuilder();
        // A proprietary, a public and an unknown observation, in that order. In the test rows both
        // pi and alovelace count as the PI of 0123456790.
        for (String obsId : new String[] {"0123456790", "0123456789", "0999999999"}) {
            for (String user : new String[] {"pi", "alovelace", "jdoe", "nobody"}) {
                access.append(queryManager.checkUserHasAccessToObservation(obsId, new UserTO(user, "x")) ? 'Y' : 'n');
            }
            access.append(' ');
        }
        // One letter per user and a space after each observation: Y granted, n refused.
        assertEquals("YYnn YYYY nnnn ", access.toString());
    }
}
