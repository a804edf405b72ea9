/*
 * Performs actions on tasks, appointments, activities and feed-holding entities through native
 * methods that all return void. All but one take the Client that the action is done for or removed
 * for, next to the entity. resendEmailNotificationForAppointment takes only the appointment.
 */
package com.talrivo.libpipeliner.services.domain.activity;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.features.IHasFeed;

public class ActivityActions extends CppBackedClass {

    protected ActivityActions(long handle) {
        super(handle);
    }

    /**
     * startTask, completeTask and reopenTask share the same (Task, Client) signature and differ
     * only in the native operation they bind to.
     */
    public native void startTask(Task task, Client assignedFor);
    public native void completeTask(Task task, Client assignedFor) ;
    public native void reopenTask(Task task, Client assignedFor) ;
    public native void readCollaborativeEntity(IHasFeed collaborativeEntity, Client assignedFor);
    public native void removeCollaborativeEntityWatching(IHasFeed feedHolder, Client removeFor);
    public native void undoRemoveCollaborativeEntityWatching(IHasFeed feedHolder, Client assignedFor) ;
    public native void deleteCollaborativeEntity(IHasFeed feedHolder, Client assignedFor);
    public native void resendEmailNotificationForAppointment(Appointment appointment);
    public native void acceptAppointmentInvitation(Appointment appointment, Client assignedFor) ;
    public native void rejectAppointmentInvitation(Appointment appointment, Client assignedFor) ;
    /**
     * Takes both the previous and the new Client, and passes the boolean on to native code to say
     * whether the account is reassigned as well.
     */
    public native void reassignActivity(Activity activity, Client assignedFrom, Client assignedTo, boolean reassignAccount);
}
