/*
 * An element that builds a Snapshot from an owner, a store and a numeric id.
 */
package app.transform;

import app.element.Element;

public interface ScopedFactory extends Element {
		
		Snapshot create(Owner owner, Store store, long id);
		
	}
