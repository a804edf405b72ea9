/*
 * Base for detail-screen list sections that show strategy items in batches inside items_container,
 * with a title, an empty-list placeholder and a "show older" button. bind takes the list from the
 * strategy and shows the first batch, and each button press shows the next. Every row is built by
 * bindView, which adds an optional delete action before the subclass's bindAdditionalData fills
 * it. The container's child count doubles as the index of the next item to show, so deletes remove
 * from both the list and the container, and additions add to both. After each change,
 * updateViewAfterChange resets the button, the empty screen and subclass extras.
 */
package com.talrivo.mobile.Elements.Details.Overview.CommonListItem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Details.Overview.ColoredElement;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;

import java.util.List;

public abstract class CommonOverviewListElement extends LinearLayout implements OverviewElement, ColoredElement {

    private TextView elementTitle;
    protected LinearLayout mainLayout;
    private LinearLayout emptyListLayout;
    private TextView emptyListText;
    private LinearLayout items_container;
    private AppCompatButton show_older_btn;
    private View bottom_btn_divider;

    /**
     * Index 0 is treated as the most recently added entry: batches go to the top of the container,
     * and refreshOnAddNewItem appends items.get(0) at the bottom.
     */
    private List<? extends CheckedItem<? extends DisplayableItem> > items;

    OverviewElementDataStrategy strategy;

    public CommonOverviewListElement(Context context) {
        super(context);
        init();
    }

    public CommonOverviewListElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Protected section */

