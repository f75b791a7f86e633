/*
 * Single shared dimension marking an unset value, printed as Dimension.Undefined.
 */
package ui.size;

import app.common.Dimension;

public final class UndefinedDimension
		extends Dimension {
		public final static UndefinedDimension UNDEFINED = new UndefinedDimension();
		
		public String toString() {
			return "Dimension.Undefined";
		}
	}
