/*
 * Declares nothing beyond what it inherits from ba.b_2.
 */
package app.functional;

public interface Converter extends ba.b_2 {}
