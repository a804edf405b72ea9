/*
 * Abstract base for owner-style lists that sit under an on/off switch header. The add button opens
 * a lookup screen whose request code is the screen's own id, and only results with that code are
 * accepted. The lookup parameters are built from the form's entity model. The view's height
 * follows the switch: when the switch is visible and checked, the view takes its full measured
 * height; otherwise it shrinks to the switch element's height. This resizing runs on attach, on
 * each switch change and when new layout params are requested. Switch changes reach the
 * element-change listeners only outside internal mode and outside read-only forms.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;
import com.talrivo.mobile.Elements.Lists.ListItems.MessageWatcherItem;
import com.talrivo.mobile.Elements.OnElementChangeListener;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.Utils.GetLang;

import java.util.Comparator;

/**
 * owner list element
 */
public abstract class OwnerListElement extends EntityListElementBase {

   public OwnerListElement(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected boolean isRequestCodeAllowed(int requestCode) {
      // The accepted code is getScreen().getId(), the same value passed when the lookup opens.
      // Results for other screens are therefore ignored.
      return getRequestCode() == requestCode;
   }

   @Override
   protected void onAddButtonClick(View view) {
      // Subclasses choose the screen; getParams may return null, and that null is passed on as is.
      WindowManager.showLookupScreenWithCustomRequest(getContext(), getScreen(), getParams(), getRequestCode());
   }

   protected LookupScreenParams getParams() {
      // With no entity model, the method returns null.
      if (getDataStrategy() != null && getDataStrategy().getFieldData() != null && getDataStrategy().getFieldData().entityModel != null) {
         DataModelBase entityModel = getDataStrategy().getFieldData().entityModel;
         // The model's screen must be a PreviewScreenType, since it is cast to one to find the
         // preview class. The relation class comes from getRelationClass, which subclasses
         // override.
         return new LookupScreenParams(entityModel.getScreen(), null, null, WindowHelper.getClassForPreviewScreen((WindowManager.PreviewScreenType) entityModel.getScreen()), getRelationClass());
      } else return null;
   }

   protected Class<? extends AbstractEntity> getRelationClass() {
      // Default relation type; ProfileSalesUnitListElement, for one, returns SalesUnit instead.
      return Client.class;
   }

   /**
    * Getting the id this way keeps the outgoing request code and the check in isRequestCodeAllowed
    * in step.
    */
   private int getRequestCode() {
      return getScreen().getId();
   }

   /**
    * Tapping an owner row does nothing.
    */
   @Override
   protected void onItemClick(View view, CheckedItem item) {

   }

   @Override
   protected boolean canShowDeleteConfirmation() {
      // Rows are removed without asking for confirmation.
      return false;
   }

   @Override
   protected String getButtonText() {
      return GetLang.strById(R.string.lng_filter_add_owners);
   }

   @Override
   protected String getLabelText() {
      return GetLang.strById(R.string.lng_filter_owner);
   }

   @Override
   protected Class<MessageWatcherItem> getItemClass() {
      return MessageWatcherItem.class;
   }

   @Override
   protected void refreshAfterAdd() {
      // The data is reloaded and the items copied before the base add handling runs.
      getDataStrategy().refreshData();
      runAfterRefresh();
      super.refreshAfterAdd();
   }

   @Override
   public void runAfterRefresh() {
      super.runAfterRefresh();
      if (getDataStrategy() != null && getDataStrategy() instanceof DropDownStrategy) {
         setItems(((DropDownStrategy) getDataStrategy()).getItems());
      }
   }

   @Override
   public void initializeElements() {
      super.initializeElements();
      // The switch header shows the label text and hides the divider.
      setIsSwitchElementVisible(true);
      setSwitchElementText(getLabelText());
      findViewById(R.id.divider).setVisibility(GONE);
   }

   @Override
   public void setSwitchChecked(boolean checked) {
      super.setSwitchChecked(checked);
      // The view is resized after each toggle, so the list expands or collapses with the switch.
      changeHeight();
   }

   @Override
   public void setNewLayoutParams() {
      changeHeight();
   }

   protected void changeHeight() {
      // The step is skipped until layout params exist and the header group is set, which is why
      // onAttachedToWindow calls it again.
      if (getLayoutParams() != null && form_header_group != null) {
         if (form_header_group.isSwitchVisible() && form_header_group.isSwitchChecked()) {
            // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the natural height
            // of all the content.
            measure(0, 0);
            getLayoutParams().height = getMeasuredHeight();
         } else {
            // Collapsed state: only the switch row is left visible.
            getLayoutParams().height = getSwitchElementHeight();
         }
         requestLayout();
      }
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();

      changeHeight();
   }

   @Override
   protected boolean isButtonVisible() {
      return true;
   }

   @Override
   protected boolean isLabelVisible() {
      return false;
   }

   @Override
   protected Comparator getComparator() {
      return null;
   }

   @Override
   public void raiseOnOffSwitchChange(boolean isChecked) {
      super.raiseOnOffSwitchChange(isChecked);
      // The base handler always runs. Listeners hear the change only when internal mode is off and
      // the form is editable.
      if (!internalModeOn && !isInReadOnlyForm()) {
         for (OnElementChangeListener listener : getListeners()) {
            listener.onOffSwitchChange(isChecked);
         }
      }
   }

}
