/*
 * Picks the color resource for showing a task's priority or status by comparing against the
 * library enums, with a dark neutral color as the fallback.
 */
package com.talrivo.mobile.Utils;

import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.mobile.R;

public class EntityUtils {

  public final static class TaskUtils {
    public static int getColorResByPriority(PriorityEnum priority) {
      if (priority == PriorityEnum.Low) {
        return R.color.colorPrimary500;
      }
      if (priority == PriorityEnum.High) {
        return R.color.colorRed700;
      }

      // Any other priority, including null, gets this default. getColorResByStatus below uses the
      // same fallback.
      return R.color.colorBlack800;
    }

    public static int getColorResByStatus(TaskStatusEnum status) {
      if (status == TaskStatusEnum.InProgress) {
        return R.color.colorAccent700;

      }
      if (status == TaskStatusEnum.Completed) {
        return R.color.colorGreen600;

      }
      return R.color.colorBlack800;
    }
  }
}
