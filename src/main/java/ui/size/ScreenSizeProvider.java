/*
 * Resolves a square size from the display. Width and height are both the larger of the screen's
 * pixel width and height, read from the context's resources on every call. Instances are equal
 * when their contexts are equal.
 */
package ui.size;

import android.content.Context;
import android.util.DisplayMetrics;

import app.common.Dimension;
import app.resolve.ResolveContext;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenSizeProvider
		implements SizeResolver {
		public final Context context;
		
		public ScreenSizeProvider(final Context context) {
			this.context = context;
		}
		
		@Override
		public final Object resolve(final ResolveContext owner) {
			final DisplayMetrics metrics;
			metrics = this.context.getResources().getDisplayMetrics();
			
			final int px;
			// Taking the larger side makes the result the same in either orientation; for example,
			// 1080 by 2400 gives 2400 by 2400.
			px = Math.max(
				metrics.widthPixels,
				metrics.heightPixels
			);
			
			final PixelDimension px2;
			px2 = new PixelDimension(px);
			return new Size(
				(Dimension)px2,
				(Dimension)px2
			);
		}
		
		public boolean equals(Object that) {
			if(this != that) {
				return ((that instanceof ScreenSizeProvider) &&
					Intrinsics.areEqual(
						this.context,
						((ScreenSizeProvider)that).context
					));
			}
			
			return true;
		}
		
		public int hashCode() {
			return this.context.hashCode();
		}
	}
