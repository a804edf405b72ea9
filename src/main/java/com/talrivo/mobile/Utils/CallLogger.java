/*
 * Places a phone call to a number linked to a CRM entity and, once the call ends, asks the user
 * whether to log it as a call task. A CallLogger holds the number and the entity (through an
 * EntityHolder) and builds the task subject when it is constructed. startCall dials after the
 * call-phone permission is granted. A later yes/no dialog creates, persists and opens a Task with
 * that subject and the call duration. Instances are Parcelable so they can travel in an intent to
 * CallNotificationActivity, and a static pending list lets such notifications be queued and
 * replayed by processPendingCalls. setCallDuration must be called before the dialog is answered
 * for the duration to reach the task description.
 */
package com.talrivo.mobile.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.CallNotificationActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.PermissionHelper;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CallLogger implements Parcelable {

    private static final String TAG = "CallLogger";

    /**
     * Calls queued by callNotificationFinished when it is called from a pending call; shared by
     * all instances, replayed and emptied by processPendingCalls.
     */
    private static final List<CallLogger> pendingCalls = new ArrayList<>();
    /**
     * Its entity can come back null, which callNotificationFinished answers with the not-found
     * dialog before the log dialog.
     */
    private final EntityHolder mEntityHolder;
    private final String mNumber;
    /**
     * Filled by createTaskSubject in both public constructors, or restored from a Parcel.
     */
    private String mTaskSubject;

    /**
     * Call length in milliseconds; createNewTask converts it to seconds, and the default of zero
     * means no duration text is written.
     */
    private long mDuration;

    /**
     * Notified by startCall only when the call permission is refused; startCall accepts a null
     * listener.
     */
    public interface PermissionListener {
        void onCallPermissionDenied();
    }

    /**
     * Starts one CallNotificationActivity per queued call, passing the logger as the
     * "pendingCallData" parcelable extra, then empties the queue.
     */
    public static void processPendingCalls(Activity activity) {
        synchronized (pendingCalls) {
            for (CallLogger caller : pendingCalls) {
                Intent intent = new Intent(activity, CallNotificationActivity.class);
                intent.putExtra("pendingCallData", caller);
                activity.startActivity(intent);
            }
        }
        // Runs after the loop has released the lock; clearPendingCalls takes the same lock itself.
        clearPendingCalls();
    }

    public static void clearPendingCalls() {
        synchronized (pendingCalls) {
            pendingCalls.clear();
        }
    }

    /**
     * Queues this call so that processPendingCalls can reopen its notification later.
     */
    private void addPendingCall() {
        pendingCalls.add(this);
    }

    /**
     * For a pending call, queues this logger and closes the activity without any dialog. Otherwise
     * it shows the log dialog, first showing the not-found dialog when the holder yields no
     * entity.
     */
    public void callNotificationFinished(final Activity activity, boolean fromPendingCall) {
        if (fromPendingCall) {
            addPendingCall();
            activity.finish();
        } else {
            AbstractEntity entity = mEntityHolder.getEntity();
            if (entity == null) {
                showMissingEntityDialog(activity);
            } else {
                showLogDialog(activity);
            }
        }
    }

    /**
     * Title and message are formatted with the German locale, using the entity's simple class name
     * and its lowercase form; for a Contact that is "Contact" and "contact". Dismissing by OK or
     * by cancelling still opens the log dialog, so the call can be logged without its entity.
     */
    private void showMissingEntityDialog(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        String entityName = mEntityHolder.getEntityClass().getSimpleName();

        String title = String.format(Locale.GERMAN, GetLang.strById(R.string.lng_entity_not_found_title), entityName);
        String message = String.format(Locale.GERMAN, GetLang.strById(R.string.lng_entity_not_found), entityName.toLowerCase(Locale.GERMAN));

        builder
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNeutralButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        showLogDialog(activity);
                    }
                });

        builder.create().show();

    }

    /**
     * Both answers close the activity, record a notification-screen view and, if the entity still
     * loads, open its detail screen; only "yes" then creates the call task.
     */
    private void showLogDialog(final Activity activity) {
        callFinished(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
                AbstractEntity entity = mEntityHolder.getEntity();
                Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.Notifications, AnalyticsProperties.ScreenType.Call);
                if (entity != null) {
                    WindowHelper.openEntityDetailFromID(activity, entity.getClass(), entity.getId().uuid, null);
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    createNewTask(activity);
                }
            }
        });
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the holder, then the number and subject as a two-element string array, then the
     * duration; the Parcel constructor must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mEntityHolder, 0);
        parcel.writeStringArray(new String[]{mNumber, mTaskSubject});
        parcel.writeLong(mDuration);
    }

    /**
     * Used by Android to rebuild a logger from a Parcel, such as the pendingCallData extra sent by
     * processPendingCalls.
     */
    public static final Creator CREATOR = new Creator<CallLogger>() {
        @Override
        public CallLogger createFromParcel(Parcel parcel) {
            return new CallLogger(parcel);
        }

        @Override
        public CallLogger[] newArray(int i) {
            return new CallLogger[i];
        }
    };

    private CallLogger(Parcel parcel) {
        // EntityHolder's class loader is passed so the nested parcelable can be instantiated.
        mEntityHolder = parcel.readParcelable(EntityHolder.class.getClassLoader());

        // The array length has to match the two strings writeToParcel wrote.
        String[] strings = new String[2];
        parcel.readStringArray(strings);
        mNumber = strings[0];
        mTaskSubject = strings[1];
        mDuration = parcel.readLong();
    }

    /**
     * The display name depends on the entity type: LeadOpportunityBase and Account use getName,
     * and a Contact is formatted by FormatterUtils. Any other type is logged as an exception and
     * gets an empty name. The entity must not be null, because its class name is read in that last
     * branch.
     */
    public CallLogger(Context context, String phoneNumber, AbstractEntity entity) {
        mNumber = phoneNumber;
        mEntityHolder = new EntityHolder(entity);

        String entityName;
        if (entity instanceof LeadOpportunityBase) {
            LeadOpportunityBase leadOpportunity = (LeadOpportunityBase) entity;
            entityName = leadOpportunity.getName();
        } else if (entity instanceof Account) {
            Account account = (Account) entity;
            entityName = account.getName();
        } else if (entity instanceof Contact) {
            Contact contact = (Contact) entity;
            entityName = FormatterUtils.formatContactName(contact);
        } else {
            Logger.log(null, new Exception("Unknown entity " + entity.getClass().getSimpleName()));
            entityName = "";
        }
        // Has to follow the holder assignment, because createTaskSubject reads the entity class
        // from mEntityHolder.
        createTaskSubject(context, entityName);
    }

    /**
     * Used when the caller already has the display name and a holder, so no entity type dispatch
     * is needed.
     */
    public CallLogger(Context context, String phoneNumber, String entityName, EntityHolder entityHolder) {
        mNumber = phoneNumber;
        mEntityHolder = entityHolder;
        createTaskSubject(context, entityName);
    }

    /**
     * Asks the activity's PermissionHelper for the call-phone permission. On grant it dials
     * mNumber through IntentActionHelper, otherwise it calls the listener if one was given.
     */
    public void startCall(final BaseActivity activity, final PermissionListener permissionListener) {
        Log.d(TAG, "callStarted");
        clear();
        activity.getPermissionHelper().requestPermissionsResult(PermissionHelper.Permissions.CallPhone, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isOk) {
                if (isOk) {
                    IntentActionHelper.startCallInternal(activity, mNumber);
                } else if (permissionListener != null) {
                    permissionListener.onCallPermissionDenied();
                }
                clear();
                return null;
            }
        });
    }

    private void clear() {
    }

    /**
     * Shows the log dialog while leaving the activity open and in the foreground whatever the
     * answer.
     */
    public void callFinished(Activity context) {
        callFinished(context, false, false);
    }

    /**
     * One listener serves both buttons. closeActivity finishes the activity on either answer,
     * while "no" with moveToBackground sends the app's task to the back. "Yes" defers
     * createNewTask through guiWait until no CommonTaskLoader is running.
     */
    public void callFinished(final Activity activity, final boolean closeActivity, final boolean moveToBackground) {

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (closeActivity) {
                    activity.finish();
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    CommonTaskLoader.guiWait(new Runnable() {
                        @Override
                        public void run() {
                            createNewTask(activity);
                        }
                    });
                } else if (moveToBackground) {
                    activity.moveTaskToBack(true);
                }

            }
        };


        callFinished(activity, onClickListener);
    }

    /**
     * The dialog cannot be cancelled, so it is left only through yes or no; both buttons share the
     * listener, which tells them apart by the which argument.
     */
    private void callFinished(final Activity context, DialogInterface.OnClickListener onClickListener) {
        Log.d(TAG, "callFinished");
        clear();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle(R.string.lng_logger_alert_title)
                .setMessage(R.string.lng_logger_alert_message)
                .setCancelable(false)
                .setNegativeButton(R.string.lng_no, onClickListener)
                .setPositiveButton(R.string.lng_yes, onClickListener);

        builder.create().show();
    }


    /**
     * Chooses the "call with" text when the entity class name ends in ".Contact" or ".Account",
     * and the "call about" text otherwise; for example a class string ending ".Lead" gives
     * lng_logger_call_about. entityName is inserted into the chosen string, so an unknown entity
     * type yields the text with an empty name.
     */
    private void createTaskSubject(final Context context, final String entityName) {
        String entityClassName = mEntityHolder.getEntityClassString();
        Log.d(TAG, entityName + ", " + entityClassName);

        int subjectResId;
        if (entityClassName.endsWith(".Contact") || entityClassName.endsWith(".Account")) {
            subjectResId = R.string.lng_logger_call_with;
        } else {
            subjectResId = R.string.lng_logger_call_about;
        }

        mTaskSubject = GetLang.strById(subjectResId, entityName);
    }

    /**
     * Closes any open form activities and refreshes the held entity, then asks the entity factory
     * for a call Task. The task is linked to the entity only when it is a FeedLinkedEntity, and
     * null is passed otherwise. If the factory throws CannotUpdateEntityException, an info dialog
     * is shown and nothing is persisted. Otherwise the filled task is saved and opened in its edit
     * screen.
     */
    private void createNewTask(final Activity activity) {
        BackStack.finishFormActivities();
        mEntityHolder.invalidateEntity();
        AbstractEntity entity = mEntityHolder.getEntity();
        final FeedLinkedEntity feedLinkedEntity = entity instanceof FeedLinkedEntity ? (FeedLinkedEntity) entity : null;
        Task task;
        try {
            task = Initializer.getInstance().getGlobalModel().getServiceContainer().getNewEntityFactory().createCall(feedLinkedEntity);
        } catch (CannotUpdateEntityException e) {
            new CannotUpdateInfoDialog(activity, new ExceptionType.Create(Task.class), e).show();
            return;
        }

        task.setSubject(mTaskSubject);

        // Example: 3,725,400 ms gives 3725 s, so 3725 / 3600 = 1 hour, (3725 - 3600) / 60 = 2
        // minutes and 3725 - 3600 - 120 = 5 seconds. A duration under one second still writes the
        // text, with zeros.
        if (mDuration > 0) {
            final int duration = (int) (mDuration / 1000);
            int cnt_hours = duration / 3600;
            int cnt_minutes = (duration - (cnt_hours * 3600)) / 60;
            int cnt_seconds = (duration - (cnt_hours * 3600) - (cnt_minutes * 60));
            task.setDescription(GetLang.strById(R.string.lng_logger_call_lasted, cnt_hours, cnt_minutes, cnt_seconds));
        }

        // The task is persisted before the edit screen for it is looked up and opened.
        Initializer.getInstance().getGlobalModel().getEntityManager().persist(task);

        Analytics.getInstance().startLogCreate(Task.class, AnalyticsProperties.Source.Notification);
        int screenId = WindowHelper.getEditScreenForEntity(task, true).getId();
        WindowHelper.openEntityEdit(activity, task, screenId, true);
    }

    /**
     * Expects milliseconds, as createNewTask divides by 1000; the value also survives parcelling.
     */
    public void setCallDuration(long duration) {
        this.mDuration = duration;
    }
}
