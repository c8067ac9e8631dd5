/*
 * Provides the single ArchiveThreadPool instance for the request manager, sized when the class
 * loads from the threads.pool system property or from Constants.DEF_NUMBER_THREADS.
 */
package esac.archive.ssa.sl.requestmanager.helpers;

import esac.archive.absi.interfaces.common.model.actions.ArchiveThreadPool;

import org.apache.log4j.Logger;

public class ThreadPool extends ArchiveThreadPool {

    /**
     * logger
     */
    private static Logger logger = Logger
            .getLogger(ThreadPool.class);

    private static final ThreadPool INSTANCE = new ThreadPool();

    private ThreadPool() {
        super(ThreadPool.getNumberOfThreads());
    }

    public static ThreadPool getInstance() {
        return ThreadPool.INSTANCE;
    }

    public static int getNumberOfThreads() {
        int threads = 0;
        try {
            // An unset property makes parseInt fail on null, as non-numeric text does, and both
            // cases fall back to 10.
            threads = Integer.parseInt(System
                    .getProperty("threads.pool"));
        } catch (final Exception e) {
            ThreadPool.logger
                    .debug("[getNumberThreads] threads.pool property doesn't exist. Using default one. ");
            threads = Constants.DEF_NUMBER_THREADS;
        }
        return threads;
    }

}
