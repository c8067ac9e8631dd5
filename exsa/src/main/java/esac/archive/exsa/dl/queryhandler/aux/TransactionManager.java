package esac.archive.exsa.dl.queryhandler.aux;

import esac.archive.exsa.persistence.DAOServiceManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Opens one Hibernate session and transaction around a query manager command and binds the
 * session to the thread, so every DAO the command calls works in it.
 */
public class TransactionManager {

    private static Log log = LogFactory.getLog(TransactionManager.class);

    private Session session;

    private Transaction transaction;

    /**
     * Opens the session, binds it to the current thread and begins its transaction.
     */
    public final void setUp() {
        log.debug("Into TransactionManager.setUp()");
        SessionFactory sessionFactory = DAOServiceManager.getInstance().getSessionFactory();
        // With true, a new session is created when none exists for the factory.
        session = SessionFactoryUtils.getSession(sessionFactory, true);
        // Spring throws IllegalStateException if a session is already bound for this factory, so
        // setUp cannot run twice without tearDown.
        TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
        transaction = session.beginTransaction();
    }

    /**
     * Commits the transaction (rolling it back and rethrowing if the commit fails), unbinds the
     * session from the thread and closes it. Calling it again after that does nothing.
     */
    public final void tearDown() {
        log.debug("Into TransactionManager.tearDown()");
        SessionFactory sessionFactory = DAOServiceManager.getInstance().getSessionFactory();
        try {
            // This skips the commit after a failed setUp or on a second tearDown.
            if (transaction != null && transaction.isActive()) {
                transaction.commit();
            }
        } catch (HibernateException exc) {
            log.error("Commit failed, rolling back", exc);
            // After the rollback the exception is rethrown, and the finally block still unbinds
            // and closes the session.
            transaction.rollback();
            throw exc;
        } finally {
            // Cleared even when the commit fails, so a later tearDown neither commits nor rolls
            // back again.
            transaction = null;
            // The check lets tearDown run when setUp failed before binding, or when tearDown is
            // called twice.
            if (TransactionSynchronizationManager.hasResource(sessionFactory)) {
                TransactionSynchronizationManager.unbindResource(sessionFactory);
            }
            if (session != null) {
                SessionFactoryUtils.releaseSession(session, sessionFactory);
                session = null;
            }
        }
    }
}
