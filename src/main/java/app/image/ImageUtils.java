/*
 * Shared image helpers: bitmap configurations fixed at class load from the API level, quiet
 * closing of streams, MIME lookup from a URL's extension, detection of android_asset file URIs,
 * and conversion of a dimension to pixels with a scale-dependent fallback.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import app.dimension.ServiceLoopTask;

import flow.Checks;

import java.io.Closeable;
import java.util.ArrayList;

import jb.q_2;

import ui.size.PixelDimension;
import ui.size.Scale;

public abstract class ImageUtils {
   public static final Bitmap.Config[] bitmapConfigs;
   public static final Bitmap.Config preferredConfig;
   public static final q_2 stringSet;

   static {
      // On API 26 and above, RGBA_F16 joins ARGB_8888 as an allowed config and HARDWARE becomes
      // the preferred one. Below 26, ARGB_8888 serves as both.
      Bitmap.Config[] configs;
      if (Build.VERSION.SDK_INT >= 26) {
         configs = new Bitmap.Config[]{Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};
      } else {
         configs = new Bitmap.Config[]{Bitmap.Config.ARGB_8888};
      }

      bitmapConfigs = configs;
      Bitmap.Config config;
      if (Build.VERSION.SDK_INT >= 26) {
         config = Bitmap.Config.HARDWARE;
      } else {
         config = Bitmap.Config.ARGB_8888;
      }

      preferredConfig = config;
      // The list is created empty, so stringSet is built from a zero-length array.
      stringSet = new q_2((String[])(new ArrayList(20)).toArray(new String[0]));
   }

   /**
    * Runtime exceptions from close propagate to the caller; only checked exceptions are swallowed.
    */
   public static final void closeQuietly(Closeable closeable) {
      try {
         closeable.close();
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
      }

   }

   /**
    * Returns null for a null URL or one that xa.g_2.K accepts. Otherwise it returns the map's
    * lookup for the extracted extension, which is itself null for an unknown extension.
    */
   public static final String getMimeType(MimeTypeMap map, String url) {
      if (url != null && !xa.g_2.K(url)) {
         // drop fragment and query, then take the extension of the last path segment
         url = xa.g_2.Y(xa.g_2.Y(url, '#'), '?');
         return map.getMimeTypeFromExtension(xa.g_2.W(xa.g_2.W(url, '/', url), '.', ""));
      } else {
         return null;
      }
   }

   /**
    * True only when the scheme is file and the path segment chosen by ca.m_2.f0 equals
    * android_asset.
    */
   public static final boolean isAssetUri(Uri uri) {
      return pa.k.a(uri.getScheme(), "file") && pa.k.a((String)ca.m_2.f0(uri.getPathSegments()), "android_asset");
   }

   /**
    * A PixelDimension yields its px directly. Anything else maps by scale ordinal, 0 to
    * Integer.MIN_VALUE and 1 to Integer.MAX_VALUE, so callers get an extreme value rather than a
    * measured size.
    */
   public static final int toPixels(ServiceLoopTask dimension, Scale scale) {
      if (dimension instanceof PixelDimension) {
         return ((PixelDimension)dimension).px;
      }

      switch (scale.ordinal()) {
         case 0:
            return Integer.MIN_VALUE;
         case 1:
            return Integer.MAX_VALUE;
         default:
            Checks.unreachable();
            return 0;
      }
   }
}
