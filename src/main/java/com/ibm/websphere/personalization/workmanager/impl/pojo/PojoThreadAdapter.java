package com.ibm.websphere.personalization.workmanager.impl.pojo;

import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadListener;

import java.util.ArrayList;

/**
 * ThreadAdapter over a plain java.lang.Thread that runs its task once.
 */
public class PojoThreadAdapter implements ThreadAdapter {

    private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private Thread thread;
    /**
     * Stored and returned only; start() never reads it.
     */
    private long maxStartWait = 6000L;
    ArrayList listeners = new ArrayList(); // of ThreadListener

    
    public PojoThreadAdapter(Task task) {
        // The listener list is passed by reference, so listeners added later, even after start(),
        // reach the running wrapper.
        thread = new Thread( new PojoTaskWrapper( task, listeners) );
    }



    /**
     * A Thread starts only once; a second call throws IllegalThreadStateException.
     */
    public void start( ) {
        thread.start();
    }

    public void interrupt( ) {
        thread.interrupt();
    }

    public void join( ) throws InterruptedException {
        thread.join();
    }

    public void setDaemon(boolean daemon) {
        thread.setDaemon(daemon);
    }

    public boolean isDaemon() {
        return thread.isDaemon();
    }


    public long getMaxStartWait() {
        return maxStartWait;
    }

    public void setMaxStartWait(long timeout) {
        maxStartWait = timeout;
    }

    /**
    * Add a listener to receive ThreadEvents whenever the task run by this
    * ThreadAdapter fires a ThreadEvent.
    *
    * @param listener the ThreadListener to add.
    */
   public void addThreadListener(ThreadListener listener)
   {
      synchronized (listeners) {
         this.listeners.add(listener);
      }
   }

   /**
    * Remove an existing thread listener.
    *
    * @param listener the ThreadListener to remove.
    */
   public void removeThreadListener(ThreadListener listener)
   {
      synchronized (listeners) {
         this.listeners.remove(listener);
      }
   }

}
