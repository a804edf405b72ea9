/*
 * Base list row for an entity: it finds its child views in an inflated layout, fills them from a
 * CheckedItem in bind(), and reports user actions to two listener interfaces. Subclasses choose
 * which controls appear through the abstract visibility hooks. They also choose whether secondary
 * colored texts are shown and what default text stands in for an empty list. initializeElements()
 * must run before bind(), setIsPrimary() or setIsEditable(), because those methods dereference the
 * views it looks up. The editable flag decides delete button visibility, primary toggle visibility
 * and the trailing arrow on the last secondary line.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Adapters.Items.Colored;
import com.talrivo.mobile.Adapters.Items.ItemWithPicture;
import com.talrivo.mobile.Adapters.Items.LookupFieldEntityItem;
import com.talrivo.mobile.Adapters.Items.Primary;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public abstract class EntityItemBase extends BaseElement {
    protected CheckBox checkBoxSelected;
    private ImageButton deleteItemButton;
    private ToggleButton isPrimaryButton;
    private TextView primaryLabel;
    private LinearLayout actionsLayout;
    protected AvatarPhoto entityPhoto;
    private TextView mainItemInfo;
    private LinearLayout mainLayout;
    private OnItemDeleteClickListener deleteListener;
    private OnItemClickListener listener;
    /**
     * Only delete() sets this, always to true; nothing in this class resets it, so a row stays
     * marked deleted once the user confirms.
     */
    private boolean isDeleted;
    private LinearLayout texts_layout;

    /**
     * Reads the toggle's checked state directly, so the toggle must have been found in the
     * inflated layout.
     */
    public boolean isPrimary() {
        return isPrimaryButton.isChecked();
    }

    protected EntityItemBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhoto(Class<? extends DisplayableItem> classTypeName, MultiLinePhotoListItemBinding binding) {
        final int showOrUnknownResourceId = binding.getPictureResourceId();

        entityPhoto.fill(classTypeName, binding.getPicture(), showOrUnknownResourceId, binding.getFirstValue());
    }

    /**
     * The cast needs an ItemWithPicture; bind() calls this only after an instanceof check.
     */
    protected void setPhoto(final CheckedItem checkedItem) {
        ItemWithPicture item = (ItemWithPicture) checkedItem;
        entityPhoto.fill(item, checkedItem.getValue());
    }

    public int[] getViewResources() {
        return new int[]{R.layout.element_isprimary_deletable_item};
    }

    /**
     * Caches every child view from the inflated layout. The subclass hooks then decide which
     * optional controls start visible.
     */
    public void initializeElements() {
        super.initializeElements();

        deleteItemButton = (ImageButton) findViewById(R.id.list_button_set_delete);
        isPrimaryButton = (ToggleButton) findViewById(R.id.list_button_set_primary);
        primaryLabel = (TextView) findViewById(R.id.list_item_primary_label);
        actionsLayout = (LinearLayout) findViewById(R.id.list_item_actions_layout);
        checkBoxSelected = (CheckBox) findViewById(R.id.item_checkBox);
        coloredItemsLayout = (LinearLayout) findViewById(R.id.list_colored_items_layout);
        mainItemInfo = (TextView) findViewById(R.id.main_info_text);
        entityPhoto = (AvatarPhoto) findViewById(R.id.entity_photo);
        divider = findViewById(R.id.divider);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        texts_layout = (LinearLayout) findViewById(R.id.texts_layout);

        // findViewById returns null when the layout has no view with that id. These guards
        // therefore touch only the controls that were found, and the primary label starts hidden
        // until the toggle is checked.
        if (primaryLabel != null)
            primaryLabel.setVisibility(View.GONE);

        if (deleteItemButton != null)
            deleteItemButton.setVisibility((isDeleteButtonVisible()) ? View.VISIBLE : View.GONE);

        if (checkBoxSelected != null)
            checkBoxSelected.setVisibility(isCheckBoxVisible() ? View.VISIBLE : View.GONE);

        if (isPrimaryButton != null)
            isPrimaryButton.setVisibility((isPrimaryButtonVisible()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Notifies both listeners, deleteListener first and then listener, each with true. The row is
     * only marked and reported here; it is not removed from its parent.
     */
    private void delete() {
        isDeleted = true;
        if (deleteListener != null)
            deleteListener.onIsDeleted(true);
        if (listener != null)
            listener.onIsDeleted(isDeleted);
    }

    public void initializeElementsListeners() {
        super.initializeElementsListeners();

        // Forwards every checked-state change to the item listener, including changes made in code
        // by bind() through setChecked.
        if (checkBoxSelected != null) {
            checkBoxSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null)
                        listener.onIsChecked(isChecked);
                }
            });
        }

        if (deleteItemButton != null) {

            deleteItemButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no delete listener, or one that allows confirmation, a dialog is shown
                    // and only its OK handler calls delete(); cancel does nothing. A listener that
                    // returns false skips the dialog and deletes at once.
                    if (deleteListener == null || deleteListener.canShowDeleteConfirmation()) {
                        new InfoDialog(getContext())
                                .show(
                                        R.string.lng_entity_action_confirm_delete, R.string.lng_item_delete_message,
                                        android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {
                                                delete();
                                            }
                                        },
                                        android.R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {
                                            }
                                        });
                    } else
                        delete();
                }
            });
        }

        if (isPrimaryButton != null) {
            // setIsPrimary() calls setChecked, so this also runs while binding whenever the state
            // actually changes, and the listener hears about it.
            isPrimaryButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (primaryLabel != null)
                        primaryLabel.setVisibility((isChecked) ? VISIBLE : GONE);
                    // Once an item is primary the toggle is disabled, so the user cannot uncheck
                    // it here. Unchecking it in code re-enables it.
                    isPrimaryButton.setEnabled(!isChecked);

                    // уведомляем лиснер о статусе праймари
                    if (listener != null)
                        listener.onIsPrimaryChecked(isChecked);
                }
            });
        }
    }

    private void cancelDelAnimation() {
        mainLayout.setAlpha(1);
    }

    /**
     * Rebuilds the secondary line views from scratch on every call, one TextView per item, then
     * marks the last line with an arrow. Null and empty lists are treated the same way.
     */
    public void setColoredItems(List<? extends CheckedItemColored> coloredItems) {
        // Returns without clearing the old child views; they are only hidden.
        if (!isVisibleSecondaryTexts()) {
            coloredItemsLayout.setVisibility(View.GONE);
            return;
        }

        coloredItemsLayout.removeAllViews();

        if (coloredItems != null && !coloredItems.isEmpty()) {
            //бежим по цветным элементам
            for (CheckedItemColored item : coloredItems) {
                coloredItemsLayout.addView(createColoredItemsView(item));
            }
        }
        // When no items were added the default text is used, and a null default leaves the layout
        // empty with no arrow. For example, with an empty list, a default of "None" and an
        // editable row, a single line "None ›" is added.
        if (coloredItemsLayout.getChildCount() == 0) {
            String defaultText = getDefaultSecondaryText();
            if (defaultText == null)
                return;
            //если список оказался пустым - добавляем заглушку
            TextView tv = new TextView(getContext());
            tv.setText(getArrowedLastString(defaultText));
            Utility.setTextAppearance(tv, R.style.text_black500_12);
            coloredItemsLayout.addView(tv);
        } else {
            //ставим стрелку последнему значению второстепенных значений элемента, т.е. самому нижнему
            TextView tv = (TextView) coloredItemsLayout.getChildAt(coloredItemsLayout.getChildCount() - 1);
            // For example, items "Phone" and "Email" on an editable row end up as "Phone" and
            // "Email ›". When isTextArrowVisible() is false the text is left as it is.
            String text = tv.getText().toString();
            tv.setText(getArrowedLastString(text));
        }
    }

    protected abstract boolean isVisibleSecondaryTexts();

    protected abstract String getDefaultSecondaryText();

    /**
     * Appends " ›" only when isTextArrowVisible() holds, which by default follows the editable
     * flag, so "Call" becomes "Call ›" on an editable row.
     */
    protected String getArrowedLastString(String text) {
        return (isTextArrowVisible()) ? (text + " ›") : text;
    }

    protected boolean isTextArrowVisible() {
        return getIsEditable();
    }

    /**
     * Builds the view with this element's attrs and the text_12 style. The style's color stays in
     * place unless the item carries its own color.
     */
    protected TextView createColoredItemsView(CheckedItemColored item) {
        TextView textView = new TextView(getContext(), attrs);
        Utility.setTextAppearance(textView, R.style.text_12);
        textView.setText(item.getValue());
        //если в итеме указан цвет текста, то красим текст
        if (item.getColor() != null)
            textView.setTextColor(item.getColor());
        return textView;
    }

    /**
     * A read-only row still shows the toggle when the item is primary, as a marker. A read-only
     * row that is not primary hides the toggle.
     */
    public void setIsPrimary(boolean isPrimary) {
        if (getIsEditable() || isPrimary) {
            isPrimaryButton.setVisibility(View.VISIBLE);
        }
        else {
            isPrimaryButton.setVisibility(View.GONE);
        }

        isPrimaryButton.setChecked(isPrimary);
    }

    public void setName(String name) {
        mainItemInfo.setText(name);
    }

    protected void setName(CheckedItem checkedItem) {
        checkedItem.bindValueByEntityState(mainItemInfo);
    }

    /**
     * Alpha is reset first so a reused row starts fully opaque. Primary state comes from a Primary
     * item only when the subclass shows the toggle. A LookupFieldEntityItem sets it only when
     * primary is allowed and its lookup item is non-null. For a plain CheckedItem that is neither,
     * the toggle keeps its previous state.
     */
    public void bind(CheckedItem checkedItem) {
        mainLayout.setAlpha(1f);
        setName(checkedItem);
        if (checkedItem instanceof ItemWithPicture)
            setPhoto(checkedItem);
        if (checkedItem instanceof Primary && isPrimaryButtonVisible()) {
            boolean isPrimary = ((Primary) checkedItem).isPrimary();
            setIsPrimary(isPrimary);
            // setChecked fires the toggle's listener only on a real change, so enabling is set
            // explicitly here. This keeps a reused row that already had the same checked state in
            // step.
            setPrimaryButtonEnabled(!isPrimary);
        }
        if (checkedItem instanceof LookupFieldEntityItem) {
            LookupFieldEntityItem lookupElement = (LookupFieldEntityItem) checkedItem;
            if (lookupElement.getHasPrimaryAllowed() && lookupElement.getLookupItem() != null) {
                boolean isPrimary = lookupElement.getLookupItem().isPrimary;
                setIsPrimary(isPrimary);
                setPrimaryButtonEnabled(!isPrimary);
            }
        }
        // The checkbox is written only when the subclass shows it.
        if (isCheckBoxVisible())
            checkBoxSelected.setChecked(checkedItem.isChecked());

        setPrimaryTextColor(checkedItem);

        setColoredItems(getColoredList(checkedItem));
    }

    /**
     * canShowDeleteConfirmation decides whether the delete button asks before deleting;
     * onIsDeleted receives true after deletion.
     */
    public interface OnItemDeleteClickListener {
        boolean canShowDeleteConfirmation();
        void onIsDeleted(boolean isDeleted);
    }

    /**
     * Receives deletion, primary toggle changes and checkbox changes, including changes made in
     * code during bind().
     */
    public interface OnItemClickListener {
        void onIsDeleted(boolean del);
        void onIsPrimaryChecked(boolean isPrimaryChecked);
        void onIsChecked(boolean isChecked);
    }

    public  void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener)
    {
        this.deleteListener = listener;
    }


    protected LinearLayout coloredItemsLayout;

    public void fullDivider(){ Utility.setViewFullWidth(divider); }

    protected View divider;

    /**
     * The delete button and primary toggle are touched only when the subclass hook enables them.
     * On a read-only row a checked primary toggle stays visible but disabled, while an unchecked
     * one is hidden.
     */
    @Override
    public void setIsEditable(boolean isEditable) {
        super.setIsEditable(isEditable);

        if (isDeleteButtonVisible())
            deleteItemButton.setVisibility((isEditable) ? View.VISIBLE : View.GONE);

        if (isPrimaryButtonVisible()) {
            if (isEditable)
                isPrimaryButton.setVisibility(View.VISIBLE);
            else {
                if (isPrimaryButton.isChecked())
                    isPrimaryButton.setEnabled(false);
                else
                    isPrimaryButton.setVisibility(View.GONE);
            }
        }
    }

    private void setPrimaryButtonEnabled(boolean isEnabled) {
        isPrimaryButton.setEnabled(isEnabled);
    }

    /**
     * Restores full opacity before detaching, so the row does not carry a changed alpha into its
     * next use.
     */
    @Override
    protected void onDetachedFromWindow() {
        cancelDelAnimation();
        super.onDetachedFromWindow();
    }

    private void setPrimaryTextColor(CheckedItem item) {
        if (item instanceof Colored) {
            Colored colored = (Colored) item;
            if (colored.getColor() != null)
                mainItemInfo.setTextColor(colored.getColor());
        }
    }

    /**
     * Clears top and bottom margins and centers the text, action and colored layouts vertically.
     * Layouts whose params are not LinearLayout params are skipped. All three layouts must have
     * been found by initializeElements().
     */
    protected void centerAllLayoutsVertically() {
        LinearLayout[] layouts = new LinearLayout[]
                {
                        texts_layout,
                        actionsLayout,
                        coloredItemsLayout
                };

        for (LinearLayout layout : layouts) {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layout.setLayoutParams(layoutParams);
            }
        }
    }

    protected abstract boolean isDeleteButtonVisible();

    public abstract boolean isPrimaryButtonVisible();

    protected abstract boolean isCheckBoxVisible();

    public CheckBox getCheckBox() {
        return checkBoxSelected;
    }

    /**
     * The default returns null, which setColoredItems treats as empty, so rows that do not
     * override this show only the default secondary text.
     */
    protected List<? extends CheckedItemColored> getColoredList(CheckedItem checkedItem) {
        return null;
    }

    public boolean isDeleted() {
        return isDeleted;
    }
}
