/*
 * Callback an Alarm calls, passing itself, when its delay runs out.
 */
package com.ibm.websphere.personalization.workmanager;

public interface AlarmListener {

    void fired(Alarm alarm);
}
