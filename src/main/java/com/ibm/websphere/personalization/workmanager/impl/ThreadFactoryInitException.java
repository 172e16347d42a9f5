package com.ibm.websphere.personalization.workmanager.impl;

/**
 * Thrown by validate() where the implementation cannot be set up, such as an unbound JNDI name.
 */
public class ThreadFactoryInitException extends Exception {

    public ThreadFactoryInitException(String message, Throwable cause) {
        super(message, cause);
    }
}
