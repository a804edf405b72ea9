/*
 * Lets the user create a task or an appointment either by shaking the device or through
 * showDialog. A chooser dialog is shown, and the chosen type is created in the entity repository,
 * optionally given a date and linked to the given feed entity, then opened on an edit or detail
 * screen. The constructor starts the Seismic ShakeDetector at once when the shake-to-create
 * preference is on, and start and stop turn detection on and off. The createDialog field keeps at
 * most one chooser open at a time.
 */
package com.talrivo.mobile.Core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.Core.AppRepo.EntityRepository;
import com.talrivo.mobile.Elements.Dialogs.ActivityCreateDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Utils.CommonTaskLoader;
import com.talrivo.mobile.Utils.PreferencesUtils;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;
import com.squareup.seismic.ShakeDetector;

import java.util.Date;

public class ShakeActivityCreator {

    public enum Screen {Preview, Detail}

    private static final String TAG = "ActivityCreator";

    public interface OnActivityListener {
        void activityOpenedFromShake(com.talrivo.libpipeliner.entity.bases.Activity activity);
    }

    /**
     * Shake detection needs an accelerometer, so this returns false when the device has none.
     */
    public static boolean isShakeDetectionAvailable(Context context) {
        final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    private final Context mContext;
    private final FeedLinkedEntity mLinkedEntity;
    private final Screen mScreen;
    private final OnActivityListener mActivityListener;

    private final SensorManager mSensorManager;
    private final ShakeDetector mDetector;
    /**
     * Non-null while a chooser is showing. It is cleared on dismiss, on a failed show and when a
     * type is picked.
     */
    private ActivityCreateDialogFragment createDialog;

    public ShakeActivityCreator(Screen screen, Context context, FeedLinkedEntity linkedEntity,
                                OnActivityListener activityListener) {
        mContext = context;
        mLinkedEntity = linkedEntity;
        mScreen = screen;
        mActivityListener = activityListener;

        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // mListener is set by its field initialiser before this constructor body runs, so the
        // detector receives a non-null listener even though the field is declared further down.
        mDetector = new ShakeDetector(mListener);

        start();
    }

    public void showDialog(Date activityDate, OnActivityListener onActivityListener) {
        showDialogInt(false, activityDate, onActivityListener);
    }

    private void showDialogInt(final boolean fromShake, final Date activityDate,
                               final OnActivityListener onActivityListener) {
        // Shakes while the chooser is open are ignored, as are all requests while CommonTaskLoader
        // reports loading.
        if (createDialog != null) {
            Log.d(TAG, "alert dialog is not dismissed");
            return;
        }

        if (CommonTaskLoader.isLoading()) {
            Log.d(TAG, "is loading");
            return;
        }

        createDialog = new ActivityCreateDialogFragment();
        createDialog.setDialogListener(new BaseDialogFragment.DialogListener() {
            @Override
            public void onDialogDismiss() {
                createDialog = null;
            }

            @Override
            public void onDialogShow() {

            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onPositiveClick() {

            }
        });
        createDialog.setCreateListener(new ActivityCreateDialogFragment.CreateListener() {
            @Override
            public void onTaskCreate() {
                openActivityForm(Task.class, fromShake, activityDate, onActivityListener);
            }

            @Override
            public void onAppoCreate() {
                openActivityForm(Appointment.class, fromShake, activityDate, onActivityListener);
            }
        });
        // show throws IllegalStateException when the fragment manager cannot take the transaction,
        // for example after state has been saved. The field is reset so a later request can try
        // again.
        try {
            createDialog.show(Utility.scanForContextActivity(mContext).getSupportFragmentManager(), BaseDialogFragment.TAG);
        } catch (IllegalStateException e) {
            // we cannot show dialog now
            createDialog = null;
        }
    }

    /**
     * Activity here is the library's entity base type from the import, not the Android class.
     */
    private <T extends Activity> void openActivityForm(Class<T> activityClass, boolean fromShake,
                                                       Date startDate, OnActivityListener onActivityListener) {
        if (createDialog != null) {
            createDialog.dismiss();
            createDialog = null;
        }

        EntityRepository repository = Initializer.getInstance().getEntityRepository();

        Activity activity;
        try {
            activity = repository.createEntity(activityClass);
        } catch (CannotUpdateEntityException e) {
            new CannotUpdateInfoDialog(mContext, new ExceptionType.Create(activityClass), e).show();
            return;
        }

        // A date comes only through showDialog, since a shake passes null. Appointments take it as
        // their start, and anything else is cast to Task and receives the date without its time
        // part.
        if (startDate != null) {
            if (activity instanceof Appointment) {
                ((Appointment) activity).setStartDate(startDate);
            } else {
                ((Task) activity).setDueDate(TimeUtils.getDateNoTimeFromDate(startDate));
            }
        }

        if (mLinkedEntity != null)
            repository.createFeedEntityRelation(activity, mLinkedEntity);
        // Preview hosts open the entity's edit screen, and Detail hosts open its detail screen.
        WindowManager.Screen scr = mScreen == Screen.Preview
                ? WindowHelper.getEditScreenForEntity(activity, true)
                : WindowHelper.getDetailScreenForEntity(activity);
        WindowHelper.openEntityEdit(mContext, activity, scr.getId(), true);
        // The constructor's listener hears only activities created by a shake, while the per-call
        // listener is notified whatever the source; a shake passes no per-call listener.
        if (mActivityListener != null && fromShake) mActivityListener.activityOpenedFromShake(activity);
        if (onActivityListener != null) onActivityListener.activityOpenedFromShake(activity);
    }

    private final ShakeDetector.Listener mListener = new ShakeDetector.Listener() {
        @Override
        public void hearShake() {
            // The preference is read again on every shake, so turning it off takes effect even
            // while the detector is still running.
            if (!isEnabled())
                return;

            showDialogInt(true, null, null);
        }
    };

    private static boolean isEnabled() {
        return PreferencesUtils.isShakeToCreateActivityEnabled();
    }

    public void stop() {
        mDetector.stop();
    }

    /**
     * Does nothing while the preference is off, so start must be called again after it is turned
     * on before shakes are heard.
     */
    public void start() {
        if (isEnabled())
            mDetector.start(mSensorManager);
    }
}
