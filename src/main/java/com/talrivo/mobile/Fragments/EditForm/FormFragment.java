/*
 * Builds a form at runtime from the entity list an ElementParser produces, placing each element as
 * a view in a vertical container or in a separate hardcoded layout. Loading runs in order:
 * beforeAsyncLoading rebuilds the container and decides whether the parser must construct the
 * form, doAsyncLoading does that construction, and init creates every element by reflection and
 * places it. An activity result that arrives is stored and offered to the elements created in the
 * next render until one accepts it, and it is also offered to the children already in the
 * container. Submitting validates through the parser, saves on a background thread and reports
 * through Completion on the UI thread. Subclasses change behaviour through protected hooks for the
 * parser, editability, dividers, width and background.
 */
package com.talrivo.mobile.Fragments.EditForm;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.interfaces.EntityModel;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Dividers.DividerDark;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy;
import com.talrivo.mobile.Fragments.BaseFragments.CommonLayoutFragment;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.Refreshable;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.FormEntity;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Base abstract class that is used for creating forms dynamically
 */
public abstract class FormFragment<D extends DataModelBase> extends CommonLayoutFragment<D> implements ErrorValidatorListener, ScrollListener, Refreshable.RefreshListener {


    /**
     * Vertical root that beforeAsyncLoading creates anew on every load; default-layout elements
     * and their dividers go here, and init attaches it to layout_2 only after all elements are in.
     */
    protected LinearLayout container;
    /**
     * Receives hardcoded elements while the form is editable; elements are inflated into it only
     * on the first render, and later renders refill their values instead.
     */
    protected LinearLayout hardcodedLayout;

    /**
     * True when the parser held no elements at load start, so doAsyncLoading must construct the
     * form and the progress layer is shown.
     */
    private boolean needLoad;
    /**
     * Reset on each load; once one new element accepts the stored activity result, the elements
     * after it are not offered that result.
     */
    private boolean activityResultConsumed;
    /**
     * Stays true for the whole first init so that every element gets its strategy and hardcoded
     * elements are inflated; init clears it only after the loop.
     */
    private boolean isFirstTime = true;

    /**
     * During init, holds the hardcoded custom name of the entity being added, or an empty string
     * when the entity has no field data.
     */
    protected String currElementID;

    protected ElementParser parser;

    private long startTime = 0;
    private List<FormEntity> elements;

    /**
     * Copy of the last result passed to onResult, replayed to elements created in the next init
     * and reset to 0, 0 and null once that init finishes.
     */
    private int requestCode;
    private int resultCode;
    private Intent intent;

    @Override
    public void beforeAsyncLoading() {
        startTime = SystemClock.elapsedRealtime();

        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The transition animates views that are added or changed, but DISAPPEARING is off, so
        // removed children vanish without animation.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        container.setLayoutTransition(layoutTransition);

        activityResultConsumed = false;
        container.removeAllViews();
        // Both views are emptied so that a reload does not stack a second copy of the form under
        // the first.
        layout_2.removeAllViews();

        // A non-empty list is rendered as it stands without parsing again; an empty list forces
        // construction.
        needLoad = getParser().getElementList().isEmpty();
        // The owner and model are bound to the parser only on the first load, and later reloads
        // reuse that binding.
        if (isFirstTime) {
            parser.setViewModelOwner(this);
            parser.setModel(getDataModel());
        }
        if (needLoad) {
            showProgressLayer(true);
        }
    }

    @Override
    public boolean doAsyncLoading() {
        if (needLoad) {
            // Returns the negation of constructForm, so a failed construction yields true; when no
            // parse is needed it returns false without calling the parser.
            return !getParser().constructForm();
        }
        return false;
    }

    @Override
    public void asyncLoadingCanceled() {
        super.asyncLoadingCanceled();
        ((BaseActivity) getLifecycleActivity()).finishWithResult(Activity.RESULT_CANCELED);
    }

    @Override
    public boolean doPostDelayedPrepareData(final boolean isSuccess) {
        // On success the parser's element list is cleared, so the next beforeAsyncLoading sets
        // needLoad and builds the form again.
        if (isSuccess) {
            getParser().clearElementList();
            return true;
        }
        return false;
    }

    /**
     * Adds the view unless a child of exactly the same runtime class is already present, because
     * Class.equals does not match subclasses; a null view is ignored. The hardcoded layout uses
     * this to keep at most one divider of a class.
     */
    private void addViewIfClassNotExists(ViewGroup container, View viewToAdd) {
        if (viewToAdd == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            Class<? extends View> childClass = container.getChildAt(i).getClass();
            if (childClass.equals(viewToAdd.getClass())) {
                return;
            }
        }
        container.addView(viewToAdd);
    }