    protected void init(){
        View root = inflate(getContext(), R.layout.common_overview_element, this);

        mainLayout =  findViewById(R.id.main_linear_layout);
        elementTitle = findViewById(R.id.element_title);
        // getTitle and getEmptyListText run from this constructor, before a subclass's field
        // initialisers and constructor body, so overrides must not depend on subclass fields.
        elementTitle.setText(getTitle());

        items_container = findViewById(R.id.items_container);

        bottom_btn_divider = findViewById(R.id.bottom_btn_divider);

        ((ImageView)root.findViewById(R.id.image_empty_list)).setImageDrawable(getEmptyListDrawable());
        emptyListLayout = root.findViewById(R.id.items_empty_list_layout);
        emptyListText = root.findViewById(R.id.text_empty_list);
        emptyListText.setText(getEmptyListText());

        show_older_btn = findViewById(R.id.show_older_btn);
        // A resource id of 0 means the subclass has no "show older" text, and the button gets no
        // text.
        if (show_older_btn != null && getShowOlderStringResource() != 0){

            show_older_btn.setText(getShowOlderStringResource());
        }
        if (show_older_btn != null){
            show_older_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItems();
                }
            });
        }
    }

    protected void showItems(){
        createItems();
        updateViewAfterChange();
    }

    private void setButtonVisible(boolean show){
        show_older_btn.setVisibility(show ? VISIBLE : GONE);
        bottom_btn_divider.setVisibility(show ? VISIBLE : GONE);
    }

    private void addItemToView(CommonOverviewListItemLayout layout){
        items_container.addView(layout, 0);
    }
    private void addItemToViewAsLast(CommonOverviewListItemLayout layout){
        items_container.addView(layout);
    }
    private void removeItemFromView(CommonOverviewListItemLayout layout){
        items_container.removeView(layout);
    }

    private boolean createItems(){
        boolean added = false;
        if (items == null) return added;

        // The current child count is the index of the first item not yet shown; for example, with
        // five items and three shown, this pass adds items 3 and 4 and stops.
        int start = items_container.getChildCount();
        int stop = items_container.getChildCount() + getNoItemsToShow();

        for (int i = start; i < stop; i++){
            if (items.size() > i) {
                // Each view goes to position 0, so later items end up above earlier ones: five
                // items give [2,1,0] after the first batch and [4,3,2,1,0] after the second.
                addItemToView(bindView(items.get(i)));

                added = true;
            }
        }

        // Recomputed for every child because inserting changes which view is at the bottom.
        setLastItem();

        return added;
    }

    private CommonOverviewListItemLayout bindView(CheckedItem item){
        final CommonOverviewListItemLayout itemLayout = new CommonOverviewListItemLayout(getContext());
        // A null item yields a blank row with no delete handler and no subclass data.
        if (item == null) return itemLayout;

        boolean isRemoveVisible = getRemoveButtonVisible(item);
        itemLayout.setRemoveButtonVisible(isRemoveVisible);
        if (isRemoveVisible) {
            itemLayout.setItemDeleteListener(new CommonOverviewListItemLayout.ItemDeleteListener() {
                @Override
                public void onItemDelete() {
                    deleteProcedure(item, itemLayout);
                }
            });
        }

        return bindAdditionalData(item, itemLayout);
    }

    private void deleteProcedure(CheckedItem item, CommonOverviewListItemLayout itemLayout){
        synchronized (this){
            if (strategy != null){
                strategyDelete((AbstractEntity) item.getEntity());
                removeItemFromView(itemLayout);
                // Removing from both the container and the list keeps them in step; for example,
                // deleting one of three shown rows out of five items leaves two rows and four
                // items, and the next batch starts at index 2.
                removeItemById(item);

                // If the last visible row is gone but items remain, a fresh batch starts at index
                // 0; showItems already runs updateViewAfterChange, hence the early return.
                if (items_container.getChildCount() == 0 && !items.isEmpty()) {
                    showItems();
                    return;
                }

                if (items_container.getChildCount() > 0)
                    setLastItem();

                updateViewAfterChange();
            }
        }
    }

    private void updateViewAfterChange(){
        setShowMoreVisibility();
        setEmptyScreenVisibility();
        makeAdditionalUpdates();
    }

    private void setLastItem(){
        for(int i = 0; i < items_container.getChildCount(); i++){
            CommonOverviewListItemLayout currentView = (CommonOverviewListItemLayout) items_container.getChildAt(i);

            // The bottom-most child gets a different divider inset from the others.
            currentView.isLastItem((items_container.getChildCount() - 1) == i);
        }
    }

    /** Public section */

    @Override
    public void loadStrategyData() {
        if (getStrategy() != null)
            getStrategy().loadModelData();
    }

    @Override
    public void bind() {
        if (getStrategy() == null) {
            setButtonVisible(false);
            return;
        }

        // Replaces the list but keeps existing rows, so a repeat call carries on from the current
        // child count instead of starting over.
        items = getStrategyItems();

        showItems();
    }

    public void refreshOnAddNewItem() {
        if (getStrategy() == null) {
            setButtonVisible(false);
            return;
        }

        loadStrategyData();

        // Fetched after the strategy reloads; the first entry is taken as the new item and
        // appended at the bottom.
        items = getStrategyItems();
        if (!items.isEmpty()){
            CheckedItem addedItem = items.get(0);
            addItemToViewAsLast(bindView(addedItem));
            setLastItem();
        } else {
            if (items_container.getChildCount() == 0){
                showItems();
            }
        }

        updateViewAfterChange();
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    @Override
    public ElementColor getTopColor() {
        return ElementColor.White;
    }

    @Override
    public ElementColor getBottomColor() {
        return ElementColor.White;
    }

    public void setOverviewDataStrategy(OverviewElementDataStrategy strategy) {
        this.strategy = strategy;
    }

    public OverviewElementDataStrategy getOverviewDataStrategy() {
        return strategy;
    }


    /** Abstract and overridable data methods */

    protected List<? extends CheckedItem<? extends DisplayableItem>> getStrategyItems(){
        return null;
    }

    protected CommonOverviewListItemLayout bindAdditionalData(CheckedItem item, CommonOverviewListItemLayout layout){
        return layout;
    }

    abstract protected Drawable getEmptyListDrawable();
    abstract protected String getEmptyListText();

    /** Virtual methods */

    protected String getTitle(){
        return "SampleTitle";
    }

    protected int getShowOlderStringResource(){
        return 0;
    }


    /**
     * Method should return how many items show on create or add button click
     */
    protected int getNoItemsToShow(){
        // Default batch size for the first display and for each "show older" press.
        return 3;
    }

    protected boolean getRemoveButtonVisible(CheckedItem item){
        return false;
    }

    protected void strategyDelete(AbstractEntity entity){}

    private void removeItemById(CheckedItem item){
        for(int i = 0; i < items.size(); i++){
            // Matches by getId with equals and removes only the first match; the list must support
            // removal.
            if (items.get(i).getId().equals(item.getId())){
                items.remove(i);
                break;
            }
        }
    }

    private void setShowMoreVisibility(){
        setButtonVisible(getShowMoreVisibility());
    }

    protected boolean getShowMoreVisibility(){
        // The button shows while some items have no row; items must already be set, since it is
        // dereferenced here and in setEmptyScreenVisibility.
        return items_container.getChildCount() != items.size();
    }

    private void setEmptyScreenVisibility(){
        emptyListLayout.setVisibility(items.isEmpty() ? VISIBLE : GONE);
    }

    protected void makeAdditionalUpdates(){}


    protected OverviewElementDataStrategy getStrategy(){return strategy;}

}
