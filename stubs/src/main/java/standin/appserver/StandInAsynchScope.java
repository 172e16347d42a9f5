/* Stand-in for the application server: an asynch scope whose alarms fire on a daemon timer. */
package standin.appserver;

import com.ibm.websphere.asynchbeans.Alarm;
import com.ibm.websphere.asynchbeans.AlarmListener;
import com.ibm.websphere.asynchbeans.AlarmManager;
import com.ibm.websphere.asynchbeans.AsynchScope;

import java.util.Timer;
import java.util.TimerTask;

public class StandInAsynchScope implements AsynchScope, AlarmManager {

    private final Timer timer = new Timer(true);

    public AlarmManager getAlarmManager() {
        return this;
    }

    public Alarm create(AlarmListener listener, Object context, int delay) {
        ScheduledAlarm alarm = new ScheduledAlarm(listener, context);
        alarm.reset(delay);
        return alarm;
    }

    private class ScheduledAlarm implements Alarm {
        private final AlarmListener listener;
        private final Object context;
        private TimerTask firing;

        ScheduledAlarm(AlarmListener listener, Object context) {
            this.listener = listener;
            this.context = context;
        }

        public Object getContext() {
            return context;
        }

        public synchronized void reset(int delay) {
            cancel();
            firing = new TimerTask() {
                public void run() {
                    try {
                        listener.fired(ScheduledAlarm.this);
                    } catch (RuntimeException e) {
                        // a failing listener must not end the timer that the scope's other alarms use
                    }
                }
            };
            timer.schedule(firing, delay);
        }

        public synchronized void cancel() {
            if (firing != null) {
                firing.cancel();
            }
        }
    }
}
