package com.talrivo.mobile.Fragments.BaseFragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BackPressListener;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.BaseActivityJava;
import com.talrivo.mobile.Activities.BaseLayoutActivity;
import com.talrivo.mobile.Core.VoiceRecognition.VoiceRecognitionHelper;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.Preview.OpptyPreviewModel;
import com.talrivo.mobile.DataModels.interfaces.EntityModel;
import com.talrivo.mobile.DataModels.interfaces.HasPipelineID;
import com.talrivo.mobile.DataModels.interfaces.HasStageID;
import com.talrivo.mobile.DataModels.interfaces.ModelChangeListener;
import com.talrivo.mobile.DataModels.interfaces.ScreenModel;
import com.talrivo.mobile.Fragments.Feed.FeedPreviewFragment;
import com.talrivo.mobile.Fragments.Feed.FeedTabFragment;
import com.talrivo.mobile.Fragments.InAppNotifications.InAppFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.FABHelper;
import com.talrivo.mobile.UI.ParentInterceptorOverride;
import com.talrivo.mobile.UI.ScreenParams.LookupModelScreenParams;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.UI.TabPager.BaseTabViewPager;
import com.talrivo.mobile.UI.Toolbar.ToolbarBind;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.AsyncUtility;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.PostDelayedCommonTaskLoader;
import com.talrivo.mobile.Utils.Utility;

import java.lang.reflect.Method;

public abstract class BaseFragmentJava<D extends DataModelBase> extends Fragment implements ModelChangeListener, BackPressListener, BaseActivityJava.OnActivityResultListener, ToolbarBind {

    public static String TAG = "BaseFragment";
    protected ScreenParams params;
    private D dataModel;
    protected boolean waitForResult;
    protected int tabPosition;
    protected boolean isPrimaryFragment;
    protected boolean isLoaded = false;
    private static final String IS_HIDDEN = "isHidden";

    protected ViewGroup layout_2;

    /**
     * Saves the hidden state and the current screen parameters.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_HIDDEN, isHidden());
        // The activity's current screen parameters are saved under the key setPropertiesToModel
        // reads back.
        outState.putSerializable("SCREEN_PARAMS", getBaseLayoutActivity().getScreenParams());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A new instance starts with no re-layout pending.
        configChanged = false;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        registerActivityResultListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets the toolbar title and navigation button.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //  set title
        if (getLifecycleActivity() != null && getBaseLayoutActivity().getToolbarHelper() != null) {
            setToolbarTitle(getBaseLayoutActivity().getToolbarHelper());
            setToolbarNavigationButton(getBaseLayoutActivity().getToolbarHelper());
        }
    }

    /**
     * Initial fragment set up.
     **/
    protected void init() {
        //  setup data
        setupView(getView());
        if (isPrimaryFragment) {
            setActive();
        }
        // Uses the title from the fragment arguments, replacing the default title set in
        // onViewCreated.
        if (isSetToolbarTitleAfterModel()) setToolbarTitleAfterModel(getBaseLayoutActivity().getToolbarHelper());
        setupCustomToolBar();

        // The listener is registered only after init and removed again in onDestroyView.
        if (getDataModel() != null) {
            getDataModel().addModelChangeListeners(this);
        }
    }

    /**
     * The hosting activity must be a BaseActivity, or the cast throws.
     */
    private void registerActivityResultListener() {
        ((BaseActivity) getLifecycleActivity()).addActivityResultListeners(this);
    }

