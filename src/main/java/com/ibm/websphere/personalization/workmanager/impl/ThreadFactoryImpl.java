package com.ibm.websphere.personalization.workmanager.impl;

import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;

/**
 * An implementation behind ThreadFactory.
 */
public interface ThreadFactoryImpl {

    /**
     * Checks that this implementation can run here; call it before create or createAlarm.
     */
    void validate() throws ThreadFactoryImplNotSupportedException, ThreadFactoryInitException;

    ThreadAdapter create(Task task);

    Alarm createAlarm(AlarmListener l, Object context, int delay);
}
