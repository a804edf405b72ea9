/*
 * Binds an opportunity to a navigator notification row whose secondary line counts the days its
 * closing date is overdue. The opportunity icon is its picture resource, and the rest of its
 * behaviour comes from the default opportunity sort binding.
 */
package com.talrivo.mobile.DataModels.Preview.Navigator;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptyDefaultSortBy;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;

public class OpptyNotificationBinding extends OpptyDefaultSortBy implements MultiLinePhotoListItemBinding {
    public OpptyNotificationBinding(Opportunity item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        if (this.getEntity() != null) {
            Opportunity opportunity = this.getEntity();

            // An opportunity in a final stage, or one that is archived, shows no secondary line.
            if (opportunity.getStage().isFinalStep() || opportunity.isArchived()) {
                return null;
            }

            DateNoTime closingDate = opportunity.getClosingDate();

            if (closingDate != null) {
                // The day count is narrowed to int and passed both as the plural quantity and as
                // the format argument, so 3 selects the plural form and also fills in 3.
                int numberOfOverdueDays = (int) TimeUtils.getNumberOfOverdueDays(closingDate);

                return GetLang.strByQuantity(
                        R.plurals.lng_navigator_notification_overdue,
                        numberOfOverdueDays,
                        numberOfOverdueDays);
            }
        }

        // Also returned when there is no entity or no closing date.
        return null;
    }

    @Override
    public int getPictureResourceId() {
        return R.drawable.icon_opportunity_item;
    }

    @Override
    public byte[] getPicture() {
        return new byte[0];
    }
}
