/* Stand-in for the application server's asynchbeans API: only the members this library calls. */
package com.ibm.websphere.asynchbeans;

import java.util.List;

public interface WorkManager {

    /** Work that does not start within timeout ms is rejected. */
    WorkItem startWork(Work work, long timeout, WorkListener listener, boolean isDaemon);

    /** Waits for all (joinAll) or any of the items to end; a negative timeout waits without limit. */
    boolean join(List workItems, boolean joinAll, int timeout) throws InterruptedException;

    AsynchScope findOrCreateAsynchScope(String name);
}
