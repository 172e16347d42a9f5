/*
 * Queues every ThreadEvent it receives, whichever callback delivers it. Tests can take events one
 * at a time as they arrive, or read all their types in order through types().
 */
package com.ibm.websphere.personalization.workmanager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Test helper: keeps every ThreadEvent a ThreadListener gets, in order. */
public class RecordingListener implements ThreadListener {

    public final BlockingQueue<ThreadEvent> events = new LinkedBlockingQueue<>();

    public void threadAccepted(ThreadEvent event) {
        events.add(event);
    }

    public void threadRejected(ThreadEvent event) {
        events.add(event);
    }

    public void threadStarted(ThreadEvent event) {
        events.add(event);
    }

    public void threadCompleted(ThreadEvent event) {
        events.add(event);
    }

    /**
     * The queue's iterator is weakly consistent, so events added during the loop may be missed.
     * Call this after join() to get the full list.
     */
    public List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (ThreadEvent event : events) {
            types.add(event.getType());
        }
        return types;
    }
}
