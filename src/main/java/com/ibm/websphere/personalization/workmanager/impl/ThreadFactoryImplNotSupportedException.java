package com.ibm.websphere.personalization.workmanager.impl;

/**
 * Thrown by validate() where the implementation's API is absent.
 */
public class ThreadFactoryImplNotSupportedException extends Exception {
}
