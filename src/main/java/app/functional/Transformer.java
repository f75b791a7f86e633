/*
 * Empty interface that only extends ba.b_2 under this name.
 */
package app.functional;

public interface Transformer extends ba.b_2 {}