    /**
     * Collects the index of every child whose class equals classToRemove exactly, then calls
     * removeViewAt with each collected index in ascending order.
     */
    private void removeAllClassesFromContainer(ViewGroup container, Class<? extends View> classToRemove) {
        ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            Class<? extends View> childClass = container.getChildAt(i).getClass();
            if (childClass.equals(classToRemove)) {
                indexes.add(i);
            }
        }
        for (Integer index : indexes) {
            container.removeViewAt(index);
        }
    }

    /**
     * Every entity with field data goes here except hardcoded ones in an editable form. In a
     * read-only form, hardcoded entities also land in the default layout.
     */
    private boolean addToDefaultLayout(FormEntity entity) {
        return entity != null && entity.getFieldData() != null && !(entity.getFieldData().isHardcodedElement && getFormIsEditable());
    }

    /**
     * For entities with field data this is the complement of addToDefaultLayout; both return false
     * when the entity or its field data is null.
     */
    private boolean addToHardcodedLayout(FormEntity entity) {
        return entity != null && entity.getFieldData() != null && (entity.getFieldData().isHardcodedElement && getFormIsEditable());
    }

    /**
     * Refreshes the strategy and pulls its value before attaching it, so initStrategy sees current
     * data. Internal mode is on only while the element is set to a non-read-only form, and
     * editability is applied after that. A null strategy skips the refresh and the pull but is
     * still attached.
     */
    public static void initalizeElement(BaseElement element, Strategy strategy, boolean isEditable) {
        if (strategy != null) {
            strategy.refreshData();
        }
        ElementFillStrategy valueStrategy = strategy != null ? strategy.getValueStrategy() : null;
        if (valueStrategy != null) {
            valueStrategy.pullElementValue();
            valueStrategy.doAfterPull();
        }
        element.setDataStrategy(strategy);
        element.initStrategy();
        element.setInternalMode(true);
        element.setIsInReadOnlyForm(false);
        element.setInternalMode(false);
        element.setIsEditable(isEditable);
    }

    /**
     * The entity's class must have a (Context, AttributeSet) constructor. Any exception from
     * creation or placement is logged, and that one element is skipped while the loop continues.
     */
    private void addElement(FormEntity entity, boolean isLastElement) {

        try {
            BaseElement element = (BaseElement) entity.clazz.getConstructor(Context.class, AttributeSet.class).
                    newInstance(getContext(), null);
            // The first render binds a strategy to every element; later renders bind one only to
            // default-layout elements, because hardcoded ones refill through their fill strategy
            // below.
            if (isFirstTime || addToDefaultLayout(entity)) {
                element.setDataStrategy(entity.strategy);
                element.initStrategy();
                element.setInternalMode(true);
                element.setIsInReadOnlyForm(!getFormIsEditable());
            }

            if (isSwitchElementVisible()) {
                element.setIsSwitchElementVisible(true);
            }

            if (addToDefaultLayout(entity)) {
                // Full-width elements are added as they are; otherwise the element inflates its
                // own layout into the container.
                if (allElementsFullWidth()) {
                    container.addView(element);
                } else {
                    element.inflateLayout(container);
                }
            } else if (addToHardcodedLayout(entity)) {
                if (isFirstTime) {
                    element.inflateLayout(hardcodedLayout);
                } else {
                    // On a re-render the hardcoded element is not inflated again; the entity's
                    // existing fill strategy refills the value in internal mode.
                    entity.getFillStrategy().fillValueWithInternalMode(true);
                }
            }

            // A read-only form gets a 1px divider after every element, independent of the
            // addElementBottomGrayDivider hook.
            if (!getFormIsEditable()) {
                container.addView(LayoutInflater.from(getContext()).inflate(com.talrivo.mobile.R.layout.divider_1px_height, container, false));
            }
            if (!activityResultConsumed) {
                activityResultConsumed = element.onActivityResult_2(requestCode, resultCode, intent);
            }

            // A hardcoded element that is not last adds a divider unless one of the same class is
            // already there, and the last hardcoded element removes every DividerDark. A default
            // element that is not last appends a fresh divider, and the last default element gets
            // none.
            if (addElementBottomGrayDivider()) {
                if (addToHardcodedLayout(entity) && !isLastElement) {
                    addViewIfClassNotExists(hardcodedLayout, getDivider());
                } else if (addToHardcodedLayout(entity) && isLastElement) {
                    removeAllClassesFromContainer(hardcodedLayout, DividerDark.class);
                } else if (addToDefaultLayout(entity) && !isLastElement) {
                    if (getDivider() != null) {
                        container.addView(getDivider());
                    }
                }
            }

            elementPostProcess(element);
        } catch (Exception e) {
            Logger.log(getContext(), e);
        }
    }

    /**
     * Returns a new DividerDark on each call; an override may return null, and both callers skip a
     * null divider.
     */
    protected BaseElement getDivider() {
        return new DividerDark(getContext(), null);
    }

    protected boolean addElementBottomGrayDivider() {
        return false;
    }

    protected boolean allElementsFullWidth() {
        return false;
    }

    /**
     * Called for each element after it is placed and its dividers are handled; doAfterRendering
     * runs once after the whole loop, before the container is attached.
     */
    protected void elementPostProcess(BaseElement element) {
    }

    protected void doAfterRendering() {
    }

    @Override
    protected void init() {
        super.init();

        currElementID = ""; // reset, just in case
        FormEntity currEntity;

        elements = getParser().getElementList();
        int size = elements.size();

        // The last flag is true only when i equals size - 1; for example, with 3 entities only i =
        // 2 counts as last.
        for (int i = 0; i < size; ++i) {
            currEntity = elements.get(i);
            currElementID = ((currEntity.getFieldData() != null) ? currEntity.getFieldData().hardcodedCustomName : "");
            addElement(currEntity, size - 1 == i);
            FormElement element = currEntity.getElement();
            // The entity's own FormElement, when it has one, leaves internal mode once the entity
            // has been added.
            if (element != null) {
                element.setInternalMode(false);
            }
        }

        doAfterRendering();
        layout_2.addView(container);
        showProgressLayer(false);

        isFirstTime = false; // set to false only AFTER ALL elements have been processed
        // Clearing the stored result means it is replayed to new elements in at most one render.
        requestCode = 0;
        resultCode = 0;
        intent = null;

        findFocusOnInit();
    }

    protected void findFocusOnInit() {
        if (getView() != null) {
            getView().findFocus();
        }
    }

    @Override
    protected void setupView(View rootView) {
        super.setupView(rootView);
        setupBackgroundColor();
    }

    private void setupBackgroundColor() {
        CustomNestedScrollView scrollViewContainer = getScrollViewContainer();
        if (scrollViewContainer != null) {
            // getBackgroundColor must return a color resource id, not a color value, because the
            // id is resolved through getResources.
            scrollViewContainer.setBackgroundColor(getResources().getColor(getBackgroundColor()));
        }
    }

    protected int getBackgroundColor() {
        return com.talrivo.mobile.R.color.colorBlack200;
    }

    protected FormFragment() {

    }

    /**
     * The parser reads this only once, when it is created; the placement and divider rules read it
     * on every element. Returning false gives a read-only form.
     */
    protected boolean getFormIsEditable() {
        return true;
    }

    @Override
    public void doRefresh() {
        // Clearing the cached elements makes the reload construct the form from the parser again.
        getParser().clearElementList();
        reload(true);
    }

    protected boolean isSwitchElementVisible() {
        return false;
    }

    /**
     * If validation fails, the completion receives false at once on the calling thread and nothing
     * is saved. Otherwise events are disabled and the loader appears only if the save takes longer
     * than 800 ms. The save runs on a new single-thread executor, and the UI thread then cancels a
     * pending loader, re-enables events, hides the progress layer and completes.
     */
    public void submitForm(final Completion<Boolean> completion) {
        if (!getParser().validateForm()) {
            completion.completed(false);
            return;
        }
        final View view = getView();
        final Runnable showLoader = () -> showProgressLayer(true);

        final BaseActivity activity = getBaseLayoutActivity();
        activity.setDisableEvents(true);
        // don't show loader immediately, use 800ms delay
        view.postDelayed(showLoader, 800);

        Executors.newSingleThreadExecutor().execute(() -> {
            final boolean result = saveFormData();
            activity.runOnUiThread(() -> {
                // remove not yet executed showLoader Runnable to avoid showing loader after this Runnable
                view.removeCallbacks(showLoader);
                activity.setDisableEvents(false);
                showProgressLayer(false);

                completion.completed(result);
            });
        });
    }

    /**
     * Runs on the background thread of submitForm. It returns false when there is no data model
     * and true after save otherwise.
     */
    protected boolean saveFormData() {
        if (getDataModel() != null) {
            getDataModel().save();
            return true;
        } else {
            return false;
        }
    }

    protected void cancel() {
        if (getDataModel() != null) {
            getDataModel().cancel();
        }
    }

    @Override
    public void notifyErrorElementFocus(FormElement element) {
        // The cast requires every FormElement passed in to be a BaseElement.
        BaseElement baseElement = (BaseElement) element;
        baseElement.requestFocusWithKeyboard();
    }

    @Override
    public void scrollToOffset(int offset) {
        scrollToOffset(offset, container, false);
    }


    @Override
    public void scrollDown(int offset) {
        // The target is relative to the current position; for example, scrollY 300 plus an offset
        // of 120 scrolls to 420.
        scrollToOffset(getScrollViewContainer().getScrollY() + offset, container, false);
    }

    protected EntityModel getEntityModel() {
        if (getDataModel() instanceof EntityModel) {
            return ((EntityModel) getDataModel());
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes the parser's validation-focus and scroll requests here. The activity registration
        // for results is undone in onDestroy.
        if (getParser() != null) {
            getParser().setErrorValidatorListener(this);
            getParser().setScrollListener(this);
        }
        ((BaseActivity) Utility.scanForContextActivity(getContext())).addActivityResultListeners(this);
    }

    @Override
    public void onDestroyView() {
        // The parser is marked cancelled before the base class tears down the view.
        getParser().setCanceled(true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        ((BaseActivity) Utility.scanForContextActivity(getContext())).removeActivityResultListeners(this);
        super.onDestroy();
    }

    @Override
    public void refresh(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The parser is created lazily, and its editability and refresh listener are set only at
     * creation, so a later change in getFormIsEditable does not reach it.
     */
    protected ElementParser getParser() {
        if (parser == null) {
            parser = getParserInstance();
            parser.setFormEditable(getFormIsEditable());
            parser.setRefreshListener(this);
        }
        return parser;
    }

    protected ElementParser getParserInstance() {
        return new FormElementParser(getContext());
    }

    /**
     * The result is stored before anything else, so a following render can replay it in
     * addElement. It goes to the current children only if the base class did not take it. The
     * return value reflects only the base class's answer.
     */
    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intent = data;
        boolean activityResultTaken = super.onResult(requestCode, resultCode, data);
        if (!activityResultTaken) {
            fireOnActivityResults(requestCode, resultCode, data);
        }
        return activityResultTaken;
    }

    /**
     * Only direct children of the container that implement FormElement are asked, in order, and
     * the first one that returns true stops the loop; the hardcoded layout is not searched.
     */
    private void fireOnActivityResults(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof FormElement) {
                FormElement child = (FormElement) view;
                if (child.onActivityResult_2(requestCode, resultCode, data)) {
                    break;
                }
            }
        }
    }

    @Override
    public void setMenuItems(ToolbarHelper helper) {
        // Both menu items and text buttons are cleared, so a subclass must add its own toolbar
        // actions.
        helper.clearMenuItemsOnly();
        helper.clearTextButtonsOnly();
    }

    @Override
    public void scrollToOffset(final int offset, final ViewGroup someElement, boolean isChild) {
        // When isChild is true, the element is made focusable and focused before scrolling, so
        // focus lands on it.
        if (isChild) {
            someElement.setFocusable(true);
            someElement.setFocusableInTouchMode(true);
            someElement.requestFocus();
        }
        final CustomNestedScrollView scrollView = getScrollViewContainer();
        if (scrollView != null) {
            // The smooth scroll to the absolute offset runs 200 ms later on the scroll view;
            // nothing happens when the activity has no scroll view with that id.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, offset);
                }
            }, 200);
        }
    }

    protected CustomNestedScrollView getScrollViewContainer() {
        CustomNestedScrollView scrollView = getLifecycleActivity().findViewById(com.talrivo.mobile.R.id.mainNestedScrollView);
        if(scrollView != null){
            return scrollView;
        }
        return null;
    }

    @Override
    protected Class<D> getModelClass() {
        // The model class is resolved from the entity through getDetailModelClassByEntity.
        return getDetailModelClassByEntity();
    }

    protected void finishWithChange() {
        ((BaseActivity) getLifecycleActivity()).finishWithResult(1);
    }

    @Override
    protected boolean isSetToolbarTitleAfterModel() {
        return true;
    }

    /**
     * submitForm calls this on the UI thread after a save, or at once on the calling thread when
     * validation fails.
     */
    public interface Completion<T> {
        void completed(T result);
    }
}
