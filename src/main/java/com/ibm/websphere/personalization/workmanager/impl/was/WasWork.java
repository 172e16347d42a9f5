package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.personalization.workmanager.Task;

/**
 * Work that runs a Task and records its thread so release() can interrupt it.
 */
public class WasWork implements Task, Work {

    private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private Task task_;
    private Thread thread = null;
    private Object guard;
    
    WasWork(Task task) {
        task_ = task;
        guard = new Object();
    }

    /**
     * @see Task#release()
     */
    public void release() {

        // release the wrapped task
        task_.release();
        // interrupt the running thread, if active...
	synchronized ( guard ) {
	    // Null before run() starts and after it ends; release() then only releases the task.
	    if (thread!=null)
		thread.interrupt();
	}
    }

    /**
     * @see Task#run()
     */
    public void run() {

	synchronized ( guard ) {
	    thread = Thread.currentThread();
	}

        try {
            // call task run
            task_.run();
        } finally {
            // clear thread reference when the task exits
	   synchronized ( guard ) {
	       // Cleared under the guard so release() cannot interrupt the thread once the task has
	       // returned.
	       thread = null;
	   }
        }
    }

}
