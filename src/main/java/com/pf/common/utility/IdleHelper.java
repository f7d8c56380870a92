package com.pf.common.utility;

import android.app.Activity;

import com.pf.common.PfCommon;

import java.util.ArrayList;
import java.util.Collection;

public class IdleHelper {

  public interface IdleListener {
    void onIdle(Activity activity);
  }

  public static class IdleTask {
    Runnable runnable;
    int delaySeconds;
    IdleListener listener;
  }

  private static final Collection<IdleTask> tasks = new ArrayList<IdleTask>();
  private static boolean inForeground;
  private static boolean userInteracted;

  /** The listener is told once the app has been idle for delaySeconds after a user interaction. */
  public static void addTask(final int delaySeconds, final IdleListener listener) {
    final IdleTask task = new IdleTask();
    task.delaySeconds = delaySeconds;
    task.listener = listener;
    tasks.add(task);
  }

  /**
   * Pending tasks are always cancelled first. They are rearmed only in the foreground, and only
   * after a user interaction.
   */
  public static void onResume(final Activity activity, final boolean newForeground) {
    inForeground = newForeground;
    cancelTasks();

    if (userInteracted && inForeground) {
      scheduleTasks(activity);
    }
  }

  /** Only schedule when user has interacted */
  private static void scheduleTasks(final Activity activity) {
    if (!userInteracted) {
      return;
    }

    new ToastUtils.ToastBuilder()
        .setText("IdleHelper.start()")
        .setDebugOnly()
        .setShort()
        .show();

    cancelTasks();

    for (final IdleTask task : tasks) {
      // At least 15s to arm an idle task
      if (task.delaySeconds >= 15) {
        task.runnable = new Runnable() {
          @Override
          public void run() {
            // Rechecked when it fires, because the app may have gone to the background or the
            // activity may have ended since arming.
            if (inForeground && Guards.forActivity(activity).check() && task.listener != null) {
              userInteracted = false; //reset it
              task.listener.onIdle(activity);
            }
          }
        };
        // Multiplying as long keeps large delays from overflowing int.
        PfCommon.postToMainThreadDelayed(task.runnable, task.delaySeconds * 1000L);
      }
    }
  }

  private static void cancelTasks() {
    for (final IdleTask task : tasks) {
      PfCommon.removeFromMainThread(task.runnable);
    }
  }

  /** Reset the idle timer. */
  public static void onUserInteraction(final Activity activity) {
    // There are no tasks at all.
    if (tasks.isEmpty()) {
      return;
    }

    // Each interaction restarts every timer from zero.
    cancelTasks();

    // Do not restart the idle timers if it is in background.
    if (inForeground) {
      new ToastUtils.ToastBuilder()
          .setText("IdleHelper.onUserInteraction()")
          .setDebugOnly()
          .setShort()
          .show();

      userInteracted = true;
      scheduleTasks(activity);
    }
  }
}
