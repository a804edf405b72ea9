/*
 * Owner list for the users who share a profile. It sets its own button and label text, builds
 * lookup parameters from a ProfileDetailModel and opens PROFILE_LOOKUP_SALES_UNIT. Its
 * switch-element height is the full measured height, so changeHeight gives the same size whether
 * the switch is on or off. On attach, the value strategy receives parentChanged(null).
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.Utils.GetLang;

/**
 * Sharing list for profile detail
 */
public class SharingProfileListElement extends OwnerListElement {

   public SharingProfileListElement(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected String getButtonText() {
      return GetLang.strById(R.string.lng_ep_users_add_button);
   }

   @Override
   protected String getLabelText() {
      return GetLang.strById(R.string.lng_ep_users_group_header);
   }

   @Override
   protected int getSwitchElementHeight() {
      // An unconstrained measure makes the collapsed branch of changeHeight equal the expanded
      // one, so the list never shrinks to the switch row.
      measure(0, 0);
      return getMeasuredHeight();
   }

   @Override
   protected LookupScreenParams getParams() {
      // A model that is not a ProfileDetailModel yields null parameters.
      if (getDataStrategy() != null && getDataStrategy().getFieldData() != null && getDataStrategy().getFieldData().entityModel instanceof ProfileDetailModel) {
         ProfileDetailModel entityModel = (ProfileDetailModel) getDataStrategy().getFieldData().entityModel;
         return new LookupScreenParams(entityModel.getScreen(), entityModel.getEntityId(), null, Profile.class, getRelationClass());
      } else return null;
   }

   @Override
   protected WindowManager.LookupScreenType getScreen() {
      return WindowManager.LookupScreenType.PROFILE_LOOKUP_SALES_UNIT;
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // This runs after super.onAttachedToWindow has already resized the view, and it is skipped
      // when the strategy or its value strategy is missing.
      if (getDataStrategy() != null && getDataStrategy().getValueStrategy() != null) {
         getDataStrategy().getValueStrategy().parentChanged(null);
      }
   }
}
