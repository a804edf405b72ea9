/*
 * Base list row that binds an avatar, user name, time, message body and an optional linked-entity
 * label, using either a standard or a lite layout. The view fields are filled in
 * initializeElements, so the setters need it to have run first. A tap on the linked label is
 * recorded in clickedItem and then replayed as a click on the holder's view; the holder's handler
 * can then ask getClickedItem which part was tapped. Setting the linked entity or the linked count
 * changes the label text, and updateLayout then repositions the user name depending on whether
 * that label is empty.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.LinkedEntityInfo;
import com.talrivo.mobile.Utils.Utility;

public class CommonListItem extends BaseElement {

    /**
     * Records which part of the row was tapped last. It is set to the linked value just before the
     * holder view's click is replayed, and getClickedItem resets it.
     */
    private static final int CLICKED_ITEM = 0;
    private static final int CLICKED_LINKED_ITEM = 1;

    private AvatarPhoto entityPhoto;
    protected TextView userNameText;
    private TextView linkedEntityText;
    private TextView timeText;
    private TextView messageBodyText;
    protected EditText messageBodyEdit;
    private TextView remove;
    protected View list_item_divider;
    protected View dump_view;
    private FrameLayout linked_entity_layout;
    private int clickedItem = CLICKED_ITEM;

    /**
     * fireOnClick needs this field. While it is null, a linked-label tap changes clickedItem but
     * fires no click.
     */
    public BaseViewHolder holder;
    /**
     * The linked entity currently bound. It is replaced by empty info when there are several
     * linked items or when the link points to ignoreEntity.
     */
    private LinkedEntityInfo.Info linkedEntity;

    public CommonListItem(Context context, @Nullable AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();

        entityPhoto = (AvatarPhoto) findViewById(R.id.user_photo);
        userNameText = (TextView) findViewById(R.id.user_name_text);
        linkedEntityText = (TextView) findViewById(R.id.linked_entity_text);
        timeText = (TextView) findViewById(R.id.time_text);
        messageBodyText = (TextView) findViewById(R.id.body_text);
        messageBodyEdit = (EditText) findViewById(R.id.body_edit);
        remove = (TextView) findViewById(R.id.remove);
        list_item_divider = findViewById(R.id.list_item_divider);
        dump_view = findViewById(R.id.dump_view);
        linked_entity_layout = (FrameLayout) findViewById(R.id.linked_entity_layout);
    }

    @Override
    public void initializeElementsListeners() {
        // findViewById returns null when the inflated layout lacks this view, so the listener is
        // attached only when the view exists.
        if (linkedEntityText != null) {
            linkedEntityText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLinkedEntityClick();
                }
            });
        }
    }

    /**
     * Replaces any earlier listener on the remove view. If the listener is null, a tap does
     * nothing.
     */
    public void setItemDeleteListener(final ItemDeleteListener listener) {
        remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDelete();
                }
            }
        });
    }

    public interface ItemDeleteListener {
        void onItemDelete();
    }

    public void setRemoveButtonVisible(boolean visible) {
        remove.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public int[] getViewResources() {
        if (isLite()) {
            return new int[]{R.layout.element_list_item_standard_lite};
        }
        return new int[]{R.layout.element_list_item_standard};
    }

    protected void onLinkedEntityClick() {
        clickedItem = CLICKED_LINKED_ITEM;
        fireOnClick();
    }

    public void setDefaultUserNameTextViewAppearence() {
        Utility.setTextAppearance(userNameText, R.style.text_black900_14_medium);
    }

    public void setUserName(String text) {
        userNameText.setText(text);
    }

    public void setUserNameColorRes(int colorRes) {
        userNameText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private void fireOnClick() {
        if (holder != null)
            holder.view.performClick();
    }

    /**
     * Shows a count label for several linked items instead of a single entity. The info is reset
     * to empty, and the label uses the localized format with the count. The frame gets a
     * transparent background, and both click listeners are cleared so a tap does not reach
     * onLinkedEntityClick.
     */
    protected void hasMoreLinkedItems(int linkedItemsSize) {
        this.linkedEntity = LinkedEntityInfo.getEmptyInfo();
        linkedEntityText.setText(String.format(GetLang.strById(R.string.lng_feed_linked_entities), linkedItemsSize));
        setLinkedBackgroundVisible(true, true);

        linked_entity_layout.setOnClickListener(null);
        linkedEntityText.setOnClickListener(null);

        updateLayout();
    }


    public void setLinkedEntity(LinkedEntityInfo.Info linkedEntityInfo, AbstractEntity ignoreEntity) {
        linkedEntity = linkedEntityInfo;
        Utility.setTextAppearance(linkedEntityText, R.style.text_black900_12);

        if (linkedEntityText == null) {
            updateLayout();
            return;
        }

        // A link to the entity whose id equals ignoreEntity's is dropped by swapping in empty
        // info, so the row never links to that entity.
        if (ignoreEntity != null && linkedEntity != null && ignoreEntity.getId().uuid.equals(linkedEntity.linkedEntityId)) {
            linkedEntity = LinkedEntityInfo.getEmptyInfo();
        }

        if (linkedEntity == null || linkedEntity.noLinkedItem) {
            linkedEntityText.setText(null);
            setLinkedBackgroundVisible(false, true);
        } else {
            CheckedItem.bindValueByEntityState(linkedEntity.linkedEntity, linkedEntityText);

            // An unavailable entity gets a transparent frame and loses the frame's click listener.
            // An available entity gets the gray rounded background.
            if (linkedEntity.isUnAvailable) {
                setLinkedBackgroundVisible(true, true);
                linked_entity_layout.setOnClickListener(null);
            } else {
                setLinkedBackgroundVisible(true, false);
            }

            // The localized prefix is placed in front of whatever text bindValueByEntityState
            // wrote.
            String strById = GetLang.strById(R.string.lng_feed_linked_entity_prefix);
            strById = strById + linkedEntityText.getText();
            linkedEntityText.setText(strById);
        }
        // This must run after the label text is final, because updateLayout positions the name by
        // whether that text is empty.
        updateLayout();
    }

    public void setTimeGroup(String time) {
        timeText.setText(time);
    }

    protected boolean isLite() {
        return false;
    }

    public void setMessageBody(String bodyText) {
        Spannable spannedString = null;


        // Bodies longer than 200 characters are cut to the first 199, then "... " and the postfix
        // are appended. For example, a 250-character body becomes 199 + 4 + the postfix length.
        // bodyText must not be null while shrinking is enabled.
        if (enableTextShrink() && bodyText.length() > 200) {
            String readMoreStr;
            // A postfix id of -1 means no read-more text, which gives an empty string and a
            // zero-length color span.
            if (getPostfix() != -1)
                readMoreStr = GetLang.strById(getPostfix());
            else
                readMoreStr = "";
            spannedString = new SpannableString(bodyText.substring(0, 199) + "... " + (readMoreStr));

            int color = ContextCompat.getColor(getContext(), R.color.colorBlack500);
            // The span covers exactly the postfix at the end, in colorBlack500. The
            // exclusive-inclusive flag extends the span over any text appended at its end.
            int startSpan = spannedString.length() - readMoreStr.length();
            int endSpan = spannedString.length();
            spannedString.setSpan(new ForegroundColorSpan(color), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        setMessageBodyText(bodyText, spannedString);
    }

    protected int getPostfix() {
        return R.string.lng_feed_read_more;
    }

    /**
     * The read-only view shows the spannable when one is given, and otherwise the plain text. The
     * edit field always gets the full, untruncated text.
     */
    protected void setMessageBodyText(String bodyText, Spannable spannedString) {

        if (messageBodyText != null) {
            if (spannedString != null)
                messageBodyText.setText(spannedString, TextView.BufferType.SPANNABLE);
            else
                messageBodyText.setText(bodyText);
        }

        if (messageBodyEdit != null) {
            messageBodyEdit.setText(bodyText);
        }
    }

    public void fillPhoto(DisplayableItem who) {
        entityPhoto.fill(who);
    }

    public void fillPhoto(final Class<? extends CppBackedClass> entityClass, byte[] data, final String receiverEmail) {
        entityPhoto.fill(entityClass, data, 0, receiverEmail);
    }

    public void setPhotoResource(int res, boolean addAvatar) {
        entityPhoto.fill(addAvatar, res, 0);
    }

    /**
     * Without a linked label, the name is centered on the photo: topMargin = photo top margin +
     * half the photo height - half the text size - 5. For example, a 16 px margin, a 48 px photo
     * and 14 px text give 16 + 24 - 7 - 5 = 28. With a label, the fixed feed margin is used.
     */
    protected void updateLayout() {
        RelativeLayout.LayoutParams userNameLayoutParams = (RelativeLayout.LayoutParams) userNameText.getLayoutParams();

        if (linkedEntityText == null || linkedEntityText.getText().length() == 0) {
            RelativeLayout.LayoutParams photoLayoutParams = (RelativeLayout.LayoutParams) entityPhoto.getLayoutParams();
            userNameLayoutParams.topMargin = photoLayoutParams.topMargin + photoLayoutParams.height / 2 - Math.round(userNameText.getTextSize() / 2) - 5;

        } else {
            userNameLayoutParams.topMargin = Math.round(getContext().getResources().getDimension(R.dimen.feed_main_text_margin));
        }
        userNameText.setLayoutParams(userNameLayoutParams);
    }

    /**
     * The divider and dump_view are shown in turn, never both: true shows the divider and false
     * shows dump_view.
     */
    protected void setBottomLayoutVisible(boolean isVisible) {
        list_item_divider.setVisibility(isVisible ? VISIBLE : GONE);
        dump_view.setVisibility(isVisible ? GONE : VISIBLE);
    }

    /**
     * The second flag picks a transparent background when true and the gray rounded drawable when
     * false. A hidden frame ignores it.
     */
    private void setLinkedBackgroundVisible(boolean isVisible, boolean isAvailable) {
        if (isVisible) {
            linked_entity_layout.setVisibility(VISIBLE);

            if (isAvailable)
                linked_entity_layout.setBackgroundColor(Color.TRANSPARENT);
            else
                linked_entity_layout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_gray_rounded));
        } else {
            linked_entity_layout.setVisibility(GONE);
        }
    }

    /**
     * Hides the divider (which shows dump_view) and the remove button.
     */
    protected void isNotEditable() {
        setBottomLayoutVisible(false);
        setRemoveButtonVisible(false);
    }

    protected boolean enableTextShrink() {
        return true;
    }

    /**
     * Read-and-reset: returns the last recorded part and restores CLICKED_ITEM. A second call
     * therefore returns CLICKED_ITEM until the next linked tap.
     */
    public int getClickedItem() {
        int clickedItem = this.clickedItem;

        this.clickedItem = CLICKED_ITEM;

        return clickedItem;
    }

    /**
     * Null until setLinkedEntity runs, or when setLinkedEntity was given null.
     */
    protected LinkedEntityInfo.Info getLinkedEntityInfo() {
        return linkedEntity;
    }

    public TextView getUserNameTextView() {
        return userNameText;
    }
}
