/*
 * Declares nothing beyond what it inherits from ba.b_2.
 */
package app.functional;

public interface Observer extends ba.b_2 {}
