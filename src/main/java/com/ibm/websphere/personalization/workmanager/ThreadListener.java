package com.ibm.websphere.personalization.workmanager;

/**
 * Receives the events of the task run by a ThreadAdapter.
 */
public interface ThreadListener {

    void threadAccepted(ThreadEvent event);

    void threadRejected(ThreadEvent event);

    void threadStarted(ThreadEvent event);

    void threadCompleted(ThreadEvent event);
}
