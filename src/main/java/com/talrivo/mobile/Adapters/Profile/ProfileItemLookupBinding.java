/*
 * Adapts a DisplayableItem to the single-line list row, giving the row its text and its checked
 * state. Both getters act only when the wrapped entity is a ProfileMetaDataItem. Any other entity
 * gets an empty label and an unchecked state.
 */
package com.talrivo.mobile.Adapters.Profile;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.Lookups.Profiles.ProfileMetaDataItem;
import com.talrivo.mobile.DataModels.Preview.Sort.BaseItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.SingleLineListItemBinding;

public class ProfileItemLookupBinding extends BaseItemBinding<DisplayableItem> implements SingleLineListItemBinding {

        public ProfileItemLookupBinding(DisplayableItem entity)
        {
            super(entity);
        }

        @Override
         public String getFirstValue()
         {
             if (entity instanceof ProfileMetaDataItem)
                 return ((ProfileMetaDataItem)entity).getFieldMetadata().getLabel(Initializer.getInstance().getGlobalModel().getServiceContainer().getTranslator());
             return "";
         }

         public boolean getIsChecked()
         {
             if (entity instanceof ProfileMetaDataItem)
                 return ((ProfileMetaDataItem)entity).isChecked();
             return false;
         }

}
