/*
 * Looks up the server's WorkManager by JNDI name in the constructor and keeps it for
 * getWorkManager().
 */
package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryInitException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Holds the server's WorkManager, looked up by its JNDI name.
 */
public class WasWorkManagerWrapper {

    private WorkManager workManager;

    WasWorkManagerWrapper(String jndiName) throws ThreadFactoryInitException {
        try {
            // If another type of object is bound under the name, the cast throws a
            // ClassCastException, which is not wrapped.
            workManager = (WorkManager) new InitialContext().lookup(jndiName);
        } catch (NamingException e) {
            // A naming failure becomes the ThreadFactoryInitException that validate() declares,
            // with the missing name in its message.
            throw new ThreadFactoryInitException("No WorkManager bound under " + jndiName, e);
        }
    }

    WorkManager getWorkManager() {
        return workManager;
    }
}
