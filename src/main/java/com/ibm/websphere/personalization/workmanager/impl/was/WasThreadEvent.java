/*
 * Copies an asynchbeans WorkEvent's exception, start duration and work into this package's thread
 * event and renumbers its type.
 */
package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.asynchbeans.WorkEvent;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadEvent;

public class WasThreadEvent implements ThreadEvent {

    private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    Exception exception;
    long startDuration;
    int type;
    Task task;
    
    public WasThreadEvent(WorkEvent workEvent) {
        exception     = workEvent.getException();
        startDuration = workEvent.getStartDuration();
        // Throws ClassCastException unless the work is also a Task, as WasWork is.
        task          = (Task) workEvent.getWork();

        // map the work event type onto the thread event type
        switch ( workEvent.getType() ) {
        case 1: // accepted
            type = 1;
            break;
        case 2: // rejected
            type = 3;
            break;
        case 3: // started
            type = 4;
            break;
        case 4: // completed
            type = 2;
            break;
        }


    }

    public Exception getException() {
        return exception;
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
