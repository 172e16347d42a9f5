/*
 * Decides where threads run, once per instance. The constructor tries the server implementation
 * for the given JNDI name and keeps it if validate() succeeds; otherwise it uses plain threads.
 * createThreadAdapter then wraps each Runnable as a Task and hands it to whichever implementation
 * was chosen.
 */
package com.ibm.websphere.personalization.workmanager;

import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImpl;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImplNotSupportedException;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryInitException;
import com.ibm.websphere.personalization.workmanager.impl.pojo.PojoThreadFactoryImpl;
import com.ibm.websphere.personalization.workmanager.impl.was.WasThreadFactoryImpl;

/**
 * Creates threads through the server's work manager bound under the JNDI name, or through plain
 * threads where there is none.
 */
public class ThreadFactory {

    /**
     * Assigned only in the constructor and never changed afterwards.
     */
    private ThreadFactoryImpl impl;

    public ThreadFactory(String jndiName) {
        ThreadFactoryImpl was = new WasThreadFactoryImpl(jndiName);
        try {
            was.validate();
            impl = was;
        } catch (ThreadFactoryImplNotSupportedException | ThreadFactoryInitException e) {
            // Both validate() failures, an absent server API and an unbound name, end here. The
            // constructor therefore does not pass these checked exceptions on to its caller.
            impl = new PojoThreadFactoryImpl();
        }
    }

    public ThreadAdapter createThreadAdapter(Runnable runnable) {
        return impl.create(new RunnableWrapper(runnable));
    }
}
