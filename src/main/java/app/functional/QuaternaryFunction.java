/*
 * Declares a four-argument method named test with an untyped result, extending ba.b_2.
 */
package app.functional;

public interface QuaternaryFunction extends ba.b_2 {
    Object test(Object first, Object second, Object third, Object fourth);
}
