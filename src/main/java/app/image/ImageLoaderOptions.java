/*
 * Fixed loader settings: memory, disk and network caching are all enabled, maxParallelism is 4,
 * and decode precision is RESPECT_PERFORMANCE.
 */
package app.image;

import app.decode.DecodePolicy;

public final class ImageLoaderOptions {
   public final boolean memoryCacheEnabled = true;
   public final boolean diskCacheEnabled = true;
   public final boolean networkCacheEnabled = true;
   public final int maxParallelism = 4;
   public final DecodePolicy precision;

   public ImageLoaderOptions() {
      this.precision = DecodePolicy.RESPECT_PERFORMANCE;
   }
}
