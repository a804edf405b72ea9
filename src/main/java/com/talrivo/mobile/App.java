/*
 * Application subclass that sets up process-wide services at start-up and holds the static context
 * that other code reads through getInstance and getAppContext. onCreate stores that context and
 * initialises logging and Firebase. It creates the main-thread handler behind runOnMainThread and
 * installs the lifecycle handler. It then registers a local sync-error receiver and a connectivity
 * receiver, and creates notification channels. A regained connection triggers FCM topic syncing
 * through Initializer, guarded by LoginActivity's download lock. A handled sync error restarts the
 * task at LoginActivity.
 */
package com.talrivo.mobile;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.strictmode.Violation;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Core.Fcm.FcmUtils;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.NetworkStateReceiver;
import com.talrivo.mobile.Fragments.Settings.Language;
import com.talrivo.mobile.UI.Buttons.FABHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.CommonTaskLoader;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.SharedPrefsUtils;
import com.talrivo.mobile.Utils.SyncExceptionHelper;
import com.talrivo.mobile.Utils.Utility;

import java.util.Locale;

public class App extends MultiDexApplication implements NetworkStateReceiver.NetworkStateReceiverListener {
    /**
     * Set in onCreate and null until then; shared process-wide as a static.
     */
    public static AppLifecycleHandler lifecycleHandler;
    /**
     * Holds this App once onCreate has run. getInstance casts it, and updateLocale always updates
     * its resources.
     */
    private static Context appContext;
    public static final String CALLING_CHANNEL_ID = "CALLING_CHANNEL_ID";
    public static final String REMINDERS_CHANNEL_ID = "REMINDERS_CHANNEL_ID";
    /**
     * Created in onCreate, so runOnMainThread from another thread needs onCreate to have run
     * first.
     */
    private static Handler mainHandler;

    // force CppBackedClass to be loaded and initialized
    static {
        // Loads and initialises CppBackedClass as soon as App itself is loaded. A missing class is
        // only logged, not rethrown.
        try {
            Class.forName(CppBackedClass.class.getCanonicalName());
        } catch (ClassNotFoundException e) {
            Log.e("App", "ClassNotFound", e);
        }
    }

