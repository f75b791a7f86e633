/*
 * Cache policy that answers two questions: whether the cache directory still has room, and whether
 * a requested size counts as large. The space check reads and updates throttling state kept in
 * static fields of FetchPlansContinuation under FetchPlansContinuation.lock, so every caller
 * shares one counter, one timestamp and one cached answer.
 */
package app.image;

import android.os.SystemClock;

import app.cache.DirectoryHandle;
import app.dimension.ServiceLoopTask;

import ui.size.PixelDimension;
import ui.size.Size;

public final class DefaultCachePolicy implements RestorePurchasesContinuation {
   public static final DefaultCachePolicy instance = new DefaultCachePolicy();
   public static DirectoryHandle cacheDirectory;

   /**
    * Lists the directory only when the shared state is stale and otherwise returns the cached
    * answer. A null listing counts as zero entries and so reports room; 799 entries still pass
    * while 800 do not.
    */
   @Override
   public boolean hasSpace() {
      boolean available;
      synchronized (FetchPlansContinuation.lock) {
         // re-list the directory at most every 30 calls or 30 seconds
         if (FetchPlansContinuation.checkCount++ >= 30 || SystemClock.uptimeMillis() > FetchPlansContinuation.lastCheckMillis + 30000) {
            FetchPlansContinuation.checkCount = 0;
            FetchPlansContinuation.lastCheckMillis = SystemClock.uptimeMillis();
            String[] entries = FetchPlansContinuation.directory.list();
            FetchPlansContinuation.belowLimit = (entries == null ? new String[0] : entries).length < 800;
         }

         available = FetchPlansContinuation.belowLimit;
      }

      return available;
   }

   /**
    * Both sides must exceed 100 pixels, and a side that is not a PixelDimension counts as
    * Integer.MAX_VALUE. So 200 by 50 is not large, while 200 by a non-pixel height is.
    */
   @Override
   public boolean isLarge(Size size) {
      ServiceLoopTask dimension = size.width;
      int pixels;
      if (dimension instanceof PixelDimension) {
         pixels = ((PixelDimension)dimension).px;
      } else {
         pixels = Integer.MAX_VALUE;
      }

      if (pixels > 100) {
         dimension = size.height;
         if ((!(dimension instanceof PixelDimension) ? Integer.MAX_VALUE : ((PixelDimension)dimension).px) > 100) {
            return true;
         }
      }

      return false;
   }
}
