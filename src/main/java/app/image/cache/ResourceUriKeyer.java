/*
 * Builds cache keys for Uri values: a URI whose scheme is not android.resource keys on its plain
 * string, while an android.resource URI also carries the current configuration's night-mode bits,
 * so each theme gets its own cache entry.
 */
package app.image.cache;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

import app.image.request.FetchOptions;

import app.image.ImageUtils;

import pa.k;

public final class ResourceUriKeyer implements UriKeyer {
    @Override
    public final String toKey(Object obj, FetchOptions fetchOptions) {
        // The cast throws ClassCastException when obj is not a Uri.
        Uri uri = (Uri) obj;
        if (!k.a(uri.getScheme(), "android.resource")) {
            return uri.toString();
        }
        // For example, a uiMode of 33 gives 33 & 48 = 32, so the key is the URI text followed by
        // "-32".
        Configuration configuration = fetchOptions.context.getResources().getConfiguration();
        Bitmap.Config[] bitmapConfigs = ImageUtils.bitmapConfigs;
        // The night-mode bits of uiMode keep themed resources under separate keys.
        return uri + "-" + (configuration.uiMode & 48);
    }
}
