/*
 * Shows the comments of a task or appointment as one tab of a detail screen. Comments are loaded
 * from the shared ActivityDetailModel, and their items and section titles are bound to the grouped
 * list adapter. Adding or deleting a comment edits the model and then fires a model change with
 * the comments request code. The add-comment input belongs to the host activity's layout, not to
 * this tab's layout: it is looked up in onCreateView, shown only while the tab is selected and
 * released in onDestroyView. Screen-view analytics are sent on data binding, resume, result and
 * tab selection, but only once isLoaded is set.
 */
package com.talrivo.mobile.Fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.ActivityComment;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.CommentTabRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.CommentsViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.FeedPreviewViewHolder;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ActivityDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups.ProfileResultLoader;
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel;
import com.talrivo.mobile.Elements.Details.Overview.Comments.AddComment;
import com.talrivo.mobile.Fragments.BaseFragments.TabFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.FABHelper;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public class CommentsTabFragment extends TabFragment<ActivityDetailModel> {

    /**
     * Input element found by id in the activity, not in this fragment's view. It becomes null
     * after onDestroyView, which is why the delayed runnable and onTabSelect check it first.
     */
    private AddComment addCommentButton;

    /**
     * One-shot action read from the launching intent's screen params in onCreateView. init
     * consumes it and resets it to DoNothing, so a later init does not open the text input again.
     */
    private FeedPreviewViewHolder.Action clickedItem = FeedPreviewViewHolder.Action.DoNothing;

    /**
     * Maps the model's entity to an analytics screen: a Task gives detailFromEntity(Task.class),
     * and any other entity is reported as an Appointment. Nothing is logged before the fragment is
     * loaded, without a model, or when that lookup returns null.
     */
    void logDelayedAnalyticsChangeView(boolean visible){
        if(!isLoaded) {
            //not logging changes until we are loaded
            return;
        }
        ActivityDetailModel model = getDataModel();
        if(model == null) return;
        Class entityType = Task.class;
        if(!(model.getEntityData() instanceof Task)) {
            entityType = Appointment.class;
        }
        AnalyticsProperties.Screen screen = AnalyticsProperties.Screen.detailFromEntity(entityType);
        if(screen == null){
            return;
        }
        logDelayedAnalyticsChangeView(visible, screen, AnalyticsProperties.ScreenType.Comments);
    }

    @Override
    public void setDataModel(ActivityDetailModel dataModel) {
        super.setDataModel(dataModel);
        // Uses isPrimaryFragment as visibility. Before isLoaded is set, this call returns without
        // logging.
        logDelayedAnalyticsChangeView(isPrimaryFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        logDelayedAnalyticsChangeView(isPrimaryFragment);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Logged before the result is passed on, for every request code.
        logDelayedAnalyticsChangeView(isPrimaryFragment);
        return super.onResult(requestCode, resultCode, data);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_comments, container, false);
    }

    @Override
    protected void setupView(View v) {
        super.setupView(v);
        // A new comment is added to the model, and the change is fired with this tab's request
        // code so listeners for the comments request see it.
        addCommentButton.setCommentChangeListener(new AddComment.CommentChangeListener() {
            @Override
            public void onAddComment(String text) {
                getDataModel().addComment(text);
                getDataModel().fireModelChange(getCurrentRequestCode(), 1);
            }
        });
        // The list is made focusable so a touch can pull focus away from the comment text field.
        // The listener then hides the keyboard and returns false, so scrolling and item clicks
        // still get the event.
        this.recyclerView.setClickable(true);
        this.recyclerView.setFocusable(true);
        this.recyclerView.setFocusableInTouchMode(true);
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                recyclerView.requestFocus();
                Utility.hideKeyboard(getLifecycleActivity().getWindow().getCurrentFocus());
                return false;
            }
        });
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_comment_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // Fills the generic empty-list pattern with the comment-specific noun.
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_FeedComment));
    }

    @Override
    public String getTabTitle(int tabIndex) {
        return GetLang.strById(R.string.lng_entity_plural_MessageComment_other);
    }

    @Override
    public ProfileResultLoader getProfileResultLoader() {
        // This tab has no profile loader, and createProfileResultLoader below matches that by
        // doing nothing.
        return null;
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        return new CommentTabRecyclerViewAdapter();
    }

    @Override
    public void createProfileResultLoader() {
    }

    @Override
    protected void onAddNewEntityButton() {
    }

    @Override
    protected boolean canCreateNewEntity() {
        // No entity is created from this tab; comments are added through the add-comment element
        // instead.
        return false;
    }

    @Override
    protected Class<ActivityComment> getRelationClass() {
        return ActivityComment.class;
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar toolbar) {
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder) {
        // Tapping a comment only moves focus to the list and hides the keyboard; it opens nothing.
        this.recyclerView.requestFocus();
        Utility.hideKeyboard(getLifecycleActivity().getWindow().getCurrentFocus());
    }

    @Override
    public boolean onLongItemClick(BaseViewHolder viewHolder) {
        return false;
    }

    @Override
    public void onItemDeleteClick(BaseViewHolder viewHolder) {
        // The cast assumes every delete click on this list comes from a CommentsViewHolder.
        CommentsViewHolder commentsViewHolder = (CommentsViewHolder) viewHolder;
        ActivityDetailModel model = getDataModel();
        if(model != null) {
            model.removeMsgComment(commentsViewHolder.getItem());
            // COMMENTS_REQUEST is the same code getCurrentRequestCode returns for this tab.
            model.fireModelChange(BaseActivity.COMMENTS_REQUEST, 1);
        }
    }

    @Override
    protected void loadDataFromModel(PreviewDataModel.Mode mode) {
        // The mode is ignored; the model's comment loading is always used.
        getDataModel().loadComments();
    }

    @Override
    protected DisplayableItem[] getItemData() {
        return getDataModel().getComments();
    }

    @Override
    protected String[] getSectionData() {
        return getDataModel().getCommentSections();
    }

    @Override
    protected int getCurrentRequestCode() {
        return BaseActivity.COMMENTS_REQUEST;
    }

    @Override
    protected void bindDataProvider() {
        // The section array is passed as both the second and the third argument.
        getGroupedDataProvider().setData(getItemData(), getSectionData(), getSectionData());
    }

    @Override
    protected void init() {
        super.init();

        //scroll to the last comment
        scrollInfo = new int[]{getDataModel().getComments().length - 2, 0};
        // scrollInfo holds a position and an offset. With 5 comments it is {3, 0}, the
        // second-to-last index; with a single comment the index is -1.
        scrollToPosition();

        //if came from "Add comment to feed" from feed, show comment textview
        FeedPreviewViewHolder.Action action = clickedItem;
        // The action is reset before any check, so it is consumed even when the view is missing
        // and nothing is shown.
        clickedItem = FeedPreviewViewHolder.Action.DoNothing;
        if(action == FeedPreviewViewHolder.Action.AddComment) {
            if(getView() == null) return;
            // The input opens after a 600 ms delay on the fragment's view. The runnable re-checks
            // addCommentButton because onDestroyView may have cleared it in the meantime.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(addCommentButton == null) return;
                    addCommentButton.showTextInput();
                }
            }, 600);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout v = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        // The activity intent is expected to carry a ScreenParams under "SCREEN_PARAMS";
        // getClickedItem is read from it without a null check.
        ScreenParams screenParams = (ScreenParams) getLifecycleActivity().getIntent().getSerializableExtra("SCREEN_PARAMS");
        clickedItem = screenParams.getClickedItem();
        addCommentButton = (AddComment) getLifecycleActivity().findViewById(R.id.add_comment_element);
        return v;
    }

    @Override
    protected void setFAButtonsVisibility() {
        // Both the add button and the voice-command floating button are hidden on this tab.
        // Nothing happens while the fragment is not added, is hidden or has no activity.
        if(!isAdded() || isHidden() || getLifecycleActivity() == null) return;
        FABHelper.animateFABVisibleByState(getLifecycleActivity().findViewById(R.id.fab_add_button), false);
        FABHelper.animateFABVisibleByState(getLifecycleActivity().findViewById(R.id.fab_voice_commands_button), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        addCommentButton = null;
    }

    @Override
    public void onTabSelect(boolean isSelected, int previousPosition) {
        super.onTabSelect(isSelected, previousPosition);
        logDelayedAnalyticsChangeView(isSelected);
        if(addCommentButton != null) {
            // The shared input is visible only while this tab is selected.
            addCommentButton.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
        // The first selection marks the entity as read through the model. isRed keeps this to once
        // per fragment instance.
        if(isSelected && !isRed) {
            isRed= true;
            getDataModel().readCollaborativeEntity();
        }
    }

    /**
     * Set on the first selection of the tab and never cleared.
     */
    boolean isRed;

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_comments_white;
    }

}
