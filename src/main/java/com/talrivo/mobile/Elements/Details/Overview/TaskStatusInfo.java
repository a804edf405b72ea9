/*
 * Shows a task's status and due date on the overview and lets the user change either one in place.
 * A strategy set through setOverviewDataStrategy supplies both the display values read in bind and
 * the entity model that the edit handlers change. Tapping the status opens a single-choice list,
 * tapping the due date opens a date-only picker, and each confirmed edit goes through afterChange,
 * which saves the model and then fires a model change. Edits require an editable model and a
 * passing isFlsEditable check; a model that is not editable gets a permissions dialog instead.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EnumItem;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.TaskDetailModel;
import com.talrivo.mobile.Elements.ButtonBehavior;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.TaskStatusInfoStrategy;
import com.talrivo.mobile.Elements.Dialogs.CheckOnlyOneItemDialog;
import com.talrivo.mobile.Elements.Dialogs.DateTimePickerDialog;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.EntityUtilsKt;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskStatusInfo extends FrameLayout implements OverviewElement, ColoredElement {
    /**
     * Must be set before bind or loadStrategyData, which dereference it directly. bind casts it to
     * TaskStatusInfoStrategy and getEntityModel casts it to OverviewElementStrategy, so it has to
     * be both.
     */
    private OverviewElementDataStrategy strategy;
    private TextView status;
    private TextView dueDate;
    private TextView dueDateTitle;
    private ImageView calendarImage;
    private LinearLayout statusLayout;
    private TextView ddFirstText;
    private TextView ddSecondText;
    private LinearLayout ddInfo;
    private View ddSeparator;
    private LinearLayout dueDateLayout;
    /**
     * Created lazily on the first due date tap and reused afterwards, so its listener is attached
     * only once.
     */
    private DateTimePickerDialog datePickerDialog;
    /**
     * Kept so that a second tap on the status row while this dialog is showing does nothing.
     */
    private CheckOnlyOneItemDialog<EnumItem> dialog;

    /**
     * Both edges report white, whatever the task's state.
     */
    public ElementColor getTopColor() {
        return ElementColor.White;
    }

    public ElementColor getBottomColor() {
        return ElementColor.White;
    }

    public TaskStatusInfo(Context context) {
        super(context);
        init();
    }

    public TaskStatusInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Shared by both constructors: it inflates the layout into this frame and caches the child
     * views. Only the two tappable layouts are null-checked, and the other views are used directly
     * in bind.
     */
    private void init() {
        inflate(getContext(), R.layout.element_task_status, this);

        this.status = (TextView)findViewById(R.id.taskStatus);
        this.dueDate = (TextView)findViewById(R.id.taskDueDate);
        this.dueDateTitle = (TextView)findViewById(R.id.taskDueDateTitle);
        this.calendarImage = (ImageView) findViewById(R.id.task_calendar_image);
        this.statusLayout = (LinearLayout)findViewById(R.id.status_layout);
        this.ddFirstText = (TextView)findViewById(R.id.dd_first_text);
        this.ddSecondText = (TextView)findViewById(R.id.dd_second_text);
        this.ddSeparator = findViewById(R.id.dd_separator);
        this.ddInfo = (LinearLayout)findViewById(R.id.dd_info);
        this.dueDateLayout = (LinearLayout) findViewById(R.id.due_date_layout);

        if (statusLayout != null) {
            statusLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    statusLayoutOnClickHandler();
                }
            });
        }

        if (dueDateLayout != null) {
            dueDateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskStatusInfo.this.dueDateLayoutOnClickHandler();
                }
            });
        }

    }

    /**
     * Only confirm and clear act: confirm writes the picked date and clear removes the due date.
     * Date and time changes during picking, and cancel, are ignored.
     */
    private void setOnChangeListeners() {
        datePickerDialog.setOnChangeListener(new DateTimePickerDialog.OnChangeListener() {
            @Override
            public void onDateChanged(DateTimePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

            }

            @Override
            public void onTimeChanged(DateTimePickerDialog dialog, int hourOfDay, int minute) {

            }

            @Override
            public void onDateTimeConfirm(Calendar calendar) {
                onDateTimeConfirmed();
            }

            @Override
            public void onDateTimeClear(Calendar calendar) {
                deleteButtonClickHandler();
            }

            @Override
            public void onDateTimeCancel(Calendar calendar) {

            }
        });
    }

    /**
     * Does nothing when the model holds no Task.
     */
    private void onDateTimeConfirmed() {
        Task task = getCurrentTask();

        if (task != null) {
            Calendar calendar = datePickerDialog.getCalendar();
            Date date = new Date(calendar.getTimeInMillis());

            task.setDueDate(TimeUtils.getDateNoTimeFromDate(date));

            afterChange();
        }
    }

    /**
     * Returns null unless a model exists and its entity data is a Task, which lets the edit
     * handlers skip any other entity.
     */
    private Task getCurrentTask() {
        Task task = null;

        if (getEntityModel() != null && getEntityModel().getEntityData() instanceof Task) {
            task = (Task) getEntityModel().getEntityData();
        }

        return task;
    }

    /**
     * Sets the due date to null, then saves and notifies in the same way as a confirmed date.
     */
    private void deleteButtonClickHandler() {
        Task task = getCurrentTask();
        if (task != null) {
            task.setDueDate(null);

            afterChange();
        }
    }

    private EntityModelBase getEntityModel() {
        EntityModelBase model = null;

        if (strategy != null) {
            model = ((OverviewElementStrategy)strategy).getModel();
        }

        return model;
    }

    /**
     * Saves first and only then fires the change, so listeners run after save has been called.
     * fireModelChange always gets the fixed arguments 1, 1.
     */
    private void afterChange() {
        flushEntity();

        if (getEntityModel() != null) {
            getEntityModel().fireModelChange(1, 1);
        }
    }

    private void flushEntity() {
        if (getEntityModel() != null) {
            getEntityModel().save();
        }
    }

    /**
     * Builds a new dialog on each tap and preselects the task's current status using the string
     * form of its value.
     */
    private void statusLayoutOnClickHandler() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        List<EnumItem> taskStatusItems = Utility.getTaskStatusItems();

        // Nothing happens when there are no status items or no model. When the model is editable
        // but isFlsEditable fails, neither a dialog nor a message appears.
        if (taskStatusItems != null && !taskStatusItems.isEmpty() && getEntityModel() != null) {
            if (getEntityModel().isEditable()) {
                if (isFlsEditable()) {
                    Task task = (Task) getEntityModel().getEntityData();

                    dialog = new CheckOnlyOneItemDialog<>(getContext(), taskStatusItems);
                    dialog.setTitleText(GetLang.strById(R.string.lng_dialog_set_status));
                    dialog.setButtonBehavior(new ButtonBehavior() {
                        @Override
                        public void onButtonClick() {
                            // Pressing the button with nothing checked leaves the task unchanged.
                            EnumItem checkedItem = dialog.getCheckedItem();
                            if (checkedItem == null) {
                                return;
                            }

                            // Maps the checked item's ordinal back to a status and sets it through
                            // the task model, which assumes the model is a TaskDetailModel.
                            TaskStatusEnum status = TaskStatusEnum.getItem(checkedItem.getOrdinal());
                            ((TaskDetailModel) getEntityModel()).setStatus(status);
                            afterChange();
                        }
                    });

                    List<String> checkIds = new ArrayList<>();
                    checkIds.add(task.getStatus().getValue() + ""); // add current status
                    dialog.updateCheckedStateByIDs(checkIds);
                    dialog.show();
                }
            } else {
                Utility.showUnsuficientPermissionsDialog(getContext(), WindowHelper.getEntityNameByClass(getEntityModel().curEntity()));
            }
        }
    }

    private boolean isFlsEditable() {
        return EntityUtilsKt.INSTANCE.canUpdateFLSEntity(getEntityModel().getEntityData(), getContext());
    }

    /**
     * Uses the same permission gates as the status row; passing both creates the picker if needed
     * and shows it.
     */
    private void dueDateLayoutOnClickHandler() {
        if (getEntityModel() != null) {
            if (getEntityModel().isEditable()) {
                if (isFlsEditable()) {
                    initDateDialog();
                    datePickerDialog.showDialogs();
                }
            } else {
                Utility.showUnsuficientPermissionsDialog(getContext(), WindowHelper.getEntityNameByClass(getEntityModel().curEntity()));
            }
        }
    }

    private void initDateDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new DateTimePickerDialog(getContext(), null);
            // The picker shows the date only, and its clear button is always shown because
            // isClearButtonVisible always returns true.
            datePickerDialog.showDateOnly();
            datePickerDialog.setIsClearButtonVisible(isClearButtonVisible());
            setOnChangeListeners();
        }
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    /**
     * Reads every displayed value from the strategy, and the warning icon replaces the calendar
     * icon while the task is overdue.
     */
    @Override
    public void bind() {
        TaskStatusInfoStrategy taskStatusStrategy = (TaskStatusInfoStrategy)strategy;

        status.setText(taskStatusStrategy.getState());
        status.setTextColor(taskStatusStrategy.getColorByStatus());
        dueDate.setText(taskStatusStrategy.getTaskDueDateAsText());
        dueDate.setTextColor(taskStatusStrategy.getColorByDueDate());
        dueDateTitle.setText(taskStatusStrategy.getTaskDueDateTitle());
        dueDateTitle.setTextColor(taskStatusStrategy.getColorTitleByDueDate());

        calendarImage.setImageResource(taskStatusStrategy.isOverDue()?
                R.drawable.icon_warning : R.drawable.icon_calendar_gray);

        // With no due date, or when the task is completed, the remaining/overdue panel is
        // hidden.
        if (!taskStatusStrategy.hasDueDate() || taskStatusStrategy.isCompleted()) {
            ddSeparator.setVisibility(View.GONE);
            ddInfo.setVisibility(View.GONE);
            return;
        }

        fillRemainingOverdueInfo(taskStatusStrategy.isOverDue(),
                taskStatusStrategy.getRemainingOverdueDays());
    }

    /**
     * Fills the remaining/overdue panel and makes it visible, which undoes the hiding that bind
     * applies to tasks that have no due date or are completed. days is shown as given, followed by
     * the localized days word.
     */
    private void fillRemainingOverdueInfo(boolean overdue, String days) {
        ddFirstText.setText(overdue? GetLang.strById(R.string.lng_Status_Overdue).toUpperCase() :
                GetLang.strById(R.string.lng_Status_Remaining).toUpperCase());
        ddSecondText.setText(days + " " + GetLang.strById(R.string.lng_reminder_days_string));
        // Colour choice: overdue uses the deleted colour, not overdue with days equal to "0" also
        // uses it, and anything else is green; for example, not overdue with "3" gives green.
        ddSecondText.setTextColor(ContextCompat.getColor(getContext(),
                overdue? CheckedItem.DeletedColor() : days.equals("0") ?
                        CheckedItem.DeletedColor() : R.color.colorGreen800));

        ddSeparator.setVisibility(View.VISIBLE);
        ddInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    private boolean isClearButtonVisible() {
        return true;
    }

    @Override
    public OverviewElementDataStrategy getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void setOverviewDataStrategy(OverviewElementDataStrategy strategy) {
        this.strategy = strategy;
    }
}
