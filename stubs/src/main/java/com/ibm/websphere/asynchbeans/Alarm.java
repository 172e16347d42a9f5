/* Stand-in for the application server's asynchbeans API: only the members this library calls. */
package com.ibm.websphere.asynchbeans;

public interface Alarm {

    Object getContext();

    void reset(int delay);

    void cancel();
}
