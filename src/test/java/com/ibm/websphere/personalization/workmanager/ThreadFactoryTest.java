/*
 * Checks the facade's choice: a name bound in naming yields a WasThreadAdapter and an unbound one
 * a PojoThreadAdapter. In both cases the runnable runs once, counted in the shared runs counter.
 */
package com.ibm.websphere.personalization.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.personalization.workmanager.impl.pojo.PojoThreadAdapter;
import com.ibm.websphere.personalization.workmanager.impl.was.WasThreadAdapter;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The facade picks the server where its work manager is bound, plain threads otherwise. */
public class ThreadFactoryTest {

    private final AtomicInteger runs = new AtomicInteger();

    /**
     * Joins after starting, so the increment has happened before the caller checks the count.
     */
    private ThreadAdapter startAndJoin(String jndiName) throws Exception {
        ThreadAdapter adapter = new ThreadFactory(jndiName).createThreadAdapter(runs::incrementAndGet);
        adapter.start();
        adapter.join();
        return adapter;
    }

    @Test
    public void runsOnTheServerWhereTheNameIsBoundAndOnPlainThreadsElsewhere() throws Exception {
        assertTrue(startAndJoin("com.ibm.wps.WorkManager") instanceof WasThreadAdapter);
        assertTrue(startAndJoin("no/such/WorkManager") instanceof PojoThreadAdapter);
        // One run per adapter; 2 shows that neither run was lost or repeated.
        assertEquals(2, runs.get());
    }
}
