/*
 * A positive pixel dimension, compared and hashed by its pixel count and printed as the bare
 * number; zero or negative counts fail construction through Logger.fail and throw null.
 */
package ui.size;

import app.common.Dimension;
import app.util.Logger;

public final class PixelDimension
		extends Dimension {
		public final int px;
		
		public PixelDimension(final int px) {
			this.px = px;
			if(px <= 0) {
				Logger.fail("px must be > 0.");
				throw null;
			}
		}
		
		public boolean equals(Object that) {
			return (this == that) ||
				(
					(that instanceof PixelDimension) &&
						(this.px == ((PixelDimension)that).px)
				);
		}
		
		public int hashCode() {
			return this.px;
		}
		
		public String toString() {
			return String.valueOf(this.px);
		}
	}
