/*
 * Shows a scrollable list of checkboxes, one per CheckedItem, in an AlertDialog, and writes the
 * boxes' states back into the items only when OK is pressed. Callers pass the items to the
 * constructor and can preset their states with updateCheckedState or updateCheckedStateByIDs
 * before calling show(). Each show() rebuilds the checkbox views from the items. The container's
 * children stay in the same order as the items list, and updateItems and updateViews rely on that.
 * Subclasses can adjust each checkbox through setupCheckBox and react to taps through
 * onCheckBoxCheckChange.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.ButtonBehavior;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class CheckedItemsDialog<T extends CheckedItem> {
	
	private AlertDialog dialog;
	/**
	 * Items in display order, where the i-th checkbox in container belongs to the i-th item. The
	 * one-argument constructor leaves this null.
	 */
	private List<? extends T> items;
	private String titleText;
	private Context context;
	/**
	 * Reused across show() calls; createLayout detaches it from any previous ScrollView before
	 * attaching it again.
	 */
	private LinearLayout container;
	private ButtonBehavior buttonBehavior;

    /**
     * One shared listener for every checkbox. It only forwards to the overridable hook, so a tap
     * changes the view but not the item until OK is pressed.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onCheckBoxCheckChange( buttonView,  isChecked);
        }
    };

    /**
     * Reads the items' own flags, not the checkboxes, so taps that were not confirmed with OK are
     * not included. Items must be non-null or the loop throws.
     */
    public List<? extends T> getCheckedItems() {
        List<T> result = new ArrayList<>();
        for (T item: items) {
            if (item.isChecked())
                result.add(item);
        }
        return result;
    }

    public CheckedItemsDialog(Context context) {
        this.context = context;

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public CheckedItemsDialog(Context context, List<? extends T> items) {
        this(context);
        this.items = items;
    }
	
	/**
	 * Tags the checkbox with the item's id and copies the item's checked state and label. It then
	 * lets setupCheckBox adjust the box before adding it to the container with margins taken from
	 * dimension resources.
	 */
	private void addView(T item) {
		CheckBox checkBox = new CheckBox(getContext());
		checkBox.setTag(item.getId());
		checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener(this.onCheckedChangeListener);
        checkBox.setText(item.getValue());
		Utility.setTextAppearance(checkBox, R.style.checkbox_element);
        setupCheckBox(checkBox, item);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(
				(int)getContext().getResources().getDimension(R.dimen.element_layout_marging_d_checkbox_left),
				(int)getContext().getResources().getDimension(R.dimen.element_layout_marging_d_checkbox_top),
				(int)getContext().getResources().getDimension(R.dimen.element_layout_marging_d_checkbox_right),
				(int)getContext().getResources().getDimension(R.dimen.element_layout_marging_d_checkbox_bottom)
				);
		checkBox.setLayoutParams(layoutParams);
		container.addView(checkBox);
	}

    protected void onCheckBoxCheckChange(CompoundButton view,  boolean isChecked) {}

    protected void setupCheckBox(CheckBox view, T item) {}
	
	/**
	 * Copies each checkbox state into the item at the same index. This assumes the container holds
	 * exactly one checkbox per item, in order, as createLayout builds it.
	 */
	private void updateItems() {
		for (int i = 0; i < container.getChildCount(); i++) {
			CheckBox checkBox = (CheckBox) container.getChildAt(i);
			items.get(i).setIsChecked( checkBox.isChecked());
		}
	}
	
	/**
	 * Detaching the listener while setting each box keeps onCheckBoxCheckChange from firing for
	 * programmatic changes.
	 */
	protected void updateViews() {
		for (int i = 0; i < container.getChildCount(); i++) {
			CheckBox checkBox = (CheckBox) container.getChildAt(i);
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(items.get(i).isChecked());
			checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
		}		
	}

	/**
	 * Sets each item checked exactly when its id equals one in the list, so an empty list clears
	 * every item. For example, with ids a, b, c and the list [b], only b ends checked. Only the
	 * items change; checkboxes already shown keep their state until updateViews or the next
	 * show().
	 */
	public void updateCheckedStateByIDs(List<String> checkedItemsID) {
		if(getItems() == null || items == null)
			return;			
		
		for(T item : getItems()) {
			item.setIsChecked(false);
			for(String id: checkedItemsID) {				
				if(item.getId().equals(id))
					item.setIsChecked(true);				
			}
		}		
	}
	
	/**
	 * Collects the given items' ids and matches by id, so the objects passed need not be the same
	 * instances as the dialog's items. A null list leaves all states unchanged.
	 */
	public void updateCheckedState(List<? extends T> checkedItems) {		
		if(checkedItems == null)
			return;			
		
		List<String> checkedItemsID = new ArrayList<String>();
		for(T item : checkedItems) {
			checkedItemsID.add(item.getId());
		}		
		updateCheckedStateByIDs(checkedItemsID);
	}

	public void dismiss(){
		if(dialog != null)
			dialog.dismiss();
        // Cleared so that isShowing reports false afterwards.
        this.dialog = null;
	}
	
	public void show(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCustomTitle( DialogUtils.getCustomTitle(getContext(), getTitleText()));
        builder.setView(createLayout());
        builder.setPositiveButton(context.getResources().getText(android.R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
                // Commits the checkbox states into the items before the callback, so
                // buttonBehavior sees the confirmed selection through getCheckedItems.
                updateItems();
                if(buttonBehavior != null)
                    buttonBehavior.onButtonClick();
				}
        });
        // Cancel does not call updateItems, so taps made in this session are dropped; the next
        // show() rebuilds the boxes from the items.
        builder.setNegativeButton(context.getResources().getText(android.R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
	    });
        
        this.dialog = builder.create();
        // The dialog width, not a padding: 80% of the screen width, so a screen 1080 px wide gives
        // 864 px.
        int padding = (int)(getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        this.dialog.show();    
        // The window size is set after show(), with the height wrapping the content.
        this.dialog.getWindow().setLayout(padding, WindowManager.LayoutParams.WRAP_CONTENT);
        
	}
	
	public boolean isShowing(){
		return dialog != null && dialog.isShowing();
	}
	
	/**
	 * Removes old boxes and adds one checkbox per item from the current item states, so nothing
	 * left from an earlier show() remains.
	 */
	private View createLayout(){
        container.removeAllViews();
		if(items != null)
			for (T item: this.items){
				addView(item);
			}

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // A View may have only one parent, so addView would throw unless the container is first
        // removed from the previous show()'s ScrollView.
        if (container.getParent() != null)
            ((ViewGroup) container.getParent()).removeView(container);
        scrollView.addView(container);
        return scrollView;
	}
	
	private Context getContext() {
		return context;
	}

	protected List<? extends T> getItems() {
		return items;
	}

	public String getTitleText() {
		return titleText;
	}

	public void setButtonBehavior(ButtonBehavior buttonBehavior) {
		this.buttonBehavior = buttonBehavior;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}
}
