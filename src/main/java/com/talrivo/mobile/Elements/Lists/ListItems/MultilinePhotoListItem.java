/*
 * Builds a list row with an avatar, a primary and a secondary text line, tags, a font-icon block
 * and small status icons for ownership, overdue closing date, recurrence and priority.
 * initializeElements looks up every view field by id, and it is the only place those fields are
 * assigned, so each setter works only after it has run. Each public setter changes one view's
 * content or visibility. Most visibility flags map true to VISIBLE and false to GONE, so a hidden
 * icon also frees its space. All photo filling is passed on to AvatarPhoto.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.TagsPresenterLayout;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public class MultilinePhotoListItem extends BaseElement {

    private TextView primaryLabel;
    private TextView secondaryLabel;
    private AvatarPhoto entityPhoto;
    private LinearLayout img_container;
    protected ImageView img_not_owner;
    protected ImageView img_closing_date_overdue;
    private ImageView img_recurrence;
    private LinearLayout font_icon_layout;
    private TextView font_icon;
    private TextView font_icon_desc;
    private TagsPresenterLayout tagsPresenter;
    private ImageView img_priority;

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_list_item_multiline_photo};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        primaryLabel = findViewById(R.id.primary_info_text);
        // The secondary line is bound to the view with id third_info_text, and setSecondaryText,
        // setSecondaryTextColor and setSecondaryTextVisibility all act on that view.
        secondaryLabel = findViewById(R.id.third_info_text);
        entityPhoto = findViewById(R.id.entity_photo);
        img_not_owner = findViewById(R.id.img_not_owner);
        img_closing_date_overdue = findViewById(R.id.img_closing_date_overdue);
        img_recurrence = findViewById(R.id.img_recurrence);
        font_icon_layout = findViewById(R.id.font_icon_layout);
        font_icon = findViewById(R.id.font_icon);
        font_icon_desc = findViewById(R.id.font_icon_desc);
        tagsPresenter = findViewById(R.id.tagsLayout);
        img_priority = findViewById(R.id.img_priority);
        img_container = findViewById(R.id.img_container);
    }

    public void setPrimaryText(String name) {
        primaryLabel.setText(name);
    }

    public void setFontLayoutVisibility(boolean visible) {
        font_icon_layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Deprecated
    public void setPrimaryTextMaxLines(int lines) {
        // Single-line mode is switched off first, because while it is on the label stays at one
        // line regardless of setMaxLines.
        primaryLabel.setSingleLine(false);
        primaryLabel.setMaxLines(lines);
    }

    public void setSecondaryText(int actionCount) {
        // The count is shown as its decimal string, so 3 becomes "3".
        secondaryLabel.setText(String.valueOf(actionCount));
    }

    public void setSecondaryText(String text) {
        secondaryLabel.setText(text);
    }

    public void fillPhoto(Class cl, MultiLinePhotoListItemBinding binding) {
        // Both binding overloads pass the same three binding values: picture, picture resource id
        // and first value. They differ only in whether a class or a DisplayableItem identifies the
        // entity.
        entityPhoto.fill(cl, binding.getPicture(), binding.getPictureResourceId(), binding.getFirstValue());
    }

    public void fillPhoto(DisplayableItem entity, MultiLinePhotoListItemBinding binding) {
        entityPhoto.fill(entity, binding.getPicture(), binding.getPictureResourceId(), binding.getFirstValue());
    }

    public void fillPhoto(Class<? extends CppBackedClass> entityClass, byte[] pPicture) {
        entityPhoto.fill(entityClass, pPicture);
    }

    public void fillPhoto(boolean isUser, int pictureId, int pictureResourceId) {
        // The second argument to AvatarPhoto.fill is null in this overload, so only the user flag
        // and the two ids reach it.
        entityPhoto.fill(isUser, null, pictureId, pictureResourceId);
    }

    public void fillPhoto(DisplayableItem entity) {
        entityPhoto.fill(entity);
    }

    public void fillPhotoForGlobalSearch(AbstractEntity entity) {
        entityPhoto.fillForGlobalSearch(entity, false);
    }

    public void setNotOwnerVisible(boolean notOwnerVisible) {
        img_not_owner.setVisibility(notOwnerVisible ? View.VISIBLE : View.GONE);
    }

    public void setIsOverdue(boolean overdue) {
        img_closing_date_overdue.setVisibility(overdue ? View.VISIBLE : View.GONE);
    }

    public void setHasRecurrence(boolean hasRecurrenceEvents) {
        img_recurrence.setVisibility(hasRecurrenceEvents ? View.VISIBLE : View.GONE);
    }

    public void setSecondaryTextColor(int color) {
        // The argument is a color resource id resolved through ContextCompat against the context,
        // not a packed ARGB value; an id that names no color resource makes the lookup throw.
        secondaryLabel.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setPrimaryTextColor(int color) {
        // Same rule as the secondary color: pass a color resource id.
        primaryLabel.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public MultilinePhotoListItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSecondaryTextVisibility(boolean visible) {
        secondaryLabel.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void initializeElementsListeners() {
        // stub
    }

    public void setTags(List<LacoTagItemIterface> tags) {
        tagsPresenter.addTags(tags);
    }

    public void setPriority(PriorityEnum priority) {
        // Null hides the icon. Low and High each show their own small drawable. Any other enum
        // value is first made visible and then hidden again by the default branch, so it ends up
        // GONE.
        if (priority == null) {
            img_priority.setVisibility(GONE);
        } else {
            img_priority.setVisibility(VISIBLE);
            switch (priority) {
                case Low:
                    img_priority.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_low_priority_small));
                    break;
                case High:
                    img_priority.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_high_priority_small));
                    break;
                default:
                    img_priority.setVisibility(GONE);
                    break;
            }
        }
    }

    public void setImgContainerVisibility(boolean visible) {
        img_container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showDivider(boolean show) {
        // The divider is looked up by id on each call rather than kept in a field.
        final int visibility = show ? VISIBLE : GONE;
        findViewById(R.id.divider).setVisibility(visibility);
    }

    public void compactHeight() {
        LinearLayout textLinearLayout = findViewById(R.id.textLinearLayout);
        // The cast assumes the text layout sits inside a LinearLayout; under any other parent the
        // params have another type and the cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textLinearLayout.getLayoutParams();
        // Both vertical margins become 8 dp, converted to pixels by Utility.dpToPx.
        params.topMargin = params.bottomMargin = Utility.dpToPx(getContext(), 8);
        // Setting the params again makes the view apply the changed margins on its next layout
        // pass.
        textLinearLayout.setLayoutParams(params);
    }

    /**
     * Exposes the font icon views so callers can set their text and style directly; their
     * container is shown or hidden with setFontLayoutVisibility.
     */
    public TextView getFontIcon() {
        return font_icon;
    }

    public TextView getFontIconDesc() {
        return font_icon_desc;
    }


}
