package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImpl;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImplNotSupportedException;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryInitException;

/**
 * Factory for WebSphere asynchbeans; validate() must run first, since create and createAlarm use
 * the wrapper it builds.
 */
public class WasThreadFactoryImpl implements ThreadFactoryImpl {

    private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private String jndiName_;
    private WasWorkManagerWrapper wmWrapper;
    public static final String MAIN_WORK_MANAGER_CLASS = "com.ibm.websphere.asynchbeans.WorkManager";   
	
    
    public WasThreadFactoryImpl(String jndiName) {
        jndiName_ = jndiName;
    }

    /**
     * @see ThreadFactoryImpl#validate()
     */
    public void validate()
    throws ThreadFactoryImplNotSupportedException, ThreadFactoryInitException {

        // Check for The WorkManager Interface

        try {
            // Probed by name so the factory reports itself unsupported on servers without
            // asynchbeans instead of failing on first use; only then is the work-manager wrapper
            // built.
            Class.forName( MAIN_WORK_MANAGER_CLASS );
        } catch ( ClassNotFoundException e ) {
        	// If the WorkManager class is not found then the the operating environment
        	// does not support WAS AsyncScopes...
            throw new ThreadFactoryImplNotSupportedException();
        }

        // Create the WasWorkManagerWrapper
        wmWrapper = new WasWorkManagerWrapper(jndiName_);
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImpl#create(com.ibm.websphere.personalization.workmanager.Task)
     */
    public ThreadAdapter create(Task task) {
        return new WasThreadAdapter(task, wmWrapper);
    }

    public Alarm createAlarm(AlarmListener l, Object context, int delay){
       // Wrapped so asynchbeans can deliver firings to this package's listener. Cast through Object
       // so that verifying this class loads no asynchbeans type, and validate() can report it absent.
       com.ibm.websphere.asynchbeans.AlarmListener wl = (com.ibm.websphere.asynchbeans.AlarmListener) (Object) new WasAlarmListenerWrapper(l);
       // Every alarm shares one asynch scope named after this class, found or created on each
       // call.
       com.ibm.websphere.asynchbeans.Alarm wasAlarm = wmWrapper.getWorkManager().findOrCreateAsynchScope(getClass().getName()).getAlarmManager().create(wl,context,delay);
       return new WasAlarmWrapper(wasAlarm,l);
    }

}
