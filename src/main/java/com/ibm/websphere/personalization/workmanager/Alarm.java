package com.ibm.websphere.personalization.workmanager;

/**
 * An alarm that calls its AlarmListener once its delay has passed.
 */
public interface Alarm {

    Object getContext();

    /**
     * @param delay   delay in milliseconds
     */
    void reset(int delay);

    void cancel();

    AlarmListener getAlarmListener();
}
