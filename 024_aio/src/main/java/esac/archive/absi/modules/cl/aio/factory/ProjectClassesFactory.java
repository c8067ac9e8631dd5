/*
 * Declares the per-project factory that supplies the archive service, the retrieval bean factory,
 * and the display objects for credentials, data and metadata along with their error displays. Each
 * display getter receives the servlet request and response plus what it renders: a user, a
 * retrieval result, a data container or an exception. Concrete subclasses decide which
 * implementations are returned.
 */
package esac.archive.absi.modules.cl.aio.factory;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataRequestErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.RetrievalBeanFactoryInterface;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ProjectClassesFactory {

      /**
       * Supplies the remote archive service interface for this project.
       */
      public abstract IArchiveService getServer();

      /**
       * Returns the project's mapping from result beans to retrieval element sets.
       */
      public abstract RetrievalBeanFactoryInterface getRetrievalBeanFactory();

      public abstract CredentialsDisplayInterface getCredentialsDisplay( HttpServletRequest request, HttpServletResponse response, UserTO to ) ;

      public abstract CredentialsErrorDisplayInterface getCredentialsErrorDisplay( HttpServletRequest request, HttpServletResponse response, Exception e ) ;

      public abstract DataDisplayInterface getDataDisplay( UserTO to, HttpServletRequest request, HttpServletResponse response, RetrievalResultbean rr ) ;

      /**
       * Unlike the other error displays, this one also receives the servlet itself.
       */
      public abstract DataRequestErrorDisplayInterface getDataErrorDisplay( HttpServlet servlet, HttpServletRequest request, HttpServletResponse response, Exception e );

      /**
       * Takes a context string alongside the exception it reports.
       */
      public abstract MetadataErrorDisplayInterface getMetadataErrorDisplay( HttpServletRequest request, HttpServletResponse response, Exception e, String context);

      public abstract MetadataDisplayInterface getMetadataDisplay( HttpServletRequest request, HttpServletResponse response, DataContainer container );
}
