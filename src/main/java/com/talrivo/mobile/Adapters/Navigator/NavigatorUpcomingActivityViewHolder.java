/*
 * Draws an upcoming activity row for an opportunity, task or appointment. The adapter calls
 * setItem with the item and its section's time. getBinding builds the binding that matches the
 * item's type. bindView resets the reused row's shared fields, then adds a ranking icon and value
 * for opportunities or a priority icon for tasks. Appointments keep the plain row and are the only
 * type whose binding receives the section time. Other item types give no binding, and nothing is
 * drawn.
 */
package com.talrivo.mobile.Adapters.Navigator;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.DataModels.Preview.Navigator.AppointmentActivityBinding;
import com.talrivo.mobile.DataModels.Preview.Navigator.OpptyActivityBinding;
import com.talrivo.mobile.DataModels.Preview.Navigator.TaskActivityBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FontIconHelper;

public class NavigatorUpcomingActivityViewHolder extends PreviewViewHolder<DisplayableItem, MultilinePhotoListItem> {

    /**
     * Time of the section that holds the current item, replaced on every setItem. It is 0 when the
     * section key was empty.
     */
    private long currentGroupTime;

    public NavigatorUpcomingActivityViewHolder(ViewGroup parent, int viewBindingType) {
        super(new MultilinePhotoListItem(parent.getContext(), null), viewBindingType);
    }

    /**
     * Called from the adapter's bindItem with the parsed section time. getBinding reads that time
     * for appointments.
     */
    public void setItem(DisplayableItem item, long currentGroupTime) {
        super.setItem(item);
        this.currentGroupTime = currentGroupTime;
    }

    @Override
    public void bindView() {
        MultiLinePhotoListItemBinding binding = (MultiLinePhotoListItemBinding) getBinding();
        if (binding == null) {
            return;
        }

        view.fillPhoto(item, binding);
        view.setPrimaryText(binding.getFirstValue());
        view.setSecondaryText(binding.getSecondaryValue());
        view.setNotOwnerVisible(false);
        view.setIsOverdue(false);
        view.setHasRecurrence(false);
        view.setFontLayoutVisibility(false);
        // Unlike notification rows, every activity row hides the image container.
        view.setImgContainerVisibility(false);

        if (binding instanceof OpptyActivityBinding) {
            view.setFontLayoutVisibility(true);
            // For opportunities the description text shows the ranking value.
            view.getFontIconDesc().setVisibility(View.VISIBLE);
            OpptyActivityBinding opptyActivityBinding = (OpptyActivityBinding) binding;
            // getRankingColor gives a colour resource id. It is resolved once here to a colour int
            // and then used for both the description text and the ranking icon.
            int rankingColor = ContextCompat.getColor(getContext(), opptyActivityBinding.getRankingColor());
            view.getFontIconDesc().setText(opptyActivityBinding.getRankingValue());
            view.getFontIconDesc().setTextColor(rankingColor);
            FontIconHelper.setIcon(view.getFontIcon(), FontIconHelper.getIcoMoonTypeFace(getContext()), R.string.icon_ranking, rankingColor);
        } else if (binding instanceof TaskActivityBinding){
            view.setFontLayoutVisibility(true);
            view.getFontIconDesc().setVisibility(View.GONE);
            TaskActivityBinding taskActivityBinding = (TaskActivityBinding) binding;
            if (taskActivityBinding.getPriority() == PriorityEnum.High) {
                FontIconHelper.setIcoMoonIcon(view.getFontIcon(), R.string.icon_high_priority, ContextCompat.getColor(getContext(), R.color.activity_priority_high));
            } else if (taskActivityBinding.getPriority() == PriorityEnum.Low) {
                FontIconHelper.setIcoMoonIcon(view.getFontIcon(), R.string.icon_low_priority, ContextCompat.getColor(getContext(), R.color.activity_priority_low));
            } else {
                // Normal priority clears the icon text, so a recycled holder shows no leftover
                // priority icon.
                view.getFontIcon().setText(null);
            }
        }
    }

    @Override
    public ItemBinding getBinding() {
        if (item instanceof Opportunity) {
            return new OpptyActivityBinding((Opportunity) item);
        } else if (item instanceof Task) {
            return new TaskActivityBinding((Task) item);
        } else if (item instanceof Appointment) {
            // The appointment binding is built with the group time as well as the item.
            return new AppointmentActivityBinding((Appointment) item, currentGroupTime);
        } else {
            return null;
        }
    }
}
