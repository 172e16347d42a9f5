package com.ibm.websphere.personalization.workmanager;

/**
 * Thrown when a ThreadAdapter cannot start its task.
 */
public class ThreadAdapterException extends Exception {

    public ThreadAdapterException(Throwable cause) {
        super(cause);
    }

    public ThreadAdapterException(Exception cause, String message) {
        super(message, cause);
    }
}
