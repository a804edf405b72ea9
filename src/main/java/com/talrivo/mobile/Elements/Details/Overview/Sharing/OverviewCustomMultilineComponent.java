/*
 * Base view for overview blocks made of a header with an edit button, an info row, up to three
 * titled photo rows and a show-more button. A strategy must be set before bind. bind reads the
 * model from it, sets the show-more bar and then calls bindComponent. bindComponent fills the
 * header title, the emptiness flag, the info row and the three rows from overridable hooks whose
 * defaults (-1 titles, null lists) leave those rows untouched. The edit button opens a settings
 * screen built from the model, using the subclass's screen id and request code.
 */
package com.talrivo.mobile.Elements.Details.Overview.Sharing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.Elements.ElementHeader;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public abstract class OverviewCustomMultilineComponent<S extends OverviewElementDataStrategy> extends LinearLayout implements OverviewElement<S> {

    protected ElementHeader elementHeader;
    protected EntityDetailSharingRow firstRow;
    protected EntityDetailSharingRow secondRow;
    private EntityDetailSharingRow thirdRow;
    protected EntityDetailSharingRow infoRow;
    protected View sharingDivider;
    private ViewGroup componentContainer;
    private LinearLayout actionButtonLayout;
    private AppCompatButton actionButton;
    /**
     * Only fill sets this flag to true, and nothing in this class resets it to false.
     */
    protected boolean showMoreButton;
    protected DetailModelBase model;
    protected S strategy;
    /**
     * Starts true. The base fillEmptiness sets it to false, and subclasses may set it in
     * bindComponent.
     */
    protected boolean isEmpty = true;

    public OverviewCustomMultilineComponent(Context context) {
        super(context);
        init();
    }

    public OverviewCustomMultilineComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverviewCustomMultilineComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OverviewCustomMultilineComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Every lookup below depends on ids in this inflated container layout.
        inflate(getContext(), R.layout.entity_detail_sharing_container, this);

        firstRow = (EntityDetailSharingRow) findViewById(R.id.sharingFirstRow);
        secondRow = (EntityDetailSharingRow) findViewById(R.id.sharingSecondRow);
        thirdRow = (EntityDetailSharingRow) findViewById(R.id.sharingThirdRow);
        infoRow = (EntityDetailSharingRow) findViewById(R.id.infoRow);
        componentContainer = (ViewGroup) findViewById(R.id.sharingContainer);
        actionButtonLayout = (LinearLayout) findViewById(R.id.action_button_layout);
        actionButton = (AppCompatButton) findViewById(R.id.itemButton);
        // Clicking calls the showMore hook, which does nothing by default.
        actionButton.setText(getShowMoreText());
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore();
            }
        });

        elementHeader = (ElementHeader) findViewById(R.id.elementHeader);
        // The header's edit click goes through onEditClick, which opens the settings screen by
        // default.
        elementHeader.onEditButtonClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onEditClick(view);
            }
        });

        sharingDivider = findViewById(R.id.sharingDivider);
    }

    @Override
    public void bind() {
        // Without a strategy, bind leaves every view and the model as they were.
        if (strategy == null) {
            return;
        }
        model = (DetailModelBase) strategy.getModel();
        // The bar follows the showMoreButton() hook, which returns false by default, and not the
        // field of the same name.
        actionButtonLayout.setVisibility(showMoreButton() ? VISIBLE : GONE);
        bindComponent();
    }

    protected void bindComponent() {
        // -1 means no title, so the header keeps its current text.
        if (getComponentTitleResource() != -1) {
            elementHeader.setHeaderText(getComponentTitleResource());
        }

        fillEmptiness();
        fillInfoRow();
        fillItemGroupWithInfo(firstRow, getFirstTitleResource(), getFirstList());
        fillItemGroupWithInfo(secondRow, getSecondTitleResource(), getSecondList());
        fillItemGroupWithInfo(thirdRow, getThirdTitleResource(), getThirdList());
    }

    private void fillItemGroupWithInfo(EntityDetailSharingRow sharingRow, int titleStringResourceId, List<CheckedItemWithPhoto> itemsList) {
        // Lists that listIsEmpty rejects leave the row's title and visibility unchanged.
        if (Utility.listIsEmpty(itemsList)) {
            return;
        }
        // A -1 title resource hides the row title through setSharingTitle(null).
        sharingRow.setSharingTitle(titleStringResourceId == -1 ? null : GetLang.strById(titleStringResourceId));
        fill(sharingRow, getEntityDetailSharingItemList(itemsList));
    }

    protected boolean usePhotoResource(CheckedItem checkedItem) {
        return false;
    }

    private int getShowMoreText() {
        return R.string.lng_Show_More_Cell;
    }

    protected boolean showMoreButton() {
        return false;
    }

    protected void showMore() {

    }

    protected int getComponentTitleResource() {
        return -1;
    }

    protected int getFirstTitleResource() {
        return -1;
    }

    protected int getSecondTitleResource() {
        return -1;
    }

    protected int getThirdTitleResource() {
        return -1;
    }

    protected List<CheckedItemWithPhoto> getFirstList() {
        return null;
    }

    protected List<CheckedItemWithPhoto> getSecondList() {
        return null;
    }

    protected List<CheckedItemWithPhoto> getThirdList() {
        return null;
    }

    protected void onEditClick(View view) {
        showSettings();
    }

    protected void showSettings() {
        // getScreenParams reads the model, so the screen can open only after a bind that found a
        // strategy.
        WindowManager.showSettings(Utility.scanForContextActivity(getContext()), getSharingScreenId(), getRequestId(), getScreenParams());
    }

    protected abstract WindowManager.Screen getSharingScreenId();

    protected abstract int getRequestId();

    private ScreenParams getScreenParams() {
        return new ScreenParams(model.getScreen(), model.getEntityId(), model.curEntity());
    }

    /**
     * Collects ids from getSharingItems and skips null items and null ids. A null list gives an
     * empty result.
     */
    protected List<String> getExistingIds() {
        final List<String> result = new ArrayList<>();
        final List<CheckedItemWithPhoto> checkedItems = getSharingItems();
        if (checkedItems != null) {
            for (CheckedItem item : checkedItems) {
                if ((item != null) && (item.getId() != null)) {
                    result.add(item.getId());
                }
            }
        }

        return result;
    }

    protected abstract List<CheckedItemWithPhoto> getSharingItems();

    protected void fill(EntityDetailSharingRow row, final List<EntityDetailItemWithPhoto> items) {

        // A null or empty list leaves the row's visibility as it was.
        if ((items == null) || (items.isEmpty())) {
            return;
        }

        row.setVisibility(VISIBLE);
        row.fill(items);

        // The flag is OR-ed across calls. For example, rows of 1 and then 3 items leave it true.
        showMoreButton = showMoreButton || (items.size() > 1);
    }

    private EntityDetailItemWithPhoto createItem(final CheckedItemWithPhoto item) {
        final EntityDetailItemWithPhoto itemView = new EntityDetailItemWithPhoto(getContext());
        byte[] photo = item.getPhoto();
        // The resource photo is used only when the item's bytes are missing or empty and
        // usePhotoResource allows it.
        if (((photo == null) || (photo.length == 0)) && usePhotoResource(item)) {
            photo = Utility.getByteArrayFromResource(getResources(), item.getPhotoResourceId());
        }
        itemView.fill(item.getId(), photo, item.getValue());
        // The item binds its value onto the view's name field after the view has been filled.
        item.bindValueByEntityState(itemView.getSharingName());
        return itemView;
    }

    protected List<EntityDetailItemWithPhoto> getEntityDetailSharingItemList(List<CheckedItemWithPhoto> items) {
        List<EntityDetailItemWithPhoto> result = new ArrayList<>();
        if (items != null) {
            for (CheckedItemWithPhoto t : items) {
                EntityDetailItemWithPhoto item = createItem(t);
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Builds one square item from an icon and a string, as used for permission or info entries.
     */
    protected EntityDetailItemWithPhoto getEntityDetailPermissionItemList(int resourceId, int stringResourceId) {
        EntityDetailItemWithPhoto item = new EntityDetailItemWithPhoto(getContext());
        item.fillSquare(resourceId, stringResourceId);

        return item;
    }

    @Override
    public S getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void setOverviewDataStrategy(S strategy) {
        this.strategy = strategy;
    }

    @Override
    public void loadStrategyData() {
        // Requires a strategy to have been set first.
        strategy.loadModelData();
    }

    protected void shrink() {
        // Only the bottom padding is removed. The left, top and right padding are kept.
        int pl = componentContainer.getPaddingLeft();
        int pr = componentContainer.getPaddingRight();
        int pt = componentContainer.getPaddingTop();
        componentContainer.setPadding(pl, pt, pr, 0);
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    /**
     * Called first in bindComponent, so the base treats every bound block as non-empty unless a
     * subclass overrides this.
     */
    protected void fillEmptiness() {
        isEmpty = false;
    }

    protected void fillInfoRow() {
        // nothing to do
    }
}
