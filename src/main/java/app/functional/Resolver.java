/*
 * Adds no methods of its own; only extends ba.b_2.
 */
package app.functional;

public interface Resolver extends ba.b_2 {}
