/* Stand-in for the application server's asynchbeans API: only the members this library calls. */
package com.ibm.websphere.asynchbeans;

/** Status: 1 accepted, 2 rejected, 3 started, 4 completed. */
public interface WorkItem {

    int getStatus();

    Object getEventTrigger(Class type);
}
