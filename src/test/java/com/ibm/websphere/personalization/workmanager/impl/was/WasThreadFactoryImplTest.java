/*
 * Tests the server-backed factory against the naming on the test classpath. Validation succeeds
 * for com.ibm.wps.WorkManager and fails for an unbound name. Work runs as a daemon when asked and
 * reports accepted, started and completed. Work that gets no free thread in time is rejected, and
 * interrupt() both releases the task and interrupts its thread. A one-thread pool, bound once per
 * class, lets the rejection test fill the pool with a single blocking task.
 */
package com.ibm.websphere.personalization.workmanager.impl.was;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.websphere.personalization.workmanager.RecordingListener;
import com.ibm.websphere.personalization.workmanager.RunnableWrapper;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadAdapterException;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryInitException;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.appserver.StandInWorkManager;

/** The server factory's check, and threads as the server's work. */
public class WasThreadFactoryImplTest {

    private static final String ONE_THREAD = "test/OneThreadWorkManager";

    @BeforeClass
    public static void bindOneThreadPool() throws Exception {
        // The binding stays in naming for the rest of the JVM; binding the same name again would
        // throw NameAlreadyBoundException.
        new InitialContext().bind(ONE_THREAD, new StandInWorkManager(1));
    }

    /**
     * Builds and validates in one step, so an unbound name throws here; the unbound-name test
     * relies on that.
     */
    private static WasThreadFactoryImpl validated(String jndiName) throws Exception {
        WasThreadFactoryImpl factory = new WasThreadFactoryImpl(jndiName);
        factory.validate();
        return factory;
    }

    @Test
    public void runsTheTaskAsDaemonWorkAndTellsAcceptedStartedCompleted() throws Exception {
        // A one-element array, because the lambda may only capture effectively final locals; the
        // task stores whether its thread is a daemon.
        boolean[] daemon = new boolean[1];
        ThreadAdapter adapter = validated("com.ibm.wps.WorkManager")
                .create(new RunnableWrapper(() -> daemon[0] = Thread.currentThread().isDaemon()));
        RecordingListener listener = new RecordingListener();
        adapter.addThreadListener(listener);
        // Set before start(); the assertion below checks that the flag reached the thread that ran
        // the task.
        adapter.setDaemon(true);
        adapter.start();
        adapter.join();
        assertTrue(daemon[0]);
        // The numbers follow this package's ThreadEvent: accepted (1), started (4), completed (2).
        // The server's WorkEvent numbers the same steps 1, 3 and 4.
        assertEquals(Arrays.asList(1, 4, 2), listener.types());
    }

    @Test(expected = ThreadFactoryInitException.class)
    public void unboundNameFailsValidation() throws Exception {
        validated("no/such/WorkManager");
    }

    @Test
    public void workThatGetsNoThreadInTimeIsRejected() throws Exception {
        WasThreadFactoryImpl factory = validated(ONE_THREAD);
        CountDownLatch busy = new CountDownLatch(1);
        // This task blocks on busy until the finally block, holding the pool's only thread.
        ThreadAdapter first = factory.create(new RunnableWrapper(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
            }
        }));
        first.start();
        ThreadAdapter second = factory.create(new RunnableWrapper(() -> fail("rejected work ran")));
        RecordingListener listener = new RecordingListener();
        second.addThreadListener(listener);
        // With the single thread held, the second work cannot start within 200 ms and is rejected.
        second.setMaxStartWait(200);
        try {
            // For rejected work, start() must throw ThreadAdapterException instead of returning.
            second.start();
            fail("start() of rejected work returned");
        } catch (ThreadAdapterException expected) {
            // the pool stays busy until the server has rejected the work
            assertEquals(1, listener.events.take().getType());
            // Accepted (1) comes first; rejected (3) follows after the 200 ms wait, so this poll
            // is limited to 5 s.
            assertEquals(3, listener.events.poll(5, TimeUnit.SECONDS).getType());
        } finally {
            // Frees the first task's thread even when an assertion above fails.
            busy.countDown();
        }
    }

    @Test
    public void interruptReleasesTheTaskAndInterruptsItsThread() throws Exception {
        CountDownLatch running = new CountDownLatch(1);
        CountDownLatch released = new CountDownLatch(1);
        CountDownLatch interrupted = new CountDownLatch(1);
        // The task counts down running when it starts, then sleeps for 10 s; only an interrupt
        // ends the sleep early and counts down interrupted.
        ThreadAdapter adapter = validated("com.ibm.wps.WorkManager").create(new Task() {
            public void run() {
                running.countDown();
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    interrupted.countDown();
                }
            }

            public void release() {
                released.countDown();
            }
        });
        adapter.start();
        // Waits until the task is running, so interrupt() acts on the sleep rather than on a task
        // that has not yet started.
        assertTrue(running.await(5, TimeUnit.SECONDS));
        // interrupt() must both call release() on the task and interrupt its thread. Both latches
        // are checked after join() returns.
        adapter.interrupt();
        adapter.join();
        assertEquals(0, released.getCount());
        assertEquals(0, interrupted.getCount());
    }
}
