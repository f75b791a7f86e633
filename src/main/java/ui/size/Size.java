/*
 * A width and height pair with value equality over both dimensions; DEFAULT marks both sides as
 * undefined, using the one shared UndefinedDimension.
 */
package ui.size;

import app.common.Dimension;

public final class Size {
		public final Dimension width;
		public final Dimension height;
		public final static Size DEFAULT = new Size(
			(Dimension)UndefinedDimension.UNDEFINED,
			(Dimension)UndefinedDimension.UNDEFINED
		);
		
		public Size(final Dimension width, final Dimension height) {
			this.width = width;
			this.height = height;
		}
		
		public boolean equals(Object that) {
			if(this != that) {
				if((that instanceof Size)) {
					final Size that2;
					that2 = (Size)that;
					return (this.width.equals(that2.width) &&
						this.height.equals(that2.height));
				}
				
				return false;
			}
			
			return true;
		}
		
		public int hashCode() {
			// Combines the dimension hashes as width*31 + height, so equal sizes hash alike;
			// neither dimension may be null for equals or hashCode.
			return ((this.width.hashCode() * 31) + this.height.hashCode());
		}
		
		public String toString() {
			final StringBuilder sb;
			sb = new StringBuilder();
			sb.append("Size(width=");
			sb.append(this.width);
			sb.append(", height=");
			sb.append(this.height);
			sb.append(')');
			return sb.toString();
		}
	}
