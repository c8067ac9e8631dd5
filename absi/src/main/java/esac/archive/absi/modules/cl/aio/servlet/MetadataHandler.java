/*
 * Servlet that fills shared static configuration once in init and then answers every GET or POST
 * with either a model description or a metadata query result. init takes the factory class, the
 * model class and the EnvironmentDefs settings from its init parameters, and doGet reads them
 * back, so requests depend on init having run. A query request resolves the user from up to three
 * sources, builds and executes a MetadataRequest, and lets the factory's display write the output;
 * any exception goes to the factory's error display instead.
 */
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.request.MetadataRequest;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.Translator;
import esac.archive.absi.modules.cl.aio.view.UMLDisplay;
import esac.archive.absi.modules.common.adqltoquerybean.DataModelParser;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * AIO metadata service. FORMAT=METADATA describes the data model (or one RESOURCE_CLASS of it);
 * otherwise the request parameters or ADQLQUERY become a QueryBean that the project's server
 * runs, and the project's display writes the result (its error display any failure).
 * <p>
 * Init parameters: "projectClassesFactory" (class name), "dataModel" (model class with a static
 * getInstance) and any EnvironmentDefs setting by its field name (PROJECT, SERVERHOST, ...).
 */
public class MetadataHandler extends HttpServlet {

    private static final long serialVersionUID = 1L;

    static Logger logger = Logger.getLogger(MetadataHandler.class);

    /**
     * Each name must match a public static field of EnvironmentDefs, since init sets it by
     * reflection with the raw string value; a missing or non-String field makes init fail.
     */
    private static final String[] SETTINGS = {"PROJECT", "SERVERHOST", "PRODSERVERURL",
        "DEFAULT_USERNAME", "DEFAULT_AIOPASSWORD", "IS_PASSWORD_CRYPTED", "DEFAULT_PAGE_SIZE",
        "CRYPT_KEY"};

    public void init() throws ServletException {
        try {
            String factory = getInitParameter("projectClassesFactory");
            if (factory != null) {
                // Class.forName(...).newInstance needs a public no-argument constructor and a
                // ProjectClassesFactory subclass, else the instantiation or the cast throws.
                EnvironmentDefs.setProjectClassesFactory(
                        (ProjectClassesFactory) Class.forName(factory).newInstance());
            }
            String model = getInitParameter("dataModel");
            if (model != null) {
                DataModelParser.setModel(model);
            }
            for (String name : SETTINGS) {
                if (getInitParameter(name) != null) {
                    EnvironmentDefs.class.getField(name).set(null, getInitParameter(name));
                }
            }
        } catch (Exception e) {
            // Any setup failure stops the servlet from starting instead of leaving it half
            // configured.
            throw new ServletException("AIO metadata service could not start", e);
        }
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ProjectClassesFactory factory = EnvironmentDefs.getProjectClassesFactory();
        // Read outside the try so the error display also gets the requested format; an absent or
        // empty RETURN_TYPE becomes VOTABLE.
        String returnType = Translator.getValueNotNull(request, "RETURN_TYPE");
        if (returnType.equals("")) {
            returnType = "VOTABLE";
        }
        try {
            Translator.showInformationFromUserRequest(request);
            // A METADATA request returns here without any user lookup; for example
            // RESOURCE_CLASS=obs is passed on as OBS.
            if (Translator.getValueNotNull(request, "FORMAT").equalsIgnoreCase("METADATA")) {
                new UMLDisplay(response, Translator.getValueNotNull(request, "RESOURCE_CLASS")
                        .toUpperCase(), returnType).show();
                return;
            }
            // Basic authentication first, then USERNAME/PASSWORD, then the login cookie or the
            // default user.
            UserTO user = Translator.translateUserTO(request.getHeader("Authorization"));
            // Each later source is tried only when the previous one yielded null.
            if (user == null) {
                user = Translator.translateUserTO(request.getParameterMap());
            }
            if (user == null) {
                user = Translator.translateUserTO(request.getCookies());
            }
            Translator.setUserTOInfoForStatistics(request, user);

            DataContainer input = Translator.getMetadataQuery(request);
            MetadataRequest metadataRequest = new MetadataRequest(input,
                    new ProjectDetails(EnvironmentDefs.getPROJECT()), user);
            metadataRequest.execute();
            factory.getMetadataDisplay(request, response, metadataRequest.getDataContainerOutput())
                    .show();
        } catch (Exception e) {
            // Failures from the query and from the normal display alike end here, logged and shown
            // with the same returnType.
            logger.error("Metadata request failed", e);
            factory.getMetadataErrorDisplay(request, response, e, returnType).show();
        }
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        doGet(request, response);
    }
}
