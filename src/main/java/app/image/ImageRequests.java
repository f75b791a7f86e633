/*
 * Decides from a request's mode whether it is cacheable, and holds one shared RequestDefaults
 * instance.
 */
package app.image;

import app.request.ImageRequest;
import app.request.RequestDefaults;

import flow.Checks;

import ui.size.ScreenSizeProvider;

public abstract class ImageRequests {
   /**
    * Mode ordinal 0 never qualifies and 1 always does. Ordinal 2 qualifies only when the overrides
    * carry no size provider and the request's own provider is a ScreenSizeProvider. Any other
    * ordinal hits Checks.unreachable.
    */
   public static final boolean isCacheableRequest(ImageRequest request) {
      switch (request.mode.ordinal()) {
         case 0:
            return false;
         case 1:
            return true;
         case 2:
            if (request.overrides.sizeProvider == null && request.sizeProvider instanceof ScreenSizeProvider) {
               return true;
            }

            return false;
         default:
            Checks.unreachable();
            return false;
      }
   }

   public static final RequestDefaults defaultOptions = new RequestDefaults();
}
