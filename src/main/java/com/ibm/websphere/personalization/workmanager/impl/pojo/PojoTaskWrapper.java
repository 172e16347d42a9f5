/*
 * Runs a Task on a thread between two listener passes: every listener in the shared list hears
 * that it started, the task runs, then every listener hears that it completed. Each pass holds the
 * list's lock, the same one PojoThreadAdapter takes to add or remove listeners.
 */
package com.ibm.websphere.personalization.workmanager.impl.pojo;

import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadListener;

import java.util.ArrayList;
import java.util.Iterator;

public class PojoTaskWrapper implements Runnable {

    private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    Task task;
    ArrayList listeners; // of ThreadListener

    public PojoTaskWrapper( Task t, ArrayList l) {
        task = t;
        listeners = l;
    }

    public void run() {

        // Notify the listeners of Thread start events (event type 4 = started).
        synchronized ( listeners ) {
            Iterator i = listeners.iterator();
            PojoThreadEvent event = new PojoThreadEvent( task , 4 );
            while (i.hasNext()) {
                ((ThreadListener) i.next() ).threadStarted( event );
            }
        }

        // Run the task
        task.run();

        // notify the thread completed listeners (event type 2 = completed)
        synchronized ( listeners ) {
            // Reached only if task.run() returns normally; an exception from it skips this pass.
            Iterator i = listeners.iterator();
            PojoThreadEvent event = new PojoThreadEvent( task , 2 );
            while (i.hasNext()) {
                ((ThreadListener) i.next() ).threadCompleted( event );
            }
        }

    }

}
