/*
 * Builds a detail screen's overview tab as a vertical stack of element views inside a scroll
 * container. Loading runs through inherited async hooks in order: beforeAsyncLoading clears the
 * container and decides whether structures must be built, doAsyncLoading gets the decorators from
 * the subclass and loads their data, doPostDelayedPrepareData starts an iterator, and each
 * doPostDelayedLoopData call creates and adds one element. In init, dividers are inserted between
 * matching coloured elements, a requested tab may be selected, and the view may scroll to the
 * element tied to the action clicked in a feed preview. That action comes from the intent's screen
 * params and is dropped after state restoration.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Activities.BaseLayoutActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Adapters.ViewHolders.FeedPreviewViewHolder;
import com.talrivo.mobile.Core.ModelController;
import com.talrivo.mobile.Core.VoiceRecognition.VoiceRecognitionHelper;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Details.Overview.ColoredElement;
import com.talrivo.mobile.Elements.Details.Overview.Comments.CommentsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.CommonListItem.DocumentsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.OverviewDividerDecorator;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElementDecorator;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.AppointmentDetailSharingControl;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.LACOTDetailSharingControl;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.MessageDetailSharingControl;
import com.talrivo.mobile.Elements.Dividers.DividerDark;
import com.talrivo.mobile.Elements.Dividers.DividerWhite;
import com.talrivo.mobile.Fragments.CommentsTabFragment;
import com.talrivo.mobile.Fragments.Documents.DocumentsTabFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;
import com.talrivo.mobile.UI.TabPager.BaseTabViewPager;
import com.talrivo.mobile.UI.TabPager.DetailTabViewPager;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OverviewFragment<D extends EntityModelBase> extends CommonLayoutFragment<D>
        implements IconTabFragment {

    /**
     * Bundle key written as true on every save, so a recreated fragment does not replay the
     * clicked action.
     */
    private static final String IGNORE_CLICKED_ITEM = "ignoreClickedItem";

    protected LinearLayout elementContainer;
    protected CustomNestedScrollView overview_scroll_container;

    /**
     * Decorators in display order; null or empty means the next load must rebuild them, which
     * refresh forces with an empty array and cancellation with null.
     */
    private volatile OverviewElementDecorator[] elements;

    /**
     * Walks the decorators across successive loop calls; reset in doPostDelayedPrepareData.
     */
    private Iterator<OverviewElementDecorator> iterator;

    /**
     * Set in beforeAsyncLoading and read in doAsyncLoading, so both hooks agree on whether
     * structures are rebuilt.
     */
    private boolean needLoad;

    /**
     * Consumed by scrollToElement, which resets it to DoNothing so the scroll happens once.
     */
    private FeedPreviewViewHolder.Action clickedItem = FeedPreviewViewHolder.Action.DoNothing;

    /**
     * Default 0 and the -1 "no tab" result both leave selectTab inactive; reset to 0 after a
     * switch.
     */
    private int tabToSelect = 0;

    /**
     * Kept so a later call can cancel a log that is still pending.
     */
    private Runnable analyticsRunnable = null;

    /**
     * The pending log is cancelled first, so a disabled call also cancels it; two calls within a
     * second log only the second. getView() must be non-null here.
     */
    protected void logDelayedAnalyticsChangeView(boolean optEnabled, AnalyticsProperties.Screen screenName, AnalyticsProperties.ScreenType... defaultScreenType) {
        if (null != analyticsRunnable) {
            getView().removeCallbacks(analyticsRunnable);
        }
        if (!optEnabled) {
            return;
        }
        // Logged after a delay of 1 second, only if the fragment is still attached
        analyticsRunnable = () -> {
            if (getView() != null && !isDetached() && !isRemoving() && isAdded()) {
                Analytics.getInstance().logChangeView(screenName, defaultScreenType);
            }
        };
        getView().postDelayed(analyticsRunnable, 1000);
    }

    @Override
    public void onTabSelect(boolean selected, int tabPosition) {
        super.onTabSelect(selected, tabPosition);
        // Loads lazily, the first time the tab is selected while not yet loaded.
        if (selected && !isLoaded) {
            reload(true);
        }
    }

    @Override
    protected void reload(boolean runAsync) {
        if (runAsync) {
            super.reload(runAsync);
        }
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only by a loaded primary fragment; otherwise false is returned.
        if (isPrimaryFragment && isLoaded) {
            return super.onResult(requestCode, resultCode, data);
        }
        return false;
    }

    @Override
    public void beforeAsyncLoading() {
        elementContainer.removeAllViews();
        // First load: elements is null, so needLoad is true and the progress layer shows; after
        // refresh the empty array gives the same. With elements already present, the cleared
        // container is refilled from them in the loop phase.
        needLoad = null == elements || 0 == elements.length;
        if(needLoad) {
            showProgressLayer(true);
        }
    }

    @Override
    public boolean doAsyncLoading() {
        // Structures must exist before loadDataFromModel iterates them; returns true only when
        // either step threw, false otherwise, including when nothing needed loading.
        if(needLoad) {
            try {
                loadElementStructures();
                loadDataFromModel();
            } catch (Exception e){
                Logger.logDebug(getContext(), e);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean doPostDelayedPrepareData(boolean isCancelled) {
        // Dropping elements makes the next beforeAsyncLoading rebuild them.
        if (isCancelled) {
            elements = null;
            showProgressLayer(false);
            return true;
        }

        iterator = Arrays.asList(elements).iterator();
        return false;
    }

    @Override
    public boolean doPostDelayedLoopData(boolean isCancelled) {
        // Each call handles one element and returns false to continue; when the iterator is empty
        // or loading is cancelled it hides progress and returns true. A failing element is logged
        // and skipped so the rest are still added.
        if(iterator.hasNext() && !isCancelled) {
            OverviewElementDecorator element = iterator.next();
            try {
                createAndBindElement(element);
            }
            catch(Exception e){
                Logger.logDebug(getContext(), e);
            }
            return false;
        }
        showProgressLayer(false);
        return true;
    }

    protected int getScrollContainerBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.colorBlack200);
    }

    @Override
    public String getTabTitle(int position) {
        return GetLang.strById(R.string.lng_detail_overview);
    }


    protected int getLayoutResId() {
        return R.layout.fragment_overview;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(IGNORE_CLICKED_ITEM, true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a fresh start the intent must carry SCREEN_PARAMS, since getClickedItem is called on
        // it; after restore the action is forced to DoNothing.
        boolean ignoreClickedItem = null != savedInstanceState ? savedInstanceState.getBoolean(IGNORE_CLICKED_ITEM, false) : false;
        ScreenParams screenParams = (ScreenParams) getLifecycleActivity().getIntent().getSerializableExtra("SCREEN_PARAMS");
        clickedItem = ignoreClickedItem ? FeedPreviewViewHolder.Action.DoNothing : screenParams.getClickedItem();

        View rootView = inflater.inflate(getLayoutResId(), container, false);
        overview_scroll_container = rootView.findViewById(R.id.overview_scroll_container);
        elementContainer = rootView.findViewById(R.id.element_container);
        progressLayout = rootView.findViewById(R.id.progressLayout);

        overview_scroll_container.setBackgroundColor(getScrollContainerBackgroundColor());
        elementContainer.setBackgroundColor(getElementContainerBackgroundColor());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab target is computed only on first creation; after restore tabToSelect stays 0 and
        // no switch happens.
        if (null == savedInstanceState) {
            ScreenParams screenParams = (ScreenParams) getLifecycleActivity().getIntent().getSerializableExtra("SCREEN_PARAMS");
            tabToSelect = getWhichTabToSelect(screenParams);
        }
    }

    /**
     * An explicit class from the screen params wins; otherwise OpenComments or AddComment map to
     * the comments tab and OpenDocuments to the documents tab. Example: OpenComments with no
     * explicit class gives the pager position of CommentsTabFragment. Missing params, no class, no
     * pager or no position all give -1.
     */
    private int getWhichTabToSelect(ScreenParams screenParams) {
        if (null == screenParams) {
            return -1;
        }

        Class fragmentClassToSelect = screenParams.getFragmentClassToSelectInTab();
        if (null == fragmentClassToSelect && null != clickedItem) {
            switch (clickedItem) {
                case OpenComments:
                case AddComment:
                    fragmentClassToSelect = CommentsTabFragment.class;
                    break;
                case OpenDocuments:
                    fragmentClassToSelect = DocumentsTabFragment.class;
                    break;
            }
        }

        Integer tabPosition = null;
        if (null != fragmentClassToSelect) {
            BaseTabViewPager tabViewPager = getBaseLayoutActivity().getCurrentTabPager();
            if (null != tabViewPager) {
                tabPosition = tabViewPager.fragmentClassToTabPosition(fragmentClassToSelect);
            }
        }

        return null != tabPosition ? tabPosition : -1;
    }

    private void loadDataFromModel() {
        for(OverviewElementDecorator e : elements) {
            e.loadStrategyData();
        }
    }

    /**
     * createInstance must precede bind and getView; the tag is set before adding so
     * getElementByClass can find the view.
     */
    private void createAndBindElement( OverviewElementDecorator currentInstance) {
        currentInstance.createInstance();
        currentInstance.bind();
        setTagToView(currentInstance);
        addView(currentInstance.getView());
    }

    private void loadElementStructures() {
        elements = getElementsStructure();
    }

    private void addView(View view){
        elementContainer.addView(view);
    }

    private void setTagToView(OverviewElementDecorator e){
        // The tag is the element's class object, which is what findViewWithTag compares against.
        e.getView().setTag(e.getElement().getClass());
    }

    /**
     * Returns null when no child carries the tag; the unchecked cast relies on the tagged view
     * being the element itself.
     */
    protected <V extends OverviewElement> V getElementByClass(Class<V> tag){
        return (V) elementContainer.findViewWithTag(tag);
    }

    /**
     * Array order becomes the order of views in the container.
     */
    protected abstract OverviewElementDecorator[] getElementsStructure();

    @Override
    public void refresh(int requestCode, int resultCode, Intent data) {
        super.refresh(requestCode, resultCode, data);

        // An empty array makes beforeAsyncLoading rebuild the structures and show progress.
        elements = new OverviewElementDecorator[0];
        reload(true);
    }

    @Override
    protected void init() {
        super.init();
        // Dividers depend on the element views already being in the container.
        dividerInjector();

        VoiceRecognitionHelper.setupVoiceCommandButton(this.getLifecycleActivity(), R.id.fab_voice_commands_button, (EntityModelBase)getDataModel(),isVoiceCommandsButtonVisible());

        selectTab();
        scrollToElement();
    }

    /**
     * Reads and clears the clicked action so it applies once. DoNothing only focuses the
     * container; otherwise the target element's top becomes the offset, with the sharing control
     * tried as message, then LACOT, then appointment. A missing element or AddComment leaves -1
     * and no scroll.
     */
    private void scrollToElement() {
        FeedPreviewViewHolder.Action clickedBtnAction = clickedItem;
        clickedItem = FeedPreviewViewHolder.Action.DoNothing;

        if (clickedBtnAction == FeedPreviewViewHolder.Action.DoNothing) {
            elementContainer.requestFocus();
            return;
        }

        DocumentsOverviewElement documentsElement = getElementByClass(DocumentsOverviewElement.class);

        View sharingControl = getElementByClass(MessageDetailSharingControl.class);
        if (null == sharingControl) {
            sharingControl = getElementByClass(LACOTDetailSharingControl.class);
        }
        if (null == sharingControl) {
            sharingControl = getElementByClass(AppointmentDetailSharingControl.class);
        }

        CommentsOverviewElement commentsElement = getElementByClass(CommentsOverviewElement.class);

        int offset = -1;
        switch (clickedBtnAction) {
            case OpenDocuments:
                offset = null != documentsElement? documentsElement.getTop() : -1;
                break;
            case OpenWatchers:
                offset = null != sharingControl ? sharingControl.getTop() : -1;
                break;
            case OpenComments:
                offset = null != commentsElement ? commentsElement.getTop() : -1;
                break;
            case AddComment:
                Log.d(OverviewFragment.class.getSimpleName(), "Action: AddComment is not supported");
                break;
            default:
                break;
        }

        final int finalOffset = offset;
        if (finalOffset > -1) {
            // Posted to the view's queue so the scroll runs after the work already queued.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    scrollToOffset(finalOffset, elementContainer);
                }
            });
        }
    }

    private void selectTab() {
        BaseTabViewPager tabViewPager = getBaseLayoutActivity().getCurrentTabPager();
        if (null == tabViewPager) {
            return;
        }

        // Only positions 1 to tabsCount-1 switch; with three tabs, 2 selects the third, while 0
        // and -1 are skipped.
        if (tabToSelect > 0 && tabToSelect <= (tabViewPager.getTabsCount() - 1)) {
            ((BaseLayoutActivity)getLifecycleActivity()).selectFragmentAtPosition(null, tabToSelect);
            tabToSelect = 0;
        }
    }

    /**
     * Scans every child but the last; for each visible ColoredElement it finds the next visible
     * one, and when the first's bottom colour equals the next's top colour it queues a divider at
     * i+1, dark after white and white otherwise. Inserts happen after the scan so scan indices
     * stay valid.
     */
    private void dividerInjector(){
        Map <Integer, OverviewDividerDecorator> injectOn = new LinkedHashMap<Integer, OverviewDividerDecorator>();
        int childCount = elementContainer.getChildCount();
        int delta = 0;
        for (int i = 0; i < childCount; i++) {
            // The last child has no successor to compare with.
            if (i == childCount - 1) {
                break;
            }
            View view = elementContainer.getChildAt(i);
            if (!(view instanceof ColoredElement)) {
                continue;
            }
            if (isElementVisible(view)) {
               ColoredElement elem1 = (ColoredElement) elementContainer.getChildAt(i);
               ColoredElement elem2 = getNextVisibleElement(i + 1, childCount);
               if((elem2!=null)&&(elem1.getBottomColor() == elem2.getTopColor())&&(elem1.getBottomColor() == elem2.getTopColor())) {
                   OverviewDividerDecorator divider =
                           new OverviewDividerDecorator(getContext(), elem1.getBottomColor() == ColoredElement.ElementColor.White ?
                           DividerDark.class : DividerWhite.class);

                   divider.createInstance();
                   injectOn.put(i + 1, divider);
               }
            }
        }
        // each inserted divider shifts the following positions by one
        for (Map.Entry<Integer, OverviewDividerDecorator> e : injectOn.entrySet()) {
            elementContainer.addView(e.getValue().getView(), e.getKey() + delta);
            delta++;
        }
    }

    private ColoredElement getNextVisibleElement(int start, int count){
        for(int i =start; i < count; i++){
            View view = elementContainer.getChildAt(i);

            if(view instanceof ColoredElement) {
                if (isElementVisible(view)) {
                    return (ColoredElement) view;
                }
            }
        }
        return null;
    }

    private boolean isElementVisible(View view) {
        // Visibility comes from the element's own getElementVisibility, and the view must be an
        // OverviewElement for the cast.
        return ((OverviewElement)view).getElementVisibility() == View.VISIBLE;
    }

    private int getElementContainerBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected boolean isVoiceCommandsButtonVisible(){
        return true;
    }

    @Override
    protected boolean enabledActivityLocking() {
        return false;
    }

    @Override
    protected int getToolbarId(){
        return R.id.appbar;
    }

    @Override
    protected void initModelOnActivity() {
        // Only an EntityDetailActivity host is notified.
        if(getLifecycleActivity() instanceof EntityDetailActivity){
            ((EntityDetailActivity)getLifecycleActivity()).afterModelInitialized();
        }
    }

    @Override
    protected Class<D> getModelClass() {
        return getDetailModelClassByEntity();
    }

    @Override
    public String getModelId() {
        // The model id is derived from the hosting activity's screen id.
        return ModelController.screenModelId(getBaseLayoutActivity().getScreenID());
    }

    @Override
    protected boolean progressLayoutIgnoreTabsLayout() {
        return true;
    }

    @Override
    protected void showProgressLayer(boolean show) {
        // progressLayout is assigned in onCreateView, so earlier calls do nothing.
        if (progressLayout != null) {
            progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_overiew_white;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a DetailTabViewPager refreshes its height, 200 ms after the change, on the pager's
        // own queue.
        final BaseTabViewPager viewPager = getBaseLayoutActivity().getCurrentTabPager();
        if (viewPager instanceof DetailTabViewPager) {
            viewPager.postDelayed(() -> {
                if (null != viewPager) {
                    ((DetailTabViewPager)viewPager).refreshViewHeightOnScreenRotate();
                }
            }, 200);
        }
    }

}
