/*
 * Carries the task and event type for a plain-thread event; getException() always returns null.
 */
package com.ibm.websphere.personalization.workmanager.impl.pojo;

import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadEvent;

public class PojoThreadEvent implements ThreadEvent {

    private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    int type;
    Task task;
    /**
     * Not assigned in this class, so getStartDuration() returns 0 for events built here.
     */
    long startDuration;

    /**
     * eventType is stored as given, with no range check.
     */
    public PojoThreadEvent(Task t, int eventType) {
        task = t;
        type = eventType;
    }

    public Exception getException() {
        return null;
    }

    public long getStartDuration() {
        return startDuration;
    }

    public int getType() {
        return type;
    }

    public Task getTask() {
       return task;
    }

}
