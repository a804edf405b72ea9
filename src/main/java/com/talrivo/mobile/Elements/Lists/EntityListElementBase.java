/*
 * Shows a form field as a list of CheckedItem rows, each built by reflection from the subclass's
 * row view class, with an add button and a header group that holds the label, description, error,
 * required marker and an on/off switch. setItems stores and sorts the list, then bindViews
 * rebuilds every row view and wires its click, long-click, check, primary and delete callbacks
 * back into this element. Row callbacks change their item, record it through addChangedItem so the
 * host can read it with getChangedItem, and keep the primary flag on the rows consistent.
 * initializeElements has to run before the setters, since they use the views it looks up.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.Deletable;
import com.talrivo.mobile.Adapters.Items.EntityRelationItem;
import com.talrivo.mobile.Adapters.Items.LookupFieldEntityItem;
import com.talrivo.mobile.Adapters.Items.Primary;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowHelperKt;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragment;
import com.talrivo.mobile.Elements.Forms.FormGroup;
import com.talrivo.mobile.Elements.Forms.FormSwitch;
import com.talrivo.mobile.Elements.Forms.RelationElement;
import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.Elements.Lists.ListItems.EntityItemBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.AnimatorHelper;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class EntityListElementBase extends BaseElement implements FullWidthElement, RelationElement {

	/**
	 * Static, so every instance of every subclass synchronizes on this same monitor while scanning
	 * or editing rows.
	 */
	protected static final Object lock = new Object();
	/**
	 * Set by a long press that opens the extract dialog and cleared by a plain click.
	 */
	private boolean isLongPressing;

	/**
	 * Does nothing for null or for items that fail the isLacota check; otherwise it passes the
	 * whole current list, converted to displayable items, along with the chosen one.
	 */
	protected void openEntityDetail(DisplayableItem displayableItem) {
		if (displayableItem != null && WindowHelperKt.isLacota(displayableItem)) {
			List<DisplayableItem> items = Utility.toDisplayableItems(this.items);
			WindowHelper.openEntityDetail(getContext(), displayableItem, items);
		}
	}

	private ExtractDialogFragment extractDialogFragment;
	LinearLayout item_container;
	protected AppCompatButton addButton;
	private boolean isRequired;
	private String errorString;
	/**
	 * Last item changed by a row callback; the host reads it with getChangedItem and resets it
	 * with clearChangedItem.
	 */
	private CheckedItem changedItem;
	private FormSwitch formSwitch;
	private String sourceID;
	protected Class<? extends AbstractEntity> sourceClass;
	protected String labelValue;
	private ConstraintLayout mainLayout;
	protected FormGroup form_header_group;

	/**
	 * Row views in item_container are kept in the same order as this list, and removeItem relies
	 * on that to remove a view by index.
	 */
	protected List<CheckedItem> items;

	public EntityListElementBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int[] getViewResources() {
		return new int[]{R.layout.element_labeled_entity_list};
	}

	@Override
	public void initializeElements() {
		super.initializeElements();
		item_container = (LinearLayout) findViewById(R.id.item_container);
		// Indices 0 to 4 are the five LayoutTransition types, so every kind of appear, disappear
		// and change animation starts without delay.
		item_container.getLayoutTransition().setStartDelay(2, 0);
		item_container.getLayoutTransition().setStartDelay(3, 0);
		item_container.getLayoutTransition().setStartDelay(0, 0);
		item_container.getLayoutTransition().setStartDelay(1, 0);
		item_container.getLayoutTransition().setStartDelay(4, 0);
		mainLayout = findViewById(R.id.layout_label_text);
		addButton = findViewById(R.id.itemButton);
		form_header_group = findViewById(R.id.form_header_group);
		formSwitch = findViewById(R.id.form_switch);
		formSwitch.setIsEditable(true);
		formSwitch.setVisibility(GONE);
		// Label colours are applied only when the subclass reports a visible label.
		if (isLabelVisible()) {
			form_header_group.setLabelColors();
		}
		// The header switch stays hidden until a caller turns it on.
		setIsSwitchElementVisible(false);
	}

	/**
	 * Skips null items and items with a null id, and returns an empty list when items is null; the
	 * result goes to the lookup screen through getLookupParams.
	 */
	protected List<String> getExistingIds() {
		List<String> ids = new ArrayList<>();
		if (items != null) {
			for (CheckedItem item : items) {
				if (item != null) {
					if (item.getId() != null) {
						ids.add(item.getId());
					}
				}
			}
		}
		return ids;
	}

	@Override
	public void setLabel(String text) {
		form_header_group.setText(getLabelText());
		setSwitchElementText(getLabelText());
	}

	@Override
	public void setDescription(String description) {
		form_header_group.setDescription(description);
	}

	@Override
	public void isRequired(boolean isError) {
		this.isRequired = isError;
		setupHeaderGroup();
	}

	/**
	 * The required marker shows only while the field is required and the list is empty, so a
	 * required field with two items shows none; the stored error is applied again each time.
	 */
	private void setupHeaderGroup() {
		form_header_group.isRequired(isRequired && !hasItems());
		form_header_group.setError(errorString, false, "");
	}

	private boolean hasItems() {
		return items != null && items.size() != 0;
	}

	protected void setSwitchElementText(String text) {
		form_header_group.setSwitchElementText(text);
	}

	@Override
	public void setSwitchChecked(boolean checked) {
		// The listener is removed first so that setting the state in code neither animates nor
		// raises the switch change event, and it is attached again afterwards.
		form_header_group.setSwitchOnChangeListener(null);
		form_header_group.setSwitchChecked(checked);
		form_header_group.setSwitchOnChangeListener(getSwitchOnCheckedChangeListener());
	}

	private CompoundButton.OnCheckedChangeListener getSwitchOnCheckedChangeListener() {
		return new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
				animateItemContainerHeight(isChecked);
				raiseOnOffSwitchChange(isChecked);
			}
		};
	}

	/**
	 * measure(0, 0) uses unspecified specs, so the measured height is the full content height.
	 * Checking animates from the switch height up to that height and then sets WRAP_CONTENT;
	 * unchecking animates down to the switch height. For example, with a 48 px switch and 300 px
	 * of content, checking runs 48 to 300 over 300 ms.
	 */
	private void animateItemContainerHeight(final boolean isChecked) {
		measure(0, 0);
		int currentHeight = getMeasuredHeight();
		int switchHeight = getSwitchElementHeight();
		AnimatorHelper.animateHeightDecelerate(this, isChecked ? switchHeight : currentHeight,
				!isChecked ? switchHeight : currentHeight, 300, new MethodInvoker() {
					@Override
					public void invokeMethod() {
						if (isChecked) {
							if (getLayoutParams() != null) {
								getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
							}
						}
						requestLayout();
					}
				});
	}

	protected int getSwitchElementHeight() {
		return form_header_group.getSwitchElementHeight();
	}

	@Override
	public void setIsSwitchElementVisible(boolean isVisible) {
		form_header_group.setIsSwitchElementVisible(isVisible);
	}

	/**
	 * The item is stored before the event is raised, so listeners that call getChangedItem see it.
	 */
	protected void addChangedItem(CheckedItem changedItem) {
		this.changedItem = changedItem;
		raiseOnElementValueChange();
	}

	@Override
	public void initializeElementsListeners() {
		super.initializeElementsListeners();
		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onAddButtonClick(v);
			}
		});
	}

	private void addViewToContainer(View view) {
		item_container.addView(view);
	}

	/**
	 * Needs a public constructor taking (Context, AttributeSet); it returns null if the class has
	 * none or if construction throws, after logging the exception.
	 */
	private View createView(Class<? extends View> elementClass) {
		View returned = null;
		try {
			Constructor classConstructor = elementClass.getConstructor(Context.class, AttributeSet.class);
			returned = (View) classConstructor.newInstance(getContext(), null);
		} catch (final Exception e) {
			Logger.logDebug(getContext(), e);
		}
		return returned;
	}

	/**
	 * Expects items to be non-null, which setItems makes sure of. Every row is rebuilt from
	 * scratch, only the last one gets a full divider, and the button and header state are
	 * refreshed afterwards.
	 */
	private void bindViews() {
		item_container.removeAllViews();
		int size = items.size();
		for (int i = 0; i < size; i++) {
			View created = createView(getItemClass());
			addViewToContainer(bindView(created, items.get(i), i == size - 1));
		}
		setAddButtonVisibility();
		setAddButtonEnabled();
		setupHeaderGroup();
		addButton.setText(getButtonText());
	}

	private boolean isLacota(CheckedItem item) {
		return item.getEntity() != null && WindowHelperKt.isLacota(item.getEntity());
	}

	private View bindView(View view, final CheckedItem item, boolean lastItem) {
		// The tag holds the bound item; findViewByTag, setIsEditable and the primary logic all
		// read rows back through it.
		view.setTag(item);
		if (view instanceof EntityItemBase) {
			EntityItemBase itemBase = (EntityItemBase) view;
			// Both listeners are cleared before bind, so any state changes made during binding
			// reach no callback.
			itemBase.setOnItemClickListener(null);
			itemBase.setOnItemDeleteClickListener(null);
			itemBase.setIsEditable(!isInReadOnlyForm());
			itemBase.bind(item);
			if (lastItem) {
				itemBase.fullDivider();
			}
			itemBase.setOnItemClickListener(new EntityItemBase.OnItemClickListener() {
				@Override
				public void onIsChecked(boolean isChecked) {
					item.setIsChecked(isChecked);
					addChangedItem(item);
				}

				@Override
				public void onIsPrimaryChecked(boolean isPrimary) {
					if (isPrimary) {
						setPrimaryOnlyOne(item);
					}
				}

				@Override
				public void onIsDeleted(boolean isDeleted) {
					// An undelete while only one row exists does not restore anything: the single
					// row is made primary when its item supports a primary flag, and the method
					// returns.
					if (!isDeleted && item_container.getChildCount() == 1) {
						if (item instanceof Primary && itemBase.isPrimaryButtonVisible()) {
							((Primary) item).setIsPrimary(true);
							addChangedItem(item);
							itemBase.setIsPrimary(true);
						}
						if (item instanceof LookupFieldEntityItem) {
							if (((LookupFieldEntityItem) item).getHasPrimaryAllowed()) {
								if (((LookupFieldEntityItem) item).getLookupItem() != null) {
									((LookupFieldEntityItem) item).getLookupItem().isPrimary = true;
									addChangedItem(item);
									itemBase.setIsPrimary(true);
								}
							}
						}
						return;
					}
					// An undelete with more than one row is ignored.
					if (!isDeleted) {
						return;
					}
					// A Deletable item is flagged and recorded only the first time;
					// refreshAfterAdd runs either way.
					if (item instanceof Deletable) {
						if (!item.getIsDeleted()) {
							item.setIsDeleted(isDeleted);
							addChangedItem(item);
						}
						refreshAfterAdd();
					}
					if (item instanceof EntityRelationItem && itemBase.isPrimaryButtonVisible()) {
						// When the removed row was primary, or mainLayout has a single child,
						// another remaining row is promoted before the item is removed.
						if (((EntityRelationItem) item).isPrimary() || mainLayout.getChildCount() == 1) {
							entityItemBaseNextPrimary();
						}
					}
					removeItem(item);
				}
			});
			setOnItemDeleteClickListener(itemBase, item);
		}
		// A plain click resets the long-press flag and hands the row to the subclass's
		// onItemClick.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("Pipeliner.debug", "EntityListElementBase item.onClick()");
				isLongPressing = false;
				EntityListElementBase.this.onItemClick(v, item);
			}
		});
		// Returning true in both branches consumes every long press, so no click follows it; the
		// extract dialog opens only in a read-only form and for items that pass the isLacota
		// check.
		view.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Log.i("Pipeliner.debug", "EntityListElementBase item.onLongClick()");
				if(isInReadOnlyForm() && isLacota(item)) {
					isLongPressing = true;
					return onLongItemClick(item);
				} else {
					return true;
				}
			}
		});
		return view;
	}

	/**
	 * Only entities that are AbstractEntity open the dialog, and the press counts as handled
	 * either way.
	 */
	private boolean onLongItemClick(CheckedItem item) {
		if (item.getEntity() instanceof AbstractEntity) {
			extractDialogFragment = new ExtractDialogFragment();
			extractDialogFragment.setEntity((AbstractEntity) item.getEntity(), null);
			extractDialogFragment.show(Utility.scanForContextActivity(getContext()).getSupportFragmentManager(), BaseDialogFragment.TAG);
		}
		return true;
	}

	public void onLongItemClickCanceled(CheckedItem item) {

	}

	/**
	 * This listener only answers canShowDeleteConfirmation; the deletion work happens in
	 * onIsDeleted of the click listener set in bindView.
	 */
	protected void setOnItemDeleteClickListener(EntityItemBase baseItem, CheckedItem item) {
		baseItem.setOnItemDeleteClickListener(new EntityItemBase.OnItemDeleteClickListener() {
			@Override
			public void onIsDeleted(boolean isDeleted) {
			}

			@Override
			public boolean canShowDeleteConfirmation() {
				return EntityListElementBase.this.canShowDeleteConfirmation();
			}
		});
	}

	/**
	 * Finds the first list entry whose id equals the item's id, skipping entries with a null id.
	 * The view removal is posted to the UI queue while the list entry is removed at once: with
	 * items [A, B, C], removing B gives position 1, the list becomes [A, C] and the view at index
	 * 1 goes later. When nothing matches, nothing is removed, but the button and header are still
	 * refreshed.
	 */
	protected void removeItem(CheckedItem item) {
		int position = -1;
		synchronized (lock) {
			for (int i = 0, size = items.size(); i < size; i++) {
				if (getItemId(items.get(i)) != null) {
					if (getItemId(items.get(i)).equals(getItemId(item))) {
						position = i;
						break;
					}
				}
			}
			if (position >= 0) {
				final int positionF = position;
				item_container.post(new Runnable() {
					@Override
					public void run() {
						item_container.removeViewAt(positionF);
					}
				});
				items.remove(position);
			}
		}
		setAddButtonVisibility();
		setAddButtonEnabled();
		setupHeaderGroup();
	}

	protected String getItemId(CheckedItem item) {
		return item.getId();
	}

	/**
	 * A null argument becomes a new empty list. A given list is wrapped with
	 * Collections.synchronizedList, which is backed by that list, so sorting also reorders the
	 * caller's list. A null comparator keeps the given order.
	 */
	protected void setItems(List<CheckedItem> items) {
		if (items == null) {
			this.items = new ArrayList<>();
		} else {
			this.items = Collections.synchronizedList(items);
		}
		if (getComparator() != null) {
			Collections.sort(this.items, getComparator());
		}
		// Clears any earlier error, because the items have changed.
		errorString = "";
		bindViews();
		if (getLayoutParams() != null) {
			// When the switch is shown and on, the height is fixed to the new content height so
			// the expanded list fits its rows.
			if (form_header_group.isSwitchVisible()) {
				if (form_header_group.isSwitchChecked()) {
					measure(0, 0);
					getLayoutParams().height = getMeasuredHeight();
				}
			}
		}
	}

	@Override
	public void setIsEditable(boolean isEditable) {
		super.setIsEditable(isEditable);
		form_header_group.setIsEditable(isEditable);
		// Only rows that are BaseElement views are toggled, and each one is rebound from its
		// tagged item so it reflects the new mode.
		if (item_container.getChildCount() > 0) {
			for (int i = 0; i < item_container.getChildCount(); i++) {
				View view = item_container.getChildAt(i);
				if (view instanceof BaseElement) {
					((BaseElement) view).setIsEditable(isEditable);
					CheckedItem item = (CheckedItem) view.getTag();
					updateView(item);
				}
			}
		}
		setAddButtonVisibility();
		setAddButtonEnabled();
	}

	protected void setAddButtonVisibility() {
		// Shown only when the element is editable and the subclass allows the button.
		addButton.setVisibility(getIsEditable() && isButtonVisible() ? View.VISIBLE : View.GONE);
	}

	protected void setAddButtonEnabled() {
		final boolean isEnabled = isButtonEnabled();
		addButton.setEnabled(isEnabled);
		// A disabled button is drawn at half opacity.
		addButton.setAlpha(isEnabled ? 1.0f : 0.5f);
	}

	@Override
	public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
		if (isRequestCodeAllowed(requestCode)) {
			// Only result code 1 for a request code the subclass accepts triggers a refresh; the
			// result is always passed on to super.
			if (resultCode == 1) {
				refreshAfterAdd();
			}
		}
		return super.onActivityResult_2(requestCode, resultCode, data);
	}

	protected void refreshAfterAdd() {
		// The base refresh only resets layout params; form subclasses reload their data before
		// calling it.
		setNewLayoutParams();
	}

	/**
	 * The first pass returns the first non-deleted row that is already primary; only when there is
	 * none does the second pass return the first non-deleted row, and null means no row is left.
	 */
	private EntityItemBase getNextNonPrimaryView() {
		synchronized (lock) {
			for (int i = 0; i < item_container.getChildCount(); i++) {
				View view = item_container.getChildAt(i);
				if (view instanceof EntityItemBase) {
					EntityItemBase itemBase = (EntityItemBase) view;
					if (!itemBase.isDeleted() && itemBase.isPrimary()) {
						return itemBase;
					}
				}
			}
			for (int i = 0; i < item_container.getChildCount(); i++) {
				View view = item_container.getChildAt(i);
				if (view instanceof EntityItemBase) {
					EntityItemBase itemBase = (EntityItemBase) view;
					if (!itemBase.isDeleted()) {
						return itemBase;
					}
				}
			}
		}
		return null;
	}

	private void setPrimaryOnlyOne(CheckedItem item) {
		synchronized (lock) {
			for (int i = 0; i < item_container.getChildCount(); i++) {
				// Every child is cast to EntityItemBase, so the container must hold only row
				// views.
				EntityItemBase base = (EntityItemBase) item_container.getChildAt(i);
				final Object entityRelationItemTag = base.getTag();
				if (entityRelationItemTag != null && item != null) {
					setIsPrimaryForItem(item, entityRelationItemTag, base);
				}
			}
		}
	}

	/**
	 * The row whose relation uuid matches the chosen item becomes primary and the others are
	 * cleared; rows already in the right state are left alone, and only the newly primary row is
	 * recorded. For rows A (primary) and B, choosing B clears A without recording it and sets and
	 * records B.
	 */
	protected void setIsPrimaryForItem(CheckedItem item, Object entityRelationItemTag, EntityItemBase base) {
		if (entityRelationItemTag instanceof EntityRelationItem && item instanceof EntityRelationItem) {
			final EntityRelationItem tagRI = (EntityRelationItem) entityRelationItemTag;
			String uuid = ((EntityRelationItem) item).getRelation().getId().uuid;
			boolean isPrimary = tagRI.getRelation().getId().uuid.equals(uuid);
			if (tagRI.isPrimary() != isPrimary) {
				tagRI.setIsPrimary(isPrimary);
				if (isPrimary) {
					addChangedItem(tagRI);
				}
				base.setIsPrimary(isPrimary);
			}
		}
	}

	private View findViewByTag(CheckedItem item) {
		synchronized (lock) {
			for (int i = 0; i < item_container.getChildCount(); i++) {
				View view = item_container.getChildAt(i);
				// Expects every child to carry a tag, as bindView sets one; the match uses the
				// item's equals.
				if (view.getTag().equals(item)) {
					return view;
				}
			}
		}
		return null;
	}

	protected void updateView(CheckedItem item) {
		View updateView = findViewByTag(item);
		if (updateView == null) {
			return;
		}
		if (updateView instanceof EntityItemBase) {
			((EntityItemBase) updateView).bind(item);
		}
	}

	@Override
	public CheckedItem getChangedItem() {
		return changedItem;
	}

	@Override
	public void clearChangedItem() {
		changedItem = null;
	}

	/**
	 * Default sort used by setItems; a subclass can return null to keep the order it was given.
	 */
	protected Comparator getComparator() {
		return ComparatorUtility.getRelationItemPrimaryComparator();
	}

	protected ScreenParams getLookupParams(Class<? extends DisplayableItem> entityListClass, Class<? extends AbstractEntity> sourceClass) {
		// The already listed ids go with the source ID; the source ID is null until setSourceID is
		// called.
		return new LookupScreenParams(getScreen(), sourceID, getExistingIds(), entityListClass, sourceClass);
	}

	protected void entityItemBaseNextPrimary() {
		EntityItemBase nextPrimary = getNextNonPrimaryView();
		if (nextPrimary != null) {
			// The tag is cast to EntityRelationItem, so this is meant for relation rows only.
			EntityRelationItem itemBase = (EntityRelationItem) nextPrimary.getTag();
			itemBase.setIsPrimary(true);
			addChangedItem(itemBase);
			nextPrimary.setIsPrimary(true);
		}
	}

	@Override
	public void setError(String error, boolean addParenthesis, String prefix) {
		super.setError(error, addParenthesis, prefix);
		// Stored so that setupHeaderGroup applies it again on later rebinds, until setItems clears
		// it.
		this.errorString = error;
		setupHeaderGroup();
	}

	abstract protected WindowManager.LookupScreenType getScreen();

	abstract protected void onItemClick(View view, CheckedItem item);

	abstract protected void onAddButtonClick(View v);

	abstract protected String getButtonText();

	abstract protected Class<? extends EntityItemBase> getItemClass();

	abstract protected String getLabelText();

	abstract protected boolean isRequestCodeAllowed(int requestCode);

	abstract protected boolean isLabelVisible();

	abstract protected boolean isButtonVisible();

	protected boolean isButtonEnabled() {
		return true;
	}

	protected boolean canShowDeleteConfirmation() {
		return true;
	}

	protected void setSourceClass(Class<? extends AbstractEntity> sourceClass) {
		this.sourceClass = sourceClass;
	}

	@Override
	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}
}
