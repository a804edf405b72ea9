/*
 * Due date default picker: the list offers the model's due date steps, and choosing one parses the
 * item's id as an integer, maps it to a DefaultTaskDueDateOffset and saves it on the preferences
 * model.
 */
package com.talrivo.mobile.Fragments.Settings;

import com.talrivo.libpipeliner.services.domain.client.DefaultTaskDueDateOffset;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Settings.PreferencesSettingsModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public class TaskDueDateSettingsFragment extends OneLineSimpleSettingsAsyncFragment<PreferencesSettingsModel> {

    @Override
    public String getDefaultTitle() {
        // The title joins the due date label and its description with one space.
        return String.format("%s %s",
                GetLang.strById(R.string.lng_settings_due_date),
                GetLang.strById(R.string.lng_settings_due_date_descr));
    }

    @Override
    public void saveItemAsync(CheckedItem<?> item) throws RemoteLoadException {
        // An id such as "3" becomes DefaultTaskDueDateOffset.getItem(3); an id that is not an
        // integer throws NumberFormatException.
        DefaultTaskDueDateOffset due = DefaultTaskDueDateOffset.getItem(Integer.parseInt(item.getId()));
        getDataModel().setTaskDefaultDueDate(due);
    }

    @Override
    protected List<? extends CheckedItem> getItems() {
        return getDataModel().getTaskDefaultDueDateSteps();
    }

    @Override
    protected int getLayout() {
        return R.layout.singleline_list_item_checked;
    }

    @Override
    protected int getPictureLayout() {
        // The single-line layout is used without a picture view id.
        return 0;
    }

    @Override
    protected Class<PreferencesSettingsModel> getModelClass() {
        return PreferencesSettingsModel.class;
    }
}
