/* Stand-in for the application server's asynchbeans API: only the members this library calls. */
package com.ibm.websphere.asynchbeans;

public interface WorkListener {

    void workAccepted(WorkEvent event);

    void workRejected(WorkEvent event);

    void workStarted(WorkEvent event);

    void workCompleted(WorkEvent event);
}
