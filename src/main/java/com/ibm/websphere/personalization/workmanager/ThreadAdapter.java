package com.ibm.websphere.personalization.workmanager;

/**
 * A thread, or the server's work, that runs one Task.
 */
public interface ThreadAdapter {

    void start() throws ThreadAdapterException;

    void interrupt();

    void join() throws InterruptedException;

    void setDaemon(boolean daemon);

    boolean isDaemon();

    long getMaxStartWait();

    void setMaxStartWait(long timeout);

    void addThreadListener(ThreadListener listener);

    void removeThreadListener(ThreadListener listener);
}
