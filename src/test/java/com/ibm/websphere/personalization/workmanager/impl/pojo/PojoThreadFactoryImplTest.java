/*
 * Runs one task on a plain thread. Checks that it ran and that the listener saw exactly two
 * events, started (4) then completed (2) in this package's ThreadEvent numbering, each carrying
 * the task that was given to create.
 */
package com.ibm.websphere.personalization.workmanager.impl.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.websphere.personalization.workmanager.RecordingListener;
import com.ibm.websphere.personalization.workmanager.RunnableWrapper;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadEvent;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

/** Plain threads. */
public class PojoThreadFactoryImplTest {

    @Test
    public void runsTheTaskAndTellsStartedThenCompleted() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        Task task = new RunnableWrapper(ran::countDown);
        ThreadAdapter adapter = new PojoThreadFactoryImpl().create(task);
        RecordingListener listener = new RecordingListener();
        // Registered before start(), so no event of the task can occur before the listener is in
        // place.
        adapter.addThreadListener(listener);
        adapter.start();
        adapter.join();
        assertEquals(0, ran.getCount());
        // No accepted (1) event appears on plain threads, unlike on the server path.
        assertEquals(Arrays.asList(4, 2), listener.types());
        for (ThreadEvent event : listener.events) {
            assertSame(task, event.getTask());
        }
    }
}
