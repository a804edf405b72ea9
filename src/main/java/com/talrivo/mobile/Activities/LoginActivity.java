/*
 * Hosts the login flow as a sequence of fragments in one container and decides which screen to
 * show after launch, sign-out, app lock or upgrade. On creation, init either follows an explicit
 * intent flag through resolveIntent or runs the welcome or checkLogin path. checkLogin leads to
 * checkSpaces, which validates the last opened space and then opens the local database in a
 * background task or shows the sync screen. A successful connection calls ready, which opens
 * MainActivity or just finishes. The fields previousSpaceName, postponedFinish and fromApplication
 * carry decisions between these steps and, partly, across recreation. The service container and
 * database state come from the Initializer singleton.
 */
package com.talrivo.mobile.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.callbacks.Callback_callback;
import com.talrivo.libpipeliner.callbacks.Callback_progressCallback;
import com.talrivo.libpipeliner.services.setup.DatabaseInitializer;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;
import com.talrivo.libpipeliner.sync.runner.SyncResult;
import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.mobile.Adapters.Login.TokenSpaceItem;
import com.talrivo.mobile.App;
import com.talrivo.mobile.AppLifecycleHandler;
import com.talrivo.mobile.AppLifecycleInterface;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.Notifications.IntentHandler;
import com.talrivo.mobile.DataModels.Login.IDPAuthenticationWrapper;
import com.talrivo.mobile.DataModels.Login.IdpWrapper;
import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment;
import com.talrivo.mobile.Fragments.Login.AbstractLoginFragment;
import com.talrivo.mobile.Fragments.Login.AppLockFragment;
import com.talrivo.mobile.Fragments.Login.EnvironmentLoginFragment;
import com.talrivo.mobile.Fragments.Login.PasswordResetSuccessFragment;
import com.talrivo.mobile.Fragments.Login.SeamlessUpgradeFragment;
import com.talrivo.mobile.Fragments.Login.SelectSpaceFragment;
import com.talrivo.mobile.Fragments.Login.SyncErrorFragment;
import com.talrivo.mobile.Fragments.Login.SyncFragment;
import com.talrivo.mobile.Fragments.Login.WelcomeCarouselFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ProgressDialog;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.CommonTaskLoader;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.PreferencesUtils;
import com.talrivo.mobile.Utils.SyncExceptionHelper;
import com.talrivo.mobile.Utils.Utility;
import com.talrivo.mobile.Widgets.UpcomingActivitiesWidgetProvider;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class LoginActivity extends BaseLayoutActivity implements LoginDelegate, AppLifecycleInterface
{
	/**
	 * Intent extra keys read by resolveIntent. The sync-error extra carries a
	 * SyncExceptionHelper.Data; the others are booleans that default to false.
	 */
	public static final String INTENT_PARAM_SHOW_SYNC_ERROR  = "SHOW_SYNC_ERROR";
	/**
	 * Unlike the other flags, DO_UNLOCK picks no screen in resolveIntent; it only makes
	 * fromApplication true.
	 */
	private static final String INTENT_PARAM_SHOW_APPLOCK     = "DO_UNLOCK";
	public static final String INTENT_PARAM_SHOW_APPLOCK_SETUP= "DO_UNLOCK_SETUP";
	public static final String INTENT_PARAM_SHOW_SELECT_SPACE = "SHOW_SELECT_SPACE";
	private static final String INTENT_PARAM_SHOW_SEAMLESS_UPGRADE = "SHOW_SEAMLESS_UPGRADE";

	public static final String INTENT_PARAM_ACTIVITY_ANIMATION = "INTENT_PARAM_ACTIVITY_ANIMATION";

	/**
	 * Key in the default shared preferences. A missing value reads as true, so the welcome
	 * carousel appears until welcomeScreenWasShown(true) stores false.
	 */
	private static final String SHOW_WELCOME_SCREEN = "SHOW_WELCOME_SCREEN";
	/**
	 * Bundle keys used by onSaveInstanceState and read back in init.
	 */
	private static final String PARAM_PREVIOUS_SPACE       = "PREVIOUS_SPACE";
	private static final String PARAM_POSTPONED_FINISH     = "POSTPONED_READY";
	private static final String PARAM_AUTHENTICATION_INFO  = "PARAM_AUTHENTICATION_INFO";

	/**
	 * Set when the intent carries sync error data, and reported through isInErrorState.
	 */
	private boolean showSyncError;
	/**
	 * Set by ready when an app lock fragment opened from login is on top; unlockProcess then
	 * resumes with checkSpaces instead of reactivating the fragment below.
	 */
	private boolean postponedFinish;
	/**
	 * True when the launch asked for app lock, app lock setup or space selection; ready then only
	 * finishes instead of opening MainActivity.
	 */
	private boolean fromApplication;
	private String previousSpaceName;
	/**
	 * When false, startActivity and finish suppress the transition animations.
	 */
	private boolean activityAnimation;
	/**
	 * Only saved and restored by this class.
	 */
	private IDPAuthenticationWrapper authenticationInfo;

	/**
	 * Static, so every instance shares it; syncSpace holds it around downloadDatabase so two
	 * downloads never run at once.
	 */
	public static final ReentrantLock dbDownloadLock = new ReentrantLock();
	/**
	 * Non-null only while a connection task runs, which lets connectToDatabase ignore repeated
	 * calls; it is reset in onTaskPostExecute on both success and error.
	 */
	private volatile CommonTaskLoader<Void, Integer, Exception> connectingLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A launch that only brought an existing task forward closes this instance at once,
		// skipping init and toolbar setup.
		if(((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0))
		{
			finish();
			return;
		}
		init(savedInstanceState);
		setupToolbar();
	}

	private void init(Bundle savedInstanceState)
	{
		// Fields are reset first so that only values present in the saved state survive
		// recreation.
		showSyncError = false;
		postponedFinish = false;
		fromApplication = false;
		previousSpaceName = null;

		if(savedInstanceState != null)
		{
			previousSpaceName = savedInstanceState.getString(PARAM_PREVIOUS_SPACE);
			postponedFinish = savedInstanceState.getBoolean(PARAM_POSTPONED_FINISH, false);
			Serializable ser = savedInstanceState.getSerializable(PARAM_AUTHENTICATION_INFO);
			if(ser != null)
			{
				authenticationInfo = (IDPAuthenticationWrapper)ser;
			}
		}

		// Fragments restored by the framework are removed before a new screen is chosen, so they
		// never stack under it.
		clearAllFragments();
		try
		{
			// Stays Ok when an intent flag or the welcome screen chose the screen; only checkLogin
			// can return Progress or Failure.
			LoginDelegate.eCheckStates state = LoginDelegate.eCheckStates.Ok;

			if(!resolveIntent())
			{
				if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(SHOW_WELCOME_SCREEN, true))
				{
					showWelcomeScreen(false);
				}
				else
				{
					state = checkLogin(true);
				}
			}

			// A Progress result (database connection in flight) or a Failure result skips setting
			// the login layout.
			if(state == LoginDelegate.eCheckStates.Ok && !isFinishing())
			{
				setContentView(R.layout.activity_login);
			}
		}
		catch(Exception e)
		{
			Logger.log(this, e);
		}
	}

	@Override
	public void resetLastOpenedSpaceAndFinish()
	{
		try
		{
			ServiceContainer serviceContainer = getServiceContainer();
			TokenManagerInterface tokenManager = serviceContainer.getTokenManager();

			if(fromApplication && previousSpaceName != null && tokenManager.getLastOpenedSpace() == null)
			{
				tokenManager.setLastOpenedSpace(tokenManager.getSpaceByName(previousSpaceName));
				Logger.setSpaceToCrashlytics(tokenManager.getLastOpenedSpace());

				DatabaseInitializer databaseInitializer = serviceContainer.getDatabaseInitializer();
				connectToDatabase(databaseInitializer, new Runnable()
				{
					@Override
					public void run()
					{
						finish();
					}
				});
			}
			else
			{
				finish();
			}
		}
		catch (SqliteSyncException e)
		{
			Logger.log(this, e);
		}
	}

	/**
	 * Pops the whole back stack, then removes any remaining fragments in one transaction that runs
	 * immediately, even after state was saved.
	 */
	private void clearAllFragments()
	{
		while (getSupportFragmentManager().popBackStackImmediate());
		List<Fragment> oldFragments = getSupportFragmentManager().getFragments();
		if(oldFragments != null && !oldFragments.isEmpty())
		{
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			for (Fragment oldFragment: oldFragments)
			{
				if(oldFragment != null)
				{
					transaction.remove(oldFragment);
				}
			}
			transaction.commitNowAllowingStateLoss();
			getSupportFragmentManager().executePendingTransactions();
		}
	}

	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
	private boolean resolveIntent() throws Exception
	{
		Intent intent = getIntent();
		if(intent != null)
		{
			SyncExceptionHelper.Data parcelable= (SyncExceptionHelper.Data)getIntent().getSerializableExtra(INTENT_PARAM_SHOW_SYNC_ERROR);
			boolean showApplock               =        getIntent().getBooleanExtra(INTENT_PARAM_SHOW_APPLOCK,       false);
			boolean showApplockSetup          =        getIntent().getBooleanExtra(INTENT_PARAM_SHOW_APPLOCK_SETUP, false);
			boolean showSelectSpace           =        getIntent().getBooleanExtra(INTENT_PARAM_SHOW_SELECT_SPACE,  false);
			boolean showSeamlessUpgrade       =        getIntent().getBooleanExtra(INTENT_PARAM_SHOW_SEAMLESS_UPGRADE, false);
			activityAnimation                 =        getIntent().getBooleanExtra(INTENT_PARAM_ACTIVITY_ANIMATION, false);

			Log.d("INTENT", "****** unlock: " + (showApplock) + " selectSpace: " + (showSelectSpace));

			// These two fields are set before any branch returns, so later steps see them
			// whichever screen is chosen.
			showSyncError     = (parcelable != null);
			fromApplication = (showApplock || showApplockSetup || showSelectSpace);
			// The widget refresh runs for every launch that has an intent, whichever screen
			// follows.
			UpcomingActivitiesWidgetProvider.refreshWidget(this);

			if(showSeamlessUpgrade)
			{
				// The return value is ignored, so the flag counts as handled even when no upgrade
				// is needed and nothing is shown.
				showSeamlessUpgradeScreen(false,
						getServiceContainer().getTokenManager().getLastOpenedSpace());
				return true;
			}

			if(showApplockSetup)
			{
				showFragment(false, AppLockFragment.Companion.instance(false, true));
				return true;
			}

			if(showSelectSpace)
			{
				showSpacesScreen(false);
				return true;
			}

			if(showSyncError)
			{
				showSyncErrorScreen(parcelable);
				return true;
			}
		}
		return false;
	}

	/**
	 * Logs out through the service container, disposes the Initializer, then clears support data
	 * and the crash-reporting user and space. The stored login email is cleared only when
	 * databases are removed too.
	 */
	private static void internalSignOut(boolean needToRemoveEmailAndDBs) throws SqliteSyncException
	{
		Logger.clsLog("logout, deleteDb: " + needToRemoveEmailAndDBs);
		Utility.setIsLocalDev(false);
		LoginActivity.getServiceContainer().logout(needToRemoveEmailAndDBs);
		Initializer.getInstance().dispose();
		Utility.clearSupportData();
		Utility.saveSupportResult(false);
		Logger.setUserToCrashlytics(null);
		Logger.setSpaceToCrashlytics(null);
		if(needToRemoveEmailAndDBs)
		{
			PreferencesUtils.setEmailForLogin(null);
		}
	}

	private static ServiceContainer getServiceContainer()
	{
		return Initializer.getInstance().getGlobalModel().getServiceContainer();
	}

	/**
	 * Starts a new LoginActivity with the seamless upgrade flag; resolveIntent then offers the
	 * upgrade for the last opened space. Launch errors are logged rather than thrown.
	 */
	public static void seamlessUpgrade(final Context context)
	{
		try
		{
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra(INTENT_PARAM_SHOW_SEAMLESS_UPGRADE, true);
			context.startActivity(intent);
		}
		catch (Exception e)
		{
			Logger.log(context, e);
		}
	}

	@Override
	public void showSyncScreen(String name)
	{
		Log.d("*", "LoginActivity > activity sendRefreshBroadcastIntent");
		showFragment(false, SyncFragment.instance(name));
	}

	private void showSyncErrorScreen(SyncExceptionHelper.Data data)
	{
		showFragment(false, SyncErrorFragment.instance(data));
	}

	@Override
	public void showSpacesScreen(boolean backStack)
	{
		setPreviousSpace();
		// setPreviousSpace runs first so the selection screen receives the remembered space name.
		showFragment(backStack, SelectSpaceFragment.instance(previousSpaceName));
	}

	/**
	 * Fills previousSpaceName only when it is null, so a name from saved state wins. If the lookup
	 * throws or no space is open, it stays null.
	 */
	private void setPreviousSpace()
	{
		if(previousSpaceName == null)
		{
			TokenSpaceDbInfo lastOpenedSpace = null;

			try
			{
				lastOpenedSpace = getServiceContainer().getTokenManager().getLastOpenedSpace();
			}
			catch (SqliteSyncException e)
			{
				Logger.log(null, e);
			}

			previousSpaceName = (lastOpenedSpace != null) ? lastOpenedSpace.getName() : null;
		}
	}

	@Override
	public boolean showSeamlessUpgradeScreen(boolean backStack, TokenSpaceDbInfo space)
	{
		if(space != null && Initializer.getInstance().getGlobalModel().isSeamlessUpgradeNeeded(space))
		{
			Bundle bundle = new Bundle();
			Fragment fragment = new SeamlessUpgradeFragment();

			bundle.putString("SPACE_GUID", space.getName());
			bundle.putBoolean("RUN_FROM_SELECT_SPACES", backStack);
			fragment.setArguments(bundle);

			Initializer.getInstance().dispose();
			showFragment(false, fragment);
			return false;
		}
		return true;
	}

	@Override
	public void showWelcomeScreen(boolean backStack)
	{
		Bundle bundle = new Bundle();
		// SWITCH_TO_END mirrors backStack, so returning to the carousel by going back passes true.
		bundle.putBoolean("SWITCH_TO_END", backStack);
		Fragment fragment = new WelcomeCarouselFragment();
		fragment.setArguments(bundle);
		showFragment(backStack, fragment);
	}

	/**
	 * The outer Runnable runs at once on the calling thread; the sign-out and relaunch go through
	 * CommonTaskLoader.guiWait. NEW_TASK with CLEAR_TASK makes the new login screen the only
	 * activity in the task before the caller finishes.
	 */
	public static void signOutApp(final Activity activity, final boolean deleteDatabases)
	{
		(new Runnable()
		{
			@Override
			public void run()
			{
				CommonTaskLoader.guiWait(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							internalSignOut(deleteDatabases);

							Intent intent = new Intent(activity, LoginActivity.class);
							// remove all previous activities
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
									Intent.FLAG_ACTIVITY_CLEAR_TASK);
							activity.startActivity(intent);
							activity.finish();
						}
						catch(Exception e)
						{
							Logger.log(activity, e);
						}
					}
				});
			}
		}).run();
	}

	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
		// activityAnimation is only read from the intent, so without that extra the transition is
		// always suppressed.
		if(!activityAnimation)
		{
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void finish()
	{
		super.finish();
		if(!activityAnimation)
		{
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * If the lock fragment already exists, every other fragment is hidden beneath it. Otherwise,
	 * when a token exists, the current fragment is hidden and the lock is added with a back stack
	 * entry, which unlockProcess pops to remove it.
	 */
	private void showApplockScreenAbove()
	{
		// Exists
		if(getSupportFragmentManager().findFragmentByTag(AppLockFragment.class.getSimpleName()) != null)
		{
			List<Fragment> oldFragments = getSupportFragmentManager().getFragments();
			if(oldFragments != null && !oldFragments.isEmpty())
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				for (Fragment oldFragment: oldFragments)
				{
					if(oldFragment != null && !oldFragment.getTag().equals(AppLockFragment.class.getSimpleName()))
					{
						transaction.hide(oldFragment);
					}
				}
				transaction.commitNowAllowingStateLoss();
			}
			return;
		}

		// Not exists
		if(!Initializer.getInstance().getGlobalModel().getTokenManager().hasToken())
		{
			return;
		}
		Utility.hideKeyboard(getWindow().getDecorView());
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		AppLockFragment fragment = AppLockFragment.Companion.instance(true, false);

		Fragment curFragment = getFirstActiveFragment();
		if(curFragment != null)
		{
			transaction.hide(curFragment);
		}

		transaction
			.add(R.id.loginContainer, fragment, AppLockFragment.class.getSimpleName())
			.addToBackStack(AppLockFragment.class.getSimpleName())
			.commitAllowingStateLoss()
		;
	}

	@Override
	public Fragment getFirstActiveFragment()
	{
		Fragment activeFragment = null;
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment candidate: fragments)
		{
			if(candidate != null)
			{
				activeFragment = candidate;
			}
		}
		return activeFragment;
	}

	/**
	 * Skips the call when this exact instance is already last. Otherwise it clears the back stack
	 * without animations and replaces the container content. The fragment is tagged with its class
	 * simple name, which showApplockScreenAbove and ready look up.
	 */
	private void showFragment(boolean backStack, Fragment fragment)
	{
		// Fragment equality is identity, so a newly created fragment never matches and is always
		// shown.
		if(fragment.equals(getFirstActiveFragment()))
		{
			return;
		}
		Utility.hideKeyboard(getWindow().getDecorView());

		FragmentManager manager = getSupportFragmentManager();
		List<Fragment> oldFragments = manager.getFragments();
		boolean hadFragments = (oldFragments != null) ? !oldFragments.isEmpty() : false;

		if(manager.getBackStackEntryCount() != 0)
		{
			try
			{
				AbstractLoginFragment.Companion.setDisableAnimations(true);
				// A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the finally block
				// turns animations back on even if the pop throws.
				manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
			catch (Exception e) {}
			finally
			{
				AbstractLoginFragment.Companion.setDisableAnimations(false);
			}
		}

		FragmentTransaction transaction = manager.beginTransaction();
		// The first fragment appears without animation. backStack true slides in from the left, as
		// when going back; false slides in from the right.
		if(hadFragments)
		{
			if(backStack)
			{
				transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
			}
			else
			{
				transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
		transaction
			.replace(R.id.loginContainer, fragment, fragment.getClass().getSimpleName())
			.commitNowAllowingStateLoss()
		;
	}

	@Override
	public LoginDelegate.eCheckStates unlockApplicationWithoutPwd(boolean activeFirst)
	{
		try
		{
			return unlockProcess(activeFirst);
		}
		catch (Exception e)
		{
			Logger.log(this, e);
			return LoginDelegate.eCheckStates.Failure;
		}
	}

	/**
	 * Clears the stored app-lock active flag, then pops the top back stack entry, which is the
	 * lock fragment added by showApplockScreenAbove. With activeFirst false, or with a postponed
	 * ready, the flow continues in checkSpaces; otherwise the fragment below is reactivated.
	 */
	private LoginDelegate.eCheckStates unlockProcess(boolean activeFirst)
	{
		SharedPreferences pref = getSharedPreferences(AppLockFragment.Companion.getAPPLOCK_PREFERENCES(), Context.MODE_PRIVATE);
		pref.edit().remove(AppLockFragment.Companion.getAPPLOCK_PREFERENCES_ACTIVE()).commit();

		getSupportFragmentManager().popBackStackImmediate();

		if(activeFirst)
		{
			if(postponedFinish)
			{
				return checkSpaces();
			}
			else
			{
				// The cast assumes every fragment in this container is a BaseFragment.
				BaseFragment curFragment = (BaseFragment)getFirstActiveFragment();
				if (curFragment != null)
				{
					curFragment.setActive();
				}
			}
		}
		else
		{
			return checkSpaces();
		}
		return LoginDelegate.eCheckStates.Ok;
	}

	/**
	 * Requests the lock only after the app was in the background and the account has high
	 * security. A login activity gets the lock shown above its current screen; any other activity
	 * starts LoginActivity with DO_UNLOCK. Returns whether a lock was requested.
	 */
	public static boolean resolveApplockApplication(BaseActivity appActivity)
	{
		if(appActivity == null)
		{
			return false;
		}

		if(AppLifecycleHandler.wasInBackground && Initializer.getInstance().getGlobalModel().hasHighSecurity())
		{
			if (appActivity instanceof LoginActivity)
			{
				((LoginActivity) appActivity).showApplockScreenAbove();
			}
			else
			{
				Intent applockIntent = new Intent(appActivity, LoginActivity.class);
				applockIntent.putExtra(LoginActivity.INTENT_PARAM_SHOW_APPLOCK, true);
				appActivity.startActivity(applockIntent);
			}
			return true;
		}

		return false;
	}

// ********************************* PROCESSES *****************************************************

	@Override
	public SyncResult syncSpace(final String lastOpenedSpaceName, final Callback_progressCallback progressCallback) throws SqliteSyncException
	{
		Initializer.getInstance().dispose();
		TokenManagerInterface tokenManager = getServiceContainer().getTokenManager();
		tokenManager.setLastOpenedSpace(tokenManager.getSpaceByName(lastOpenedSpaceName));

		Logger.setUserToCrashlytics(tokenManager.getUserProfile());
		Logger.setSpaceToCrashlytics(tokenManager.getLastOpenedSpace());

		SyncResult syncResult = SyncResult.Complete;
		DatabaseInitializer databaseInitializer = getServiceContainer().getDatabaseInitializer();
		boolean local_database_exists = databaseInitializer.localDatabaseExists(true);
		if(!local_database_exists)
		{
			try
			{
				// The lock is taken inside try, so the finally block unlocks even when
				// downloadDatabase throws.
				dbDownloadLock.lock();
				syncResult = databaseInitializer.downloadDatabase(progressCallback);
			}
			finally
			{
				dbDownloadLock.unlock();
			}
		}

		return syncResult;
	}

	@Override
	public void connectToDatabase(final DatabaseInitializer databaseInitializer,final Runnable onReady)
	{
		if(databaseInitializer.getIsConnected())
		{
			GlobalModel model = Initializer.getInstance().getGlobalModel();
			if(model.getSyncManager() == null)
			{
				model.createSyncManager();
			}

			if(onReady != null)
			{
				//set Space in Analytics from here
				try
				{
					Analytics.getInstance().setProperties(model.getTokenManager().getLastOpenedSpace());
				}
				catch(SqliteSyncException ignored){}

				onReady.run();
				IntentHandler.sendRefreshBroadcastIntent();
			}

			return;
		}

		// While a connection runs, further calls return at once and their onReady is never run.
		if(connectingLoader != null)
		{
			return;
		}

		connectingLoader = new CommonTaskLoader<Void, Integer, Exception>()
		{
			private AlertDialog progressDialog;
	
			@Override
			protected void onTaskPreExecute()
			{
				progressDialog = ProgressDialog.createAsModal(LoginActivity.this,
						GetLang.strById(R.string.lng_migration_progress));

				// The dialog is shown only after 500 ms, so a fast connection shows no dialog at
				// all.
				getWindow().getDecorView().postDelayed(delayedAppearing, 500);
			}
	
			@Override
			protected Exception doTaskInBackground(Void... params)
			{
				Exception error = null;
	
				try
				{
					// The connection runs while holding the Initializer instance's monitor, so
					// other code synchronized on it waits.
					synchronized (Initializer.getInstance())
					{
						Logger.clsLog("connecting to db");
						databaseInitializer.connectToDatabase(true);
					}
				}
				catch (Exception e)
				{
					error = e;
				}
	
				return error;
			}

			private Runnable delayedAppearing = new Runnable()
			{
				@Override
				public void run()
				{
					if(progressDialog != null && !LoginActivity.this.isDestroyed() && !LoginActivity.this.isFinishing())
					{
						progressDialog.show();
					}
				}
			};
	
			@Override
			protected void onTaskPostExecute(final Exception error)
			{
				// After the activity is destroyed or finishing, the dialog is left alone, no error
				// dialog is shown and the error is logged without a context.
				boolean disposed = LoginActivity.this.isDestroyed() || LoginActivity.this.isFinishing();
				if(progressDialog != null && !disposed)
				{
					// Removing the delayed show keeps the dialog from appearing after a connection
					// that finished within 500 ms.
					getWindow().getDecorView().removeCallbacks(delayedAppearing);
					if(progressDialog.isShowing())
					{
						progressDialog.dismiss();
					}
				}
	
				if(error == null)
				{
					Log.d("LOGIN", "Connect to database");
					GlobalModel model = Initializer.getInstance().getGlobalModel();
					model.createSyncManager();
					// The loader is cleared before onReady runs, so code reached from onReady can
					// start a new connection.
					connectingLoader = null;
					if(onReady != null)
					{
						// set Space in Analytics from here
						try
						{
							Analytics.getInstance().setProperties(model.getTokenManager().getLastOpenedSpace());
						}
						catch(SqliteSyncException ignored){}

						onReady.run();
						IntentHandler.sendRefreshBroadcastIntent();
					}
				}
				else
				{
					if(!disposed)
					{
						new InfoDialog(LoginActivity.this).show(R.string.lng_migration_title, R.string.lng_migration_error);
					}
					Logger.log(disposed ? null : LoginActivity.this, error);

					connectingLoader = null;
				}
			}
		};
		connectingLoader.setLockingActivity(this);
		connectingLoader.execute();
	}

	@Override
	public void ready()
	{
		App.getAppContext().getSharedPreferences("SEAMLESS_PREFERENCES", Context.MODE_PRIVATE)
				.edit().remove("SEAMLESS_ACTIVE").commit();

		AppLockFragment fragment = (AppLockFragment)getSupportFragmentManager().findFragmentByTag(AppLockFragment.class.getSimpleName());
		if(fragment != null && fragment.getLockFromLogin())
		{
			postponedFinish = true;
			return;
		}

		DatabaseInitializer state = getServiceContainer().getDatabaseInitializer();
		if(!state.getIsConnected())
		{
			checkSpaces();
			return;
		}

		if(!fromApplication)
		{
			Intent intent = new Intent(LoginActivity.this, MainActivity.class);
			Bundle extras = getIntent().getExtras();
			if(extras != null)
			{
				// Data is forwarded under the key named by launchActivity.dataKey, and both extras
				// are removed so a later ready call does not forward it twice.
				String sKey = extras.getString("launchActivity.dataKey");
				Bundle bData = extras.getBundle("launchActivity.data");
				if (sKey != null && (bData != null))
				{
					intent.putExtra(sKey, bData);
					getIntent().removeExtra("launchActivity.dataKey");
					getIntent().removeExtra("launchActivity.data");
				}
			}
			// send tracking info
			Analytics.getInstance().setProperties(Initializer.getInstance().getGlobalModel().getTokenManager().getTrackingInfo());
			// NEW_TASK with CLEAR_TASK leaves MainActivity as the only activity in the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}

		reminderNotificationSetup();
		finishWithResult(Activity.RESULT_FIRST_USER, new Intent());
	}

// ********************************* INTERFACES ****************************************************

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString(PARAM_PREVIOUS_SPACE, previousSpaceName);
		outState.putBoolean(PARAM_POSTPONED_FINISH, postponedFinish);
		outState.putSerializable(PARAM_AUTHENTICATION_INFO, authenticationInfo);
	}

	@Override
	public eCheckStates checkLogin(boolean checkAppLock)
	{
		TokenManagerInterface tokenManager = getServiceContainer().getTokenManager();
		if(tokenManager.hasToken())
		{
			try
			{
				if(tokenManager.hasExpired())
				{
					showFragment(false, EnvironmentLoginFragment.Companion.instance(GetLang.strById(R.string.lng_entry_token_expired)));
					return eCheckStates.Ok;
				}
			}
			catch (SqliteSyncException e)
			{
				Logger.log(null, e);
			}

			try
			{
				if(checkAppLock)
				{
					if (tokenManager.hasHighSecurity())
					{
						showFragment(false, AppLockFragment.Companion.instance(false, false));
						return eCheckStates.Ok;
					}
					if (Utility.isAppLock())
					{
						showFragment(false, AppLockFragment.Companion.instance(false, false));
						return eCheckStates.Ok;
					}
				}

				return checkSpaces();
			}
			catch (Exception e)
			{
				Logger.log(this, e);
				return eCheckStates.Failure;
			}
		}
		else
		{
			showLoginScreen(false);
			return eCheckStates.Ok;
		}
	}

	@Override
	public void showLoginScreen(boolean backStack)
	{
		showFragment(backStack, new EnvironmentLoginFragment());
	}

	@Override
	public eCheckStates checkSpaces()
	{
		try
		{
			TokenManagerInterface tokenManager = Initializer.getInstance().getGlobalModel().getTokenManager();
			TokenSpaceDbInfo lastOpenedSpace = tokenManager.getLastOpenedSpace();
			boolean isLastSpaceInvalid = lastOpenedSpace == null || lastOpenedSpace.hasExpired() || lastOpenedSpace.isSuspended() || lastOpenedSpace.isDeleted();

			if(lastOpenedSpace != null)
			{
				// safeIdpId turns each identity provider into a number for didMatchIDPs.
				long lastOpenedSpaceIdpId = TokenSpaceItem.Companion.safeIdpId(lastOpenedSpace.getIdp());
				long currentIdpId = TokenSpaceItem.Companion.safeIdpId(tokenManager.getCurrentIdp());

				if(isLastSpaceInvalid || !IdpWrapper.didMatchIDPs(currentIdpId, lastOpenedSpaceIdpId))
				{
					tokenManager.unsetLastOpenedSpace();
					Logger.setSpaceToCrashlytics(null);
					showSpacesScreen(false);
					return eCheckStates.Ok;
				}
			}
			else if(isLastSpaceInvalid)
			{
				tokenManager.unsetLastOpenedSpace();
				Logger.setSpaceToCrashlytics(null);
				showSpacesScreen(false);
				return eCheckStates.Ok;
			}

			// Only used when running Login freshly, as the Task-Root.
			if(isTaskRoot() && !showSeamlessUpgradeScreen(false, lastOpenedSpace))
			{
				return eCheckStates.Ok;
			}

			DatabaseInitializer databaseInitializer = getServiceContainer().getDatabaseInitializer();
			if(databaseInitializer.localDatabaseExists(true))
			{
				connectToDatabase(databaseInitializer, new Runnable()
				{
					@Override
					public void run()
					{
						ready();
					}
				});
				return eCheckStates.Progress;
			}
			else
			{
				showSyncScreen(lastOpenedSpace.getName());
				return eCheckStates.Ok;
			}
		}
		catch (Exception e)
		{
			Logger.log(this, e);
			return eCheckStates.Failure;
		}
	}

	@Override
	public void welcomeScreenWasShown(boolean finish)
	{
		PreferenceManager.getDefaultSharedPreferences(this)
				.edit()
				.putBoolean(SHOW_WELCOME_SCREEN, !finish)
				.commit();
	}

	/**
	 * Registers the reminder callback only when reminders are enabled in the settings; any failure
	 * is logged and login continues.
	 */
	private void reminderNotificationSetup()
	{
		try
		{
			GlobalModel model = Initializer.getInstance().getGlobalModel();
			if(model.getUptimeSettingsRepo().getReminderSettings())
			{
				model.getServiceContainer().getReminderManager().registerReminderUpdateCallback(new LoginActivity.ReminderCallback());
			}
		}
		catch (Exception e)
		{
			Logger.log(null, e);
		}
	}

	@Override
	public void showPasswordSuccessResetScreen(boolean backStack)
	{
		showFragment(backStack, new PasswordResetSuccessFragment());
	}

// ************************************* REMINDER ****************************************************

	private static class ReminderCallback implements Callback_callback
	{
		@Override
		public void callback()
		{
			IntentHandler.sendRefreshBroadcastIntent();
			Log.d("*", "Reminder callback launched");
			UpcomingActivitiesWidgetProvider.refreshWidget(App.getAppContext());
		}
	}

// ********************* BaseLayoutActivity interfaces abstract method Implementations ************************

	@Override
	public boolean handleBackgroundState()
	{
		return false;
	}

	@Override
	public void setToolbarNavigationButton(ToolbarHelper toolbarHelper)
	{
		//prohibit calling super setToolbarNavigationButton() method
	}

	/**
	 * True only when the launch intent carried sync error data.
	 */
	@Override
	public boolean isInErrorState()
	{
		return showSyncError;
	}

	@Override
	public String getToolbarTitle()
	{
		return null;
	}

	@Override
	public int getContentLayoutId()
	{
		return 0;
	}

	@Override
	public int getTabViewPagerContainerId()
	{
		return 0;
	}
}
