/*
 * Checks that ArchiveThreadPool refuses work instead of queuing it. A task blocks on one latch
 * after counting down another, so the test knows the pool's thread is busy before it assigns a
 * second task.
 */
package esac.archive.absi.interfaces.common.model.actions;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import esac.archive.absi.interfaces.common.model.exceptions.UnavailableThreadsException;

public class ArchiveThreadPoolTest {

    /** A task runs on a pool thread; when every thread is busy the next one is refused, not queued. */
    @Test
    public void busyPoolRefusesTask() throws Exception {
        // The empty braces create an anonymous subclass of the pool.
        ArchiveThreadPool pool = new ArchiveThreadPool(1) { };
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        pool.assign(new Runnable() {
            public void run() {
                started.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        // Waits up to five seconds for the first task to start; without this, the second assign
        // could race the first.
        assertTrue(started.await(5, TimeUnit.SECONDS));
        try {
            pool.assign(new Runnable() {
                public void run() {
                }
            });
            fail("a busy pool took a second task");
        } catch (UnavailableThreadsException expected) {
            // refused
        } finally {
            // Lets the blocked task finish so its thread is not left parked after the test,
            // whatever the outcome.
            release.countDown();
        }
    }
}
