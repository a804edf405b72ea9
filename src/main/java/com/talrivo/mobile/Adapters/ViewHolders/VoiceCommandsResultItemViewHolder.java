/*
 * Row in a voice-command result list showing an entity's name and its type. getBinding picks a
 * name-sort binding by the entity's exact class. bindView then takes the first value from that
 * binding and the simple class name, and places them in the two text views inflated from
 * voice_commands_result_item.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.EntityDetail.ActivityType.ActivityAppointment;
import com.talrivo.mobile.DataModels.Preview.Sort.Account.AccountSortByName;
import com.talrivo.mobile.DataModels.Preview.Sort.Contact.ContactSortByName;
import com.talrivo.mobile.DataModels.Preview.Sort.Lead.LeadSortByName;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByName;
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskSortByName;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.SingleLineListItemBinding;
import com.talrivo.mobile.R;

public class VoiceCommandsResultItemViewHolder extends PreviewViewHolder<AbstractEntity, View> {

    public VoiceCommandsResultItemViewHolder(ViewGroup parent) {
        super(R.layout.voice_commands_result_item, parent);
    }

    @Override
    public void bindView() {
        // The cast requires the chosen binding to be a SingleLineListItemBinding.
        SingleLineListItemBinding binding = (SingleLineListItemBinding) getBinding();
        String name = "";
        String entityName = "";
        // For an unrecognized entity class, both texts stay empty, which clears a reused row.
        if (binding != null) {
            name = binding.getFirstValue();
            // Uses the Java simple class name, so a Lead item shows "Lead" rather than a localized
            // label.
            entityName = getItem().getClass().getSimpleName();
        }
        // Both text views are looked up on every bind rather than cached.
        TextView firstText = (TextView) view.findViewById(R.id.first_text);
        TextView secondText = (TextView) view.findViewById(R.id.second_text);
        firstText.setText(name);
        secondText.setText(entityName);
    }

    @Override
    public ItemBinding getBinding() {
        // Exact class equality is used, not instanceof, so a subclass of any listed entity falls
        // through to null.
        Class<?> entityClazz = getItem().getClass();
        if (entityClazz == Lead.class) {
            return new LeadSortByName((Lead) getItem());
        } else if (entityClazz == Opportunity.class) {
            return new OpptySortByName((Opportunity) getItem());
        } else if (entityClazz == Account.class) {
            return new AccountSortByName((Account) getItem());
        } else if (entityClazz == Contact.class) {
            return new ContactSortByName((Contact) getItem());
        } else if (entityClazz == Task.class) {
            return new TaskSortByName((Task) getItem());
        } else if (entityClazz == Appointment.class) {
            // Appointments use ActivityAppointment instead of a sort-by-name binding.
            return new ActivityAppointment((Appointment) getItem());
        }
        return null;
    }
}
