/*
 * Owner list variant for the sales units of a profile. It sets its own label and button text, uses
 * MessageWatcherItem rows and SalesUnit as the relation class, and opens the sales-unit filter
 * lookup. Lookup parameters are built only from a ProfileDetailModel, carrying the profile's
 * entity id and Profile as the source class. Its changeHeight does nothing, so the view never
 * resizes with the switch, and the add button is always visible.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Lists.ListItems.MessageWatcherItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.Utils.GetLang;

public class ProfileSalesUnitListElement extends OwnerListElement {

   public ProfileSalesUnitListElement(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public void initializeElements() {
      super.initializeElements();
      setIsSwitchElementVisible(true);
      // The label is made bold after the base setup has built the header group.
      form_header_group.setLabelBoldStyle();
   }

   @Override
   protected String getButtonText() {
      return GetLang.strById(R.string.lng_filter_add_sales_unit);
   }

   @Override
   protected String getLabelText() {
      return GetLang.strById(R.string.lng_sales_units);
   }

   @Override
   protected Class<MessageWatcherItem> getItemClass() {
      return MessageWatcherItem.class;
   }

   @Override
   protected Class<SalesUnit> getRelationClass() {
      return SalesUnit.class;
   }

   @Override
   protected void changeHeight() {

   }

   @Override
   protected void setAddButtonVisibility() {
      // Visibility ignores both editability and isButtonVisible.
      addButton.setVisibility(VISIBLE);
   }

   @Override
   protected WindowManager.LookupScreenType getScreen() {
      return WindowManager.LookupScreenType.PROFILE_FILTER_LOOKUP_SALES_UNIT;
   }

   @Override
   protected LookupScreenParams getParams() {
      // Any other entity model gives null parameters.
      if (getDataStrategy() != null && getDataStrategy().getFieldData() != null && getDataStrategy().getFieldData().entityModel instanceof ProfileDetailModel) {
         ProfileDetailModel entityModel = (ProfileDetailModel) getDataStrategy().getFieldData().entityModel;
         // The entity id ties the lookup to this profile; the request code still comes from
         // getScreen().getId() in the base.
         return new LookupScreenParams(entityModel.getScreen(), entityModel.getEntityId(), null, Profile.class, getRelationClass());
      } else return null;
   }

}
