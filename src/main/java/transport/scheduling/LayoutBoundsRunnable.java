/*
 * Runnable whose action is chosen by variant. Variant 1 updates every registered HostView so its
 * layout-bounds display matches the current setting. Variant 2, set by the TaskHandle constructor,
 * has no effect.
 */
package transport.scheduling;

import android.os.Build;

import app.platform.HostView;
import app.platform.LayoutBoundsSetting;
import app.task.TaskHandle;
import app.util.bits.ElementList;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class LayoutBoundsRunnable implements Runnable {
  public final int variant;

  /**
   * Both arguments are ignored; the instance always uses variant 2.
   */
  public LayoutBoundsRunnable(TaskHandle task, int i) {
    this.variant = 2;
  }

  public LayoutBoundsRunnable(int variant) {
    this.variant = variant;
  }

  private final void doNothing() {}

  @Override
  public final void run() {
    switch (this.variant) {
      case 0: {
        int unused = AlarmManagerSchedulerBroadcastReceiver.a;
        return;
      }
      case 1: {
        ElementList aliveViews = HostView.INSTANCES;
        // Holding the list's lock keeps elements and size stable while the loop reads them.
        synchronized (aliveViews) {
          Object[] views = aliveViews.elements;
          int size = aliveViews.size;
          // Below API 30 each view is given the current setting, and its tree is invalidated only
          // if that changed the view's value, so unchanged views are not redrawn.
          if (Build.VERSION.SDK_INT < 30) {
            for (int i = 0; i < size; i++) {
              final HostView aliveView = (HostView) views[i];
              boolean showLayoutBounds = aliveView.getShowLayoutBounds();
              Class cachedClass = HostView.cachedClass;
              aliveView.setShowLayoutBounds(LayoutBoundsSetting.isEnabled());
              if (showLayoutBounds != aliveView.getShowLayoutBounds()) {
                HostView.invalidateTree(aliveView.getRoot());
              }
            }
          } else {
            // Newer platforms only need the views refreshed.
            for (int i = 0; i < size; i++) {
              HostView.invalidateTree(((HostView) views[i]).getRoot());
            }
          }
        }
        return;
      }
      default:
        return;
    }
  }
}
