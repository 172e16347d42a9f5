package com.ibm.websphere.personalization.workmanager;

/**
 * An event of a task; types: 1 accepted, 2 completed, 3 rejected, 4 started.
 */
public interface ThreadEvent {

    Exception getException();

    long getStartDuration();

    int getType();

    Task getTask();
}
