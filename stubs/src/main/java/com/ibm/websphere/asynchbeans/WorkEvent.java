/* Stand-in for the application server's asynchbeans API: only the members this library calls. */
package com.ibm.websphere.asynchbeans;

/** Types: 1 accepted, 2 rejected, 3 started, 4 completed. */
public interface WorkEvent {

    int getType();

    Work getWork();

    Exception getException();

    long getStartDuration();
}
