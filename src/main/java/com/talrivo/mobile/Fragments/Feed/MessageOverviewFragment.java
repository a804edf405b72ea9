/*
 * Shows a message's detail screen as a stack of overview elements (message content, linked items,
 * documents, sharing, comments) built from the fragment's data model, with an add-comment control
 * below them. Submitting a comment creates it on the message entity, flushes the entity manager,
 * refreshes the comments element and arms a one-shot layout listener. That listener debounces
 * layout changes and, once layout has been quiet for 500 ms, scrolls the element container to the
 * bottom and removes itself. Touching the container takes focus and hides the keyboard. Keyboard
 * visibility reported by the activity's nested scroll container lifts the add-comment control by 8
 * dp. Analytics screen views are logged on tab selection, resume and activity results.
 */
package com.talrivo.mobile.Fragments.Feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.MessageDetailModel;
import com.talrivo.mobile.Elements.Details.Overview.Comments.AddComment;
import com.talrivo.mobile.Elements.Details.Overview.Comments.CommentsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.CommonListItem.DocumentsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.LinkedItemsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.MessageContentOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElementDecorator;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.MessageDetailSharingControl;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ActivityLinkedEntityCardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CommentsStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DocumentsStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MessageDetailSharingControlStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MessageItemOverviewStrategy;
import com.talrivo.mobile.Fragments.BaseFragments.OverviewFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.BaseLinearLayout;
import com.talrivo.mobile.UI.SoftKeyboardVisibilityChangeListener;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public class MessageOverviewFragment extends OverviewFragment<MessageDetailModel> {

    /**
     * Assigned in onCreateView from the inflated layout; setupView and the keyboard listener
     * dereference it, so both rely on onCreateView having found it.
     */
    private AddComment addCommentButton;
    /**
     * Removes the layout listener before scrolling so that each added comment produces one scroll,
     * not one per later layout pass. The guard skips the work if the fragment has been detached or
     * is being removed while the post was pending.
     */
    private Runnable scrollCommentRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDetached() && !isRemoving()) {
                elementContainer.removeOnLayoutChangeListener(layoutChangeListener);
                scrollToBottom(elementContainer);
            }
        }
    };
    /**
     * Debounces layout changes: each change cancels any pending scroll and reposts it 500 ms
     * later. For example, layout changes at 0, 200 and 350 ms leave a single scroll at 850 ms.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (!isDetached() && !isRemoving()) {
                elementContainer.removeCallbacks(scrollCommentRunnable);
                elementContainer.postDelayed(scrollCommentRunnable, 500);
            }
        }
    };

    @Override
    public void onTabSelect(boolean hidden, int position) {
        super.onTabSelect(hidden, position);
        logDelayedAnalyticsChangeView(hidden, AnalyticsProperties.Screen.MessageDetail);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent intent) {
        // Logs the view only when this fragment is the primary one and its data has loaded, before
        // the base class handles the result.
        if (isPrimaryFragment && isLoaded)
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.MessageDetail);
        return super.onResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrimaryFragment && isLoaded)
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.MessageDetail);
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_message);
    }

    @Override
    protected OverviewElementDecorator[] getElementsStructure() {
        // Only the linked-items strategy has showWhenEmpty set to false; the other four strategies
        // keep their defaults. The comments element is always part of this structure, which the
        // comment handler in setupView depends on when it looks it up by class.
        MessageDetailModel dataModel = getDataModel();
        Context context = getContext();

        ActivityLinkedEntityCardViewStrategy linkedStrategy =
                new ActivityLinkedEntityCardViewStrategy(context, dataModel);
        linkedStrategy.showWhenEmpty = false;

        return new OverviewElementDecorator[] {
                new OverviewElementDecorator<>(context, MessageContentOverviewElement.class, new MessageItemOverviewStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, LinkedItemsOverviewElement.class, linkedStrategy),
                new OverviewElementDecorator<>(context, DocumentsOverviewElement.class, new DocumentsStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, MessageDetailSharingControl.class, new MessageDetailSharingControlStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, CommentsOverviewElement.class, new CommentsStrategy(context, dataModel))
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        // These three settings let the container take focus away from the comment input when it is
        // touched.
        elementContainer.setClickable(true);
        elementContainer.setFocusable(true);
        elementContainer.setFocusableInTouchMode(true);
        elementContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus moves to the container before the keyboard is hidden. Returning false
                // leaves the touch to the container's normal handling.
                elementContainer.requestFocus();
                Utility.hideKeyboard(getLifecycleActivity().getWindow().getCurrentFocus());
                return false;
            }
        });
        addCommentButton = (AddComment) view.findViewById(R.id.add_comment_element);
        overview_scroll_container.setFlingDispatch(false).setScrollDispatch(false);

        return view;
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);
        addCommentButton.setCommentChangeListener(new AddComment.CommentChangeListener() {
            @Override
            public void onAddComment(String comment) {
                // Casts the entity data to Memo, so this handler assumes the model holds a Memo.
                WindowHelper.getNewCreatedComment((Memo) getDataModel().getEntityData(), comment);

                // The flush comes before the refresh below; keep that order so the refresh runs
                // after pending changes are written.
                getDataModel().getEM().flush();
                // Refresh comments
                CommentsOverviewElement commentsElement = getElementByClass(CommentsOverviewElement.class);
                commentsElement.refreshOnAddNewItem();

                Utility.hideKeyboard(commentsElement.getFocusedChild());

                // Scroll to the new comment once the layout has settled
                elementContainer.addOnLayoutChangeListener(layoutChangeListener);
            }
        });
        Utility.setViewScreenHeightAppBarStatic(getContext(), overview_scroll_container, true, true);
        setupKeyboardListener();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_overview_message;
    }

    @Override
    protected boolean isVoiceCommandsButtonVisible() {
        return false;
    }

    private void setupKeyboardListener(){
        // Looks up the container in the activity, not in this fragment's view. If it is absent, no
        // keyboard listener is set and the add-comment control never moves.
        BaseLinearLayout layout = (BaseLinearLayout) getLifecycleActivity().findViewById(R.id.nestedScrollContainer);
        if (layout != null) {
            layout.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardVisibilityChangeListener() {
                @Override
                public void onSoftKeyboardShow(int keyboardHeight) {
                    // Negative translation shifts the control 8 dp up from its laid-out position
                    // while the keyboard is shown; onSoftKeyboardHide puts it back at 0.
                    addCommentButton.setTranslationY(-Utility.dpToPixels(8));
                    getView().requestLayout();
                }


                @Override
                public void onSoftKeyboardHide(int keyboardHeight) {
                    addCommentButton.setTranslationY(0);
                    getView().requestLayout();
                }
            });
        }
    }
}
