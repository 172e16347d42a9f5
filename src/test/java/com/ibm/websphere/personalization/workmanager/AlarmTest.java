/*
 * Checks alarms from both the plain-thread factory and the server factory bound under
 * com.ibm.wps.WorkManager. Each firing is added to one shared queue through the listener, so every
 * test reads alarms in firing order with timed polls.
 */
package com.ibm.websphere.personalization.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImpl;
import com.ibm.websphere.personalization.workmanager.impl.pojo.PojoThreadFactoryImpl;
import com.ibm.websphere.personalization.workmanager.impl.was.WasThreadFactoryImpl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Alarms on plain timers and on the server's alarm manager. */
public class AlarmTest {

    private final BlockingQueue<Alarm> fired = new LinkedBlockingQueue<>();
    private final AlarmListener listener = fired::add;

    /**
     * Validates the server factory up front, so a missing binding fails the test before any alarm
     * is created.
     */
    private static ThreadFactoryImpl[] factories() throws Exception {
        WasThreadFactoryImpl was = new WasThreadFactoryImpl("com.ibm.wps.WorkManager");
        was.validate();
        return new ThreadFactoryImpl[] {new PojoThreadFactoryImpl(), was};
    }

    @Test
    public void firesAfterItsDelayWithItsContext() throws Exception {
        for (ThreadFactoryImpl factory : factories()) {
            long start = System.nanoTime();
            factory.createAlarm(listener, "context", 100);
            // If nothing fires within 5 s, poll gives null and getContext then throws a
            // NullPointerException.
            Alarm alarm = fired.poll(5, TimeUnit.SECONDS);
            // Requires at least 90 ms to have passed, a 10 ms margin under the 100 ms delay.
            assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(90));
            assertEquals("context", alarm.getContext());
        }
    }

    @Test
    public void resetPostponesAndCancelStops() throws Exception {
        for (ThreadFactoryImpl factory : factories()) {
            Alarm cancelled = factory.createAlarm(listener, "cancelled", 200);
            Alarm postponed = factory.createAlarm(listener, "postponed", 200);
            cancelled.cancel();
            postponed.reset(700);
            // Both alarms were due at 200 ms. The cancelled one must not fire, and the postponed
            // one is now due at 700 ms, so nothing may arrive in the first 400 ms.
            assertNull(fired.poll(400, TimeUnit.MILLISECONDS));
            assertEquals("postponed", fired.poll(5, TimeUnit.SECONDS).getContext());
            // Another 300 ms of silence shows that the reset replaced the old schedule instead of
            // adding a second one.
            assertNull(fired.poll(300, TimeUnit.MILLISECONDS));
            // Cancelling an alarm that is already cancelled is accepted.
            cancelled.cancel();
            // reset after cancel re-arms the alarm, so it fires 100 ms later with its own context.
            cancelled.reset(100);
            assertEquals("cancelled", fired.poll(5, TimeUnit.SECONDS).getContext());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void plainAlarmRefusesANullListener() {
        new PojoThreadFactoryImpl().createAlarm(null, "context", 100);
    }

    @Test
    public void aThrowingListenerDoesNotStopLaterPlainAlarms() throws Exception {
        PojoThreadFactoryImpl factory = new PojoThreadFactoryImpl();
        // This alarm fires at about 10 ms and throws. The 200 ms alarm must still arrive, which
        // shows the plain timer survived the exception.
        factory.createAlarm(alarm -> {
            throw new IllegalStateException("listener fails");
        }, "throws", 10);
        Alarm later = factory.createAlarm(listener, "later", 200);
        // The listener receives the very Alarm object that createAlarm returned.
        assertSame(later, fired.poll(5, TimeUnit.SECONDS));
    }
}
