package com.ibm.websphere.personalization.workmanager.impl.pojo;

import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImpl;

import java.util.Timer;

public class PojoThreadFactoryImpl implements ThreadFactoryImpl {

    private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private Timer iTimer;


    public PojoThreadFactoryImpl() {
        // One Timer per factory serves every alarm it creates; it runs on a daemon background
        // thread, so it does not keep the JVM alive.
        iTimer = new Timer(true);
    }

    /**
     * @see ThreadFactoryImpl#validate()
     */
    public void validate() {
        // no-op
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImpl#create(com.ibm.websphere.personalization.workmanager.Task)
     */
    public ThreadAdapter create(Task task) {
        // Each call returns a new, unstarted thread.
        return new PojoThreadAdapter(task);
    }

    public Alarm createAlarm(AlarmListener l, Object context, int delay) {
        // Rejected here because the alarm calls the listener when it fires.
        if (l == null) {
            throw new IllegalArgumentException("AlarmListener must not be null!");
        }
        return new PojoAlarmImpl(iTimer,l,context,delay);
    }


}
