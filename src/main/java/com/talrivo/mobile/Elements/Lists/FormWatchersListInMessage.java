/*
 * Configures the recipient list for message watchers. It supplies lookup parameters for a Memo
 * that relates to Client entities, along with the add-watchers button text and the watchers lookup
 * screen. Rows use MessageWatcherItem, items are sorted with the checked-item comparator, and the
 * label is always shown.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Lists.ListItems.MessageWatcherItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.GetLang;

import java.util.Comparator;

/**
 * entity watchers list for message (Detail)
 */
public class FormWatchersListInMessage extends FormActivityRecipientListElement {

   public FormWatchersListInMessage(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected ScreenParams getScreenParams() {
      // The first class is the source type and the second is the type of entity the lookup offers.
      return getLookupParams(Memo.class, Client.class);
   }

   @Override
   protected String getButtonText() {
      return GetLang.strById(R.string.lng_add_watchers);
   }

   @Override
   protected WindowManager.LookupScreenType getScreen() {
      return WindowManager.LookupScreenType.LOOKUP_SHARING_MESSAGE_WATCHERS;
   }

   @Override
   protected Class<MessageWatcherItem> getItemClass() {
      return MessageWatcherItem.class;
   }

   @Override
   protected Comparator getComparator() {
      // This comparator from ComparatorUtility sets the order of the watcher rows.
      return ComparatorUtility.getCheckedItemComparator();
   }

   @Override
   protected boolean isLabelVisible() {
      return true;
   }
}
