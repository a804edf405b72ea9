/*
 * Binds the parent-account list to a form's data strategy. Before the base setup runs, it sets the
 * source ID from the form's entity and loads the parent-account relation types from the global
 * space. The relationship dialog of the base class lists those types. After a refresh or an add,
 * the items are copied from a DropDownStrategy.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;

/**
 * Parent account in account for form (Detail)
 */
public class FormParentAccount extends ParentAccountInAccountListElement {


   public FormParentAccount(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void refreshAfterAdd() {
      // The data is reloaded and the items refreshed before the base add handling, so that
      // handling sees the new list.
      getDataStrategy().refreshData();
      runAfterRefresh();
      super.refreshAfterAdd();
   }

   @Override
   public void initStrategy() {
      // With no entity, the source ID stays unset.
      if (getDataStrategy().getFieldData() != null && getDataStrategy().getFieldData().entityData != null) {
         setSourceID(getDataStrategy().getFieldData().entityData.getId().uuid);
      }
      // The relation types are set every time, with or without an entity. Without them, the base
      // dialog would have no types to offer.
      setAccountRelationTypes(Initializer.getInstance().getGlobalModel().getSpace().getParentAccountRelationTypes(getContext()));

      super.initStrategy();
   }

   @Override
   public void runAfterRefresh() {
      super.runAfterRefresh();
      if (getDataStrategy() != null && getDataStrategy() instanceof DropDownStrategy) {
         setItems(((DropDownStrategy) getDataStrategy()).getItems());
      }
   }
}
