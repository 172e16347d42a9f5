/* Stand-in for the application server: a work manager that runs at most N works at a time. */
package standin.appserver;

import com.ibm.websphere.asynchbeans.AsynchScope;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkEvent;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkListener;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class StandInWorkManager implements WorkManager {

    static final int ACCEPTED = 1, REJECTED = 2, STARTED = 3, COMPLETED = 4;

    private final int poolSize;
    private final Semaphore freeThreads;
    private final Map<String, AsynchScope> scopes = new ConcurrentHashMap<>();

    public StandInWorkManager(int poolSize) {
        this.poolSize = poolSize;
        freeThreads = new Semaphore(poolSize, true);
    }

    /** Reports the work accepted, then gives it a thread of its own once one of the N is free. */
    public WorkItem startWork(Work work, long timeout, WorkListener listener, boolean isDaemon) {
        Item item = new Item(work, listener);
        item.report(ACCEPTED, null);
        // Each work gets a newly created thread in this stub, unlike the server's work manager,
        // which runs non-daemon work on threads from its configured pool; here only the semaphore
        // limits how many works run at once.
        Thread thread = new Thread(() -> item.run(timeout));
        thread.setDaemon(isDaemon);
        thread.start();
        return item;
    }

    public synchronized boolean join(List workItems, boolean joinAll, int timeout)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeout;
        while (true) {
            int ended = 0;
            for (Object item : workItems) {
                int status = ((WorkItem) item).getStatus();
                if (status == COMPLETED || status == REJECTED) {
                    ended++;
                }
            }
            if (joinAll ? ended == workItems.size() : ended > 0) {
                return true;
            }
            long left = end - System.currentTimeMillis();
            if (timeout >= 0 && left <= 0) {
                return false;
            }
            wait(timeout < 0 ? 0 : left);
        }
    }

    public AsynchScope findOrCreateAsynchScope(String name) {
        return scopes.computeIfAbsent(name, n -> new StandInAsynchScope());
    }

    private class Item implements WorkItem {
        private final Work work;
        private final WorkListener listener;
        private final long acceptedAt = System.currentTimeMillis();
        private long startDuration;
        private volatile int status;

        Item(Work work, WorkListener listener) {
            this.work = work;
            this.listener = listener;
        }

        void run(long timeout) {
            try {
                if (!freeThreads.tryAcquire(timeout, TimeUnit.MILLISECONDS)) {
                    report(REJECTED, new Exception("Work not started within " + timeout
                            + " ms: all " + poolSize + " threads of the work manager are busy"));
                    return;
                }
            } catch (InterruptedException e) {
                report(REJECTED, e);
                return;
            }
            Exception failure = null;
            try {
                startDuration = System.currentTimeMillis() - acceptedAt;
                report(STARTED, null);
                work.run();
            } catch (RuntimeException e) {
                failure = e;
            } finally {
                freeThreads.release();
            }
            report(COMPLETED, failure);
        }

        /** Tells the listener first, then sets the status and wakes join. */
        void report(int type, Exception exception) {
            Event event = new Event(type, exception);
            switch (type) {
            case ACCEPTED:
                listener.workAccepted(event);
                break;
            case REJECTED:
                listener.workRejected(event);
                break;
            case STARTED:
                listener.workStarted(event);
                break;
            default:
                listener.workCompleted(event);
            }
            synchronized (StandInWorkManager.this) {
                status = type;
                StandInWorkManager.this.notifyAll();
            }
        }

        public int getStatus() {
            return status;
        }

        public Object getEventTrigger(Class type) {
            return type.isInstance(work) ? work : null;
        }

        private class Event implements WorkEvent {
            private final int type;
            private final Exception exception;

            Event(int type, Exception exception) {
                this.type = type;
                this.exception = exception;
            }

            public int getType() {
                return type;
            }

            public Work getWork() {
                return work;
            }

            public Exception getException() {
                return exception;
            }

            public long getStartDuration() {
                return startDuration;
            }
        }
    }
}
