package esac.archive.cfa.sl.server.utils;

import esac.archive.absi.interfaces.common.model.actions.ArchiveThreadPool;

/**
 * The CFA service layer's pool of worker threads (a singleton) for background jobs such as the
 * batch retrieval. Its size is the system property threads.pool, 10 when unset.
 */
public class ThreadPool extends ArchiveThreadPool {

	private static final int DEF_NUMBER_THREADS = 10;

	private static final ThreadPool INSTANCE = new ThreadPool();

	private ThreadPool() {
		// Read once when the class loads. A missing or non-numeric threads.pool gives 10, e.g.
		// -Dthreads.pool=4 gives four workers.
		super(Integer.getInteger("threads.pool", DEF_NUMBER_THREADS).intValue());
	}

	public static ThreadPool getInstance() {
		return INSTANCE;
	}
}