    /**
     * Finishes the activity with the result when the request code matches {@link #getRequestToJump()}.
     *
     * @param requestCode processed code
     * @param resultCode  result code for operation
     * @param data        result data
     * @return true if the request code was handled
     */
    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // The -1 check means fragments that keep the default request code never intercept a
        // result, even one with request code -1.
        if (getRequestToJump() != -1 && requestCode == getRequestToJump()) {
            // Stops the loading task before the activity is finished with the forwarded result.
            destroyAsyncFormConstructor();
            ((BaseActivity) getLifecycleActivity()).finishWithResult(resultCode, data);
            return true;
        }
        return false;
    }

    protected boolean isSetToolbarTitleAfterModel() {
        return false;
    }

    /**
     * Makes fragment focused
     */
    public void setActive() {
        // Hidden fragments never take over back-press handling.
        if (getBaseLayoutActivity() == null) return;
        if (getLifecycleActivity() instanceof BaseActivity) {
            if (!isHidden())
                getBaseLayoutActivity().setBackPressListener(this);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!enter) return super.onCreateAnimation(transit, enter, nextAnim);
        // Only enter transitions trigger loading. With no animation (nextAnim 0) or an id that
        // does not resolve, loading starts at once; otherwise it starts when the animation ends.
        if (nextAnim == 0 || getContext().getResources().getIdentifier(String.valueOf(nextAnim), "anim", getContext().getPackageName()) == 0) {
            reload(false);
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation anim = AnimationUtils.loadAnimation(getContext(), nextAnim);
        if (anim != null) {
            AnimationSet animSet = new AnimationSet(true);
            animSet.addAnimation(anim);
            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.d("ANIM", "Ends!");
                    reload(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            anim = animSet;
        }
        return anim;
    }

    /**
     * Gets the fragment title.
     * <pre>
     * <remarks>
     * Fragment title loaded from the fragment arguments
     * </remarks>
     * </pre>
     *
     * @return fragment title
     */
    public String getTitle() {
        return getArguments() != null ? getArguments().getString("FRAGMENT_TITLE") : null;
    }

    /**
     * Setups properties to data model instance.
     * <pre>
     * <remarks>
     * Screen parameters are read from the saved state or the activity intent and applied to the model
     * </remarks>
     * </pre>
     *
     * @param savedInstanceState
     */
    protected void setPropertiesToModel(Bundle savedInstanceState) {
        // Without a model, no screen parameters are read and params keeps its previous value.
        if (dataModel == null) return;
        if (savedInstanceState != null) {
            // Saved state wins over the intent, so the values stored in onSaveInstanceState are
            // used after recreation.
            params = (ScreenParams) savedInstanceState.getSerializable("SCREEN_PARAMS");
        } else {
            params = (ScreenParams) getLifecycleActivity().getIntent().getSerializableExtra("SCREEN_PARAMS");
        }
        if (params != null) {
            if (dataModel instanceof ScreenModel) {
                dataModel.setScreen(params.getScreen());
            }
            if (dataModel instanceof EntityModel) {
                ((EntityModelBase) dataModel).setCurEntity((Class<? extends AbstractEntity>) params.getEntityClass());
                ((EntityModelBase) dataModel).setEntityId(params.getEntityID());
                // An entity that cannot be resolved closes the activity, and the remaining
                // setters, including the OpptyPreviewModel one, are skipped.
                if (((EntityModelBase) dataModel).hasInvalidEntityData()) {
                    getLifecycleActivity().finish();
                    return;
                }
            }
            if ((params instanceof LookupScreenParams) && (dataModel instanceof LookupModelScreenParams)) {
                ((LookupModelScreenParams) dataModel).setExcludedIds(((LookupScreenParams) params).getExcludedIds());
                ((LookupModelScreenParams) dataModel).setRelationEntity((Class<? extends AbstractEntity>) ((LookupScreenParams) params).getRelationClass());
                ((LookupModelScreenParams) dataModel).setWithFlush(((LookupScreenParams) params).getWithFlush());
            }
            // The pipeline id is applied only when present, while the stage id is applied even
            // when null.
            if (dataModel instanceof HasPipelineID && params.getPipelineID() != null) {
                ((HasPipelineID) dataModel).setPipelineId(params.getPipelineID());
            }
            if (dataModel instanceof HasStageID) {
                ((HasStageID) dataModel).setStageId(params.getStageId());
            }
        }
        // Applied whether or not screen parameters exist, using the fragment's model id as the
        // pipeline id.
        if (dataModel instanceof OpptyPreviewModel) {
            ((OpptyPreviewModel) dataModel).setPipelineId(getModelId());
        }
    }

    /**
     * Sets up screen presenation
     * <pre>
     * <remarks>
     * If current fragment is primary, FloatingActionButtons are set up
     * </remarks>
     * </pre>
     *
     * @param view Parent view
     */
    protected void setupView(View view) {
        if (isPrimaryFragment) setupFAButtons();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initModel(savedInstanceState);
    }


    protected void doDefaultSleep() {
    }

    /**
     * Initializes model.
     * <pre>
     * <remarks>
     * Model is loaded, screen parameters are applied to it and loading starts if the view is not visible
     * </remarks>
     * </pre>
     */
    private void initModel(Bundle savedInstanceState) {
        setDataModel(loadModel());
        setPropertiesToModel(savedInstanceState);
        initModelOnActivity();
        // A view that is not visible gets no enter animation to start loading, so loading starts
        // here instead.
        if (getView() != null && getView().getVisibility() != View.VISIBLE) {
            reload(false);
        }
    }

    /**
     * Loads the model from the current activity if a model id is set
     *
     * @return loaded data model
     */
    private D loadModel() {
        if (getModelId() != null) {
            return getBaseLayoutActivity().getModel(getModelId(), getModelClass());
        }
        return null;
    }

    /**
     * Generates child class model info.
     *
     * @return Class<D> info
     */
    protected abstract Class<D> getModelClass();

    /**
     * Gets the Model ID.
     *
     * @return model id
     */
    public String getModelId() {
        if (getArguments() != null) {
            if (getArguments().containsKey("FRAGMENT_MODEL_ID")) {
                return getArguments().getString("FRAGMENT_MODEL_ID");
            }
        }
        return null;
    }

    public Integer getFragmentTabIndex() {
        if (getArguments() != null) {
            if (getArguments().containsKey("TAB_INDEX")) {
                return getArguments().getInt("TAB_INDEX");
            }
        }
        return null;
    }



    /**
     * Sets currently loaded data model
     *
     * @param data model
     */
    public void setDataModel(D data) {
        this.dataModel = data;
    }

    /**
     * Establishes detail model class.
     * <pre>
     * <remarks>
     * Uses the screen parameters of the current activity intent
     * </remarks>
     * </pre>
     *
     * @return current model class
     */
    protected final Class<D> getDetailModelClassByEntity() {
        // Expects the intent to carry SCREEN_PARAMS with an entity class.
        ScreenParams params = (ScreenParams) getLifecycleActivity().getIntent().getSerializableExtra("SCREEN_PARAMS");
        return (Class<D>) (Class) WindowHelper.getTabDetailModelByEntityClass(params.getEntityClass());
    }

    /**
     * Starts async data loading.
     * <pre>
     * <remarks>
     * If a loading task is already running, only the number of tries is increased.
     * </remarks>
     * </pre>
     *
     * @param cached reload mode
     */
    protected void reload(boolean cached) {
        hideSnackbar();
        // Only one loading task runs at a time. Calls made while one is running only raise
        // reloadTries, which is reset to 0 whenever a new task starts.
        if (asyncFormConstructor == null) {
            reloadTries = 0;
            asyncFormConstructor = new AsyncFormConstructor();
            if (enabledActivityLocking()) {
                asyncFormConstructor.setLockingActivity((BaseActivity) getLifecycleActivity());
            }
            asyncFormConstructor.execute();
            // Set as soon as the task is started, not when loading has finished.
            isLoaded = true;
        } else {
            reloadTries++;
            Log.e("ASYNC", "Async task called more times! tries:" + reloadTries);
        }
    }

    /**
     * @return true if the loading task should lock the {@link BaseActivity}
     */
    protected boolean enabledActivityLocking() {
        return true;
    }


    @Override
    public void onDestroyView() {
        Utility.hideKeyboard(getView());
        super.onDestroyView();
        if (dataModel != null) {
            dataModel.removeModelChangeListeners(this);
        }
    }

    @Override
    public void onDestroy() {
        // The task is cancelled before the model is dropped so its callbacks do not run against
        // this fragment after destruction.
        destroyAsyncFormConstructor();
        dataModel = null;
        unregisterActivityOnResult();
        super.onDestroy();
        System.gc();
    }

    /**
     * Cancels asynchronous operation
     */
    protected void destroyAsyncFormConstructor() {
        if (asyncFormConstructor != null) {
            asyncFormConstructor.cancel(true);
            asyncFormConstructor = null;
        }
    }

    protected void unregisterActivityOnResult() {
        ((BaseActivity) getLifecycleActivity()).removeActivityResultListeners(this);
    }


    /**
     * Gets current data model
     *
     * @return Current data model entity
     */
    public D getDataModel() {
        return dataModel;
    }

    /**
     * The activity this fragment is attached to (getActivity()), under the name its callers use.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Sets up fragment toolbar.
     */
    protected void setupCustomToolBar() {

    }

    /**
     * Walks up the ancestors until a NestedScrollView is found and scrolls it vertically to
     * offset, with x always 0. A plain ScrollView is not matched.
     */
    public void scrollToOffset(int offset, ViewGroup viewGroup, boolean focusable) {
        ViewParent parent = viewGroup.getParent();
        if (parent instanceof NestedScrollView) {
            if (focusable) {
                viewGroup.setFocusable(true);
                viewGroup.setFocusableInTouchMode(true);
                viewGroup.requestFocus();
            }
            NestedScrollView nested = (NestedScrollView) parent;
            Log.v("BaseFragment", "scrollToOffset " + offset);
            nested.scrollTo(0, offset);
        } else if (parent instanceof ViewGroup) {
            scrollToOffset(offset, (ViewGroup) parent, focusable);
        } else {
            Log.e("BaseFragment", "scrollToOffset can't find NestedScrollView");
        }
    }

    public void scrollToOffset(int offset, ViewGroup viewGroup) {
        scrollToOffset(offset, viewGroup, true);
    }

    public void scrollToBottom(ViewGroup viewGroup) {
        ViewParent parent = viewGroup.getParent();
        // Only a direct ScrollView or NestedScrollView parent is handled, unlike scrollToOffset,
        // which searches all ancestors.
        if (!(parent instanceof ScrollView || parent instanceof NestedScrollView)) return;
        viewGroup.setFocusable(true);
        viewGroup.setFocusableInTouchMode(true);
        viewGroup.requestFocus();
        try {
            // ScrollView and NestedScrollView both have fullScroll(int) but share no type
            // declaring it, so it is looked up by reflection. Failures are only logged.
            Method method = parent.getClass().getMethod("fullScroll", Integer.TYPE);
            method.invoke(parent, View.FOCUS_DOWN);
        } catch (Exception x) {
            Log.e("*", x.getMessage());
        }
    }

    /**
     * Secondary async task.
     */
    private volatile AsyncFormConstructor asyncFormConstructor;

    protected void afterAsyncFinish() {
    }

    /**
     * Number of reload calls made while a loading task was already running.
     */
    private volatile int reloadTries;

    private boolean configChanged;

    /**
     * Gets current reload tries
     *
     * @return count
     */
    public int getReloadTries() {
        return reloadTries;
    }

    /**
     * @return true - if activity is finishing or destroyed
     */
    protected boolean isActivityExited() {
        // Without an activity, the fragment is reported as not exited.
        return getLifecycleActivity() != null && (getLifecycleActivity().isFinishing() || getLifecycleActivity().isDestroyed());
    }

    /**
     * Subclasses check this before delayed work that touches the model or views.
     */
    protected boolean isPostDelaySafe() {
        return !isActivityExited() && getDataModel() != null && !isDetached() && !isRemoving();
    }

    /**
     * Does some stuff before async execute starts
     */
    public void beforeAsyncLoading() {
    }

    /**
     * Loads data in the background.
     *
     * @return true if the loading was cancelled
     * @throws Exception if operation failed
     */
    public boolean doAsyncLoading() throws Exception {
        return false;
    }

    /**
     * Called after async loading to prepare data.
     *
     * @param wasCanceled shows does operation has canceled
     * @return true if the preparation succeeded
     */
    public boolean doPostDelayedPrepareData(boolean wasCanceled) {
        return true;
    }

    /**
     * Called after data preparation.
     *
     * @param wasCanceled was changes canceled
     * @return true, if the step succeeded
     */
    public boolean doPostDelayedLoopData(boolean wasCanceled) {
        return true;
    }

    /**
     * Called when async loading was cancelled.
     */
    public void asyncLoadingCanceled() {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (restartRelayoutOnConfigChange()) {
            // While paused, a multi-window activity is recreated completely. Otherwise the
            // re-layout is deferred to onResume through configChanged.
            if (getBaseLayoutActivity().isPaused() && Utility.isInMultiWindowMode(getLifecycleActivity())) {
                getLifecycleActivity().recreate();
                return;
            }
            if (getBaseLayoutActivity().isPaused()) {
                configChanged = true;
                return;
            }
            this.reAttachFragment();
        }
    }

    protected boolean restartRelayoutOnConfigChange() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so the deferred re-attach runs once per configuration change.
        if (configChanged) {
            configChanged = false;
            if (restartRelayoutOnConfigChange()) {
                this.reAttachFragment();
            }

        }
        if (isPrimaryFragment) {
            setFAButtonsVisibility();
        }

    }

    /**
     * Re-attaches by fragment class through the current tab pager. Nothing happens when there is
     * no pager, yet true is still returned.
     */
    protected boolean reAttachFragment() {
        BaseTabViewPager pw = ((BaseLayoutActivity)getLifecycleActivity()).getCurrentTabPager();
        if (pw != null) {
            pw.reAttachCurrentFragment(getClass());
        }
        return true;
    }

    public BaseLayoutActivity getBaseLayoutActivity() {
        return (BaseLayoutActivity) getLifecycleActivity();
    }

    protected void initModelOnActivity() {
    }

    @Override
    public void setMenuItems(ToolbarHelper helper) {
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getBaseLayoutActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * A fragment with a progress layer shows or hides it; this base has none.
     */
    protected void showProgressLayer(boolean show) {
    }

    protected void setFAButtonsVisibility() {
        // isAddNewButtonVisible runs off the main thread. The result is applied only if the
        // fragment is still added, shown and attached to an activity.
        AsyncUtility.doAsync(() -> isAddNewButtonVisible(), isVisible -> {
            if (isAdded() && !isHidden() && getLifecycleActivity() != null) {
                FABHelper.animateFABVisibleByState(getLifecycleActivity().findViewById(R.id.fab_add_button), isVisible);
                FABHelper.animateFABVisibleByState(getLifecycleActivity().findViewById(R.id.fab_voice_commands_button),
                        VoiceRecognitionHelper.getVoiceCommandButtonVisibility(isVoiceCommandsButtonVisible()));
            }
            return null;
        });
    }

    protected boolean isVoiceCommandsButtonVisible() {
        return false;
    }

    protected boolean isAddNewButtonVisible() {
        return false;
    }

    protected void setupFAButtons() {
    }

    @Override
    public void setToolbarTitle(ToolbarHelper helper) {
        String title = getDefaultTitle();
        // An empty or null title leaves the toolbar title unchanged.
        if (helper != null && !TextUtils.isEmpty(title)) {
            helper.setTitle(title);
        }
    }

    @Override
    public void setToolbarTitleAfterModel(ToolbarHelper helper) {
        String title = getTitle();
        if (helper != null && !TextUtils.isEmpty(title)) {
            helper.setTitle(title);
        }
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper helper) {

    }

    public String getDefaultTitle() {
        return "";
    }

    /**
     * An event of back press
     *
     * @return true if the back press was handled
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    protected int getRequestToJump() {
        return -1;
    }

    @Override
    public void refresh(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        ToolbarHelper toolbarHelper = getToolbarHelper();
        if (toolbarHelper != null) {
            setMenuItems(toolbarHelper);
        }
    }

    protected ToolbarHelper getToolbarHelper() {
        return getLifecycleActivity() != null ? getBaseLayoutActivity().getToolbarHelper() : null;
    }

    protected abstract void setSnackbarVisibility();

    public void onTabSelect(boolean isPrimaryFragment, int tabPosition) {
        this.tabPosition = tabPosition;
        this.isPrimaryFragment = isPrimaryFragment;
        // Only the primary fragment takes back presses and drives the floating buttons. Snackbar
        // visibility is updated for every tab.
        if (isPrimaryFragment) {
            setActive();
            setupFAButtons();
            setFAButtonsVisibility();
        }
        setSnackbarVisibility();
    }

    protected void setViewGroupParentInterceptor(ViewGroup group) {
        // The pager is passed only to groups that implement ParentInterceptorOverride.
        BaseTabViewPager currentTabPager = getBaseLayoutActivity().getCurrentTabPager();
        if (currentTabPager != null && currentTabPager.getViewPager() != null
                && group instanceof ParentInterceptorOverride) {
            ((ParentInterceptorOverride) group).setParentViewToIntercept(currentTabPager.getViewPager());
        }
    }

    protected abstract void hideSnackbar();

    public boolean isFragmentVisible(int position) {
        return true;
    }

    public boolean isFragmentVisible() {
        return true;
    }

    public String getTabTitle(int tabPosition) {
        return null;
    }

    public boolean isPrimaryFragment() {
        return isPrimaryFragment;
    }

    public void setPrimaryFragment(boolean primaryFragment) {
        isPrimaryFragment = primaryFragment;
    }

    protected abstract void showError(Exception e, int position, OnRetry retry);

    protected abstract void showError(Exception e, OnRetry retry);

    public interface OnRetry {
        void onRetryPressed();
    }

    /**
     * Constructs forms asynchronously.
     * <pre>
     * <remarks>
     * Interaction flow,
     * <list type="bullet">
     * <item>
     * <term><see cref="onTaskPreExecute"/></term>
     * <description><see cref="hideSnackbar"/>, <see cref="beforeAsyncLoading"/></description>
     * </item>
     * <item>
     * <term><see cref="doTaskInBackground"/></term>
     * <description><see cref="doAsyncLoading"/></description>
     * </item>
     * <item>
     * <term><see cref="onTaskPostExecute"/></term>
     * <description><see cref="asyncLoadingCanceled"/> (if cancelled) or <see cref="showError"/> (if error occurred) and <see cref="init"/></description>
     * </item>
     * <item>
     * <term><see cref="onPostDelayedPrepare"/></term>
     * <description><see cref="doPostDelayedPrepareData"/></description>
     * </item>
     * <item>
     * <term><see cref="onPostDelayedExecute"/></term>
     * <description><see cref="doPostDelayedLoopData"/></description>
     * </item>
     * <item>
     * <term><see cref="finish"/></term>
     * <description><see cref="afterAsyncFinish"/></description>
     * </item>
     * </list>
     * </remarks>
     * </pre>
     */
    private class AsyncFormConstructor extends PostDelayedCommonTaskLoader<Void, Integer, Boolean> {

        private volatile Exception loadError;

        /**
         * Hides snackbar and handles before async load.
         */
        @Override
        protected void onTaskPreExecute() {
            hideSnackbar();
            beforeAsyncLoading();
        }

        /**
         * Loads data in background.
         *
         * @param args see <see cref="doAsyncLoading"/>
         * @return result of <see cref="doAsyncLoading"/>, false on error
         */
        @Override
        protected Boolean doTaskInBackground(Void... args) {
            try {
                return doAsyncLoading();
            } catch (Exception e) {
                Logger.log(null, e);
                loadError = e;
            }
            // Reached only after doAsyncLoading throws. The error is shown in onTaskPostExecute,
            // and true keeps init() and the post-delayed steps from running as not cancelled.
            return true;
        }

        /**
         * Shows the model error for some fragments and initializes the fragment.
         *
         * @param processed result of the background loading
         */
        @Override // after doAsyncLoading
        protected void onTaskPostExecute(Boolean processed) {
            if (loadError != null && !isCancelled()) {
                showError(loadError, () -> reload(true));
                return;
            }
            if (hasCancelled(processed)) {
                asyncLoadingCanceled();
                Log.d("ASYNC", "asyncLoadingCanceled");
                return;
            }
            // The model error is shown only for these fragment types. Retry starts a reload, and
            // init() below still runs.
            if (dataModel instanceof EntityModelBase &&
                    (BaseFragmentJava.this instanceof InAppFragment || BaseFragmentJava.this instanceof FeedPreviewFragment || BaseFragmentJava.this instanceof FeedTabFragment)) {
                Exception e = ((EntityModelBase) dataModel).getError();
                if (e != null) {
                    showError(e, () -> reload(true));
                }
            }
            init();
        }

        /**
         * Further fragment preparation
         *
         * @param processed result of the background loading
         * @return result of <see cref="doPostDelayedPrepareData"/>
         */
        @Override // after onPostExecute
        protected boolean onPostDelayedPrepare(Boolean processed) {
            return doPostDelayedPrepareData(hasCancelled(processed));
        }

        /**
         * Post execute data change
         *
         * @param processed result of the background loading
         * @return result of <see cref="doPostDelayedLoopData"/>
         * @throws Exception process may fail
         */
        @Override // after onPostDelayedPrepare
        protected boolean onPostDelayedExecute(Boolean processed) throws Exception {
            return doPostDelayedLoopData(hasCancelled(processed));
        }

        /**
         * Checks if the loading was cancelled.
         *
         * @param cancelled result of the background loading
         * @return true if the result is null or true, or the task was cancelled
         */
        protected boolean hasCancelled(Boolean cancelled) {
            // Null or true count as cancelled, as does a cancelled task. Only an explicit false
            // lets the post-execute steps run as not cancelled.
            return cancelled == null || cancelled || isCancelled();
        }

        @Override // after onPostDelayedExecute()
        protected void finish() {
            super.finish();
            // Clearing the reference before afterAsyncFinish lets a reload() made from that hook
            // start a new task instead of only counting a try.
            asyncFormConstructor = null;
            try {
                afterAsyncFinish();
            } catch (Exception e) {
                Logger.log(getContext(), e);
            }
        }

    }

}
