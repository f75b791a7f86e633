/*
 * Declares a no-argument getter returning an untyped value, extending ba.b_2.
 */
package app.functional;

public interface Supplier extends ba.b_2 {
    Object get();
}
