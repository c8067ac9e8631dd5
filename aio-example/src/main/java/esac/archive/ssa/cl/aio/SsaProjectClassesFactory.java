/*
 * Supplies the aio framework with the remote archive service and with the display objects it
 * renders for each outcome: credentials, credentials error, data, data request error, metadata and
 * metadata error. The service proxy is looked up once, when the factory is constructed, and
 * getServer returns that same object on every call. Each display getter builds a new view from its
 * arguments, so the factory holds no per-request state. Because getRetrievalBeanFactory returns
 * null, callers get no retrieval bean factory from this class.
 */
package esac.archive.ssa.cl.aio;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataRequestErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.RetrievalBeanFactoryInterface;
import esac.archive.absi.modules.cl.aio.view.CredentialsDisplay;
import esac.archive.absi.modules.cl.aio.view.CredentialsErrorDisplay;
import esac.archive.absi.modules.cl.aio.view.DataDisplay;
import esac.archive.absi.modules.cl.aio.view.DataRequestErrorDisplay;
import esac.archive.absi.modules.cl.aio.view.MetadataDisplay;
import esac.archive.absi.modules.cl.aio.view.MetadataErrorDisplay;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.ssa.ifcs.remoting.ISSAService;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The SOHO archive's side of the aio service: the aio part's own views, and the SSA service of
 * the running ssa web app, reached by Spring's HTTP invoker as ssa-service-client.xml says.
 */
public class SsaProjectClassesFactory extends ProjectClassesFactory {

    /**
     * The Spring context is built while the field is initialised and is neither kept nor closed.
     * If the XML file or the bean named "SSAService" is missing, or the bean is of another type,
     * the factory cannot be constructed.
     */
    private final ISSAService server = (ISSAService) new ClassPathXmlApplicationContext(
            "ssa-service-client.xml").getBean("SSAService");

    /**
     * Returning the ISSAService field as IArchiveService compiles only because ISSAService is a
     * subtype of it, so callers receive the proxy itself.
     */
    public IArchiveService getServer() {
        return server;
    }

    /**
     * MetadataHandler only queries, so no retrieval elements are made.
     */
    public RetrievalBeanFactoryInterface getRetrievalBeanFactory() {
        return null;
    }

    /**
     * This and the display getters below each build a fresh view on every call and pass the
     * arguments through unchanged; nothing is cached between requests.
     */
    public CredentialsDisplayInterface getCredentialsDisplay(HttpServletRequest request,
            HttpServletResponse response, UserTO to) {
        return new CredentialsDisplay(request, response, to);
    }

    public CredentialsErrorDisplayInterface getCredentialsErrorDisplay(HttpServletRequest request,
            HttpServletResponse response, Exception e) {
        return new CredentialsErrorDisplay(request, response, e);
    }

    public DataDisplayInterface getDataDisplay(UserTO to, HttpServletRequest request,
            HttpServletResponse response, RetrievalResultbean rr) {
        return new DataDisplay(to, request, response, rr);
    }

    /**
     * Of these views, only the data request error display is also given the servlet.
     */
    public DataRequestErrorDisplayInterface getDataErrorDisplay(HttpServlet servlet,
            HttpServletRequest request, HttpServletResponse response, Exception e) {
        return new DataRequestErrorDisplay(servlet, request, response, e);
    }

    /**
     * The context string is handed to the view as is, next to the exception it reports.
     */
    public MetadataErrorDisplayInterface getMetadataErrorDisplay(HttpServletRequest request,
            HttpServletResponse response, Exception e, String context) {
        return new MetadataErrorDisplay(request, response, e, context);
    }

    public MetadataDisplayInterface getMetadataDisplay(HttpServletRequest request,
            HttpServletResponse response, DataContainer container) {
        return new MetadataDisplay(request, response, container);
    }
}
