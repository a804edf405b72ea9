/*
 * Turns an Intent's integer flags into readable text for logging. A static table maps single-bit
 * values to flag names. The public method handles a null Intent, then passes the flags and the
 * table to a private formatter, which names each set bit it knows and reports any bits left over.
 */
package com.talrivo.mobile.Utils;

import android.content.Intent;

import java.util.HashMap;

public final class DebugUtils {
  private DebugUtils() {
  }

  /**
   * Each key is a single-bit value, so each key tests exactly one bit of a flags word. Because
   * this is a HashMap, there is no fixed order, and names come out in its iteration order.
   */
  private static final HashMap<Integer, String> intentFlags = new HashMap<>();

  static {
    intentFlags.put(1, "FLAG_GRANT_READ_URI_PERMISSION");
    intentFlags.put(2, "FLAG_GRANT_WRITE_URI_PERMISSION");
    intentFlags.put(4, "FLAG_FROM_BACKGROUND");
    intentFlags.put(8, "FLAG_DEBUG_LOG_RESOLUTION");
    intentFlags.put(16, "FLAG_EXCLUDE_STOPPED_PACKAGES");
    intentFlags.put(32, "FLAG_INCLUDE_STOPPED_PACKAGES");
    intentFlags.put(64, "FLAG_GRANT_PERSISTABLE_URI_PERMISSION");
    intentFlags.put(128, "FLAG_GRANT_PREFIX_URI_PERMISSION");

    intentFlags.put(1 << 30, "FLAG_RECEIVER_REGISTERED_ONLY");
    intentFlags.put(1 << 29, "FLAG_RECEIVER_REPLACE_PENDING");
    intentFlags.put(1 << 28, "FLAG_RECEIVER_FOREGROUND");
    intentFlags.put(1 << 27, "FLAG_RECEIVER_NO_ABORT");

    intentFlags.put(1 << 26, "FLAG_ACTIVITY_CLEAR_TOP");
    intentFlags.put(1 << 25, "FLAG_ACTIVITY_FORWARD_RESULT");
    intentFlags.put(1 << 24, "FLAG_ACTIVITY_PREVIOUS_IS_TOP");
    intentFlags.put(1 << 23, "FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS");
    intentFlags.put(1 << 22, "FLAG_ACTIVITY_BROUGHT_TO_FRONT");
    intentFlags.put(1 << 21, "FLAG_RECEIVER_VISIBLE_TO_INSTANT_APPS");
    intentFlags.put(1 << 20, "FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY");
    intentFlags.put(1 << 19, "FLAG_ACTIVITY_NEW_DOCUMENT");
    intentFlags.put(1 << 18, "FLAG_ACTIVITY_NO_USER_ACTION");
    intentFlags.put(1 << 17, "FLAG_ACTIVITY_REORDER_TO_FRONT");
    intentFlags.put(1 << 16, "FLAG_ACTIVITY_NO_ANIMATION");

    intentFlags.put(1 << 15, "FLAG_ACTIVITY_CLEAR_TASK");
    intentFlags.put(1 << 14, "FLAG_ACTIVITY_TASK_ON_HOME");
    intentFlags.put(1 << 13, "FLAG_ACTIVITY_RETAIN_IN_RECENTS");
    intentFlags.put(1 << 12, "FLAG_ACTIVITY_LAUNCH_ADJACENT");
  }

  public static String getFlags(Intent intent) {
    if (intent == null) {
      return "(null)";
    }
    return getFlags(intent.getFlags(), intentFlags);
  }

  private static String getFlags(int flags, HashMap<Integer, String> hashMap) {
    StringBuilder sb = new StringBuilder();
    for (Integer key : hashMap.keySet()) {
      // Each matched bit is cleared with XOR, so after the loop flags holds only bits that have no
      // name in the table. For example, 1 | (1 << 26) yields both names joined by " | " and leaves
      // 0.
      if ((flags & key) > 0) {
        if (sb.length() > 0) {
          sb.append(" | ");
        }
        sb.append(hashMap.get(key));
        flags = flags ^ key;
      }
    }
    if (flags > 0) {
      sb.append(flags);
    }
    // When no bits are set, the method returns "0" rather than an empty string.
    if (sb.length() == 0) {
      return "0";
    }
    return sb.toString();
  }
}
