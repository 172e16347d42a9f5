package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkEvent;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkListener;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadAdapterException;
import com.ibm.websphere.personalization.workmanager.ThreadListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An adapter for the WebSphere WorkManager Thread Pools 
 */

public class WasThreadAdapter implements ThreadAdapter,
      			WorkListener {

	private static final String COPYRIGHT =
	    "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	private Work work;
	private WorkManager workManager;
	private WorkItem workItem;
	private boolean isDaemon = false;
	private long maxStartWait = 6000L;
   	/**
   	 * Guards started, failed and failException between start() and the work callbacks, which
   	 * arrive on other threads.
   	 */
   	private Object startGuard = new Object();
   	private boolean started = false;
   	private boolean failed = false;
   	private boolean accepted = false;
   	private Exception failException = null;
   	private ArrayList listeners = new ArrayList(); // of ThreadListener
   	
	WasThreadAdapter(Task task, WasWorkManagerWrapper wmWrapper) {
		work = new WasWork(task);
		workManager = wmWrapper.getWorkManager();
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.workmanager.ThreadAdapter#start()
	 */
	public void start() throws ThreadAdapterException{
		
		// Taken before startWork so the wait budget covers time spent in it: with maxStartWait
		// 6000 and startWork taking 1500 ms, start() waits at most 4500 ms more.
		long start = System.currentTimeMillis();
		
		try {			
	        // This adapter is the work listener, so callbacks may arrive before startWork returns.
	        workItem = workManager.startWork(work, maxStartWait, this, isDaemon);					
		} catch (Throwable t) {			
			throw new ThreadAdapterException(t);
		}

		synchronized(startGuard)
		{
			long time = System.currentTimeMillis() - start;
			long wait = maxStartWait - time;

			// If startWork used up the whole budget, there is no wait and the result rests on
			// flags already set.
			if ( wait > 0 )
			{
				// Checked under the lock, so a notify that came before this point is not missed.
				if (!started && !failed) {
					try {
					   	// An interrupt ends the wait early and is swallowed; the outcome then
					   	// depends only on started.
					   	startGuard.wait(wait);
					} catch (InterruptedException e ) {
					}
				}
			}
		}
		
		if ( started ) {
			return;
		}
      	else {
		   synchronized(startGuard)
			{
				// A workStarted that came after the unlocked check above still counts as started.
				if ( started ) {
					return;
				}
				// Marks the attempt failed so a late workStarted interrupts the work instead of
				// counting it as started.
				failed = true;
			}
    		// failException is null on a timeout; only workRejected sets it.
    		throw new ThreadAdapterException( failException, "ThreadStartError" );
		}
		

	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.workmanager.ThreadAdapter#interrupt()
	 */
	public void interrupt() {
		// Null before start() or when startWork threw.
		if (workItem == null) {
			return;
		}
		
		// only release work that is accepted (1) or started (3)
		switch(workItem.getStatus()) {
			case 1:
			case 3:
					// Releasing the WasWork releases the task and interrupts its thread if it is
					// running.
					Work w = (Work) workItem.getEventTrigger(Work.class);
					w.release();
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.workmanager.ThreadAdapter#join()
	 */
	public void join() throws InterruptedException {
		if (workItem == null) {
			return;
		}
		
		// only wait for work that is accepted (1) or started (3)
		switch(workItem.getStatus()) {
			case 1:
			case 3:

					ArrayList list = new ArrayList(1);
					list.add(workItem);
					// With a single item, waiting for all or any makes no difference.
					workManager.join(list, false, -1);
		}		
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.workmanager.ThreadAdapter#setDaemon(boolean)
	 */
	public void setDaemon(boolean daemon) {
		
		// Read only by the next start(), which passes it to startWork.
		isDaemon = daemon;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.workmanager.ThreadAdapter#isDaemon()
	 */
	public boolean isDaemon() {
		return isDaemon;
	}


   /**
    * @see ThreadAdapter#getMaxStartWait()
    */
   public long getMaxStartWait()
   {
      return maxStartWait;
   }

   /**
    * @see ThreadAdapter#setMaxStartWait(long)
    */
   public void setMaxStartWait(long timeout)
   {
      // Takes effect only on the next start().
      this.maxStartWait = timeout;
   }

   public boolean accepted()
   {
      return accepted;
   }

   /**
    * Notifies the WorkListener that the Work is considered to be accepted by
    * this WorkManager. Accepted, in this case, means that the Work is queued
    * for work or is being worked on.
    * <p>The distinction between accepted versus the start of the Work is that
    * the work is only "accepted", but does not start execution until there are
    * system resources available.
    *
    * @param workEvent the WorkEvent representing the accepted Work.
    */
   public void workAccepted(WorkEvent workEvent)
   {
   	  accepted = true;
   	  
   	  synchronized(listeners) {
   	  	Iterator i = listeners.iterator();
   	  	WasThreadEvent event = new WasThreadEvent( workEvent );
   	  	// Notify each thread listener on receiping an accepted event.
   	  	while ( i.hasNext()) {
   			((ThreadListener) i.next()).threadAccepted( event );
   		} 
   	  }
   }

   /**
    * Notifies the WorkListener that the Work has been rejected by the
    * WorkManager. Unlike the WorkCompleted event, the work was never given for
    * execution and was not started.
    *
    * @param workEvent the WorkEvent representing the rejected Work as well as
    *                  the reason (Exception) for the rejection.
    */
   public void workRejected(WorkEvent workEvent)
   {
	  // Wakes start() at once so it fails with the rejection's exception.
	  synchronized(startGuard) {
   		failed = true;
   		failException = workEvent.getException();
   		startGuard.notifyAll();
	  }
	  
	  synchronized(listeners) {
		  Iterator i = listeners.iterator();
		  WasThreadEvent event = new WasThreadEvent( workEvent );
		  // Notify all threads listeners on receiping an rejected event.
		  while ( i.hasNext()) {
			  ((ThreadListener) i.next()).threadRejected( event );
		  }
	  }	  
   }

   /**
    * Notifies the WorkListener that the Work has been started by the
    * WorkManager.
    *
    * @param workEvent the WorkEvent representing the started Work.
    */
   public void workStarted(WorkEvent workEvent)
   {
      synchronized(startGuard)
      {
     	 	// A start after start() has given up counts as failed.
     	 	started = !failed;
			startGuard.notifyAll();
      }
      
      // A late start is interrupted so the work does not run after its caller was told it failed.
      if (!started)
         interrupt();
         
      synchronized(listeners) {
		  Iterator i = listeners.iterator();
		  WasThreadEvent event = new WasThreadEvent( workEvent );
		  // Notify all threads listeners on receiping an started event.
		  while ( i.hasNext()) {
			  ((ThreadListener) i.next()).threadStarted( event );
		  }
			  
	  }  	     	
   }

   /**
    * Notifies the WorkListener that the Work has completed, whether it may
    * have finished normally or thrown an exception. The exception can be
    * obtained from the WorkEvent object.
    *
    * @param workEvent the WorkEvent representing the completed Work.
    */
   public void workCompleted(WorkEvent workEvent)
   {
      synchronized(startGuard)
	{
	   // Work that finishes before start() checks still counts as started unless start() already
	   // gave up.
	   started = !failed;
	   startGuard.notifyAll();
   }
     
      synchronized(listeners) {
		  Iterator i = listeners.iterator();
		  WasThreadEvent event = new WasThreadEvent( workEvent );
		  // Notify all threads listeners when complete.
		  while ( i.hasNext()) {
			  ((ThreadListener) i.next()).threadCompleted( event );
		  }
			  
	  }  
   }

   /**
    * Add a listener to receive ThreadEvents whenever a WorkItem tied to this
    * ThreadAdapter fires a ThreadEvent.
    *
    * @param listener the ThreadListener to add.
    */
   public void addThreadListener(ThreadListener listener)
   {
      synchronized(listeners) {
         listeners.add(listener);
      }
   }

   /**
    * Remove an existing thread listener.
    *
    * @param listener the ThreadListener to remove.
    */
   public void removeThreadListener(ThreadListener listener)
   {
      synchronized(listeners) {
         listeners.remove(listener);
      }
   }

}
