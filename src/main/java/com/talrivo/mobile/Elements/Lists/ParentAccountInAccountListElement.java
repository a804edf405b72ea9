/*
 * Shows the parent account of an account. The add button opens the parent-account lookup with a
 * fixed request code, and it appears only while the list is empty and editable. Tapping a row
 * opens the account detail in a read-only form. In an editable form, a tap opens a single-choice
 * dialog of relation types instead; the choice is stored on the item, recorded as a change, and
 * the row is redrawn. Removing an item always drops the first row view and the first list entry
 * before the base removal runs.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ParentAccountItem;
import com.talrivo.mobile.Adapters.Items.ParentAccountRelationTypeItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.ButtonBehavior;
import com.talrivo.mobile.Elements.Dialogs.CheckOnlyOneItemDialog;
import com.talrivo.mobile.Elements.Lists.ListItems.ParentAccountInAccountItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent account in Account list element
 */
public class ParentAccountInAccountListElement extends EntityListElementBase {

   /**
    * The dialog is kept in a field so its button callback can read the checked item. A new dialog
    * replaces it each time a popup opens.
    */
   private CheckOnlyOneItemDialog<ParentAccountRelationTypeItem> dialog;
   /**
    * This list is null until setAccountRelationTypes is called; FormParentAccount fills it in
    * initStrategy.
    */
   private List<ParentAccountRelationTypeItem> accountRelationTypes;

   public ParentAccountInAccountListElement(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected boolean isRequestCodeAllowed(int requestCode) {
      return requestCode == BaseActivity.PARENT_ACCOUNT_IN_ACCOUNT_REQUEST;
   }

   private void showPopupOnItem(CheckedItem item) {
      // The items in this list must be ParentAccountItem instances, or this cast fails.
      final ParentAccountItem entityItem = (ParentAccountItem) item;
      dialog = new CheckOnlyOneItemDialog<ParentAccountRelationTypeItem>(getContext(), getParentAccountRelationTypes());
      dialog.setTitleText(GetLang.strById(R.string.lng_parent_account_relationship_title));
      dialog.setButtonBehavior(new ButtonBehavior() {
         @Override
         public void onButtonClick() {
            // If nothing is checked, the item's relation type is cleared to null.
            entityItem.setParentRelationType(dialog.getCheckedItem() != null ? dialog.getCheckedItem().getEntity() : null);
            addChangedItem(entityItem);
            updateView(entityItem);
         }
      });
      // The item's current relation type is wrapped in a one-element list so the dialog opens with
      // it preselected.
      List<ParentAccountRelationTypeItem> checkedItems = new ArrayList<ParentAccountRelationTypeItem>();
      checkedItems.add(new ParentAccountRelationTypeItem(entityItem.getRelationType()));
      dialog.updateCheckedState(checkedItems);
      dialog.show();
   }

   @Override
   protected String getButtonText() {
      return GetLang.strById(R.string.lng_account_add_button);
   }

   @Override
   protected WindowManager.LookupScreenType getScreen() {
      return WindowManager.LookupScreenType.LOOKUP_PARENT_ACCOUNT_IN_ACCOUNT;
   }

   @Override
   protected String getLabelText() {
      return GetLang.strById(R.string.lng_parent_account_add_account_title);
   }

   @Override
   protected Class<ParentAccountInAccountItem> getItemClass() {
      return ParentAccountInAccountItem.class;
   }

   @Override
   protected void onItemClick(View view, CheckedItem item) {
      // A read-only form opens the account; an editable form opens the relation picker.
      if (isInReadOnlyForm()) {
         openEntityDetail(item.getEntity());
      } else {
         showPopupOnItem(item);
      }
   }

   @Override
   protected void onAddButtonClick(View view) {
      WindowManager.showLookupScreenWithCustomRequest(getContext(), getScreen(), getLookupParams(Account.class, Account.class), BaseActivity.PARENT_ACCOUNT_IN_ACCOUNT_REQUEST);
   }

   @Override
   protected boolean isButtonVisible() {
      // A null or empty list shows the button; once a parent is present, the button is hidden.
      return items == null || items.isEmpty();
   }

   @Override
   protected void setAddButtonVisibility() {
      // The button needs both an editable element and an empty list.
      addButton.setVisibility(getIsEditable() && isButtonVisible() ? View.VISIBLE : View.GONE);
   }

   @Override
   protected boolean isLabelVisible() {
      return true;
   }

   @Override
   protected void removeItem(CheckedItem item) {
      // The row at index 0 is removed whatever item is passed in, which matches a list that holds
      // a single parent.
      synchronized (lock) {
         // With no child view, neither the view nor the items change, but the base removal still
         // runs.
         if (item_container.getChildAt(0) != null) {
            item_container.post(new Runnable() {
               @Override
               public void run() {
                  item_container.removeViewAt(0);
               }
            });
            // The item list changes at once under the lock, while the view removal waits for the
            // posted runnable.
            items.remove(0);
         }
      }
      super.removeItem(item);
   }

   /**
    * Called before the base setup; see FormParentAccount.
    */
   protected void setAccountRelationTypes(List<ParentAccountRelationTypeItem> accountRelationTypes) {
      this.accountRelationTypes = accountRelationTypes;
   }

   private List<ParentAccountRelationTypeItem> getParentAccountRelationTypes() {
      return accountRelationTypes;
   }

}
