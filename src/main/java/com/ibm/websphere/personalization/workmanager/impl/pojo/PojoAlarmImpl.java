/*
 * Runs a one-shot alarm on a shared java.util.Timer: each AlarmTask, once due, calls fired(),
 * which hands the alarm to its listener. reset() cancels the current task and schedules a new one,
 * since a TimerTask that was already scheduled or cancelled cannot be scheduled again.
 */
package com.ibm.websphere.personalization.workmanager.impl.pojo;

import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;

import java.util.Timer;
import java.util.TimerTask;

public class PojoAlarmImpl implements Alarm {

    private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private final Timer timer;
    private final AlarmListener alarmListener;
    private final Object ctx;
    /**
     * Null after cancel(), so cancel() can be called repeatedly.
     */
    private TimerTask task;

    public PojoAlarmImpl(Timer timer, AlarmListener l, Object context, int delay) {
        this.timer       = timer;
        this.alarmListener = l;
        this.ctx           = context;

        task = new AlarmTask(this);
        // A negative delay makes Timer.schedule throw IllegalArgumentException, so no alarm is
        // constructed.
        timer.schedule(task, delay);
    }

    public Object getContext(){
        return ctx;
    }


    /** reset the timer
     * @param delay   delay in milliseconds
     */
    public void reset(int delay) {
        // cancel() also copes with an alarm that is already cancelled; a reset then schedules it
        // again.
        cancel();
        task = new AlarmTask(this);
        timer.schedule(task, delay);
    }

    public void cancel() {
        if (task != null)
            task.cancel();
        task = null;
    }

    public AlarmListener getAlarmListener() {
        return alarmListener;
    }


    private void fired(){
        try {
            // Runs on the timer thread; an exception escaping a TimerTask would end that thread
            // and every other alarm sharing the Timer.
            alarmListener.fired(this);
        } catch (Exception ignore) {
            // chomp
        }
    }

    private static class AlarmTask extends TimerTask {
        private final PojoAlarmImpl alarm;


        public AlarmTask(PojoAlarmImpl  a) {
            alarm = a;
        }


        public void run(){
            alarm.fired();
        }

    }



}
