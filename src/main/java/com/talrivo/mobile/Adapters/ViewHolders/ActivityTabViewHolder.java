package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.DataModels.EntityDetail.ActivityType.ActivityAppointment;
import com.talrivo.mobile.DataModels.EntityDetail.ActivityType.ActivityTask;
import com.talrivo.mobile.DataModels.EntityDetail.ActivityType.ActivityTypeBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem;

/**
 * Shows a Task or an Appointment in a MultilinePhotoListItem. getBinding picks the binding from
 * the item's runtime class instead of a sort type, so the constructor passes -1 as bindingType.
 * bindView fills the photo, texts, owner marker, overdue flag and recurrence flag, and sets a
 * priority only for tasks.
 */
public class ActivityTabViewHolder extends PreviewViewHolder<Activity, MultilinePhotoListItem> {

    /**
     * ViewHolder for activities shown in a MultilinePhotoListItem
     *
     * @param parent
     */
    public ActivityTabViewHolder(ViewGroup parent) {
        super(new MultilinePhotoListItem(parent.getContext(), null), -1);
    }

    @Override
    public void bindView()
    {
        ActivityTypeBinding binding = (ActivityTypeBinding) getBinding();
        if (binding == null) return;

        // The photo is chosen from the entity's concrete class, Task or Appointment, rather than
        // the Activity base type.
        view.fillPhoto(binding.getEntity().getClass(), binding);

        view.setPrimaryText(binding.getFirstValue());
        view.setSecondaryText(binding.getSecondaryValue());
        view.setNotOwnerVisible(binding.getNotEditableVisibility());
        view.setIsOverdue(binding.getIsOverdue());
        view.setHasRecurrence(binding.hasRecurrence());

        // Only task bindings carry a priority, so setPriority is skipped for appointments.
        if(binding instanceof ActivityTask)
          view.setPriority(((ActivityTask)binding).getPriority());
    }

    @Override
    public ItemBinding getBinding() {
        // Any Activity that is neither a Task nor an Appointment yields null, which makes bindView
        // return early.
        if(getItem() instanceof Task)
            return new ActivityTask((Task)getItem());
        else if (getItem() instanceof Appointment)
            return new ActivityAppointment((Appointment) getItem());
        else
           return null;
    }

}
