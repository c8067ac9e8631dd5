/*
 * Builds one Spring application context on first demand and uses it to look up two remote service
 * beans by name, caching each proxy in a static field so later calls return it without a lookup.
 * The context location is read from the app.context.url key of the config bundle, but only when
 * that URL can be opened and has content; otherwise classpath:services-config.xml is used.
 * Failures are mapped to client-side exceptions: a ConnectException cause whose message names the
 * bean becomes a communication exception for that service, and anything else becomes
 * RemoteServicesCSException.
 */
package esac.archive.ssa.sl.requestmanager.helpers;

import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.RemoteServicesCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.SDDCommunicationCSException;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.rmi.ConnectException;
import java.util.Locale;
import java.util.ResourceBundle;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This is a service factory that can connect to a remote Spring server
 */
public class ServiceHelper {

    /**
     * Created by setAppContext and shared by both service lookups; if construction throws it stays
     * null, so the next lookup tries again.
     */
    private static ApplicationContext appContext;

    /**
     * Query Manager Service singleton instance.
     */
    private static IQueryManagerSsa queryManagerService;

    /**
     * Cached proxy for the data distribution service, set only after a successful bean lookup.
     */
    private static IDataDistributionSsa dataDistributionService;

    /**
     * Loaded from the config bundle on first read and kept even when the app.context.url key is
     * missing from it.
     */
    private static ResourceBundle props;

    /**
     * Get singleton instance of the Query Manager Service.
     * 
     * @throws QueryManagerCommunicationCSException
     *             QueryManagerCommunicationCSException.
     * @throws RemoteServicesCSException
     *             RemoteServicesCSException.
     * @return IQueryManagerSsa.
     */
    public static IQueryManagerSsa getQueryManagerService()
        throws QueryManagerCommunicationCSException,
        RemoteServicesCSException {
        // A cached proxy is returned at once; otherwise the context is built if needed and the
        // bean is looked up. A failed call leaves the field null, so the lookup is retried on the
        // next call.
        try {
            if (ServiceHelper.queryManagerService != null) {
                return ServiceHelper.queryManagerService;
            }
            // Create remote service using Spring RCL
            ServiceHelper.setAppContext();

            ServiceHelper.queryManagerService = (IQueryManagerSsa) ServiceHelper.appContext
                    .getBean("queryManagerService");
            return ServiceHelper.queryManagerService;
        } catch (final Exception e) {
            // Only a connection refusal whose message contains this bean's quoted name is reported
            // as a query manager communication failure; every other problem, such as a malformed
            // context file, becomes RemoteServicesCSException.
            if (e.getCause() instanceof ConnectException
                    && e.getMessage().indexOf(
                            "'queryManagerService'") > -1) {
                SsaUtils.getLogger().error(
                        "[getQueryManagerService] QueryManagerCommunicationCSException: "
                                + e);
                throw new QueryManagerCommunicationCSException();
            } else {
                SsaUtils.getLogger().error(
                        "[getQueryManagerService] RemoteServicesCSException ",
                        e);
                throw new RemoteServicesCSException();
            }
        }

    }

    /**
     * Get singleton instance of Data Distribution Service.
     * 
     * @throws SDDCommunicationCSException
     *             SDDCommunicationCSException.
     * @throws RemoteServicesCSException
     *             RemoteServicesCSException.
     * @return IDataDistributionSsa.
     */
    public static IDataDistributionSsa getDataDistributionService()
        throws SDDCommunicationCSException,
        RemoteServicesCSException {
        // Same lazy pattern as the query manager lookup and the same shared context, so whichever
        // service is requested first builds it.
        try {
            if (ServiceHelper.dataDistributionService != null) {
                return ServiceHelper.dataDistributionService;
            }

            // Create remote service using Spring RCL
            ServiceHelper.setAppContext();
            ServiceHelper.dataDistributionService = (IDataDistributionSsa) ServiceHelper.appContext
                    .getBean("dataDistributionService");
            return ServiceHelper.dataDistributionService;
        } catch (final Exception e) {
            // Mirrors the query manager branch, but checks for the data distribution bean name and
            // maps the refusal to SDDCommunicationCSException.
            if (e.getCause() instanceof ConnectException
                    && e.getMessage().indexOf(
                            "'dataDistributionService'") > -1) {
                SsaUtils.getLogger().error(
                        "[dataDistributionService] SDDCommunicationCSException: ",
                        e);
                throw new SDDCommunicationCSException();
            } else {
                SsaUtils
                        .getLogger()
                        .error(
                                "[dataDistributionService] RemoteServicesCSException ",
                                e);
                throw new RemoteServicesCSException();
            }
        }

    }

    private static void setAppContext() {

        if (ServiceHelper.appContext != null) {
            return;
        }

        String appContextLocation = ServiceHelper
                .getDefaultAppConfFile();
        // A null result covers every failure in getDefaultAppConfFile: missing bundle, missing
        // key, unreadable URL or empty content.
        if (appContextLocation == null) {
            appContextLocation = "classpath:services-config.xml";
        }

        SsaUtils.getLogger().debug(
                "[ServiceHelper.setAppContext] Application Context File: "
                        + appContextLocation);
        // The chosen location string is passed through unchanged, so it may be a classpath:
        // resource or the URL taken from the property.
        ServiceHelper.appContext = new ClassPathXmlApplicationContext(
                appContextLocation);
    }

    /**
     * Read the property automatically returns null in case of error. If the
     * property app.context.url is not defined in the config file the application
     * will use the applicationContext classpath:services-config.xml
     */
    private static String getDefaultAppConfFile() {
        BufferedReader in;
        URL url = null;
        String urlAppCont = null;

        // get the property
        try {
            if (ServiceHelper.props == null) {
                ServiceHelper.props = ResourceBundle.getBundle("config",
                        Locale.getDefault());
            }
            urlAppCont = ServiceHelper.props
                    .getString("app.context.url");
        } catch (final Exception e) {
            SsaUtils
                    .getLogger()
                    .debug(
                            "[ServiceHelper.getDefaultAppConfFile] Error reading the property app.context.url");
            return null;
        }

        // try to read the file
        try {
            // The file is read in full only to check that it has content; a malformed URL or an
            // I/O error falls into the catch below and yields null.
            url = new URL(urlAppCont);
            in = new BufferedReader(new InputStreamReader(url.openStream()));
            final StringBuffer sbuffer = new StringBuffer();
            String str;
            while ((str = in.readLine()) != null) {
                sbuffer.append(str);
            }
            in.close();

            // Lines are joined without separators, so a file holding only empty lines has length 0
            // and gives null, which sends setAppContext to the classpath default; if any character
            // is present, the property URL itself is returned, not the content.
            return sbuffer.toString().length() > 0 ? urlAppCont : null;
        } catch (final Exception e) {
            SsaUtils
                    .getLogger()
                    .debug(
                            "[ServiceHelper.getDefaultAppConfFile] Error reading file "
                                    + urlAppCont);
            return null;
        }

    }

}
