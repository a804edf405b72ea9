/*
 * Abstract detail screen for one entity, with the entity's actions, favorite toggle, header arrows
 * and refresh broadcasts wired to the detail model. onCreate and the header arrows go through
 * showScreen, which clears the one-time setup flag. afterModelInitialized then does that setup
 * once: it fetches the favorite manager, registers as model listener, and builds the shake
 * creator, header, subclass bottom menu and broadcast receiver. It then runs any log dialog that
 * onActivityResult deferred. Toolbar items come from the model's action list, and onDestroy undoes
 * the listener and receiver registrations.
 */
package com.talrivo.mobile.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.favorite.FavoriteManager;
import com.talrivo.mobile.Core.ActivityRefreshReceiver;
import com.talrivo.mobile.Core.AppRepo.EntityRepository;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.Notifications.NotificationReceiver;
import com.talrivo.mobile.Core.ShakeActivityCreator;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ActivityDetailModel;
import com.talrivo.mobile.DataModels.interfaces.ModelChangeListener;
import com.talrivo.mobile.Elements.Details.Overview.Header.EntityDetailHeader;
import com.talrivo.mobile.Elements.Details.Overview.Header.EntityDetailHeaderBase;
import com.talrivo.mobile.Elements.Details.Overview.Header.EntityDetailHeaderJava;
import com.talrivo.mobile.Fragments.Activity.ActivitiesFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomAppBarLayout;
import com.talrivo.mobile.UI.ScreenParams.EditableFormParams;
import com.talrivo.mobile.UI.TabPager.BaseTabViewPager;
import com.talrivo.mobile.UI.TabPager.DetailTabViewPager;
import com.talrivo.mobile.UI.TabPager.SimpleLayoutTabViewPager;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.AnimatorHelper;
import com.talrivo.mobile.Utils.ExtensionsKt;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.LogEmailOrSms;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class EntityDetailActivityJava extends BaseLayoutActivity implements ModelChangeListener, ActivityRefreshReceiver.OnReceiveListener, View.OnClickListener, ShakeActivityCreator.OnActivityListener, EntityDetailHeaderJava.EntityDetailDirectionListener {

    /**
     * Assigned only in afterModelInitialized, so it is null until that setup has run.
     */
    private FavoriteManager favManager;
    private ShakeActivityCreator shakeActivityCreator;
    private EntityDetailHeader entityDetailHeader;
    /**
     * Cleared by showScreen and set at the end of afterModelInitialized, so setup runs once for
     * each entity shown.
     */
    private boolean isAfterModelInitialized;

    private ActivityRefreshReceiver activityRefreshReceiver;

    /**
     * Held weakly so a later activity result can dismiss the previous dialog without this activity
     * keeping it alive; starts empty, so get() returns null at first.
     */
    private WeakReference<LogEmailOrSms> logEmailOrSms = new WeakReference<>(null);
    /**
     * Holds the log-dialog creation that onActivityResult could not run because no detail model
     * existed yet; afterModelInitialized runs and clears it.
     */
    private Runnable pendingLogEmailOrSms = null;

    /**
     * Lets stickyLayoutVisibility animate only on a real show/hide change; showScreen resets it to
     * hidden.
     */
    private boolean isStickyContainerVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch (no saved state) asks showScreen to clear; a recreated activity passes
        // false.
        showScreen(savedInstanceState == null);
    }


    /**
     * The validator returns an array of owner problems, and an empty array means the entity
     * passes.
     */
    private boolean validateEntity() {
        return Initializer.getInstance().getGlobalModel().getServiceContainer().getValidator().validateEntityOwner((AbstractEntity) getModel().getEntityData()).length == 0;
    }

    @Override
    public void onClick(View view) {
        // The new state is the inverse of the current one, so each click toggles; analytics are
        // logged only when turning the favorite on.
        final boolean isFavorite = !favManager.isFavorite((FeedLinkedEntity) getModel().getEntityData());
        if (isFavorite) {
            Analytics.getInstance().log(AnalyticsProperties.EVENT_FAVORITE.INSTANCE, null, null);
        }
        favManager.setFavorite((FeedLinkedEntity) getModel().getEntityData(), isFavorite);
        // Rebuilds the options menu so the toggle button from setMenuItems shows the new state.
        invalidateOptionsMenu();
    }

    public void afterModelInitialized() {
        if (!isAfterModelInitialized) {
            this.favManager = Initializer.getInstance().getGlobalModel().getFavoriteManager();

            getModel().recordCurrentEntity();
            // Registers for model changes; onDestroy removes this listener.
            getModel().addModelChangeListeners(this);

            // The shake creator and header are built before the bottom menu and refresh receiver.
            setupActivityCreator();
            setupEntityDetailHeader();
            setupBottomMenu();
            registerActivityDetailRefreshReceiver();

            isAfterModelInitialized = true;

            // Runs after the setup above because the deferred dialog reads the model's entity
            // data.
            if (pendingLogEmailOrSms != null) {
                pendingLogEmailOrSms.run();
                pendingLogEmailOrSms = null;
            }
        }
    }

    @Override
    public void finish() {
        try {
            // Snapshots and clears the content before finishing; an IllegalStateException is
            // swallowed so super.finish() still runs.
            ExtensionsKt.makeSnapshotAndCleanContent(this);
        } catch (IllegalStateException ignored) {
        }
        super.finish();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    private void setupEntityDetailHeader() {
        // The header is optional in the layout, and every later use checks it for null.
        this.entityDetailHeader = findViewById(R.id.entityDetailHeader);
        if (this.entityDetailHeader != null) {
            this.entityDetailHeader.bind(getModel());
            // Arrows are shown according to the neighbour directions in screenParams, and their
            // clicks come back to onClick(direction).
            this.entityDetailHeader.setArrowsVisibility(screenParams.getEntitiesDirections());
            this.entityDetailHeader.setArrowsClickListener(this);

            // INVISIBLE rather than GONE keeps the header's space in the layout when it has
            // nothing to show.
            this.entityDetailHeader.setVisibility(this.entityDetailHeader.isHeaderVisible() ? View.VISIBLE : View.INVISIBLE);

            if (this.entityDetailHeader.getVisibility() == View.VISIBLE) {
                // Background and status bar are recolored only for a visible header.
                changeActivityBgColorByEntityState();
            }
        }
    }

    public void showCreateActivityDialog() {
        shakeActivityCreator.showDialog(null, null);
    }

    private void setupActivityCreator() {
        // Stops and drops any earlier creator so repeated setup never leaves two listening.
        if (shakeActivityCreator != null) {
            shakeActivityCreator.stop();
            shakeActivityCreator = null;
        }
        DetailModelBase model = getModel();
        if (model != null) {
            if (model.getEntityData() != null) {
                DisplayableItem entity = model.getEntityData();
                // Built only when WindowHelper.isLaco accepts the entity class; a
                // non-FeedLinkedEntity gets a null feed entity.
                if (WindowHelper.isLaco(entity.getClass())) {
                    FeedLinkedEntity feedEntity = null;
                    if (entity instanceof  FeedLinkedEntity) {
                        feedEntity = (FeedLinkedEntity) entity;
                    }
                    shakeActivityCreator = new ShakeActivityCreator(ShakeActivityCreator.Screen.Detail, this, feedEntity, this);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start here and stop in onPause tie the shake creator to the foreground period.
        if (shakeActivityCreator != null)
            shakeActivityCreator.start();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Hides the soft keyboard 500 ms after resume, once the window has settled.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.hideKeyboard(getWindow().getDecorView());
            }
        }, 500);
    }





    @Override
    protected void onPause() {
        super.onPause();
        if (shakeActivityCreator != null)
            shakeActivityCreator.stop();
    }

    @Override
    protected void onDestroy() {
        // Listener removal and receiver unregistration happen before super.onDestroy tears the
        // activity down.
        final DetailModelBase model = getModel();
        if (model != null)
            model.removeModelChangeListeners(this);

        unregisterActivityDetailRefreshReceiver();

        super.onDestroy();
    }

    abstract protected void setupBottomMenu();

    /**
     * Returns the controller's first model only if it is a DetailModelBase or subclass, otherwise
     * null.
     */
    public DetailModelBase getModel() {
        DataModelBase model = getModelController().getFirstModel();

        if (model != null && DetailModelBase.class.isAssignableFrom(model.getClass())) {
            return (DetailModelBase) model;
        } else {
            return null;
        }
    }


    @Override
    public void refresh(int requestCode, int resultCode, Intent data) {
        // After an external refresh, rebuilds the options menu, recolors by entity state, and
        // rebuilds the bottom menu.
        supportInvalidateOptionsMenu();
        changeActivityBgColorByEntityState();
        setupBottomMenu();
    }

    private void changeActivityBgColorByEntityState() {
        if (entityDetailHeader != null) {
            int color = entityDetailHeader.getHeaderColor();
            // DEFAULT_BACKGROUND marks "no state color" and is swapped for the app background
            // resource.
            if (color == EntityDetailHeaderBase.DEFAULT_BACKGROUND) {
                color = R.color.appBackgroundColor;
            }

            // The header value is a color resource id; it is resolved to an ARGB int before being
            // set back on the header.
            color = ContextCompat.getColor(this, color);
            entityDetailHeader.setHeaderColor(color);
            Utility.setStatusBarColor(this, ContextCompat.getColor(this, entityDetailHeader.getStatusBarColor()));
        }
    }

    @Override
    public void callAndLog(String phone) {
        // Looks the entity up by the screen's id and class and calls only if it is found.
        AbstractEntity entity = (AbstractEntity) Initializer.getInstance().getEntityRepository().findById(this, screenParams.getEntityID(), screenParams.getEntityClass());
        if (entity != null)
            this.callAndLog(phone, entity);
    }


    private void registerActivityDetailRefreshReceiver() {
        // The null check keeps the receiver registered at most once until it is unregistered.
        if (activityRefreshReceiver == null) {
            activityRefreshReceiver = new ActivityRefreshReceiver();
            activityRefreshReceiver.setListener(this);
            // On Android 13 (TIRAMISU) and later the receiver is registered as not exported, so
            // only broadcasts from this app reach it; older versions use the two-argument
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(activityRefreshReceiver, new IntentFilter(NotificationReceiver.PENDING_ACTIVITY_REFRESH_INTENT), Context.RECEIVER_NOT_EXPORTED);
            }
            else {
                registerReceiver(activityRefreshReceiver, new IntentFilter(NotificationReceiver.PENDING_ACTIVITY_REFRESH_INTENT));
            }
        }
    }

    private void unregisterActivityDetailRefreshReceiver() {
        if (activityRefreshReceiver != null)
            this.unregisterReceiver(activityRefreshReceiver);
        // Nulling the field makes a second unregister a no-op and lets registration happen again.
        activityRefreshReceiver = null;
    }

    @Override
    public void onReceive(Intent data) {
        // Intents with no extras or no activity_id are ignored.
        if (data.getExtras() == null || data.getExtras().getString("activity_id") == null) {
            return;
        }
        // A model change fires only when this screen shows an ActivityDetailModel whose id matches
        // the broadcast activity_id.
        if ( (getModel() instanceof  ActivityDetailModel) && getModel().getEntityId().equals(data.getExtras().getString("activity_id"))) {
            getModel().fireModelChange(0, 1, null);
        }
    }

    @Override
    public void activityOpenedFromShake(Activity activity) {
        final Fragment fragment = getFirstActiveFragment();
        // Only an ActivitiesFragment as first active fragment is told the class and id of the
        // activity created by shaking.
        if (fragment instanceof ActivitiesFragment) {
            final ActivitiesFragment activitiesFragment = (ActivitiesFragment)fragment;
            activitiesFragment.setLastCreatedClass(activity);
            activitiesFragment.setOpenedId(activity.getId().uuid, activity.getClass());
        }
    }

    @Override
    protected BaseTabViewPager getTabViewPagerInstance() {
        // Note screens get a simple layout pager, email and message screens the base pager, and
        // all other screens the detail tab pager.
        final WindowManager.Screen screen = getScreen();
        if (screen == WindowManager.ScreenType.DETAIL_NOTE) {
            return new SimpleLayoutTabViewPager(this);
        } else if (screen == WindowManager.ScreenType.DETAIL_EMAIL || screen == WindowManager.ScreenType.DETAIL_MESSAGE) {
            return new BaseTabViewPager(this);
        }
        return new DetailTabViewPager(this);
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbarHelper) {
        super.setToolbarNavigationButton(toolbarHelper);
        // The invoker given to the default back-button listener broadcasts the HIDE_MAPVIEW
        // action.
        toolbarHelper.setNavigationButton(R.drawable.icon_back_white, getToolbarHelper().getDefaultActivityBackButtonListener(new MethodInvoker() {
            @Override
            public void invokeMethod() {
                Intent intent = new Intent("HideMapViewHelper.HIDE_MAPVIEW");
                sendBroadcast(intent);
            }

        }));
    }

    public void editEntity(EditableFormParams data) {
        // A non-editable entity makes this a no-op.
        if (!getModel().isEditable())
            return;

        // The edit form opens only when owner validation passes; otherwise a dialog explains that
        // the owner does not exist.
        if (validateEntity())
            WindowHelper.openEntityEditFromId(this, (Class<? extends AbstractEntity>) screenParams.getEntityClass(), screenParams.getEntityID(), data);
        else
            Utility.showDialogWithOkButton(this, R.string.lng_edit_non_existing_owner_title, R.string.lng_edit_non_existing_owner);
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {
        super.setMenuItems(toolbarHelper);
        if(getModel() == null)
            return;


        // Edit becomes a toolbar icon, and every other action becomes an overflow item through
        // addMenuButton.
        List<DetailModelBase.DomainActions> actions = getModel().getEntityActions();
        if (actions != null) {
            for (final DetailModelBase.DomainActions action : actions) {
                switch (action) {
                    case Edit:
                        getToolbarHelper().addIconButton(R.drawable.icon_edit_white, GetLang.strById(R.string.lng_detail_edit), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editEntity(null);
                            }
                        });
                        break;
                    case Move:
                        // Move is offered only when the space has more than one pipeline; with a
                        // single pipeline it is left out.
                        if (getGm().getSpace().getPipelineList().length > 1)
                            addMenuButton(action);
                        break;
                    default:
                        addMenuButton(action);
                }
            }
        }

        // The favorite toggle is added for classes that WindowHelper.isLaco accepts; each state
        // pairs an icon string with a color, and clicks reach onClick(View).
        if (WindowHelper.isLaco(screenParams.getEntityClass())) {
            final boolean isFavorite = favManager.isFavorite((FeedLinkedEntity) getModel().getEntityData());
            final Pair<Integer, Integer> on = new Pair<>(R.string.icon_favorite_on, R.color.colorYellow600);
            final Pair<Integer, Integer> off = new Pair<>(R.string.icon_favorite_off, R.color.colorWhite);
            toolbarHelper.addFontIconToggleButton(1, R.string.icon_favorite_off, isFavorite ? on : off, this);
        }
    }

    private void addMenuButton(final DetailModelBase.DomainActions action) {
        // Each item passes its action and this activity to the model's handleAction when clicked.
        getToolbarHelper().addMenuButton(action.getStringId(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getModel().handleAction(action, EntityDetailActivityJava.this);
            }
        });
    }

    @Override
    public Intent getIntent() {
        final Intent intent = super.getIntent();
        // Writes the current screenParams back under SCREEN_PARAMS, so readers of the intent see
        // the entity shown now, including after arrow navigation.
        if (screenParams != null)
            intent.putExtra("SCREEN_PARAMS", screenParams);
        return intent;
    }

    @Override
    protected void updateLayout(int orientation) {
        super.updateLayout(orientation);

        final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        final CustomAppBarLayout appBar = findViewById(R.id.appbar);

        if (entityDetailHeader != null) {
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)entityDetailHeader.getLayoutParams();
            // The header's top margin is reset to the nav bar height on each layout update,
            // including orientation changes.
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.nav_bar_height);
        }

        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.navigation_title_text);
            collapsingToolbarLayout.requestLayout();
        }

        // After a configuration change the app bar is set again to its current expanded or
        // collapsed state, without animation.
        if (appBar != null && getConfigChanged()) {
            appBar.setExpanded(appBar.getState() == CustomAppBarLayout.State.EXPANDED, false);
            appBar.requestLayout();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // isHandled maps the request code to a logging type, and null means the result is not a
        // call/message log and only goes to super.
        final EntityRepository.LoggedType type = EntityRepository.LoggedType.isHandled(requestCode);
        if (type != null) {
            final LogEmailOrSms oldDialog = logEmailOrSms.get();
            if (oldDialog != null) {
                // Any earlier log dialog is dismissed so only one is shown.
                oldDialog.dismiss();
            }

            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    final LogEmailOrSms newDialog = new LogEmailOrSms(Utility.scanForContextActivity(EntityDetailActivityJava.this), type, getModel().getEntityData());
                    newDialog.showDialog();
                    logEmailOrSms = new WeakReference<>(newDialog);
                }
            };
            // Without a detail model the dialog is deferred to afterModelInitialized; otherwise it
            // is shown at once.
            if (getModel() == null) {
                pendingLogEmailOrSms = run;
            } else {
                run.run();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public int getTabViewPagerContainerId() {
        return R.id.main_container;
    }

    public void stickyLayoutVisibility(boolean show, boolean animate) {
        final View layout = findViewById(R.id.stickyContainer);

        // Measuring with unspecified specs gives the container's natural height, which the height
        // animations use as their target.
        layout.measure(0, 0);

        // 300 ms when animated, 0 ms otherwise.
        final int duration = animate ? 300 : 0;
        final int height = layout.getMeasuredHeight();

        // Only a real change animates: showing grows from 0 to the measured height, and hiding
        // shrinks to 0 and then sets GONE. Calling show(true) while already visible falls to the
        // else branch and just sets VISIBLE.
        if (show && !isStickyContainerVisible) {
            layout.setVisibility(View.VISIBLE);
            AnimatorHelper.animateHeightDecelerate(layout, 0, height, duration, new MethodInvoker() {
                @Override
                public void invokeMethod() { }
            });
        } else if (!show && isStickyContainerVisible) {
            AnimatorHelper.animateHeightDecelerate(layout, height, 0, duration, new MethodInvoker() {
                @Override
                public void invokeMethod() { layout.setVisibility(View.GONE); }
            });
        } else {
            layout.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        isStickyContainerVisible = show;
    }

    public void addViewToStickyContainer(View view) {
        ((LinearLayout)findViewById(R.id.stickyContainer)).addView(view);
    }

    @Override
    public void showScreen(boolean needClear, String scrollEntityId) {
        // Both flags are reset before super.showScreen, so the next afterModelInitialized redoes
        // setup and the sticky container starts hidden.
        isAfterModelInitialized = false;
        isStickyContainerVisible = false;
        super.showScreen(needClear, scrollEntityId);
    }

    @Override
    public void onClick(EntityDetailHeaderJava.EntityDetailDirectionEnum direction) {
        // Moves screenParams to the neighbouring entity in that direction and updates the screen
        // type to match.
        screenParams.moveEntityId(direction);
        setScreen(screenParams.getScreen());
        // The rebuild is posted to the next frame and skipped if the activity is finishing or
        // destroyed by then.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed() && !isFinishing()) {
                    showScreen(true);
                }
            }
        });
    }

    @Override
    protected boolean setupFAButtonsEnabled() {
        return true;
    }
}
