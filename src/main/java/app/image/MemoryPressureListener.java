/*
 * Responds to system memory callbacks for an image loader that it holds only weakly, trimming the
 * loader's strong and weak memory caches, and tracks network availability through an observer it
 * creates once. Every method is synchronized on this listener. Any method that finds the loader
 * collected calls release, which unregisters callbacks, shuts down the observer and clears the
 * reference, all guarded by the released flag.
 */
package app.image;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import androidx.lifecycle.w0_2;

import app.billing2.SessionController;
import app.bridge.MemoryCache;
import app.loader.ImageLoader;
import app.net.cache.ManagedService;
import app.network.PathHolder;

import java.lang.ref.WeakReference;

public final class MemoryPressureListener implements ComponentCallbacks2 {
   /**
    * Held weakly so this registered listener does not keep the loader reachable; a cleared
    * reference is the cue to release.
    */
   public final WeakReference imageLoaderRef;
   public ManagedService networkObserver;
   public Context context;
   /**
    * Starts true and is replaced by the observer's isActive() once registerNetworkObserver creates
    * an observer.
    */
   public boolean networkAvailable;
   /**
    * Guards release so a second call does nothing.
    */
   public boolean released;

   public MemoryPressureListener(ImageLoader imageLoader) {
      this.imageLoaderRef = new WeakReference(imageLoader);
      this.networkAvailable = true;
   }

   /**
    * Creates the observer only once; later calls leave it in place. PathHolder is used only when
    * the loader enables network observation, a ConnectivityManager exists and the permission check
    * returns 0. If any of these fails, or PathHolder's constructor throws, a w0_2(6) is used
    * instead.
    */
   public final synchronized void registerNetworkObserver() {
      ImageLoader imageLoader = (ImageLoader)this.imageLoaderRef.get();
      if (imageLoader == null) {
         this.release();
      } else if (this.networkObserver == null) {
         ManagedService observer;
         if (imageLoader.options.networkObserverEnabled) {
            Context loaderContext = imageLoader.context;
            ConnectivityManager connectivityManager = loaderContext.getSystemService(ConnectivityManager.class);
            if (connectivityManager != null && k3.c_2.a(loaderContext, "android.permission.ACCESS_NETWORK_STATE") == 0) {
               try {
                  observer = new PathHolder(connectivityManager, this);
               } catch (Exception e) {
                  observer = new w0_2(6);
               }
            } else {
               observer = new w0_2(6);
            }
         } else {
            observer = new w0_2(6);
         }

         this.networkObserver = observer;
         this.networkAvailable = observer.isActive();
      }

   }

   /**
    * Unregisters from the stored context if one is set, shuts down the observer if one was
    * created, and clears the loader reference.
    */
   public final synchronized void release() {
      if (!this.released) {
         this.released = true;
         Context registeredContext = this.context;
         if (registeredContext != null) {
            registeredContext.unregisterComponentCallbacks(this);
         }

         ManagedService observer = this.networkObserver;
         if (observer != null) {
            observer.shutdown();
         }

         this.imageLoaderRef.clear();
      }
   }

   /**
    * A configuration change is used only as a chance to notice that the loader was collected.
    */
   @Override
   public final synchronized void onConfigurationChanged(Configuration configuration) {
      if ((ImageLoader)this.imageLoaderRef.get() == null) {
         this.release();
      }

   }

   /**
    * Treats low memory as trim level 80, the platform's most severe trim level. The nested
    * synchronized call works because Java monitors are reentrant.
    */
   @Override
   public final synchronized void onLowMemory() {
      this.onTrimMemory(80);
   }

   /**
    * The strong cache always receives the level, but the weak cache is cleaned only at level 10 or
    * above, excluding 20. So level 20 trims only the strong cache, while 80 from onLowMemory also
    * cleans the weak one.
    */
   @Override
   public final synchronized void onTrimMemory(int level) {
      ImageLoader imageLoader = (ImageLoader)this.imageLoaderRef.get();
      if (imageLoader == null) {
         this.release();
      } else {
         MemoryCache memoryCache = (MemoryCache)imageLoader.memoryCache.getValue();
         if (memoryCache != null) {
            memoryCache.strongCache.trimMemory(level);
            SessionController weakCache = memoryCache.weakCache;
            // Cleanup runs while holding the weak cache's own monitor as well as this listener's.
            synchronized (weakCache) {
               if (level >= 10 && level != 20) {
                  weakCache.cleanUp();
               }
            }
         }
      }
   }
}
