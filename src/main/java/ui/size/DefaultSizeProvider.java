/*
 * Size resolver that ignores its context and always returns Size.DEFAULT; every instance equals
 * every other and hashes like Size.DEFAULT.
 */
package ui.size;

import app.resolve.ResolveContext;

public final class DefaultSizeProvider
		implements SizeResolver {
		
		@Override
		public final Object resolve(final ResolveContext owner) {
			return Size.DEFAULT;
		}
		
		public boolean equals(Object that) {
			return (this == that) ||
				(
					(that instanceof DefaultSizeProvider) &&
						Size.DEFAULT.equals(
							Size.DEFAULT
						)
				);
		}
		
		public int hashCode() {
			return Size.DEFAULT.hashCode();
		}
	}