    /**
     * Runs r synchronously when already on the main looper; otherwise it queues r on mainHandler.
     * Callers therefore cannot assume r has finished when this returns.
     */
    public static void runOnMainThread(Runnable r) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        }
        else{
            mainHandler.post(r);
        }
    }

    private NetworkStateReceiver networkStateReceiver;
    /**
     * Listens for the CONNECTIVITY_ACTION broadcast with this App as the listener. From API 33 the
     * flags variant is called through AndroidApiHelper, because that overload exists only there.
     */
    private void registerNetworkStateListener(){
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AndroidApiHelper.registerReceiver(this, networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
        }
        else {
            registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void networkAvailable() {
        // When tryLock fails, the connectivity event is dropped without scheduling anything.
        if(!LoginActivity.dbDownloadLock.tryLock())
            return;

        Runnable synchronizeTopicsOnFcm = () -> {

            // Locking the Initializer singleton serialises this with other code that locks it.
            // Topics are pushed only when a sync manager exists and the database is connected.
            synchronized (Initializer.getInstance()) {
                GlobalModel globalModel = Initializer.getInstance().getGlobalModel();

                if (globalModel.getSyncManager() != null && globalModel.isDbConnected()) {
                    FcmUtils.setTopicsFromTokenManager(globalModel.getTokenManager());
                }
            }
        };
        try {
            Runnable task = () -> {
                synchronizeTopicsOnFcm.run();

            };
            // delayTask re-enters networkAvailable, so a retry repeats the lock check and builds
            // both tasks again.
            Runnable delayTask = () -> networkAvailable();// retry
            Initializer.getInstance().invokeAfterForegroundSync(task, delayTask);
        }
        finally {
            // The lock covers only the scheduling call and is released whether or not that call
            // throws.
            LoginActivity.dbDownloadLock.unlock();
        }
    }

    @Override
    public void networkUnavailable() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Passing null updates only the application context's resources, reapplying the saved
        // language before super handles the new configuration.
        updateLocale(null);
        super.onConfigurationChanged(newConfig);
    }

    private static void logPolicyViolation(Violation v) {
        Log.d("Policy", v.getLocalizedMessage());
    }

    @Override
    public void onCreate() {

        // Assigned before anything else, so code reached from the calls below can already use
        // getAppContext and getInstance.
        appContext = this;


        Logger.init();


        super.onCreate();

        FirebaseApp.initializeApp(this);
        // Answers analytics follows UseAnswers. Crashlytics and Performance collection both follow
        // UseCrashlytics.
        Analytics.initialize(this, BuildConfig.UseAnswers);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(BuildConfig.UseCrashlytics);
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(BuildConfig.UseCrashlytics);

        mainHandler = new Handler(Looper.getMainLooper());

        lifecycleHandler = new AppLifecycleHandler();
        // Registered for both activity and component callbacks. The component side delivers
        // onTrimMemory, which marks the app as backgrounded.
        registerActivityLifecycleCallbacks(lifecycleHandler);
        registerComponentCallbacks(lifecycleHandler);

        registerSyncReceiver();

        registerNetworkStateListener();

        // The calling channel gets high importance and reminders get default importance. Below API
        // 26 neither channel is created.
        createNotificationChannel("calling", CALLING_CHANNEL_ID, true);
        createNotificationChannel("reminders", REMINDERS_CHANNEL_ID, false);
        FABHelper.disableVisibilityChanges(false);


    }

    /**
     * Copies the current configuration, sets the locale and writes it back through
     * Resources.updateConfiguration, changing that context's resources in place.
     */
    private static void updateContextLocale(Context applicationContext, Locale locale)
    {
        Resources resources = applicationContext.getResources();
        Configuration conf = new Configuration(resources.getConfiguration());
        conf.setLocale(locale);
        resources.updateConfiguration(conf, resources.getDisplayMetrics());
    }
    /**
     * Reads the saved language from the global preferences and builds a Locale from its id; for
     * example, an id of "de" gives new Locale("de"). It sets that Locale as the JVM default and
     * applies it to the given context, if one is passed. It then always applies it to appContext,
     * which onCreate must already have set.
     */
    public static Language updateLocale(Context context)
    {
        Language language = SharedPrefsUtils.getLanguage(Utility.getGlobalPref());

        final Locale locale = new Locale(language.getId());

        Locale.setDefault(locale);

        if (context != null) {
            updateContextLocale(context, locale);
        }

        updateContextLocale(appContext, locale);

        return language;
    }

    /**
     * Returns null before onCreate has stored the context.
     */
    public static App getInstance(){
        return (App) appContext;
    }

    /**
     * Local receiver registered by registerSyncReceiver. It acts only on the handledErrorRetrieved
     * action.
     */
    private final BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean syncManagerMissing = Initializer.getInstance().getGlobalModel().getSyncManager() == null;
            String action = intent.getAction();
            // A switch on a String throws NullPointerException if the intent has no action.
            switch(action) {
                case "handledErrorRetrieved":

                    // Skips showing the error when no sync manager exists.
                    if (syncManagerMissing) {
                        return;
                    }
                    Log.d("HANDLED", "HANDLED_ERROR_RETRIEVED_NOTIFICATION");

                    // show sync error
                    Bundle bundle = intent.getExtras();
                    // The extras must hold a SyncExceptionHelper.Data under handledErrorData; any
                    // other type fails the cast.
                    SyncExceptionHelper.Data errorData = (SyncExceptionHelper.Data) bundle.getSerializable("handledErrorData");

                    CommonTaskLoader.guiWait(new Runnable() {
                        @Override
                        public void run() {
                            Intent activityIntent = new Intent(App.this.getApplicationContext(), LoginActivity.class);
                            // NEW_TASK is needed to start an activity from the application
                            // context. CLEAR_TASK discards the existing task, so LoginActivity
                            // becomes its root and gets the error under SHOW_SYNC_ERROR.
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activityIntent.putExtra("SHOW_SYNC_ERROR", errorData);
                            App.this.startActivity(activityIntent);
                        }
                    });

                    break;
            }
        }
    };

    /**
     * Adds each listed action to one filter and registers mSyncReceiver with
     * LocalBroadcastManager. Only broadcasts sent through that in-process manager reach it.
     */
    private void registerSyncReceiver() {
        IntentFilter intentFilter = new IntentFilter();

        String[] notificationActions = {
                "handledErrorRetrieved"
        };

        for(String action:notificationActions) {
            intentFilter.addAction(action);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(mSyncReceiver, intentFilter);
    }

    /**
     * Looks up the localised name and description by joining a prefix with name; for example,
     * calling gives lng_channel_name_calling and lng_channel_descr_calling.
     */
    private void createNotificationChannel(String name, String channelId, boolean isImportant) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence nameStr = GetLang.strByName("lng_channel_name_", name);
            String description = GetLang.strByName("lng_channel_descr_", name);
            int importance = isImportant ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = AndroidApiHelper.newNotificationChannel(channelId, nameStr, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) AndroidApiHelper.getSystemService(this, NotificationManager.class);
            // Skips creation when the service lookup returns null.
            if(notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static Context getAppContext(){
        return appContext;
    }
}
