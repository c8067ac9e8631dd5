package esac.archive.absi.interfaces.common.model.actions;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import esac.archive.absi.interfaces.common.model.exceptions.UnavailableThreadsException;

/**
 * A fixed number of worker threads that run the tasks assigned to them. A task is handed straight
 * to a free thread; when every thread is busy it is refused with UnavailableThreadsException
 * instead of being queued. Each server keeps one subclass instance (a singleton).
 */
public abstract class ArchiveThreadPool {

    private final ThreadPoolExecutor executor;

    /**
     * @param numberOfThreads the number of worker threads.
     */
    protected ArchiveThreadPool(int numberOfThreads) {
        // A SynchronousQueue holds nothing, so a task with no idle thread is rejected at once.
        // With core equal to max, threads are made on demand up to numberOfThreads and are kept.
        // Fewer than one thread throws IllegalArgumentException.
        this.executor = new ThreadPoolExecutor(numberOfThreads, numberOfThreads, 0L,
                TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>());
    }

    /**
     * Runs the task on a free thread.
     * 
     * @param task the task to run.
     * @throws UnavailableThreadsException when every thread is busy.
     */
    public void assign(Runnable task) throws UnavailableThreadsException {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            // For example, the message reads "All 4 threads are busy", with the rejection as the
            // cause.
            throw new UnavailableThreadsException("All " + executor.getMaximumPoolSize()
                    + " threads are busy", e);
        }
    }
}
