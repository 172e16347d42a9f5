package com.ibm.websphere.personalization.workmanager;

/**
 * A unit of work run by a ThreadAdapter; release() asks a running task to stop.
 */
public interface Task {

    void run();

    void release();
}
