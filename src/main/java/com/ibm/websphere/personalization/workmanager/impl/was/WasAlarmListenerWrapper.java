package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.personalization.workmanager.AlarmListener;

/**
 * The server's alarm listener; passes each firing on to this package's listener.
 */
public class WasAlarmListenerWrapper implements com.ibm.websphere.asynchbeans.AlarmListener {

    private AlarmListener wpAlarmListener;

    WasAlarmListenerWrapper(AlarmListener l) {
        wpAlarmListener = l;
    }

    public void fired(com.ibm.websphere.asynchbeans.Alarm alarm) {
        wpAlarmListener.fired(new WasAlarmWrapper(alarm, wpAlarmListener));
    }
}
