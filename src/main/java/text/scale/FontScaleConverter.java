/*
 * Converts font sizes between sp and dp through two paired tables of equal length, where fromSp[i]
 * corresponds to toDp[i]. Both directions call w0_2.b with the value, then the table being
 * converted to, then the table being converted from. Equality, hash and text form all use the
 * tables' contents.
 */
package text.scale;

import androidx.lifecycle.w0_2;

import app.util.Logger;

import java.util.Arrays;

public final class FontScaleConverter implements Converter {
		public final float[] fromSp;
		public final float[] toDp;
		
		public FontScaleConverter(float[] fromSp, float[] toDp) {
			// Tables of unequal length or with no entries are rejected; if Logger.fail returns,
			// throw null raises a NullPointerException, so no instance is built.
			if((fromSp.length != toDp.length) || (fromSp.length == 0)) {
				Logger.fail("Array lengths must match and be nonzero");
				throw null;
			}
			// The arrays are kept as given, not copied.
			this.fromSp = fromSp;
			this.toDp = toDp;
		}
		
		@Override
		public float toDp(float sp) {
			return w0_2.b(
				sp,
				this.toDp,
				this.fromSp
			);
		}
		
		@Override
		public float toSp(float dp) {
			return w0_2.b(
				dp,
				this.fromSp,
				this.toDp
			);
		}
		
		public boolean equals(Object that) {
			if(this != that) {
				if(that != null) {
					if((that instanceof FontScaleConverter)) {
						FontScaleConverter o;
						o = (FontScaleConverter)that;
						
						float[] a;
						a = this.fromSp;
						
						float[] b;
						b = o.fromSp;
						
						if(Arrays.equals(a, b)) {
							a = this.toDp;
							b = o.toDp;
							if(Arrays.equals(a, b)) return true;
						}
					}
					
					return false;
				}
				return false;
			}
			
			return true;
		}
		
		public int hashCode() {
			return ((Arrays.hashCode(this.fromSp) * 31) + Arrays.hashCode(this.toDp));
		}
		
		public String toString() {
			StringBuilder b;
			b = new StringBuilder();
			b.append("FontScaleConverter{fromSpValues=");
			b.append(Arrays.toString(this.fromSp));
			b.append(", toDpValues=");
			b.append(Arrays.toString(this.toDp));
			b.append('}');
			return b.toString();
		}
		
	}
