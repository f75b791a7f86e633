/*
 * Contract for producing a size value from a ResolveContext.
 */
package ui.size;

import app.resolve.ResolveContext;

public interface SizeResolver {
		Object resolve(ResolveContext owner);
	}
