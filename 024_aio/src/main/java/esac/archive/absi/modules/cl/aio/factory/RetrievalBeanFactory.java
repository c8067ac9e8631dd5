package esac.archive.absi.modules.cl.aio.factory;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.interfaces.RetrievalBeanFactoryInterface;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;

import java.util.HashSet;

/**
 * Only static use; the private constructor stops instances being made.
 */
public class RetrievalBeanFactory {

    private RetrievalBeanFactory() {
    }

    /*******************************************************
    /  Method : getRetrievalBean
    /  Inputs : UserTO to, String retrievalName, DataContainer
    /           rows.
    /  Output : RetrievalBean
    /  Purpose: obtains an appropriate named Retrieval Bean
    /           relative to a given set of request params
    /            contained in DataContainer
    /*******************************************************/
    public static RetrievalBean getRetrievalBean( UserTO to, String retrievalName, DataContainer rows)
        throws Exception
    {
      // The container must already hold a result bean, as it is what the project factory turns
      // into retrieval elements.
      IResultBean rb = rows.getResultBean();
      RetrievalBeanFactoryInterface rbfi = EnvironmentDefs.getProjectClassesFactory().getRetrievalBeanFactory();

      HashSet<RetrievalElement> retrievalElementSet =
              rbfi.getRetrievalElementSet(rb);
      // A null UserTO throws NullPointerException here, after the element set has already been
      // built.
      String user = to.getUserName();
      return new RetrievalBean( user, retrievalName, retrievalElementSet);
    }
}
