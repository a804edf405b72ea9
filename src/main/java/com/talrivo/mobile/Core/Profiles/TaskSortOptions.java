/*
 * Builds the eight sort choices for tasks, keyed by ActivitySort values as decimal strings:
 * subject, owner, linked item, priority, due date, modified, created and type. Most labels are
 * task field captions from FieldNames, while linked item and type use localized strings from
 * GetLang.
 */
package com.talrivo.mobile.Core.Profiles;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.profile.ActivitySort;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FieldNames;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class TaskSortOptions extends SortOptionsBase {

    public TaskSortOptions(Context context) {
        super(context);
    }

    @Override
    public List<CheckedItem> getSortOptions() {
        // Each call returns a fresh list, and choices appear in the order they are added, so
        // reordering these lines reorders the choices the caller receives.
        List<CheckedItem> result = new ArrayList<>();

        result.add(new CheckedItem(Integer.toString(ActivitySort.Subject.getValue()), FieldNames.getEntityFieldLabel(Task.class, "subject")));
        result.add(new CheckedItem(Integer.toString(ActivitySort.Owner.getValue()), FieldNames.getEntityFieldLabel(Task.class, "owner_id")));
        // Linked item and task type have no field-name lookup here and take fixed localized labels
        // instead.
        result.add(new CheckedItem(Integer.toString(ActivitySort.LinkedItem.getValue()), GetLang.strById(R.string.lng_custom_field_linked_items)));
        result.add(new CheckedItem(Integer.toString(ActivitySort.Priority.getValue()), FieldNames.getEntityFieldLabel(Task.class, "priority")));
        result.add(new CheckedItem(Integer.toString(ActivitySort.DueDate.getValue()), FieldNames.getEntityFieldLabel(Task.class, "due_date")));
        result.add(new CheckedItem(Integer.toString(ActivitySort.Modified.getValue()), FieldNames.getEntityFieldLabel(Task.class, "modified")));
        result.add(new CheckedItem(Integer.toString(ActivitySort.Created.getValue()), FieldNames.getEntityFieldLabel(Task.class, "created")));
        result.add(new CheckedItem(Integer.toString(ActivitySort.Type.getValue()), GetLang.strById(R.string.lng_custom_field_task_type)));

        return result;
    }
}
