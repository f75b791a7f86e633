/*
 * Declares a two-argument function with an untyped result, extending ba.b_2.
 */
package app.functional;

public interface BinaryFunction extends ba.b_2 {
    Object invoke(Object first, Object second);
}
