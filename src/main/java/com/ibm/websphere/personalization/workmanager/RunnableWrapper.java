package com.ibm.websphere.personalization.workmanager;

/**
 * This is a convenience class for the WorkManager that implements the Task
 * class but wraps a Runnable.
 */

public class RunnableWrapper implements Task {

	/**
	 * Kept only as a string constant; nothing in the class reads it.
	 */
	private static final String COPYRIGHT =
	    "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	private Runnable runnable = null;

	public RunnableWrapper(Runnable r) {
	    runnable = r;
	}
	public void release() {}
	/**
	 * Delegates straight to the wrapped Runnable; release() is a no-op, so the runnable cannot be
	 * stopped through it.
	 */
	public void run() {
	    runnable.run();
	}
}
