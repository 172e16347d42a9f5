/*
 * Adapts an asynchbeans alarm to this package's Alarm: getContext, reset and cancel delegate to
 * it, while the listener is kept here as this package's type.
 */
package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;

public class WasAlarmWrapper implements Alarm {

    private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    com.ibm.websphere.asynchbeans.Alarm wasAlarm;
    AlarmListener wpAlarmListener;

    WasAlarmWrapper(com.ibm.websphere.asynchbeans.Alarm a, AlarmListener l) {
        wasAlarm      = a;
        wpAlarmListener = l;
    }

    /**
     * @see Alarm#getContext()
     */
    public Object getContext() {
        return wasAlarm.getContext();
    }

    /**
     * @see Alarm#reset(int)
     */
    public void reset(int delay) {
        wasAlarm.reset( delay );
    }

    /**
     * @see Alarm#cancel()
     */
    public void cancel() {
        wasAlarm.cancel();
    }

    /**
     * @see Alarm#getAlarmListener()
     */
    public AlarmListener getAlarmListener() {
        // Returns the listener given at construction, not the wrapper that the asynchbeans alarm
        // calls.
        return wpAlarmListener;
    }

}
