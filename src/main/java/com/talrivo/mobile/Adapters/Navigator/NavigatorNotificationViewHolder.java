/*
 * Draws a notification row for an opportunity or a task. getBinding wraps the item in a binding
 * for its type. bindView then resets the reused row's shared fields to defaults and adds the
 * extras for that type: red secondary text and tags for opportunities, and a priority icon for
 * tasks, with red text only when the task is overdue. Any other item type gives no binding, so
 * bindView returns without touching the row.
 */
package com.talrivo.mobile.Adapters.Navigator;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.DataModels.Preview.Navigator.OpptyNotificationBinding;
import com.talrivo.mobile.DataModels.Preview.Navigator.TaskNotificationBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FontIconHelper;

import java.util.ArrayList;

public class NavigatorNotificationViewHolder extends PreviewViewHolder<DisplayableItem, MultilinePhotoListItem> {

    public NavigatorNotificationViewHolder(ViewGroup parent, int viewBindingType) {
        super(new MultilinePhotoListItem(parent.getContext(), null), viewBindingType);
    }

    @Override
    public void bindView() {
        // A new binding is built from the current item on every bind.
        MultiLinePhotoListItemBinding binding = (MultiLinePhotoListItemBinding) getBinding();
        if (binding == null) {
            return;
        }

        view.fillPhoto(item, binding);
        view.setPrimaryText(binding.getFirstValue());
        view.setSecondaryText(binding.getSecondaryValue());
        // These defaults are reset on each bind because holders are reused. Without them, a row
        // could keep a previous item's colour, tags or icon.
        view.setNotOwnerVisible(false);
        view.setIsOverdue(false);
        view.setHasRecurrence(false);
        view.setFontLayoutVisibility(false);
        view.setSecondaryTextColor(R.color.colorBlack700);
        view.setTags(new ArrayList<>());

        if (binding instanceof OpptyNotificationBinding) {
            view.setSecondaryTextColor(R.color.colorRed700);
            OpptyNotificationBinding opptyNotificationBinding = (OpptyNotificationBinding) binding;
            view.setTags(opptyNotificationBinding.getTags());
        } else if (binding instanceof TaskNotificationBinding) {
            // Shows the icon area but hides its description text, since task rows show only the
            // priority icon.
            view.setFontLayoutVisibility(true);
            view.getFontIconDesc().setVisibility(View.GONE);
            TaskNotificationBinding taskNotificationBinding = (TaskNotificationBinding) binding;
            if (taskNotificationBinding.getIsOverdue()) {
                view.setSecondaryTextColor(R.color.colorRed700);
            }
            if (taskNotificationBinding.getPriority() == PriorityEnum.High) {
                FontIconHelper.setIcoMoonIcon(view.getFontIcon(), R.string.icon_high_priority, ContextCompat.getColor(getContext(), R.color.activity_priority_high));
            } else if (taskNotificationBinding.getPriority() == PriorityEnum.Low) {
                FontIconHelper.setIcoMoonIcon(view.getFontIcon(), R.string.icon_low_priority, ContextCompat.getColor(getContext(), R.color.activity_priority_low));
            } else {
                // Normal priority clears the icon text, so a reused holder shows no leftover icon.
                view.getFontIcon().setText(null);
            }
        }
    }

    @Override
    public ItemBinding getBinding() {
        // Anything other than an Opportunity or a Task gives null, which bindView treats as
        // nothing to draw.
        if (item instanceof Opportunity) {
            return new OpptyNotificationBinding((Opportunity) item);
        } else if (item instanceof Task) {
            return new TaskNotificationBinding((Task) item);
        } else {
            return null;
        }
    }
}
